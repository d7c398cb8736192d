package com.cytelin.v21.star2.domain.sessionmedias;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventDTO;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * ISessionMediaManager declaration
 *  
 */
public interface ISessionMediaManager {

	/**
	 * Returns the medias stored against the key fields of the given event.
	 */
	public Collection findByKeyFields(ISessionEventDTO event);

	public void save(ISessionMedia sessionMedia);

	public void delete(ISessionMedia sessionMedia);

	/**
	 * All six strings together form the lookup key for one earlier media record.
	 */
	public ISessionMedia getPreviouslyRecordedSessionMediaByEvent(
			String CompanyCode, String OrguCode, String SessionID,
			String mediaType, String paymentRefType, String eventtypecode);
	
	public BigDecimal getQuantityRecordedForMediaType(ISessionMedia sessionMedia);

	/**
	 * The implementation passes paymentId on to its DAO as the payment reference type.
	 */
	public ISessionMedia getPreviousDeclarationSessionMediaByEvent(
			ISessionEventDTO lastDeclarationEvent,
			String mediaType, String paymentId);
	/**
	 * Get the collection of session medias for a session to send to HO for banking
	 * 
	 * @param session The session to retrieve medias for
	 * @param mediaType The type of media to retrieve
	 * @param paymentRefType The payment reference to retrieve medias for
	 * @return A collection of medias to send to HO
	 */
	public Collection getSessionMediaForHOBanking(IMonetarySession session, String mediaType, PrimaryKey paymentRefType);
}

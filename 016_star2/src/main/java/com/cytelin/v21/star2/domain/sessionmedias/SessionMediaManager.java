package com.cytelin.v21.star2.domain.sessionmedias;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.inf.domain.BaseFactoryAwareManager;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionDetailDAO;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventDTO;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionMediaDAO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * @see BaseFactoryAwareManager
 * @see ISessionMediaManager
 * 
 */
public class SessionMediaManager extends BaseFactoryAwareManager implements ISessionMediaManager
{

	/**
	 * Both DAOs must be injected before save or delete, because those methods use both.
	 */
	private ISessionDetailDAO sessionDetailDAO;

	private ISessionMediaDAO sessionMediaDAO;

	/**
	 * Create the Logger for the current instance
	 */
	protected Logger log = Logger.getLogger(this.getClass());

	/**
	 * @return ISessionDetailDAO
	 */
	public ISessionDetailDAO getSessionDetailDAO() 
	{
		return sessionDetailDAO;
	}

	/**
	 * @param sessionDetailDAO
	 */
	public void setSessionDetailDAO(ISessionDetailDAO sessionDetailDAO) 
	{
		this.sessionDetailDAO = sessionDetailDAO;
	}

	/**
	 * @return ISessionMediaDAO
	 */
	public ISessionMediaDAO getSessionMediaDAO() 
	{
		return sessionMediaDAO;
	}

	/**
	 * @param sessionMediaDAO
	 */
	public void setSessionMediaDAO(ISessionMediaDAO sessionMediaDAO) 
	{
		this.sessionMediaDAO = sessionMediaDAO;
	}

	/**
	 * @see ISessionMediaManager#save(ISessionMedia)
	 */
	public void save(ISessionMedia sessionMedia) 
	{
		//first store the session media
		getSessionMediaDAO().save(sessionMedia);
		//now for each sessionDetail store that
		for (ISessionDetail sessionDetail : sessionMedia.getSessionDetails())
			getSessionDetailDAO().save(sessionDetail);
	}

	/**
	 * Delete the ISessionMedia parameter from the system and all nested details
	 * @param sessionMedia The sessionMedia to delete
	 */
	public void delete(ISessionMedia sessionMedia)
	{
		ISessionDetail details = null;
		// The isDebugEnabled guards skip building the message strings when debug is off.
		if (log.isDebugEnabled()) log.debug("!!! deleting session details first=" + sessionMedia);
		//first get all of the session details and delete each one of them
		Collection sessionDetails = sessionMedia.getSessionDetails();
		// Details are deleted before the media, which is the reverse of the order used in save.
		for (Iterator detailsIt = sessionDetails.iterator( ); detailsIt.hasNext( ); )
		{
			details = (ISessionDetail)detailsIt.next( );
			if (log.isDebugEnabled()) log.debug("!!! Deleting Session Details " + details);
			getSessionDetailDAO( ).delete(details);
		}

		//now delete the session media itself
		if (log.isDebugEnabled()) log.debug("!!! deleting session media now=" + sessionMedia);
		// This runs only after every detail has been deleted; an exception from a detail delete
		// stops it from being reached.
		getSessionMediaDAO( ).delete(sessionMedia);
		if (log.isDebugEnabled()) log.debug("!!! session media=" + sessionMedia);
	}

	/**
	 * find the collection of ISessionMedia from session event parameter
	 */
	public Collection findByKeyFields(ISessionEventDTO event)
	{
		return getSessionMediaDAO().findByKeyFields(event);
	}

	/**
	 * @see ISessionMediaManager#getPreviouslyRecordedSessionMediaByEvent(String, String, String, String, String, String)
	 */
	public ISessionMedia getPreviouslyRecordedSessionMediaByEvent(
			String CompanyCode, String OrguCode, String SessionID, 
			String mediaType, String paymentRefType, String eventtypecode)
	{
		return (ISessionMedia) getSessionMediaDAO().getPreviouslyRecordedSessionMediaByEvent( 
				CompanyCode, OrguCode, SessionID, mediaType, paymentRefType, eventtypecode );
	}

	/**
	 * @see ISessionMediaManager#getQuantityRecordedForMediaType(ISessionMedia)
	 */
	public BigDecimal getQuantityRecordedForMediaType(ISessionMedia sessionMedia) 
	{
		return getSessionDetailDAO().getQuantityRecordedForMediaType(sessionMedia);
	}
	
	/**
	 * @see ISessionMediaManager#getPreviousDeclarationSessionMediaByEvent(ISessionEventDTO, String, String)
	 */

	public ISessionMedia getPreviousDeclarationSessionMediaByEvent(
			ISessionEventDTO lastDeclarationEvent, String mediaType, String paymentRefType) 
	{
		return (ISessionMedia) getSessionMediaDAO().getPreviousDeclarationSessionMediaByEvent( 
				lastDeclarationEvent, mediaType, paymentRefType );
	}
	
	/**
	 * @see ISessionMediaManager#getSessionMediaForHOBanking(IMonetarySession, String, PrimaryKey)
	 */
	public Collection getSessionMediaForHOBanking(IMonetarySession session, String mediaType, PrimaryKey paymentRefType) 
	{
		// The org unit, company and session number come from the session, with the number wrapped
		// as a SimplePrimaryKey; only mediaType and paymentRefType come from the caller, and the
		// final argument is fixed.
		return getSessionMediaDAO().getSessionMediaForHOBanking(session.getOrgUnit(), session.getOrguCode(), session.getCompanyCode(),new SimplePrimaryKey(session.getSessionNumber()), 
				mediaType, paymentRefType, "I");
	}
	
}

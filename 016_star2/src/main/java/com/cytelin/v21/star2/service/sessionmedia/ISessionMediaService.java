/*
 * Declares service lookups for session media: earlier pick-up and declaration records, the media
 * of one session event, and one combined total of media for head office banking.
 */
package com.cytelin.v21.star2.service.sessionmedia;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.util.Collection;

public interface ISessionMediaService extends IBaseService {

	public ISessionMedia getPreviousPickupSessionMedia(
			String tillOrgCompanyCode, String tillOrgID,
			String currentSessionID, String mediaName, String paymentName);

	public ISessionMedia getPreviousDeclaration(ISessionEvent e,
			String mediaName, String paymentName);

	public Collection getSessionMediaByEvent(ISessionEvent zeroEvent);

	/**
	 * SessionMediaService sums the matching media's counts and values into one new object, and
	 * returns null when none match.
	 */
	public ISessionMedia getSessionMediaForHOBanking(IMonetarySession s,
			String mediaName, PrimaryKey pk);
}

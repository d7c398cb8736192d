package com.cytelin.v21.star2.service.sessionmedia;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.sessionmedias.ISessionMediaManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.base.BaseService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The SessionMediaService class provides the entry into the SessionMedia
 * Business Components
 * 
 * 
 */
public class SessionMediaService extends BaseService implements
		ISessionMediaService {

	/**
	 * An instance of the SessionMediaManager class.
	 */
	private ISessionMediaManager sessionMediaManager;

	/**
	 * Retrieves the session media manager.
	 * 
	 * @return The Session Medias manager.
	 */
	public ISessionMediaManager getSessionMediaManager() {
		return sessionMediaManager;
	}

	/**
	 * Sets the session media manager.
	 * 
	 * @param sessionMediaManager
	 *            The session media manager.
	 */
	public void setSessionMediaManager(
			final ISessionMediaManager sessionMediaManager) {
		this.sessionMediaManager = sessionMediaManager;
	}

	/**
	 * Returns the most recently recorded pick-up event ISessionMedia object for
	 * the specified session ID, session media name and session media payment
	 * name for the till organisation specified.
	 * 
	 * @param tillOrgCompanyCode
	 *            will be used for the query specification.
	 * @param tillOrgID
	 *            will be used for the query specification.
	 * @param currentSessionID
	 *            will be used for the query specification.
	 * @param mediaName
	 *            will be used for the query specification.
	 * @param paymentName
	 *            will be used for the query specification.
	 * @return An ISessionMedia object
	 */
	public ISessionMedia getPreviousPickupSessionMedia(
			final String tillOrgCompanyCode, final String tillOrgID,
			final String currentSessionID, final String mediaName,
			final String paymentName) {
		// The literal "P" is passed as the event code, so only pick-up events are considered by
		// the manager.
		return getSessionMediaManager()
				.getPreviouslyRecordedSessionMediaByEvent(tillOrgCompanyCode,
						tillOrgID, currentSessionID, mediaName, paymentName,
						"P");
	}

	/**
	 * Returns the most recently recorded declaration ISessionMedia object for
	 * the specified session event.
	 * 
	 * @param lastDeclarationEvent
	 *            will be used for the query specification.
	 * @param mediaName
	 *            will be used for the query specification.
	 * @param paymentName
	 *            will be used for the query specification.
	 * @return An ISessionMedia object
	 */
	public ISessionMedia getPreviousDeclaration(
			final ISessionEvent lastDeclarationEvent, final String mediaName,
			final String paymentName) {
		return getSessionMediaManager()
				.getPreviousDeclarationSessionMediaByEvent(
						lastDeclarationEvent, mediaName, paymentName);
	}

	/**
	 * Returns a collection of ISessionMedia associated with the specified
	 * ISessionEvent with a matching prime key.
	 * 
	 * @param sessionEvent
	 *            An instance of a SessionEvent. This instance is effectively a
	 *            blank template SessionEvent and contains enough attributes to
	 *            create a unique key for a SessionEvent.
	 * @return A collection of ISessionMedia objects.
	 */
	public Collection getSessionMediaByEvent(final ISessionEvent sessionEvent) {
		return getSessionMediaManager().findByKeyFields(
				sessionEvent);
	}

	/**
	 * Returns an ISessionMedia object holding the totals of the session media
	 * found for head office banking.
	 * 
	 * @param s
	 *            The monetary session to be searched.
	 * @param mediaName
	 *            The name of the media to be searched for.
	 * @param pk
	 *            The key of the payment to be searched for.
	 * 
	 * @return An ISessionMedia object whose media count and media value are
	 *         the summed counts and values of the matching session media, and
	 *         whose session details are all of their details combined. Null is
	 *         returned if no session media match.
	 */
	public ISessionMedia getSessionMediaForHOBanking(IMonetarySession s,
			String mediaName, PrimaryKey pk) {

		Collection col = getSessionMediaManager().getSessionMediaForHOBanking(s,
				mediaName, pk);

		// Scale 0 for the count; BigDecimal.add keeps the larger scale, so counts stay whole
		// unless a media count carries decimals.
		BigDecimal totalQuantity = BigDecimal.ZERO.setScale(0);
		// Scale 2 keeps at least two decimals in the total, e.g. 0.00 + 10.5 + 3.25 gives 13.75
		// and 0.00 + 5 gives 5.00.
		BigDecimal totalValue = BigDecimal.ZERO.setScale(2);
		Collection totalDetails = new ArrayList();
		// Stays null when nothing matches, so callers receive null rather than an object with zero
		// totals.
		ISessionMedia totalsMedia = null;

		// The totals object is created only when there is at least one match, which is what makes
		// the null result possible.
		if (col.size() > 0) {
			// there is something in there so iterate and sum up
			totalsMedia = (ISessionMedia) ObjectFactory.getInstance()
					.getInstance(ISessionMedia.class);
			for (Iterator it = col.iterator(); it.hasNext();) {
				ISessionMedia media = (ISessionMedia) it.next();
				// BigDecimal.add throws NullPointerException on a null argument, so every media
				// must carry a count and a value.
				BigDecimal qty = media.getMediaCount();
				totalQuantity = totalQuantity.add(qty);
				BigDecimal value = media.getMediaValue();
				totalValue = totalValue.add(value);
				// Details of every media are appended in iteration order; duplicates are kept, and
				// a null collection makes addAll throw.
				Collection details = media.getSessionDetails();
				totalDetails.addAll(details);
			}
			// Totals are written once after the loop, so the returned object holds the sums across
			// all matching media.
			totalsMedia.setMediaCount(totalQuantity);
			totalsMedia.setMediaValue(totalValue);
			totalsMedia.setSessionDetails(totalDetails);
		}

		return totalsMedia;
	}
}

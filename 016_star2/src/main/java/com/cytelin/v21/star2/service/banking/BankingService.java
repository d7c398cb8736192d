/*
 * Runs the banking steps for a safe: preparing a banking, head-office banking, listing events
 * waiting for collection, and collecting them. Each action first looks up the safe's monetary
 * session through the session manager. It then builds a typed movement request with the inherited
 * factory from a numeric type code and attaches it to the session with setMonetaryMovement. Only
 * after that does it hand the session to the monetary manager. The managers and the payment media
 * service are filled by setters, and the first call that dereferences an unset one throws
 * NullPointerException.
 */
package com.cytelin.v21.star2.service.banking;

import com.cytelin.v21.star2.domain.monetary.IMonetaryManager;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.movementrequest.IActionBankingMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IHOBankingMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IPrepareBankingMovementRequest;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.sessionmedias.ISessionMediaManager;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.base.BaseService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BankingService extends BaseService implements IBankingService {

	private IMonetarySessionManager monetarySessionManager;
	private ISessionMediaManager sessionMediaManager;
	private IPaymentMediaService paymentMediaService;
	private IMonetaryManager monetaryManager;
	/**
	 * @return the monetarySessionManager
	 */
	public IMonetarySessionManager getMonetarySessionManager() {
		return monetarySessionManager;
	}

	/**
	 * @param monetarySessionManager the monetarySessionManager to set
	 */
	public void setMonetarySessionManager(IMonetarySessionManager monetarySessionManager) {
		this.monetarySessionManager = monetarySessionManager;
	}

	public ISessionMediaManager getSessionMediaManager() {
		return sessionMediaManager;
	}

	public void setSessionMediaManager(ISessionMediaManager sessionMediaManager) {
		this.sessionMediaManager = sessionMediaManager;
	}

	public void prepareForBanking(IUser user, IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe,
			List<IPaymentMedia> tenders, String bagReference, String payinReference, String reasonCode) {
		// The repository taken from the safe session is a safe repository, so the base factory
		// routes type code 3 to a PrepareBankingMovementRequest, which the cast narrows to the
		// prepare-banking interface.
		ISafeMonetarySession safeSession = getMonetarySessionManager().getSafeSession(orgUnit, safe);
		// Copying tenders into a new list means later changes to the caller's list do not reach
		// this list; a null tenders argument throws NullPointerException here.
		IPrepareBankingMovementRequest mmr = (IPrepareBankingMovementRequest) this.createMonetaryMovementRequest(
				user, safeSession.getSafeMonetaryRepository(), new ArrayList<>(tenders),
				3);
		// The request must be attached before the manager call below, because the manager is given
		// the session rather than the request.
		safeSession.setMonetaryMovement(mmr);
		
		monetaryManager.prepareForBanking(safeSession, bagReference, payinReference, reasonCode);
	}
	
	@Override
	public List<ISessionEvent> performHOBanking(IUser user, IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe,
			List<IPaymentMedia> medias, String reference) {
		ISafeMonetarySession safeSession = getMonetarySessionManager().getSafeSession(orgUnit, safe);
		// Code 12 yields a HOBankingMovementRequest; unlike prepareForBanking, the medias list is
		// passed here without a copy.
		IHOBankingMovementRequest mmr = (IHOBankingMovementRequest) this.createMonetaryMovementRequest(user,
				safeSession.getSafeMonetaryRepository(), medias, 12);
		safeSession.setMonetaryMovement(mmr);	
		return monetaryManager.performHOBanking(safeSession, medias, reference);
	}

	@Override
	public List<ISessionEvent> getBankableMedias(IOrganisationalUnit orgUnit) 
	{
		// "W": events waiting for collection
		List<ISessionEvent> waitingCollectionEvents = getMonetarySessionManager().getSessionEventsByType(
				orgUnit, "W");
		return waitingCollectionEvents; 

	}
	
	public IMonetaryManager getMonetaryManager() {
		return monetaryManager;
	}

	public void setMonetaryManager(IMonetaryManager monetaryManager) {
		this.monetaryManager = monetaryManager;
	}

	/**
	 * Narrows the search to the session of one safe, whereas the single-argument overload asks for
	 * waiting events across the whole organisational unit.
	 */
	public List<ISessionEvent> getBankableMedias(IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe) 
	{
		ISafeMonetarySession safeSession = getMonetarySessionManager().getSafeSession(orgUnit, safe);

		List<ISessionEvent> waitingCollectionEvents = getMonetarySessionManager().getSessionEventsByType(
				safeSession, "W");
		return waitingCollectionEvents; 
	}
	
	public List<ISessionEvent> performBankingCollection(IUser user, IOrganisationalUnit orgUnit,
			Collection<ISessionEvent> eventsToBeCollected) 
	{	
		// Results keep the iteration order of the input; an empty collection returns an empty list
		// without calling any manager.
		List<ISessionEvent> result = new ArrayList<ISessionEvent>();
		for (ISessionEvent sessionEvent: eventsToBeCollected)
		{
			// Each event is resolved back to its own safe session by session number, so one call
			// can collect events from several safes.
			ISafeMonetarySession safeSession = getMonetarySessionManager().getSafeSessionById(orgUnit, sessionEvent.getSessionNumber());	
			// Code 9 builds an ActionBankingMovementRequest with a null media list; the event
			// itself goes to the manager separately.
			IActionBankingMovementRequest mmr = (IActionBankingMovementRequest) this.createMonetaryMovementRequest(
					user, safeSession.getSafeMonetaryRepository(), null, 
					9);
			safeSession.setMonetaryMovement(mmr);
			// The event returned by the manager is stored, not the input event.
			ISessionEvent realSessionEvent = monetaryManager.performBankingCollection(safeSession, sessionEvent);
			result.add(realSessionEvent);
		}
		return result;
	}

	/**
	 * @return the paymentMediaService
	 */
	public IPaymentMediaService getPaymentMediaService() {
		return paymentMediaService;
	}

	/**
	 * @param paymentMediaService the paymentMediaService to set
	 */
	public void setPaymentMediaService(IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}
}

package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.monetarysession.SessionKeyFields;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * getSessionEventsByType is overloaded on IMonetarySession, ISafeMonetarySession and
 * IOrganisationalUnit. Java picks the overload by the argument's declared type, so a safe session
 * held in an IMonetarySession variable reaches the IMonetarySession version.
 * MonetaryManager.performHOBanking casts that method's result to List, so implementations must
 * return a List. getSessionByStatusNameDate returns a Collection without maxRows and a List with
 * it.
 */
public interface IMonetarySessionManager {

	IMonetarySession createSession(IMonetaryRepository repository, int valueSign);

	/**
	 * MonetaryManager.moveMoney calls this for the safe, and for the till session when present,
	 * after their amounts and movement are set. The returned session is ignored there.
	 */
	IMonetarySession saveSession(IMonetarySession session);

	/**
	 * If the result is passed to MonetaryManager.moveMoney, a null surfaces there as
	 * SafeSessionNotFoundException.
	 */
	ISafeMonetarySession getSafeSession(IOrganisationalUnit orgUnit, ISafeMonetaryRepository safeRepository);

	/**
	 * The same applies as for getSafeSession when the result reaches MonetaryManager.moveMoney.
	 */
	ISafeMonetarySession getSafeSessionById(IOrganisationalUnit orgUnit, BigDecimal sessionNumber);

	IMonetarySession getDormantSession(IMonetaryRepository repository);
	
	IMonetarySession getActiveSession(IMonetaryRepository repository);

	/**
	 * status takes the IMonetarySession STATUS_ codes. The collection is raw, so callers cast its
	 * elements.
	 */
	Collection getSessionsByStatus(IMonetaryRepository repository, int status);

	IMonetarySession getSession(IOrganisationalUnit orgUnit, BigDecimal sessionNumber);
	
	/**
	 * newStatus takes the same IMonetarySession STATUS_ codes.
	 */
	IMonetarySession updateSessionStatus(IUser user, IMonetarySession session, int newStatus);

	IMonetarySession getEndedSession(IMonetaryRepository repository);

	/**
	 * MonetaryManager.performBankingCollection forwards to this unchanged, so its result is what
	 * that method returns.
	 */
	ISessionEvent performBankingCollection(ISafeMonetarySession monetarySession, ISessionEvent event);
	
	/**
	 * Returns sessions which fall under the given status and will have the event with
	 * the user parameter. Name parameter can be to search for session name or sessionID or both based
	 * on the nameSearchType
	 *  
	 * @param orgUnit IOrganisationalUnit
	 * @param status int
	 * @param name String
	 * @param nameSearchType int
	 * @return Collection<IMonetarySession>
	 */
	Collection<IMonetarySession> getSessionByStatus(IOrganisationalUnit orgUnit, int status, String name, int nameSearchType);
	
	/**
	 * Returns sessions which fall under the given status and will have the event with
	 * the user and date parameter. Name parameter can be to search for session name or sessionID or both based
	 * on the nameSearchType and date parameter for start date or trade date based on the dateType
	 *  
	 * @param orgUnit IOrganisationalUnit
	 * @param status int
	 * @param name String
	 * @param nameSearchType int
	 * @param date String
	 * @param dateType int
	 * @return Collection<IMonetarySession>
	 */
	Collection<IMonetarySession> getSessionByStatusNameDate(IOrganisationalUnit orgUnit, int status, String name, int nameSearchType, String date, int dateType);
	

	/**
	 * Returns list of sessions, which falls under the given status and will have the event with
	 * the user and date parameter. Name parameter can be to search for session name or sessionID or both based
	 * on the nameSearchType and date parameter for start date or trade date based on the dateType
	 *  
	 * @param orgUnit IOrganisationalUnit
	 * @param status int
	 * @param name String
	 * @param nameSearchType int
	 * @param date String
	 * @param dateType int
	 * @param maxRows int max results
	 * @return List<IMonetarySession>
	 */
	List<IMonetarySession> getSessionByStatusNameDate(IOrganisationalUnit orgUnit, int status, String name, int nameSearchType, String date, int dateType, int maxRows);
	
	/**
	 * Returns list of session events for a given session
	 * 
	 * @param session
	 */
	
	List<ISessionEvent> getSessionEvents(IMonetarySession session);
	
	/**
	 * Returns list of session events for a given session and event type
	 * 
	 * @param session
	 * @param eventType
	 */
	
	List<ISessionEvent> getSessionEventsByType(IMonetarySession session, String eventType);
	
	/**
	 * Returns banking session events associated with the Safe<code>IMonetarySession</code> 
	 * 
	 * @param session safe monetary session
	 * @param eventType event type
	 * @return Collection banking session events
	 */
	List<ISessionEvent> getSessionEventsByType(ISafeMonetarySession session, String eventType);

	/**
	 * Returns banking session events associated with the Safe<code>IMonetarySession</code> 
	 * 
	 * @param session safe monetary session
	 * @param types List of event types
	 * @return Collection banking session events
	 */
	List<ISessionEvent> getSessionEventsByType(ISafeMonetarySession session, List types);
	
	/**
	 * Returns list of session events for an organisational unit and event type
	 * 
	 * @param orgUnit IOrganisationalUnit
	 * @param eventType 
	 * @return List<ISessionEvent>
	 */
	List<ISessionEvent> getSessionEventsByType(IOrganisationalUnit orgUnit, String eventType);

	/**
	 * Returns all sessions that are related to the given session event 
	 * 
	 * @param event ISessionEvent
	 * @return Collection<IMonetarySession>
	 */
	Collection<IMonetarySession> getSessionMedia(ISessionEvent event);
	
	/**
	 * Returns last transaction of the session
	 * 
	 * @param session IMonetarySession
	 * @return BigDecimal
	 */
	BigDecimal getLastTransaction(IMonetarySession session);
	
	/**
	 * Reconciles the given session by creating a session event that books off 
	 * the given cashActual.
	 * 
	 * @param user user that is performing the reconcile
	 * @param session monetary session
	 * @param paymentMedias cashActual
	 * @param reason text for reconcile event
	 * @param safeSession ISafeMonetarySession
	 * @param orgUnit IOrganisationalUnit
	 */
	IMonetarySession reconcile(IUser user, IMonetarySession session, Collection<IPaymentMedia> paymentMedias, String reason, ISafeMonetarySession safeSession, IOrganisationalUnit orgUnit);

	/**
	 * Reconciles the given session by creating a session event that books off 
	 * the given cashActual.
	 * 
	 * @param user user that is performing the reconcile
	 * @param session safe session
	 * @param paymentMedias cashActual
	 * @param reason text for reconcile event
	 */
	void reconcileSafe(IUser user, ISafeMonetarySession session, Collection paymentMedias, String reason);
	
	/**
	 * End an ISafeMonetarySession.
	 * This method assumes a TransactionContext has been established.
	 */
	void end();

	/**
	 * Cancels a declaration between a safe and another session.
	 * Must be called against the session holding the declaration.
	 * This method assumes a TransactionContext has been established.
	 * @param user 
	 * @param session
	 */
	void cancelDeclaration(IUser user, IMonetarySession session);
	
	/**
	 * Saves a declaration between a safe and another session.
	 * Must be called against the session holding the declaration.
	 * This method assumes a TransactionContext has been established.
	 * @param session
	 */
	void saveDeclaration(IMonetarySession session);
	
	/**
	 * Unlike cancelDeclaration and saveDeclaration, no calling precondition is stated for this
	 * method.
	 */
	void confirmDeclaration(IMonetarySession session);
	
	/**
	 * Get a collection of monetary sessions for the given organisational unit that has an
	 * ending repo of a type that can be reconciled that is not in reconciled status 
	 * @param orgUnit
	 * @return A collection of monetary sessions that haven't been reconciled yet.
	 */
	Collection getUnreconciledSessions(IOrganisationalUnit orgUnit);
	
	/**
	 * Get a collection of openable sessions (starting repo = session repository type; Status = DORMANT or END]
	 * @param orgUnit
	 * @return A collection of ended/dormant monetary sessions.
	 */
	Collection getOpenableSessions(IOrganisationalUnit orgUnit, String operatorName, int cycle);
	
	/**
	 * Takes the same name and date filters as getSessionByStatusNameDate, with the date passed as
	 * a String. The result is a raw collection.
	 */
	Collection getOpenableSessionsByNameDate(IOrganisationalUnit orgUnit, String name, int nameSearchType, String date, int dateType);

	/**
	 * Get a collection of all non prepared openable sessions.
	 * @param orgUnit
	 * @return A collection of ended/dormant monetary sessions.
	 */
	Collection getNonPreparedOpenableSessions(IOrganisationalUnit orgUnit, String name, int nameSearchType, String date, int dateType);

	/**
	 * Add float declarations to session for easier processing.
	 * The order of this list should match the order of the getDeclarations.
	 * @param sessionDeclarations
	 */
	public void addDeclaration(List sessionDeclarations);

	/**
	 * Performs the banking HQ movement for the given safe session events.
	 * 
	 * @param safeSession ISafeMonetarySession
	 * @param sessionEvents Collection of selected safe session events
	 * @param reference user reference
	 * @return Collection of session events
	 */
	Collection performHOBanking(ISafeMonetarySession safeSession, Collection sessionEvents, String reference);

	/**
	 * Update a session object
	 * This method assumes a TransactionContext has been established.
	 * @param user
	 * @param session
	 */
	void update(IUser user, IMonetarySession session);
	
	/**
	 * get a session based on a search criteria imported as a {@link SessionKeyFields}. 
	 * @param searchCriteria
	 */
	public Collection getSessionByCriteria(SessionKeyFields searchCriteria);
	
	/**
	 * seshKey is a whole session rather than a PrimaryKey.
	 */
	IMonetarySession getPreviousCashSession(IMonetarySession seshKey);

	IMonetarySession getNextCashSession(IMonetarySession seshKey);
	
	/**
	 * Takes the previous, new and next sessions together, plus an organisational unit.
	 * performRollOverFloatForReconciliation takes the same three sessions without an
	 * organisational unit.
	 */
	void performRollOverFloatForOpenSession(IMonetarySession previousSession, IMonetarySession newSession, IMonetarySession nextSession,  IOrganisationalUnit orgUnit);
	
	void performRollOverFloatForReconciliation(IMonetarySession previousSession, IMonetarySession newSession, IMonetarySession nextSession);
	
	boolean isPreviousEndedSessionsAvailable(IMonetarySession session);
	
	/**
	 * get trading date for the given session number
	 * 
	 * @param sessionNumber
	 * @return Date trade date
	 */
	Date getTradeDate(BigDecimal sessionNumber);
	
	/**
	 * Retrieves the cycle for which a till/user ID pair has an open
	 * cash session for. 
	 * @param tillPk
	 * @param user
	 * @return cycle const
	 */
	Integer getCycleForTillCashSession(PrimaryKey tillPk, String user);
	
	/**
	 * Retrieves the cycle for which a till/user ID pair has an open
	 * cash session for. 
	 * @param tillPk
	 * @param user
	 * @return cycle const
	 */
	Integer getCycleForOperatorCashSession(String user, PrimaryKey tillPk);
	
	/**
	 * Performs spot cash check on the given safeSession supplied and creates the event
	 * using the data from the given list of payments media. 
	 * 
	 * @param user  - IUser performing the spotCheck.
	 * @param safeSession - ISafeMonetarySession 
	 * @param paymentMedias - List of PaymentMedias  
	 * @param canReduceFloat this parameter flags if spot check is allowed to reduce float or not 
	 * @param idleFloatLimit the idle float limit    
	 */
	public void performSpotCheck(IUser user, ISafeMonetarySession safeSession, List<IPaymentMedia> paymentMedias, boolean canReduceFloat, BigDecimal idleFloatLimit);
	
	/**
	 * Fetch a list of IMonetarySessions based on the parameters in the ISessionEventSearchCriteria object
	 * @param criteria
	 */
	public List<IMonetarySession> getSessionWithEvents(ISessionEventSearchCriteria criteria);

}

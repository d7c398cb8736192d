/*
 * Coordinates the life of cash sessions for tills and safes: opening, ending and reconciling them,
 * moving money between a session and its safe, and running the queries that list sessions for the
 * screens. Each money operation builds a movement request typed by an integer code through
 * createMonetaryMovementRequest. The request is then either handed to the monetary manager's
 * moveMoney together with the safe session as the other side, or attached to a session that the
 * session manager then saves. Persistence and status changes are delegated to the setter-injected
 * managers, which must all be set before any method runs. The one piece of mutable state,
 * alreadyActiveSessions, is written by activateMonetarySession and read by
 * getPreActivatedSessions, so the read is meaningful only after an activation on the same
 * instance.
 */
package com.cytelin.v21.star2.service.monetarysession;

import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetary.IMonetaryManager;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISessionEventSearchCriteria;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.movementrequest.IActionPendingPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.ICancelDeclarationMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IDeclarationMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IExchangeMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IMonetaryMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.ISaveDeclarationMovementRequest;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.domain.reason.IReasonTypeManager;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepositoryManager;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.sessionevent.ISessionEventManager;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.monetarysession.SessionKeyFields;
import com.cytelin.v21.star2.service.base.BaseService;
import com.cytelin.v21.star2.service.exception.ServiceException;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless apart from alreadyActiveSessions; every collaborator arrives through a setter, and a
 * method whose collaborator was never set fails with a NullPointerException when it first touches
 * it.
 */
public class MonetarySessionService extends BaseService implements IMonetarySessionService {

	/**
	 * Value written by endSession into the session's method-closed field; the reconcile paths in
	 * this class do not set that field themselves.
	 */
	private static final int MANUAL_CLOSE_METHOD = 1;

	private IMonetarySessionManager monetarySessionManager;
	private IMonetaryRepositoryManager monetaryRepositoryManager;
	private IMonetaryManager monetaryManager;
	private IReasonManager reasonManager;
	private IPaymentMediaService paymentMediaService;
	private IReasonTypeManager reasonTypeManager;
	private ISessionEventManager sessionEventManager;
	/**
	 * Starts as an empty list, so getPreActivatedSessions returns an empty collection rather than
	 * null before any activation. Being an instance field, it is shared by every caller of the
	 * same service instance.
	 */
	private Collection<IMonetarySession> alreadyActiveSessions = new ArrayList<IMonetarySession>();
	
	/**
	 * @return monetarySessionManager
	 */
	public IMonetarySessionManager getMonetarySessionManager() {
		return monetarySessionManager;
	}

	/**
	 * @param monetarySessionManager
	 */
	public void setMonetarySessionManager(IMonetarySessionManager monetarySessionManager) {
		this.monetarySessionManager = monetarySessionManager;
	}

	/**
	 * @return monetaryManager
	 */
	public IMonetaryManager getMonetaryManager() {
		return monetaryManager;
	}

	/**
	 * @param monetaryManager
	 */
	public void setMonetaryManager(IMonetaryManager monetaryManager) {
		this.monetaryManager = monetaryManager;
	}

	/**
	 * @return monetaryRepositoryManager
	 */
	public IMonetaryRepositoryManager getMonetaryRepositoryManager() {
		return monetaryRepositoryManager;
	}

	/**
	 * @param monetaryRepositoryManager
	 */
	public void setMonetaryRepositoryManager(IMonetaryRepositoryManager monetaryRepositoryManager) {
		this.monetaryRepositoryManager = monetaryRepositoryManager;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#setReasonManager(com.cytelin.v21.star2.domain.reason.IReasonManager)
	 * @param reasonManager
	 */
	public void setReasonManager(IReasonManager reasonManager) {
		this.reasonManager = reasonManager;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getReasonManager()
	 * @return
	 */
	public IReasonManager getReasonManager() {
		return this.reasonManager;
	}

	public ISessionEventManager getSessionEventManager() {
		return sessionEventManager;
	}

	public void setSessionEventManager(ISessionEventManager sessionEventManager) {
		this.sessionEventManager = sessionEventManager;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#activateMonetarySession(IOrganisationalUnit,
	 *      com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository,
	 *      com.cytelin.v21.star2.domain.user.IUser, java.util.Collection,java.util.List)
	 * @param orgUnit
	 * @param safe
	 * @param user
	 * @param monetaryRepositories
	 * @param medias
	 * @return
	 */
	public List<IMonetarySession> activateMonetarySession(IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe, IUser user, Collection<IMonetaryRepository> monetaryRepositories, List<IPaymentMedia> medias) {
		// The check comes before any lookup or movement, so a missing safe aborts the whole batch
		// with nothing changed.
		if (safe == null) {
			throw new ServiceException("A Safe must be selected before a session can be opened");
		}
		IMonetarySession session = null;
		List<IMonetarySession> sessionCollection = new ArrayList<IMonetarySession>();
		Collection<IMonetarySession> preActivated = new ArrayList<IMonetarySession>();
		// The field is pointed at the new list before the loop, so if a later repository throws,
		// getPreActivatedSessions still reports the sessions collected up to that point.
		alreadyActiveSessions = preActivated;
		IMonetaryRepository repository;
		List<IPaymentMedia> list;
		IMonetaryMovementRequest movementRequest;
		// The repositories' iteration order decides which entry of medias each newly created
		// session receives.
		Iterator<IMonetaryRepository> iterator = monetaryRepositories.iterator();
		int index = 0;
		while (iterator.hasNext()) {
			repository = (IMonetaryRepository) iterator.next();

			//if a session has been prepared then activate it
			if (repository.isSessionPrepared()) {
				IMonetarySession dormantSession = getMonetarySessionManager().getDormantSession(repository);
				if (dormantSession == null)
					throw new ServiceException("Dormant Session for " + repository.getRepositoryName() + " not found");
				// Status 2 is one of the two statuses getAllActiveSessions gathers, so the reused
				// session appears among active sessions from here on.
				session = getMonetarySessionManager().updateSessionStatus(user, dormantSession, 2);
				sessionCollection.add(session);
			} else {
				// The list holds at most one media; with a null medias argument it stays empty,
				// and the movement carries no tender values.
				list = new ArrayList<IPaymentMedia>(1);
				if (medias != null) {
					// index counts only the sessions created so far, not the repository position.
					// Example: repositories [A prepared, B new, C new] with medias [m0, m1] give B
					// m0 and C m1. A medias list shorter than the number of created sessions
					// throws IndexOutOfBoundsException from get.
					list.add( (IPaymentMedia) medias.get(index));
				}
				//create the monetary movement request
				movementRequest = createMonetaryMovementRequest(user, repository, list, 2);

				/*
				 * Make sure there is no active session for this repository
				 * by now.
				 */
				IMonetarySession activeSession = getMonetarySessionManager().getActiveSession(repository);
				// An already-active repository gets no new session and no money moved. Its session
				// is recorded in alreadyActiveSessions rather than returned. Each call starts a
				// fresh collection, so entries reflect only the latest call.
				if (activeSession != null) {					
					preActivated.add(activeSession);
				}
				else {
					// The safe session is looked up afresh for each repository and serves as the
					// source side of the opening movement.
					ISafeMonetarySession safeSession = getMonetarySessionManager().getSafeSession(orgUnit, safe);
					// The session must exist before moveMoney so that the movement has a
					// destination session to attach to.
					session = getMonetarySessionManager().createSession(repository, 2);
					getMonetaryManager().moveMoney(orgUnit, movementRequest, safeSession, session);					
					// The creation constant is read from the user's logged-on organisation, not
					// from the orgUnit argument, so the two can differ.
					int sessionCreationConst = user.getLoggedOnOrganisation().getCashOfficeParameters().getSessionCreationConstant();
					// Only when the constant is 50002 and a previous session exists with status 4
					// (the code getAllSessionsForTrialBalance maps to "Reconciled") is the float
					// rolled over into the new session. A null previous session or any other
					// status skips the roll-over.
					if (50002 == sessionCreationConst) {
						IMonetarySession previousSession = getMonetarySessionManager().getPreviousCashSession(session);
						if (previousSession != null) {
							if (previousSession.getStatus() == 4) {				
								getMonetarySessionManager().performRollOverFloatForOpenSession(session, previousSession, safeSession, orgUnit);
							}
						}
					}
					sessionCollection.add(session);
					// Advancing here, and only here, is what ties the next medias entry to the
					// next created session.
					index++;
				}				
			}
		}
		// Holds the prepared and newly created sessions in repository order; repositories found
		// already active are left out.
		return sessionCollection;
	}

	/**
	 * Return sessions which were already active when invoking the
	 * activateMonetarySession(...) method.
	 * 
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getPreActivatedSessions()
	 * @return Collection<IMonetarySession>
	 */
	public Collection<IMonetarySession> getPreActivatedSessions() {
		// Returns the field itself rather than a copy, so the contents reflect the most recent
		// activateMonetarySession call made by any caller on this instance.
		return this.alreadyActiveSessions;
	}
	
	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getSession(IOrganisationalUnit, BigDecimal)
	 * @param orgUnit
	 * @param sessionNumber
	 * @return
	 */
	public IMonetarySession getSession(IOrganisationalUnit orgUnit, BigDecimal sessionNumber) {
		return monetarySessionManager.getSession(orgUnit, sessionNumber);
	}

	/**
	 * Pure delegation; the manager applies the status and records it against the user.
	 */
	public IMonetarySession updateSessionStatus(IUser user, IMonetarySession monetarySession, int sessionStatus) {
		return monetarySessionManager.updateSessionStatus(user, monetarySession, sessionStatus);
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#endSessions(IOrganisationalUnit,
	 *      com.cytelin.v21.star2.domain.user.IUser, java.util.List)
	 */
	public List<IMonetarySession> endSessions(IOrganisationalUnit orgUnit, IUser user, List<IMonetarySession> sessions) { 
		// Each input session contributes exactly one entry, either ended or reconciled, in input
		// order.
		List<IMonetarySession> endedSessions = new ArrayList<IMonetarySession>();
		
		IMonetarySession reconSession;
		
		// Check if we need to auto reconcile and grab the associated Safe Session
		ISafeMonetarySession safeSession = getSafeSessionForEnding(orgUnit);
		boolean autoReconcileSession = false;
		if(safeSession  != null){
			autoReconcileSession = true;
		}
		
		Iterator<IMonetarySession> it = sessions.iterator();
		
		// Auto-reconciliation needs both the cash-office flag and a safe session to reconcile
		// against; either one missing means every session is simply ended.
		boolean doAutoReconcile = orgUnit.getCashOfficeParameters().getDoAutoReconcile() && autoReconcileSession;
		
		while (it.hasNext()) {
			IMonetarySession session = (IMonetarySession) it.next();

			// Request type 14 is attached to the session before it is ended or reconciled, so
			// whichever manager call follows saves it along with the session.
			IMonetaryMovementRequest movementRequest = createMonetaryMovementRequest(user, session.getMonetaryRepository(), null, 
						14);
			
			session.setMonetaryMovement(movementRequest);
			
			// The true list and the false list drive the decision below. Only a non-zero value in
			// the false list blocks auto-reconciliation.
			Collection<IPaymentMedia> autoReconcileMedia = session.getSessionMediaList(true);
			Collection<IPaymentMedia> manualReconcileMedia = session.getSessionMediaList(false);
			
			// Decision table: with no media at all, reconcile if allowed, else end. With some
			// true-list media, end when any false-list media is non-zero or auto-reconcile is off,
			// else reconcile. With only false-list media, end.
			if (autoReconcileMedia.isEmpty() && manualReconcileMedia.isEmpty()){
				if(doAutoReconcile){
					// orgUnit is passed as null, so reconcileSession skips its float roll-over
					// check for sessions ended here.
					endedSessions.add(reconcileSession(user, session, null, null, safeSession, null));
				} else {
					endedSessions.add(endSession(user, session));
				}
			} else if (autoReconcileMedia.size() > 0) {
				boolean manualFound = false;
				Iterator<IPaymentMedia> manualIt = manualReconcileMedia.iterator();
				// The loop stops at the first non-zero value. Example: a false-list media worth
				// 0.00 has signum 0 and does not count, so a session holding cash plus a
				// zero-value item still reconciles automatically.
				while(manualIt.hasNext() && !manualFound){
					IPaymentMedia pm = (IPaymentMedia) manualIt.next();
					if(pm.getValue().signum() != 0){
						manualFound = true;
					}					
				}
				// Any non-zero false-list value forces a plain end, even when auto-reconcile is
				// on, so that value is left for someone to reconcile by hand.
				if(manualFound || !doAutoReconcile){
					endedSessions.add(endSession(user, session));
				} else {
					reconSession = reconcileSession(user, session, null, null, safeSession, null);	
					endedSessions.add(reconSession);
				}
				
			} else {
				endedSessions.add(endSession(user, session));
			}			
		}

		return endedSessions;
	}

	/**
	 * Reconciles through the manager and then may roll the float forward. The roll-over runs only
	 * when orgUnit is non-null, its creation constant is 50002, and the next session has status 1,
	 * 2 or 3. endSessions passes a null orgUnit and reconcile passes a real one, so only the
	 * latter can trigger it.
	 */
	private IMonetarySession reconcileSession(IUser user, IMonetarySession session,
			Collection<IPaymentMedia> reconcilablePM, String imbalanceReason, ISafeMonetarySession safeSession, IOrganisationalUnit orgUnit) {
		IMonetarySession s;
		if (log.isDebugEnabled()) {
			log.debug("Session " + session.getSessionNumber() + " will be Reconciled");
			// imbalanceReason is null on the endSessions path, so this line logs "null" there.
			log.debug("Reason for imbalance : " + imbalanceReason);
		}
		// The manager's return value is what callers receive; the roll-over below does not change
		// which session is returned.
		s = monetarySessionManager.reconcile(user, session, reconcilablePM, imbalanceReason, safeSession, orgUnit);
		
		if(orgUnit != null){
			int sessionCreationConst = orgUnit.getCashOfficeParameters().getSessionCreationConstant();
			if (50002 == sessionCreationConst) {
				IMonetarySession nextSession = getMonetarySessionManager().getNextCashSession(session);
				if(nextSession != null){
					if(nextSession.getStatus() == 1 || nextSession.getStatus() == 2 || nextSession.getStatus() == 3){
						getMonetarySessionManager().performRollOverFloatForReconciliation(session, nextSession, safeSession);
					}
				}
			}		
		}
		return s;
	}

	/**
	 * Ends without reconciling: status 3 recorded against the user, the method-closed marker, and
	 * the current time as actual end date. It returns whatever the manager's save returns.
	 */
	private IMonetarySession endSession(IUser user, IMonetarySession session){
		if (log.isDebugEnabled()) {
			log.debug("Session " + session.getSessionNumber() + " will be Ended");
		}

		session.setNewStatus(user, 3);		
		
		// Set "Method Closed" for the session
		session.setMethodClosed(MANUAL_CLOSE_METHOD);
		
		// Set actual end date
		session.setActualEndDate(new Date());
		
		// The session is saved only after all three fields are set, so the stored row carries them
		// together.
		return monetarySessionManager.saveSession(session);
	}
	
	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getEndedSession(com.cytelin.v21.star2.domain.repository.IMonetaryRepository)
	 * @param repository
	 * @return
	 */
	public IMonetarySession getEndedSession(IMonetaryRepository repository) {
		return monetarySessionManager.getEndedSession(repository);
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getActiveSession(com.cytelin.v21.star2.domain.repository.IMonetaryRepository)
	 * @param repository
	 * @return
	 */
	public IMonetarySession getActiveSession(IMonetaryRepository repository) {
		return monetarySessionManager.getActiveSession(repository);
	}

	/**
	 * Maps a status label to a manager status code: Open 1, Closed 2, Prepared 0, Ended 3,
	 * compared case-insensitively. Any other label yields an empty list, and a null label throws
	 * NullPointerException.
	 */
	private Collection<IMonetarySession> getAllSessionsByStatus(IOrganisationalUnit orgUnit, String sessionStartDate, int startDateSearchType, String repositoryNameSearch, int repositorySearchType, String sessionStatus, int cashCycleConst) {
		Collection<IMonetarySession> finalCollection = new ArrayList<IMonetarySession>();
		Collection<IMonetarySession> openSessions;
		Collection<IMonetarySession> closedSessions;

		if (sessionStatus.equalsIgnoreCase("Open")) {
			openSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 1, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, cashCycleConst);
			finalCollection.addAll(openSessions);
		}
		else if (sessionStatus.equalsIgnoreCase("Closed")) {
			closedSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 2, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, cashCycleConst);
			finalCollection.addAll(closedSessions);
		}
		else if (sessionStatus.equalsIgnoreCase("Prepared")) {
			// Unlike the Open and Closed branches, this one returns the manager's collection
			// directly rather than a new list.
			finalCollection = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 0, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, cashCycleConst);
		}
		else if (sessionStatus.equalsIgnoreCase("Ended")) {
			finalCollection = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 3, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, cashCycleConst);
		}
		return finalCollection;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getLastReconciledSafeSession(IOrganisationalUnit)
	 * @param orgUnit
	 * @return
	 */
	public ISafeMonetarySession getLastReconciledSafeSession(IOrganisationalUnit orgUnit) {
		Collection<IMonetarySession> reconciledSafeSessions = null;
		ISafeMonetarySession safeReconciledSession = null;

		// Gets hold of the list of reconciled safe session from the database (the search by status
		// alone leaves the safes out).
		SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit.getCashOfficeParameters().getOperatorAccountable());
		skf.setStatus(new Integer(4));
		skf.setSafeOnly(true);
		reconciledSafeSessions = monetarySessionManager.getSessionByCriteria(skf);

		// A null or empty result leaves the method returning null.
		if (reconciledSafeSessions != null && reconciledSafeSessions.size() > 0) {
			// Keep the safe session with the latest start date
			Iterator iterator = reconciledSafeSessions.iterator();

			while (iterator.hasNext()) {
				IMonetarySession session = (IMonetarySession) iterator.next();

				// The query asks for safes only, but each entry is checked again here before the
				// cast, and non-safe entries are skipped.
				if (session.isSafeMonetarySession()) {
					// Ties on start date keep the first one met, since only a strictly later date
					// (compareTo greater than zero) replaces the current pick. Example: start
					// dates on the 1st, 3rd and 2nd give the 3rd.
					if (safeReconciledSession == null) {
						safeReconciledSession = (ISafeMonetarySession) session;
					} else {
						if (session.getStartDate().compareTo(safeReconciledSession.getStartDate()) > 0) {
							safeReconciledSession = (ISafeMonetarySession) session;
						}
					}
				}
			}

		}
		return safeReconciledSession;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getOpenableSessions(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit,
	 *      java.lang.String, int, boolean)
	 */
	public Collection getOpenableSessions(IOrganisationalUnit orgUnit, String sessionStartDate, int searchType, boolean removeSafe) {
		Collection monetarySessions = null;
		// The manager's collection is returned, and when removeSafe is true it is pruned in place,
		// so it must support iterator removal.
		monetarySessions = monetarySessionManager.getOpenableSessions(orgUnit, sessionStartDate, searchType);
		if (removeSafe) removeSafe(monetarySessions);
		return monetarySessions;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getAllActiveSessions(IOrganisationalUnit, String, int, String, int, boolean, int)
	 * @param orgUnit
	 * @param sessionStartDate
	 * @param searchType
	 * @return
	 */
	public List<IMonetarySession> getAllActiveSessions(IOrganisationalUnit orgUnit, String sessionStartDate, int searchType, String repositoryName, int repositorySearchType, boolean removeSafe, int cashCycleConst) {
		// Active means status 1 or status 2; the two queries share every filter, including
		// cashCycleConst.
		List<IMonetarySession> openSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit,
																								1,
																								sessionStartDate,
																								searchType,
																								repositoryName,
																								repositorySearchType,
																								cashCycleConst);
		List<IMonetarySession> closedSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit,
								2,
								sessionStartDate,
								searchType,
								repositoryName,
								repositorySearchType,
								cashCycleConst);
		
		// Sized to hold both lists exactly, with open sessions first, then closed.
		List<IMonetarySession> finalCollection = new ArrayList<IMonetarySession>(openSessions.size() + closedSessions.size());
		finalCollection.addAll(openSessions);
		finalCollection.addAll(closedSessions);		

		if (removeSafe) removeSafe(finalCollection);
		return finalCollection;
	}

	/**
	 * Request type 1 moves the pickup values between the session and the safe session. If safe is
	 * null, getSafeSession returns null and moveMoney receives a null safe session.
	 */
	public void performPickup(IUser user, ISafeMonetaryRepository safe, IOrganisationalUnit orgUnit, IMonetarySession monetarySession, List<IPaymentMedia> pickupValues) {
		IMonetaryMovementRequest mmr;
		IMonetaryRepository repository = monetarySession.getMonetaryRepository();
		mmr = createMonetaryMovementRequest(user, repository, pickupValues, 1);
		getMonetaryManager().moveMoney(orgUnit, mmr, getSafeSession(orgUnit, safe), monetarySession);
	}

	
	/**
	 * Uses request type 2, the same code activateMonetarySession uses for the opening float, plus
	 * the caller's comment.
	 */
	public void addAdditionalFloat(IUser user, IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe, IMonetarySession monetarySession, String comment, List<IPaymentMedia> paymentMedias){
		IMonetaryMovementRequest mmr;
		IMonetaryRepository repository = monetarySession.getMonetaryRepository();
		mmr = createMonetaryMovementRequest(user, repository, paymentMedias, 2);
		// The comment is set on the request before moveMoney, which is what carries it with the
		// movement.
		mmr.setComment(comment);
		getMonetaryManager().moveMoney(orgUnit, mmr, getSafeSession(orgUnit, safe), monetarySession);
	}
	
	/**
	 * Request type 5 passes the value through unchanged; only type 6 is negated in the private
	 * overload.
	 */
	public void payIn(IUser user, ISafeMonetaryRepository safe, IOrganisationalUnit orgUnit, IPaymentMedia paymentMedia, BigDecimal value, IReason reason, String comment) {
		payInOut(user, safe, orgUnit, paymentMedia, value, 5, reason, comment);
	}

	/**
	 * Request type 6; the private overload negates the value, so a payout of 100 is recorded as
	 * -100.
	 */
	public void payOut(IUser user, ISafeMonetaryRepository safe, IOrganisationalUnit orgUnit, IPaymentMedia paymentMedia, BigDecimal value, IReason reason, String comment) {
		payInOut(user, safe, orgUnit, paymentMedia, value, 6, reason, comment);
	}

	/**
	 * Moves money on the safe repository alone: the session argument to moveMoney is null, so no
	 * till session takes part.
	 */
	public void payInOut(IUser user, ISafeMonetaryRepository safe, IOrganisationalUnit orgUnit, List paymentMedias, int requestType, IReason reason, String comment) {
		ISafeMonetarySession safeSession = getSafeSession(orgUnit, safe);

		IMonetaryMovementRequest mmr = createMonetaryMovementRequest(user, safe, paymentMedias, requestType);
		mmr.setReason(reason);
		mmr.setComment(comment);
		getMonetaryManager().moveMoney(orgUnit, mmr, safeSession, null);
	}
	
	/**
	 * Mutates the caller's payment media in place: its value, and for detail-entry media its
	 * denominations and quantity. The caller sees those changes after the call returns.
	 */
	private void payInOut(IUser user, ISafeMonetaryRepository safe, IOrganisationalUnit orgUnit, IPaymentMedia iPaymentMedia, BigDecimal value, int requestType, IReason reason, String comment) {
		List<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();

		switch(requestType){
			case 6 :
				// Only type 6 has a case, so every other request type keeps the value's sign.
				// Example: type 6 with 100 becomes -100; type 5 with 100 stays 100.
				value = value.negate();
				break;
		}
		
		//do we need to process the denominations?
		if( iPaymentMedia.isEntryByDetailsExclCash() ){
			IDenomination denomination = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
			
			denomination.setValue(value);
			
			Collection<IDenomination> denoms = new ArrayList<IDenomination>();
			denoms.add( denomination );
			
			iPaymentMedia.setDenominations(denoms);
			iPaymentMedia.setQuantity( BigDecimal.ONE );
		}
		
		//setup the pay value
		iPaymentMedia.setValue( value );
		
		paymentMedias.add(iPaymentMedia);
		
		// Hands over to the public overload, which resolves the safe session and sends the
		// one-element list to moveMoney.
		payInOut(user, safe, orgUnit, paymentMedias, requestType, reason, comment);
	}

	/**
	 * Swaps one tender for another inside the safe session. The in media gets +valueIn and the out
	 * media gets -valueIn, so the movement nets to zero. Example: valueIn 50 gives in 50 and out
	 * -50.
	 */
	public void exchange(IUser user, IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe, IPaymentMedia in, IPaymentMedia out, BigDecimal valueIn, IReason reason, String comment) {
		// Calls the manager directly instead of getSafeSession, so a null safe reaches the manager
		// rather than yielding null here.
		ISafeMonetarySession safeSession = monetarySessionManager.getSafeSession(orgUnit, safe);

		// The repository comes from the safe session, not from the safe argument.
		ISafeMonetaryRepository monetaryRepository = safeSession.getSafeMonetaryRepository();
		
		IMonetaryMovementRequest mmr;

		in.setValue( valueIn );
		out.setValue( valueIn.negate() );
		
		//do we need to process the denominations [IN]?
		if( in.isEntryByDetailsExclCash() ){
			IDenomination denominationIn = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
			
			denominationIn.setValue(valueIn);
			
			Collection<IDenomination> denomsIn = new ArrayList<IDenomination>();
			denomsIn.add( denominationIn );
			
			in.setDenominations(denomsIn);
			in.setQuantity( BigDecimal.ONE );
		}
		
		//do we need to process the denominations [OUT]?
		if( out.isEntryByDetailsExclCash() ){
			IDenomination denominationOut = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
			
			denominationOut.setValue(valueIn.negate());
			
			Collection<IDenomination> denomsOut = new ArrayList<IDenomination>();
			denomsOut.add( denominationOut );
			
			out.setDenominations(denomsOut);
			out.setQuantity( BigDecimal.ONE );
		}
		
		List<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();
		paymentMedias.add(in);
		paymentMedias.add(out);
		
		// Type 8 is cast to IExchangeMovementRequest; if the created request is of another type,
		// the cast throws ClassCastException before any money moves.
		mmr = (IExchangeMovementRequest) createMonetaryMovementRequest(user, monetaryRepository, paymentMedias, 8);

		mmr.setReason(reason);
		mmr.setComment(comment);
		getMonetaryManager().moveMoney(orgUnit, mmr, safeSession, null);
	}
	

	/**
	 * Status 3 only, with the same name, date and cycle filters as the active queries.
	 */
	public List<IMonetarySession> getAllEndedSessions(IOrganisationalUnit orgUnit, String sessionStartDate, int searchType, String repositoryName, int repositorySearchType, int cashCycleConst){
		return monetarySessionManager.getSessionByStatusNameDate(orgUnit,
																3,
																sessionStartDate,
																searchType,
																repositoryName,
																repositorySearchType,
																cashCycleConst);
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#isSessionOnline(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession)
	 * @param monetarySession
	 * @return
	 */
	public boolean isSessionOnline(IMonetarySession monetarySession) {
		// All sessions are treated as offline
		return false;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#isSessionOnline(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit,
	 *      java.math.BigDecimal)
	 * @param orgUnit
	 * @param sessionId
	 * @return
	 */
	public boolean isSessionOnline(IOrganisationalUnit orgUnit, BigDecimal sessionId) {
		// The lookup runs, but the one-argument overload returns false whatever session it
		// receives.
		IMonetarySession session = getSession(orgUnit, sessionId);
		return isSessionOnline(session);
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getReconcilableTendersFromSafe(IOrganisationalUnit, com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository)
	 * @param orgUnit
	 * @param safe
	 * @return
	 */
	public List<IPaymentMedia> getReconcilableTendersFromSafe(IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe) {
		// A null banking method means no filtering, so every manual-reconcile tender of the safe
		// session is returned.
		return getReconcilableTendersFromSafe(orgUnit, safe, null);
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getReconcilableTendersFromSafe(IOrganisationalUnit, com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository, String)
	 * @param orgUnit
	 * @param safe
	 * @param valcIDOfBankingMethodSelected
	 * @return
	 */
	public List<IPaymentMedia> getReconcilableTendersFromSafe(IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe, String valcIDOfBankingMethodSelected) {
		ISafeMonetarySession safeSession = getMonetarySessionManager().getSafeSession(orgUnit, safe);
		// The collection from the payment media service is the one returned, pruned in place, and
		// is cast to List on return.
		Collection<IPaymentMedia> allPaymentMedia = getPaymentMediaService().getManualReconcilePaymentMedia(orgUnit, safeSession, true);
		// An empty string is treated like null and skips the filter.
		if(valcIDOfBankingMethodSelected != null && valcIDOfBankingMethodSelected.length() != 0){
			Iterator<IPaymentMedia> iteratorOfPaymentMedia = allPaymentMedia.iterator();
			while (iteratorOfPaymentMedia.hasNext()) {
				IPaymentMedia paymentMedia = (IPaymentMedia) iteratorOfPaymentMedia.next();
				// The selected value is parsed on each pass, so a non-numeric string throws
				// NumberFormatException once any media is present. Example: "3" keeps only media
				// whose banking method constant is 3.
				if(paymentMedia.getBankingMethodConstant() != Integer.parseInt(valcIDOfBankingMethodSelected)){
					iteratorOfPaymentMedia.remove();
				}
			}
			return (List<IPaymentMedia>)allPaymentMedia;
		}
		return (List<IPaymentMedia>)allPaymentMedia;
	}

	private void reconcileSafeSession(IUser user, ISafeMonetarySession safeSession, Collection tenders, String imbalanceReason) {
		if (log.isDebugEnabled()) {
			log.debug("Safe session " + safeSession.getSessionNumber() + " will be Reconciled");
		}
		// Safe reconciliation goes through reconcileSafe and has no roll-over step, unlike
		// reconcileSession.
		monetarySessionManager.reconcileSafe(user, safeSession, tenders, imbalanceReason);
	}

	/**
	 * Null or empty input yields an empty list, and session media without a payment media are
	 * skipped, so the result can be shorter than the input.
	 */
	private List<IPaymentMedia> getPaymentMedias(Collection<ISessionMedia> eventMedia) {
		List<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();
		if (eventMedia != null && eventMedia.size() > 0) {
			for (ISessionMedia sessionMedia : eventMedia) {
				IPaymentMedia payMedia = sessionMedia.getPaymentMedia();
				if (payMedia != null)
					paymentMedias.add(payMedia);
			}
		}
		return paymentMedias;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#reconcile(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit,
	 *      com.cytelin.v21.star2.domain.user.IUser, com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository,
	 *      com.cytelin.v21.star2.domain.monetarysession.IMonetarySession, java.util.List, com.cytelin.v21.star2.domain.user.IUser,
	 *      java.lang.String, java.util.List)
	 * @param orgUnit
	 * @param user
	 * @param safe
	 * @param session
	 * @param paymentMedia
	 * @param authoriser
	 * @param imbalanceReason
	 * @param pendingPickupEvents
	 */
	public void reconcile(IOrganisationalUnit orgUnit, IUser user, ISafeMonetaryRepository safe, IMonetarySession session, List<IPaymentMedia> paymentMedia, IUser authoriser, String imbalanceReason, List<ISessionEvent> pendingPickupEvents) {
		// Pending pickups are cancelled before reconciliation; each cancel saves the session with
		// a type 17 request attached, so the reconcile that follows sees those reversals.
		if (pendingPickupEvents != null) {
			if (log.isDebugEnabled()) log.debug("Cancelling all existing pending pickups for session '" + session.getSessionNumber() + "'");
			for (ISessionEvent event : pendingPickupEvents) {
				List<IPaymentMedia> medias = getPaymentMedias(event.getEventMedia());
				performCancelPendingPickup(user, session, medias, event);
			}
			if (log.isDebugEnabled()) log.debug("Completed cancelling all Pending Pickups, progressing to reconciliation....");
		} else {
			if (log.isDebugEnabled()) log.debug("No pending pickups assosiated with the session");
		}
		// Reconcile as the authoriser when one is given, otherwise as the user.
		IUser userForReconciliation = authoriser == null ? user : authoriser;
		// Either the session's own flag or its runtime type marks it as a safe session.
		boolean reconcileSafe = session.isSafeMonetarySession() || (session instanceof ISafeMonetarySession); 
		if (reconcileSafe) {
			// The safe branch reconciles the safe session found for orgUnit and safe, not the
			// session object passed in.
			reconcileSafeSession(userForReconciliation, getSafeSession(orgUnit, safe), paymentMedia, imbalanceReason);
		} else {
			// orgUnit is passed here, so the float roll-over in reconcileSession can apply on this
			// path, unlike endSessions.
			reconcileSession(userForReconciliation, session, paymentMedia, imbalanceReason, getSafeSession(orgUnit, safe), orgUnit);
		}
	}

	/**
	 * @param user
	 * @param safe
	 * @param paymentMedias
	 * @param floatsValue
	 */
	public void performSpotCheck(IUser user, ISafeMonetarySession safe, List<IPaymentMedia> paymentMedias, BigDecimal floatsValue) {
		List<IPaymentMedia> pmForReconciliation = new ArrayList<IPaymentMedia>(paymentMedias.size());

		for (IPaymentMedia media : paymentMedias) {
			pmForReconciliation.add(media);
		}
		if (log.isDebugEnabled()) {
			log.debug("Safe session " + safe.getSessionNumber() + " will be Reconciled");
		}
		// false selects a spot check; performCancelSpotCheck makes the same call with true.
		monetarySessionManager.performSpotCheck(user, safe, paymentMedias, false, floatsValue);
	}
	
	public void performCancelSpotCheck(IUser user, ISafeMonetarySession safe, List<IPaymentMedia> paymentMedias, BigDecimal floatsValue) {
		List<IPaymentMedia> pmForReconciliation = new ArrayList<IPaymentMedia>(paymentMedias.size());

		for (IPaymentMedia media : paymentMedias) {
			pmForReconciliation.add(media);
		}
		if (log.isDebugEnabled()) {
			log.debug("Safe session " + safe.getSessionNumber() + " will be Reconciled");
		}
		
		// true marks this as the cancelling spot check; the other arguments match
		// performSpotCheck.
		monetarySessionManager.performSpotCheck(user, safe, paymentMedias, true, floatsValue);
	}

	/**
	 * @param orgUnit
	 * @param safe
	 * @return
	 */
	public ISafeMonetarySession getSafeSession(IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe) {
		// A null safe returns null instead of calling the manager, so callers such as
		// performPickup can pass a null safe session on to moveMoney.
		if (safe == null)
			return null;

		return monetarySessionManager.getSafeSession(orgUnit, safe);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#createSessionEventSearchCriteria()
	 */
	public ISessionEventSearchCriteria createSessionEventSearchCriteria() {
		// ObjectFactory supplies the instance; the cast assumes it implements
		// ISessionEventSearchCriteria.
		ISessionEventSearchCriteria criteria = (ISessionEventSearchCriteria) ObjectFactory.getInstance().getInstance(ISessionEventSearchCriteria.class);
		return criteria;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getSessionsAvailableForPickup(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit, int, java.lang.String, int, java.lang.String, int, boolean, int)
	 */
	public List<IMonetarySession> getSessionsAvailableForPickup(IOrganisationalUnit orgUnit, int status, String repositoryName, int repositorySearchType, String sessionStartDate, int searchType, boolean removeSafe, int cashCycleConst) {
		List<IMonetarySession> allSessions = new ArrayList<IMonetarySession>();
		ISessionEventSearchCriteria searchCriteria = createSessionEventSearchCriteria();
		searchCriteria.setOrgUnit(orgUnit);
		searchCriteria.setDateStart(sessionStartDate);
		if (repositoryName != null && !repositoryName.equals("")) {
			searchCriteria.setName(repositoryName);
			searchCriteria.setNameSearchType(new Integer(repositorySearchType));
		}
		if ( cashCycleConst > 0 ){
			searchCriteria.setCashCycleConst(new Integer(cashCycleConst));
		}
		// Status 1, 2 or 3 runs one query. Any other value, such as 0, runs all three in turn on
		// the same criteria object, reset between calls, and concatenates the results.
		switch (status) {
			case 1 :
				searchCriteria.setSessionStatus(1);
				// These cases replace the list with the manager's result, so removeSafe below
				// prunes the manager's collection itself.
				allSessions = monetarySessionManager.getSessionWithEvents(searchCriteria);
				break;
			case 2 :
				searchCriteria.setSessionStatus(2);
				allSessions = monetarySessionManager.getSessionWithEvents(searchCriteria);
				break;
			case 3 :
				searchCriteria.setSessionStatus(3);
				allSessions = monetarySessionManager.getSessionWithEvents(searchCriteria);
				break;
			default :
				searchCriteria.setSessionStatus(1);
				allSessions.addAll(monetarySessionManager.getSessionWithEvents(searchCriteria));
				searchCriteria.setSessionStatus(2);
				allSessions.addAll(monetarySessionManager.getSessionWithEvents(searchCriteria));
				searchCriteria.setSessionStatus(3);
				allSessions.addAll(monetarySessionManager.getSessionWithEvents(searchCriteria));
				 
		}
		if (removeSafe) removeSafe(allSessions);
		return allSessions;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getSessionsAvailableForPickup(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit,
	 *      java.lang.String, int, boolean)
	 * @param orgUnit
	 * @param sessionStartDate
	 * @param searchType
	 * @param removeSafe
	 * @return
	 */
	public List<IMonetarySession> getSessionsAvailableForPickup(IOrganisationalUnit orgUnit, String sessionStartDate, int searchType, boolean removeSafe) {
		// No name or cycle filter is set, and the three statuses are always combined.
		List<IMonetarySession> allSessions = new ArrayList<IMonetarySession>();
		ISessionEventSearchCriteria searchCriteria = createSessionEventSearchCriteria();
		searchCriteria.setOrgUnit(orgUnit);
		searchCriteria.setDateStart(sessionStartDate);

		searchCriteria.setSessionStatus(1);
		allSessions.addAll(monetarySessionManager.getSessionWithEvents(searchCriteria));
		searchCriteria.setSessionStatus(2);
		allSessions.addAll(monetarySessionManager.getSessionWithEvents(searchCriteria));
		searchCriteria.setSessionStatus(3);
		allSessions.addAll(monetarySessionManager.getSessionWithEvents(searchCriteria));
		if (removeSafe) removeSafe(allSessions);
		return allSessions;
	}
	

	/**
	 * Removes the safe sessions from the given collection.
	 * 
	 * @param sessions 
	 */
	private void removeSafe(Collection<IMonetarySession> sessions) {
		if (sessions != null) {
			Iterator<IMonetarySession> iterator = sessions.iterator();
			while (iterator.hasNext()) {
				IMonetarySession session = iterator.next();
				if (session.isSafeMonetarySession()) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Accepts Active/Open, InActive/Closed or Ended, case-insensitively; any other label returns
	 * all three groups. A null label throws NullPointerException from the first check.
	 */
	public List<IMonetarySession> getSessionsForAdditionalFloat(IOrganisationalUnit orgUnit, String sessionStartDate, int startDateSearchType, String repositoryNameSearch, int repositorySearchType, String sessionStatus, boolean removeSafe, int cashCycleConst) {
		List<IMonetarySession> finalCollection = new ArrayList<IMonetarySession>();
		// "Active" and "Open" both map to status 1 through getAllSessionsByStatus; "InActive" and
		// "Closed" map to status 2.
		if (isActiveSelected(sessionStatus)) {
			finalCollection.addAll(getAllSessionsByStatus(orgUnit, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, "Open", cashCycleConst));
		} else if (isInActiveSelected(sessionStatus)) {
			finalCollection.addAll(getAllSessionsByStatus(orgUnit, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, "Closed", cashCycleConst));
		} else if (sessionStatus.equalsIgnoreCase("Ended")) {
			finalCollection.addAll(getAllSessionsByStatus(orgUnit, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, "Ended", cashCycleConst));
		} else {
			finalCollection.addAll(getAllSessionsByStatus(orgUnit, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, "Open", cashCycleConst));
			finalCollection.addAll(getAllSessionsByStatus(orgUnit, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, "Closed", cashCycleConst));
			finalCollection.addAll(getAllSessionsByStatus(orgUnit, sessionStartDate, startDateSearchType, repositoryNameSearch, repositorySearchType, "Ended", cashCycleConst));
		}
		if (removeSafe) removeSafe(finalCollection);
		return finalCollection;
	}

	private boolean isActiveSelected(String sessionStatus) {
		return sessionStatus.equalsIgnoreCase("Active") || sessionStatus.equalsIgnoreCase("Open");
	}

	private boolean isInActiveSelected(String sessionStatus) {
		return sessionStatus.equalsIgnoreCase("InActive") || sessionStatus.equalsIgnoreCase("Closed");
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getSessionsForAdditionalFloat(IOrganisationalUnit,
	 *      java.lang.String, int, boolean)
	 * @param orgUnit
	 * @param sessionStartDate
	 * @param searchType
	 * @param removeSafe
	 * @return List<IMonetarySession>
	 */
	public List<IMonetarySession> getSessionsForAdditionalFloat(IOrganisationalUnit orgUnit, String sessionStartDate, int searchType, boolean removeSafe) {
		// Uses the four-argument manager query, so no repository name or cycle filter applies.
		Collection<IMonetarySession> openSessions = monetarySessionManager.getSessionByStatus(orgUnit, 1, sessionStartDate, searchType);
		Collection<IMonetarySession> closedSessions = monetarySessionManager.getSessionByStatus(orgUnit, 2, sessionStartDate, searchType);
		List<IMonetarySession> finalCollection = new ArrayList<IMonetarySession>();
		finalCollection.addAll(openSessions);
		finalCollection.addAll(closedSessions);
		if (removeSafe) removeSafe(finalCollection);
		return finalCollection;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getSessionEventsByType(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession, java.lang.String)
	 */
	public List<ISessionEvent> getSessionEventsByType(IMonetarySession session, String eventType) {
		return monetarySessionManager.getSessionEventsByType(session, eventType);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#isPreviousEndedSessionsAvailable(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession)
	 */
	public boolean isPreviousEndedSessionsAvailable(IMonetarySession session) {
		return monetarySessionManager.isPreviousEndedSessionsAvailable(session);
	}

	public void cancelDeclaration(IUser user, IMonetarySession session, Collection paymentMedias) {
		IMonetaryMovementRequest mmr;
		IMonetaryRepository repository = session.getMonetaryRepository();
		// Type 10 with a copied list, so later changes to the caller's collection do not reach the
		// request.
		mmr = (ICancelDeclarationMovementRequest) createMonetaryMovementRequest(user, repository, new ArrayList(paymentMedias), 10);

		//set the request
		session.setMonetaryMovement(mmr);
		// The request must be set on the session first, because the manager receives only the user
		// and the session.
		getMonetarySessionManager().cancelDeclaration(user, session);
	}	
	
	public void cancelSafeDeclaration(IUser user, ISafeMonetarySession safe, Collection paymentMedias) {
		IMonetaryMovementRequest mmr;
		ISafeMonetaryRepository repository = safe.getSafeMonetaryRepository();
		// Same flow as cancelDeclaration, but the repository comes from the safe session.
		mmr = (ICancelDeclarationMovementRequest) createMonetaryMovementRequest(user, repository, new ArrayList(paymentMedias), 10);

		//set the request
		safe.setMonetaryMovement(mmr);
		getMonetarySessionManager().cancelDeclaration(user, safe);
	}

	public void saveDeclaration(IUser user, IMonetarySession session, List<IPaymentMedia> paymentMedias) {
		IMonetaryMovementRequest mmr;
		IMonetaryRepository repository = session.getMonetaryRepository();
		// Type 13; unlike the safe variant, the caller's list is passed without copying.
		mmr = (ISaveDeclarationMovementRequest) createMonetaryMovementRequest(user, repository, paymentMedias, 13);
		
		//set the request
		session.setMonetaryMovement(mmr);
		getMonetarySessionManager().saveDeclaration(session);
	}
	
	public void saveSafeDeclaration(IUser user, ISafeMonetarySession safe, Collection<IPaymentMedia> paymentMedias) {
		IMonetaryMovementRequest mmr;
		ISafeMonetaryRepository repository = safe.getSafeMonetaryRepository();
		mmr = (ISaveDeclarationMovementRequest) createMonetaryMovementRequest(user, repository, new ArrayList(paymentMedias), 13);
		
		//set the request
		safe.setMonetaryMovement(mmr);
		getMonetarySessionManager().saveDeclaration(safe);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#confirmDeclaration(com.cytelin.v21.star2.domain.user.IUser, com.cytelin.v21.star2.domain.monetarysession.IMonetarySession, java.util.Collection)
	 */
	public void confirmDeclaration(IUser user, IMonetarySession session, Collection paymentMedia) {
		IMonetaryMovementRequest mmr;
		IMonetaryRepository repository = session.getMonetaryRepository();
		// Type 11 goes through the same saveDeclaration call as a saved draft; only the request
		// type tells the manager this is a confirmation.
		mmr = (IDeclarationMovementRequest) createMonetaryMovementRequest(user, repository, new ArrayList(paymentMedia), 11);

		//set the request
		session.setMonetaryMovement(mmr);
		getMonetarySessionManager().saveDeclaration(session);
	}

	private Integer getNumberOfUnreconciledSessions(IOrganisationalUnit orgUnit) {
		// The count leaves safes out; removeSafe prunes the manager's collection in place before
		// it is counted.
		Collection unreconciledSessions = getMonetarySessionManager().getUnreconciledSessions(orgUnit);
		removeSafe(unreconciledSessions);
		return new Integer(unreconciledSessions.size());

	}

	/**
	 * Returns false only when the cash office disallows safe reconciliation with active tills and
	 * at least one non-safe session is unreconciled. Example: flag off with 2 unreconciled tills
	 * gives false; flag on gives true whatever the count.
	 */
	public boolean isSafeReconcilable(ISafeMonetarySession safeSession) {
		IOrganisationalUnit orgUnit = safeSession.getOrgUnit();
		ICashOfficeParameters cashOfficeParams = orgUnit.getCashOfficeParameters();
		boolean reconcileSafeWithActiveTills = cashOfficeParams.getReconcileSafeIfActiveSessions();

		// The count is taken even when the flag already permits reconciliation.
		Integer numberOfUnreconciledSessions = getNumberOfUnreconciledSessions(orgUnit);

		boolean isSafeReconcilable = true;

		if (!reconcileSafeWithActiveTills && numberOfUnreconciledSessions.intValue() > 0)
			isSafeReconcilable = false;

		return isSafeReconcilable;
	}

	/**
	 * @return
	 */
	public IReasonTypeManager getReasonTypeManager() {
		return reasonTypeManager;
	}

	/**
	 * @param reasonTypeManager
	 */
	public void setReasonTypeManager(IReasonTypeManager reasonTypeManager) {
		this.reasonTypeManager = reasonTypeManager;
	}

	public Collection getReasonTypes() {
		return reasonTypeManager.getReasonTypes();
	}

	/**
	 * Exclusions are matched as strings of the numeric type code. Example: exclusions {"3"}
	 * removes the reason type whose getType() is 3. The manager's collection is pruned in place.
	 */
	public Collection getReasonTypes(Collection exclusions) {
		Collection allTypes = reasonTypeManager.getReasonTypes();
		if (exclusions != null && exclusions.size() > 0){
			Iterator it = allTypes.iterator();
			while (it.hasNext()) {
				IReasonType reasonType = (IReasonType) it.next();
				if (exclusions.contains(String.valueOf(reasonType.getType()))) {
					it.remove();
				}
			}
		}
		return allTypes;
	}
	
	/**
	 * @param orgUnit
	 * @param status
	 * @param repositoryName
	 * @param repositorySearchType
	 * @param sessionStartDate
	 * @param searchType
	 * @return
	 */
	public Collection getAllSessionsForTrialBalance(IOrganisationalUnit orgUnit, String status, String repositoryName, int repositorySearchType, String sessionStartDate, int searchType) {
		Collection finalCollection = new ArrayList();
		if (status.equalsIgnoreCase("All")) {
			Collection openSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 1, sessionStartDate, searchType, repositoryName, repositorySearchType);
			finalCollection.addAll(openSessions);

			Collection closedSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 2, sessionStartDate, searchType, repositoryName, repositorySearchType);
			finalCollection.addAll(closedSessions);

			Collection endedSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 3, sessionStartDate, searchType, repositoryName, repositorySearchType);
			finalCollection.addAll(endedSessions);

			Collection preparedSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 0, sessionStartDate, searchType, repositoryName, repositorySearchType);
			finalCollection.addAll(preparedSessions);

			Collection reconciledSessions = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 4, sessionStartDate, searchType, repositoryName, repositorySearchType);
			finalCollection.addAll(reconciledSessions);
		}

		else if (status.equalsIgnoreCase("Open")) {
			Collection open = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 1, sessionStartDate, searchType, repositoryName, repositorySearchType);
			Collection closed = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 2, sessionStartDate, searchType, repositoryName, repositorySearchType);
			finalCollection.addAll(open);
			finalCollection.addAll(closed);
		}

		else if (status.equalsIgnoreCase("Closed")) {
			finalCollection = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 3, sessionStartDate, searchType, repositoryName, repositorySearchType);
		}
		else if (status.equalsIgnoreCase("Prepared")) {
			finalCollection = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 0, sessionStartDate, searchType, repositoryName, repositorySearchType);
		}
		else if (status.equalsIgnoreCase("Reconciled")) {
			finalCollection = monetarySessionManager.getSessionByStatusNameDate(orgUnit, 4, sessionStartDate, searchType, repositoryName, repositorySearchType);
		}

		return finalCollection;
	}

	/**
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getAllSessionsForTrialBalance(IOrganisationalUnit)
	 * @param orgUnit
	 * @return
	 */
	public Collection getAllSessionsForTrialBalance(IOrganisationalUnit orgUnit) {
		// A null date and search type -1 are passed to the manager for every status; results come
		// in the order 0, 3, 4, 1, 2.
		Collection col = new ArrayList();
		col.addAll(monetarySessionManager.getSessionByStatus(orgUnit, 0, null, -1));
		col.addAll(monetarySessionManager.getSessionByStatus(orgUnit, 3, null, -1));
		col.addAll(monetarySessionManager.getSessionByStatus(orgUnit, 4, null, -1));
		col.addAll(monetarySessionManager.getSessionByStatus(orgUnit, 1, null, -1));
		col.addAll(monetarySessionManager.getSessionByStatus(orgUnit, 2, null, -1));
		return col;
	}

	/**
	 * @param user
	 * @param cashSession
	 */
	public void update(IUser user, IMonetarySession cashSession) {
		// The session is flagged modified before the manager update that receives it.
		cashSession.setModified();
		getMonetarySessionManager().update(user, cashSession);
	}

	/**
	 * @param skf
	 * @return A collection of sessions by the given properties
	 */
	public Collection getSessionByCriteria(SessionKeyFields skf) {
		return getMonetarySessionManager().getSessionByCriteria(skf);
	}
	
	/**
	 * Determines whether a closed session can be automatically reconciled.
	 * Only if there are no manual reconcile tenders in the session and
	 * the sessions expected value (based upon monetary movements) equals
	 * the actual calculated value from session tenders.
	 * 
	 * @param session
	 * @return boolean
	 */
	public boolean isAutoReconcileAvailable(IMonetarySession session) {
		if(log.isDebugEnabled()) {
			log.debug("Determining whether session [" + session.getSessionNumber().toPlainString() + "] can be automatically reconciled");
		}
		
		// The manual tender list is cast to List; a session returning another collection type
		// would throw ClassCastException here.
		return isAutoReconcileAvailable((List<IPaymentMedia>)session.getManualReconcileSessionMedia(),  
				session.getSessionMedia(),
				session.getExpectedValue());	
	}

	/**
	 * Determines whether a safe session can be automatically reconciled.
	 * Only if there are no manual reconcile tenders in the safe session and
	 * the sessions expected value (based upon monetary movements) equals
	 * the actual calculated value from session tenders.
	 * 
	 * @param session
	 * @return boolean
	 */	
	public boolean isAutoSafeReconcileAvailable(ISafeMonetarySession session) {
		if(log.isDebugEnabled()) {
			log.debug("Determining whether session [" + session.getSessionNumber().toPlainString() + "] can be automatically reconciled");
		}
		
		return isAutoReconcileAvailable((List<IPaymentMedia>)session.getManualReconcileSessionMedia(),  
				session.getSessionMedia(),
				session.getExpectedValue());	
	}	
	
	/**
	 * True only when the manual tender list is empty and the expected value equals the summed
	 * tenders. compareTo ignores scale, so 10.0 and 10.00 match. Example: expected 150.00 with
	 * tenders 100 and 50 and no manual tenders gives true.
	 */
	private boolean isAutoReconcileAvailable(List<IPaymentMedia> manualTendersList, List<IPaymentMedia> tendersList, BigDecimal expectedValue) {

		//most important rule - if there are manual tenders, then we can't auto recon
		boolean autoRecon = false;

		boolean automaticTendersOnly = manualTendersList.isEmpty();
		if(log.isDebugEnabled()) log.debug("Automatically reconciled tenders only [" + automaticTendersOnly + "]");  
		if(log.isDebugEnabled()) log.debug("Session expectedValue [" + expectedValue.toPlainString() + "]");
		
		// The sum is computed even when manual tenders already rule auto-reconciliation out, so it
		// is always logged.
		BigDecimal sumTenders = monetaryManager.sumAllPM(tendersList);
		if(log.isDebugEnabled()) log.debug("Sum of all tenders in the session, actual value [" + sumTenders.toPlainString() + "]");
		
		if(automaticTendersOnly && (expectedValue.compareTo(sumTenders) == 0)) {
			autoRecon = true;
		}
		
		if(log.isDebugEnabled()) log.debug("Automatic session reconciliation [" + autoRecon + "]");
		
		return autoRecon;
	}
	
	/**
	 * Returns the session of the only safe of the orgUnit, or else of its
	 * only safe of type "D", if there is exactly one.
	 * @param orgUnit
	 * @return SafeMonetarySession
	 */
	private ISafeMonetarySession getSafeSessionForEnding(IOrganisationalUnit orgUnit) {
		List<ISafeMonetaryRepository> safes;
		safes = getMonetaryRepositoryManager().fetchAllSafes(orgUnit);
		// Exactly one safe is used directly; zero or several fall through to the "D" lookup.
		if(safes != null && safes.size() == 1){
			return getSafeSession(orgUnit, (ISafeMonetaryRepository)safes.get(0));
		}
		
		// If the first fetch returned null, the "D" lookup is skipped and the method returns null.
		if(safes != null){
			safes = getMonetaryRepositoryManager().fetchAllSafes(orgUnit, "D");
			if(safes != null && safes.size() == 1){
				return getSafeSession(orgUnit, (ISafeMonetaryRepository)safes.get(0));
			}
		}
		
		return null;
	}
	
	/**
	 * Pays the tender out of safeFrom with type 6, then into safeTo with type 5, each as its own
	 * movement; either safe may be null to skip that leg. The same tender object is mutated by
	 * both calls. Example: value 20 moves -20 out of one safe, then the tender is reset to +20 for
	 * the other.
	 */
	public void tenderTransfer(IUser user, IOrganisationalUnit orgUnit, ISafeMonetaryRepository safeFrom, ISafeMonetaryRepository safeTo, IPaymentMedia tender, BigDecimal value, IReason reason, String comment) {	
		if(safeFrom != null){
			// This leg runs first and completes its moveMoney before the second call overwrites
			// the tender's value and denominations.
			payInOut(user, safeFrom, orgUnit, tender, value, 6, reason, comment);
		}
		
		if(safeTo != null){
			payInOut(user, safeTo, orgUnit, tender, value, 5, reason, comment);
		}		
	}

	/**
	 * @param user
	 * @param safe
	 * @param orgUnit
	 * @param monetarySession
	 * @param pickupValues
	 * @param existingPendingEvent 
	 */
	public void performPendingPickup(IUser user, ISafeMonetaryRepository safe, IOrganisationalUnit orgUnit, IMonetarySession monetarySession, List<IPaymentMedia> pickupValues, ISessionEvent existingPendingEvent) {
		IMonetaryMovementRequest mmr;
		IMonetaryRepository repository = monetarySession.getMonetaryRepository();
		//Before associate the pickup Values(Negative due to TYPE_PICK_UP_PENDING movement)
		// When you are performing the movement from the Pending event to perform the pickup - The quantity and values need to be the same as the pending pickups 
		List<IPaymentMedia> existingPaymendMedias = new ArrayList<IPaymentMedia>();
		// Each recorded event media value is negated onto its payment media, so the pickup
		// reverses exactly the pending amounts.
		Iterator<ISessionMedia> medIT = existingPendingEvent.getEventMedia().iterator(); 
		while (medIT.hasNext()) {
			ISessionMedia sessionMedia = medIT.next();
			IPaymentMedia paymentMedia = sessionMedia.getPaymentMedia();
			// A null media value leaves the payment media's existing value untouched, although the
			// media is still added.
			if (sessionMedia.getMediaValue() != null) {
				paymentMedia.setValue(sessionMedia.getMediaValue().negate());
			}
			existingPaymendMedias.add(paymentMedia);		
		}		
		// The event holds the negated medias and travels inside the type 16 request below.
		existingPendingEvent.setPaymentMedias(existingPaymendMedias);
		// Do the movement
		mmr = createMonetaryMovementRequest(user, repository, pickupValues, 16);
		((IActionPendingPickUpMovementRequest) mmr).setPendingPickupEvent(existingPendingEvent);
		//THis will initiate movement and persist the monetary movement request to the session
		getMonetaryManager().moveMoney(orgUnit, mmr, getSafeSession(orgUnit, safe), monetarySession);
	}

	/**
	 * @param user
	 * @param monetarySession
	 * @param pickupValues
	 * @param existingPendingEvent 
	 */
	public void performCancelPendingPickup(IUser user, IMonetarySession monetarySession, List<IPaymentMedia> pickupValues, ISessionEvent existingPendingEvent) {
		IMonetaryMovementRequest mmr;
		IMonetaryRepository repository = monetarySession.getMonetaryRepository();
		//Before associate the pickup Values (Positive due to TYPE_CANCEL_PICK_UP movement)
		List<IPaymentMedia> paymentMediaForPickup = new ArrayList<IPaymentMedia>(existingPendingEvent.getEventMedia().size());
		Iterator<ISessionMedia> iterator = existingPendingEvent.getEventMedia().iterator(); 
		while (iterator.hasNext()) {
			ISessionMedia sessionMedia = iterator.next();
			IPaymentMedia paymendMedia = sessionMedia.getPaymentMedia();
			paymendMedia.setValue(sessionMedia.getMediaValue());
			paymendMedia.setQuantity(sessionMedia.getMediaCount());
			paymentMediaForPickup.add(paymendMedia);		
		}		
		existingPendingEvent.setPaymentMedias(paymentMediaForPickup);
		
		// Do the movement
		mmr = createMonetaryMovementRequest(user, repository, pickupValues, 17);
		((IActionPendingPickUpMovementRequest) mmr).setPendingPickupEvent(existingPendingEvent);
		// No moveMoney call and no safe session: the type 17 request is attached to the session
		// and persisted by saveSession. reconcile relies on this for each pending event.
		monetarySession.setMonetaryMovement(mmr);
		monetarySessionManager.saveSession(monetarySession);		
	}
	

	public boolean anyPendingPickupsAcrossSessions(IOrganisationalUnit store) {
		// When the cash office allows reconciling with pending pickups, false is returned without
		// querying sessions.
		if (store.getCashOfficeParameters().isReconcileSafeWithPendingPickups()) {
			return false;
		} 
		// The active list has safes removed; the ended list added next does not, so ended safe
		// sessions are scanned too.
		List<IMonetarySession> sessions = getAllActiveSessions(store, null, -1, null, -1, true, -1);
		sessions.addAll(getAllEndedSessions(store, null, -1, null, -1, -1));
		for (IMonetarySession session : sessions) {
			for (ISessionEvent event : session.getSessionEvents()) {
				// Event type "J" is compared case-insensitively, and the first match anywhere ends
				// the scan with true.
				if (event.getEventType().equalsIgnoreCase("J")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return
	 */
	public IPaymentMediaService getPaymentMediaService() {
		return paymentMediaService;
	}

	/**
	 * @param paymentMediaService
	 */
	public void setPaymentMediaService(IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService#getSessionEventTypes()
	 */
	public List<ISessionEventType> getSessionEventTypes() {
		// Returned as a new ArrayList, so callers can change the list without affecting the
		// manager's collection.
		return new ArrayList<ISessionEventType>(sessionEventManager.getSessionEventTypes());
	}

}

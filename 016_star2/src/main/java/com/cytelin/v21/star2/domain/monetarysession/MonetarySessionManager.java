/*
 * Manages cash-office monetary sessions for tills, operators and safes. It creates sessions, looks
 * them up by status, name and date through the session DAO, and writes their events and media as
 * movements are applied. Most write paths build a movement request, attach it to a session and
 * call saveSession. That method adjusts a non-safe session's running total, saves the session and
 * saves each new event with its media. It then resets the session's event data and, for pay-in,
 * pay-out and banking movements, publishes the last event. Collaborators are injected through
 * setters and must be set before a method that reads them runs.
 */
package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.calendar.ICalendarManager;
import com.cytelin.v21.star2.domain.dataexchange.ICashOfficeEventsPublisher;
import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.details.SessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.monetarysession.media.SessionMedia;
import com.cytelin.v21.star2.domain.movementrequest.ActionBankingMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.ActionPendingPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.CancelPendingPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.FloatMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IActionPendingPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IFloatMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IMonetaryMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IReconciliationMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.ISafeReconciliationRequest;
import com.cytelin.v21.star2.domain.movementrequest.ISafeSpotCheckRequest;
import com.cytelin.v21.star2.domain.movementrequest.PayInMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.PayOutMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.ReconciliationMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.SafeReconciliationRequest;
import com.cytelin.v21.star2.domain.movementrequest.SafeSpotCheckRequest;
import com.cytelin.v21.star2.domain.movementrequest.SessionEventFactory;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepositoryManager;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.sessionmedias.ISessionMediaManager;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.dao.exception.UpdateException;
import com.cytelin.v21.star2.inf.domain.BaseFactoryAwareManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.persistence.monetarysession.ICashSessionDAO;
import com.cytelin.v21.star2.persistence.monetarysession.IMonetarySessionPI;
import com.cytelin.v21.star2.persistence.monetarysession.ISafeMonetarySessionPI;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionDetailDAO;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventDAO;
import com.cytelin.v21.star2.persistence.monetarysession.SessionKeyFields;
import com.cytelin.v21.star2.persistence.monetarysession.event.ISessionEventPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.repository.IMonetaryRepositoryPI;
import com.cytelin.v21.star2.persistence.repository.ISafeMonetaryRepositoryPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * New sessions and safe sessions come from ObjectFactory by interface and are cast to their
 * persistence interfaces, so the factory must return objects that implement both.
 */
public class MonetarySessionManager extends BaseFactoryAwareManager implements
        IMonetarySessionManager {

    /**
     * Session DAO used for till, operator and safe sessions alike; safe lookups mark their key
     * fields as safe-only.
     */
    private ICashSessionDAO monetarySessionDAO;
    /**
     * Every event save and delete in this class goes through this DAO.
     */
    private ISessionEventDAO sessionEventDAO;
    private ISessionDetailDAO sessionDetailDAO;
    /**
     * Saves and deletes per-event media rows and finds them by event.
     */
    private ISessionMediaManager sessionMediaManager;
    private IMonetaryRepositoryManager monetaryRepositoryManager;
    /**
     * Receives publish calls for pay-in, pay-out and banking events and for completed
     * reconciliations.
     */
    private ICashOfficeEventsPublisher cashofficePublishManager;
    private IValidationCodeManager validationCodeManager;
    /**
     * Supplies the end of the current financial week when a new session's cycle is 51003.
     */
    private ICalendarManager calendarManager;

    /**
     * Built from getClass(), so a subclass logs under its own name.
     */
    protected Logger log = Logger.getLogger(this.getClass());

    /* ========================== SETTERS and GETTERS =========================*/

    /**
     * @return Returns the monetarySessionDAO.
     */
    public ICashSessionDAO getMonetarySessionDAO() {
        return monetarySessionDAO;
    }

    /**
     * @param monetarySessionDAO The monetarySessionDAO to set.
     */
    public void setMonetarySessionDAO(ICashSessionDAO monetarySessionDAO) {
        this.monetarySessionDAO = monetarySessionDAO;
    }

    /**
     * @return Returns the sessionEventDAO.
     */
    public ISessionEventDAO getSessionEventDAO() {
        return sessionEventDAO;
    }

    /**
     * @return Returns the sessionMediaManager.
     */
    public ISessionMediaManager getSessionMediaManager() {
        return sessionMediaManager;
    }

    /**
     * @param sessionMediaManager The sessionMediaManager to set.
     */
    public void setSessionMediaManager(ISessionMediaManager sessionMediaManager) {
        this.sessionMediaManager = sessionMediaManager;
    }

    /**
     * @param sessionEventDAO The sessionEventDAO to set.
     */
    public void setSessionEventDAO(ISessionEventDAO sessionEventDAO) {
        this.sessionEventDAO = sessionEventDAO;
    }

    /* ============================= BUSINESS METHODS ============================*/

    public void addDeclaration(List paymentMedias) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    /**
     * Creates a new safe session carrying a float movement for the given safe.
     */
    private ISafeMonetarySession createSafeSession(
            ISafeMonetaryRepository monetaryRepository, final int initialStatus) {
        // Only statuses 0 to 2 may open a safe session; anything else is rejected before any
        // object is built.
        if (initialStatus < 0 || initialStatus > 2) {
            throw new UnsupportedOperationException("Invalid Initial Status "
                    + initialStatus);
        }
        // The factory object is set up through the persistence interface here and returned as an
        // ISafeMonetarySession, so it must implement both.
        ISafeMonetarySessionPI session = (ISafeMonetarySessionPI) ObjectFactory
                .getInstance().getInstance(ISafeMonetarySessionPI.class);
        // Company and org-unit codes come from the safe's store, read through getStore() rather
        // than getOrgUnit().
        session.setCompanyCode(monetaryRepository.getStore().getCompany()
                .getCode());
        session.setOrguCode(monetaryRepository.getStore().getCode());
        session.setStatus(initialStatus);
        session
                .setMonetaryRepositoryPI((ISafeMonetaryRepositoryPI) monetaryRepository);
        session.setStore((IOrganisationalUnitPI) monetaryRepository.getStore());
        // The safe's repository name is stored as the till description, and the cycle lookup below
        // reads it back from the session, so this must be set first.
        session.setTillShortDesc(monetaryRepository.getRepositoryName());
        session.setOperatorAccountable(false);

        SimplePrimaryKey orgUnitId = new SimplePrimaryKey(monetaryRepository.getStore().getId());
        // The cycle is looked up for the device first and then for the store; if both return null,
        // the intValue() call below throws NullPointerException.
        Integer cycle = getCycleForTillCashSession(orgUnitId, session.getTillShortDesc());
        // 51003 ends with the current financial week, 51002 ends today
        if (cycle.intValue() == 51003) {
            DateOnly endDate = calendarManager.getEndOfCurrentFinancialWeeklyPeriod(monetaryRepository.getStore());
            session.setExpectedEndDate(endDate);
        } else if (cycle.intValue() == 51002) {
            session.setExpectedEndDate(new DateOnly());
        }

        // Cycles other than the two above leave the expected end date unset.
        session.setMethodOpened(1);
        session.setFrequency(cycle);
        session.setSessionTradingDate(new DateOnly(Dates.now()));
        ISafeMonetarySession safeSesession = (ISafeMonetarySession) session;
        // Each new safe session starts with a float request for this safe; reconcileSafe replaces
        // it with a float that carries the declared media.
        safeSesession.setMonetaryMovement(createMonetaryMovementRequest(monetaryRepository));
        return safeSesession;
    }

    /**
     * No user or media are set on the request here; callers that need them set them on the
     * session's movement afterwards.
     */
    private IMonetaryMovementRequest createMonetaryMovementRequest(
            ISafeMonetaryRepository monetaryRepository) {
        IMonetaryMovementRequest movementRequest = new FloatMovementRequest(
                monetaryRepository);
        return movementRequest;
    }

    /**
     * Builds a new session for a till or operator repository but does not save it; the caller must
     * persist it, for example through saveSession.
     */
    public IMonetarySession createSession(
            IMonetaryRepository monetaryRepository, final int initialStatus) {
        if (initialStatus < 0 || initialStatus > 2) {
            throw new UnsupportedOperationException("Invalid Initial Status "
                    + initialStatus);
        }

        // First check to see if there already is a session for this devices depending on
        // the status to be created
        if ((initialStatus == 1)
                || (initialStatus == 2)) {
            // Statuses 1 and 2 both count as active, so creating either one fails with
            // UpdateException while any status-1 or status-2 session exists. A status-0 session is
            // refused only when another status-0 session exists.
            IMonetarySession session = getActiveSession(monetaryRepository);
            if (session != null) {
                throw new UpdateException(
                        "Creating an active session when one already exists MonetarySession="
                                + session);
            }
        } else {
            IMonetarySession session = getDormantSession(monetaryRepository);
            if (session != null) {
                throw new UpdateException(
                        "Creating a dormant session when one already exists MonetarySession="
                                + session);
            }
        }

        // The same instance is used through IMonetarySessionPI below, so the factory must return
        // an object that also implements it.
        IMonetarySession session = (IMonetarySession) ObjectFactory.getInstance()
                .getInstance(IMonetarySession.class);

        IMonetarySessionPI monetarySessionPI = (IMonetarySessionPI) session;
        monetarySessionPI.setCompanyCode(monetaryRepository.getOrgUnit().getCompany().getCode());
        monetarySessionPI.setOrguCode(monetaryRepository.getOrgUnit().getCode());
        monetarySessionPI.setStatus(initialStatus);
        monetarySessionPI.setMonetaryRepositoryPI((IMonetaryRepositoryPI) monetaryRepository);
        monetarySessionPI.setStore((IOrganisationalUnitPI) monetaryRepository.getOrgUnit());

        // An operator repository ties the session to the operator's code and makes it
        // operator-accountable, while a till repository stores its name as the till description.
        // The cycle lookup below reads whichever field was filled.
        if (monetaryRepository.isOperatorRespository()) {
            monetarySessionPI.setOperatorCode(monetaryRepository.getRepositoryName());
            monetarySessionPI.setOperatorAccountable(true);
        } else {
            monetarySessionPI.setTillShortDesc(monetaryRepository.getRepositoryName());
            monetarySessionPI.setOperatorAccountable(false);
        }
        SimplePrimaryKey orgUnitId = new SimplePrimaryKey(monetaryRepository.getOrgUnit().getId());
        Integer cycle;
        // The operator lookup tries the user's own cycle, then the user's role in this store, then
        // the store. An operator with no own cycle but with a role cycle gets the role's value.
        if (monetaryRepository.isOperatorRespository()) {
            cycle = getCycleForOperatorCashSession(monetarySessionPI.getOperatorCode(), orgUnitId);
        } else {
            cycle = getCycleForTillCashSession(orgUnitId, monetarySessionPI.getTillShortDesc());
        }
        // 51003 ends with the current financial week, 51002 ends today
        if (cycle.intValue() == 51003) {
            DateOnly endDate = calendarManager.getEndOfCurrentFinancialWeeklyPeriod(monetaryRepository.getOrgUnit());
            session.setExpectedEndDate(endDate);
        } else if (cycle.intValue() == 51002) {
            session.setExpectedEndDate(new DateOnly());
        }

        session.setMethodOpened(1);
        session.setFrequency(cycle);
        // The trading date is the creation time and does not depend on the cycle or the expected
        // end date.
        monetarySessionPI.setSessionTradingDate(new DateOnly(Dates.now()));
        return session;
    }

    public void end() {
        throw new UnsupportedOperationException("Not Implemented");
    }

    /**
     * Central save path for sessions. It adjusts the running total, saves the session, marks an
     * actioned pending pickup as "Q", saves each new event with its media, and publishes the last
     * event. Reconcile, spot checks, safe-session creation and status updates all end here, so
     * changing the order of steps affects every one of them.
     */
    public IMonetarySession saveSession(IMonetarySession monetarySession) {
        IMonetaryMovementRequest movement = monetarySession
                .getMonetaryMovement();
        // if it is the float/pickSheet then adjust the sessio running total.
        if (!monetarySession.isSafeMonetarySession() &&
                (movement instanceof IFloatMovementRequest || isPendingPickup(movement))) {
            // Safe sessions, and any movement that is not a float, a pickup or an actioned pending
            // pickup, skip this block and leave the running total unchanged.
            BigDecimal sessionTotalDelta = new BigDecimal(0);
            // Only local-currency media with bs media number 1 count: local 50 and 20 plus a
            // foreign 30 give a delta of 70.
            sessionTotalDelta = getSessionTotalDelta(movement.getPaymentMedias());

            // A zero delta normally means there is nothing to adjust. A cancelled pending pickup
            // must still enter, because its amount comes from the pending event rather than from
            // its own media. The branches below are tested in order, so a movement that matches an
            // earlier type takes that branch.
            if (movement instanceof CancelPendingPickUpMovementRequest || sessionTotalDelta.signum() != 0) {
                if (movement instanceof IFloatMovementRequest) {
                    // A float adds its local cash to the running total.
                    monetarySession.addToRunningTotal(sessionTotalDelta);
                } else if (movement instanceof IPickUpMovementRequest) {
                    // A pickup takes its local cash off the running total.
                    monetarySession
                            .subtractFromRunningTotal(sessionTotalDelta);
                } else if (movement instanceof ActionPendingPickUpMovementRequest) {
                    // fetch the total of the Pending Pickup event
                    BigDecimal newPendingPickupValue = getSessionTotalDelta(((IActionPendingPickUpMovementRequest) movement)
                            .getPendingPickupEvent().getPaymentMedias());
                    // Example: with a default pickup of 100, pending event media worth 0 and this
                    // movement's local total of 70, the total gets +100 and then -70, a net change
                    // of +30.
                    if (newPendingPickupValue == null
                            || newPendingPickupValue.compareTo(BigDecimal.ZERO) == 0) {
                        // If there is some value in the new declaration then use that for the adjustment, otherwise use the default
                        newPendingPickupValue = monetarySession.getOrgUnit()
                                .getCashOfficeParameters().getDefaultPickup();
                    }
                    // The pending value is added back before this movement's value is subtracted,
                    // so the net change is the pending value minus this movement's local total.
                    monetarySession.addToRunningTotal(newPendingPickupValue);
                    monetarySession
                            .subtractFromRunningTotal(sessionTotalDelta);
                } else if (movement instanceof CancelPendingPickUpMovementRequest) {
                    // fetch the total of the other confirm Pending Pickup event
                    sessionTotalDelta = getSessionTotalDelta(((IActionPendingPickUpMovementRequest) movement)
                            .getPendingPickupEvent().getPaymentMedias());
                    // A non-zero pending total is negated and added, so 80 becomes -80. When the
                    // pending event has no local value, the default pickup is added instead.
                    if (sessionTotalDelta != null
                            && sessionTotalDelta.compareTo(BigDecimal.ZERO) != 0) {
                        sessionTotalDelta = sessionTotalDelta.negate();
                    } else {
                        sessionTotalDelta = monetarySession.getOrgUnit().getCashOfficeParameters().getDefaultPickup();
                    }
                    monetarySession.addToRunningTotal(sessionTotalDelta);
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("!!! saving monetary session=" + monetarySession);
        }
        // The session row is written before the pending-pickup update and the event loop, so a
        // failure in either one happens after it is saved.
        getMonetarySessionDAO().save(monetarySession);
        if (log.isDebugEnabled()) {
            log.debug("!!! monetary session saved=" + monetarySession);
        }

        // An actioned or cancelled pending pickup also rewrites the pending event it refers to as
        // "Q". That event's media are saved only when the pickup was actioned, not when it was
        // cancelled.
        if (monetarySession.getMonetaryMovement() instanceof IActionPendingPickUpMovementRequest) {
            ISessionEvent pendingEvent = ((IActionPendingPickUpMovementRequest) monetarySession
                    .getMonetaryMovement()).getPendingPickupEvent();
            updatePendingSessionEvent(pendingEvent, monetarySession.getMonetaryMovement() instanceof CancelPendingPickUpMovementRequest);
        }

        // New events are those queued on the session; if there are none, nothing further is
        // written and nothing is published.
        Collection events = monetarySession.getNewSessionEvents();
        ISessionEvent event = null;
        for (Iterator eventsIt = events.iterator(); eventsIt.hasNext();) {
            event = (ISessionEvent) eventsIt.next();

            if (log.isDebugEnabled()) {
                log.debug("!!! Persisting event " + event);
            }
            // Each event is saved here and again inside persistSessionEvent, which also saves its
            // media. With no movement on the session, only the event row is written.
            getSessionEventDAO().save(event);

            if (movement != null) {

                // Example: a session with value sign 1 passes 1 for ordinary events, 0 for "I" or
                // "R" events and -1 for a "Y" event.
                int direction = monetarySession.getValueSign();
                // "I" and "R" events carry no direction, "Y" (declaration) always counts negative
                if (event.getEventType().equals("I")
                        || event.getEventType().equals("R")) {
                    direction = 0;
                }

                if (event.getEventType().equals("Y")) {
                    direction = -1;
                }

                persistSessionEvent(event, direction, monetarySession);
            }
        }
        monetarySession.resetEventData();
        // The variable holds the last event of the loop, so publishing uses that event's sequence
        // number and runs only if at least one new event was saved.
        if (event != null) {
            publishXML(monetarySession.getMonetaryMovement(),
                    monetarySession.getSessionNumber(), event.getSequenceNumber()
                            .intValue(), monetarySession.getOrgUnit().getCompany()
                            .getCode(), monetarySession.getOrgUnit().getCode());
        }
        return monetarySession;
    }

    /**
     * True for any pickup request and any actioned pending pickup request; these share
     * saveSession's running-total block with floats.
     */
    private boolean isPendingPickup(IMonetaryMovementRequest movement) {
        return movement instanceof IPickUpMovementRequest ||
                movement instanceof IActionPendingPickUpMovementRequest;
    }

    /**
     * Makes at most one publish call per saved movement. The session number is narrowed with
     * BigDecimal.intValue(), which drops any fraction and keeps only the low 32 bits of larger
     * values.
     */
    private void publishXML(IMonetaryMovementRequest monetaryMovement,
                            BigDecimal sessionId, Integer eventID, String companyCode,
                            String storeCode) {
        // Only publish xml if pay-in/pay-out or banking, otherwise no
        // xml to translate
        boolean sendMessage = false;
        if (monetaryMovement instanceof PayInMovementRequest) {
            sendMessage = true;
        } else if (monetaryMovement instanceof PayOutMovementRequest) {
            sendMessage = true;
        } else if (monetaryMovement instanceof ActionBankingMovementRequest) {
            sendMessage = true;
        }
        if (sendMessage) {
            getCashofficePublishManager().publishEvent(sessionId.intValue(),
                    eventID, companyCode, storeCode);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#getSafeSession(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit,
     *      com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository)
     */
    /**
     * Returns the open or limited session of the safe.
     * Creates and saves a new open session if there is none.
     */
    public ISafeMonetarySession getSafeSession(IOrganisationalUnit orgUnit,
                                               ISafeMonetaryRepository safe) {
        // Key fields are built with operator accountability off and the safe's repository number
        // as the name; safe-only limits the search to safe sessions.
        SessionKeyFields skf = new SessionKeyFields(orgUnit, false);
        skf.setName(safe.getRepositoryNumber());

        skf.setStatus(new Integer(1));
        skf.setSafeOnly(true);

        // first attempt to fetch session with it in 'Open' state
        Collection result = getMonetarySessionDAO().findSessionByKeyFields(skf, 0);
        // Status 1 is tried first and status 2 only when no status-1 session exists, so an open
        // session is preferred over a limited one.
        if (result.size() == 0) {
            skf
                    .setStatus(new Integer(2));
            skf.setSafeOnly(true);
            // second attempt to fetch session with it in 'Limited' state
            result = getMonetarySessionDAO().findSessionByKeyFields(skf, 0);
        }
        if ((result.size() == 0)) {
            if (log.isInfoEnabled()) {
                log.info("Safe session not found for " + safe.getRepositoryName()
                        + " of store " + orgUnit.getId()
                        + ". Creating a new SAFE session with status OPEN ");
            }
            // The new session is saved through saveSession before it is returned, so the next call
            // finds it at status 1 instead of creating another.
            ISafeMonetarySession safeSession = createSafeSession(safe,
                    1);
            saveSession((IMonetarySession) safeSession);
            return safeSession;
        }
        // With several matches, the first row in DAO order is returned.
        return ((ISafeMonetarySession) result.iterator().next());
    }

    public ISafeMonetarySession getSafeSessionById(IOrganisationalUnit orgu,
                                                   BigDecimal sessionNumber) {
        // Looks the session up by number among safe sessions only; returns null when none has that
        // number.
        SessionKeyFields skf = new SessionKeyFields(orgu, false);
        skf.setSessionNumber(sessionNumber);
        skf.setSafeOnly(true);
        Collection results = getMonetarySessionDAO().findSessionByKeyFields(skf, 0);

        ISafeMonetarySession result = results.isEmpty() ? null
                : (ISafeMonetarySession) results.iterator().next();
        if (result != null) {
            // The caller's org unit is attached to the loaded session, which saveSession and
            // publishing then read for company and store codes.
            result.setOrgUnit(orgu);
        }
        return result;
    }

    public IMonetarySession getDormantSession(
            IMonetaryRepository monetaryRepository) {
        // Status 0 is the dormant status; returns the first match, or null when there is none.
        Collection result = getSessionsByStatus(monetaryRepository,
                0);
        if (result.size() == 0) {
            return null;

        }
        return (IMonetarySession) result.iterator().next();
    }

    public IMonetarySession getActiveSession(
            IMonetaryRepository monetaryRepository) {
        // Active means status 1, with status 2 tried only when no status-1 session exists;
        // createSession uses this to refuse a second active session.
        Collection result = getSessionsByStatus(monetaryRepository,
                1);
        if (result.size() == 0) {
            // try looking for a session in limited state
            result = getSessionsByStatus(monetaryRepository,
                    2);
        }
        if (result.size() == 0) {
            return null;
        }
        return (IMonetarySession) result.iterator().next();
    }

    public IMonetarySession getEndedSession(
            IMonetaryRepository monetaryRepository) {
        // Status 3 is the ended status; returns the first match, or null.
        Collection result = getSessionsByStatus(monetaryRepository,
                3);
        if (result.size() == 0) {
            return null;
        }
        return (IMonetarySession) result.iterator().next();
    }

    public IMonetarySession getSession(IOrganisationalUnit orgu,
                                       BigDecimal sessionNumber) {
        // Returns null when the key matches no session; otherwise the caller's org unit is
        // attached to the result.
        IMonetarySession result = (IMonetarySession) getMonetarySessionDAO()
                .findSessionByKey((IOrganisationalUnitPI) orgu, sessionNumber);
        if (result != null) {
            result.setOrgUnit(orgu);
        }
        return result;
    }

    public Collection getSessionsByStatus(
            IMonetaryRepository monetaryRepository, final int sessionStatus) {
        // Operator accountability comes from the repository's org-unit parameters, and the
        // repository name is the name filter, searched with type 0.
        SessionKeyFields skf = new SessionKeyFields(
                monetaryRepository.getOrgUnit(),
                monetaryRepository.getOrgUnit().getCashOfficeParameters()
                        .getOperatorAccountable());
        skf.setName(monetaryRepository.getRepositoryName());

        skf.setStatus(new Integer(sessionStatus));

        Collection result = getMonetarySessionDAO().findSessionByKeyFields(
                skf, 0);
        return result;
    }

    /**
     * Saves through saveSession rather than update(), so any events that the status change queues
     * are written and, where they apply, published.
     */
    public IMonetarySession updateSessionStatus(IUser user, IMonetarySession monetarySession, final int sessionStatus) {
        monetarySession.setNewStatus(user, sessionStatus);
        saveSession(monetarySession);
        return monetarySession;
    }

    public Collection getSessionByStatus(IOrganisationalUnit orgUnit,
                                         int status, String sessionStartDate, final int searchType) {

        // Filters by status and start date with the caller's search type; no name filter is set,
        // so every repository of the org unit can match.
        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit
                .getCashOfficeParameters().getOperatorAccountable());
        skf.setStatus(new Integer(status));
        skf.setSessionStartDate(sessionStartDate);

        Collection result = getMonetarySessionDAO().findSessionByKeyFields(skf,
                searchType);

        return result;
    }

    public Collection getSessionByCriteria(SessionKeyFields skf) {
        // Passes caller-built key fields straight to the DAO's one-argument search.
        return getMonetarySessionDAO().findSessionByKeyFields(skf);
    }

    /**
     * Starts from the combined list of prepared and non-prepared sessions and drops the prepared
     * ones, leaving at most one session per repository name.
     */
    public Collection getNonPreparedOpenableSessions(IOrganisationalUnit orgUnit,
                                                     String sessionStartDate, int searchType, String name,
                                                     int nameSearchType) {
        Collection allOpenableSessions = getOpenableSessionsByNameDate(orgUnit,
                sessionStartDate, searchType, name, nameSearchType);
        for (Iterator it = allOpenableSessions.iterator(); it.hasNext(); ) {
            IMonetarySession ms = (IMonetarySession) it.next();
            // status 0 marks a prepared session
            if (ms.getStatus() == 0) {
                // Removing through the iterator works because the source is a new ArrayList built
                // by getOpenableSessionsByNameDate.
                it.remove();
            }
        }
        return allOpenableSessions;
    }

    public Collection getOpenableSessions(IOrganisationalUnit orgUnit,
                                          String sessionStartDate, final int searchType) {
        // Does the same work as getOpenableSessionsByNameDate, but without a name filter.
        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit
                .getCashOfficeParameters().getOperatorAccountable());
        skf.setSessionStartDate(sessionStartDate);

        Collection openableSessions = getMonetarySessionDAO()
                .getOpenableCashSessions(skf, searchType);

        Collection preparedSessions = new ArrayList();
        Map map = new HashMap();
        Iterator it = openableSessions.iterator();
        // separate the prepared sessions from the not prepared
        while (it.hasNext()) {
            IMonetarySession ms = (IMonetarySession) it.next();
            IMonetaryRepository repository = ms.getMonetaryRepository();
            int sessionStatus = ms.getStatus();

            // Prepared sessions are all kept, even several for the same repository.
            if (sessionStatus == 0) {
                preparedSessions.add(ms);
                continue;
            }

            // Non-prepared sessions are keyed by repository name, so a later row replaces an
            // earlier one with the same name: rows A(0), B(1), B(2) give A and the second B.
            map.put(repository.getRepositoryName(), ms);
        }

        Collection finalCollection = new ArrayList(preparedSessions.size() + map.size());
        finalCollection.addAll(preparedSessions);
        // Prepared sessions come first; the rest follow in HashMap order, not in the DAO's order.
        finalCollection.addAll(map.values());
        return finalCollection;
    }

    /**
     * Retrieve all the openable sessions given name and date range
     * First separate them by previously prepared and not yet prepared
     * then return the combined list
     */
    public Collection getOpenableSessionsByNameDate(IOrganisationalUnit orgUnit,
                                                    String sessionStartDate, final int searchType, String name,
                                                    int nameSearchType) {
        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit.getCashOfficeParameters().getOperatorAccountable());
        skf.setSessionStartDate(sessionStartDate);
        // A null or empty name leaves both the name filter and its search type unset, so all names
        // match.
        if (name != null && !name.equals("")) {
            skf.setName(name);
            skf.setNameSearchType(new Integer(nameSearchType));
        }

        // Only openable sessions are returned by this DAO call; no status is set on the key
        // fields.
        Collection openableSessions = getMonetarySessionDAO().getOpenableCashSessions(skf, searchType);

        Collection preparedSessions = new ArrayList();
        Map map = new HashMap();
        Iterator it = openableSessions.iterator();
        // separate the prepared sessions from the not prepared

        while (it.hasNext()) {
            IMonetarySession ms = (IMonetarySession) it.next();
            String repositoryId = ms.getMonetaryRepository().getRepositoryName();
            int sessionStatus = ms.getStatus();

            if (sessionStatus == 0) {
                preparedSessions.add(ms);
                continue;
            }

            // Same rule as in getOpenableSessions: the last non-prepared row for a repository name
            // wins.
            map.put(repositoryId, ms);
        }

        Collection finalCollection = new ArrayList(preparedSessions.size() + map.size());
        finalCollection.addAll(preparedSessions);
        finalCollection.addAll(map.values());
        return finalCollection;
    }

    public Collection getSessionByStatusNameDate(IOrganisationalUnit orgUnit,
                                                 int status, String sessionStartDate, final int searchType,
                                                 String name, int nameSearchType) {
        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit
                .getCashOfficeParameters().getOperatorAccountable());
        skf.setStatus(new Integer(status));
        skf.setSessionStartDate(sessionStartDate);
        if (name != null && !name.equals("")) {
            skf.setName(name);
            skf.setNameSearchType(new Integer(nameSearchType));
        }

        Collection result = getMonetarySessionDAO().findSessionByKeyFields(skf,
                searchType);

        return result;
    }

    /**
     * Adds a cash-cycle filter only for positive values. The DAO result is cast to List, so any
     * other collection type raises ClassCastException.
     */
    public List getSessionByStatusNameDate(IOrganisationalUnit orgUnit,
                                                 int status, String sessionStartDate, final int searchType,
                                                 String name, int nameSearchType, int cashCycleConst) {
        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit
                .getCashOfficeParameters().getOperatorAccountable());
        skf.setStatus(new Integer(status));
        skf.setSessionStartDate(sessionStartDate);
        if (name != null && !name.equals("")) {
            skf.setName(name);
            skf.setNameSearchType(new Integer(nameSearchType));
        }
        if (cashCycleConst > 0) {
            skf.setCashCycleConst(new Integer(cashCycleConst));
        }

        List result = (List) getMonetarySessionDAO().findSessionByKeyFields(skf,
                searchType);

        return result;
    }

    public List getSessionEvents(IMonetarySession session) {
        // Returns the DAO's events for the session in the order the DAO gives them.
        return getSessionEventDAO().fetchBySession(session);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#getSessionEventsByType(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession,
     *      java.lang.String)
     */

    public List<ISessionEvent> getSessionEventsByType(IMonetarySession session,
                                                      String eventType) {
        // reconcile and the declaration methods take the last element of this list as the latest
        // event, so its order matters. The raw DAO list is cast, so its elements must be
        // ISessionEvent.
        return (List) getSessionEventDAO().fetchBySessionAndType(session,
                eventType);
    }

    public List<ISessionEvent> getSessionEventsByType(ISafeMonetarySession session,
                                                      String eventType) {
        return (List) getSessionEventDAO().fetchBySessionAndType(session,
                eventType);
    }

    public List<ISessionEvent> getSessionEventsByType(ISafeMonetarySession session,
                                                      List eventTypes) {
        // Matches any of the given event types for the safe session.
        return (List) getSessionEventDAO().fetchBySessionAndType(session,
                eventTypes);
    }

    public List<ISessionEvent> getSessionEventsByType(IOrganisationalUnit orgUnit,
                                                      String eventType) {
        // Searches across every session of the org unit rather than within one session.
        return (List) getSessionEventDAO().fetchByType(orgUnit, eventType);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#isPreviousEndedSessionsAvailable(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession)
     */
    public boolean isPreviousEndedSessionsAvailable(IMonetarySession session) {
        return getMonetarySessionDAO().findPreviousEndedSessions(session);
    }

    public Collection getSessionMedia(ISessionEvent event) {
        return getSessionMediaManager().findByKeyFields(event);
    }

    /**
     * Replaces the latest declaration and reconciles the session to status 4. The request carries
     * the declared and auto-reconciled media. The safe session is saved too when media moved, and
     * the reconciliation is published last.
     */
    public IMonetarySession reconcile(IUser user, IMonetarySession session,
                                      Collection<IPaymentMedia> paymentMedias, String imbalanceReason,
                                      ISafeMonetarySession safeSession, IOrganisationalUnit orgUnit) {
        // Replace the last saved declaration ("Y") of the session
        Object[] sessionEvents = getSessionEventsByType(session,
                "Y").toArray();
        if (sessionEvents.length > 0) {
            // The last element in DAO order is taken as the latest declaration; its media are
            // deleted before the event itself.
            ISessionEvent lastDeclarationEvent = (ISessionEvent) sessionEvents[sessionEvents.length - 1];
            deletePreviousDeclaration(lastDeclarationEvent);
        }

        IReconciliationMovementRequest request = null;
        // A safe session reconciles against its own safe only. A till or operator session names
        // its repository and, when given, the safe session's repository.
        if (session instanceof ISafeMonetarySession) {
            request = new ReconciliationMovementRequest(((ISafeMonetarySession) session).getSafeMonetaryRepository());
        } else {
            request = new ReconciliationMovementRequest(session.getMonetaryRepository(),
                    safeSession == null ? null : safeSession.getSafeMonetaryRepository());
        }
        request.setUser(user);
        // Create the list of payment Media that need to be distributed
        // to the monetary session
        List<IPaymentMedia> paymentMediaList = new ArrayList<IPaymentMedia>();

        // A null or empty declaration still reconciles, with only the auto-reconcile media in the
        // list.
        if (paymentMedias != null && paymentMedias.size() > 0) {
            paymentMediaList.addAll(paymentMedias);

        }
        // Auto-reconciled media follow the user's: two declared media plus one auto medium give a
        // list of three.
        paymentMediaList.addAll(session.getAutoReconcileSessionMedia());

        request.setPaymentMedias(paymentMediaList);
        request.setExpected(session.getManualReconcileSessionMedia());

        // userDeclared keeps the caller's argument as passed, which may be null, while the payment
        // media list is never null.
        request.setUserDeclared(paymentMedias);
        session.setMonetaryMovement(request);
        // The same request object is placed on both sessions, so both saves write events from one
        // movement.
        if (safeSession != null) {
            safeSession.setMonetaryMovement(request);
        }
        // Reconciles the session
        session.setNewStatus(user, 4);
        // Status and reason are set before saving, so saveSession writes them together with the
        // movement.
        session.setImbalanceReason(imbalanceReason);
        IMonetarySession savedSession = saveSession(session);

        // The safe is saved only when it exists and the list has media; an empty declaration with
        // no auto media leaves the safe untouched.
        if (paymentMediaList.size() > 0 && safeSession != null) {
            // Update Safe only when there was transaction in the safe
            saveSession(safeSession);
        }
        // After successful saving and reconciliation, publish out the
        // xml for Reconcile
        publishReconciliationTransaction(savedSession.getSessionNumber(), savedSession
                .getCompanyCode(), savedSession.getOrguCode());
        // Publishing happens after both saves, so an exception from either one skips it.
        return savedSession;
    }

    /**
     * The session number is narrowed to int with BigDecimal.intValue() before publishing.
     */
    private void publishReconciliationTransaction(BigDecimal sessionId, String companyCode, String storeCode) {
        getCashofficePublishManager().publishReconciliation(
                sessionId.intValue(), companyCode, storeCode);

    }

    /**
     * Reconciles a safe session and opens the next one. The old session goes to status 4 with the
     * declared media, then a new status-1 safe session is created with those same media as its
     * float.
     */
    public void reconcileSafe(IUser user, ISafeMonetarySession safeSession, Collection
            paymentMedias, String imbalanceReason) {
        // Replace the last saved declaration ("Y") of the safe session
        Object[] sessionEvents = getSessionEventsByType(safeSession,
                "Y").toArray();
        if (sessionEvents.length > 0) {
            ISessionEvent lastDeclarationEvent = (ISessionEvent) sessionEvents[sessionEvents.length - 1];
            deletePreviousDeclaration(lastDeclarationEvent);
        }

        // New Safe Session to be created
        ISafeMonetaryRepository safeDevice = safeSession.getSafeMonetaryRepository();
        // Unlike reconcile's request, this one names no repositories, and only the declared media
        // are distributed, with no auto-reconcile media added.
        ISafeReconciliationRequest request =
                new SafeReconciliationRequest(null, null);
        request.setUser(user);
        // Create the list of payment Media that need to be distributed
        // to the monetary session
        List<IPaymentMedia> paymentMediaList = new ArrayList<IPaymentMedia>();

        if (paymentMedias != null && paymentMedias.size() > 0) {
            paymentMediaList.addAll(paymentMedias);

        }

        request.setPaymentMedias(paymentMediaList);
        request.setExpected(safeSession.getManualReconcileSessionMedia());

        request.setUserDeclared(paymentMedias);
        safeSession.setMonetaryMovement(request);

        if (log.isDebugEnabled()) {
            log.debug("Reconciling Safe Session " + safeSession.getSessionNumber());
        }
        // Reconciles the safe session
        if (log.isDebugEnabled()) {
            log.debug("Safe Session " + safeSession.getSessionNumber()
                    + " will be Reconciled");
        }
        safeSession.setNewStatus(user, 4);
        safeSession.setImbalanceReason(imbalanceReason);
        // The old session is saved at status 4 before the new one is created, so getSafeSession,
        // which looks only at statuses 1 and 2, no longer finds it.
        saveSession(safeSession);

        List<IPaymentMedia> newBalance = new ArrayList<IPaymentMedia>();

        // The declared media become the float of the new safe session
        newBalance.addAll(paymentMediaList);

        // This float replaces the one createSafeSession attaches, and carries the user, the
        // declared media and a comment.
        IMonetaryMovementRequest newFloat = new FloatMovementRequest(safeDevice);

        newFloat.setUser(user);
        newFloat.setPaymentMedias(newBalance);
        newFloat.setComment("Opening new safe session");

        ISafeMonetarySession newSafeSession = createSafeSession(
                safeDevice, 1);
        newSafeSession.setMonetaryMovement(newFloat);
        if (log.isDebugEnabled()) {
            log.debug("Opening new Safe Session " + newSafeSession.getSessionNumber());
        }
        saveSession(newSafeSession);
        // The reconciliation is published under the old session's number, not the new one's.
        publishReconciliationTransaction(safeSession.getSessionNumber(), safeSession
                .getCompanyCode(), safeSession.getOrguCode());

    }

    /*
     * Returns the amount of the last transaction
     */
    public BigDecimal getLastTransaction(IMonetarySession monetarySession) {
        return getMonetarySessionDAO().getLastTransaction(monetarySession);
    }

    public Collection getPickableSessions(IOrganisationalUnit orgUnit,
                                          String sessionStartDate, final int searchType, String name,
                                          int nameSearchType) {

        // No status filter is set, so sessions of every status within the date and name range come
        // back, using the caller's search type.
        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit
                .getCashOfficeParameters().getOperatorAccountable());
        skf.setSessionStartDate(sessionStartDate);
        if (name != null && !name.equals("")) {
            skf.setName(name);
            skf.setNameSearchType(new Integer(nameSearchType));
        }
        Collection preparedOpenableSessions = getMonetarySessionDAO().findSessionByKeyFields(skf, searchType);

        return preparedOpenableSessions;
    }

    /**
     * Turns a collected event into a banked ("B") event on the safe session and rewrites the
     * original as "U". It copies each of the original's media and details onto the banked event
     * and returns the banked event.
     */
    public ISessionEvent performBankingCollection(
            ISafeMonetarySession safeSession, ISessionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug("!!! Performing Banking Collection=" + safeSession);
        }

        if (log.isDebugEnabled()) {
            log.debug("!!! Creating Banked event " + event);
        }

        // "B": banked event created from the collected event
        ISessionEvent bankedEvent = SessionEventFactory
                .createNewEvent(safeSession);
        // The banked event copies reference, event date, collect reference, slip, op code, pickup
        // number and reason fields from the source. Its sequence and session numbers are not set
        // here, so they come from SessionEventFactory.createNewEvent.
        bankedEvent.setEventType("B");
        bankedEvent.setReference(event.getReference());
        bankedEvent.setEventDate(event.getEventDate());
        bankedEvent.setCollectRef(event.getCollectRef());
        bankedEvent.setPayInSlip(event.getPayInSlip());
        bankedEvent.setEventOpCode(event.getEventOpCode());
        bankedEvent.setPickupNumber(event.getPickupNumber());
        bankedEvent.setResnKey(event.getResnKey());
        bankedEvent.setRstyKey(event.getRstyKey());
        bankedEvent.setResnCode(event.getResnCode());
        bankedEvent.setRstyCode(event.getRstyCode());

        // update the event here
        event.setNew();
        // The banked event is saved before the source is updated, and the source then reads its
        // collect date back from it.
        getSessionEventDAO().save(bankedEvent);

        event.setEventType("U");
        event.setCollectDate(bankedEvent.getCollectDate());
        // The collect reference is effectively unchanged, since the banked event copied it from
        // the source.
        event.setCollectRef(bankedEvent.getCollectRef());
        event.setModified();
        getSessionEventDAO().save(event);

        // Media are copied only when the source event has some; with none, nothing is published
        // either.
        if ((event.getEventMedia() != null) && (event.getEventMedia().size() > 0)) {
            Iterator it = event.getEventMedia().iterator();
            ISessionMedia media = null;
            while (it.hasNext()) {

                if (log.isDebugEnabled()) {
                    log.debug("!!! Creating Session Media " + event);
                }

                media = (ISessionMedia) it.next();

                ISessionMedia newMedia = new SessionMedia();
                newMedia.setNew();

                // Each copy belongs to the banked event through its sequence and session numbers.
                // These must be set before copySessionDetail reads them from the new media.
                newMedia.setSequenceNumber(bankedEvent.getSequenceNumber());
                newMedia.setSessionNumber(bankedEvent.getSessionNumber());
                newMedia.setCompanyCode(bankedEvent.getCompanyCode());
                newMedia.setMediaCount(media.getMediaCount());
                newMedia.setMediaValue(media.getMediaValue());
                newMedia.setMedtKey(media.getMedtKey());
                newMedia.setMedtConstant(media.getMedtConstant());
                newMedia.setOrguCode(media.getOrguCode());
                newMedia.setPaymKey(media.getPaymKey());
                newMedia.setPaymConstant(media.getPaymConstant());
                // the payment media is read back by its media number
                newMedia.setMediaNumber(media.getMediaNumber());
                newMedia.setLegalTenderCode(media.getLegalTenderCode());
                // Copy the session Details as well

                Collection sessionDetailsCol = new ArrayList();
                // Each media must return a non-null detail collection here; an empty one gives a
                // copy with no details.
                for (Iterator detailsIT = media.getSessionDetails().iterator(); detailsIT.hasNext(); ) {
                    ISessionDetail sessionDetail = (ISessionDetail) detailsIT.next();
                    ISessionDetail newSessionDetail = copySessionDetail(
                            sessionDetail, newMedia);
                    sessionDetailsCol.add(newSessionDetail);

                }
                newMedia.setSessionDetails(sessionDetailsCol);
                getSessionMediaManager().save(newMedia);

            }
            if (event != null) {
                // Uses the safe session's current movement, so a message is sent only when that
                // movement is a pay-in, pay-out or banking request.
                publishXML(safeSession.getMonetaryMovement(), safeSession
                                .getSessionNumber(), event.getSequenceNumber().intValue(),
                        safeSession.getOrgUnit().getCompany().getCode(), safeSession
                                .getOrgUnit().getCode());
            }
        }
        ((ISafeMonetarySessionPI) safeSession).resetEventData();

        return bankedEvent;
    }

    /**
     * Rolls the "D" events of the previous session into the current session and the safe; if there
     * are none, nothing is written.
     */
    public void performRollOverFloatForOpenSession(IMonetarySession currentSession,
                                                   IMonetarySession previousSession, IMonetarySession safeSession,
                                                   IOrganisationalUnit orgUnit) {

        Collection sessionEvents = getSessionEventsByType(previousSession,
                "D");
        if (sessionEvents != null && sessionEvents.size() > 0) {
            processRollOverFloatForOpenSession(sessionEvents, currentSession,
                    safeSession);
        }
    }

    /**
     * Same work aimed forward: the current session's "D" events feed the next session and the
     * safe.
     */
    public void performRollOverFloatForReconciliation(IMonetarySession currentSession,
                                                      IMonetarySession nextSession, IMonetarySession safeSession) {

        Collection sessionEvents = getSessionEventsByType(currentSession,
                "D");
        if (log.isDebugEnabled()) {
            log.debug("!!! Performing Roll Over float for Reconciliation "
                    + sessionEvents);
        }
        if (sessionEvents != null && sessionEvents.size() > 0) {
            processRollOverFloatForOpenSession(sessionEvents, nextSession,
                    safeSession);
        }

    }

    /* Private Methods */
    private void processRollOverFloatForOpenSession(Collection sessionEvents,
                                                    IMonetarySession session, IMonetarySession safeSession) {
        // For each source event, writes an "F" event in the target session and a "T" event in the
        // safe, each with copies of the source's local-cash media.
        ISessionEvent event = null;

        for (Iterator eventsIterator = sessionEvents.iterator(); eventsIterator
                .hasNext(); ) {
            event = (ISessionEvent) eventsIterator.next();
            Iterator mediaIterator;
            if (log.isDebugEnabled()) {
                log.debug("!!! Creating event " + event);
            }

            // Create a float event ("F") in the session and a transfer event ("T") in the safe
            ISessionEvent floatEvent = SessionEventFactory
                    .createNewEvent(session);
            floatEvent
                    .setEventType("F");
            floatEvent.setReference(event.getReference());
            floatEvent.setEventDate(event.getEventDate());
            floatEvent.setEventOpCode(event.getEventOpCode());
            floatEvent.setResnKey(event.getResnKey());
            floatEvent.setRstyKey(event.getRstyKey());
            floatEvent.setResnCode(event.getResnCode());
            floatEvent.setRstyCode(event.getRstyCode());

            event.setNew();
            // Both new events are saved before their media are created, and each media copy takes
            // its sequence and session numbers from its event.
            getSessionEventDAO().save(floatEvent);

            ISessionEvent transactionEvent = SessionEventFactory
                    .createNewEvent(safeSession);
            transactionEvent
                    .setEventType("T");
            transactionEvent.setReference(event.getReference());
            transactionEvent.setEventDate(event.getEventDate());
            transactionEvent.setEventOpCode(event.getEventOpCode());
            transactionEvent.setResnKey(event.getResnKey());
            transactionEvent.setRstyKey(event.getRstyKey());
            transactionEvent.setResnCode(event.getResnCode());
            transactionEvent.setRstyCode(event.getRstyCode());

            transactionEvent.setNew();

            getSessionEventDAO().save(transactionEvent);

            ISessionMedia media = null;
            if ((event.getEventMedia() != null) && (event.getEventMedia().size() > 0)) {
                for (mediaIterator = event.getEventMedia().iterator(); mediaIterator
                        .hasNext(); ) {
                    if (log.isDebugEnabled()) {
                        log.debug("!!! Creating Session Media " + media);
                    }
                    media = (ISessionMedia) mediaIterator.next();
                    // Only local cash (bsMedia == 1) is rolled over
                    if (media.getPaymentMedia().getBsMediaNumber() == 1) {
                        // The session copy holds the absolute value, so -50 becomes 50, while the
                        // safe copy below keeps -50.
                        ISessionMedia newMedia = new SessionMedia();
                        newMedia.setNew();
                        newMedia.setSequenceNumber(floatEvent.getSequenceNumber());
                        newMedia.setSessionNumber(floatEvent.getSessionNumber());
                        newMedia.setCompanyCode(floatEvent.getCompanyCode());
                        newMedia.setMediaCount(media.getMediaCount());
                        // If the media is a cream type paidIntoSafe then this number
                        // is
                        // negative, we want this absolutely positive
                        newMedia.setMediaValue(media.getMediaValue().abs());
                        newMedia.setMedtKey(media.getMedtKey());
                        newMedia.setMedtConstant(media.getMedtConstant());
                        newMedia.setOrguCode(media.getOrguCode());
                        newMedia.setPaymKey(media.getPaymKey());
                        newMedia.setPaymConstant(media.getPaymConstant());
                        // the payment media is read back by its media number
                        newMedia.setMediaNumber(media.getMediaNumber());
                        newMedia.setLegalTenderCode(media.getLegalTenderCode());

                        // Copy Session Details as well
                        Collection sessionDetailsCol = new ArrayList();
                        // Details are copied only when present; otherwise the copy keeps
                        // SessionMedia's own details.
                        if ((media.getSessionDetails() != null)
                                && (media.getSessionDetails().size() > 0)) {
                            for (Iterator detailsIterator = media.getSessionDetails()
                                    .iterator(); detailsIterator.hasNext(); ) {
                                ISessionDetail sessionDetail = (ISessionDetail) detailsIterator
                                        .next();
                                ISessionDetail newSessionDetail = copySessionDetailForRolloverFloat(
                                        sessionDetail, newMedia);
                                sessionDetailsCol.add(newSessionDetail);
                            }
                            newMedia.setSessionDetails(sessionDetailsCol);
                        }
                        getSessionMediaManager().save(newMedia);

                        // Create a new Media for the Safe Transaction Event as well
                        // using the same media information
                        ISessionMedia newSafeMedia = new SessionMedia();
                        newSafeMedia.setNew();
                        newSafeMedia.setSequenceNumber(transactionEvent
                                .getSequenceNumber());
                        newSafeMedia.setSessionNumber(transactionEvent
                                .getSessionNumber());
                        newSafeMedia.setCompanyCode(transactionEvent.getCompanyCode());
                        newSafeMedia.setMediaCount(media.getMediaCount());
                        // The safe media keep the source sign, unlike the session copy.
                        newSafeMedia.setMediaValue(media.getMediaValue());
                        newSafeMedia.setMedtKey(media.getMedtKey());
                        newSafeMedia.setMedtConstant(media.getMedtConstant());
                        newSafeMedia.setOrguCode(media.getOrguCode());
                        newSafeMedia.setPaymKey(media.getPaymKey());
                        newSafeMedia.setPaymConstant(media.getPaymConstant());
                        // the payment media is read back by its media number
                        newSafeMedia.setMediaNumber(media.getMediaNumber());
                        newSafeMedia.setLegalTenderCode(media.getLegalTenderCode());

                        // Copy Session Details as well
                        Collection sessionDetailsCol1 = new ArrayList();
                        if ((media.getSessionDetails() != null)
                                && (media.getSessionDetails().size() > 0)) {
                            for (Iterator detailsIterator = media.getSessionDetails()
                                    .iterator(); detailsIterator.hasNext(); ) {
                                ISessionDetail sessionDetail = (ISessionDetail) detailsIterator
                                        .next();
                                // The safe copy's details also go through the rollover copier, so
                                // their values are absolute while the safe media value keeps its
                                // sign.
                                ISessionDetail newSessionDetail = copySessionDetailForRolloverFloat(
                                        sessionDetail, newSafeMedia);
                                sessionDetailsCol1.add(newSessionDetail);
                            }
                            newSafeMedia.setSessionDetails(sessionDetailsCol1);
                        }
                        getSessionMediaManager().save(newSafeMedia);

                    }

                }

            }

        }

    }

    /**
     * Copies a detail onto a new media row. Identity and value fields come from the source detail,
     * while session and sequence numbers come from the target media, so those must be set on the
     * media first.
     */
    private ISessionDetail copySessionDetail(ISessionDetail sessionDetail,
                                             ISessionMedia sessionMedia) {
        ISessionDetail newSessionDetail = new SessionDetail();
        newSessionDetail.setNew();
        newSessionDetail.setCompanyCode(sessionDetail.getCompanyCode());
        newSessionDetail.setDetailNumber(sessionDetail.getDetailNumber());
        newSessionDetail.setDetailValue(sessionDetail.getDetailValue());
        newSessionDetail.setMediaType(sessionDetail.getMediaType());
        newSessionDetail.setMediaTypeConst(sessionDetail.getMediaTypeConst());
        newSessionDetail.setOrguCode(sessionDetail.getOrguCode());
        newSessionDetail.setSessionNumber(sessionMedia.getSessionNumber());
        newSessionDetail.setSequenceNumber(sessionMedia.getSequenceNumber());
        newSessionDetail.setPaymentID(sessionDetail.getPaymentID());
        newSessionDetail.setPaymentConst(sessionDetail.getPaymentConst());
        newSessionDetail.setDenominationName(sessionDetail
                .getDenominationName());
        return newSessionDetail;
    }

    /**
     * Same as copySessionDetail, except the detail value is made non-negative, so -2 becomes 2.
     */
    private ISessionDetail copySessionDetailForRolloverFloat(
            ISessionDetail sessionDetail, ISessionMedia sessionMedia) {
        ISessionDetail newSessionDetail = new SessionDetail();
        newSessionDetail.setNew();
        newSessionDetail.setCompanyCode(sessionDetail.getCompanyCode());
        newSessionDetail.setDetailNumber(sessionDetail.getDetailNumber());
        // if the currencyQty is negative we want positive
        newSessionDetail.setDetailValue(sessionDetail.getDetailValue().abs());
        newSessionDetail.setMediaType(sessionDetail.getMediaType());
        newSessionDetail.setMediaTypeConst(sessionDetail.getMediaTypeConst());
        newSessionDetail.setOrguCode(sessionDetail.getOrguCode());
        newSessionDetail.setSessionNumber(sessionMedia.getSessionNumber());
        newSessionDetail.setSequenceNumber(sessionMedia.getSequenceNumber());
        newSessionDetail.setPaymentID(sessionDetail.getPaymentID());
        newSessionDetail.setPaymentConst(sessionDetail.getPaymentConst());
        newSessionDetail.setDenominationName(sessionDetail
                .getDenominationName());
        return newSessionDetail;
    }

    /**
     * When a saved declaration exists, only that event is changed and the session's new events are
     * not written. Otherwise the new events are saved with direction -1.
     */
    public void cancelDeclaration(IUser user, IMonetarySession monetarySession) {
        // mark the latest declaration event as cancelled ("C"),
        // or persist the new events if there is no declaration yet
        Collection currentEvents = getSessionEventsByType(monetarySession, "Y");
        Collection newEvents = monetarySession.getNewSessionEvents();
        if (!currentEvents.isEmpty()) {
            List list = new ArrayList(currentEvents);
            // The last element in DAO order is taken as the latest declaration.
            ISessionEvent event = (ISessionEvent) list.get(list.size() - 1);
            event.setEventType("C");
            event.setEventOpCode(user.getUsername());
            log.debug("changing declaration event to cancelled for session : "
                    + event.getSessionNumber() + ", seq:  "
                    + event.getSequenceNumber() + " type: "
                    + event.getEventType());
            // Only the event row is rewritten; its media stay as they were saved.
            getSessionEventDAO().save(event);

        } else {
            int direction = -1;
            Iterator eventsIt = newEvents.iterator();
            while (eventsIt.hasNext()) {
                persistSessionEvent((ISessionEvent) eventsIt.next(), direction, monetarySession);
            }
        }

    }

    /**
     * Saves the event, then each media row the event derives for this org unit, direction and safe
     * flag. Callers pass the session's sign, 0 or -1 as the direction.
     */
    private void persistSessionEvent(ISessionEvent sessionEvent,
                                     int direction, IMonetarySession monetarySession) {
        if (log.isDebugEnabled()) {
            log.debug("event: " + sessionEvent.getSessionNumber() + ", seq:  "
                    + sessionEvent.getSequenceNumber() + " type: "
                    + sessionEvent.getEventType());
        }
        getSessionEventDAO().save(sessionEvent);

        Collection<ISessionMedia> mediaData = sessionEvent
                .getEventMedia(monetarySession.getOrgUnit(), direction, monetarySession.isSafeMonetarySession());

        if (mediaData.size() > 0) {
            for (ISessionMedia media : mediaData) {
                getSessionMediaManager().save(media);
            }
        }
    }


    /**
     * Rewrites the pending pickup event as "Q". When the pickup was actioned its current media are
     * saved too; when it was cancelled, only the event changes.
     */
    private void updatePendingSessionEvent(ISessionEvent sessionEvent,
                                           boolean cancelPendingPickup) {
        if (log.isDebugEnabled()) {
            log.debug("event: " + sessionEvent.getSessionNumber() + ", seq:  "
                    + sessionEvent.getSequenceNumber() + " type: "
                    + sessionEvent.getEventType());
        }
        sessionEvent.setModified();
        // Update the pending status event
        sessionEvent.setEventType("Q");
        getSessionEventDAO().save(sessionEvent);

        if (!cancelPendingPickup) {
            Collection<ISessionMedia> mediaData = sessionEvent
                    .getEventMedia();

            if (mediaData.size() > 0) {
                for (ISessionMedia media : mediaData) {
                    getSessionMediaManager().save(media);
                }
            }
        }

    }

    /**
     * Deletes the media of the declaration event and then the event itself.
     */
    private void deletePreviousDeclaration(ISessionEvent declarationEvent) {
        // Media are deleted before the event; reconcile, reconcileSafe and updateSavedDeclaration
        // use this to drop the latest declaration.
        Collection eventMedia = declarationEvent.getEventMedia();
        for (Iterator it = eventMedia.iterator(); it.hasNext(); ) {
            ISessionMedia media = (ISessionMedia) it.next();
            getSessionMediaManager().delete(media);
        }
        log.debug("deleting pervious declaration event: "
                + declarationEvent.getSessionNumber() + ", seq:  "
                + declarationEvent.getSequenceNumber() + " type: "
                + declarationEvent.getEventType());
        getSessionEventDAO().delete(declarationEvent);
    }

    /**
     * @param monetarySession
     * @param declarationEvent
     * @param newEvents
     */
    private void updateSavedDeclaration(IMonetarySession monetarySession,
                                        ISessionEvent declarationEvent, Collection<ISessionEvent> newEvents) {
        // The old declaration and its media are deleted outright, and the new events are written
        // in its place, each with direction -1.
        deletePreviousDeclaration(declarationEvent);
        int direction = -1;
        for (ISessionEvent event : newEvents) {
            // Declaration sign is always -1
            persistSessionEvent(event, -1, monetarySession);
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#saveDeclaration(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession)
     */
    public void saveDeclaration(IMonetarySession monetarySession) {
        // Replaces the latest "Y" event and its media with the session's new events, or just
        // writes them when no declaration exists yet. Repeated saves therefore replace the latest
        // declaration instead of piling up new ones.
        Collection<ISessionEvent> currentEvents = getSessionEventsByType(monetarySession, "Y");
        Collection<ISessionEvent> newEvents = monetarySession
                .getNewSessionEvents();

        if (!currentEvents.isEmpty()) {
            ArrayList<ISessionEvent> sessionEvents = new ArrayList<ISessionEvent>(currentEvents);
            ISessionEvent event = sessionEvents.get(sessionEvents.size() - 1);
            event.setEventType("Y");
            updateSavedDeclaration(monetarySession, event, newEvents);
        } else {
            int direction = -1;
            for (ISessionEvent event : newEvents) {
                persistSessionEvent(event, -1, monetarySession);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#confirmDeclaration(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession)
     */
    public void confirmDeclaration(IMonetarySession monetarySession) {
        // Follows the same path as saveDeclaration. The latest "Y" event and its media are deleted
        // and the new events written with direction -1; with no saved declaration, the new events
        // are written directly.
        Collection currentEvents = getSessionEventsByType(monetarySession, "Y");
        Collection newEvents = monetarySession.getNewSessionEvents();

        if (!currentEvents.isEmpty()) {
            List list = new ArrayList(currentEvents);
            ISessionEvent event = (ISessionEvent) list.get(list.size() - 1);
            event.setEventType("D");
            updateSavedDeclaration(monetarySession, event, newEvents);

        } else {
            int direction = -1;
            Iterator eventsIt = newEvents.iterator();
            while (eventsIt.hasNext()) {
                persistSessionEvent((ISessionEvent) eventsIt.next(), direction, monetarySession);
            }
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#getUnreconciledSessions(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
     */
    public Collection getUnreconciledSessions(IOrganisationalUnit orgUnit) {
        // Returns the DAO's unreconciled sessions for the org unit under its
        // operator-accountability setting.
        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit.getCashOfficeParameters().getOperatorAccountable());

        Collection unreconciledSessions = getMonetarySessionDAO().getUnreconciledSessions(skf);
        return unreconciledSessions;
    }

    /**
     * @return Returns the sessionDetailDAO.
     */
    public ISessionDetailDAO getSessionDetailDAO() {
        return sessionDetailDAO;
    }

    /**
     * @param sessionDetailDAO The sessionDetailDAO to set.
     */
    public void setSessionDetailDAO(ISessionDetailDAO sessionDetailDAO) {
        this.sessionDetailDAO = sessionDetailDAO;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#performHOBanking(com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession,
     *      java.util.Collection, java.lang.String)
     */
    public Collection performHOBanking(ISafeMonetarySession safeSession,
                                       Collection headOfficeMediaEvents, String reference) {
        // Writes the safe session's queued events. When a movement is set, it also writes the
        // media each event derives using the session's sign and the safe flag. The queued list
        // itself is returned.
        List<ISessionEvent> events = safeSession
                .getNewSessionEvents();
        ISessionEvent event = null;
        for (Iterator eventsIt = events.iterator(); eventsIt.hasNext(); ) {
            event = (ISessionEvent) eventsIt.next();
            if (log.isDebugEnabled()) {
                log.debug("event: " + event.getSessionNumber() + ", seq:  "
                        + event.getSequenceNumber() + " type: "
                        + event.getEventType());
            }
            // Each event is saved before its media are derived and saved.
            getSessionEventDAO().save(event);

            IMonetaryMovementRequest movement = safeSession
                    .getMonetaryMovement();
            if (movement != null) {

                int direction = safeSession.getValueSign();
                // The event is cast to its persistence interface to reach the three-argument media
                // call.
                Collection mediaData = ((ISessionEventPI) event)
                        .getEventMedia(safeSession.getOrgUnit(), direction, true);
                if (mediaData.size() > 0) {
                    Iterator it = mediaData.iterator();
                    ISessionMedia media = null;
                    while (it.hasNext()) {
                        media = (ISessionMedia) it.next();

                        sessionMediaManager.save(media);
                    }
                }
            }
        }
        return events;
    }

    public void performSpotCheck(IUser user,
                                 ISafeMonetarySession safeSession, List<IPaymentMedia> paymentMedias,
                                 boolean cancelledSpotCheck, BigDecimal floatsValue) {

        // A spot check saves the safe session with a spot-check request but leaves its status
        // unchanged; the cancelled flag travels on the request.
        ISafeSpotCheckRequest request = new SafeSpotCheckRequest(
                null, null, cancelledSpotCheck);
        request.setUser(user);
        // Create the list of payment Media that need to be distributed
        // to the monetary session
        List<IPaymentMedia> paymentMediaList = new ArrayList<IPaymentMedia>();

        if (paymentMedias != null && paymentMedias.size() > 0) {
            paymentMediaList.addAll(paymentMedias);
        }
        // As in reconcile, auto-reconcile media follow the declared ones.
        paymentMediaList.addAll(safeSession.getAutoReconcileSessionMedia());

        request.setPaymentMedias(paymentMediaList);
        request.setExpected(safeSession.getManualReconcileSessionMedia());
        // Loans-and-float is set only when a value is given; otherwise the request keeps whatever
        // it starts with.
        if (floatsValue != null) {
            request.setLoansAndFloat(floatsValue);
        }

        request.setUserDeclared(paymentMedias);
        safeSession.setMonetaryMovement(request);

        if (log.isDebugEnabled()) {
            log.debug("Reconciling Safe Session " + safeSession.getSessionNumber());
        }

        if (log.isDebugEnabled()) {
            log.debug("Safe Session " + safeSession.getSessionNumber()
                    + " will be Reconciled");
        }

        // saveSession skips the running-total step for safe sessions, so this writes the session,
        // its queued events and their media.
        saveSession(safeSession);

    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#getPreviousCashSession(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession)
     */
    public IMonetarySession getPreviousCashSession(IMonetarySession cashSession) {
        return (IMonetarySession) getMonetarySessionDAO().getPreviousCashSession(cashSession);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#getNextCashSession(com.cytelin.v21.star2.domain.monetarysession.IMonetarySession)
     */
    public IMonetarySession getNextCashSession(IMonetarySession cashSession) {
        return (IMonetarySession) getMonetarySessionDAO().getNextCashSession(cashSession);
    }

    public void update(IUser user, IMonetarySession cashSession) {
        // Saves only the session row, without saveSession's running-total change, event writes or
        // publishing.
        getMonetarySessionDAO().save(cashSession);
    }

    /**
     * @return Returns the monetaryRepositoryManager.
     */
    public IMonetaryRepositoryManager getMonetaryRepositoryManager() {
        return monetaryRepositoryManager;
    }

    /**
     * @param monetaryRepositoryManager The monetaryRepositoryManager to set.
     */
    public void setMonetaryRepositoryManager(
            IMonetaryRepositoryManager monetaryRepositoryManager) {
        this.monetaryRepositoryManager = monetaryRepositoryManager;
    }

    /**
     * @return Returns the cashofficePublishManager.
     */
    public ICashOfficeEventsPublisher getCashofficePublishManager() {
        return cashofficePublishManager;
    }

    /**
     * @param cashofficePublishManager The cashofficePublishManager to set.
     */
    public void setCashofficePublishManager(
            ICashOfficeEventsPublisher cashofficePublishManager) {
        this.cashofficePublishManager = cashofficePublishManager;
    }

    /**
     * @return Returns the tradeDate.
     */

    public Date getTradeDate(BigDecimal sessionNumber) {
        // Reads the field directly, so a subclass that overrides getMonetarySessionDAO is not
        // consulted here.
        return monetarySessionDAO.getTradingDate(sessionNumber);
    }

    /**
     * Returns the first non-null of the user's own cycle, the cycle for the user's role in the
     * store and the store's cycle; returns null when none is set.
     */
    public Integer getCycleForOperatorCashSession(String operatorCode,
                                                  PrimaryKey storeId) {
        Integer cycleId = monetarySessionDAO.getCycleForApplicationUser
                (operatorCode);
        if (cycleId == null) {
            cycleId = monetarySessionDAO.getCycleForUserRole(operatorCode, storeId);
        }
        if (cycleId == null) {
            cycleId = monetarySessionDAO.getCycleForStore(storeId);
        }
        return cycleId;
    }

    /**
     * Device cycle first, then the store's. Both callers call intValue() on the result, so a null
     * from both lookups ends in NullPointerException there.
     */
    public Integer getCycleForTillCashSession(PrimaryKey storeId, String
            deviceDescription) {
        Integer cycle = monetarySessionDAO.getCycleForDevice(storeId,
                deviceDescription);
        if (cycle == null) {
            cycle = monetarySessionDAO.getCycleForStore(storeId);
        }
        return cycle;
    }

    public IValidationCodeManager getValidationCodeManager() {
        return validationCodeManager;
    }

    public void setValidationCodeManager(
            IValidationCodeManager validationCodeManager) {
        this.validationCodeManager = validationCodeManager;
    }

    public ICalendarManager getCalendarManager() {
        return calendarManager;
    }

    public void setCalendarManager(ICalendarManager calendarManager) {
        this.calendarManager = calendarManager;
    }

    /**
     * Adds the values in list order, skipping null entries and null values; a null or empty list
     * gives 0.
     */
    private BigDecimal sumAllPaymentMedia(List paymentMedias) {
        BigDecimal sumedValue = new BigDecimal(0);
        if (paymentMedias != null) {
            for (int x = 0; x < paymentMedias.size(); x++) {

                IPaymentMedia pm = (IPaymentMedia) paymentMedias.get(x);

                if ((pm != null) && (pm.getValue() != null)) {
                    sumedValue = sumedValue.add(pm.getValue());
                }
            }
        }

        return sumedValue;
    }

    /**
     * Example: local media with bs media number 1 worth 50 and 20, plus a foreign medium worth 30,
     * give 70; a null list gives 0. Entries must be non-null, since each one is queried directly.
     */
    private BigDecimal getSessionTotalDelta(List<IPaymentMedia> paymentMedias) {
        if (paymentMedias == null) {
            return BigDecimal.ZERO;
        }
        List<IPaymentMedia> localCurrencyMedia = new ArrayList<IPaymentMedia>();

        // Only interested in FOR local currency and notes (bsMedia == 1)
        for (IPaymentMedia paymentMedia : paymentMedias) {
            if (paymentMedia.isLocalCurrency() && paymentMedia.getBsMediaNumber() == 1) {
                localCurrencyMedia.add(paymentMedia);
            }
        }

        BigDecimal sumOfAllLocalMedia = BigDecimal.ZERO;
        if (!localCurrencyMedia.isEmpty()) {
            sumOfAllLocalMedia = sumAllPaymentMedia(localCurrencyMedia);
        }
        return sumOfAllLocalMedia;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager#getSessionWithEvents(com.cytelin.v21.star2.domain.monetarysession.ISessionEventSearchCriteria)
     */
    public List<IMonetarySession> getSessionWithEvents(ISessionEventSearchCriteria criteria) {
        // Copies the DAO's collection into a new ArrayList, so the caller gets a List it can
        // change without altering the DAO's collection.
        return new ArrayList<IMonetarySession>(monetarySessionDAO.getSessionWithEvents(criteria));
    }
}

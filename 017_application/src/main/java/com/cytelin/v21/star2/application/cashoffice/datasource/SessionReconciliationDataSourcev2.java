/*
 * Builds reconciliation report rows for a set of monetary sessions. It works as a report data
 * source that is initialized once and then read one row at a time. initialize loads each session
 * named in the session_col parameter and filters its events through isOfValidType and
 * bankableEvent. It turns every media line of each kept event into a SessionReconciliation, sorts
 * them, and caches the lists in sessionEvents keyed by session id; an excluded-float event is
 * instead summed into excludedFloats. hasNext and fetchNextBlock then walk those cached lists with
 * two iterators held in fields, and getNext takes one entry per call and flattens it into a
 * Hashtable of report columns. initialize must run before any reading method, because they all
 * work on the cached map.
 */
package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.user.IUserService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * All session data is held in memory after initialize, and the iterator fields are never reset, so
 * an instance can be read through only once.
 */
public class SessionReconciliationDataSourcev2 extends BaseDataSource {
    /**
     * Monetary session service definition.
     */
    private IMonetarySessionService monetarySessionService;
    /**
     * Payment media service definition.
     */
    private IPaymentMediaService paymentMediaService;
    /**
     * Monetary session collection definition.
     */
    private Collection sessionCol;
    /**
     * Sessions map definition.
     */
    private Map<String, List<SessionReconciliation>> sessionEvents;
    /**
     * Show summary flag definition.
     */
    private boolean showSummary = false;
    /**
     * New session flag definition.
     */
    private boolean newSession;
    /**
     * Init flag definition.
     */
    private boolean init = false;
    /**
     * Session iterator definition.
     */
    private Iterator<List<SessionReconciliation>> sessionIterator;
    /**
     * Session event iterator definition.
     */
    private Iterator<SessionReconciliation> sessionEventIterator;
    /**
     * Session excluded floats map definition.
     */
    private Map<String, BigDecimal> excludedFloats;

    /**
     * Default tender.
     */
    private String defaultTender;

    /**
     * This method performs this data sources initialisation.
     *
     * @param dataSourceElement one XML tag.
     * @param initParams        initialisation parameter set.
     * @param dataSourceProperties properties set.
     * @exception DataSourceInitializationException  the exception to be thrown.
     */
    @Override
    public void initialize(final Element dataSourceElement,
                           final Hashtable initParams,
                           final Properties dataSourceProperties)
            throws DataSourceInitializationException {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        try {
            // Both services come from the ObjectFactory singleton and are stored through the
            // setters; getNext reads the session service back through its getter for every row.
            setMonetarySessionService(
                    (IMonetarySessionService) ObjectFactory.getInstance().getInstance(
                            IMonetarySessionService.class));
            setPaymentMediaService((IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class));
            // When session_col is absent, sessionCol keeps its previous value; if that is null,
            // the size call in the second try block throws, and the exception is wrapped as
            // DataSourceInitializationException.
            if ((InitParam) initParams.get("session_col") != null) {
                sessionCol = (Collection) ((InitParam) initParams.get("session_col")).getValue();
            }
            // read default tender
            if ((InitParam) initParams.get("default_tender") != null) {
                // The value is cast to String, so a parameter of another type raises
                // ClassCastException, which is reported with the message below.
                defaultTender = (String) ((InitParam) initParams.get("default_tender")).getValue();
            }

        } catch (ClassCastException cce) {
            // Only casting failures from the parameter reads are translated here; any other
            // failure surfaces in the second try block.
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. TrialBalanceDataSource requires\n"
                            + " \"session_col\" (Collection)", cce);
        }
        // Calculate and cache the values for later iteration
        try {
            // The summary is hidden only when exactly one session is requested: a size of 1 gives
            // false, while 0, 2 or more give true.
            if (sessionCol.size() != 0 && sessionCol.size() < 2) {
                showSummary = false;
            } else {
                showSummary = true;
            }
            final Iterator sessionIt = sessionCol.iterator();
            // Hashtable values are iterated in hash order, so fetchNextBlock may visit sessions in
            // a different order from session_col.
            sessionEvents = new Hashtable<String, List<SessionReconciliation>>();
            excludedFloats = new Hashtable<String, BigDecimal>();
            List<SessionReconciliation> sessionMediaCol = null;
            while (sessionIt.hasNext()) {
                // Reset for each session, so one session's rows never carry another session's
                // float; it changes only when an excluded-float event is met.
                BigDecimal sessionFloatValue = BigDecimal.ZERO;
                // Each element must be a String holding a number, because it is cast here and
                // parsed by new BigDecimal below; a failure in either reaches the generic catch.
                final String sessionID = (String) sessionIt.next();
                log.info("Fetching Data for Session " + sessionID + " of " + sessionCol.size());
                sessionMediaCol = new LinkedList<SessionReconciliation>();
                final IMonetarySession session = getMonetarySessionService().getSession(getOrgUnit(),
                        new BigDecimal(sessionID));
                final Collection<ISessionEvent> events = session.getSessionEvents();
                // A session with no events, null or empty, goes to the placeholder branch instead.
                if (events != null && events.size() > 0) {
                    final Iterator<ISessionEvent> eventsIt = events.iterator();
                    while (eventsIt.hasNext()) {
                        final ISessionEvent sessionEvent = eventsIt.next();
                        // X events always pass bankableEvent because they are not W, B or H, so
                        // every X event reaches the float branch.
                        if (isOfValidType(sessionEvent) && bankableEvent(session, sessionEvent)) {
                            //if we have excluded a float
                            if (sessionEvent.getEventType().equalsIgnoreCase("X")) {
                                //record the session float instead of adding media rows
                                sessionFloatValue = calculateSessionFloat(sessionEvent.getEventMedia());
                                // If a session has more than one X event, the later total
                                // overwrites the earlier one in excludedFloats.
                                excludedFloats.put(sessionID, sessionFloatValue);
                            } else {
                                final Iterator<ISessionMedia> mediaIt
                                        = sessionEvent.getEventMedia().iterator();
                                while (mediaIt.hasNext()) {
                                    final ISessionMedia sessionMedia
                                            = mediaIt.next();
                                    final SessionReconciliation recon
                                            = new SessionReconciliation(sessionMedia, sessionEvent, session.isSafeMonetarySession(),
                                            session.getStatus() == 4);

                                    // Rows take the float as it stands when they are built. For
                                    // example, if an X event with media 20.00 and 30.00 comes
                                    // before a D event, the D rows carry 50.00, while rows built
                                    // before the X event keep zero.
                                    recon.setSessionFloat(sessionFloatValue);
                                    sessionMediaCol.add(recon);
                                }
                            }
                        }
                    }
                    //sort the recon report.
                    Collections.sort(sessionMediaCol);

                    // The list is stored even when every event was filtered out, leaving an empty
                    // list for that session.
                    sessionEvents.put(sessionID, sessionMediaCol);
                } else {
                    // A session without events still yields one placeholder entry holding only its
                    // session number and primary key, so it appears in the report.
                    final SessionReconciliation recon = new SessionReconciliation();
                    recon.setSessionNumber(sessionID);
                    recon.setPrimaryKey(new SessionReconciliationPK(new BigDecimal(sessionID)));

                    sessionMediaCol.add(recon);
                    sessionEvents.put(sessionID, sessionMediaCol);
                }
            }
        } catch (Exception e) {
            log.error(e);
            throw new DataSourceInitializationException(e.getMessage(), e);
        }
    }

    /**
     * Events other than W, B or H always pass. B and H pass only in a safe session, and W passes
     * only in a safe session whose status is 1. For example, a W event in a safe session with
     * status 2 returns false, and a B event in a non-safe session returns false.
     */
    private boolean bankableEvent(final IMonetarySession session, final ISessionEvent sessionEvent) {
        boolean bankedEvent = false;
        boolean collectedEvent = false;
        if (sessionEvent.getEventType().equalsIgnoreCase("W")) {
            collectedEvent = true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("B")) {
            bankedEvent = true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("H")) {
            bankedEvent = true;
        } else {
            bankedEvent = false;
        }

        //if we are not dealing with collected bank bags or bank bags at this ponit then we have a valid event
        if (!bankedEvent && !collectedEvent) {
            return true;
        } else if (session.isSafeMonetarySession() && (
                (session.getStatus() == 1 && collectedEvent)
                        ||
                        bankedEvent)) {
            // safe session AND ((collected event and status 1) OR (banked event))
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds up every media value of the event; a null or empty collection gives zero. For example,
     * media of 10.00 and 5.50 give 15.50.
     */
    private BigDecimal calculateSessionFloat(final Collection eventMedia) {
        BigDecimal sessonFloat = BigDecimal.ZERO;
        if (eventMedia != null && eventMedia.size() > 0) {
            final Iterator<ISessionMedia> mediaIt
                    = eventMedia.iterator();
            while (mediaIt.hasNext()) {
                final ISessionMedia sessionMedia
                        = mediaIt.next();
                sessonFloat = sessonFloat.add(sessionMedia.getMediaValue());
            }
        }
        return sessonFloat;
    }

    /**
     * Accepts exactly twelve event type codes, compared ignoring case; events of any other type
     * are dropped before bankableEvent is asked.
     */
    private boolean isOfValidType(final ISessionEvent sessionEvent) {
        if (sessionEvent.getEventType().equalsIgnoreCase("X")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("D")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("K")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("J")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("F")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("I")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("T")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("S")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("P")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("B")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("W")) {
            return true;
        } else if (sessionEvent.getEventType().equalsIgnoreCase("H")) {
            return true;
        }
        return false;
    }

    /**
     * This method performs the evaluation.
     *
     */
    public void execute() throws DataSourceEvaluationException {
        // Only moves the cursor; the boolean from fetchNextBlock is discarded.
        this.fetchNextBlock();
    }

    /**
     * This method fetches the next block.
     *
     * @return boolean indicating if there is another block of records to be fetched.
     * @exception DataSourceEvaluationException the exception to be thrown.
     */
    public boolean fetchNextBlock() throws DataSourceEvaluationException {
        // The current list is replaced only after it is exhausted, so repeated calls while entries
        // remain change nothing.
        if (sessionEventIterator == null || !sessionEventIterator.hasNext()) {
            if (sessionIterator == null) {
                // The first call opens the first session's list and sets newSession but not init,
                // so only later sessions are marked with init.
                sessionIterator = sessionEvents.values().iterator();
                if (sessionIterator.hasNext()) {
                    newSession = true;
                    sessionEventIterator = sessionIterator.next().iterator();
                }
            } else if (sessionIterator.hasNext()) {
                // init and newSession are both raised when moving to any later session, and
                // getNext clears them after emitting them once.
                init = true;
                newSession = true;
                sessionEventIterator = sessionIterator.next().iterator();
            }
        }
        // This is true while the open list has entries or more lists remain. If the list just
        // opened is empty but others remain, it is still true, and the following getNext returns
        // an empty row.
        return (sessionEventIterator != null && sessionEventIterator.hasNext())
                || (sessionIterator.hasNext());
    }

    /**
     * This method performs the check for another records.
     *
     * @return boolean indicating if there is another record to be fetched.
     */
    public boolean hasNext() {
        try {
            // getNext never moves between sessions itself, so callers must call hasNext before
            // each getNext for the next session's list to be opened.
            return this.fetchNextBlock();
        } catch (DataSourceEvaluationException ex) {
            log.error("Error in hasNext()", ex);
            return false;
        }
    }

    /**
     * This method performs the retrieval of a record.
     *
     * @return row Hashtable holding the information.
     * @exception DataSourceEvaluationException  the exception to be thrown.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        try {

            final Hashtable row = new Hashtable<>();
            SessionReconciliation sessionReconciliation;
            IMonetarySession session;

            if (sessionEventIterator == null || !sessionEventIterator.hasNext()) {
                // An exhausted or missing iterator gives an empty row rather than an exception.
                return row;
            }
            sessionReconciliation = sessionEventIterator.next();
            // The session is fetched again for every row to get its status description, start date
            // and till name.
            session = getMonetarySessionService().getSession(getOrgUnit(),
                    new BigDecimal(sessionReconciliation.getSessionNumber()));

            // newSession is emitted before it is cleared below, so only the first row of each
            // session carries true.
            addRow("new_session", String.valueOf(newSession), row);
            addRow("primaryKey", String.valueOf(sessionReconciliation.getPrimaryKey()), row);
            addRow("sequence", String.valueOf(sessionReconciliation.getPrimaryKey().getSequenceNo()), row);
            addRow("session_id", String.valueOf(sessionReconciliation.getSessionNumber()), row);
            addRow("session_status", session.getStatusDesc(), row);
            // The start date is formatted as day/month/year with a 24-hour time.
            addRow("start_date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(session.getStartDate()), row);
            addRow("session_till", session.getMonetaryRepository().getRepositoryName(), row);
            // Sessions with no recorded excluded float report 0.00.
            addRow("session_float", this.excludedFloats.get(sessionReconciliation.getSessionNumber()), "0.00", row);
            addRow("show_summary", String.valueOf(this.showSummary), row);
            if (this.newSession) {
                this.newSession = false;
            }
            if (this.init) {
                addRow("init", String.valueOf(true), row);
                this.init = false;
            }
            // Blank entries stop after the session header columns, with no event or amount
            // columns.
            if (sessionReconciliation.isBlank()) {
                return row;
            }

            addRow("sequence_no", String.valueOf(sessionReconciliation.getSequenceNo()), row);
            addRow("event_type", String.valueOf(sessionReconciliation.getEventType()), row);
            addRow("actual_type", String.valueOf(sessionReconciliation.isActualType()), row);
            addRow("waiting_type", String.valueOf(sessionReconciliation.isWaitingToBeBanked()), row);
            addRow("collected_type", String.valueOf(sessionReconciliation.isCollection()), row);
            addRow("declaration_type", String.valueOf(sessionReconciliation.isDeclarationType()), row);
            addRow("pending_pickup_type", String.valueOf(sessionReconciliation.isPendingPickupType()), row);
            addRow("operator", sessionReconciliation.getOperator(), row);
            // The user is looked up once for each row; the name is the initials, a space, then the
            // surname, or an empty string when no user is found.
            final IUserService userService = (IUserService) ObjectFactory.getInstance().getInstance(
                    IUserService.class);
            final IUser user = userService.getUser(sessionReconciliation.getOperator());
            if (user != null) {
                addRow("name", user.getInitials() + " " + user.getSurname(), row);
            } else {
                addRow("name", "", row);
            }
            addRow("date", sessionReconciliation.getDate(), row);
            addRow("time", sessionReconciliation.getTime(), row);
            addRow("tender", sessionReconciliation.getTender(), row);


            // The legal tender column is an empty string when the entry has no legal tender id.
            if (sessionReconciliation.getLegalTenderID() == null) {
                addRow("legtId", "", row);
            } else {
                addRow("legtId", sessionReconciliation.getLegalTenderID().getStringRepresentation(), row);
            }


            final IPaymentMedia paymentMedia = sessionReconciliation.getPaymentMedia();
            //populate with defaults.
            addRow("auto_reconciled_ind", "", row);
            addRow("expected_amount", "0.00", row);
            addRow("actual_amount", "0.00", row);
            addRow("banking_waiting_amount", "0.00", row);
            addRow("banking_collected_amount", "0.00", row);
            addRow("bag_reference", "", row);

            // The branches are tested in order, so a waiting entry never reaches the later tests.
            // For example, an amount of 25.00 is shown as banking_waiting_amount -25.00.
            if (sessionReconciliation.isWaitingToBeBanked()) {
                addRow("banking_waiting_amount", sessionReconciliation.getAmount().negate(), row);
                addRow("bag_reference", sessionReconciliation.getBagReference(), row);
                addRow("expected_amount", "0.00", row);
                addRow("actual_amount", "0.00", row);
            } else if (sessionReconciliation.isCollection()) {
                // Collections are shown the same way, negated, under banking_collected_amount.
                addRow("banking_collected_amount", sessionReconciliation.getAmount().negate(), row);
                addRow("bag_reference", sessionReconciliation.getBagReference(), row);
                addRow("expected_amount", "0.00", row);
                addRow("actual_amount", "0.00", row);
            } else if (sessionReconciliation.isSafe()
                    && paymentMedia.autoReconcileAlways()
                    && sessionReconciliation.isReconciledSession()) {
                if (paymentMedia.autoReconcileAlways() && !sessionReconciliation.isReconciledSession())
                {
                    addRow("actual_type", "true", row);
                }
                // Safe-session entries whose payment media is set to always auto-reconcile and
                // whose session is reconciled show the unchanged amount as both expected and
                // actual, marked (A).
                addRow("auto_reconciled_ind", "(A)", row);
                addRow("expected_amount", sessionReconciliation.getAmount(), row);
                addRow("actual_amount", sessionReconciliation.getAmount(), row);
            } else if (!sessionReconciliation.isActualType()
                    && !sessionReconciliation.isDeclarationType()
                    && !sessionReconciliation.isWaitingToBeBanked()
                    && !sessionReconciliation.isCollection()
                    && paymentMedia.autoReconcileAlways()
                    && !sessionReconciliation.isReconciledSession()) {
                if (paymentMedia.autoReconcileAlways() && !sessionReconciliation.isReconciledSession())
                {
                    // Within this branch the inner test repeats part of the branch condition, so
                    // actual_type is always overwritten with true here.
                    addRow("actual_type", "true", row);
                }
                // This branch covers entries of no special type, with always-auto-reconcile media,
                // whose session is not reconciled, whether safe or not.
                addRow("auto_reconciled_ind", "(A)", row);
                addRow("expected_amount", sessionReconciliation.getAmount(), row);
                addRow("actual_amount", sessionReconciliation.getAmount(), row);
            } else {
                // Actual entries keep their sign in a safe session and are negated otherwise. For
                // example, 40.00 in a non-safe session becomes -40.00.
                if (sessionReconciliation.isActualType()) {
                    addRow("expected_amount", "0.00", row);

                    if (sessionReconciliation.isSafe()) {
                        addRow("actual_amount", sessionReconciliation.getAmount(), row);
                    } else {
                        addRow("actual_amount", sessionReconciliation.getAmount().negate(), row);
                    }

                } else if (sessionReconciliation.isDeclarationType()) {
                    addRow("expected_amount", "0.00", row);

                    if (sessionReconciliation.isSafe()) {
                        // Declarations use the same sign rule but are written to
                        // declaration_amount, leaving actual_amount at its 0.00 default.
                        addRow("declaration_amount", sessionReconciliation.getAmount(), row);
                    } else {
                        addRow("declaration_amount", sessionReconciliation.getAmount().negate(), row);
                    }

                } else if (sessionReconciliation.isPendingPickupType()) {
                    // Pending pickups show the negated amount as the expected value only.
                    addRow("expected_amount", sessionReconciliation.getAmount().negate(), row);
                }
                else if (!sessionReconciliation.isActualType() && !sessionReconciliation.isDeclarationType())
                {
                    // Actual and declaration entries were handled above, so this test always holds
                    // here and every remaining entry shows its amount as expected.
                    addRow("expected_amount", sessionReconciliation.getAmount(), row);
                    addRow("actual_amount", "0.00", row);
                }
            }

            return row;
        } catch (Exception e) {
            log.error(e);
            // Every failure in building a row, including a NullPointerException from a null value
            // put into the Hashtable, is wrapped as DataSourceEvaluationException.
            throw new DataSourceEvaluationException(e.getMessage(), e);
        }
    }

    /**
     * This method adds a row.
     *
     * @param key    the key to insert.
     * @param value  the value to insert.
     * @param altVal the alternative value to insert.
     * @param row    the Hashtable to insert the information into.
     */
    private void addRow(final String key, final Object value, final String altVal, final Hashtable row) {
        // Lets callers supply a fallback such as "0.00" for values that may be null.
        if (value == null) {
            row.put(key, altVal);
        } else {
            row.put(key, value);
        }
    }

    /**
     * This method adds a row.
     *
     * @param key   the key to insert.
     * @param value the value to insert.
     * @param row   the Hashtable to insert the information into.
     */
    private void addRow(final String key, final Object value, final Hashtable row) {
        // The value is passed straight to Hashtable.put, which throws NullPointerException for
        // null, unlike the four-argument overload.
        row.put(key, value);
    }

    /**
     * This method performs the close of the record set.
     *
     */
    public void close() {
        // Nothing to do
    }

    /**
     * This method gets the possible keys.
     *
     * @return keys string collection of possible keys.
     */
    public String getPossibleKeyValues() {
        // Returns null, so no key list is offered.
        return null;
    }

    /**
     * This method initialises the database connection.
     *
     * @param statement      the statement to insert.
     * @param dbParamsObject database parameter object.
     */
    public void initializeDatabaseConnection(final String statement,
                                             final DBParamsReportDataSource dbParamsObject) {
    }

    /**
     * @return Returns the monetarySessionService.
     */
    public IMonetarySessionService getMonetarySessionService() {
        return monetarySessionService;
    }

    /**
     * @param monetarySessionService The monetarySessionService to set.
     */
    public void setMonetarySessionService(final IMonetarySessionService monetarySessionService) {
        // initialize calls this setter again, so a service set beforehand is replaced during
        // initialization.
        this.monetarySessionService = monetarySessionService;
    }

    /**
     * @return Returns the paymentMediaService.
     */
    public IPaymentMediaService getPaymentMediaService() {
        return paymentMediaService;
    }

    /**
     * @param paymentMediaService The paymentMediaService to set.
     */
    public void setPaymentMediaService(final IPaymentMediaService paymentMediaService) {
        // getNext takes payment media from each SessionReconciliation, not from this service.
        this.paymentMediaService = paymentMediaService;
    }

    /**
     * @return Returns the defaultTender.
     */
    public String getDefaultTender() {
        return defaultTender;
    }

    /**
     * @param defaultTender The defaultTender to set.
     */
    public void setDefaultTender(final String defaultTender) {
        // When default_tender is present, initialize overwrites any value set here before it runs.
        this.defaultTender = defaultTender;
    }
}

/*
 * Extends the persisted session record with lazily loaded, cached views built from the session's
 * events and from the movement request currently being applied. getSessionEvents loads the events
 * once through the session manager. getExpectedValue, getSessionMedia and getSessionMediaList walk
 * those events and their medias, and the reconcile and banking-method filters all read from
 * getSessionMedia. getNewSessionEvents turns a status change and the attached movement request
 * into new events through SessionEventFactory, so status and monetary movement should be set
 * before it is called. The till is resolved by name on first use and stored back in the record.
 */
package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.movementrequest.IFloatMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IMonetaryMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.SessionEventFactory;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepositoryManager;
import com.cytelin.v21.star2.domain.sessionmedias.ISessionMediaManager;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.util.Constants;
import com.cytelin.v21.star2.persistence.monetarysession.MonetarySessionDTO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.repository.IMonetaryRepositoryPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Java Bean class that represents a monetary session
 */
public class MonetarySession extends MonetarySessionDTO implements IMonetarySession {

    /**
     * Recomputed from zero on every getExpectedValue call; the field only holds the last result.
     */
    private BigDecimal expectedValue;
    /**
     * Replaced each time getNewRequestEvents runs; subclasses read it after that call.
     */
    protected Collection<ISessionEvent> newRequestEvents;
    /**
     * The movement request being applied. getValueSign and countNonZeropaymentMedias need it set,
     * and the base getNewRequestEvents makes events only when it is set.
     */
    private IMonetaryMovementRequest monetaryMovement;
    /**
     * Set with a status change through setNewStatus and cleared by resetEventData.
     */
    private IUser user;


    /**
     * Mirrors the event list that getSessionEvents stores in the superclass.
     */
    private List<ISessionEvent> sessionEvents;
    /**
     * Grouped payment medias built once by getSessionMedia; resetEventData does not clear it.
     */
    private List<IPaymentMedia> sessionMedia;
    private Hashtable sessionMediaHash;
    /**
     * Ungrouped payment medias built once by getSessionMediaList; resetEventData does not clear
     * it.
     */
    private Collection<IPaymentMedia> sessionMediaList;
    private String lastTransaction;
    /**
     * Cached trade date; it stays null, and is fetched again, while the manager returns null.
     */
    private Date tradeDate;

    public String getLastTransaction() {
        // Caches the repository's value. A null from the repository is not cached, so the next
        // call asks again, and in that case callers get an empty string instead of null.
        if (lastTransaction == null) {
            lastTransaction = getMonetaryRepository().getLastTransaction();
            if (lastTransaction == null)
                return "";
        }
        return lastTransaction;
    }

    public void setLastTransaction(String lastTransaction) {
        this.lastTransaction = lastTransaction;
    }

    public List<ISessionEvent> getSessionEvents() {
        // The superclass field is the cache, and the manager is asked only while it is null. An
        // empty list is stored when the manager returns none, so a session without events is not
        // reloaded on each call.
        if (super.getSessionEventsInternal() == null) {
            IMonetarySessionManager manager = (IMonetarySessionManager) ObjectFactory.getInstance()
                    .getInstance(IMonetarySessionManager.class);
            sessionEvents = manager.getSessionEvents(this);
            if (sessionEvents == null) {
                sessionEvents = new ArrayList<ISessionEvent>();
            }
            super.setSessionEventsInternal(sessionEvents);
        }
        return (List<ISessionEvent>) super.getSessionEventsInternal();
    }

    public IUser getUser() {
        return user;
    }

    /**
     * Stores the user with the new status; getStatusEvents later compares this status with the
     * last status to decide whether an event is made.
     */
    public void setNewStatus(IUser user, int status) {
        this.user = user;
        super.setStatus(status);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("MonetarySession");
        sb.append(" CompanyCode=");
        sb.append(getCompanyCode());
        sb.append(" OrguCode=");
        sb.append(getOrguCode());
        sb.append(" SessionNumber=");
        sb.append(getSessionNumber());
        sb.append(" TillShortDesc=");
        sb.append(getTillShortDesc());
        sb.append(" OperatorCode=");
        sb.append(getOperatorCode());
        sb.append(" OperatorAccountable=");
        sb.append(getOperatorAccountable());
        sb.append(" Status=");
        sb.append(getStatus());

        return sb.toString();
    }

    public IMonetaryMovementRequest getMonetaryMovement() {
        return monetaryMovement;
    }

    public void setMonetaryMovement(IMonetaryMovementRequest monetaryMovement) {
        this.monetaryMovement = monetaryMovement;
    }

    /**
     * Returns the expected value of the events of types "TFIPWBH" in the list of session events
     * currently held by the session
     *
     * @return The expected value of all the events
     */
    public BigDecimal getExpectedValue() {
        // An event counts when its type occurs in this string.
        final String expectedValueEventTypes = "TFIPWBH";

        // Reset on each call so repeated calls do not add the same events twice.
        this.expectedValue = Constants.ZERO;

        Collection events = getSessionEvents();

        /* The goal of this loop is to get the media-value and add it to the expectedValue */
        Iterator it = events.iterator();
        while (it.hasNext()) {
            ISessionEvent event = (ISessionEvent) it.next();
            if ((expectedValueEventTypes.indexOf(event.getEventType())) > -1) {
                Collection medias = event.getEventMedia();

                Iterator mediaIt = medias.iterator();
                while (mediaIt.hasNext()) {
                    ISessionMedia media = (ISessionMedia) mediaIt.next();
                    // Only media number 1 is summed. For example, two matching events whose media
                    // 1 carry 10 and 5, plus a media 2 of 3, give 15.
                    if (media.getMediaNumber() == 1) {
                        expectedValue = expectedValue.add(media.getMediaValue());
                    }
                }
            }
        }
        return expectedValue;
    }

    public List<ISessionEvent> getNewSessionEvents() {
        ArrayList<ISessionEvent> events = new ArrayList<ISessionEvent>();
        // Status events come first in the returned list, then request events.
        events.addAll(getStatusEvents());
        Collection<ISessionEvent> requestEvents = getNewRequestEvents();
        if (requestEvents != null)
            events.addAll(requestEvents);
        return events;
    }

    private Collection<ISessionEvent> getStatusEvents() {
        ArrayList<ISessionEvent> events = new ArrayList<ISessionEvent>();
        // A last status of -1 means no earlier status is known, so no event is made; an unchanged
        // status makes none either.
        if (getLastStatus() != -1 && getLastStatus() != getStatus()) {
            ISessionEvent event = SessionEventFactory
                    .createStatusEvent(this);
            if (event != null) {
                events.add(event);
            }
        }
        return events;
    }

    protected Collection<ISessionEvent> getNewRequestEvents() {
        // The field is reset first, so it holds an empty list, not the previous events, when no
        // movement is attached.
        setNewRequestEvents(new ArrayList<ISessionEvent>());
        if (getMonetaryMovement() != null) {
            setNewRequestEvents((Collection<ISessionEvent>) SessionEventFactory.createMovementRequestEvents(this));
        }
        return newRequestEvents;
    }

    public void resetEventData() {
        // Clears the cached events and derived values so the next reads reload them. The grouped
        // and listed session medias and the trade date are kept.
        super.resetEventData();
        this.sessionEvents = null;
        this.newRequestEvents = null;
        this.expectedValue = null;
        this.user = null;
    }

    /**
     * Returns 0 when the attached movement has no payment medias. Otherwise it counts the entries
     * of the given list whose value is set and not zero; for example, values 10, 0, null and -3
     * give 2. A monetary movement must be set.
     */
    public int countNonZeropaymentMedias(List paymentMedias) {
        if ((getMonetaryMovement().getPaymentMedias() == null)
                || getMonetaryMovement().getPaymentMedias().size() == 0)
            return 0;
        int result = 0;
        Iterator it = paymentMedias.iterator();
        while (it.hasNext()) {
            IPaymentMedia paymentMedia = (IPaymentMedia) it.next();
            if (paymentMedia.getValue() != null && paymentMedia.getValue().signum() != 0)
                result++;
        }
        return result;
    }

    /**
     * Returns the sign that tells whether the value will be added or
     * substracted for the current movement request type
     */
    public int getValueSign() {
        // Movement types not listed in the switch keep 0.
        int direction = 0;

        // Logging only; the float cast is guarded by instanceof.
        if (log.isDebugEnabled()) {
            if (monetaryMovement instanceof IFloatMovementRequest) {
                log.debug("!!! Monetary Repository To=" + ((IFloatMovementRequest) monetaryMovement).getMonetaryRepositoryTo());
            }
            log.debug("!!! Monetary Repository=" + getMonetaryRepository());
        }

        int eventType = monetaryMovement.getType();

        // Movement types 1, 16, 17 and 7 give -1, and type 2 gives +1, so the result is always -1,
        // 0 or 1.
        switch (eventType) {
            case 1:
            case 16:
            case 17:
                direction = -1;
                break;
            case 2:
                direction = 1;
                break;
            case 7:
                direction = -1;
                break;
        }
        return direction;
    }

    public List<IPaymentMedia> getSessionMedia() {
        // Built once and then returned from the cache.
        if (sessionMedia == null) {
            sessionMedia = new ArrayList<IPaymentMedia>();
            Hashtable<String, ISessionMedia> sessionMediaHash = new Hashtable<String, ISessionMedia>();
            HashMap<String, BigDecimal> valueTotals = new HashMap<String, BigDecimal>();
            HashMap<String, BigDecimal> countTotals = new HashMap<String, BigDecimal>();
            // Medias are grouped by media number over events of types T, F, I, P, H, B and W. For
            // example, media 3 valued 20 in one event and 30 in another yields one payment media
            // of 50, whose count is the sum of the quantities from
            // getQuantityForExpectedSessionMedia.
            for (ISessionEvent event : getSessionEvents()) {
                Collection<ISessionMedia> medias = null;
                if (event
                        .isOfType("T", "F", "I", "P", "H", "B", "W")) {
                    medias = event.getEventMedia();
                }
                if (medias != null) {
                    for (ISessionMedia media : medias) {
                        String key = String.valueOf(media.getMediaNumber());
                        ISessionMedia mediaTotal = sessionMediaHash.get(key);
                        BigDecimal quantity = getQuantityForExpectedSessionMedia(media);
                        // The first media seen for a number is kept for its number; the value
                        // and count totals are held apart, leaving the event's media untouched.
                        if (mediaTotal == null) {
                            sessionMediaHash.put(key, media);
                            valueTotals.put(key, media.getMediaValue());
                            countTotals.put(key, quantity);
                        } else {
                            valueTotals.put(key, valueTotals.get(key).add(media.getMediaValue()));
                            countTotals.put(key, countTotals.get(key).add(quantity));
                        }
                    }
                }
            }

            IPaymentMediaManager pm = (IPaymentMediaManager) ObjectFactory.getInstance().getInstance(IPaymentMediaManager.class);

            // Creates one payment media per media number for the session's organisational unit;
            // the order follows the hashtable's key set and is not fixed.
            for (String key : sessionMediaHash.keySet()) {
                ISessionMedia media = sessionMediaHash.get(key);
                IPaymentMedia paymentMedia = pm.createPaymentMedia(this.getOrgUnit(), valueTotals.get(key), countTotals.get(key), media.getMediaNumber());
                sessionMedia.add(paymentMedia);
            }
        }
        return sessionMedia;
    }

    /**
     * Returns the medias of all session events with the types "TFIPBUWH",
     * one payment media per session media
     *
     * @return      The payment medias of the session events
     */
    public Collection<IPaymentMedia> getSessionMediaList() {
        // Unlike getSessionMedia, this keeps each media apart, uses the type string below, which
        // also takes U, and creates every payment media with a count of zero.
        if (sessionMediaList == null) {
            sessionMediaList = new ArrayList<IPaymentMedia>();
            final String expectedValueEventTypes = "TFIPBUWH";

            Iterator it;

            sessionMediaHash = new Hashtable<String, ISessionMedia>();

            /* Get all session events */
            Collection events = getSessionEvents();

            /* The goal of this loop is to turn each media of the matching events
               into a payment media */
            it = events.iterator();
            IPaymentMediaManager pm = (IPaymentMediaManager) ObjectFactory.getInstance().getInstance(IPaymentMediaManager.class);

            while (it.hasNext()) {
                ISessionEvent event = (ISessionEvent) it.next();
                if ((expectedValueEventTypes.indexOf(event.getEventType())) > -1) {
                    Collection medias = null;
                    medias = event.getEventMedia();

                    Iterator mediaIt = medias.iterator();
                    while (mediaIt.hasNext()) {
                        ISessionMedia media = (ISessionMedia) mediaIt.next();
                        IPaymentMedia paymentMedia = pm.createPaymentMedia(this.getOrgUnit(), media.getMediaValue(), BigDecimal.ZERO, media.getMediaNumber());
                        sessionMediaList.add(paymentMedia);
                    }
                }
            }
        }
        return sessionMediaList;
    }

    /**
     * Returns the session medias that are (or, if false, are not) reconciled automatically
     */
    private Collection<IPaymentMedia> getSessionMedia(boolean autoReconcile) {
        // The two branches split getSessionMedia into complementary sets. A media counts as
        // automatic when it always auto-reconciles, or when it auto-reconciles in a safe and this
        // is a safe session.
        Collection<IPaymentMedia> result = new Vector<IPaymentMedia>();
        Iterator it = getSessionMedia().iterator();
        while (it.hasNext()) {
            IPaymentMedia paymentMedia = (IPaymentMedia) it.next();
            if (autoReconcile) {
                if (paymentMedia.autoReconcileAlways() || (paymentMedia.autoReconcileInSafe() && isSafeMonetarySession()))
                    result.add(paymentMedia);
            } else {
                if (!(paymentMedia.autoReconcileAlways() || (paymentMedia.autoReconcileInSafe() && isSafeMonetarySession())))
                    result.add(paymentMedia);
            }
        }
        return result;
    }

    /**
     * Filters only the manually reconciled medias, whereas getPaymentMediaByBankingType filters
     * all grouped medias.
     */
    public Collection getPaymentMediaListByBankMethod(int bankingMethod) {
        Collection result = new ArrayList();
        Iterator it = getSessionMedia(false).iterator();
        while (it.hasNext()) {
            IPaymentMedia media = (IPaymentMedia) it.next();
            if (media.getBankingMethodConstant() == bankingMethod)
                result.add(media);
        }
        return result;
    }

    /**
     * Returns the session medias that are reconciled automatically
     *
     * @return Collection of Payment Media
     */
    public Collection<IPaymentMedia> getAutoReconcileSessionMedia() {
        return getSessionMedia(true);
    }

    /**
     * Returns the session medias that have to be reconciled manually
     *
     * @return Collection of Payment Media
     */
    public Collection<IPaymentMedia> getManualReconcileSessionMedia() {
        return getSessionMedia(false);
    }

    /**
     * Get all of the media of a particular banking type.
     *
     * @param bankingType
     * @return the matching payment medias
     */
    public Collection getPaymentMediaByBankingType(int bankingType) {
        // Filters all grouped medias, automatic and manual alike.
        return getPaymentMediaByBankMethod(bankingType);
    }

    /**
     * Get all of the session media of a particular banking method.
     *
     * @param bankingMethod
     * @return the matching payment medias
     */
    private Collection getPaymentMediaByBankMethod(int bankingMethod) {
        Collection result = new ArrayList();
        Iterator it = getSessionMedia().iterator();
        while (it.hasNext()) {
            IPaymentMedia paymentMedia = (IPaymentMedia) it.next();
            if (paymentMedia.getBankingMethodConstant() == bankingMethod)
                result.add(paymentMedia);
        }
        return result;
    }


    /**
     * getMonetaryRepository - Gets the contianing Monetary Repository (Till)
     *
     * @return The till the Session is opened in
     */
    public IMonetaryRepository getMonetaryRepository() {
        // A repository already stored in the record is returned as it is.
        IMonetaryRepository monetaryRepository =
                (IMonetaryRepository) getMonetaryRepositoryPI();

        if (monetaryRepository == null) {
            IMonetaryRepositoryManager reposManager =
                (IMonetaryRepositoryManager) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryManager.class);

            // Without a store no lookup is made and nothing is cached, so a later call tries
            // again.
            if (getStore() == null) return null;

            String name;
            // An operator-accountable session is looked up by operator code; any other session is
            // looked up by till short description.
            if (isOperatorAccountable() == true) {
                name = getOperatorCode();
            } else {
                name = getTillShortDesc();
            }
            monetaryRepository = reposManager.getMonetaryRepository(
                getOrgUnit(),
                name,isOperatorAccountable());
            // Cached in the record so that later calls skip the manager.
            setMonetaryRepositoryPI((IMonetaryRepositoryPI) monetaryRepository);
        }

        return monetaryRepository;
    }


    public IOrganisationalUnit getOrgUnit() {
        // Copies the store's code to the orgu code on every call, keeping the two in step.
        if (getStore() != null)
            setOrguCode(getStore().getCode());
        return (IOrganisationalUnit) getStore();
    }

    public void setOrgUnit(IOrganisationalUnit store) {
        this.setStore((IOrganisationalUnitPI) store);
        if (store != null)
            this.setOrguCode(store.getCode());

    }

    /**
     * Two sessions are equal when their store and session number match; the other session's store
     * must not be null.
     */
    public boolean equals(Object o) {
        if (o instanceof MonetarySession) {
            if (((MonetarySession) o).getStore().equals(this.getStore())
                    && ((MonetarySession) o).getSessionNumber().equals(this.getSessionNumber())) {
                return true;
            }
        }
        return false;
    }

    private BigDecimal getQuantityRecordedForMedia(ISessionMedia media) {
        ISessionMediaManager mediaManager = (ISessionMediaManager) ObjectFactory.getInstance()
                .getInstance(ISessionMediaManager.class);
        return mediaManager.getQuantityRecordedForMediaType(media);
    }

    /**
     * Returns the session media list entries that are (or, if false, are not) reconciled automatically
     */
    public Collection<IPaymentMedia> getSessionMediaList(boolean autoReconcile) {
        // Applies the same split as the private getSessionMedia(boolean), here to the ungrouped
        // list.
        Collection<IPaymentMedia> result = new ArrayList<IPaymentMedia>();
        Iterator it = getSessionMediaList().iterator();
        while (it.hasNext()) {
            IPaymentMedia paymentMedia = (IPaymentMedia) it.next();
            if (autoReconcile) {
                if (paymentMedia.autoReconcileAlways() || (paymentMedia.autoReconcileInSafe() && isSafeMonetarySession()))
                    result.add(paymentMedia);
            } else {
                if (!(paymentMedia.autoReconcileAlways() || (paymentMedia.autoReconcileInSafe() && isSafeMonetarySession())))
                    result.add(paymentMedia);
            }
        }
        return result;
    }

    public boolean isOperatorAccountable() {
        return getOperatorAccountable();
    }

    public Date getTradeDate() {
        if (tradeDate == null) {
            IMonetarySessionManager sessManager =
                (IMonetarySessionManager) ObjectFactory.getInstance().getInstance(IMonetarySessionManager.class);

            // Fetched by session number; a null result is not kept.
            tradeDate = sessManager.getTradeDate(getSessionNumber());
            return tradeDate;
        } else {
            return tradeDate;
        }

    }

    public void setNewRequestEvents(Collection<ISessionEvent> newRequestEvents) {
        this.newRequestEvents = newRequestEvents;
    }

    private BigDecimal getQuantityForExpectedSessionMedia(ISessionMedia media) {
        // Zero unless the media's payment media is entered by details excluding cash.
        BigDecimal quantity = BigDecimal.ZERO.setScale(0);
        if (media.getPaymentMedia().isEntryByDetailsExclCash()) {
            Collection details = media.getSessionDetails();
            // With no details, the media's own count is used. Otherwise each positive detail adds
            // one and each negative one subtracts one, and zero details are ignored; for example,
            // details 5, -2, 0 and 7 give 1.
            if (details.isEmpty()) {
                quantity = media.getMediaCount();
            } else {
                Iterator detailsIt = details.iterator();
                while (detailsIt.hasNext()) {
                    ISessionDetail detail = (ISessionDetail) detailsIt.next();
                    BigDecimal detailValue = detail.getDetailValue();
                    if (detailValue.compareTo(BigDecimal.ZERO) < 0) {
                        quantity = quantity.subtract(BigDecimal.ONE);
                    } else if (detailValue.compareTo(BigDecimal.ZERO) > 0) {
                        quantity = quantity.add(BigDecimal.ONE);
                    }
                }
            }
        }
        return quantity;
    }

    public void addToRunningTotal(BigDecimal amount) {
        // A null amount leaves the total unchanged, and a null total counts as zero.
        if (amount != null) {
            BigDecimal runningTotal = getRunningTotal();
            if (runningTotal == null) {
                runningTotal = BigDecimal.ZERO;
            }
            setRunningTotal(runningTotal.add(amount));
        }
    }

    public void subtractFromRunningTotal(BigDecimal amount) {
        // Same null handling as addToRunningTotal, with the amount taken away.
        if (amount != null) {
            BigDecimal runningTotal = getRunningTotal();
            if (runningTotal == null) {
                runningTotal = BigDecimal.ZERO;
            }
            setRunningTotal(runningTotal.subtract(amount));
        }
    }

}

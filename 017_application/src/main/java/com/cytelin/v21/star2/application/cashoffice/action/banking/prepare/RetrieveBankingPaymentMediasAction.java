/*
 * Builds the payment media lines a user can bank from the safe session of the selected safe, and
 * caches them in the session store. execute records the session header, then, only if no displayer
 * list is cached yet, turns each bankable payment media into a PaymentMediaDisplayer. For cheques
 * it lists the individual cheques with reversed ones cancelled out, and for other media it fills
 * totals summed from the session's events. It then splits the result into local and foreign lists
 * and stores both. The cached lists are shared through the session store with later steps such as
 * the summary page.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.paymentmedias.RetrievePaymentMediaForSessionAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Retrieves the payment media values available for banking from the selected safe session,
 * split into local and foreign media displayers.
 */
public class RetrieveBankingPaymentMediasAction extends RetrievePaymentMediaForSessionAction
{
    private String bagReference;

    private String bankGiroRef;

    public RetrieveBankingPaymentMediasAction(
        final IPaymentMediaService paymentMediaService,
        final IMonetarySessionService monetarySessionService,
        final ISessionMediaService sessionMediaService)
    {
        super(paymentMediaService, monetarySessionService, sessionMediaService);
    }

    @Override
    public String execute()
    {
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        ICurrency baseCurrency = orgUnit.getDefaultTender();

        ISafeMonetarySession safeSession = getMonetarySessionService().getSafeSession(orgUnit, getSelectedSafe());

        // The session displayer is built even when no safe session is found, so every later call
        // on it depends on getSafeSession returning a session.
        MonetarySessionDisplayer msd = new MonetarySessionDisplayer(safeSession);

        if (msd != null)
        {
            setTillName(msd.getMonetaryRepository().getRepositoryName());
            setSessionID(msd.getSessionId().toPlainString());
            setStartDate(Dates.displayDateTime(msd.getSessionStartDate()));

            // The summary step reads this stored displayer back under the same key to show the
            // session ID and start date.
            getSessionStore().store("PM_SELECTED_SESSION", getScope(), msd);
        }

        // The displayer lists are built only once per scope. While this key holds a list, later
        // calls reuse it and keep any values the user already entered, until another step removes
        // the key.
        Object o = getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        if (o == null)
        {
            Collection<IPaymentMedia> paymentMedias = getPaymentMediaService()
                    .getPaymentMediaForBanking(orgUnit);

            this.setPaymentMediaDisplayers(new ArrayList<PaymentMediaDisplayer>());

            List<PaymentMediaDisplayer> allPaymentMedias = new ArrayList<PaymentMediaDisplayer>();

            for (IPaymentMedia paymentMedia : paymentMedias)
            {
                PaymentMediaDisplayer displayer = null;
                // Cheques are banked item by item, so their displayer gets the list of outstanding
                // cheques rather than a single summed value.
                if (paymentMedia.isCheque()) {

                    Collection<ChequeDisplayer> chequeDisplayers = getAllSessionDetailsForBanking(safeSession, paymentMedia);
                    displayer = new PaymentMediaDisplayer(paymentMedia, BigDecimal.ZERO,
                            BigDecimal.ZERO, 1, new ArrayList(), chequeDisplayers, true, baseCurrency);

                    // Whatever quantity and value the constructor derived from the cheque list are
                    // kept as the previous figures, so later steps can compare them with edited
                    // ones.
                    displayer.setPreviousQuantity(displayer.getQuantity());
                    displayer.setPreviousValue(displayer.getValue());

                } else {

                    displayer = new PaymentMediaDisplayer(
                        paymentMedia,
                        BigDecimal.ZERO,
                        BigDecimal.ZERO,
                        1,
                        true,
                        baseCurrency);

                    // The value comes from the safe balance events only, while the quantity below
                    // comes from all session events except excluded types, so the two figures can
                    // rest on different event sets.
                    String value = calculateTotalForTenderType(safeSession, paymentMedia).toString();
                    String quantity = null;

                    // A quantity is counted only for media whose declaration type constant is
                    // 52004. For any other media the quantity stays null, and null is what gets
                    // copied onto the displayer when defaults apply.
                    if (paymentMedia.getDeclarationTypeEntryConst() == 52004) {

                        quantity = calculateQuantityTotalForTenderType(safeSession, paymentMedia).toString();
                        displayer.setPreviousQuantity(quantity);
                    }

                    displayer.setPreviousValue(value);

                    //set the values on the displayer if we are using defaults
                    if (orgUnit.getCashOfficeParameters().getUseDefaultBankingValues()) {
                        displayer.setValue(value);
                        displayer.setQuantity(quantity);
                    }
                }

                if (displayer != null)
                {
                    allPaymentMedias.add(displayer);
                }
            }

            this.setPaymentMediaDisplayers(new ArrayList<PaymentMediaDisplayer>());
            this.setForeignMediaDisplayers(new ArrayList<PaymentMediaDisplayer>());

            // Each displayer goes to exactly one list, judged by whether its media is foreign
            // compared with the organisation's default tender.
            for (PaymentMediaDisplayer disp : allPaymentMedias)
            {
                if (disp.getPaymentMedia().isForeignMedia(baseCurrency))
                {
                    this.getForeignMediaDisplayers().add(disp);
                }
                else
                {
                    this.getPaymentMediaDisplayers().add(disp);
                }
            }

            this.getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", this.getScope(), this.getPaymentMediaDisplayers());
            this.getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", this.getScope(), this.getForeignMediaDisplayers());
        }
        else
        {
            // Only the local list is restored from a cached entry. The foreign list is stored
            // under its own key and is not read back here.
            this.setPaymentMediaDisplayers((List<PaymentMediaDisplayer>) o);
        }

        if (this.getPaymentMediaDisplayers() == null)
        {
            this.setPaymentMediaDisplayers(new ArrayList<PaymentMediaDisplayer>());
        }

        return "success";
    }

    /**
     * Adds up the media value of every session media line that matches the given payment media,
     * across all safe balance events. The safe session must be an ISafeMonetarySession, because it
     * is cast to one. With no matching lines the result is zero.
     */
    private BigDecimal calculateTotalForTenderType(IMonetarySession safeSession, IPaymentMedia paymentMedia)
    {
        log.debug("Entering calculateTotalForTenderType(IMonetarySession, IPaymentMedia)");

        BigDecimal total = new BigDecimal(0);

        Collection<ISessionEvent> safeBalanceEvents = ((ISafeMonetarySession) safeSession).getSafeBalanceEvents();

        for (ISessionEvent sessionEvent : safeBalanceEvents)
        {
            for (ISessionMedia sessionMedia : (Collection<ISessionMedia>) sessionEvent.getEventMedia())
            {
                if (sessionMedia.getPaymentMedia().equals(paymentMedia))
                {
                    total = total.add(sessionMedia.getMediaValue());
                }
            }
        }

        log.debug("Returning value: " + total.toString());
        log.debug("Exiting calculateTotalForTenderType(IMonetarySession, IPaymentMedia)");

        return total;
    }

    /**
     * Adds up the media counts of every line that matches the given payment media, across all
     * session events except those whose type is found in getInvalidBankingEvents. For example, if
     * one event holds counts 3 and 2 for this media and a "U" event holds 4, the total is 5.
     */
    private BigDecimal calculateQuantityTotalForTenderType(IMonetarySession safeSession, IPaymentMedia paymentMedia)
    {
        log.debug("Entering calculateTotalForTenderType(IMonetarySession, IPaymentMedia)");

        BigDecimal total = new BigDecimal(0);

        for (ISessionEvent sessionEvent : safeSession.getSessionEvents())
        {
            // indexOf returns -1 when the event type is not found in the excluded-types string, so
            // only those events are counted.
            if (getInvalidBankingEvents().indexOf(sessionEvent.getEventType()) <= -1) {
                for (ISessionMedia sessionMedia : (Collection<ISessionMedia>) sessionEvent.getEventMedia())
                {
                    if (sessionMedia.getPaymentMedia().equals(paymentMedia))
                    {
                        total = total.add(sessionMedia.getMediaCount());
                    }
                }
            }
        }

        log.debug("Returning value: " + total.toString());
        log.debug("Exiting calculateTotalForTenderType(IMonetarySession, IPaymentMedia)");

        return total;
    }

    /**
     * Turns each session detail of the given cheque media in the safe balance events into a
     * ChequeDisplayer. Details from lines with a negative media value go into a separate list, and
     * processSessionDetails then uses them to cancel matching positive cheques.
     */
    private Collection<ChequeDisplayer> getAllSessionDetailsForBanking(IMonetarySession safeSession, IPaymentMedia pm) {

        Collection<ChequeDisplayer> allSessionDetails = new ArrayList<ChequeDisplayer>();
        Collection<ChequeDisplayer> negativeSessionDetails = new ArrayList<ChequeDisplayer>();
        Collection<ChequeDisplayer> sessionDetails = new ArrayList<ChequeDisplayer>();

        //get the balance events
        Collection<ISessionEvent> safeBalanceEvents = ((ISafeMonetarySession) safeSession).getSafeBalanceEvents();

        for (Iterator<ISessionEvent> it = safeBalanceEvents.iterator(); it.hasNext(); ) {

            ISessionEvent sessionEvent = it.next();

            Collection<ISessionMedia> existingEventMedias = sessionEvent.getEventMedia();
            // The loop walks the original media collection, while the event is given a new
            // ArrayList holding the same elements.
            Collection<ISessionMedia> newEventMedias = new ArrayList<ISessionMedia>(existingEventMedias);
            sessionEvent.setEventMedia(newEventMedias);

            for (ISessionMedia sessionMedia : existingEventMedias) {

                if (sessionMedia.getPaymentMedia().equals(pm)) {

                    Collection<ISessionDetail> sessionDetailsCollection = sessionMedia.getSessionDetails();

                    for (ISessionDetail sessionDetail : sessionDetailsCollection) {

                        // The index given to each displayer is the count of positive cheques
                        // collected so far, so a negative detail gets the same index as the next
                        // positive one.
                        ChequeDisplayer sessionDetailsDisplayer = new ChequeDisplayer(sessionDetail, allSessionDetails.size(),
                                sessionMedia.getDisplayText(), this.getMode());

                        // The sign of the whole session media line, not of the single detail,
                        // decides which list its details go into.
                        if (sessionMedia.getMediaValue().compareTo(BigDecimal.ZERO) < 0) {

                            negativeSessionDetails.add(sessionDetailsDisplayer);

                        } else {

                            allSessionDetails.add(sessionDetailsDisplayer);
                        }
                    }
                }
            }
        }

        sessionDetails = processSessionDetails(allSessionDetails, negativeSessionDetails);

        return sessionDetails;
    }

    private Collection<ChequeDisplayer> processSessionDetailsold(Collection<ChequeDisplayer> allDetails,
                                                              Collection<ChequeDisplayer> negativeDetails) {

        ChequeDisplayer sessionDetail;
        ChequeDisplayer allSessionDetail;
        Iterator<ChequeDisplayer> allIT = allDetails.iterator();
        Iterator<ChequeDisplayer> negIT = negativeDetails.iterator();

        while (allIT.hasNext()) {

            allSessionDetail = allIT.next();
            negIT = negativeDetails.iterator();

            while (negIT.hasNext()) {

                sessionDetail = negIT.next();

                if (new BigDecimal(sessionDetail.getValue()).compareTo(new BigDecimal(allSessionDetail.getValue())) == 0) {

                    allIT.remove();

                    break;
                }
            }
        }

        return allDetails;
    }

    /**
     * Cancels each negative cheque against one positive cheque of the opposite value and returns
     * the positive list that is left. For example, positives 50, 20, 50 with a single negative of
     * -50 leave 20 and 50, because only the first match is removed. Values are compared as
     * BigDecimal, so scale does not matter.
     */
    private Collection<ChequeDisplayer> processSessionDetails(Collection<ChequeDisplayer> allDetails,
                                                              Collection<ChequeDisplayer> negativeDetails)
    {
        log.debug("Entering processSessionDetails(Collection<ChequeDisplayer>, Collection<ChequeDisplayer>)");

        for (ChequeDisplayer negativeDisplayer : negativeDetails)
        {
            for (ChequeDisplayer positiveDisplayer : allDetails)
            {
                if (new BigDecimal(negativeDisplayer.getValue()).compareTo(new BigDecimal(
                        positiveDisplayer.getValue()).negate()) == 0)
                {
                    // The loop breaks right after the removal, so the iterator over allDetails is
                    // never advanced after the list has changed.
                    allDetails.remove(positiveDisplayer);

                    log.debug("Found and removing a negative cheque of value: " + negativeDisplayer.getValue());

                    break;
                }
            }
        }

        log.debug("Exiting processSessionDetails(Collection<ChequeDisplayer>, Collection<ChequeDisplayer>)");

        return allDetails;
    }

    /**
     * Holds the event types that calculateQuantityTotalForTenderType leaves out of the quantity
     * totals.
     */
    private String getInvalidBankingEvents()
    {
        return "U";
    }

    public String getBagReference()
    {
        return bagReference;
    }

    public void setBagReference(final String bagReference)
    {
        this.bagReference = bagReference;
    }

    public String getBankGiroRef()
    {
        return bankGiroRef;
    }

    public void setBankGiroRef(final String bankGiroRef)
    {
        this.bankGiroRef = bankGiroRef;
    }

    public void setPaymentMediaDisplayers(List<PaymentMediaDisplayer> paymentMediaDisplayers)
    {
        this.paymentMediaDisplayers = paymentMediaDisplayers;
    }

    @Override
    public boolean ignore()
    {
        return true;
    }
}

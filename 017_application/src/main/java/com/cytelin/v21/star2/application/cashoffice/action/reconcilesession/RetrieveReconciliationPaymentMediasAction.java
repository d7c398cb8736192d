/*
 * Builds the reconciliation screen rows for a monetary session or, in safe mode, for its safe. For
 * each payment media, convertToDisplayers takes that media's previous declaration from the last
 * "Y" event. It copies the declared value, count, denominations and cheques into a
 * ReconciliationDisplayer, passing the denominations and cheques with sign -1. It then adds pickup
 * totals from "P" events, session details, and expected figures from updateDisplayer. Each row
 * goes to the inherited payment media list, or to the foreign media list when foreign display is
 * on and the media is foreign to the organisation's default tender.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.display.ReconciliationDisplayer;
import com.cytelin.v21.star2.application.common.action.paymentmedias.RetrievePaymentMediaForSessionAction;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RetrieveReconciliationPaymentMediasAction extends RetrievePaymentMediaForSessionAction {

    public RetrieveReconciliationPaymentMediasAction(IPaymentMediaService paymentMediaService,
                                                     IMonetarySessionService monetarySessionService, ISessionMediaService sessionMediaService) {
        super(paymentMediaService, monetarySessionService, sessionMediaService);
    }

    /**
     * Overrides the inherited factory so rows are ReconciliationDisplayer instances; the safe flag
     * is not among the constructor arguments.
     */
    @Override
    public ReconciliationDisplayer createDisplayer(IMonetarySession monetarySession,
                                                   IPaymentMedia paymentMedia,
                                                   BigDecimal quantity,
                                                   BigDecimal value,
                                                   int mode,
                                                   Collection<DenominationsDisplayer> denominationsCol,
                                                   Collection<ChequeDisplayer> cheques,
                                                   boolean safe,
                                                   ICurrency baseCurrency) {
        return new ReconciliationDisplayer(monetarySession,
                paymentMedia,
                quantity,
                value,
                mode,
                denominationsCol,
                cheques,
                baseCurrency);
    }

    /**
     * The inherited payment media list is replaced on every call, so rows from an earlier call are
     * dropped; a null paymentMedias gives an empty row list and an empty foreign list.
     */
    @Override
    protected Collection<PaymentMediaDisplayer> convertToDisplayers(Collection<IPaymentMedia> paymentMedias, MonetarySessionDisplayer msd, boolean foreignMediaDisplay) {
        // The organisation's default tender is both the base currency given to each row and the
        // reference that decides which media are foreign.
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        ICurrency defaultTender = orgUnit.getDefaultTender();
        setPaymentMediaDisplayers(new ArrayList<PaymentMediaDisplayer>());
        Collection<PaymentMediaDisplayer> foreignMediaDis = new ArrayList<>();
        if (paymentMedias != null) {
            BigDecimal totalExpectedValue = BigDecimal.ZERO;
            for (Iterator<IPaymentMedia> i = paymentMedias.iterator(); i.hasNext(); ) {
                IPaymentMedia paymentMedia = i.next();
                BigDecimal mediaValue = BigDecimal.ZERO;
                BigDecimal mediaQty = BigDecimal.ZERO;
                //You can retrieve the value by getting the last declaration event
                ISessionMedia declarationSessionMedia = null;
                // The session is the safe in safe mode and the ordinary session otherwise; the
                // same choice is repeated for every lookup and displayer below.
                Collection declarationSessionEvents = getMonetarySessionService().getSessionEventsByType(isSafeMode() ? msd.getSafe() : msd.getSessionObj(), "Y");
                ISessionEvent[] declarationEvents = new ISessionEvent[declarationSessionEvents.size()];
                declarationSessionEvents.toArray(declarationEvents);
                if (declarationEvents.length > 0) {
                    // The element used is the last one in the order the service returns; with no
                    // such events the media keeps zero value and quantity.
                    ISessionEvent lastDeclarationEvent = declarationEvents[declarationEvents.length - 1];
                    // The previous declaration is matched by the media type constant, passed as a
                    // string, together with the media id.
                    declarationSessionMedia = getSessionMediaService().getPreviousDeclaration(lastDeclarationEvent, String.valueOf(paymentMedia.getMediaTypeConst()), paymentMedia.getId());
                }
                ReconciliationDisplayer displayer = null;
                List<DenominationsDisplayer> denominationsCol = null;
                Collection<ChequeDisplayer> chequesCol = null;
                // Only a found declaration supplies value, count and denomination or cheque lists;
                // otherwise the row is built with zeros and null lists.
                if (declarationSessionMedia != null) {
                    mediaValue = declarationSessionMedia.getMediaValue();
                    mediaQty = declarationSessionMedia.getMediaCount();
                    BigDecimal valueSign = BigDecimal.ONE.setScale(0);
                    denominationsCol = new ArrayList<DenominationsDisplayer>();
                    chequesCol = new ArrayList<ChequeDisplayer>();
                    // We switch sign for reconciliation
                    valueSign = valueSign.negate();
                    // The two new lists go to this inherited call with sign -1, and the same lists
                    // are then given to the displayer.
                    createDenominationAndChequeDisplayers(declarationSessionMedia, paymentMedia, denominationsCol, chequesCol, valueSign);
                    displayer = createDisplayer(isSafeMode() ? msd.getSafe() : msd.getSessionObj(), paymentMedia, mediaQty, mediaValue, getMode(), denominationsCol, chequesCol, isSafeMode() ? msd.getSafe().isSafeMonetarySession() : msd.getSessionObj().isSafeMonetarySession(), defaultTender);
                } else {
                    //do not copy any of the activated denomination/cheque datas
                    displayer = createDisplayer(isSafeMode() ? msd.getSafe() : msd.getSessionObj(), paymentMedia, mediaQty, mediaValue, getMode(), null, null, isSafeMode() ? msd.getSafe().isSafeMonetarySession() : msd.getSessionObj().isSafeMonetarySession(), defaultTender);
                }

                if (denominationsCol != null) {
                    // Sorted by DenominationsDisplayer's natural order after the displayer is
                    // built; skipped when no declaration was found, because the list is then null.
                    Collections.sort(denominationsCol);
                }
                // Both pickup figures come from the "P" events of the same session; the int
                // quantity becomes a string by concatenation with an empty string.
                displayer.setPickupQuantity(this.calculatePickupQuantity(getMonetarySessionService().getSessionEventsByType(isSafeMode() ? msd.getSafe() : msd.getSessionObj(), "P"), paymentMedia) + "");
                displayer.setPickupValue(this.calculatePickupValue(getMonetarySessionService().getSessionEventsByType(isSafeMode() ? msd.getSafe() : msd.getSessionObj(), "P"), paymentMedia).toString());
                displayer.setSessionID(getSessionID());
                displayer.setTillName(getTillName());
                displayer.setStartDate(getStartDate());
                // updateDisplayer runs after the displayer is fully built because it reads the
                // displayer's counted quantity; the expected value it sets feeds
                // totalExpectedValue below.
                updateDisplayer(displayer, msd);

                // For example, with foreignMediaDisplay true, a media foreign to the default
                // tender goes only to the foreign list and adds nothing to totalExpectedValue.
                if (foreignMediaDisplay) {
                    if (paymentMedia.isForeignMedia(defaultTender)) {
                        foreignMediaDis.add(displayer);
                    } else {
                        getPaymentMediaDisplayers().add(displayer);
                        totalExpectedValue = totalExpectedValue.add(toBigDecimal(displayer.getExpectedValue()));
                    }

                } else {
                    getPaymentMediaDisplayers().add(displayer);
                    totalExpectedValue = totalExpectedValue.add(toBigDecimal(displayer.getExpectedValue()));
                }
            }
        }

        // The foreign list is replaced on every call and stays empty when foreignMediaDisplay is
        // false.
        setForeignMediaDisplayers(foreignMediaDis);

        return getPaymentMediaDisplayers();
    }

    /**
     * Expected figures are summed from the session's manual reconcile session media whose id
     * equals the row's media id, using equals, so the row's media id must not be null.
     */
    protected void updateDisplayer(ReconciliationDisplayer displayer, MonetarySessionDisplayer session) {
        //For closed counts, the expected value and expected quantity stay zero
        BigDecimal mediaValue = BigDecimal.ZERO;
        BigDecimal mediaQty = BigDecimal.ZERO;
        if (isOpenCount()) {
            // Every session media entry with the same id is summed. For example, 30 and 20 give an
            // expected value of 50. The media are those the declaration expects: its pickups are in them.
            Collection<IPaymentMedia> medias = (isSafeMode() ? session.getSafe() : session.getSessionObj()).getManualReconcileSessionMedia();
            for (IPaymentMedia paymentMedia : medias) {
                if (displayer.getPaymentMedia().getId().equals(paymentMedia.getId())) {
                    // Entries with a null or zero value are skipped together with their quantity;
                    // for a counted entry, a null quantity adds nothing.
                    if (paymentMedia.getValue() != null && paymentMedia.getValue().compareTo(BigDecimal.ZERO) != 0) {
                        mediaValue = mediaValue.add(paymentMedia.getValue());
                        BigDecimal qty = paymentMedia.getQuantity();
                        if (qty != null) {
                            mediaQty = mediaQty.add(qty);
                        }
                    }
                }
            }
        }
        // toPlainString keeps the text free of exponent notation, so a value of 1E+2 is stored as
        // "100".
        displayer.setExpectedQuantity(mediaQty.toPlainString());
        displayer.setExpectedValue(mediaValue.toPlainString());

        // Difference = counted - expected, as the declaration computes it. For example, 10 counted
        // and 12 expected give -2.
        displayer.setQuantityDifference(toBigDecimal(displayer.getQuantity()).subtract(toBigDecimal(displayer.getExpectedQuantity())).toPlainString());
    }

    /**
     * Calculates the pickup quantity for reconciliations screen
     *
     * @param events       All registered events
     * @param paymentMedia payment medias declared
     * @return int
     */
    public int calculatePickupQuantity(Collection<ISessionEvent> events, IPaymentMedia paymentMedia) {
        BigDecimal total = new BigDecimal(0);
        for (ISessionEvent event : events) {
            if (event.getEventType().equals("P")) {
                for (ISessionMedia sessionMedia : (Collection<ISessionMedia>) event.getEventMedia()) {
                    if (sessionMedia.getPaymentMedia().getName().equals(paymentMedia.getName())) {
                        total = total.add(sessionMedia.getMediaCount());
                    }
                }
            }
        }
        return total.intValue();
    }

    /**
     * Calculate expected values for pickup events for each event media
     *
     * @param events       All registered events
     * @param paymentMedia payment medias declared
     * @return BigDecimal
     */
    public BigDecimal calculatePickupValue(Collection<ISessionEvent> events, IPaymentMedia paymentMedia) {
        BigDecimal total = new BigDecimal(0);
        for (ISessionEvent event : events) {
            if (event.getEventType().equals("P")) {
                for (ISessionMedia sessionMedia : (Collection<ISessionMedia>) event.getEventMedia()) {
                    // Pickups have negative values, so they are negated here
                    if (sessionMedia.getPaymentMedia().getName().equals(paymentMedia.getName())) {
                        total = total.add(sessionMedia.getMediaValue().negate());
                    }
                }
            }
        }

        if (total == null) {
            total = new BigDecimal(0);
        }
        return total;
    }

    /**
     * Updates session monetary display with the value of expected pickups.
     *
     * @param displayer the displayer to update
     * @return the updated displayer
     */
    protected ReconciliationDisplayer removePickupsFromExpectedValue(ReconciliationDisplayer displayer) {
        BigDecimal expected = new BigDecimal(displayer.getExpectedValue());
        BigDecimal pickup = new BigDecimal(displayer.getPickupValue());
        /*
         * Pickup values are added to the expected value only when the session is not a safe
         */
        if (!displayer.isSafe())
            displayer.setExpectedValue(expected.add(pickup).toPlainString());

        return displayer;
    }

    @Override
    public String getSessionEvent() {
        return "R";
    }

    @Override
    public boolean isSelectedSafeRepositoryNameRender() {
        if (getTillName() == null || getTillName().trim().length() == 0)
            return true;
        return false;
    }
}

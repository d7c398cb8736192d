/*
 * Performs head-office banking for the selected safe. After the base execute loads the safe and
 * the session's media displayers, each displayer's value and quantity are parsed onto its payment
 * media, and every selected event becomes one denomination of that value. If no errors were
 * raised, the banking service books the media under a reference built from the current date and
 * time. The returned events are then shown negated with their total and stored in the session for
 * later pages; otherwise the input page is shown again.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.banking.IBankingService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PerformHOBankingAction extends BaseHOPaymentMediasAction {

    private IBankingService bankService;
    private List<SessionEventDisplayer> bankedEvents;
    /**
     * These fields hide the base class's sessionID and startDate; because the setters are
     * overridden, the base execute's setSessionID and setStartDate calls land here.
     */
    private String sessionID;
    private String tillName;
    private String startDate;
    private String totalValue;

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }


    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Returns the till name.
     *
     * @return till name
     */
    public String getTillName() {
        return tillName;
    }

    /**
     * Sets the till name.
     *
     * @param tillName till name
     */
    public void setTillName(String tillName) {
        this.tillName = tillName;
    }

    /**
     * Returns start date.
     *
     * @return start date
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Sets start date.
     *
     * @param startDate start date
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public PerformHOBankingAction(IBankingService bankService, IMonetarySessionService monetarySessionService) {
        // The payment media and session media services are passed as null, so their getters return
        // null in this action.
        super(null, monetarySessionService, null);
        this.bankService = bankService;
    }

    public String execute() throws Exception {
        super.execute();
        boolean bankingReady = true;
        List<IPaymentMedia> medias = new ArrayList<IPaymentMedia>();

        if (getHoDisplayers() == null) {
            addActionError("errors.banking.nomedia", true);
        } else {
            List<IDenomination> denominationsCol = null;


            for (HeadOfficeMediaDisplayer media : getHoDisplayers()) {
                // A fresh list per media, so denominations never carry over from the previous
                // media.
                denominationsCol = new ArrayList<IDenomination>();
                final IPaymentMedia paymentMedia = media.getPaymentMedia();
                // A value or quantity that is not a number, such as an emptied field, is reported
                // and the media is left out; the initial "0.00" parses.
                try {
                    // These write onto the payment media objects held by the displayers, which are
                    // then sent to the banking service.
                    paymentMedia.setValue(new BigDecimal(media.getValue()));
                    paymentMedia.setQuantity(new BigDecimal(media.getQuantity()));
                } catch (NumberFormatException e) {
                    addActionError("errors.invalidPaymentMedias", true);
                    continue;
                }
                final Collection<SessionEventDisplayer> sessionEventDisplayers = media.getSessionEvents();
                for (SessionEventDisplayer eventDisplayer : sessionEventDisplayers) {
                    // One denomination per selected event, carrying the event's value: three
                    // events with two selected give two denominations.
                    if (eventDisplayer.isSelected()) {
                        IDenomination denomination = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
                        denomination.setValue(eventDisplayer.getValue());
                        denominationsCol.add(denomination);
                    }
                }

                paymentMedia.setDenominations(denominationsCol);

                medias.add(paymentMedia);
            }
            // Reached when every media failed to parse or the displayer collection was empty.
            if (medias.isEmpty()) {
                addActionError("errors.banking.nomedia", true);
            }
        }
        // Any action error recorded so far blocks banking and returns input.
        if (getActionErrors().size() > 0) {
            bankingReady = false;
        }

        if (bankingReady) {

            List<ISessionEvent> bankingEvents;

            final String reference = Dates.displayDateTimeConcatenated(
                    Dates.now());


            bankingEvents = bankService.performHOBanking(getUser(), getUser().getLoggedOnOrganisation(), getSelectedSafe
                    (), medias, reference);

            // get the banking events and convert them in displayers

            bankedEvents = new ArrayList<SessionEventDisplayer>(bankingEvents.size());
            BigDecimal tot = BigDecimal.ZERO;
            int index = 0;
            // Each returned event is shown with its value negated, and the negations are summed at
            // scale 2. Events of -100.00 and -25.50 show 100.00 and 25.50 with a total of 125.50.
            // setScale(2) throws ArithmeticException for values with more than two decimals.
            for (ISessionEvent bankingEvent : bankingEvents) {
                final SessionEventDisplayer disp = new SessionEventDisplayer(bankingEvent, index++);
                BigDecimal totalMediaValue = disp.getValue();
                disp.setValue(totalMediaValue.negate());
                tot = tot.add(totalMediaValue.negate().setScale(2));
                bankedEvents.add(disp);
            }

            setTotalValue(tot.toPlainString());

            // store the banking events and the safe name in session
            getSessionStore().store("BANKED_EVENTS", getScope(), bankingEvents);
            getSessionStore().store("SAFE_NAME", getScope(), getSelectedSafe().getRepositoryName());
            return "success";
        } else {
            return "input";
        }
    }

    public String getSessionEvent() {
        return "H";
    }

    public List<SessionEventDisplayer> getBankedEvents() {
        return bankedEvents;
    }

    public void setBankedEvents(List<SessionEventDisplayer> bankedEvents) {
        this.bankedEvents = bankedEvents;
    }
}

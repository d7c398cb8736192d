/*
 * Banks the session events the user left selected in the stored model. An empty selection adds an
 * error and returns INPUT before any button is looked at. Save hands the events to the banking
 * service and shows the banked events as a summary; previous goes back; any other button rebuilds
 * the rows from the current selection. Totals on this screen are shown with the sign reversed.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.action;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.service.banking.IBankingService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectBankableMediaAction extends AbstractActionBankingAction {

    private IBankingService bankingService;
    private Collection<SessionEventDisplayer> bankedEventDisplayers;

    public CollectBankableMediaAction(IBankingService bankingService){
        this.bankingService = bankingService;
    }

    public String execute(){
        List<ISessionEvent> eventsToProcess = null;
        // getModel supplies the displayers stored under AB_SESSION_EVENTS_DISPLAYERS, so the
        // selection comes from those stored rows.
        eventsToProcess = extractSelected(getModel().getSessionEvents());

        if (eventsToProcess == null || eventsToProcess.size() == 0) {
            addActionError("errors.selectBag", true);
            return INPUT;
        } else {

            if (isSaveButtonPressed()) {
                // now we'll presume there is something to bank

                //use the banking service to perform the work.
                Collection<ISessionEvent> bankedEvents = bankingService.performBankingCollection(getUser(), getUser().getLoggedOnOrganisation(), eventsToProcess);

                // Negated totals: banked events summing to -150.00 display a total of 150.00.
                bankedEventDisplayers = createDisplayers(bankedEvents, true);
                return "summary";
            } else if (isPrevButtonPressed()) {
                return "previous";
            } else {
                //CLEAR BUTTON
                bankedEventDisplayers = createDisplayers(eventsToProcess, true);
            }
        }

        return SUCCESS;
    }

    /**
     * Keeps the session events of selected displayers in iteration order; a null collection throws
     * NullPointerException from the loop.
     */
    public static List<ISessionEvent> extractSelected(Collection<SessionEventDisplayer> displayerList) {
        List<ISessionEvent> sessEvents = new ArrayList<ISessionEvent>();
        for (SessionEventDisplayer displayer : displayerList) {
            ISessionEvent sessionEvent = displayer.getSessionEvent();
            if (displayer.isSelected()) {
                sessEvents.add(sessionEvent);
            }
        }
        return sessEvents;
    }

    public IBankingService getBankingService() {
        return bankingService;
    }

    public Collection<SessionEventDisplayer> getBankedEventDisplayers() {
        return bankedEventDisplayers;
    }

    public void setBankedEventDisplayers(Collection<SessionEventDisplayer> bankedEventDisplayers) {
        this.bankedEventDisplayers = bankedEventDisplayers;
    }
}

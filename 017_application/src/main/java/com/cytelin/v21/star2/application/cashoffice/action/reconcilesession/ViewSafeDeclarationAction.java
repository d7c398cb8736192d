package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.banking.IBankingService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Iterator;

/**
 * This adds the funds awaiting collection for the selected safe on top of the ordinary declaration
 * view.
 */
public class ViewSafeDeclarationAction extends ViewDeclarationAction {

    private IBankingService bankingService;
    private int numberOfEvents;
    private BigDecimal totalValue;

    // Constructor
    public ViewSafeDeclarationAction(IBankingService bankingService) {
        super();
        this.bankingService = bankingService;
        // Initialise the totalValue instance to zero
        totalValue = BigDecimal.ZERO;
    }

    // Overridden method: the execute method
    @Override
    public String execute() {

        // Get the funds awaiting collection for the current safe
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        // The banking service supplies the awaiting-collection events for the logged-on
        // organisation and the selected safe.
        Collection<ISessionEvent> awaitingColectionEvents = bankingService.getBankableMedias(orgUnit, getSelectedSafe());

        // loop through each awaiting collection event to add the total
        Iterator<ISessionEvent> it = awaitingColectionEvents.iterator();
        // The count includes events that have no media.
        setNumberOfEvents(awaitingColectionEvents.size());

        while (it.hasNext()) {
            // The total is accumulated before super.execute runs, and it adds to any value already
            // held.
            totalValue = totalValue.add(getTotalValueForEvent(it.next()));
        }

        // call the super
        return super.execute();
    }

    /**
     * Helper method to calculate the total value of the media for an event. Note the minus in the addition.
     * 
     * @param sessionEvent
     * @return
     */
    private BigDecimal getTotalValueForEvent(ISessionEvent sessionEvent) {
        BigDecimal totalValue = BigDecimal.ZERO;

        Collection<ISessionMedia> values = sessionEvent.getEventMedia();

        if (values != null) {
            for (ISessionMedia media : values) {
                // Media values are negated. For example, event media of 50.00 and 20.00 yields
                // -70.00.
                totalValue = totalValue.add(media.getMediaValue().negate());
            }
        }

        return totalValue;
    }


    // Simple Getters and setters

    public int getNumberOfEvents() {
        return numberOfEvents;
    }

    public void setNumberOfEvents(int numberOfEvents) {
        this.numberOfEvents = numberOfEvents;
    }

    public BigDecimal getTotalValue() {
        // The rounded value is returned without being stored back.
        return totalValue.setScale(2, RoundingMode.HALF_UP);
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

}

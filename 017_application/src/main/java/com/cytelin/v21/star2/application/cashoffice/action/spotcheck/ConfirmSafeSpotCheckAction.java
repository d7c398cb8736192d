/*
 * Prepares the confirmation page shown after a safe spot check. execute reads the session
 * displayers stored under PM_SPOT_CHECK_DISPLAYERS, the same key PerformCancelSpotCheck reads,
 * then counts and totals the bankable events for the selected safe. It then reshapes each
 * session's rows: it calls backup, drops denomination rows, folds the loans row into the
 * local-currency cash row, and copies value and quantity into the difference fields of foreign
 * rows. isAllowSpotCheckBack reads the ALLOW_MODIFIED_SPOT_CHECK flag that PerformCancelSpotCheck
 * stores.
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ViewDeclarationAction;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.banking.IBankingService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * After a Spot check has been performed on a Safe, the mediadisplayers are
 * recalculated, which are then displayed back to the user in order to confirm
 * what has been entered.
 * 
 */
public class ConfirmSafeSpotCheckAction extends ViewDeclarationAction {

    private IBankingService bankingService;

    private int numberOfEvents;

    /**
     * Starts at zero in the constructor and execute adds to it without resetting, so it holds the
     * sum over every execute call on this instance.
     */
    private BigDecimal totalValue;
    
    private List<SpotCheckSessionDisplayer> sessionDisplayers;
    
    /**
     * Overwritten for each session displayer, so with several sessions only the last one processed
     * decides the blind flag.
     */
    boolean spotCheckBlind = false;

    public ConfirmSafeSpotCheckAction(IBankingService bankingService) {
        this.bankingService = bankingService;
        totalValue = BigDecimal.ZERO;
    }

    @Override
    public String execute() {

    	sessionDisplayers = (List<SpotCheckSessionDisplayer>) getSessionStore().retrieve("PM_SPOT_CHECK_DISPLAYERS", getScope());
        
        final IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        // The event count and the total both come from this one collection of bankable events for
        // the logged-on organisation and selected safe.
        Collection<ISessionEvent> awaitingColectionEvents = bankingService.getBankableMedias(orgUnit, getSelectedSafe());

        Iterator<ISessionEvent> it = awaitingColectionEvents.iterator();
        setNumberOfEvents(awaitingColectionEvents.size());
        
        while (it.hasNext()) {
            totalValue = totalValue.add(getTotalValueForEvent(it.next()));
        }
    	
        for (SpotCheckSessionDisplayer sessionDisplayer : sessionDisplayers){
        	
        	// Called before any row is removed or merged below.
        	sessionDisplayer.backup();
        	
        	spotCheckBlind = sessionDisplayer.isSpotCheckBlind();
        	
        	Iterator<SpotCheckMediaDisplayer> localIterator = sessionDisplayer.getLocalMediaDisplayers().iterator();
        	Iterator<SpotCheckMediaDisplayer> foreignIterator = sessionDisplayer.getForeignMediaDisplayers().iterator();
         
        	SpotCheckMediaDisplayer cashDisplayer = null;
        	SpotCheckMediaDisplayer loansDisplayer = null;
        	
        	// Denomination rows are removed through the iterator to avoid a concurrent
        	// modification error; if several rows match, the last local-currency row and the last
        	// loans row win.
        	while (localIterator.hasNext()) {
        		  
        		SpotCheckMediaDisplayer displayer = localIterator.next();

        		if (displayer.isDenominationDisplayer()) {
        			localIterator.remove();
	                continue;
        		}

        		if (displayer.getPaymentMedia().isLocalCurrency()){
        			cashDisplayer = displayer;
        		}
        		
        		if (displayer.isLoansType()){
        			loansDisplayer = displayer;
        		}
        	}
        	
        	// The merge needs both rows and a non-null loans value; empty strings count as zero
        	// through toBigDecimal, so expected values 100.00 and 20.00 become 120.00.
        	if(loansDisplayer!=null && loansDisplayer.getValue() != null && cashDisplayer!=null){
        		
        		cashDisplayer.setLoansDisplayer(loansDisplayer);
        		cashDisplayer.setExpectedValue(toBigDecimal(cashDisplayer.getExpectedValue()).add(toBigDecimal(loansDisplayer.getExpectedValue())).toPlainString());
        		cashDisplayer.setValue(toBigDecimal(cashDisplayer.getValue()).add(toBigDecimal(loansDisplayer.getValue())).toPlainString());
        		
        		// Removed only after localIterator has finished, since removing from the list
        		// during that iteration would break it; the cash row keeps a link to it through
        		// setLoansDisplayer.
        		sessionDisplayer.getLocalMediaDisplayers().remove(loansDisplayer);
        	}
        	
			while (foreignIterator.hasNext()) {

				SpotCheckMediaDisplayer displayer = (SpotCheckMediaDisplayer) foreignIterator.next();

				if (displayer.isDenominationDisplayer()) {
					foreignIterator.remove();
					continue;
				}

				// Value and quantity must be parseable numbers here; an empty string makes new
				// BigDecimal throw NumberFormatException.
				BigDecimal valueDifference = new BigDecimal(displayer.getValue());

				BigDecimal quantityDifference = new BigDecimal(displayer.getQuantity());

				displayer.setValueDifference(valueDifference.toPlainString());
				displayer.setQuantityDifference(quantityDifference.toPlainString());
			}
        }
        
        return "success";
    }
    
	private BigDecimal toBigDecimal(String expectedValue) {

		// Null and empty strings map to zero; any other text must parse as a number.
		return isinvalid(expectedValue) ? BigDecimal.ZERO : new BigDecimal(expectedValue);
	}

	private boolean isinvalid(String value) {

		return null == value || value.length() < 1;
	}

    private BigDecimal getTotalValueForEvent(ISessionEvent sessionEvent) {
        BigDecimal totalValue = BigDecimal.ZERO;

        Collection<ISessionMedia> values = sessionEvent.getEventMedia();
        if (values != null) {
            for (ISessionMedia media : values) {
                // Each media value is negated before adding, so media of -50 and -25 give 75; an
                // event with a null media collection counts as zero.
                totalValue = totalValue.add(media.getMediaValue().negate());
            }
        }
        return totalValue;
    }

    public int getNumberOfEvents() {
        return numberOfEvents;
    }

    public void setNumberOfEvents(int numberOfEvents) {
        this.numberOfEvents = numberOfEvents;
    }

    public BigDecimal getTotalValue() {
        // Rounds only on read, half up to two places, so 12.345 is shown as 12.35 while the stored
        // sum keeps full precision.
        return totalValue.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * Empty body, so this action adds no authorisation error of its own.
     */
    @Override
    protected void addAuthorisationError() {
    }

	public List<SpotCheckSessionDisplayer> getSessionDisplayers() {
		return sessionDisplayers;
	}

	public void setSessionDisplayers(List<SpotCheckSessionDisplayer> sessionDisplayers) {
		this.sessionDisplayers = sessionDisplayers;
	}
	
	/**
	 * A missing flag means going back is allowed; otherwise only a case-insensitive "true" allows
	 * it.
	 */
	public boolean getIsAllowSpotCheckBack(){
		
		String allowModifySpotCheck = (String) getSessionStore().retrieve("ALLOW_MODIFIED_SPOT_CHECK", getScope());
		
		return allowModifySpotCheck == null ? true : (allowModifySpotCheck != null && allowModifySpotCheck.equalsIgnoreCase("true"));
	}
	
	/**
	 * Same lookup and result as getIsAllowSpotCheckBack, under the is-prefixed name.
	 */
	public boolean isAllowSpotCheckBack(){
		
		String allowModifySpotCheck = (String) getSessionStore().retrieve("ALLOW_MODIFIED_SPOT_CHECK", getScope());
		
		return allowModifySpotCheck == null ? true : (allowModifySpotCheck != null && allowModifySpotCheck.equalsIgnoreCase("true"));
	}

	/**
	 * False until execute runs, then the flag of the last session displayer processed.
	 */
	public boolean getIsSpotCheckBlind() {
		return spotCheckBlind;
	}
}

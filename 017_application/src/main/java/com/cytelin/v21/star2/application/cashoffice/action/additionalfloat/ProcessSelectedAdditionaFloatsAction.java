/*
 * Adds a float to each cash session the user picked on the operator and till screens, then reports
 * the total added. execute merges the displayers held in the session store and keeps those with a
 * nonzero override float. For each, it finds the matching stored session and builds the payment
 * media to add: either one media from the override value, or the media and denominations the user
 * entered. It passes them to the monetary session service with the selected safe. Displayers that
 * succeed are sorted into operator and till lists, and the input keys are cleared afterwards.
 */
package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.cytelin.v21.star2.application.cashoffice.util.ICashOfficeConstants;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * execute resets the instance state on each call: the running total starts at zero and the active
 * and ended sessions are replaced by the merged displayer list.
 */
public class ProcessSelectedAdditionaFloatsAction extends MultiSafeAction implements ICashOfficeConstants {
    
    /**
     * The sessionService.
     */
    private IMonetarySessionService monetarySessionService;
    
    /**
     * Zero with scale 0; the total starts from it, and the final setScale fixes the precision that
     * is shown.
     */
    static final BigDecimal ZERO = new BigDecimal("0");

    /**
     * Total float value for processed tills
     */
    private BigDecimal totalFloatValue;
    
    /**
     * Selected user's active and ended cash sessions
     */
    private Collection<AFMonetarySessionDisplayer> activeEndedSessions;
    
    /**
     * Builds the single payment media used when the float is entered as one override value rather
     * than per media.
     */
    private IPaymentMediaService paymentMediaService;
    
   /**
    * Class Constructor
    */

    public ProcessSelectedAdditionaFloatsAction(IMonetarySessionService monetarySessionService,
    		IPaymentMediaService paymentMediaService) {
    	
        // Both services are injected once and used by every execute call on this instance.
        this.monetarySessionService = monetarySessionService;
        this.paymentMediaService = paymentMediaService;
    }
    
    
	/**
	 * Sum of the override values for sessions whose float was added without an exception, rounded
	 * to two places at the end of execute.
	 */
	public BigDecimal getTotalFloatValue() {
        return totalFloatValue;
    }
    
    
    public void setTotalFloatValue(BigDecimal totalFloatValue) {
        this.totalFloatValue = totalFloatValue;
    }


    /**
     * Returns the merged operator and till displayers, minus any removed by the zero-value check
     * in the second entry mode.
     */
    public Collection<AFMonetarySessionDisplayer> getActiveEndedSessions() {
        return activeEndedSessions;
    }

    /**
     * Returns SUCCESS when at least one displayer had a nonzero override float, even if adding the
     * float then failed for it, and INPUT with an action error otherwise.
     */
    public String execute() {
    	
        // total amount added
        totalFloatValue = ZERO;
        
        resetButtons();

		IOrganisationalUnit ou = getUser().getLoggedOnOrganisation();
		
        Collection<AFMonetarySessionDisplayer> displayerList = getDisplayers();
        
        Collection<MonetarySessionDisplayer> processedTillsList = new ArrayList<MonetarySessionDisplayer>();
        
        Collection<MonetarySessionDisplayer> processedOperatorList = new ArrayList<MonetarySessionDisplayer>();
        
        // Fresh empty lists replace whatever an earlier run left under the processed keys; the
        // local lists are filled in the loop below.
        getSessionStore().store( "AF_PROCESSED_TILL_DISPLAYERS_KEY", getScope(), processedTillsList );
        
        getSessionStore().store( "AF_PROCESSED_OPERATOR_DISPLAYERS_KEY", getScope(), processedOperatorList );
        
        // activeEndedSessions is the same object as displayerList, so it.remove() below also
        // shrinks what getActiveEndedSessions returns.
        activeEndedSessions = displayerList;
        
        ArrayList<IMonetarySession> selectedRepositories = new ArrayList<IMonetarySession>();
        
        Iterator<AFMonetarySessionDisplayer> it = displayerList.iterator();
        
        boolean recordsFound = false;
        
        while( it.hasNext() ){
        	
        	AFMonetarySessionDisplayer displayer = it.next();
        	
        	// proceed only if the repository has been selected
        	if( isSelected( displayer )){
        		// Two entry modes. When the organisation's float entry constant is 49001, the
        		// override value alone becomes one payment media; any other value uses the media
        		// and denominations entered for each payment media displayer.
        		if(ou.getCashOfficeParameters().getFloatEntryConstant() == 49001){
        			List<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();
                	
                	recordsFound = true;
                	
                	IMonetaryRepository repository = displayer.getMonetaryRepository();
                    
                    // Looks the session up by repository and session id among the sessions stored
                    // under AF_SESSION_KEY.
                    IMonetarySession session = getSessionByRepository( repository, displayer.getSessionId() );
                    
                    selectedRepositories.add( session );
                    
                    log.debug( "    ->  Repository " + repository.getRepositoryName() 
                                + " - Additional Float of: " 
                                + displayer.getOverrideFloatValue() );
                    
                    // Creates media number 1 for the logged-on organisation from the override
                    // float value.
                    IPaymentMedia paymentMedia = paymentMediaService
					.createPaymentMedia(getUser().getLoggedOnOrganisation(), displayer.getOverrideFloatValue(), 1);
                	paymentMedias.add(paymentMedia);
                	try {
                    	// The stored session's repository takes the narrative from the displayer's
                    	// repository before the service call, so both carry the same text.
                    	session.getMonetaryRepository().setNarrative(repository.getNarrative());
						monetarySessionService.addAdditionalFloat( getUser(),ou,
	                    									getSelectedSafe(), session,
	                    									repository.getNarrative(), paymentMedias );
						
						 // refresh the expected value
		                displayer.setFloatValue( session.getExpectedValue());
		                
		                // Operator-accountable sessions go to the operator list and all others to
		                // the till list.
		                if( displayer.isOperatorAccountable()){
		                	
		                	processedOperatorList.add( displayer );
		                	
		                }else{
		                
		                	processedTillsList.add( displayer );
		                	
	                	}
		                
		                // Only reached when addAdditionalFloat returns normally, so a failed
		                // session adds nothing to the total.
		                totalFloatValue = totalFloatValue.add(displayer.getOverrideFloatValue());
		                
					} catch (Exception e) {
						// A failure is printed and the loop moves on to the next displayer;
						// recordsFound stays true.
						e.printStackTrace();
					}
        		}else{
        		
				List<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();
            	List<IDenomination> denominationsCol = new ArrayList<IDenomination>();
            	Iterator<PaymentMediaDisplayer> paymIT = displayer.getPaymentMediaDisplayers().iterator();
            	while (paymIT.hasNext()) {
            		PaymentMediaDisplayer paymentMedia = (PaymentMediaDisplayer) paymIT.next();
            		// A new list for each media, so each local-currency media gets only its own
            		// denominations.
            		denominationsCol =  new ArrayList<IDenomination>();
            		IPaymentMedia media = paymentMedia.getPaymentMedia();
            		
            		
            		// compareTo rather than equals makes "0.00" count as zero, since its
            		// comparison with 0 gives 0 while equals would be false. Such an entry removes
            		// the whole session displayer from the merged list and leaves this media out
            		// of paymentMedias.
            		if(paymentMedia.getValue()==null || paymentMedia.getValue().equals("") || new BigDecimal(paymentMedia.getValue()).compareTo(new BigDecimal("0"))==0) {
            			
            			// value is blank or 0: drop the current session displayer from the list
            			it.remove();
            			
            		}else{
            		
            		// Only local-currency media carry denominations. Each denomination's value
            		// comes from its displayer, and a blank or null value becomes zero.
            		if (media.isLocalCurrency()){
            			for (Iterator iterator2 = paymentMedia.getDenominationsDisplayer().iterator(); iterator2
        				.hasNext();) {
						DenominationsDisplayer denominationDisplayer = (DenominationsDisplayer) iterator2.next();
						IDenomination denomination = denominationDisplayer.getDenomination();
						if(denominationDisplayer.getValue()!=null && !denominationDisplayer.getValue().equals("")) {
							denomination.setValue(new BigDecimal(denominationDisplayer.getValue()));
						}
						else {
							denomination.setValue(BigDecimal.ZERO);
						}
						denominationsCol.add(denomination);
						media.setDenominations(denominationsCol);
					}
            			
            		}
            		// Value and quantity strings are parsed as decimals, and blank or null gives
            		// zero: quantity "" becomes 0 and value "20" becomes 20.
            		if( paymentMedia.getValue()!=null && !paymentMedia.getValue().equals("")) {
            			media.setValue(new BigDecimal(paymentMedia.getValue()));
                	}
                	else {
                		media.setValue(BigDecimal.ZERO);
                	}
            		if( paymentMedia.getQuantity()!=null && !paymentMedia.getQuantity().equals("")) {
                		media.setQuantity(new BigDecimal(paymentMedia.getQuantity()));
                	}
                	else {
                		media.setQuantity(BigDecimal.ZERO);
                	}
            		paymentMedias.add(media);
            	}
            	}
            	

            	// Same lookup, service call and bookkeeping as the first mode, but with the list
            	// of entered payment media instead of a single created one.
            	recordsFound = true;
            	IMonetaryRepository repository = displayer.getMonetaryRepository();
                IMonetarySession session = getSessionByRepository( repository, displayer.getSessionId() );
                
                selectedRepositories.add( session );
                
                log.debug( "    ->  Repository " + repository.getRepositoryName() 
                            + " - Additional Float of: " 
                            + displayer.getOverrideFloatValue() );
                
                
                try {
                	session.getMonetaryRepository().setNarrative(repository.getNarrative());
					monetarySessionService.addAdditionalFloat( getUser(),ou,
                									getSelectedSafe(), session,
                									repository.getNarrative(), paymentMedias );
					
					 // refresh the expected value
	                displayer.setFloatValue( session.getExpectedValue());
	                
	                if( displayer.isOperatorAccountable()){
	                	
	                	processedOperatorList.add( displayer );
	                	
	                }else{
	                
	                	processedTillsList.add( displayer );
	                	
                	}
	                
	                totalFloatValue = totalFloatValue.add(displayer.getOverrideFloatValue());
	                
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
        	
        }
        }
        // Rounded half-up to two places, so a sum of 10.005 becomes 10.01.
        totalFloatValue = totalFloatValue.setScale(2, BigDecimal.ROUND_HALF_UP);

        // Removes the input displayer keys and the session key after the loop, because
        // getSessionByRepository needs AF_SESSION_KEY during it; the processed lists stay stored.
        cleanup();
	
        if( recordsFound ){
        	
        	return SUCCESS;
        	
        }else{
        	
        	addActionError( "Nothing has been selected to perform \"Addition Float\" to" );
        	return INPUT;
        	
        }
    }

    
    /**
     * Operator displayers come first, then till displayers. A missing key adds nothing, so the
     * result is empty, not null, when both keys are absent.
     */
    private Collection<AFMonetarySessionDisplayer> getDisplayers(){
        
        Collection<AFMonetarySessionDisplayer> displayerList = new ArrayList<AFMonetarySessionDisplayer>();

        Collection<AFMonetarySessionDisplayer> temp = (Collection<AFMonetarySessionDisplayer>) 
                                getSessionStore().retrieve( "AF_OPERATOR_SESSION_DISPLAYERS_KEY", getScope() );
        
        if( temp != null ){
            
            displayerList.addAll( temp );
                
        }
        
        temp = (Collection<AFMonetarySessionDisplayer>) getSessionStore().retrieve( "AF_TILL_SESSION_DISPLAYERS_KEY", getScope() );
        
        if( temp != null ){
            
            displayerList.addAll( temp );
                
        }
        
        return displayerList;
        
    }
    
    
    /**
     * Selected means a nonzero override float, so a negative value counts; a null displayer or a
     * null value does not.
     */
    @SuppressWarnings({ "static-access", "unchecked" })
	private boolean isSelected( MonetarySessionDisplayer displayer ){
        
        if( displayer == null ){
            
            return false;
        }
        
        if( displayer.getOverrideFloatValue() == null ){
            
            return false;
        }
     
        if( displayer.getOverrideFloatValue().compareTo( BigDecimal.ZERO ) != 0 ){
            
            return true;
            
        }else{
            
            return false;
        }
    }
    
    
    /**
     * Returns the first stored session whose number equals sessionID and whose repository equals
     * the given one, or null when the key is missing or empty or nothing matches.
     */
    private IMonetarySession getSessionByRepository( IMonetaryRepository repository, BigDecimal sessionID ){
        
        @SuppressWarnings("unchecked")
		Collection<IMonetarySession> colToProcess = (Collection<IMonetarySession>) 
            						getSessionStore().retrieve( "AF_SESSION_KEY", getScope() );
        
        if( colToProcess != null && colToProcess.size() > 0 ){
            
            for( IMonetarySession session : colToProcess ){
                
                if( sessionID.equals( session.getSessionNumber() ) && session.getMonetaryRepository().equals( repository )){
                    
                    return session;
                }
            }
        }
        
        return null;
    }
    
    
    private void cleanup(){
        
        getSessionStore().remove( "AF_OPERATOR_SESSION_DISPLAYERS_KEY", getScope() );
        getSessionStore().remove( "AF_TILL_SESSION_DISPLAYERS_KEY", getScope() );
        getSessionStore().remove( "AF_SESSION_KEY", getScope() );
        
    }
    
    
    /**
     * Reports the fixed event code "F" for this action.
     */
    @Override
	public String getSessionEvent() {
        
        return "F";
    }
}

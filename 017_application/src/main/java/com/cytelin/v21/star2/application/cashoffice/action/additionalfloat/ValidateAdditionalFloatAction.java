package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Checks the float amounts entered for tills and operators before they are processed. On success
 * it stores the non-zero displayers, operators and tills kept separate, for the processing step.
 */
public class ValidateAdditionalFloatAction extends MultiSafeAction{
    
//  Collection of the total displayers entered by
    // the user.
    private Collection<AFMonetarySessionDisplayer> tillSessionsDisplayers;
    
    
//  Collection of the total displayers entered by
    // the user.
    private Collection<AFMonetarySessionDisplayer> operatorSessionsDisplayers;

    
    
    
    public String execute() {
    
//        retrieve the stored displayers
        tillSessionsDisplayers = (Collection<AFMonetarySessionDisplayer>) 
                                    getSessionStore().retrieve( "AF_TILL_SESSION_DISPLAYERS_KEY", getScope() );
        
        operatorSessionsDisplayers = (Collection<AFMonetarySessionDisplayer>) 
                                        getSessionStore().retrieve( "AF_OPERATOR_SESSION_DISPLAYERS_KEY", getScope() );
        
//      ensure we have repositories with a valid amount
        
        // get the selected repositories from the single pages and
//         put it in one collection
        Collection<AFMonetarySessionDisplayer> selectedRepositories = getSelectedRepositories();
        
        // Selected means a non-null override value that is non-zero by compareTo. An empty
        // selection is reported as nothing selected.
        if( selectedRepositories.isEmpty() ){
            
            addActionError( "errors.noRepositoriesSelected", true );
            
            return INPUT;
        }

        boolean valuesGreaterThan0 = false;
        
        Iterator<AFMonetarySessionDisplayer> it = selectedRepositories.iterator();
        
        while( it.hasNext() ){
            
            AFMonetarySessionDisplayer disp = it.next();
            
            // Checks stop at the first failing displayer, so only one error is reported per
            // submit.
            if( isFloatLimitExceeded( disp ) ){
                
//                if the user has entered a value > float limit set up 
//                for the repository return an error
                
                String key = "errors.maximumRepositoryFloatLimit";
                
                String[] placeHolders = {
                        disp.getMonetaryRepository().getRepositoryName(),
                        disp.getMonetaryRepository().getMaximumFloatLimit().setScale( 2 ).toPlainString()};
                
                addActionError( key, placeHolders, true);
                
                return INPUT;
            }
            
//           if the user has entered an invalid value for the repository has been
            // selected to be processed.
            if( validateTillAmount( disp ) ){
                
                String key = "errors.isInvalidValue";
                
                String[] placeHolders = {disp.getMonetaryRepository().getRepositoryName()};
                
                addActionError( key, placeHolders, true);
                
                return INPUT;
            }
            if( disp.getOverrideFloatValue() != null && disp.getOverrideFloatValue().compareTo( BigDecimal.ZERO ) != 0 ){
            	
            	valuesGreaterThan0 = true;
                
            }
        }
        
        if( !valuesGreaterThan0 ){
        
        		String key = "errors.valueLessThan0";
        		
                addActionError( key, true);
        	
        	return INPUT;
        }
        
        // The selection is rebuilt from the same stored collections, so these lists hold exactly
        // the displayers checked above.
        getSessionStore().store( "AF_PROCESSED_TILL_DISPLAYERS_KEY", getScope(), getSelectedRepositoriesTills() );
        getSessionStore().store( "AF_PROCESSED_OPERATOR_DISPLAYERS_KEY", getScope(), getSelectedRepositoriesOperator() );
        getSelectedSafe();
    
        return SUCCESS;
    }
    
    
    /**
     * Checks whether no value has been entered for the repository.
     * 
     * @param disp monetary session displayer for that 
     *             repository
     * @return true if the value is missing
     */
    private boolean validateTillAmount( MonetarySessionDisplayer disp ){
        
        if( disp.getOverrideFloatValue() == null ){
            
            return true;
            
        }
        
        return false;
    }
    
    
    /**
     * Check if the value entered exceeds the repository's float
     * limit (if any) assigned.
     * 
     * @param disp monetary session displayer for a repository
     * @return true if the float limit has been exceeded
     */
    private boolean isFloatLimitExceeded( MonetarySessionDisplayer disp ){
        
        boolean result = false;
        
		BigDecimal maxFloatLimit = disp.getMonetaryRepository().getMaximumFloatLimit();
        
        BigDecimal valueSubmitted = disp.getOverrideFloatValue();
        
        if( maxFloatLimit != null 
                && maxFloatLimit.compareTo( new BigDecimal( 0 ) ) > 0 
                && valueSubmitted.setScale( 2, RoundingMode.HALF_UP ).compareTo( maxFloatLimit.setScale( 2, RoundingMode.HALF_UP ) ) > 0 ){
            
            result = true;
        }
        
        return result;
    }
    
    
//  Get selected repositories for both tills and operators in one single list
    private Collection<AFMonetarySessionDisplayer> getSelectedRepositories(){
        
        Collection<AFMonetarySessionDisplayer> colsToProcess = 
                    new ArrayList<AFMonetarySessionDisplayer>();
        
        colsToProcess.addAll( getSelectedRepositoriesOperator() );
        colsToProcess.addAll( getSelectedRepositoriesTills() );
        
        return colsToProcess;
    }
    
    
    /**
     * @return the collection of operators selected for adding float
     */
    private Collection<AFMonetarySessionDisplayer> getSelectedRepositoriesOperator(){
        
        Collection<AFMonetarySessionDisplayer> selectedRepositories = 
                                            new ArrayList<AFMonetarySessionDisplayer>();
        
        Collection<AFMonetarySessionDisplayer> colsToProcess = new ArrayList<AFMonetarySessionDisplayer>();
        
        if (getOperatorSessionsDisplayers() != null)
			colsToProcess.addAll(getOperatorSessionsDisplayers());
	
        getSelectedASMonetarySessionDisplayers(selectedRepositories, colsToProcess);
        
        return selectedRepositories;
    }
    
    
    /**
     * @return the collection of tills selected for adding float
     */
    private Collection<AFMonetarySessionDisplayer> getSelectedRepositoriesTills(){
        
        Collection<AFMonetarySessionDisplayer> selectedRepositories = 
                                            new ArrayList<AFMonetarySessionDisplayer>();
        
        Collection<AFMonetarySessionDisplayer> colsToProcess = new ArrayList<AFMonetarySessionDisplayer>();
        
        if (getTillSessionsDisplayers() != null)
			colsToProcess.addAll(getTillSessionsDisplayers());
	
        getSelectedASMonetarySessionDisplayers(selectedRepositories, colsToProcess);
        
        return selectedRepositories;
    }
    
    
    /**
     * Sets in the collection param passed a collection
     * if monetary session displayers representing the 
     * selected displayers from the collection passed.
     * 
     * @param selectedRepositories the collection
     *        to hold the selected displayers
     * @param colsToProcess the collection from which
     *        the selected displayers will be taken
     */
    @SuppressWarnings("static-access")
	private void getSelectedASMonetarySessionDisplayers( Collection<AFMonetarySessionDisplayer> selectedRepositories,
            Collection<AFMonetarySessionDisplayer> colsToProcess ){
        
        Iterator<AFMonetarySessionDisplayer> it = colsToProcess.iterator();
        
        while( it.hasNext() ){
            
            AFMonetarySessionDisplayer disp = it.next();
            
            // Uses the same rule as the processing step, so 0.00 is not selected.
            if( disp.getOverrideFloatValue() != null && disp.getOverrideFloatValue().compareTo( BigDecimal.ZERO ) != 0 ){
                
                selectedRepositories.add( disp );
            }
        }
    }
    

    /**
     * Returns the tillSessionsDisplayers.
     * 
     * @return Returns the tillSessionsDisplayers.
     */

    public Collection<AFMonetarySessionDisplayer> getTillSessionsDisplayers() {
    
        return tillSessionsDisplayers;
    }
    
    /**
     * Sets the tillSessionsDisplayers.
     * 
     * @param tillSessionsDisplayers The tillSessionsDisplayers to set.
     */

    public void setTillSessionsDisplayers(
            Collection<AFMonetarySessionDisplayer> tillSessionsDisplayers ) {
    
        this.tillSessionsDisplayers = tillSessionsDisplayers;
    }
    
    /**
     * Returns the operatorSessionsDisplayers.
     * 
     * @return Returns the operatorSessionsDisplayers.
     */

    public Collection<AFMonetarySessionDisplayer> getOperatorSessionsDisplayers() {
    
        return operatorSessionsDisplayers;
    }
    
    /**
     * Sets the operatorSessionsDisplayers.
     * 
     * @param operatorSessionsDisplayers The operatorSessionsDisplayers to set.
     */

    public void setOperatorSessionsDisplayers(
            Collection<AFMonetarySessionDisplayer> operatorSessionsDisplayers ) {
    
        this.operatorSessionsDisplayers = operatorSessionsDisplayers;
    }
    
    
    @Override
	public String getSessionEvent() {
        
        return "F";
    }
}

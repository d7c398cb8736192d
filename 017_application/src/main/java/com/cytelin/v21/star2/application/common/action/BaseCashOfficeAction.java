/*
 * Holds the filter and choice-list state that cash office screens build on top of
 * BaseSessionAction: a repository name search, a list of session status labels with the chosen
 * one, and a list of cash cycles with the chosen one. processList narrows a caller's repository
 * collection to the names a request submitted. A subclass fills the status list by calling
 * setSessionStatuses(), while the cash cycle list fills itself on first read from the validation
 * code service.
 */
package com.cytelin.v21.star2.application.common.action;

import com.cytelin.v21.star2.application.common.action.display.MonetaryRepositoryDisplayer;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.ValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BaseCashOfficeAction extends BaseSessionAction {

    private String repositoryNameSearch;
    private Collection<String> sessionStatuses;
    private String selectedSessionStatus;
    private Collection<IValidationCode> cashCycles;
    /**
     * Defaults to 0 until a selection is bound; the synthetic "All" entry built in getCashCycles
     * carries -1 instead.
     */
    private int selectedCashCycle;
    
    protected static final String SESSION_OPEN = "Open";
    protected static final String SESSION_ENDED = "Ended";
    protected static final String SESSION_CLOSED = "Closed";
    protected static final String SESSION_ALL = "All";
    protected static final String SESSION_RECONCILED = "Reconciled";
    protected static final String SESSION_PREPARED = "Prepared";

    
    /**
     * Removes in place every displayer whose repository name is not exactly one of the submitted
     * values, so the caller's collection must support Iterator.remove. A null or empty array, or
     * one whose first element is "false", leaves the collection untouched. Example: values
     * {"Till1","Till3"} over repositories Till1, Till2 and Till3 leave Till1 and Till3.
     */
    public void processList(String[] arrayToProcess, Collection<MonetaryRepositoryDisplayer> repositories) {
        if (arrayToProcess!=null && arrayToProcess.length>0) {
            if (!arrayToProcess[0].equals("false")) {
                List<String> selectedValues = Arrays.asList(arrayToProcess);
                Iterator<MonetaryRepositoryDisplayer> it = repositories.iterator();
                while (it.hasNext()) {
                    MonetaryRepositoryDisplayer displayer = it.next();
                    String name = displayer.getMonetaryRepository().getRepositoryName();
                    if (!selectedValues.contains(name)) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Runs the parent reset first, then clears only the name search; the statuses, cash cycles and
     * their selections keep their values.
     */
    public void resetAll() {
        super.resetAll();
        setRepositoryNameSearch(null);
    }
    
    public String getSelectedSessionStatus() {
        return selectedSessionStatus;
    }

    public void setSelectedSessionStatus(String selectedSessionStatus) {
        this.selectedSessionStatus = selectedSessionStatus;
    }
    
    public String getRepositoryNameSearch() {
        return repositoryNameSearch;
    }

    public void setRepositoryNameSearch(String repositoryNameSearch) {
        this.repositoryNameSearch = repositoryNameSearch;
    }

    /**
     * Creates an empty list on first access so that addSessionStatus never meets a null
     * collection.
     */
    public Collection<String> getSessionStatuses() {
        if (sessionStatuses==null) {
            setSessionStatuses(new ArrayList<String>());
        }
        return sessionStatuses;
    }

    public void setSessionStatuses(Collection<String> sessionStatuses) {
        this.sessionStatuses = sessionStatuses;
    }
    
    /**
     * Appends the six labels in dropdown order with "All" first; the list is not cleared here, so
     * a second call adds all six again.
     */
    protected void setSessionStatuses() {
    	 addSessionStatus( SESSION_ALL );
         addSessionStatus( SESSION_PREPARED );
         addSessionStatus( SESSION_OPEN );
         addSessionStatus( SESSION_CLOSED );
         addSessionStatus( SESSION_RECONCILED );
         addSessionStatus( SESSION_ENDED );        
         setSessionStatuses(sessionStatuses);
    }
    
    protected void addSessionStatus(String status) {
        getSessionStatuses().add(status);
    }
    
    public boolean getIsDisplayCashCycles() {
    	//Cash cycles are disabled.
    	return false;
    }
        
    /**
     * Built once and then cached: a synthetic "All" entry with constant -1 comes first, followed
     * by the codes the service returns for the logged-on user's organisation, so a later change of
     * user or organisation is not picked up.
     */
    public Collection<IValidationCode> getCashCycles() {
        if(cashCycles == null) {
            cashCycles = new ArrayList<IValidationCode>();
            ValidationCode valc = new ValidationCode();
        	valc.setConstant(-1);
        	valc.setDescription("All");
        	cashCycles.add(valc);
			ObjectFactory objectFactory = ObjectFactory.getInstance();
			IValidationCodeService service = (IValidationCodeService) objectFactory
					.getInstance(IValidationCodeService.class);
			cashCycles.addAll(service.getByTypeConst(510,getUser().getLoggedOnOrganisation(), true));
        }
        return cashCycles;
    }           
    
    public int getSelectedCashCycle() {
        return selectedCashCycle;
    }

    public void setSelectedCashCycle(int selectedCashCycle) {
        this.selectedCashCycle = selectedCashCycle;
    }

    /**
     * Parent initialisation runs first, so the "3" set here replaces any search type chosen there.
     */
    public void init() {
        super.init();
        setSearchType("3");
    }
    
    
}

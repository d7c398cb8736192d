/*
 * Validates a float report request and runs it through the user's report runner. execute first
 * loads the user and till lists from the session store. It then converts the start and end dates
 * to yyyyMMdd and adds errors for a missing date or an end date before the start date, returning
 * "input" if any error was added. Otherwise it turns the form fields into a Hashtable of report
 * prompts, substituting defaults for unselected or blank values. It runs "FLOAT_REPORT", stores
 * the result in session under "reportFilename" and forwards to "htmlreport".
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Collection;
import java.util.Hashtable;

/**
 * Run the Float Report.
 *
 */
public class ViewFloatReport extends BaseSessionAction
{

	private String startDate;

    private String endDate;

    /**
     * Filled only by execute from the session store under "FLOAT_REPORT_USERS"; null until execute
     * runs.
     */
    private Collection<IMonetaryRepository> users;

    /**
     * Filled only by execute from the session store under "FLOAT_REPORT_REPOSITORIES"; null until
     * execute runs.
     */
    private Collection<IMonetaryRepository> tills;
    
    /**
     * The value "dummy" means no user was chosen, and execute sends it as an empty op_code.
     */
    private String 	selectedUser;
    
    private String 	selectedTill;

    /**
     * A null or empty value is replaced by "1" when execute builds the prompts.
     */
    private String	sessionFrom;
    
    private String	sessionTo;
    
    private boolean	showDetails;
    
    /**
     * Invoked when a float report requested to run
     *
     * @return the forward alias name string
     */
    public String execute()
    {
        getSessionStore().retrieve("FLOAT_REPORT_REPOSITORIES", getScope());
    	
        // Loaded before validation, so getUsers and getTills return the session lists even when
        // execute returns "input".
        users = (Collection<IMonetaryRepository>) getSessionStore().retrieve("FLOAT_REPORT_USERS", getScope());
        
        tills = (Collection<IMonetaryRepository>) getSessionStore().retrieve("FLOAT_REPORT_REPOSITORIES", getScope());

        String startDateStr  = processReportDate(getStartDate(), "yyyyMMdd");
        
        String endDateStr  = processReportDate(getEndDate(), "yyyyMMdd");
        
        // The detail checkbox is sent to the report as "Y" or "N", not as a boolean.
        String showDetailsStr = showDetails?"Y":"N";
        
        // Both required checks run before any return, so a request missing both dates reports two
        // errors at once.
        if (startDateStr == null)
        {
            addActionError("errors.isRequired", new String[] {"start Date"}, true);            
        }
        
        if (endDateStr == null)
        {
            addActionError("errors.isRequired", new String[] {"end Date"}, true);            
        }
        
    	// Compares the raw form strings rather than the yyyyMMdd values, and runs only when both
    	// parse to non-null, so a missing date yields only the required error. An end date one day
    	// before the start adds the comparison error, while equal dates pass because before is
    	// strict.
    	DateOnly d1 = Dates.parseDateOnly(startDate, "dd/MM/yyyy");
    	DateOnly d2 = Dates.parseDateOnly(endDate, "dd/MM/yyyy");
    	if ((d1 != null) && (d2 != null) && d2.before(d1)) {
    		addActionError("errors.date.comparison", new String[] {"start Date","greater","end Date"}, true);    
    	}

        // Every check above only adds errors; this is the single exit for invalid input.
        if (getActionErrors().size() > 0)
        {
            return "input";
        }
        
        // Reached only when both date strings are non-null, which matters because Hashtable throws
        // NullPointerException on a null value.
        Hashtable params = new Hashtable();
        
        params.put("date_from_ccyymmdd",startDateStr);
        
        params.put("date_to_ccyymmdd",endDateStr);
        
        params.put("option_detail_report",showDetailsStr);
        
        // "dummy" is the no-selection option and is sent as an empty string rather than the
        // literal "dummy".
        if(selectedTill.equals("dummy")){
        	params.put("till_short_description", new String());
        }
        else{
        	params.put("till_short_description", selectedTill);
        }
        
        if(selectedUser.equals("dummy")){
        	params.put("op_code", new String());
        }
        else{
        	params.put("op_code", selectedUser);
        }
        
        // A blank session bound falls back to 1 or 999999. For example, sessionFrom "" and
        // sessionTo "40" send 1 and 40.
        if ((sessionFrom==null)||(sessionFrom.length()==0)){
        	params.put("session_id_from","1");
        }else{
        	params.put("session_id_from",sessionFrom);
        }
        
        if ((sessionTo==null)||(sessionTo.length()==0)){
        	params.put("session_id_to","999999");
        }else{
        	params.put("session_id_to",sessionTo);
        }
        
        if (log.isDebugEnabled())
		{
            log.debug("Answering Prompts for Float Report");
            log.debug("Start Date: " + startDateStr);
            log.debug("End Date: " + endDateStr);
            log.debug("Till: " + selectedTill);
            log.debug("user: " + selectedUser);
            log.debug("Session From: " + sessionFrom);
            log.debug("Session To: " + sessionTo);
            log.debug("Show Details: " + showDetailsStr);
		}
        
		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        
        try
        {
        	
            // Report type 1 returns a value that is stored under "reportFilename". Failures are
            // logged and shown, and "input" is returned instead of "htmlreport".
            String xml = runner.runReport("FLOAT_REPORT", params, 1);
            
        	// Nothing is stored when runReport throws, so an earlier "reportFilename" value in
        	// this scope stays as it was.
        	getSessionStore().store("reportFilename", getScope(), xml);
        	
			if (log.isDebugEnabled())
            {            	
				log.debug("xml = " + xml);
            }
        }
        catch (Throwable e)
        {
            // Catches Throwable, so errors as well as exceptions from the runner become an action
            // error carrying the exception message.
            log.error("exception caught", e);
            addActionError(e.getMessage());
            return "input";
        }        

        return "htmlreport";
    }

    /**
     * @return Returns the start Date.
     */
	public String getStartDate() {
		return startDate;
	}

    /**
     * @param startDate the start Date to set
     */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

    /**
     * @return Returns the end Date.
     */
	public String getEndDate() {
		return endDate;
	}

    /**
     * @param endDate the end Date to set
     */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * 
	 * @return list of users that operated a till during the selected time frame
	 */
	public Collection getUsers() {
		// Returns the users list set by execute; null if execute has not run.
		return users;
	}

	/**
	 *      	  
	 * @return a list of all tills that had movements during the selected time frame
	 */
	public Collection getTills() {
		// Returns the till list set by execute; null if execute has not run.
		return tills;
	}
	
    /**
     * @param selectedUser the user to set
     */
	public void setSelectedUser(String selectedUser) {
		this.selectedUser = selectedUser;
	}

    /**
     * @param selectedTill the till to set
     */
	public void setSelectedTill(String selectedTill) {
		this.selectedTill = selectedTill;
	}

	/**
	 * Blank values are defaulted in execute, not here.
	 */
	public void setSessionFrom(String sessionFrom) {
		this.sessionFrom = sessionFrom;
	}

	public void setSessionTo(String sessionTo) {
		this.sessionTo = sessionTo;
	}

	public String getSelectedUser() {
		return selectedUser;
	}

	public String getSelectedTill() {
		return selectedTill;
	}

	public String getSessionFrom() {
		return sessionFrom;
	}

	public String getSessionTo() {
		return sessionTo;
	}

	public boolean isShowDetails() {
		return showDetails;
	}

	/**
	 * Bound from the detail checkbox; execute sends it as option_detail_report.
	 */
	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
	}
	
}

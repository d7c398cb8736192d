/*
 * Validates a pick ups report request and runs it for a date range and a set of tills. execute
 * reads the till list from the session store and checks that both dates are present and ordered.
 * It also checks that the no-selection option is not combined with specific tills, and returns
 * "input" if any error was added. Otherwise it builds the prompt Hashtable, marking all tills or
 * listing the chosen till numbers. It then runs "Pick_Ups_Report", stores the returned filename
 * under "reportFilename" and forwards to "report".
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Run the Pick UpsReport
 *
 */
public class ViewPickUpsReport extends BaseSessionAction
{
	private String 	startDate;

    private String	endDate;
    
    private Collection<IMonetaryRepository> tills;
    
    /**
     * Set by execute to "TRUE" or "FALSE" from the selection; stays null when no tills were
     * selected.
     */
    private String	allTills;
    
    /**
     * Multi-select values from the form; a first element of "dummy" stands for all tills.
     */
    private String[] selectedTills;
    
    /**
     * Filled by execute and passed as the till_number_range prompt value when specific tills are
     * chosen.
     */
    private ArrayList al = new ArrayList();
    
    /**
     * Invoked when a pick ups report requested to run
     *
     * @return the forward alias name string
     */
    public String execute()
    {
        getSessionStore().retrieve("PICK_UPS_REPORT_REPOSITORIES", getScope());
    	            
        // Loaded before validation, so getTills returns the list even on the "input" path.
        tills = (Collection<IMonetaryRepository>) getSessionStore().retrieve("PICK_UPS_REPORT_REPOSITORIES", getScope());

        String startDateStr  = processReportDate(getStartDate(), "yyyyMMdd");
        
        String endDateStr  = processReportDate(getEndDate(), "yyyyMMdd");
        
        if (startDateStr == null)
        {
            addActionError("errors.isRequired", new String[] {"start Date"}, true);            
        }
        
        if (endDateStr == null)
        {
            addActionError("errors.isRequired", new String[] {"end Date"}, true);            
        }
        
    	DateOnly d1 = Dates.parseDateOnly(startDate, "dd/MM/yyyy");
    	DateOnly d2 = Dates.parseDateOnly(endDate, "dd/MM/yyyy");
    	if ((d1 != null) && (d2 != null) && d2.before(d1)) {
    		addActionError("errors.date.comparison", new String[] {"start Date","greater","end Date"}, true);    
    	}        
    	
    	// "dummy" is only valid on its own; a selection such as {"dummy","3"} adds
    	// errors.invalidSelection.
    	if (selectedTills!=null){
    		if ((selectedTills[0].equals("dummy") && (selectedTills.length>1))){
    			addActionError("errors.invalidSelection", true); 
    		}    		
    	}

        if (getActionErrors().size() > 0)
        {
            return "input";
        }
        
        Hashtable params = new Hashtable();
        
        params.put("date_from_ccyymmdd",startDateStr);
        
        params.put("date_to_ccyymmdd",endDateStr);
        
        // With no selection, neither all_tills nor till_number_range is put, so the report
        // receives only the two dates.
        if ((selectedTills==null) || (selectedTills.length==0)){
        
        }
        else{if(selectedTills[0].equals("dummy")){
        	// allTills is set along with the prompt, so the field and the debug log reflect the
        	// choice.
        	setAllTills("TRUE");
        	params.put("all_tills","TRUE");
        	params.put("till_number_range","");
        }
        else{   
        	setAllTills("FALSE");
        	params.put("all_tills","FALSE");
        	
        	// Cleared first because al is a field and would otherwise keep tills from an earlier
        	// call on the same instance.
        	al.clear();
        	for (int i=0;i<selectedTills.length;i++){
        		al.add(selectedTills[i]);        		
        	}
        	     	
        	// The prompt value is a list, not a string. For example, tills "3" and "7" are sent as
        	// ["3","7"].
        	params.put("till_number_range",al);
        }}
        
        if (log.isDebugEnabled())
		{
            log.debug("Answering Prompts for Pick Ups Report");
            log.debug("Start Date: " + startDateStr);
            log.debug("End Date: " + endDateStr);
            log.debug("All Tills: " + allTills);
            log.debug("Till Number Range: " + al);
		}
        
		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        
        try
        {        	
        	// Report type 2 returns a filename. Failures are logged and shown, and "input" is returned.
        	String reportFilename = runner.runReport("Pick_Ups_Report", params, 2);
        	
        	getSessionStore().store("reportFilename", getScope(), reportFilename);
        	
			if (log.isDebugEnabled())
            {            	
				log.debug("Report filename = " + reportFilename);
            }
            
        }
        catch (Throwable e)
        {
            // On any Throwable the message becomes an action error and no filename is stored.
            log.error("exception caught");
            e.printStackTrace();
            addActionError(e.getMessage());
            return "input";
        }        

        return "report";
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
	 * @return a list of all tills that had movements during the selected time frame
	 */
	public Collection getTills() {
		// The till list set by execute; null before execute runs.
		return tills;
	}

	/**
	 * @param allTills the allTills to set
	 */
	public void setAllTills(String allTills) {
		this.allTills = allTills;
	}

	/**
	 * @return the allTills
	 */
	public String getallTills() {
		return allTills;
	}

	public void setSelectedTills(String[] selectedTills) {
		this.selectedTills = selectedTills;
	}

	public String[] getSelectedTills() {
		return selectedTills;
	}
}

package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Hashtable;

/**
 * Action class for the PAN Key Entered report.
 *
 */
public class ViewPanKeyEntered extends BaseSessionAction
{

	private String startDate;

    private String endDate;

    /**
     * Invoked when a panTransByUser report requested to run
     *
     * @return the forward alias name string
     */
    public String execute()
    {
        String startDateStr  = processReportDate(getStartDate(), "yyyyMMdd");
        
        String endDateString  = processReportDate(getEndDate(), "yyyyMMdd");
        // "9" is appended to the yyyyMMdd end date, giving yyyyMMdd9. A null date gives "null9",
        // so the required check below tests endDateString rather than endDateStr.
        String endDateStr = endDateString + "9";
        
        if (startDateStr == null)
        {
            addActionError("errors.isRequired", new String[] {"start Date"}, true);            
        }
        
        // This must test the unsuffixed value, because endDateStr is never null.
        if (endDateString == null)
        {
            addActionError("errors.isRequired", new String[] {"end Date"}, true);            
        }
        
    	DateOnly d1 = Dates.parseDateOnly(startDate, "dd/MM/yyyy");
    	DateOnly d2 = Dates.parseDateOnly(endDate, "dd/MM/yyyy");
    	// Only an end date strictly before the start date is rejected.
    	if ((d1 != null) && (d2 != null) && d2.before(d1)) {
    		addActionError("errors.date.comparison", new String[] {"start Date","greater","end Date"}, true);    
    	}
    	
        if (getActionErrors().size() > 0)
        {
            return "input";
        }
        
        if (log.isDebugEnabled())
		{
            log.debug("Answering Prompts for Pan Key Entered Report");
            log.debug("Start Date " + startDateStr);
            log.debug("End Date " + endDateStr);
		}
		
        Hashtable reportParams = new Hashtable();

        reportParams.put("date_from_ccyymmdd",startDateStr);

        reportParams.put("date_to_ccyymmdd",endDateStr);
        
        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        
        try
        {
        	// Report type 2 returns a filename, which is stored under "reportFilename". On failure
        	// the error is logged and shown, and "input" is returned.
        	String reportFilename = runner.runReport("PKE_Trans_By_Cashier_Report", reportParams, 2);
        	
        	getSessionStore().store("reportFilename", getScope(), reportFilename);
        	
			if (log.isDebugEnabled())
            {            	
				log.debug("Report filename = " + reportFilename);
            }
        }
        catch (Throwable e)
        {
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
    public String getStartDate ()
    {
        return startDate;
    }

    /**
     * @param startDate the start Date to set
     */
    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    /**
     * @return Returns the end Date.
     */
    public String getEndDate ()
    {
        return endDate;
    }

    /**
     * @param endDate the end Date to set
     */
    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }
  
}

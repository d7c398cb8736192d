/*
 * Validates a date range and runs a by-user report, taking the report name from getReportFileName,
 * which ViewGoodwillByUser overrides to reuse execute for its own report. execute converts both
 * dates to yyyyMMdd, appends "9" to the end date, and adds errors for missing or reversed dates,
 * returning "input" if any exist. Otherwise it sends the dates and the top-twenty flag as prompts,
 * runs the report as type 1, stores its result under "reportFilename" and forwards to
 * "htmlreport".
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Hashtable;

/**
 * Action class for the Returns By User report.
 *
 */
public class ViewReturnsByUser extends BaseSessionAction
{
    private String startDate;

    private String endDate;

    private boolean topTwenty;
    
    /**
     * The report filename to run.
     * 
     * @return the reportFileName
     */
    public String getReportFileName() {
        // execute calls this at run time, so an override decides which report runs.
        return "Returns_By_Cashier_Report";
    }

    /**
     * Invoked when a returns By User report requested to run
     *
     * @return the forward alias name string
     */
    public String execute()
    {
        String startDateStr  = processReportDate(getStartDate(), "yyyyMMdd");

        String endDateString  = processReportDate(getEndDate(), "yyyyMMdd");
        // The unsuffixed value is kept in endDateString for the null check, because concatenation
        // turns null into "null9", which is never null. An eight-digit date becomes nine digits
        // ending in 9.
        String endDateStr = endDateString + "9";
        
        if (startDateStr == null)
        {
            addActionError("errors.isRequired", new String[] {"start Date"}, true);
        }

        // Checks endDateString, not endDateStr, for the reason above.
        if (endDateString == null)
        {
            addActionError("errors.isRequired", new String[] {"end Date"}, true);
        }

    	DateOnly d1 = Dates.parseDateOnly(startDate, "dd/MM/yyyy");
    	DateOnly d2 = Dates.parseDateOnly(endDate, "dd/MM/yyyy");
    	if ((d1 != null) && (d2 != null) && d2.before(d1)) {
    		addActionError("errors.date.comparison", new String[] {"start Date","greater","end Date"}, true);    
    	}        
    	
        if (getActionErrors().size() > 0)
        {
            return "input";
        }

        if (log.isDebugEnabled())
		{
            log.debug("Answering Prompts for Returns By User Report");
            log.debug("Start Date " + startDateStr);
            log.debug("End Date " + endDateStr);
            log.debug("Top Twenty " + topTwenty);
		}

        Hashtable reportParams = new Hashtable();

        reportParams.put("date_from_ccyymmdd",startDateStr);

        reportParams.put("date_to_ccyymmdd",endDateStr);

        // The top-twenty flag is sent as "Y" or "N" under limit_yn.
        reportParams.put("limit_yn",this.topTwenty?"Y":"N");

        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();

        try
        {
            // Calls the overridable getReportFileName, so a subclass changes only the report name.
            String xml = runner.runReport(getReportFileName(), reportParams, 1);

            getSessionStore().store("reportFilename", getScope(), xml);

			if (log.isDebugEnabled())
            {
				log.debug("xml = " + xml);
            }
        }
        catch (Throwable e)
        {
            // A failure leaves reportFilename unchanged and returns "input" with the exception
            // message as an action error.
            log.error("exception caught", e);
            addActionError(e.getMessage());
            return "input";
        }

        return "htmlreport";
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

    public boolean isTopTwenty() {
		return topTwenty;
	}

	public void setTopTwenty(boolean topTwenty) {
		this.topTwenty = topTwenty;
	}
}

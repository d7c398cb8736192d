package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * Action class for the Reconciliation Differences report.
 *
 */
public class ViewReconciliationDifferences extends BaseSessionAction
{
    private String startDate;

    private String endDate;

    private boolean withinTolerance;

    /**
     * Invoked when on the Reconciliation Differences report page
     *
     * @return the forward alias name string
     */
    public String execute()
    {
    	// The till tolerance comes from the logged-on organisation's cash office parameters. It is
    	// read before validation, and each step in this chain is expected to be non-null.
    	IUser user = getUser();

    	IOrganisationalUnit orgUnit = user.getLoggedOnOrganisation();

    	ICashOfficeParameters params = orgUnit.getCashOfficeParameters();

    	BigDecimal tillTolerance = params.getTillTolerance();


    	String startDateStr  = processReportDate(getStartDate(), "yyyyMMdd");

    	String endDateString  = processReportDate(getEndDate(), "yyyyMMdd");
    	// "9" is appended to the yyyyMMdd end date. A null date gives "null9", so the required
    	// check tests endDateString.
    	String endDateStr = endDateString + "9";

    	// The tolerance checkbox is sent as "1" or "0" in include_all_discrepancies.
    	String toleranceCheckStr = withinTolerance?"1":"0";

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
    	if ((d1 != null) && (d2 != null) && d2.before(d1)) {
    		addActionError("errors.date.comparison", new String[] {"start Date","greater","end Date"}, true);
    	}
    	
    	if (getActionErrors().size() > 0)
    	{
    		return "input";
    	}

    	if (log.isDebugEnabled())
		{
            log.debug("Answering Prompts for Reconciliation Differences Report");
            log.debug("Till tolerance " + tillTolerance.toPlainString());
            log.debug("Start Date " + startDateStr);
            log.debug("End Date " + endDateStr);
            log.debug("Tolerance checkbox " + toleranceCheckStr);
		}

        Hashtable reportParams = new Hashtable();

        reportParams.put("date_from_ccyymmdd",startDateStr);

        reportParams.put("date_to_ccyymmdd",endDateStr);
        
        // toPlainString avoids exponent notation, so a scale of -1 value of 10 is sent as "10"
        // rather than "1E+1".
        reportParams.put("auth_threshold_value",tillTolerance.toPlainString());
        
        reportParams.put("include_all_discrepancies",toleranceCheckStr);

        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();

        try
        {
            // Report type 1 returns a value that is stored under "reportFilename". Failures are
            // logged and shown, and "input" is returned instead of "htmlreport".
            String xml = runner.runReport("Reconciliation_Differences_Report2", reportParams, 1);

            getSessionStore().store("reportFilename", getScope(), xml);

			if (log.isDebugEnabled())
            {
				log.debug("xml = " + xml);
            }
        }
        catch (Throwable e)
        {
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
    
    /**
     * set Within Tolerance
     * 
     * @param withinTolerance whether the tolerance checkbox is ticked
     */
    public void setWithinTolerance (boolean withinTolerance){
    	this.withinTolerance = withinTolerance;
    }
    
    
    /**
     * @return whether the tolerance checkbox is ticked
     */
    public boolean isWithinTolerance(){
    	return withinTolerance;
    }
}

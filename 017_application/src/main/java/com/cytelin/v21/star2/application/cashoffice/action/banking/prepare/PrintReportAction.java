/*
 * Runs the bank pay-in report chosen by the media type saved in session. It stores the returned
 * file name under "reportFilename" in the same scope and returns "reportPopUp" so the view can
 * open it. Any failure is logged and rethrown wrapped in an Exception.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

import java.util.Hashtable;

public class PrintReportAction extends BaseSessionAction
{

    public String execute() throws Exception
    {

        // The report runs with no parameters; this table stays empty.
        Hashtable reportParams = new Hashtable();

        try
        {

            IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
            String selectedMedia = (String) getSessionStore().retrieve("mediaType", getScope());
        	String reportName;
            // Only the text "Cash", in any case, selects the cash report; every other value
            // selects the cheque report.
            if (selectedMedia.equalsIgnoreCase("Cash")) {
            	reportName = "Bank_Pay_In_Report_Cash";
            } else {
            	reportName = "Bank_Pay_In_Report_Cheques";
            }

            // generate report
            String reportFilename = runner.runReport(reportName, reportParams, 2);

            // put the report filename in the session with a key of "reportFilename"
            // and with same 'scope'
            getSessionStore().store("reportFilename", getScope(), reportFilename);

            return "reportPopUp";
        }
        catch (Throwable t)
        {
            log.error("exception caught", t);
            throw new Exception(t);
        }
    }

}

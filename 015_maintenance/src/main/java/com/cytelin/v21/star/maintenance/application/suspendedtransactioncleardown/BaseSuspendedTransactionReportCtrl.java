/*
 * Runs the shared suspended-transaction report for the date and time held in the void view, then
 * sends the browser to the report viewer. process turns the view's date and time into a
 * fourteen-digit stamp and builds the report parameters. The two abstract hooks let each subclass
 * choose the status and report type placed in those parameters. After the report runs, the CLEARED
 * type also marks the selected transactions as printed.
 */
package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.service.transaction.ITransactionService;
import com.cytelin.v21.star.service.transaction.TransactionServiceHome;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The base controller for the ASL suspended and voided report.
 *
 */
public abstract class BaseSuspendedTransactionReportCtrl extends BaseCtrl {

    /**
     * Report name
     */
    public static final String SUSPENDED_TRANSACTION_REPORT_NAME = "SuspendedTransaction";

    /**
     * Date format of the date/time passed to the report.
     */
    public static final String DATE_TO_FORMAT = "yyyyMMddHHmmss";

    /**
     * Handles the report button being pressed.
     * <p>
     * Runs the report for the requested date/time.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {

        SuspendedTransactionVoidView view = (SuspendedTransactionVoidView)form;
        log.debug("view = " + view);

        String dateString;
        try { // an unparseable date/time falls back to all zeros
            // Dates.parseDateTime combines the localised date and time fields. The stamp is
            // four-digit year, month, day, hour, minute and second, so half past two in the
            // afternoon ends in 143000.
            Date inputDate = Dates.parseDateTime(request, view.getDate(), view.getTime(), null);
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(DATE_TO_FORMAT);
            dateString = outputDateFormat.format(inputDate);
        } catch(ParseException pe) {
            dateString = "00000000000000";
        }

        Hashtable params = new Hashtable();
        params.put("requested_date", view.getDate());
        params.put("requested_time", view.getTime());
        params.put("date_to_ccyymmddhhmmss", dateString);
        // This is 1 from the suspended subclass and 6 from the voided one. 6 is also the state the
        // void controller sets when a report is requested.
        params.put("txnStatus", new Integer(getTxnStatus()));
        params.put("report_type_11", getReportType());

        log.debug("About to generate report...");
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        // Both subclasses run this same named report, which differs only in the parameters above.
        // The returned file name is what the redirect below points the viewer at.
        String reportFilename = runner.runReport(request, SUSPENDED_TRANSACTION_REPORT_NAME, params, "");

        log.debug("Report generated");
        ITransactionService transactionService = TransactionServiceHome.create();
        // Marking comes after runReport, so if the report fails the transactions stay unmarked.
        if(getReportType() == "CLEARED") {
            transactionService.markAsPrinted(view.getTransactions());
        }

        log.debug("Redirecting to report viewer...");
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }

    /**
     * Should return the transaction status to search for.
     */
    protected abstract int getTxnStatus();

    /**
     * Should return the report type to pass to the report.
     */
    protected abstract String getReportType();
}

/*
 * Prints the system status list last shown on the screen. It reads the records the display
 * controller stored on the view and writes each one to a temporary file as a fixed-column text
 * line. It passes that file's path and a label for the chosen category to the "SystemStatusReport"
 * report. It then deletes the file and redirects the browser to the generated report. It depends
 * on a display having run first with the same view.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.scheduler.SchedulerUtils;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDTO;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Retrieves a list of system status and prints them to a text file
 * 
 */

public class SystemStatusPrintCtrl extends BaseCtrl {

    /**
     * Override the process method to write the records to a temporary file and run the report
     * 
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm,
     *      HttpServletRequest, HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping,
            ActionForm form,
            javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)
            throws Throwable {

        // Cast the form
        SystemStatusView view = (SystemStatusView) form;

        // getRecordsForPrint must be non-null, which holds once the display controller has run
        // with this view.
        Iterator iterator = view.getRecordsForPrint().iterator();
        File file = null;
        String reportFilename;

        try {
        try {
            // The temporary file exists only for the report run; the outer finally deletes it
            // whether the run succeeds or fails.
            file = File.createTempFile("SYSS", "TEMP");
            FileWriter fileWriter = new FileWriter(file);
            try {

            while (iterator.hasNext()) {
                SystemStatusDTO dto = (SystemStatusDTO) iterator.next();

                // Each line starts as 511 spaces and a newline. Fields then go in by column: name
                // 0–30, status 30–40, operator 40–46, IP address 46–76, last transaction 76–82,
                // unsent count 82–88, untotalled count 88–94 and cash 94–104.
                StringBuffer sb = new StringBuffer(512);
                for (int j = 0; j < 511; j++)
                    sb.append(' ');

                sb.append('\n');

                // The till name is written without a null check, so it must be non-null, since
                // StringBuffer.replace throws on a null string.
                sb.replace(0, 30, dto.getTillName());
                if (dto.getTillStatus() != null && dto.getTillStatus().compareTo("1") == 0) {
                    sb.replace(30, 40, "On-Line");
                }
                else {
                    sb.replace(30, 40, "Off-Line");
                }
                if (dto.getTillOperator() != null)
                    sb.replace(40, 46, dto.getTillOperator());
                if (dto.getTillIPAddress() != null)
                    sb.replace(46, 76, dto.getTillIPAddress());
                if (dto.getLastTransaction() != null)
                    sb.replace(76, 82, dto.getLastTransaction());
                // Both counts are written for every record. A till with nothing pending shows 0.
                String ns = "" + dto.getNotSentTransactions();
                sb.replace(82, 88, ns.trim());
                ns = "" + dto.getNotTotalledTransactions();
                sb.replace(88, 94, ns.trim());
                if (dto.getTillCash() != null)
                    sb.replace(94, 104, "" + dto.getTillCash().doubleValue());

                // Inserting a newline at 104, then cutting at 105, makes every written line end in
                // that newline.
                sb.replace(104, 104, "\n");

                fileWriter.write(sb.substring(0, 105));

            }
            }
            finally {
                // Closing in finally releases the file handle even when a write fails, before the
                // outer finally deletes the file.
                fileWriter.close();
            }
        }
        catch (IOException ioe) {
            // The IOException is rethrown after logging, so no report runs; the outer finally
            // still removes any file that was created.
            log.error("Exception  " + ioe);
            throw ioe;
        }

        Hashtable params = SchedulerUtils.getDefaultParameters(request);
        params.put("FILENAME", file.getAbsolutePath());

        // Depending on the till category selected, put the data into the report
        String tillSelect = view.getTillSelect();
        // Only categories "0" to "4" get a label. With "5", "6" or any other value, no
        // SystemStatusSelectionCriteria parameter is set.
        if (tillSelect.compareTo("1") == 0) {
            params.put("SystemStatusSelectionCriteria", "Tills On-line");
        }
        else if (tillSelect.compareTo("2") == 0) {
            params.put("SystemStatusSelectionCriteria", "Tills Off-line");
        }
        else if (tillSelect.compareTo("3") == 0) {
            params.put("SystemStatusSelectionCriteria", "Tills Signed On");
        }
        else if (tillSelect.compareTo("4") == 0) {
            params.put("SystemStatusSelectionCriteria", "Transactions not sent");
        }
        else if (tillSelect.compareTo("0") == 0) {
            params.put("SystemStatusSelectionCriteria", "All Tills");
        }

        // The report runner is built from the web application's real root path and its context
        // path.
        IReportRunner runner = ReportRunnerFactory.getInstance(
                request.getSession().getServletContext().getRealPath("/"), request.getContextPath())
                .getReportRunner();

        reportFilename = runner.runReport("SystemStatusReport", params, "");
        }
        finally {
            // The temporary file is deleted once runReport returns or anything above throws.
            if (file != null)
                file.delete();
        }
        // The browser is sent to the generated report file, and the input forward is returned.
        ReportUtils.redirect(request, response, mapping, reportFilename);

        return mapping.getInputForward();
    }

}

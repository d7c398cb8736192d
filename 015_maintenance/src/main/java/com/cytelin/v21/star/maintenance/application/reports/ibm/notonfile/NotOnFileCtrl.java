/*
 * Runs the not-on-file report for a Struts request. process reads the from and to dates from the
 * NotOnFileInputForm and converts each through createReportDate. That step parses the date with
 * the pattern looked up under the format.date message key, then reformats it as yyyyMMdd using the
 * shared NotOnFileReportHelper singleton. The two converted dates go in a Hashtable to the report
 * runner from ReportRunnerFactory. The runner's file name is passed to ReportUtils.redirect, and
 * the path it returns becomes the forward.
 */
package com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller Class for Not On File Report.
 */
public class NotOnFileCtrl extends BaseCtrl {
    
    /**
     * (non-Javadoc)
     * 
     * @see framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) throws Throwable {

        String reportName = NotOnFileReportHelper.NOT_ON_FILE_REPORT_NAME;
        IReportRunner runner = ReportRunnerFactory.getInstance(request)
            .getReportRunner();
        String reportFilename = null;
        Hashtable params = new Hashtable();

        NotOnFileInputForm inputForm = (NotOnFileInputForm) form;
        // The pattern is the display format the input dates were entered in; if it comes back
        // null, the helper falls back to MM/dd/yyyy.
        String pattern = MessageUtils.message(request, null,
                NotOnFileReportHelper.DATE_FORMAT_PARAMETER, null);
        // A blank or unparseable date yields an empty string here, so the report still runs, with
        // an empty bound.
        String dateFromString = createReportDate(inputForm.getFromDate(), pattern);
        String dateToString = createReportDate(inputForm.getToDate(), pattern);

        // The ccyymmdd key suffix matches OUTPUT_DATE_FORMAT, the yyyyMMdd form createReportDate
        // produces.
        params.put("date_from_ccyymmdd", dateFromString);
        params.put("date_to_ccyymmdd", dateToString);
        reportFilename = runner.runReport(request, reportName, params);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);

    }

    /**
     * Modifies the date input into specific format.
     *
     * @param dateString the date string to be modified
     * @param pattern the pattern to be applied for parsing and formatting of date string.
     * @return the string date represented in the new format
     */
    private String createReportDate(String dateString, String pattern) {
        Date date = null;
        String resultDate = "";
        // Blank or null input is logged and skips parsing, leaving the empty result.
        if (!GenericValidator.isBlankOrNull(dateString)) {
            date = NotOnFileReportHelper.getInstance().parseDate(dateString, pattern);
            // parseDate returns null when the string does not fit the pattern.
            if (null == date) {
                log.error("Date is invalid");
            } else {
                resultDate = NotOnFileReportHelper.getInstance().formatDate(date,
                        NotOnFileReportHelper.OUTPUT_DATE_FORMAT);
            }
        } else {
            log.error("Date is invalid");
        }
        return resultDate;
    }

}

package com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller Class for Not On File Report Initialization.
 */
public class NotOnFileInitCtrl extends BaseCtrl {

    /*
     * (non-Javadoc)
     * 
     * @see framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // The form must be a NotOnFileInputForm, or this cast throws ClassCastException.
        NotOnFileInputForm inputForm = (NotOnFileInputForm) form;

        // When isReturningFromReport is true, the reset and defaults are skipped, so the form
        // keeps its current dates.
        if (!ReportUtils.isReturningFromReport(request)) {
            inputForm.reset(mapping, request);
            this.setDefaultValues(inputForm, request);
        }

        // The history entry is recorded on every request, including returns from the report.
        history("report.notonfile.title", "/processNotOnFileReportPrint.do", request);

        return (findForward(mapping, "Success"));
    }

    /**
     * Set the default values on page load.
     *
     * @param form the NotOnFileInputForm
     * @param request the HttpRequest object
     */
    protected void setDefaultValues(NotOnFileInputForm form, HttpServletRequest request) {
        
        Calendar currentDate = Calendar.getInstance();
        
        // The to date must be taken before the calendar is moved. If the two steps are swapped,
        // both dates become the first of the month.
        form.setToDate(Dates.displayDateOnly(request, currentDate.getTime()));
        
        // the from date starts on the first day of the current month
        currentDate.set(Calendar.DAY_OF_MONTH, 1);
        
        // On day 1 of a month, the from and to dates are equal.
        form.setFromDate(Dates.displayDateOnly(request, currentDate.getTime()));
    }

}

/*
 * Prepares the store performance form before it is shown. It clears the form unless the user is
 * coming back from a report, fills both dates with the default start date, sets reporting period
 * 4, records the page in the history and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StorePerformanceInitCtrl
    extends BaseCtrl
{
    //-----------------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //-----------------------------------------------------------------------------
    public StorePerformanceInitCtrl()
    {
        super();
    }

    //-----------------------------------------------------------------------------
    //
    // PROTECTED METHODS
    //
    //-----------------------------------------------------------------------------
    protected ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    {
        StorePerformanceView view = (StorePerformanceView) form;

        //Reset the form values
        if (!ReportUtils.isReturningFromReport(request))
        {
            // Only this reset is skipped on return from a report. The dates and reporting period
            // below are set on every call.
            view.fullReset(mapping, request);
        }

        String pattern = MessageUtils.message(request, null, "date.format", null);
        if (pattern == null)
        {
            pattern = "dd/MM/yyyy";
        }

        SimpleDateFormat df = new SimpleDateFormat(pattern, request.getLocale());
        // Both dates get the same value, so together with reporting period 4 the first run is the
        // single-day report.
        String defaultDate = Dates.displayDateOnly(request,Dates.getDefaultStartDate());
        view.setDateFrom(defaultDate);
        view.setDateTo(defaultDate);

        // Defaulting the report type
        view.setReportingPeriod(Integer.toString(4));

        //Set the history
        history("report.storePerformance.title", "/processStorePerformanceReportPrint.do", request);

        return findForward(mapping, "Success");
    }
}

/*
 * Runs the hospitality store performance report from a submitted form. process first lets setDate
 * widen the form's dates to the store's calendar period for the chosen reporting period. It then
 * turns those dates into eight-digit year-month-day strings for the report parameters.
 * routeToReport picks a day or range report by that period and runs it. setDate also stores the
 * period it finds, or null, in the session under "REPORT_BO", the key the till overs/unders
 * controller reads for its cut time.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.calendar.CalendarManagerHome;
import com.cytelin.v21.star.domain.calendar.ICalendarManager;
import com.cytelin.v21.star.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.calendar.DateBandServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for Store Performance Report (Hospitality).<br>
 */
public class StorePerformanceCtrl extends BaseCtrl
{
    //--------------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //--------------------------------------------------------------------------
    public StorePerformanceCtrl()
    {
        super();
    }
    //--------------------------------------------------------------------------
    //
    // PROTECTED METHODS
    //
    //--------------------------------------------------------------------------

    protected ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Throwable
    {
        StorePerformanceView view = (StorePerformanceView) form;

        // The input pattern comes from the "format.date" message, so parsing follows the
        // application's configured date format. The output format is fixed to year, month and day
        // with no separators.
        String inpDatePattern = MessageUtils.message(request, null, "format.date", null);
        SimpleDateFormat inpDf = new SimpleDateFormat(inpDatePattern);
        SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");

        String stgDateFr = "";
        String stgDateTo = "";
        Date dateFr = null;
        Date dateTo = null;

        // Get the calendar period for this store
        setDate(view, inpDf, request);

        // Parsing runs after setDate, so the form now holds the period start and end rather than
        // the raw user input. A date that still fails to parse only logs an error and leaves its
        // string empty.
        if(!GenericValidator.isBlankOrNull(view.getDateFrom())) {
            try {
                dateFr = inpDf.parse(view.getDateFrom());
                stgDateFr = outDf.format(dateFr);
            }catch (ParseException pe) {
                this.log.error("Invalid From Date In Form");
            }
        }
        if(!GenericValidator.isBlankOrNull(view.getDateTo())) {
            try{
                dateTo = inpDf.parse(view.getDateTo());
                stgDateTo = outDf.format(dateTo);
            }catch (ParseException pe) {
                this.log.error("Invalid To Date In Form");
            }
        }

        Hashtable params = new Hashtable();

        // Empty strings become open bounds, "00000000" for the start and "99999999" for the end,
        // so a missing or unparsable date never narrows the range.
        params.put("date_from_ccyymmdd",GenericValidator.isBlankOrNull(stgDateFr)?"00000000":stgDateFr );
        params.put("date_to_ccyymmdd",GenericValidator.isBlankOrNull(stgDateTo)?"99999999":stgDateTo );

        // routeToReport runs the report and returns its file name, and ReportUtils builds the
        // redirect path to that file.
        String reportName = routeToReport(view, params, request);

        String path = ReportUtils.redirect(request, response, mapping, reportName);

        return ReportUtils.reportForwardPath(path);
    }

    /**
     * Replaces the form's dates with the bounds of the store's calendar period for the reporting
     * period, looked up from the entered from date. When getPeriod finds no period, both form
     * dates become the entered from date, which gives a one-day range. Either way the result is
     * stored in the session under "REPORT_BO" for later report steps; it is null when no period
     * was found.
     */
    protected void setDate(StorePerformanceView view, SimpleDateFormat inpDf, HttpServletRequest request)
    throws BOException, RemoteException, Error
    {
        Date dateFrom = null;
        try {
            dateFrom = inpDf.parse(view.getDateFrom());
        }catch (ParseException pex) {

        }
        // The reporting period string must be an integer, because Integer.parseInt throws
        // NumberFormatException otherwise.
        int dateBand = Integer.parseInt(view.getReportingPeriod());
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

        DateBandServiceHome.create().fetchByConstant(dateBand);
        ICalendarManager calendarService = CalendarManagerHome.create();
        ICalendarPeriod calendarDTO = null;
        RecordBlock recordBlock = null;

        calendarDTO = calendarService.getPeriod(store, 2, dateBand, dateFrom);

        if (calendarDTO != null) {
            view.setDateFrom(inpDf.format(calendarDTO.getDateStart()));
            view.setDateTo(inpDf.format(calendarDTO.getDateEnd()));
            SessionObject.store("REPORT_BO", calendarDTO, request);
        }
        else {
            view.setDateFrom(inpDf.format(dateFrom));
            view.setDateTo(inpDf.format(dateFrom));
            SessionObject.store("REPORT_BO", calendarDTO, request);
        }
    }

    /**
     * Chooses the report by reporting period. The value 4, which the init controller sets as the
     * default, gives "BranchByTime_day", and any other value gives "BranchByTime_range". Both
     * reports get the same parameter table, and the file name the runner returns is the result.
     */
    protected String routeToReport(
        StorePerformanceView view,
        Hashtable params,
        HttpServletRequest request)
        throws Throwable
    {
        String reportFilename = null;
        String reportName = null;

        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        int dateBand = Integer.parseInt(view.getReportingPeriod());
        // Reporting period 4 runs the single-day report
        if (dateBand == 4) {
             reportName = "BranchByTime_day";
        }
        else {
            reportName = "BranchByTime_range";
        }
        reportFilename = runner.runReport(request, reportName, params);

        return reportFilename;
    }
}

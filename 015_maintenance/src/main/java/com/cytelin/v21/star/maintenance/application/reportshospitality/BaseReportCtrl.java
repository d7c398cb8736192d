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
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.calendar.DateBandServiceHome;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This basic report struts controller is used for system-wide
 * standard reporting needs.
 *
 */
public class BaseReportCtrl extends BaseCtrl {

    /**
     * This is the process method for the Base Report. It will do the following:
     * <OL>
     * <LI>Check button press and route accordingly.
     * <LI>Perform validation.
     * <LI>Set date range for 'from' and 'to' based on the reporting period.
     * <LI>Run report.
     * </OL>
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // Get the current form instance
        BaseReportView view = (BaseReportView) form;

        // Subclasses may route elsewhere depending on the button pressed on the screen.
        ActionForward forward = checkForButtonPress(view, mapping, request);
        // A non-null forward from a subclass ends processing here. A lookup button press is then
        // neither validated nor run as a report.
        if (forward != null) {
            return forward;
        }

        // validate
        ActionErrors errors = new ActionErrors();
        // validate may also adjust optional fields. Any error sends the user back to the input
        // page without running the report.
        errors = validate(errors, view, request);
        if (errors.size() > 0) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // date ranges
        SimpleDateFormat inputDateFormat = getInputDateFormat(request);
        // Order matters here. setDate rewrites dateFrom and dateTo and stores REPORT_BO in the
        // session, and getParams reads both, so setDate must run before getParams.
        SimpleDateFormat outputDateFormat = getOutputDateFormat(request);
        // The date range for the calendar is sorted out in the next method call
        setDate(view, inputDateFormat, request);
        // run the report
        Hashtable params = getParams(view, request, inputDateFormat, outputDateFormat);
        String reportFilename = routeToReport(view, params, request);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }

    /**
     * Validation hook for subclasses. Values and ranges in optional fields
     * may also be adjusted here before getParams is called.
     *
     * @param errors
     * @param view
     * @param request
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    protected ActionErrors validate(ActionErrors errors, BaseReportView view, HttpServletRequest request) throws BOException, RemoteException {
        return errors;
    }

    /**
     * Create a hash table and assign common parameters to report. The
     * hashtable is then returned for further manipulation in the concrete
     * class.
     */
    protected Hashtable getParams(BaseReportView view, HttpServletRequest request, SimpleDateFormat inpDf, SimpleDateFormat outDf) throws BOException, RemoteException {
        Hashtable params = new Hashtable();

        String dateFrom = null;
        String dateTo = null;
        try {
            // Both dates are parsed with the input pattern and rewritten as yyyyMMdd, the form the
            // _ccyymmdd parameter names expect.
            dateFrom = outDf.format(inpDf.parse(view.getDateFrom()));
            dateTo = outDf.format(inpDf.parse(view.getDateTo()));
        } catch (ParseException pex) {
            //TODO This needs to be a validation error.
            throw new Error("Date not in correct format");
        }
        params.put("date_from_ccyymmdd", dateFrom);
        params.put("date_to_ccyymmdd", dateTo);

        // REPORT_BO is non-null only when setDate found a period. calendar_id 2 matches the
        // calendar id setDate passes to getPeriod. Without a period, the current store's key is
        // used with calendar 0.
        ICalendarPeriod calendar = (ICalendarPeriod) SessionObject.retrieve("REPORT_BO", request);
        if (calendar != null) {
            params.put("calendar_id", "2");
            params.put("calendar_orgu_id", "1"); // Hardcode to company level
        } else {
            IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
            params.put("calendar_id", "0");
            params.put("calendar_orgu_id", store.getPrimaryKey().getStringRepresentation());
        }
        return params;
    }

    /**
     * The date range for the calendar is sorted out in this method call. Also save the calendar object
     * for later use by getParams.
     * <p/>
     * Date Range Rules<BR>
     * <p/>
     * This method takes into account the reporting period type and
     * adjusts the date ranges accordingly. Without a matching calendar
     * period, both dates are set to the from date.<P>
     *
     * @param view
     * @throws BOException
     * @throws RemoteException
     */
    protected void setDate(BaseReportView view, SimpleDateFormat inpDf, HttpServletRequest request) throws BOException, RemoteException, Error {
        // date band select
        Date dateFrom = null;
        try {
            dateFrom = inpDf.parse(view.getDateFrom());
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        int dateBand = getDateBand(view);

        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        DateBandServiceHome.create().fetchByConstant(dateBand);
        ICalendarManager calendarService = CalendarManagerHome.create();
        ICalendarPeriod calendarDTO = null;
        RecordBlock recordBlock = null;
        // Looks up the period for the current store, calendar 2 and the selected date band at
        // dateFrom.
        calendarDTO = calendarService.getPeriod(store,
                2,
                dateBand,
                dateFrom);

        // A period found widens the view's range to the period's start and end. It is saved in the
        // session for getParams.
        if (calendarDTO != null) {
            view.setDateFrom(inpDf.format(calendarDTO.getDateStart()));
            view.setDateTo(inpDf.format(calendarDTO.getDateEnd()));
            // Save for use by the report
            SessionObject.store("REPORT_BO", calendarDTO, request);

        } else {
            // adjust the calendar
            view.setDateFrom(inpDf.format(dateFrom));
            // Without a period the range is one day, from dateFrom to dateFrom. Storing null
            // replaces any period left by an earlier run, so getParams takes the store branch.
            view.setDateTo(inpDf.format(dateFrom));
            // Save for use by the report
            SessionObject.store("REPORT_BO", calendarDTO, request);
        }
    }

    /**
     * Get the required date band from the reporting period.
     *
     * @param report
     * @return
     */
    protected int getDateBand(BaseReportView report) {
        // The reporting period text is the date band number. Non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(report.getReportingPeriod());
    }

    /**
     * Route the user to the relevant report. Allow this method to be
     * overridden for cases where a branch is required.
     *
     * @param view
     * @param params
     * @param request
     * @return The relative URL to the newly created report.
     * @throws Throwable
     */
    protected String routeToReport(BaseReportView view, Hashtable params, HttpServletRequest request) throws Throwable {
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportToRun = null;

        // The base report name. Subclasses override routeToReport to choose another.
        reportToRun = "BaseReport";
        String reportFilename = runner.runReport(request, reportToRun, params);
        return reportFilename;
    }

    /**
     * Check for button press and redirect to relevant other place.
     *
     * @param view
     * @param mapping
     * @param request
     * @return null for success and route not applicable, otherwise forwards to
     *         the appropriate screen and/or method.
     * @throws BOException
     * @throws RemoteException
     */
    protected ActionForward checkForButtonPress(BaseReportView view, ActionMapping mapping, HttpServletRequest request) throws BOException, RemoteException {
        // Null means no button routing, so process goes on to validation.
        return null;
    }

    /**
     * Put the value into the parameter list under the given name, or the
     * default value when the value is blank.
     *
     * @param params
     * @param parameterName
     * @param value
     * @param defValue
     */
    protected Hashtable assignParam(Hashtable params, String parameterName, String value, Object defValue) {
        // Blank covers null, empty and whitespace-only text. The same table is returned so calls
        // can be chained.
        params.put(parameterName, (!GenericValidator.isBlankOrNull(value) ? value : defValue));
        return params;
    }

    /**
     * Get the input date format.
     *
     * @param request
     * @return
     */
    protected SimpleDateFormat getInputDateFormat(HttpServletRequest request) {
        // The pattern comes from the "format.date" message, with dd/MM/yyyy used when it is
        // absent. A new SimpleDateFormat is built per call because instances are not thread-safe.
        String datePattern = MessageUtils.message(request, null, "format.date", null);
        if (datePattern == null) {
            datePattern = "dd/MM/yyyy";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(datePattern);
        return inputDateFormat;
    }

    /**
     * Get the output date format.
     *
     * @return
     */
    protected SimpleDateFormat getOutputDateFormat(HttpServletRequest request) {
        // yyyyMMdd matches the _ccyymmdd report parameter names.
        return new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * Get the cut off time for the given outlet. The time elements are returned
     * in HHMM form. Without an outlet id, outlet "1" is used.
     *
     * @param request
     * @param reportBO
     * @return
     */
    public static String getCutTime(HttpServletRequest request, ICalendarPeriod reportBO, PrimaryKey outletId) throws BOException, RemoteException {
        OutletDTO outletDTO = null;
        // A null outlet id falls back to key "1".
        if (outletId == null) {
            outletId = new SimplePrimaryKey("1");
        }
        outletDTO = OutletServiceHome.create().findByPrimaryKey(outletId);
        TimeOnly timeOnly = outletDTO.getTradeCutoff();
        // An outlet with no trade cutoff gives null.
        if (timeOnly != null) {
            String cutTime = Dates.displayTimeHHMM(request, timeOnly);

            // Removes the separator at index 2 of the displayed time, so "09:30" becomes "0930".
            // The display must be at least five characters.
            cutTime = cutTime.substring(0, 2) + cutTime.substring(3, 5);
            return cutTime;
        } else {
            return null;
        }
    }
}

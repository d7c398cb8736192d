/*
 * Runs the cash book report for the user's store, either for one calendar week or for a single
 * day. process first calls getCalendarData, which fills four instance fields: the from and to
 * dates, plus two strings listing each day of the period as yyyyMMdd dates and as three-letter day
 * names. For a week, getFromAndToDates fills them from the week's rows in the calendar service.
 * These fields are shared by all requests on one instance, and process is synchronized so that one
 * request sets and reads them together. A missing start date, or a week later than the current
 * one, returns to the input page; otherwise the parameters go to the report runner.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CashBookCtrl extends BaseCtrl {
    /**
     * Concatenated yyyyMMdd dates for every day of the period, e.g. 16 characters for a two-day
     * span.
     */
    String periodDates = null;
    /**
     * Concatenated three-letter day names in the same order as periodDates, e.g. "MonTue".
     */
    String periodDays = null;
    Date dateFrom;
    Date dateTo;

    public synchronized ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        CashBookView view = (CashBookView) form;

        getCalendarData(view, request);
        // dateFrom is null when the week lookup found no start date; that path has already saved
        // its error.
        if (dateFrom == null) {
            return mapping.getInputForward();
        }

        IUserContainer userContainer = this.getUserContainer(request);

        SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");

        // For the weekly report, a week after the current one is refused, but only when the chosen
        // year is both the newest in the list and this year. Weeks are two-digit text, so
        // compareToIgnoreCase orders them numerically, e.g. "15" after "09".
        if (view.getRadioReportType() == 0 && view.getYearFrom().equals(view.getYearsFromTreeMap().lastKey().toString())
                && view.getWeekFrom().compareToIgnoreCase(view.getThisWeek()) > 0 && view.getThisYear().equalsIgnoreCase(view.getYearFrom())) {
            ActionErrors errors = new ActionErrors();
            error(errors, "weekFrom", "errors.weekNoFrom");
            saveErrors(request, errors);

            return mapping.getInputForward();
        }

        String stgDateFr = "";
        String stgDateTo = "";
        String storeCode = userContainer.getOrgUnit().getCode();
        userContainer.getCompanyOrgUnit().getCode();

        stgDateFr = outDf.format(dateFrom);
        stgDateTo = outDf.format(dateTo);

        Hashtable params = new Hashtable();
        params.put("orgu_code", storeCode);
        params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);

        // Radio value 0 means a weekly report; any other value is treated as a single day.
        if (view.getRadioReportType() == 0) {
            params.put("period_type", "CAL_WEEK");
        }
        else {
            params.put("period_type", "CAL_DATE");
        }

        params.put("period_dates", periodDates);
        params.put("period_days", periodDays);
        // The chosen week is sent under two keys with the same value; in daily mode it is still
        // whatever week the form holds.
        params.put("period_week", view.getWeekFrom());
        params.put("selected_week", view.getWeekFrom());

        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        String reportFilename = runner.runReport(request, "cashBookReport", params);

        String path = ReportUtils.redirect(request, response, mapping, reportFilename);

        return ReportUtils.reportForwardPath(path);
    }

    /**
     * Sets dateFrom, dateTo, periodDates and periodDays for the chosen mode. dateTo is always
     * parsed from the form first. For a week it is then replaced by the week's last day. For a
     * single day both dates become that day, and each period string holds one entry, such as one
     * yyyyMMdd date and "Fri".
     */
    public void getCalendarData(CashBookView view, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyyMMdd");

        try {
            // On a parse failure dateTo keeps the value it had before this call.
            dateTo = Dates.parseDateOnly(request, view.getDateTo());
        }
        catch (ParseException parseExcep) {
            error(errors, "dateTo", "errors.invalidDateOnly");
        }

        if (view.getRadioReportType() == 0) {
            getFromAndToDates(view, request);
        }
        else {
            dateFrom = dateTo;

            Calendar calendar = new GregorianCalendar();
            calendar.setTime(dateTo);
            int dayNo = calendar.get(Calendar.DAY_OF_WEEK);
            periodDays = getPeriodDays(dateTo, dayNo);
            periodDates = outputDateFormat.format(dateTo).toString();
        }
    }

    /**
     * Finds the first and last day of the chosen week and lists every day between them. The week
     * key is the year text followed by the week text; for example, year Y and week "07" give Y
     * followed by "07", the same year-then-week layout that BranchProfitMarginView reads from
     * calendar weeks.
     */
    public void getFromAndToDates(CashBookView view, HttpServletRequest request) {
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyyMMdd");

        IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        userContainer.getCompanyOrgUnit().getPrimaryKey();
        userContainer.getSystemClientOrgUnit().getPrimaryKey();
        userContainer.getOrgUnit().getCode();
        userContainer.getCompanyOrgUnit().getCode();
        String weekNumber = view.getYearFrom() + view.getWeekFrom();

        Date startOfWeekDate = null;
        Date endOfWeekDate = null;
        Date d1 = null;

        try {
            RecordBlock recordBlock = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(StrutsActionHelper.getStore(request), weekNumber);
            // The first record returned gives the start date and the last record gives the end
            // date, so the rows are used in the order the service returns them.
            if (recordBlock.getRecords().size() > 0) {
                Iterator iterator = recordBlock.getRecords().iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    IDwCalendarBE dWCalendarDTO = (IDwCalendarBE) iterator.next();
                    if (count == 0)
                        startOfWeekDate = dWCalendarDTO.getCalendarDate();
                    endOfWeekDate = dWCalendarDTO.getCalendarDate();
                    count++;
                }
            }
        }
        catch (BOException boe) {
            // A failed lookup is only logged; both dates then stay null and the check below
            // reports an invalid week.
            log.error("CashBookCtrl.getCalendarStartOfWeek", boe);
        }
        catch (RemoteException re) {
            log.error("CashBookCtrl.getCalendarStartOfWeek", re);
        }

        dateFrom = startOfWeekDate;
        dateTo = endOfWeekDate;
        // If the lookup failed or found no rows, the error is saved and dateFrom is left null.
        if (startOfWeekDate == null) {
            ActionErrors errors = new ActionErrors();
            error(errors, "weekFrom", "report.sales.trend.range.week.invalid");
            saveErrors(request, errors);
            return;
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startOfWeekDate);
        int dayNo = calendar.get(Calendar.DAY_OF_WEEK);
        periodDates = outputDateFormat.format(startOfWeekDate).toString();
        periodDays = getPeriodDays(startOfWeekDate, dayNo);
        d1 = startOfWeekDate;
        // Steps the calendar forward one day at a time from the start date until it reaches the
        // end date, appending each day. A week whose rows run Monday to Sunday yields seven
        // entries: "MonTueWedThuFriSatSun" and 56 date characters. If the end is not after the
        // start, only the start day is listed.
        while (d1.compareTo(endOfWeekDate) < 0) {
            calendar.add(Calendar.DATE, 1);
            d1 = calendar.getTime();
            dayNo = calendar.get(Calendar.DAY_OF_WEEK);
            periodDays += getPeriodDays(d1, dayNo);
            periodDates += outputDateFormat.format(d1).toString();
        }
    }

    /**
     * Maps a date to its three-letter English day name. The dayOfWeek argument is overwritten by
     * the day read from d2, so only the date decides, using GregorianCalendar's default time zone.
     */
    public String getPeriodDays(Date d2, int dayOfWeek) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d2);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (dayOfWeek == Calendar.SUNDAY)
            return "Sun";
        else if (dayOfWeek == Calendar.MONDAY)
            return "Mon";
        else if (dayOfWeek == Calendar.TUESDAY)
            return "Tue";
        else if (dayOfWeek == Calendar.WEDNESDAY)
            return "Wed";
        else if (dayOfWeek == Calendar.THURSDAY)
            return "Thu";
        else if (dayOfWeek == Calendar.FRIDAY)
            return "Fri";
        else if (dayOfWeek == Calendar.SATURDAY)
            return "Sat";
        else
            return "";
    }
}

/*
 * Handles a sales comparison report request. It checks up to thirteen period rows on a form, turns
 * each row into numbered report parameters, and hands the parameters to a report runner; the
 * response is then forwarded to the runner's output file. process drives the flow: it validates
 * with validateDates, returns to the input page on any error, then calls setupParameters, adds
 * product group and store parameters, and runs the "salescomp" report. validateDates and
 * setupParameters both walk rows 1 to 13 and call getDates for each row, which copies that row's
 * form values into shared instance fields that the rest of the loop body reads. Because rows pass
 * through these fields rather than local variables, getDates must run before each row is read, and
 * both walking methods are synchronized on the controller instance.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * Struts controller for the sales comparison report. Its instance fields hold per-row scratch
 * values between getDates and the code that reads them, so calls on one instance share that state.
 */
public class SalesCompCtrl extends BaseCtrl {

    /**
     * Compact yyyyMMdd forms of the current row's from and to dates, kept across loop iterations.
     * setupParameters sets them to "00000000" for a blank date and to the formatted date after a
     * successful parse.
     */
    String stgDateFr = "";
    String stgDateTo = "";

    /**
     * Working copies for whichever row getDates loaded last. Week and month values are year text
     * joined to week or month text, date values are the raw form text, and the period format
     * fields hold the display strings built in setupParameters.
     */
    String selectedDateFrom;
    String selectedDateTo;
    String selectedWeekFrom;
    String selectedWeekTo;
    String selectedMonthFrom;
    String selectedMonthTo;
    String periodFromFormat;
    String periodToFormat;

    /**
     * Per-row copies filled by getDates, one group per row index 1 to 13, written alongside the
     * unnumbered working copies.
     */
    String selectedDateFrom1;
    String selectedDateTo1;
    String selectedWeekFrom1;
    String selectedWeekTo1;
    String selectedMonthFrom1;
    String selectedMonthTo1;
    String periodFromFormat1;
    String periodToFormat1;

    String selectedDateFrom2;
    String selectedDateTo2;
    String selectedWeekFrom2;
    String selectedWeekTo2;
    String selectedMonthFrom2;
    String selectedMonthTo2;
    String periodFromFormat2;
    String periodToFormat2;

    String selectedDateFrom3;
    String selectedDateTo3;
    String selectedWeekFrom3;
    String selectedWeekTo3;
    String selectedMonthFrom3;
    String selectedMonthTo3;
    String periodFromFormat3;
    String periodToFormat3;

    String selectedDateFrom4;
    String selectedDateTo4;
    String selectedWeekFrom4;
    String selectedWeekTo4;
    String selectedMonthFrom4;
    String selectedMonthTo4;
    String periodFromFormat4;
    String periodToFormat4;

    String selectedDateFrom5;
    String selectedDateTo5;
    String selectedWeekFrom5;
    String selectedWeekTo5;
    String selectedMonthFrom5;
    String selectedMonthTo5;
    String periodFromFormat5;
    String periodToFormat5;

    String selectedDateFrom6;
    String selectedDateTo6;
    String selectedWeekFrom6;
    String selectedWeekTo6;
    String selectedMonthFrom6;
    String selectedMonthTo6;
    String periodFromFormat6;
    String periodToFormat6;

    String selectedDateFrom7;
    String selectedDateTo7;
    String selectedWeekFrom7;
    String selectedWeekTo7;
    String selectedMonthFrom7;
    String selectedMonthTo7;
    String periodFromFormat7;
    String periodToFormat7;

    String selectedDateFrom8;
    String selectedDateTo8;
    String selectedWeekFrom8;
    String selectedWeekTo8;
    String selectedMonthFrom8;
    String selectedMonthTo8;
    String periodFromFormat8;
    String periodToFormat8;

    String selectedDateFrom9;
    String selectedDateTo9;
    String selectedWeekFrom9;
    String selectedWeekTo9;
    String selectedMonthFrom9;
    String selectedMonthTo9;
    String periodFromFormat9;
    String periodToFormat9;

    String selectedDateFrom10;
    String selectedDateTo10;
    String selectedWeekFrom10;
    String selectedWeekTo10;
    String selectedMonthFrom10;
    String selectedMonthTo10;
    String periodFromFormat10;
    String periodToFormat10;

    String selectedDateFrom11;
    String selectedDateTo11;
    String selectedWeekFrom11;
    String selectedWeekTo11;
    String selectedMonthFrom11;
    String selectedMonthTo11;
    String periodFromFormat11;
    String periodToFormat11;

    String selectedDateFrom12;
    String selectedDateTo12;
    String selectedWeekFrom12;
    String selectedWeekTo12;
    String selectedMonthFrom12;
    String selectedMonthTo12;
    String periodFromFormat12;
    String periodToFormat12;

    String selectedDateFrom13;
    String selectedDateTo13;
    String selectedWeekFrom13;
    String selectedWeekTo13;
    String selectedMonthFrom13;
    String selectedMonthTo13;
    String periodFromFormat13;
    String periodToFormat13;

    /**
     * Period kind for the current row as loaded by getDates: 0 for a date range, 1 for weeks and 2
     * for months. Other values match no branch in setupParameters or validateDates, so such a row
     * adds no parameters and no errors. The numbered fields keep each row's value.
     */
    int radioPeriod;
    int radioPeriod1;
    int radioPeriod2;
    int radioPeriod3;
    int radioPeriod4;
    int radioPeriod5;
    int radioPeriod6;
    int radioPeriod7;
    int radioPeriod8;
    int radioPeriod9;
    int radioPeriod10;
    int radioPeriod11;
    int radioPeriod12;
    int radioPeriod13;


    /**
     * Runs the report for the submitted form in this order: validation, parameter building,
     * product group name lookup and the report run. It returns either the input forward with
     * errors or a forward to the path built from the produced report file.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        SalesCompView view = (SalesCompView) form;
        ActionErrors actionErrors = new ActionErrors();
        IUserContainer user = getUserContainer(request); // the current user from the request
        String storeCode = user.getOrgUnit().getCode();
        user.getCompanyOrgUnit().getCode();

        // Runs before validation, so descriptions are filled in on the error path back to the
        // input page as well as on the success path.
        view.populateDescriptions();

        // ACTION: VALIDATE FORM
        actionErrors = validateDates(request, view, actionErrors);

        // Any row error stops the request here; the saved errors go back to the input page, and no
        // parameters are built and no report is run.
        if (!actionErrors.isEmpty()) {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        // The form-level radio choice is separate from the per-row radioPeriod values and is sent
        // unchanged to the report as qty_or_value.
        Integer qtyOrValue = new Integer(view.getRadioPeriod());

        // ACTION: run report
        Hashtable params = new Hashtable();
        // Fills the period parameters for rows 1 to 13 into params. This reruns getDates for every
        // row, so it does not depend on what validateDates left in the working fields.
        setupParameters(view, params, request);

        // The names found here are stored on the view before the group name parameters are read
        // from it below, so this lookup has to come first.
        IProductGroupService productGroupService = ProductGroupServiceHome.create();

        // look up the group name
        DeprecatedProductGroupDTO productGroupFrom = productGroupService.findByCode(view.getProductGroupFrom());
        // A code with no matching group leaves the view's name as it was; a blank name then
        // becomes a single space in params.
        if ( productGroupFrom!= null ) {
            view.setProductGroupFromName(productGroupFrom.getName());
        }
        // look up the group name
        DeprecatedProductGroupDTO productGroupTo = productGroupService.findByCode(view.getProductGroupTo());
        if ( productGroupTo!= null ) {
            view.setProductGroupToName(productGroupTo.getName());
        }


        // The store code is taken from the org unit of the user held in the request.
        params.put("orgu_code", storeCode);
        
        // The group type chosen on the form is resolved to its type record, and only its numeric
        // level is passed to the report, as a string.
        ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
        params.put("product_group_type", String.valueOf(dto.getLevel()));
        // Blank bounds are replaced: a blank from code becomes "0" and a blank to code becomes ten
        // 'z' characters. An empty field still gives the report two concrete ends for the group
        // code range, for example "0" to "zzzzzzzzzz" when both are blank.
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "0" : view.getProductGroupFrom());
        params.put("product_group_code_to",  GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());
        // Names fall back to a single space rather than an empty string when blank or when no
        // group was found.
        params.put("product_group_name_from",  GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
        params.put("product_group_name_to",  GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());

        params.put("qty_or_value", qtyOrValue.toString());
        // report_limit_01 is sent as the fixed text "999999", independent of the form.
        params.put("report_limit_01", "999999");


        // The runner comes from a factory bound to the request. runReport receives the report name
        // "salescomp" with the full parameter table and returns the name of the file it produced.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportFilename = runner.runReport(request, "salescomp", params);

        // ReportUtils.redirect turns the produced file name into a path using the request,
        // response and mapping, and reportForwardPath wraps that path as the forward this action
        // returns.
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }

    /**
     * Writes period_typeN, period_fromN, period_toN, period_from_formatN and period_to_formatN for
     * each row N from 1 to 13, choosing the form of each value from the row's radioPeriod. It
     * reads the working fields set by getDates and uses stgDateFr, stgDateTo and the period format
     * fields as scratch, so it holds the instance lock for the whole walk.
     */
    public synchronized void setupParameters(SalesCompView view, Hashtable params, HttpServletRequest request) {

        // Compact date form used for the report's period_from and period_to values, and as the
        // source string that is sliced into day, month and year below.
        SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");

        // i runs from 1 to 13, matching the thirteen cases in getDates.
        for (int i = 1; i < 14; i++) {

            // Loads row i into the unnumbered working fields. Every branch below reads those
            // fields, so this call must come first in each pass.
            getDates(view, i);

            // A date-range row gets period type CAL_DATE even when both its dates are blank.
            if (radioPeriod == 0) {
                // 	CAL_WEEK, CAL_MONTH or CAL_DATE
                params.put("period_type" + i, "CAL_DATE");

                // The form text is parsed by Dates.parseDateOnly using the request, then
                // reformatted to compact form, so the fifth of March 2010 is stored as "20100305".
                if (!GenericValidator.isBlankOrNull(selectedDateFrom)) {
                    try {
                        Date dateFr = Dates.parseDateOnly(request, selectedDateFrom);
                        // for the header
                        stgDateFr = outDf.format(dateFr);
                        // for the report
                        params.put("period_from" + i, stgDateFr);
                    } catch (ParseException pe) {
                        // On a parse failure only a log entry is written. period_fromN is not
                        // added for this row, and stgDateFr keeps the value it held before this
                        // pass, which then feeds the display text below.
                        log.error("Invalid From Date In Form");
                    }
                } else {
                    // A blank date is sent as eight zeros. The same string literal is assigned to
                    // stgDateTo below, and the identity check further down relies on that.
                    stgDateFr = "00000000";
                    params.put("period_from" + i, stgDateFr);
                }

                if (!GenericValidator.isBlankOrNull(selectedDateTo)) {
                    try {
                        Date dateTo = Dates.parseDateOnly(request, selectedDateTo);
                        // for the header
                        stgDateTo = outDf.format(dateTo);
                        // for the report
                        params.put("period_to" + i, stgDateTo);
                    } catch (ParseException pe) {
                        log.error("Invalid Date To In Form");
                    }
                } else {
                    stgDateTo = "00000000";
                    params.put("period_to" + i, stgDateTo);
                }

                // output order dd mm yyyy
                periodFromFormat = stgDateFr.substring(6, 8) + "/" + stgDateFr.substring(4, 6) + "/" + stgDateFr.substring(0, 4);
                // The compact forms are rearranged for display as day/month/year: "20100305"
                // becomes "05/03/2010", and "00000000" becomes "00/00/0000".
                periodToFormat = stgDateTo.substring(6, 8) + "/" + stgDateTo.substring(4, 6) + "/" + stgDateTo.substring(0, 4);

                // The == comparison holds only when both fields refer to the literal "00000000"
                // assigned above, since a string from outDf.format is a new object. In that case
                // both format parameters are empty instead of "D00/00/0000".
                if (stgDateFr == "00000000" && stgDateTo == "00000000") {
                    params.put("period_from_format" + i, "");
                    params.put("period_to_format" + i, "");
                } else {
                    // The leading letter marks the period kind in the display text: D for dates
                    // here, W for weeks and M for months in the branches below.
                    params.put("period_from_format" + i, "D" + periodFromFormat);
                    params.put("period_to_format" + i, "D" + periodToFormat);
                }
            } else if (radioPeriod == 1) {

                // Only the from value is length-checked. A row with missing week text gives year
                // text alone, for example "2010" of length 4, and is sent with an empty period
                // type, six-zero bounds and empty display text.
                if (selectedWeekFrom.length() != 6) {
                    params.put("period_type" + i, "");
                    params.put("period_from" + i, "000000");
                    params.put("period_to" + i, "000000");
                    params.put("period_from_format" + i, "");
                    params.put("period_to_format" + i, "");
                } else {
                    // 	CAL_WEEK, CAL_MONTH or CAL_DATE
                    params.put("period_type" + i, "CAL_WEEK");
                    // Week bounds go to the report as the joined year and week text, for example
                    // "201005" for week 05 of 2010.
                    params.put("period_from" + i, selectedWeekFrom);
                    params.put("period_to" + i, selectedWeekTo);

                    // output order WW/YYYY
                    periodFromFormat = selectedWeekFrom.substring(4, 6) + "/" + selectedWeekFrom.substring(0, 4);
                    // Display text puts the week before the year: "201005" becomes "05/2010", and
                    // "W" is added in front when stored.
                    periodToFormat = selectedWeekTo.substring(4, 6) + "/" + selectedWeekTo.substring(0, 4);

                    params.put("period_from_format" + i, "W" + periodFromFormat);
                    params.put("period_to_format" + i, "W" + periodToFormat);
                }

            } else if (radioPeriod == 2) {
                // Month rows follow the same rule as week rows: a from value that is not exactly
                // six characters sends an empty row with six-zero bounds.
                if (selectedMonthFrom.length() != 6) {
                    params.put("period_type" + i, "");
                    params.put("period_from" + i, "000000");
                    params.put("period_to" + i, "000000");
                    params.put("period_from_format" + i, "");
                    params.put("period_to_format" + i, "");
                } else {
                    // 	CAL_WEEK, CAL_MONTH or CAL_DATE
                    params.put("period_type" + i, "CAL_MONTH");
                    // Month bounds are passed as the joined year and month text, such as "201003";
                    // the display form below is "03/2010" prefixed with "M".
                    params.put("period_from" + i, selectedMonthFrom);
                    params.put("period_to" + i, selectedMonthTo);

                    // output order MM/YYYY
                    periodFromFormat = selectedMonthFrom.substring(4, 6) + "/" + selectedMonthFrom.substring(0, 4);
                    periodToFormat = selectedMonthTo.substring(4, 6) + "/" + selectedMonthTo.substring(0, 4);

                    params.put("period_from_format" + i, "M" + periodFromFormat);
                    params.put("period_to_format" + i, "M" + periodToFormat);
                }
            }
        }
    }

    /**
     * Checks every row, adds errors to the given ActionErrors and returns that same object. Both
     * ends blank skips the row, and one end too short gives a single mandatory-range error.
     * Otherwise the values are checked against the current period and against each other. It
     * shares the working fields with setupParameters through getDates, hence the lock on the
     * instance.
     */
    public synchronized ActionErrors validateDates(HttpServletRequest request, SalesCompView view, ActionErrors actionErrors) {

        for (int i = 1; i < 14; i++) {

            // Row i's values must be loaded into the working fields before the switch reads them.
            getDates(view, i);

            // Within this switch, continue moves straight to the next row of the for loop. break
            // leaves only the switch, which also ends the row, since nothing follows it in the
            // loop body.
            switch (radioPeriod) {
                case 0: {
                    // A row with both dates empty is treated as unused and produces no error.
                    if (selectedDateFrom.length() == 0 && selectedDateTo.length() == 0) {
                        continue;
                    }
                    // Eight characters is the shortest text accepted here. If either end is
                    // shorter, one error is added under the row's dateTo key, and the row's parse
                    // and range checks are skipped.
                    if (selectedDateFrom.length() < 8 || selectedDateTo.length() < 8) {
                        actionErrors.add("dateTo" + i, new ActionError("report.sales.salesComp.range.week.mandatory"));
                        break;
                    }
                    // Each row builds its own dates and calendar, so nothing from an earlier row's
                    // date checks carries into this one.
                    Date dateFrom = null, dateTo = null;
                    // if both empty, set to the last 12 days
                    Date todayDate = new Date();
                    GregorianCalendar calendar = new GregorianCalendar();

                    // Both strings passed the length check, so they are not blank here. A null
                    // date after these blocks therefore means that end failed to parse and already
                    // has an errors.date entry.
                    if (!GenericValidator.isBlankOrNull(selectedDateFrom)) {
                        try {
                            dateFrom = Dates.parseDateOnly(request, selectedDateFrom);
                        } catch (ParseException e) {
                            actionErrors.add("dateFrom" + i, new ActionError("errors.date", Resources.getMessage(request, "report.sales.salesComp.range.dateFrom")));
                        }
                    }
                    if (!GenericValidator.isBlankOrNull(selectedDateTo)) {
                        try {
                            dateTo = Dates.parseDateOnly(request, selectedDateTo);
                        } catch (ParseException e) {
                            actionErrors.add("dateTo" + i,new ActionError("errors.date", Resources.getMessage(request, "report.sales.salesComp.range.dateTo")));
                        }
                    }

                    // Dates are compared with the value Dates.setStartOfDay gives for now; after
                    // is strict, so a date equal to that value is accepted.
                    Date today = Dates.setStartOfDay(Dates.now());
                    if (dateFrom != null && dateFrom.after(today)) {
                        actionErrors.add("dateFrom" + i,
                                new ActionError(
                                        "errors.date.uptoToday",
                                        Resources.getMessage(request, "report.sales.salesComp.range.dateFrom")));
                    }
                    if (dateTo != null && dateTo.after(today)) {
                        actionErrors.add("dateTo" + i,
                                new ActionError(
                                        "errors.date.uptoToday",
                                        Resources.getMessage(request, "report.sales.salesComp.range.dateTo")));
                    }

                    // default to the last 12 days
                    if (dateFrom == null && dateTo == null) {
                        // Both ends can be null here only when both failed to parse. The pair is
                        // then filled in from the current time and twelve days earlier. These
                        // dates are local to this row and feed the order check below.
                        dateTo = todayDate;
                        calendar.setTime(todayDate);
                        calendar.add(Calendar.DATE, -12);
                        dateFrom = calendar.getTime();
                    }

                    // With just the end parsed, the start is set twelve days before it. An end on
                    // day 20 gives a start on day 8, so the order check cannot fail for this pair.
                    if (dateFrom == null && dateTo != null) {
                        // default to 12 days back
                        calendar.setTime(dateTo);
                        calendar.add(Calendar.DATE, -12);
                        dateFrom = calendar.getTime();
                    }

                    // With just the start parsed, the end is set twelve days after it, which
                    // likewise lies after the start.
                    if (dateFrom != null && dateTo == null) {
                        // default to 12 days ahead
                        calendar.setTime(dateFrom);
                        calendar.add(Calendar.DATE, +12);
                        dateTo = calendar.getTime();
                    }

                    // With both ends from the form, a start later than the end adds
                    // errors.range.date under the row's dateFrom key; an equal start and end is
                    // accepted.
                    if (dateFrom != null && dateTo != null) {
                        if (dateFrom.after(dateTo)) {
                            actionErrors.add("dateFrom" + i, new ActionError("errors.range.date", Resources.getMessage(request, "report.sales.salesComp.range.dateFrom"), Resources.getMessage(request, "report.sales.salesComp.range.dateTo")));
                        }
                    }

                    break;
                }
                case 1: {

                    // An empty week row is skipped with no error.
                    if (selectedWeekFrom.length() == 0 && selectedWeekTo.length() == 0) {
                        continue;
                    }
                    // Week values are year text joined to week text, so fewer than six characters
                    // means a part is missing. The error is keyed weekTo plus the row number, and
                    // the row ends.
                    if (selectedWeekFrom.length() < 6 || selectedWeekTo.length() < 6) {
                        actionErrors.add("weekTo"+ i, new ActionError("report.sales.salesComp.range.week.mandatory"));
                        break;
                    }

                    ArrayList weeksList = new ArrayList();

                    // The first four characters are read as the year and characters five and six
                    // as the week. Non-digit text there makes Integer.parseInt throw
                    // NumberFormatException, which this method does not catch.
                    int yearFrom = Integer.parseInt(selectedWeekFrom.substring(0, 4));
                    int weekFrom = Integer.parseInt(selectedWeekFrom.substring(4, 6));
                    int yearTo = Integer.parseInt(selectedWeekTo.substring(0, 4));
                    int weekTo = Integer.parseInt(selectedWeekTo.substring(4, 6));

                    // A blank current week on the view becomes 53. With a current year of 2010 the
                    // limit is then 201053, and every week of 2010 passes the checks below.
                    int currentWeek = GenericValidator.isBlankOrNull(view.getCurrentWeek()) ? 53 : Integer.parseInt(view.getCurrentWeek());
                    // The year of the current week, else the year text from the display helper. It
                    // must be all digits, or Integer.parseInt throws.
                    int currentYear = Integer.parseInt(GenericValidator.isBlankOrNull(view.getCurrentWeekYear()) ? Dates.displayYearOnly(request, new Date()) : view.getCurrentWeekYear());

                    // Periods are compared as year times 100 plus week. With current week 10 of
                    // 2010 the limit is 201010, so a from value of week 12 of 2010 (201012) is
                    // later and is rejected as invalid.
                    if (currentYear * 100 + currentWeek < yearFrom * 100 + weekFrom) {
                        actionErrors.add("weekFrom" + i, new ActionError("report.sales.salesComp.range.week.invalid"));
                    }
                    if (currentYear * 100 + currentWeek < yearTo * 100 + weekTo) {
                        actionErrors.add("weekTo" + i, new ActionError("report.sales.salesComp.range.week.invalid"));
                    }
                    // An end earlier than the start adds errors.range.string with the week labels
                    // under the weekFrom key and ends the row before the enumeration loop.
                    if (yearTo * 100 + weekTo < yearFrom * 100 + weekFrom) {
                        actionErrors.add("weekFrom" + i, new ActionError("errors.range.string", Resources.getMessage(request, "report.sales.trend.range.weekFrom"), Resources.getMessage(request, "report.sales.trend.range.weekTo")));
                        break;
                    }

                    // Lists every week code from start to end inclusive into weeksList, padding
                    // single-digit weeks, so week 5 of 2010 is "201005". Because this is a
                    // do-while, the body runs at least once.
                    do {
                        String s = (yearFrom) + (weekFrom < 10 ? "0" : "") + (weekFrom);
                        weeksList.add(s);
                        weekFrom++;

                        // Weeks run from 1 to 53 here. After week 53 the count rolls to week 1 of
                        // the next year, so 201052 to 201102 lists 201052, 201053, 201101 and
                        // 201102.
                        if (weekFrom > 53) {
                            weekFrom = 1;
                            yearFrom++;
                        }
                    } while (yearFrom * 100 + weekFrom <= yearTo * 100 + weekTo);
                    break;
                }
                case 2: {

                    // An empty month row is skipped with no error.
                    if (selectedMonthFrom.length() == 0 && selectedMonthTo.length() == 0) {
                        continue;
                    }
                    // Fewer than six characters on either end adds one mandatory-range error under
                    // the monthTo key for the row, and the row ends.
                    if (selectedMonthFrom.length() < 6 || selectedMonthTo.length() < 6) {
                        actionErrors.add("monthTo"+ i, new ActionError("report.sales.salesComp.range.month.mandatory"));
                        break;
                    }

                    ArrayList monthsList = new ArrayList();

                    // Same layout as the week values: four year digits then two month digits,
                    // parsed with Integer.parseInt.
                    int yearFrom = Integer.parseInt(selectedMonthFrom.substring(0, 4));
                    int monthFrom = Integer.parseInt(selectedMonthFrom.substring(4, 6));
                    int yearTo = Integer.parseInt(selectedMonthTo.substring(0, 4));
                    int monthTo = Integer.parseInt(selectedMonthTo.substring(4, 6));

                    // A blank current month becomes 13, which puts the limit above every month 1
                    // to 12 of the current year.
                    int currentMonth = GenericValidator.isBlankOrNull(view.getCurrentMonth()) ? 13 : Integer.parseInt(view.getCurrentMonth());
                    // Unlike the week case, the year comes from Dates.displayYearOnly for the
                    // present moment, and its text must be all digits for parseInt.
                    int currentYear = Integer.parseInt(Dates.displayYearOnly(request, new Date()));

                    // Months compare as year times 100 plus month. With current month 3 of 2010
                    // the limit is 201003, so 201004 on either end is rejected.
                    if (currentYear * 100 + currentMonth < yearFrom * 100 + monthFrom) {
                        actionErrors.add("monthFrom" + i, new ActionError("report.sales.salesComp.range.month.invalid"));
                    }
                    if (currentYear * 100 + currentMonth < yearTo * 100 + monthTo) {
                        actionErrors.add("monthTo" + i, new ActionError("report.sales.salesComp.range.month.invalid"));
                    }

                    // An end before the start adds the month range error under monthFrom and ends
                    // the row.
                    if (yearTo * 100 + monthTo < yearFrom * 100 + monthFrom) {
                        actionErrors.add("monthFrom" + i, new ActionError("errors.range.string", Resources.getMessage(request, "report.sales.trend.range.monthFrom"), Resources.getMessage(request, "report.sales.trend.range.monthTo")));
                        break;
                    }

                    // Lists month codes from start to end into monthsList, zero-padding single
                    // digits, for example "201003" for month 3 of 2010.
                    do {
                        String s = (yearFrom) + (monthFrom < 10 ? "0" : "") + (monthFrom);
                        monthsList.add(s);
                        monthFrom++;

                        // The count rolls back to 1 and the year moves on once the number passes
                        // 13. The loop stops when year times 100 plus the number passes the end.
                        if (monthFrom > 13) {
                            monthFrom = 1;
                            yearFrom++;
                        }
                    } while (yearFrom * 100 + monthFrom <= yearTo * 100 + monthTo);
                    break;
                }
            }
        }
        // The same ActionErrors passed in comes back with any new entries added; process checks it
        // for emptiness.
        return actionErrors;
    }

    /**
     * Copies row i of the view into two sets of fields: the numbered ones for that row, and the
     * unnumbered working fields that setupParameters and validateDates read. Week and month values
     * are built by string concatenation of the year text with the week or month text, so "2010"
     * and "05" give "201005", and a null part becomes the text "null" in the join.
     */
    public void getDates(SalesCompView view, int i) {

        // An index outside 1 to 13 matches no case and leaves every field holding the previous
        // row's values.
        switch (i) {
            // Rows 1 to 13 follow one pattern; only the numbered getters and fields change from
            // case to case.
            case 1:
                selectedWeekFrom1 = view.getYearFrom1() + view.getWeekFrom1();
                selectedWeekTo1 = view.getYearTo1() + view.getWeekTo1();
                selectedMonthFrom1 = view.getYearFrom1() + view.getMonthFrom1();
                selectedMonthTo1 = view.getYearTo1() + view.getMonthTo1();
                selectedDateFrom1 = view.getDateFrom1();
                selectedDateTo1 = view.getDateTo1();
                radioPeriod1 = view.getRadioPeriod1();

                // The working fields get the same values as the row-1 fields above, read again
                // from the view rather than copied from those fields.
                selectedWeekFrom = view.getYearFrom1() + view.getWeekFrom1();
                selectedWeekTo = view.getYearTo1() + view.getWeekTo1();
                selectedMonthFrom = view.getYearFrom1() + view.getMonthFrom1();
                selectedMonthTo = view.getYearTo1() + view.getMonthTo1();
                selectedDateFrom = view.getDateFrom1();
                selectedDateTo = view.getDateTo1();
                radioPeriod = view.getRadioPeriod1();

                break;

            case 2:
                selectedWeekFrom2 = view.getYearFrom2() + view.getWeekFrom2();
                selectedWeekTo2 = view.getYearTo2() + view.getWeekTo2();
                selectedMonthFrom2 = view.getYearFrom2() + view.getMonthFrom2();
                selectedMonthTo2 = view.getYearTo2() + view.getMonthTo2();
                selectedDateFrom2 = view.getDateFrom2();
                selectedDateTo2 = view.getDateTo2();
                radioPeriod2 = view.getRadioPeriod2();

                selectedWeekFrom = view.getYearFrom2() + view.getWeekFrom2();
                selectedWeekTo = view.getYearTo2() + view.getWeekTo2();
                selectedMonthFrom = view.getYearFrom2() + view.getMonthFrom2();
                selectedMonthTo = view.getYearTo2() + view.getMonthTo2();
                selectedDateFrom = view.getDateFrom2();
                selectedDateTo = view.getDateTo2();
                radioPeriod = view.getRadioPeriod2();

                break;

            case 3:
                selectedWeekFrom3 = view.getYearFrom3() + view.getWeekFrom3();
                selectedWeekTo3 = view.getYearTo3() + view.getWeekTo3();
                selectedMonthFrom3 = view.getYearFrom3() + view.getMonthFrom3();
                selectedMonthTo3 = view.getYearTo3() + view.getMonthTo3();
                selectedDateFrom3 = view.getDateFrom3();
                selectedDateTo3 = view.getDateTo3();
                radioPeriod3 = view.getRadioPeriod3();

                selectedWeekFrom = view.getYearFrom3() + view.getWeekFrom3();
                selectedWeekTo = view.getYearTo3() + view.getWeekTo3();
                selectedMonthFrom = view.getYearFrom3() + view.getMonthFrom3();
                selectedMonthTo = view.getYearTo3() + view.getMonthTo3();
                selectedDateFrom = view.getDateFrom3();
                selectedDateTo = view.getDateTo3();
                radioPeriod = view.getRadioPeriod3();
                break;

            case 4:
                selectedWeekFrom4 = view.getYearFrom4() + view.getWeekFrom4();
                selectedWeekTo4 = view.getYearTo4() + view.getWeekTo4();
                selectedMonthFrom4 = view.getYearFrom4() + view.getMonthFrom4();
                selectedMonthTo4 = view.getYearTo4() + view.getMonthTo4();
                selectedDateFrom4 = view.getDateFrom4();
                selectedDateTo4 = view.getDateTo4();
                radioPeriod4 = view.getRadioPeriod4();

                selectedWeekFrom = view.getYearFrom4() + view.getWeekFrom4();
                selectedWeekTo = view.getYearTo4() + view.getWeekTo4();
                selectedMonthFrom = view.getYearFrom4() + view.getMonthFrom4();
                selectedMonthTo = view.getYearTo4() + view.getMonthTo4();
                selectedDateFrom = view.getDateFrom4();
                selectedDateTo = view.getDateTo4();
                radioPeriod = view.getRadioPeriod4();
                break;

            case 5:
                selectedWeekFrom5 = view.getYearFrom5() + view.getWeekFrom5();
                selectedWeekTo5 = view.getYearTo5() + view.getWeekTo5();
                selectedMonthFrom5 = view.getYearFrom5() + view.getMonthFrom5();
                selectedMonthTo5 = view.getYearTo5() + view.getMonthTo5();
                selectedDateFrom5 = view.getDateFrom5();
                selectedDateTo5 = view.getDateTo5();
                radioPeriod5 = view.getRadioPeriod5();

                selectedWeekFrom = view.getYearFrom5() + view.getWeekFrom5();
                selectedWeekTo = view.getYearTo5() + view.getWeekTo5();
                selectedMonthFrom = view.getYearFrom5() + view.getMonthFrom5();
                selectedMonthTo = view.getYearTo5() + view.getMonthTo5();
                selectedDateFrom = view.getDateFrom5();
                selectedDateTo = view.getDateTo5();
                radioPeriod = view.getRadioPeriod5();
                break;

            case 6:
                selectedWeekFrom6 = view.getYearFrom6() + view.getWeekFrom6();
                selectedWeekTo6 = view.getYearTo6() + view.getWeekTo6();
                selectedMonthFrom6 = view.getYearFrom6() + view.getMonthFrom6();
                selectedMonthTo6 = view.getYearTo6() + view.getMonthTo6();
                selectedDateFrom6 = view.getDateFrom6();
                selectedDateTo6 = view.getDateTo6();
                radioPeriod6 = view.getRadioPeriod6();

                selectedWeekFrom = view.getYearFrom6() + view.getWeekFrom6();
                selectedWeekTo = view.getYearTo6() + view.getWeekTo6();
                selectedMonthFrom = view.getYearFrom6() + view.getMonthFrom6();
                selectedMonthTo = view.getYearTo6() + view.getMonthTo6();
                selectedDateFrom = view.getDateFrom6();
                selectedDateTo = view.getDateTo6();
                radioPeriod = view.getRadioPeriod6();
                break;

            case 7:
                selectedWeekFrom7 = view.getYearFrom7() + view.getWeekFrom7();
                selectedWeekTo7 = view.getYearTo7() + view.getWeekTo7();
                selectedMonthFrom7 = view.getYearFrom7() + view.getMonthFrom7();
                selectedMonthTo7 = view.getYearTo7() + view.getMonthTo7();
                selectedDateFrom7 = view.getDateFrom7();
                selectedDateTo7 = view.getDateTo7();
                radioPeriod7 = view.getRadioPeriod7();

                selectedWeekFrom = view.getYearFrom7() + view.getWeekFrom7();
                selectedWeekTo = view.getYearTo7() + view.getWeekTo7();
                selectedMonthFrom = view.getYearFrom7() + view.getMonthFrom7();
                selectedMonthTo = view.getYearTo7() + view.getMonthTo7();
                selectedDateFrom = view.getDateFrom7();
                selectedDateTo = view.getDateTo7();
                radioPeriod = view.getRadioPeriod7();
                break;

            case 8:
                selectedWeekFrom8 = view.getYearFrom8() + view.getWeekFrom8();
                selectedWeekTo8 = view.getYearTo8() + view.getWeekTo8();
                selectedMonthFrom8 = view.getYearFrom8() + view.getMonthFrom8();
                selectedMonthTo8 = view.getYearTo8() + view.getMonthTo8();
                selectedDateFrom8 = view.getDateFrom8();
                selectedDateTo8 = view.getDateTo8();
                radioPeriod8 = view.getRadioPeriod8();

                selectedWeekFrom = view.getYearFrom8() + view.getWeekFrom8();
                selectedWeekTo = view.getYearTo8() + view.getWeekTo8();
                selectedMonthFrom = view.getYearFrom8() + view.getMonthFrom8();
                selectedMonthTo = view.getYearTo8() + view.getMonthTo8();
                selectedDateFrom = view.getDateFrom8();
                selectedDateTo = view.getDateTo8();
                radioPeriod = view.getRadioPeriod8();
                break;

            case 9:
                selectedWeekFrom9 = view.getYearFrom9() + view.getWeekFrom9();
                selectedWeekTo9 = view.getYearTo9() + view.getWeekTo9();
                selectedMonthFrom9 = view.getYearFrom9() + view.getMonthFrom9();
                selectedMonthTo9 = view.getYearTo9() + view.getMonthTo9();
                selectedDateFrom9 = view.getDateFrom9();
                selectedDateTo9 = view.getDateTo9();
                radioPeriod9 = view.getRadioPeriod9();

                selectedWeekFrom = view.getYearFrom9() + view.getWeekFrom9();
                selectedWeekTo = view.getYearTo9() + view.getWeekTo9();
                selectedMonthFrom = view.getYearFrom9() + view.getMonthFrom9();
                selectedMonthTo = view.getYearTo9() + view.getMonthTo9();
                selectedDateFrom = view.getDateFrom9();
                selectedDateTo = view.getDateTo9();
                radioPeriod = view.getRadioPeriod9();
                break;

            case 10:
                selectedWeekFrom10 = view.getYearFrom10() + view.getWeekFrom10();
                selectedWeekTo10 = view.getYearTo10() + view.getWeekTo10();
                selectedMonthFrom10 = view.getYearFrom10() + view.getMonthFrom10();
                selectedMonthTo10 = view.getYearTo10() + view.getMonthTo10();
                selectedDateFrom10 = view.getDateFrom10();
                selectedDateTo10 = view.getDateTo10();
                radioPeriod10 = view.getRadioPeriod10();

                selectedWeekFrom = view.getYearFrom10() + view.getWeekFrom10();
                selectedWeekTo = view.getYearTo10() + view.getWeekTo10();
                selectedMonthFrom = view.getYearFrom10() + view.getMonthFrom10();
                selectedMonthTo = view.getYearTo10() + view.getMonthTo10();
                selectedDateFrom = view.getDateFrom10();
                selectedDateTo = view.getDateTo10();
                radioPeriod = view.getRadioPeriod10();
                break;

            case 11:
                selectedWeekFrom11 = view.getYearFrom11() + view.getWeekFrom11();
                selectedWeekTo11 = view.getYearTo11() + view.getWeekTo11();
                selectedMonthFrom11 = view.getYearFrom11() + view.getMonthFrom11();
                selectedMonthTo11 = view.getYearTo11() + view.getMonthTo11();
                selectedDateFrom11 = view.getDateFrom11();
                selectedDateTo11 = view.getDateTo11();
                radioPeriod11 = view.getRadioPeriod11();

                selectedWeekFrom = view.getYearFrom11() + view.getWeekFrom11();
                selectedWeekTo = view.getYearTo11() + view.getWeekTo11();
                selectedMonthFrom = view.getYearFrom11() + view.getMonthFrom11();
                selectedMonthTo = view.getYearTo11() + view.getMonthTo11();
                selectedDateFrom = view.getDateFrom11();
                selectedDateTo = view.getDateTo11();
                radioPeriod = view.getRadioPeriod11();
                break;

            case 12:
                selectedWeekFrom12 = view.getYearFrom12() + view.getWeekFrom12();
                selectedWeekTo12 = view.getYearTo12() + view.getWeekTo12();
                selectedMonthFrom12 = view.getYearFrom12() + view.getMonthFrom12();
                selectedMonthTo12 = view.getYearTo12() + view.getMonthTo12();
                selectedDateFrom12 = view.getDateFrom12();
                selectedDateTo12 = view.getDateTo12();
                radioPeriod12 = view.getRadioPeriod12();

                selectedWeekFrom = view.getYearFrom12() + view.getWeekFrom12();
                selectedWeekTo = view.getYearTo12() + view.getWeekTo12();
                selectedMonthFrom = view.getYearFrom12() + view.getMonthFrom12();
                selectedMonthTo = view.getYearTo12() + view.getMonthTo12();
                selectedDateFrom = view.getDateFrom12();
                selectedDateTo = view.getDateTo12();
                radioPeriod = view.getRadioPeriod12();
                break;

            // Row 13 is the last row; the loops in setupParameters and validateDates stop after
            // it.
            case 13:
                selectedWeekFrom13 = view.getYearFrom13() + view.getWeekFrom13();
                selectedWeekTo13 = view.getYearTo13() + view.getWeekTo13();
                selectedMonthFrom13 = view.getYearFrom13() + view.getMonthFrom13();
                selectedMonthTo13 = view.getYearTo13() + view.getMonthTo13();
                selectedDateFrom13 = view.getDateFrom13();
                selectedDateTo13 = view.getDateTo13();
                radioPeriod13 = view.getRadioPeriod13();

                selectedWeekFrom = view.getYearFrom13() + view.getWeekFrom13();
                selectedWeekTo = view.getYearTo13() + view.getWeekTo13();
                selectedMonthFrom = view.getYearFrom13() + view.getMonthFrom13();
                selectedMonthTo = view.getYearTo13() + view.getMonthTo13();
                selectedDateFrom = view.getDateFrom13();
                selectedDateTo = view.getDateTo13();
                radioPeriod = view.getRadioPeriod13();
                break;
        }
    }
}

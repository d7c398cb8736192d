/*
 * Validates a year/week range taken from OrderBookView, builds the parameter table for the
 * "orderBook" report, runs it and forwards to its output. Each year/week pair is encoded as
 * year*100+week so that ranges can be compared as single integers. A failed check saves the errors
 * and returns to the input page before any report parameter is built. Store-based week and month
 * numbers from StockReportHelper fill the relative-period parameters, and the runner from
 * ReportRunnerFactory turns the Hashtable into a report file that ReportUtils redirects to.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.util.ArrayList;
import java.util.Date;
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
 * @see com.cytelin.v21.star.framework.application.BaseCtrl
 */
public class OrderBookCtrl extends BaseCtrl {

    /**
     * Runs the order book report.
     * 
     * @param mapping - action mapping
     * @param form - form with session values
     * @param request - http parameters
     * @param response - http response
     * @return ActionForward
     * @throws Throwable Throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        OrderBookView view = (OrderBookView) form;

        // Get Inactive Line Description
        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
        // Looks up the validation code by constant for this store. When none exists, a single
        // space is passed instead so that the report parameter is never null.
        IValidationCode vDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(
                150, orgUnit, 10);
        String inactiveLinesDesc;
        if (vDTO != null) {
            inactiveLinesDesc = vDTO.getDescription();
        } else {
            inactiveLinesDesc = " ";
        }

        String stgDateFr = "";
        String stgDateTo = "";
        ActionErrors actionErrors = new ActionErrors();
        view.populateDescriptions(request);
        view.populateDescriptions(request);

        ArrayList weeksList = new ArrayList();

        // A blank 'from' year or week becomes 0, which leaves the lower end of the range open. A
        // non-numeric entry makes Integer.parseInt throw NumberFormatException, which leaves
        // process uncaught.
        int yearFrom = GenericValidator.isBlankOrNull(view.getYearFrom()) ? 0 : Integer.parseInt(view.getYearFrom());
        int weekFrom = GenericValidator.isBlankOrNull(view.getWeekFrom()) ? 0 : Integer.parseInt(view.getWeekFrom());
        // A blank 'to' year or week falls back to the view's current year or week. For example,
        // with current week 14 of 2024, a blank 'to' means 202414.
        int yearTo = GenericValidator.isBlankOrNull(view.getYearTo()) ? Integer.parseInt(view.getCurrentYear()) : Integer
                .parseInt(view.getYearTo());
        int weekTo = GenericValidator.isBlankOrNull(view.getWeekTo()) ? Integer.parseInt(view.getCurrentWeek())
                : Integer.parseInt(view.getWeekTo());
        // currentWeek defaults to 53 when not set
        int currentWeek = GenericValidator.isBlankOrNull(view.getCurrentWeek()) ? 53 : Integer.parseInt(view
                .getCurrentWeek());
        // A blank current year is taken from today's date as formatted by Dates for this request.
        int currentYear = Integer.parseInt(GenericValidator.isBlankOrNull(view.getCurrentYear()) ? Dates.displayYearOnly(request, new Date()) : view.getCurrentYear());
        // Each pass checks the range and then records one week, so the loop runs once per week
        // from the start to the end. For example, 2023/52 to 2024/02 gives 202352, 202353, 202401
        // and 202402.
        do {
            // Check that the selected from and to dates are no later than the current week
            if ((currentYear * 100 + currentWeek) < (yearFrom * 100 + weekFrom)) {
                actionErrors.add("weekFrom", new ActionError("report.sales.trend.range.week.invalid"));
            }
            if ((currentYear * 100 + currentWeek) < (yearTo * 100 + weekTo)) {
                actionErrors.add("weekTo", new ActionError("report.sales.trend.range.week.invalid"));
            }
            // Both bounds are checked before stopping, so the user sees an error on each field
            // that is past the current week.
            if (!actionErrors.isEmpty()) {
                break;
            }
            // check to see whether the 'from' date is later than the 'to' date
            if ((yearTo * 100 + weekTo) < (yearFrom * 100 + weekFrom)) {
                actionErrors.add("weekFrom", new ActionError("errors.range.string", Resources.getMessage(request, "report.sales.trend.range.weekFrom"), Resources.getMessage(request, "report.sales.trend.range.weekTo")));
                break;
            }

            // count the weeks that will be required
            String s = yearFrom + ((weekFrom < 10) ? "0" : "") + weekFrom;
            weeksList.add(s);
            weekFrom++;

            // increment the year if nescessary
            if (weekFrom > 53) {
                weekFrom = 1;
                yearFrom++;
            }

        } while ((yearFrom * 100 + weekFrom) <= (yearTo * 100 + weekTo));
        // Errors from any of the checks send the user back to the input page with the messages
        // attached.
        if (!actionErrors.isEmpty()) {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        // Deal with Other Parameters
        String thisWeek = StockReportHelper.getThisWeeksNumber(orgUnit);
        String lastWeek = StockReportHelper.getLastWeeksNumber(orgUnit);
        String lastMonth = StockReportHelper.getLastMonthsNumber(orgUnit);

        String[] weeks = StockReportHelper.getDwCalendarWeeks(orgUnit);
        // Find the index of the current week
        int currWeekIndex = 0;
        // If this week's number is not found among the calendar weeks, the index stays 0.
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i].equals(thisWeek)) {
                currWeekIndex = i;
                break;
            }
        }
        // Nine weeks back exists only when the current index is at least 9. Otherwise nineWeeksAgo
        // stays null and the report receives a single space.
        String nineWeeksAgo = null;
        if (currWeekIndex - 9 >= 0)
        {
            nineWeeksAgo = weeks[currWeekIndex - 9];
        }

        // Unlike the integers above, these strings use the view's raw text. A blank 'from' becomes
        // "000000" and a blank 'to' becomes "999999", which are the widest possible bounds.
        stgDateFr = GenericValidator.isBlankOrNull(view.getYearFrom()) ? "0000" : view.getYearFrom();
        stgDateFr += GenericValidator.isBlankOrNull(view.getWeekFrom()) ? "00" : view.getWeekFrom();
        stgDateTo = GenericValidator.isBlankOrNull(view.getYearTo()) ? "9999" : view.getYearTo();
        stgDateTo += GenericValidator.isBlankOrNull(view.getWeekTo()) ? "99" : view.getWeekTo();

        Hashtable params = new Hashtable();
        params.put("orgu_code", orgUnit.getCode());
        params.put("period_from", (GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr));
        params.put("period_to", (GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo));

        // Splits the period after the first four characters into week/year for display, so
        // "202412" becomes "12/2024".
        params.put("period_from_disp", stgDateFr.substring(4, 6) + "/" + stgDateFr.substring(0, 4));
        params.put("period_to_disp", stgDateTo.substring(4, 6) + "/" + stgDateTo.substring(0, 4));

        params.put("period_type", "CAL_WEEK");

        if (GenericValidator.isBlankOrNull(stgDateFr) & GenericValidator.isBlankOrNull(stgDateTo)) {
            params.put("report_type", "CURRENT");
        } else {
            params.put("report_type", "HISTORICAL");
        }

        // Each blank optional value is sent as a single space, or "0" for the product group code,
        // so that every key in the Hashtable has a non-null value.
        params.put("current_week_minus_1", (GenericValidator.isBlankOrNull(lastWeek) ? " " : lastWeek));
        params.put("current_week_minus_9", (GenericValidator.isBlankOrNull(nineWeeksAgo) ? " " : nineWeeksAgo));
        params.put("current_month_minus_1", (GenericValidator.isBlankOrNull(lastMonth) ? " " : lastMonth));
        params.put("product_group_code_from", (GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "0" : view
                .getProductGroupFrom()));
        params.put("product_group_name_from", (GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " "
                : view.getProductGroupFromName()));

        // The product group type passed to the report is the department level number for the
        // store, not a choice made in the view.
        int deptLevel = ProductGroupTypeServiceHome.create().getDepartmentLevelNumber(
                StrutsActionHelper.getStore(request));
        params.put("product_group_type", String.valueOf(deptLevel));

        params.put("supplier_code_from", (GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view
                .getSupplierFrom()));
        params.put("supplier_name_from", (GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view
                .getSupplierFromName()));

        // Checkbox states are passed as the strings "YES" or "NO".
        params.put("inc_new_lines_yn", view.isCbxIncludeNewLines() ? "YES" : "NO");
        params.put("inactive_lines_desc", inactiveLinesDesc);
        params.put("primary_supplier_only_yn", view.isCbxPrimarySupplierOnly() ? "YES" : "NO");

        // Run the report
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportFilename = runner.runReport(request, "orderBook", params);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);

    }

}

/*
 * Runs the stock card report for the user's store. The from and to weeks are read off
 * StockCardView and checked against the view's current week and against each other; on any error
 * the input page is shown again with the messages. Otherwise the store's this week, last week,
 * last month and nine-weeks-ago periods come from StockReportHelper, and these go into one
 * parameter table together with the week range, the product group and supplier choices and the
 * checkbox choices. That table is run as report "stockcard", and the request is forwarded to the
 * path built for the produced file.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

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

public class StockCardCtrl extends BaseCtrl
{
    private OrganisationalUnitDTO storeOU;

    /**
     * Expects form to be a StockCardView. A blank from year or week counts as 0, while a blank to
     * year or week falls back to the view's current year or week, so the view must hold those
     * whenever either to value is blank.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        StockCardView view = (StockCardView) form;
        IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
        String inactiveLinesDesc;

        // Get the inactive lines description from the validation codes
        IValidationCode vDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(
                150, orgu, 10);
        // With no validation code found, the report gets a single space rather than a null
        // description.
        if (vDTO != null)
        {
            inactiveLinesDesc = vDTO.getDescription();
        }
        else
        {
            inactiveLinesDesc = " ";
        }
        String stgDateFr = "";
        String stgDateTo = "";

        // Validations
        ActionErrors actionErrors = new ActionErrors();

        String todayYyyy = Dates.displayYearOnly(request, new Date());

        // Replaces the product group and supplier names on the view with names looked up from
        // their codes, so the report parameters below carry the looked-up names.
        view.populateDescriptions(request);
        view.populateDescriptions(request);

        // Get all the weeks between dates: eg the dropdown is week 1-52 and
        // just
        // iterting though all the values wouldn't include the week in the next
        // year so
        // we need this loop
        ArrayList weeksList = new ArrayList();
        int yearFrom = GenericValidator.isBlankOrNull(view.getYearFrom()) ? 0 : Integer.parseInt(view.getYearFrom());
        int weekFrom = GenericValidator.isBlankOrNull(view.getWeekFrom()) ? 0 : Integer.parseInt(view.getWeekFrom());
        int yearTo = GenericValidator.isBlankOrNull(view.getYearTo()) ? Integer.parseInt(view.getCurrentYear()) : Integer
                .parseInt(view.getYearTo());
        int weekTo = GenericValidator.isBlankOrNull(view.getWeekTo()) ? Integer.parseInt(view.getCurrentWeek()) : Integer
                .parseInt(view.getWeekTo());
        // A blank current week becomes 53, the highest week the loop allows, so only the current
        // year limits the checks below.
        int currentWeek = GenericValidator.isBlankOrNull(view.getCurrentWeek()) ? 53 : Integer.parseInt(view.getCurrentWeek());
        int currentYear = GenericValidator.isBlankOrNull(view.getCurrentYear()) ? Integer.parseInt(todayYyyy) : Integer.parseInt(view.getCurrentYear());

        // Built before the loop, because the loop advances weekFrom and yearFrom; week 5 of 2024
        // shows as 5/2024, unpadded.
        String weekFromDisp = weekFrom + "/" + yearFrom;
        String weekToDisp = weekTo + "/" + yearTo;

        // Each pass compares weeks as year*100+week, so week 7 of 2024 is 202407, and adds the
        // from week to weeksList as the year plus a zero-padded week before stepping one week on.
        // Week 53 rolls over to week 1 of the next year, so 52/2023 to 2/2024 yields 202352,
        // 202353, 202401, 202402. The range checks run on every pass but can only fail on the
        // first, since the from week only moves toward the to week.
        while (true)
        {
            // Validate from and to weeks are on or before current week
            if (currentYear * 100 + currentWeek < (yearFrom * 100 + weekFrom))
            {
                actionErrors.add("weekFrom", new ActionError("report.sales.trend.range.week.invalid"));
            }
            if (currentYear * 100 + currentWeek < (yearTo * 100 + weekTo))
            {
                actionErrors.add("weekTo", new ActionError("report.sales.trend.range.week.invalid"));
            }
            // Both current-week checks run before leaving, so each offending field gets its own
            // message.
            if (!actionErrors.isEmpty())
            {
                break;
            }

            // Validate rhs is alwyays greater than lhs
            if (yearTo * 100 + weekTo < yearFrom * 100 + weekFrom)
            {
                actionErrors.add("weekFrom", new ActionError("errors.range.string", Resources.getMessage(request, "report.stockCard.weekFrom"), Resources.getMessage(request, "report.stockCard.weekTo")));
                break;
            }

            String weekEntry = yearFrom + (weekFrom < 10 ? "0" : "") + weekFrom;

            weeksList.add(weekEntry);

            weekFrom++; // increment by 1
            if (weekFrom > 53)
            { // roll over to next year
                weekFrom = 1;
                yearFrom++;
            }

            if (yearFrom * 100 + weekFrom > yearTo * 100 + weekTo)
            {
                // we're done
                break;
            }

        }

        // Not all validation is done up here...
        if (!actionErrors.isEmpty())
        {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }
        // Work out this week and the last week number
        String thisWeek = StockReportHelper.getThisWeeksNumber(orgu);
        String lastWeek = StockReportHelper.getLastWeeksNumber(orgu);
        String lastMonth = StockReportHelper.getLastMonthsNumber(orgu);
        String[] weeks = StockReportHelper.getDwCalendarWeeks(orgu);
        int currWeekIndex = 0;
        // Finds where this week sits in the store's calendar weeks; if it is absent, the index
        // stays 0 and no nine-weeks-ago value is found.
        for (int i = 0; i < weeks.length; i++)
        {
            if (weeks[i].equals(thisWeek))
            {
                currWeekIndex = i;
                break;
            }
        }
        String nineWeeksAgo = null;
        // Steps nine entries back in the calendar list, so index 12 gives index 3; with fewer than
        // nine earlier entries, the parameter falls back to a space.
        if (currWeekIndex - 9 >= 0)
        {
            nineWeeksAgo = weeks[currWeekIndex - 9];
        }

        // Format weeks
        stgDateFr = GenericValidator.isBlankOrNull(view.getYearFrom()) ? "0000" : view.getYearFrom();
        stgDateFr += GenericValidator.isBlankOrNull(view.getWeekFrom()) ? "00" : view.getWeekFrom();
        stgDateTo = GenericValidator.isBlankOrNull(view.getYearTo()) ? "9999" : view.getYearTo();
        stgDateTo += GenericValidator.isBlankOrNull(view.getWeekTo()) ? "99" : view.getWeekTo();

        // Set report parameter
        Hashtable params = new Hashtable();
        params.put("orgu_code", orgu.getCode());
        params.put("week_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr); // all
        // weeks
        // from
        // 1
        // onwards
        params.put("week_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo); // up
        // to
        params.put("period_type", "CAL_WEEK"); // selected
        // week
        // given
        params.put("current_week_minus_1", GenericValidator.isBlankOrNull(lastWeek) ? " " : lastWeek);
        params.put("current_week_minus_9", GenericValidator.isBlankOrNull(nineWeeksAgo) ? " " : nineWeeksAgo);
        params.put("current_month_minus_1", GenericValidator.isBlankOrNull(lastMonth) ? " " : lastMonth);
        // Each optional text parameter gets a single space in place of a blank or null value.
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view.getProductGroupFrom());
        params.put("product_group_name_from",
                GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
        params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom());
        params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName());
        params.put("inc_new_lines_yn", view.isCbxIncludeNewLines() ? "YES" : "NO");
        params.put("primary_supplier_only_yn", view.isCbxPrimarySupplierOnly() ? "YES" : "NO");

        params.put("inactive_lines_desc", inactiveLinesDesc);
        params.put("week_from_disp", weekFromDisp);
        params.put("week_to_disp", weekToDisp);

        // ReportUtils.redirect builds a path from the produced file name, and reportForwardPath
        // turns that path into the forward returned.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportFilename = runner.runReport(request, "stockcard", params);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }
}

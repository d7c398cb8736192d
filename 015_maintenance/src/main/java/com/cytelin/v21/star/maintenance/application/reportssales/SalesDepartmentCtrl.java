/*
 * Turns a submitted department sales form into a parameter table, runs the "departmentSalesReport"
 * through the request's report runner and forwards to the path built for the generated file. The
 * view first looks up the product group names, and the two dates are parsed with the request's
 * date handling. Each date is then written twice: as a yyyyMMdd period value and as a
 * day/month/year display value. Blank or unparsable fields fall back to fixed lowest and highest
 * bound strings. The two radio values are numeric indexes into fixed option arrays.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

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
 * Description: Struts Controller for the Department Sales Report.
 */
public class SalesDepartmentCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
            HttpServletResponse httpServletResponse) throws Throwable {
        SalesDepartmentView view = (SalesDepartmentView) actionForm;
        IUserContainer container = getUserContainer(httpServletRequest);
        String orgUnitCode = container.getOrgUnit().getCode();
        // yyyyMMdd gives eight digits, year then month then day, which the substring calls below
        // rearrange into the display form.
        SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
        String stgDateFr = "";
        String stgDateTo = "";

        // These display texts are kept when a date is blank or fails to parse, so the report
        // header always receives something.
        String displayDateFrom = "00/00/0000";
        String displayDateTo = "99/99/9999";

        // Must run before the name parameters are read: it resets both names to "" and then fills
        // each from the product group service, leaving "" when a code is blank, no group is found
        // or the lookup fails.
        view.populateDescriptions();

        //Parse date to be passed to the report
        if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
            // On a ParseException stgDateFr stays "", so period_from falls back to "00000000" and
            // the display text keeps its default.
            try {
                Date dateFr = Dates.parseDateOnly(httpServletRequest, view.getDateFrom());
                stgDateFr = outDf.format(dateFr);
                // Characters 6 to 8 are the day, 4 to 6 the month and 0 to 4 the year, so the
                // eight-digit value becomes dd/MM/yyyy.
                displayDateFrom = stgDateFr.substring(6, 8) + "/" + stgDateFr.substring(4, 6) + "/" + stgDateFr.substring(0, 4);
            } catch (ParseException pe) {
                log.error("Invalid From Date In Form");
            }
        }

        if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
            try {
                Date dateTo = Dates.parseDateOnly(httpServletRequest, view.getDateTo());
                stgDateTo = outDf.format(dateTo);
                displayDateTo = stgDateTo.substring(6, 8) + "/" + stgDateTo.substring(4, 6) + "/" + stgDateTo.substring(0, 4);
            } catch (ParseException pe) {
                log.error("Invalid Date To In Form");
            }
        }

        //Parameters passed to report
        Hashtable params = new Hashtable();
        params.put("date_from", displayDateFrom);
        params.put("date_to", displayDateTo);
        params.put("orgu_code", orgUnitCode);
        // A blank period bound is sent as the lowest or highest eight-digit string, "00000000" or
        // "99999999".
        params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
        params.put("period_type", "CAL_DATE");
        // A blank "from" code is sent as a single space and a blank "to" code as ten 'z'
        // characters, giving the widest code range.
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view
                .getProductGroupFrom());
        params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());

        params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view
                .getProductGroupFromName());
        // Names are sent as a single space when empty, which is what populateDescriptions leaves
        // when no group was found.
        params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());

        // "All" is sent only when both codes are null or whitespace; otherwise the text joins both
        // codes and names as "from-code from-name to to-code to-name".
        if ((view.getProductGroupFrom() == null || view.getProductGroupFrom().trim().equals("")) &&
                (view.getProductGroupTo() == null || view.getProductGroupTo().trim().equals(""))) {
            params.put("product_group", "All");
        } else {
            params.put("product_group", view.getProductGroupFrom() + " " + view.getProductGroupFromName() + " to " + view.getProductGroupTo() +
                    " " + view.getProductGroupToName());
        }

        //Report Type
        int reportTypeInt = Integer.parseInt(view.getRadioReportType());
        // The radio value indexes this array, so "0" selects DETAIL and "1" SUMMARY; a null or
        // non-numeric value throws from parseInt and any other number throws on the array index.
        String[] reportTypesStr = {"DETAIL", "SUMMARY"};
        params.put("report_type01", reportTypesStr[reportTypeInt]);

        //Report Criteria
        int reportCriteriaInt = Integer.parseInt(view.getRadioCriteria());
        // Same scheme: "0" selects Gross and "1" Nett.
        String[] reportCriteriaStr = {"Gross", "Nett"};
        params.put("report_option_01", reportCriteriaStr[reportCriteriaInt]);

        IReportRunner reportRunner = ReportRunnerFactory.getInstance(httpServletRequest).getReportRunner();

        // The returned file name is handed to ReportUtils, which builds the path the final forward
        // points at.
        String reportFilename = reportRunner.runReport(httpServletRequest, "departmentSalesReport", params);
        String path = ReportUtils.redirect(httpServletRequest, httpServletResponse, actionMapping, reportFilename);

        return ReportUtils.reportForwardPath(path);
    }
}

/*
 * Turns the sales promotion report form into report parameters and runs the "promotionSalesReport"
 * report. The form's descriptions are refreshed first, then the dates are re-parsed and
 * reformatted, blank range bounds get fixed fill-in values, and the two radio choices become
 * keywords. The report runner produces a file name, and ReportUtils turns it into the forward that
 * is returned.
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
 * Ctrl for Sales Promotion Report.
 */
public class SalesPromotionCtrl extends BaseCtrl {
    /**
     * @param mapping Struts Action mapping
     * @param form Action form
     * @param request HTTP servlet request
     * @param response HTTP servlet response
     * @return action forward
     * @throws Throwable various exception if it occurs
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        SalesPromotionView f = (SalesPromotionView) form;

        IUserContainer user = getUserContainer(request);
        String orgUnitCode = user.getOrgUnit().getCode();

        // Whatever format the request used for input, the report always receives dates as
        // dd/MM/yyyy, with day and month padded to two digits.
        SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");

        // An empty string means no usable date, either because the field was blank or because it
        // failed to parse.
        String stgDateFr = "";
        String stgDateTo = "";

        // Runs before the campaign and promotion name getters are read below, so the name
        // parameters carry whatever this call sets.
        f.populateDescriptions(request);

        // validate the date of report period
        if (!GenericValidator.isBlankOrNull(f.getDateFrom())) {
            try {
                Date dateFr = Dates.parseDateOnly(request, f.getDateFrom());
                stgDateFr = outDf.format(dateFr);
            } catch (ParseException pe) {
                // A bad date is only logged; stgDateFr stays empty, and the report is still run
                // with the "00/00/0000" lower bound.
                log.error("Invalid From Date In Form");
            }

        }
        if (!GenericValidator.isBlankOrNull(f.getDateTo())) {
            try {
                Date dateTo = Dates.parseDateOnly(request, f.getDateTo());
                stgDateTo = outDf.format(dateTo);
            } catch (ParseException pe) {
                // As with the From date, a parse failure leaves stgDateTo empty, so "99/99/9999"
                // is sent.
                log.error("Invalid Date To In Form");
            }
        }

        // prepare the parameters to pass to report
        Hashtable params = new Hashtable();

        params.put("orgu_code", orgUnitCode);

        // When a bound is blank, a fixed value takes its place, so the report always receives both
        // ends of the period.
        params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
        params.put("period_type", "CAL_DATE");

        // A blank lower code becomes a single space and a blank upper code becomes a run of 'z',
        // giving an open range on both sides.
        params.put("campaign_code_from", (GenericValidator.isBlankOrNull(f.getCampaignFrom()) ? " " : f
                .getCampaignFrom()));
        params.put("campaign_code_to", (GenericValidator.isBlankOrNull(f.getCampaignTo()) ? "zzzzzzzzzz" : f
                .getCampaignTo()));

        // Blank names are sent as a single space, for both bounds.
        params.put("campaign_name_from", (GenericValidator.isBlankOrNull(f.getCampaignFromName()) ? " " : f
                .getCampaignFromName()));
        params.put("campaign_name_to", (GenericValidator.isBlankOrNull(f.getCampaignToName()) ? " " : f
                .getCampaignToName()));

        params.put("promotion_code_from", (GenericValidator.isBlankOrNull(f.getPromotionFrom()) ? " " : f
                .getPromotionFrom()));
        params.put("promotion_code_to", (GenericValidator.isBlankOrNull(f.getPromotionTo()) ? "zzzzzzzzzzzzzzzzzzzz"
                : f.getPromotionTo()));

        params.put("promotion_name_from", (GenericValidator.isBlankOrNull(f.getPromotionFromName()) ? " " : f
                .getPromotionFromName()));
        params.put("promotion_name_to", (GenericValidator.isBlankOrNull(f.getPromotionToName()) ? " " : f
                .getPromotionToName()));
        
        // Get the Report Level.
        int detailInt = Integer.parseInt(f.getRadioDetail());
        // The radio value indexes this array: "0" gives DETAIL and "1" gives SUMMARY. Any other
        // number throws ArrayIndexOutOfBoundsException, and text that is not a number throws
        // NumberFormatException at the parse.
        String[] detailsStr = { "DETAIL", "SUMMARY" };
        params.put("report_level_02", detailsStr[detailInt]);

        // Get the Report Sequence.
        int sequenceInt = Integer.parseInt(f.getRadioSequence());
        // "0" sends a blank sequence and "1" sends CAMPAIGN, with the same index rules as the
        // report level.
        String[] sequencesStr = { " ", "CAMPAIGN" };
        params.put("report_sequence_01", sequencesStr[sequenceInt]);

        // get the report runner
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        // run the report
        String reportFilename = runner.runReport(request, "promotionSalesReport", params);
        // The generated report file name is turned into a redirect path, which is then wrapped as
        // the returned forward.
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);

        return ReportUtils.reportForwardPath(path);

    }

}

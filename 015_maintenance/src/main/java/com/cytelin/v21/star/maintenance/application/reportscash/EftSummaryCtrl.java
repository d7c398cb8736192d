/*
 * Runs the "eftSummary" report for the user's org unit, a date range and an optional card type,
 * then forwards to the report viewer. Date handling matches EftDetailCtrl: bad or blank dates fall
 * back to "00000000" and "99999999", and the display strings are rebuilt as dd/MM/yyyy. Unlike the
 * detail report, card_type_id is passed as a String.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EftSummaryCtrl extends BaseCtrl {

  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws Throwable {
    String stgDateTo;
    String stgDateFr;
    String reportFilename;
    String path;
    EftSummaryView view = (EftSummaryView) form;
    IUserContainer user = this.getUserContainer(request);
    String orgUnitCode = user.getOrgUnit().getCode();
    SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
    stgDateFr = "";
    stgDateTo = "";
    //take the from date and place into dateFrom date object type
    if (!GenericValidator.isBlankOrNull(view.getDateFrom()))
      try {
        Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
        stgDateFr = outDf.format(dateFr);
      } catch (java.text.ParseException pe) {
        // A parse failure is only logged and the date is treated as blank, so that side of the
        // range is left open.
        log.error("Invalid From Date In Form");
      }
    //take the To Date and place into dateTo date object type
    if (!GenericValidator.isBlankOrNull(view.getDateTo()))
      try {
        Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
        stgDateTo = outDf.format(dateTo);
      } catch (java.text.ParseException pe) {
        log.error("Invalid Date To In Form");
      }
    String periodFromFormat = "", periodToFormat = "";
    Hashtable params = new Hashtable();

    if (GenericValidator.isBlankOrNull(stgDateFr)) {
      stgDateFr = "00000000";
      periodFromFormat = stgDateFr;
    } else {
      // Slices yyyyMMdd into dd/MM/yyyy: characters 6-8 are the day, 4-6 the month and 0-4 the
      // year.
      periodFromFormat = stgDateFr.substring(6,8) + "/" + stgDateFr.substring(4,6) + "/" + stgDateFr.substring(0,4);
    }
    if (GenericValidator.isBlankOrNull(stgDateTo)) {
      stgDateTo = "99999999";
      periodToFormat = stgDateTo;
    }  else {
      periodToFormat = stgDateTo.substring(6,8) + "/" + stgDateTo.substring(4,6) + "/" + stgDateTo.substring(0,4);
    }
    //now populate with other fields
    params.put("orgu_code", orgUnitCode);
    // Both strings are non-blank by now, so period_to is always the date plus "9", or "999999999"
    // when no date was given.
    params.put("period_from",(GenericValidator.isBlankOrNull(stgDateFr) ? "00000000":stgDateFr));
    params.put("period_to",(GenericValidator.isBlankOrNull(stgDateTo) ? "99999999":stgDateTo+"9"));
    params.put("period_from_format", periodFromFormat);
    params.put("period_to_format", periodToFormat);
    params.put("period_type", "CAL_DATE");
    int i1;
    if (!GenericValidator.isBlankOrNull(view.getCardTypeCode())) {
      // The key "id:name" from EftSummaryView is split at the first colon, so "12:Debit" gives id
      // "12" and name "Debit". The key must contain a colon.
      i1=view.getCardTypeCode().indexOf(':');
      params.put("card_type_id",view.getCardTypeCode().substring(0,i1));
      params.put("card_type_name",view.getCardTypeCode().substring(++i1,view.getCardTypeCode().length()));
    } else {
      // With no card type, id "0" and name "All" are sent.
      params.put("card_type_id","0");
      params.put("card_type_name", "All");
    }
    // The returned name goes to ReportUtils.redirect, which builds the viewer path used for the
    // forward.
    IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
    reportFilename = runner.runReport(request, "eftSummary", params);    
    // Redirect to the viewer, showing the new report
    path = ReportUtils.redirect(request,response,mapping,reportFilename);
    // Carry out a forward to the viewer
    return ReportUtils.reportForwardPath(path);
  }

}

/*
 * Turns the EFT detail filter form into a parameter table, runs the "eftDetail" report with it and
 * forwards to the report viewer. Each value is checked on its own. Blank or unparsable dates,
 * blank codes and blank numbers fall back to open defaults, while a non-numeric money bound stops
 * the request by rethrowing. The card type and till keys are read in the forms that
 * EftDetailView.clearView builds.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EftDetailCtrl extends BaseCtrl {

  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws Throwable {
    String stgDateTo;
    String stgDateFr;
    String reportFilename;
    String path;
    EftDetailView view = (EftDetailView) form;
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
        // A parse failure only logs. The date stays empty and is then treated as blank, so the
        // range is left open at that end.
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

    // With no date the bound is "00000000" and is shown as is. Otherwise yyyyMMdd is sliced into
    // dd/MM/yyyy for display: characters 6-8 as day, 4-6 as month and 0-4 as year.
    if (GenericValidator.isBlankOrNull(stgDateFr)) {
      stgDateFr = "00000000";
      periodFromFormat = stgDateFr;
    } else {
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
    // Both strings were defaulted above, so these checks never fire. period_from is the eight
    // digits or "00000000", and period_to is always the eight digits plus "9", giving "999999999"
    // when no date was given.
    params.put("period_from",(GenericValidator.isBlankOrNull(stgDateFr) ? "00000000":stgDateFr));
    params.put("period_to",(GenericValidator.isBlankOrNull(stgDateTo) ? "99999999":stgDateTo+"9"));
    params.put("period_type", "CAL_DATE");
    params.put("period_from_format", periodFromFormat);
    params.put("period_to_format", periodToFormat);
    int i1;
    // The key "id:name" is split at the first colon, so "12:Debit" gives card_type_id 12 as a
    // BigDecimal and card_type_name "Debit". The key must contain a colon.
    if (!GenericValidator.isBlankOrNull(view.getCardTypeCode())) {
      i1=view.getCardTypeCode().indexOf(':');
      params.put("card_type_id",new BigDecimal(view.getCardTypeCode().substring(0,i1)));
      params.put("card_type_name",view.getCardTypeCode().substring(++i1,view.getCardTypeCode().length()));
    } else {
      params.put("card_type_id",new BigDecimal("0")); // Used 0 as am passing a number param so cannot pass the keyword ALL
      params.put("card_type_name", "All");
    }
    params.put("card_num", (GenericValidator.isBlankOrNull(view.getCardNumber()) ? "0" : view.getCardNumber()));
    params.put("oper_code", (GenericValidator.isBlankOrNull(view.getOperatorCode()) ? "0":view.getOperatorCode()));
    try {
      // Going through Integer drops the zero padding of the hour keys, so "07" is sent as "7". A
      // non-numeric hour is only logged, and the failing parameter and any after it are left out.
      params.put("time_from_hh", new Integer(view.getTimeFrom()).toString());
      params.put("time_to_hh", new Integer(view.getTimeTo()).toString());
    } catch (NumberFormatException nfe) {
      log.error("Invalid Value in Time Field");
    }
    try {
      // Blank bounds default to 0 and 999999. A non-numeric value is logged and rethrown, so the
      // report does not run.
      params.put("value_from", (GenericValidator.isBlankOrNull(view.getValueFrom()) ? new BigDecimal(0):new BigDecimal(view.getValueFrom())));
      params.put("value_to", (GenericValidator.isBlankOrNull(view.getValueTo()) ? new BigDecimal(999999):new BigDecimal(view.getValueTo())));
    } catch (NumberFormatException nfe) {
      log.error("Invalid Value in Value Field");
      throw nfe;
    } 
    // The till is sent by its short description, looked up from the selected key. It stays "0"
    // when no till was picked or no device is found.
    String tillName = "0";
    if (!GenericValidator.isBlankOrNull(view.getTillCode())) {
      DeviceDTO dto = DeviceServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(view.getTillCode()));
      if (dto!=null)
        tillName = dto.getShortDescription();
    }  
    params.put("till_name", tillName);

    // radioReportType indexes this array and must be 0 to 3. The value 0, which clearView sets,
    // selects "ALL".
    String reportTypesStr[] = {"ALL","CASHBACK","SAL","REF"};
    params.put("report_type_07",reportTypesStr[view.getRadioReportType()]);
    IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
    reportFilename = runner.runReport(request, "eftDetail", params);    
    // Redirect to the viewer, showing the new report
    path = ReportUtils.redirect(request,response,mapping,reportFilename);
    // Carry out a forward to the viewer
    return ReportUtils.reportForwardPath(path);
  }

}

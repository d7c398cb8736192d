/*
 * Runs the branch profit margin report for the logged-on store. The action turns the form's date
 * range into yyyyMMdd strings. When the period report type is chosen, it replaces them with the
 * first and last calendar dates that the calendar service returns for the selected year and week.
 * The dates, their dd/MM/yyyy display copies, the store code and the product group range go into
 * the parameter table. The report then runs through the request's report runner, and control
 * forwards to the path that ReportUtils derives from the file name.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BranchProfitMarginCtrl extends BaseCtrl {

  public ActionForward process (ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)
                  throws Throwable {

    BranchProfitMarginView view = (BranchProfitMarginView) form;
    IUserContainer user = getUserContainer(request);
    // Report parameters use this compact yyyyMMdd form, which the display strings below cut apart
    // by character position.
    SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
    String stgDateFr= "";
    String stgDateTo = "";
    String stgDateFrFormat = "";
    String stgDateToFormat = "";

    if (!GenericValidator.isBlankOrNull(view.getDateFrom())){
        try{
         Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
         stgDateFr = outDf.format(dateFr);
         }catch(ParseException pe){
             log.error("Invalid From Date In Form");
         }
    }

    if (!GenericValidator.isBlankOrNull(view.getDateTo())){
        try{
             Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
             stgDateTo = outDf.format(dateTo);
           }
        catch(ParseException pe){
             log.error("Invalid Date To In Form");
         }
    }

    // The store code sent to the report comes from the user's org unit, while the calendar lookup
    // below uses StrutsActionHelper.getStore.
    String storeCode = user.getOrgUnit().getCode();
    user.getCompanyOrgUnit().getCode();
    String selectedWeek = view.getYearFrom() +  view.getWeekFrom();

    view.populateDescriptions();

    // For any other value the dates entered on the form stay in effect.
    if( view.getRadioReportType() == 0 )//Period
    {
     //Lookup the servicedate for DWCalendar using the logged on Store and Week Year selected
      RecordBlock recordBlock = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(StrutsActionHelper.getStore(request), selectedWeek);

      // With no calendar rows, the form dates or the empty defaults are kept.
      if (recordBlock.getRecords().size() > 0) {
        Iterator iterator = recordBlock.getRecords().iterator();
        int count = 0;
        while (iterator.hasNext()){
          IDwCalendarBE dWCalendarDTO = (IDwCalendarBE) iterator.next();
          //  The calendar service date should now become the stgDateFr.  If more than one date is found in
          //  the dw calendar table we should take the first date as the stgDateFr and the last date found
          //  as the stgDateTo and pass these values to the report.
          if (count == 0){
              stgDateFr = outDf.format(dWCalendarDTO.getCalendarDate());
          }
           stgDateTo = outDf.format(dWCalendarDTO.getCalendarDate());
           count++;
         }
       }
     }

    Hashtable params = new Hashtable();
    params.put("orgu_code", storeCode);
    // Empty bounds become an all-zero and an all-nine string, which sort below and above any
    // yyyyMMdd value.
    params.put("period_from",GenericValidator.isBlankOrNull(stgDateFr) ? "00000000"  :  stgDateFr);
    params.put("period_to",GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);

    if (GenericValidator.isBlankOrNull(stgDateFr))
       stgDateFrFormat  = "00/00/0000";
    else
        stgDateFrFormat = stgDateFr.substring(6, 8) + "/" + stgDateFr.substring(4, 6) + "/" + stgDateFr.substring(0, 4);

    if (GenericValidator.isBlankOrNull(stgDateTo))
     stgDateToFormat = "99/99/9999";
    else
      stgDateToFormat = stgDateTo.substring(6, 8) + "/" + stgDateTo.substring(4, 6) + "/" + stgDateTo.substring(0, 4);

    params.put("period_from_format",stgDateFrFormat);
    params.put("period_to_format",stgDateToFormat);
    params.put("period_type", "CAL_DATE");

    // Blank group bounds become "0" and "zzzzzzzzzz" rather than a space, while the group names
    // still fall back to a single space.
    params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "0" : view.getProductGroupFrom());
    params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());

    params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
    params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());

    IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
    String reportFilename = runner.runReport(request,"branchProfitMargin",params);

    //"redirect" the report URL to the reports servlet
    String path = ReportUtils.redirect(request, response, mapping, reportFilename);
    return ReportUtils.reportForwardPath(path);

  }

}

/*
 * Runs the daily sales report from the from and to dates in DailySalesView. Each date is parsed,
 * then kept both as a display string and as a yyyyMMdd string. These go into a Hashtable of named
 * parameters with the user's org unit code, a timestamp and the store's department level. The
 * report runner executes "dailySales" with them, and the returned file name is turned into the
 * forward by ReportUtils. A blank or unparsable date falls back to an open bound.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;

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

public class DailySalesCtrl extends BaseCtrl {
    public DailySalesCtrl() {
        super();
    }

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
          ActionForward forward = null;

          DailySalesView dailySalesView = (DailySalesView)form;

          IUserContainer uc = getUserContainer(request);
          String department = uc.getOrgUnit().getCode();
          String stgDateFr = "";
          String stgDateFrDB = "";
          String stgDateToDB = "";
          String stgDateTo="";
    	  // yyyyMMdd makes text order equal date order, for example 5 March 2025 gives "20250305",
    	  // which sorts after "20250228".
    	  SimpleDateFormat sdfDB = new SimpleDateFormat("yyyyMMdd");
          // Parsing and redisplaying normalises what the user typed; on ParseException only a log
          // line is written, both strings stay empty and the defaults below apply.
          if (!GenericValidator.isBlankOrNull(dailySalesView.getDateFrom())) {
          	try {
          		Date dateFr=Dates.parseDateOnly(request, dailySalesView.getDateFrom());
          		stgDateFr=Dates.displayDateOnly(request,dateFr);
          		stgDateFrDB=sdfDB.format(dateFr);
          	} catch (ParseException pe) {
          		log.error("Invalid From Date In Form");
          	}
          }
          if (!GenericValidator.isBlankOrNull(dailySalesView.getDateTo())) {
          	try {
          		Date dateTo=Dates.parseDateOnly( request, dailySalesView.getDateTo());
          		stgDateTo=Dates.displayDateOnly(request,dateTo);
          		stgDateToDB=sdfDB.format(dateTo);
          	} catch (ParseException pe) {
          		log.error("Invalid Date To In Form");
          	}
          }

          // Populate Parameters to pass to the report
          Hashtable params = new Hashtable();

          // Now
  		  Date now = Dates.now();
  		  // Display date, two spaces, then the time, such as 14:05:09.
  		  String n = Dates.displayDateOnly( request, now ) + "  ";
          SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
  		  n = n + sdf.format(now);
  		  params.put("now", n);
          params.put("orgu_code", department);
          // Put DB column names against value
          // DB Values
          params.put("period_from", GenericValidator.isBlankOrNull(stgDateFrDB) ? "00000000" : stgDateFrDB );
          // Like "00000000" for period_from, "99999999" sorts after every yyyyMMdd value, so a
          // blank bound leaves that end of the range open.
          params.put("period_to", GenericValidator.isBlankOrNull(stgDateToDB) ? "99999999" : stgDateToDB );
          // Display Values
          params.put("period_from_display", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
          params.put("period_to_display", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
          params.put("period_type", "CAL_DATE");
          // The level number for the current store is sent as a string, as every parameter value
          // here is.
          int deptLevel = ProductGroupTypeServiceHome.create().getDepartmentLevelNumber(StrutsActionHelper.getStore(request));
          params.put("product_group_type", String.valueOf(deptLevel));

          IReportRunner rr=ReportRunnerFactory.getInstance(request).getReportRunner();
          String reportFilename=rr.runReport(request,"dailySales" ,params);
          // The file name returned by runReport is handed to ReportUtils.redirect, and the path it
          // returns becomes the forward.
          String path=ReportUtils.redirect(request,response,mapping, reportFilename);

          forward=ReportUtils.reportForwardPath(path);

      return forward;
    }
}

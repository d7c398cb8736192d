/*
 * Runs the forecasted sales report. Each filter field of ForecastedSalesView is copied into a
 * Hashtable under the parameter name the report uses, with blanks replaced by a single space. The
 * report runner executes "forecastedsales" with these parameters, and the returned file name is
 * turned into a forward by ReportUtils.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ForecastedSalesCtrl extends BaseCtrl {
    public ForecastedSalesCtrl() {
        super();
    }

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
          ActionForward forward = null;

          ForecastedSalesView forecastedSalesView = (ForecastedSalesView)form;

          // Populate Parameters to pass to the report
          Hashtable params = new Hashtable();

          // A blank or null field becomes a single space; Hashtable.put throws
          // NullPointerException on a null value, so the substitution also keeps every put from
          // failing.
          params.put("product_code_from", GenericValidator.isBlankOrNull(forecastedSalesView.getProductFrom()) ? " " : forecastedSalesView.getProductFrom());
          params.put("product_name_from", GenericValidator.isBlankOrNull(forecastedSalesView.getProductFromName()) ? " " : forecastedSalesView.getProductFromName());
          params.put("product_code_to", GenericValidator.isBlankOrNull(forecastedSalesView.getProductTo()) ? " " : forecastedSalesView.getProductTo());
          params.put("product_name_to", GenericValidator.isBlankOrNull(forecastedSalesView.getProductToName()) ? " " : forecastedSalesView.getProductToName());
          params.put("product_group_code_from", GenericValidator.isBlankOrNull(forecastedSalesView.getProductGroupFrom()) ? " " : forecastedSalesView.getProductGroupFrom());
          params.put("product_group_name_from", GenericValidator.isBlankOrNull(forecastedSalesView.getProductGroupFromName()) ? " " : forecastedSalesView.getProductGroupFromName());
          params.put("product_group_code_to", GenericValidator.isBlankOrNull(forecastedSalesView.getProductGroupTo()) ? " " : forecastedSalesView.getProductGroupTo());
          params.put("product_group_name_to", GenericValidator.isBlankOrNull(forecastedSalesView.getProductGroupToName()) ? " " : forecastedSalesView.getProductGroupToName());
          // Suppliers are passed by code only, with no name parameters.
          params.put("supplier_code_from", GenericValidator.isBlankOrNull(forecastedSalesView.getSupplierFrom()) ? " " : forecastedSalesView.getSupplierFrom());
          params.put("supplier_code_to", GenericValidator.isBlankOrNull(forecastedSalesView.getSupplierTo()) ? " " : forecastedSalesView.getSupplierTo());
          // These three values are passed as the strings entered, with no parsing or range checks
          // in this method.
          params.put("week_number", GenericValidator.isBlankOrNull(forecastedSalesView.getWeekNumber()) ? " " : forecastedSalesView.getWeekNumber());
          params.put("forecast_weeks_required", GenericValidator.isBlankOrNull(forecastedSalesView.getForecastWeeksRequired()) ? " " : forecastedSalesView.getForecastWeeksRequired());
          params.put("quantity_difference", GenericValidator.isBlankOrNull(forecastedSalesView.getQuantityDifference()) ? " " : forecastedSalesView.getQuantityDifference());

          IReportRunner rr=ReportRunnerFactory.getInstance(request).getReportRunner();
          String reportFilename=rr.runReport(request, "forecastedsales", params);
          // The file name returned by runReport is handed to ReportUtils.redirect, and the path it
          // returns becomes the forward.
          String path=ReportUtils.redirect(request,response,mapping, reportFilename);

          forward=ReportUtils.reportForwardPath(path);

      return forward;
    }
}

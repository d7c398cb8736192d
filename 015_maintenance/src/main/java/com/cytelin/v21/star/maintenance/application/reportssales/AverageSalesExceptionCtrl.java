/*
 * Runs the average sales exception report from the filter form. The action reads the product,
 * product group and supplier ranges, the threshold and the week count from
 * AverageSalesExceptionView. It puts each value into a parameter table under the report's
 * parameter names and runs the report named averagesalesexception through the runner chosen for
 * the request. It then forwards to the path that ReportUtils builds from the generated file name.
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

public class AverageSalesExceptionCtrl extends BaseCtrl {

  public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
           throws Throwable {

    AverageSalesExceptionView view = (AverageSalesExceptionView) form;

    Hashtable params = new Hashtable();

    // A blank or null field is sent as a single space instead of null, because Hashtable throws
    // NullPointerException on a null value; every key is therefore present on every run.
    params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? " " : view.getProductFrom());
    params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName());
    params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? " " : view.getProductTo());
    params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? " " : view.getProductToName());

    params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view.getProductGroupFrom());
    params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
    params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? " " : view.getProductGroupTo());
    params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());

    params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom());
    params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? " " : view.getSupplierTo());

    // Threshold and week count go through as the raw form text; this action does no numeric check
    // or conversion on them.
    params.put("average_sales_threshold", GenericValidator.isBlankOrNull(view.getAverageSalesThreshold()) ? " " : view.getAverageSalesThreshold());
    params.put("number_of_weeks", GenericValidator.isBlankOrNull(view.getNumberOfWeeks()) ? " " : view.getNumberOfWeeks());

    IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
    // runReport returns a file name, which ReportUtils.redirect turns into the path used for the
    // forward.
    String reportFilename = runner.runReport(request,"averagesalesexception",params);

    //"redirect" the report URL to the reports servlet
    String path = ReportUtils.redirect(request, response, mapping, reportFilename);
    return ReportUtils.reportForwardPath(path);

  }

}

/*
 * Runs the "wastageReport" report for one document reference and forwards to the produced output.
 * process reads the reference from a request attribute and builds a Hashtable of report parameters
 * from the user's org unit, the view's product group type and fixed values. It hands the table to
 * the runner from ReportRunnerFactory and gives the resulting filename to ReportUtils to get the
 * forward path.
 */
package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Print the wastage report for the document reference given in the request
 */
public final class WastagePrintCtrl extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        WastageView view = (WastageView) form;
        // setupGroupTypes runs first, so it has already run even when the method returns early for
        // a missing reference.
        view.setupGroupTypes(request);

        // documentRef is read from request attributes, not parameters, so server-side code earlier
        // in the same request has to place it there. Without it, the method logs an error and goes
        // back to the input page without running any report.
        String documentRef = (String) request.getAttribute("documentRef");
        if (documentRef == null)
        {
        	log.error("Request attribute 'documentRef' must be provided to print the document");
        	return mapping.getInputForward();
        }
        log.debug("Document Reference = " + documentRef);

        IUserContainer user = getUserContainer(request);
        String orgUnitCode = user.getOrgUnit().getCode();

        // Apart from orgu_code, product_group_type and document_ref, every value in this table is
        // a fixed literal that does not depend on the request or the view.
        Hashtable params = new Hashtable();
        params.put("orgu_code", orgUnitCode);
        params.put("period_from", "00000000");
        params.put("period_to", "99999999");
        params.put("period_type", "CAL_DATE");
        params.put("product_code_from", "0");
        params.put("product_code_to", "zzzzzzzzzzzzzzzzzzzz");
        params.put("product_name_from", " ");
        params.put("product_name_to", " ");
        params.put("product_group_code_from", "0");
        params.put("product_group_code_to", "zzzzzzzzzzzzzzzzzzzz");
        params.put("product_group_name_from", " ");
        params.put("product_group_name_to", " ");
        params.put("supplier_code_from", "0");
        params.put("supplier_code_to", "zzzzzzzzzzzzzzzzzzzz");
        params.put("supplier_name_from", " ");
        params.put("supplier_name_to", " ");
        // The view's group type code is the key for the group type record, and the report receives
        // that record's level turned into a string.
        ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(
                new SimplePrimaryKey(view.getGroupTypeCode()));
        params.put("product_group_type", "" + dto.getLevel());
        params.put("product_description", "");
        params.put("date_from", "");
        params.put("date_to", "");
        params.put("movement_type_desc", "");
        params.put("location", "");
        params.put("stock_category", "");
        params.put("stock_condition", "");
        params.put("store_whouse_id", "");
        params.put("store_whouse_code", "");
        params.put("store_whouse_name", "");
        params.put("valued_at", "");
        params.put("document_ref", documentRef);
        // reportTypeInt is fixed at 1, so report_level_01 is always "SUMMARY". Index 0 would give
        // "DETAIL".
        int reportTypeInt = 1;
        String[] reportTypesStr = new String[] { "DETAIL", "SUMMARY" };
        params.put("report_level_01", reportTypesStr[reportTypeInt]);
        params.put("movement_type", "14");

        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        // runReport returns the report's filename, which ReportUtils turns into a redirect path
        // and then into an ActionForward.
        String reportFilename = runner.runReport(request, "wastageReport", params);

        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }
}

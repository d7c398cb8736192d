/*
 * Runs a stock value report from a StockValueView: ReportHelper adds the product, supplier and
 * product group filters, with the store found for the request passed to the product and supplier
 * helpers, and the remaining view values are added one by one. The valuation decides the cost
 * label, and the by-category flag decides which report runs.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reportsbase.ReportHelper;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockValueCtrl extends BaseCtrl 
{
	public ActionForward process(ActionMapping mapping, 
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
	throws Throwable
	{
		StockValueView view = (StockValueView)form;
		
		IOrganisationalUnitBE orguBE = StrutsActionHelper.getStore(request);
		
		Hashtable params = new Hashtable();
		String reportName = null;
		
		ReportHelper.addProductParams(params, view, orguBE);
		ReportHelper.addSupplierParams(params, view, orguBE);
		ReportHelper.addProductGroupParams(params, view);
		ReportHelper.addParam(params, "by_category_and_condition", view.getByCategoryAndCondition());
		ReportHelper.addParam(params, "stock_category", view.getStockCategory());
		ReportHelper.addParam(params, "stock_condition", view.getStockCondition());
		ReportHelper.addParam(params, "location", view.getLocation());
		ReportHelper.addParam(params, "include_retail", view.isIncludeRetail());
		ReportHelper.addParam(params, "valued_at", new Integer(view.getValuedAt()));
		
//		The 'cost label' follows the costing type: 2 = replacement, 13 = average, otherwise none.
		switch (view.getValuedAt()) {
			// For example valuedAt 13 adds valued_at 13 and cost_label "Average"; a value such as
			// 1 adds valued_at 1 and no cost_label entry at all.
			case 2:
				ReportHelper.addParam(params, "cost_label", "Replacement");
				break;
			case 13:
				ReportHelper.addParam(params, "cost_label", "Average");
				break;
			default:
				break;
		}

		// True selects "stockvaluecat" and false "stockvaluetotals"; the same flag is also sent as
		// by_category_and_condition.
		if (view.getByCategoryAndCondition()) {
			reportName = "stockvaluecat";
		} else {
			reportName = "stockvaluetotals";
		}

		return ReportHelper.runReport(reportName, request, response, mapping, params);
	}
}

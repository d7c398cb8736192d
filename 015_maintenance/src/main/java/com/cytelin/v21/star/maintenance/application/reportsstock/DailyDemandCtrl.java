/*
 * Runs the daily demand report from the criteria on DailyDemandView. Each product and product
 * group bound, with its display name, goes into a Hashtable of report parameters along with the
 * level of the chosen group type. The runner executes the "dailydemand" report with that table,
 * and ReportUtils turns the returned path into the forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DailyDemandCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		
		DailyDemandView sf = (DailyDemandView)form;
		IReportRunner reportRunner; 
		String reportPath;
		Hashtable param = new Hashtable();
		
		// isBlankOrNull is true for null and for whitespace-only text, so an unset bound reaches
		// the report as "" instead. The fallback is also needed because Hashtable.put throws on a
		// null value.
		param.put("product_code_from",GenericValidator.isBlankOrNull(sf.getProductFrom())?"":sf.getProductFrom());
		param.put("product_name_from",GenericValidator.isBlankOrNull(sf.getProductFromName()) ? "" : sf.getProductFromName());
		
		param.put("product_code_to",GenericValidator.isBlankOrNull(sf.getProductTo())?"":sf.getProductTo());
		param.put("product_name_to",GenericValidator.isBlankOrNull(sf.getProductToName()) ? "" : sf.getProductToName());
		
		// the data source reads the group type's level (1..3), as the other report Ctrls hand it
		param.put("product_group_type",String.valueOf(ProductGroupTypeServiceHome.create()
			.findByPrimaryKey(new SimplePrimaryKey(sf.getGroupTypeCode())).getLevel()));
		
		// Group bounds follow the same rule, so a report with no group range gets four empty
		// strings.
		param.put("product_group_code_from",GenericValidator.isBlankOrNull(sf.getProductGroupFrom())?"":sf.getProductGroupFrom());
		param.put("product_group_name_from",GenericValidator.isBlankOrNull(sf.getProductGroupFromName()) ? "" : sf.getProductGroupFromName());
		
		param.put("product_group_code_to",GenericValidator.isBlankOrNull(sf.getProductGroupTo())?"":sf.getProductGroupTo());
		param.put("product_group_name_to",GenericValidator.isBlankOrNull(sf.getProductGroupToName()) ? "" : sf.getProductGroupToName());
	
		reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
        reportPath = reportRunner.runReport(request, "dailydemand", param);    
           
        // The runner's path is replaced by what ReportUtils.redirect returns for this request,
        // response and mapping, and only that value decides the forward.
        reportPath = ReportUtils.redirect(request,response,mapping, reportPath);
        return ReportUtils.reportForwardPath(reportPath);	
	}
}

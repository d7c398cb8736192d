/*
 * Runs a report for the sales comparison screen and sends the browser to its output. The form's
 * descriptions are populated first. A runner from ReportRunnerFactory for this request then runs a
 * named report with one parameter, and ReportUtils turns the resulting file name into the forward
 * returned to Struts.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesComparisonCtrl extends BaseCtrl
{	
	public ActionForward process(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable
	{
		SalesComparisonView view = (SalesComparisonView)form;
		
		view.populateDescriptions(request);
		
		// Setup the report parameters
		Hashtable params = new Hashtable();
		// The only report parameter is a fixed value under date_from_ccyymmdd; nothing entered on
		// the form reaches the report.
		params.put("date_from_ccyymmdd", "000000");

		// Run and redirect to the report
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportFilename = runner.runReport(request, "EFT_Summary_Report", params);        
		
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);
		
		return ReportUtils.reportForwardPath(path);
	}
}

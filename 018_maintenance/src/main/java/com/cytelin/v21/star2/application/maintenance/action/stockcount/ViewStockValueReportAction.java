package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

import java.util.Hashtable;

/**
 * Action to initiate generation of Stock Value report (in the background)
 */
public class ViewStockValueReportAction extends BaseSessionAction {

	

	/**
	 * @return String - the next action to take.
	 */
	public String execute() {
		 Hashtable reportParams = new Hashtable();
		 IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
		// Run the report in the background and store its reportFilename in session
		 try {
			 reportParams.put("report_type", "STOCKVALUE");
		 	 reportParams.put("report_title", "Stock Value");
		 	 reportParams.put("include_retail", "false");
	 	 	 reportParams.put("cost_label", "Replacement");
			// Only a successful run stores the report filename in the session.
			String reportFilename = runner.runReport("stockvaluereport", reportParams, 2);
			getSessionStore().store("reportFilename", getScope(), reportFilename);
		 } catch (Throwable e) {
			log.error("Problem running report in the background: " + e.getMessage());
			throw new RuntimeException("Stock value report failed", e);
		 }
		return "report";
	}	 
}

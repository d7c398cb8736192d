package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

/**
 * This is used to run a report that requires no user input.
 */
public class PromptlessReport extends BaseSessionAction {

	/**
	 * Must be set before execute runs; it is passed to the runner as given.
	 */
	private String reportName;

	public String execute() {

		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
		String reportFilename;
		try {
			// No parameters are passed, only the name and the value 2.
			reportFilename = runner.runReport(reportName, null, 2);
			getSessionStore().store("reportFilename", getScope(), reportFilename);
			if (log.isDebugEnabled()) {
				log.debug("Report filename = " + reportFilename);
			}
		} catch (Throwable e) {
			// On failure the error is logged with its detail, nothing is stored, and it is passed
			// on instead of returning the normal result.
			log.error("Running report " + reportName + " failed", e);
			e.printStackTrace();
			throw new RuntimeException("Running report " + reportName + " failed", e);
		}

		return "reportNOBack";
	}

	/**
	 * Sets the name of the report that needs to be executed.
	 *
	 * @param reportName
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
}

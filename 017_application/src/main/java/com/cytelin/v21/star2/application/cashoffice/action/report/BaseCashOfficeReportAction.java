package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.reporting.common.IReportExecutor;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;

import java.util.Hashtable;
import java.util.List;

/**
 * Base class for report creation actions.
 */
public class BaseCashOfficeReportAction extends BaseSessionAction {

	private List<IReportExecutor> reportExecutors;
	private String back;

	/**
	 * Getter for back attribute.
	 * @return back attribute
	 */
	public String getBack() {
		return back;
	}

	/**
	 * Setter for back attribute.
	 *
	 * @param back back attribute
	 */
	public void setBack(String back) {
		this.back = back;
	}

	/**
	 * Retrieve instance of {@link com.cytelin.v21.reporting.common.IReportExecutor} for a given index position.
	 *
	 * @param index position of report executor
	 * @return instance of report executor, or null if there is none at that position
	 */
	protected IReportExecutor getReportExecutor(int index) {

		IReportExecutor reportExecutor = null;
		// Only the upper bound is checked, so a negative index throws from get. reportExecutors
		// must be injected before this is called.
		if (index < reportExecutors.size()) {
			reportExecutor = reportExecutors.get(index);
		}
		return reportExecutor;
	}

	/**
	 * Retrieve the report executor and execute the report request.
	 *
	 * @param reportParameters report parameters
	 * @return action results
	 */
	protected String runReport(Hashtable<String, Object> reportParameters) {

		try {
			// Only the first executor is ever used. With an empty list it is null, and the call
			// throws NullPointerException, which ends in the catch below.
			IReportExecutor reportExecutor = getReportExecutor(0);
			String xml = reportExecutor.executeReport(getUser(), reportParameters);
			if (log.isDebugEnabled()) {
				log.debug("xml = " + xml);
			}
			// The executor's result is stored under the "reportFilename" key.
			getSessionStore().store("reportFilename", getScope(), xml);

		} catch (Throwable e) {
			log.error("exception caught", e);
			addActionError(e.getMessage());
			return "input";
		}
		return "htmlreport";
	}

	/**
	 * Setter for injected collection of report executors.
	 *
	 * @param reportExecutors list of configured report executors
	 */
	public void setReportExecutors(List<IReportExecutor> reportExecutors) {
		this.reportExecutors = reportExecutors;
	}
}

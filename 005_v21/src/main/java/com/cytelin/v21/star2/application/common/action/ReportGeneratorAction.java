package com.cytelin.v21.star2.application.common.action;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

/**
 * Takes the filename of a generated report and forwards the user to it
 * 
 * 
 */
public class ReportGeneratorAction extends BaseSessionAction implements
		ServletRequestAware {

	/** The name of the file requested */
	private String reportFilename;
	
	/** the servlet request */
	private HttpServletRequest request;
	/**
	 * Executes this action forwarding the user to the report
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.opensymphony.xwork2.Action#execute()
	 */
	public String execute() {
		// The filename must have been stored under the key "reportFilename" in this action's
		// scope, since it is read back with that exact key and scope.
		String reportFile = (String) getSessionStore().retrieve("reportFilename",getScope());
		if (reportFile == null) {
			return "error";
		}

		// The context path goes in front of the stored file, so "/app" and "/reports/r1.pdf" give
		// "/app/reports/r1.pdf" as the forward target.
		String rootName = request.getContextPath();
		setReportFilename(rootName + reportFile);
		log.debug("report filename = " + reportFilename);
		// The value is removed once it has been read, so each stored filename is forwarded to only
		// once.
		getSessionStore().remove("reportFilename", getScope());
		return "success";
	}

	/**
	 * 
	 * @return The filename of the report to forward too
	 */
	public String getReportFilename() {
		return reportFilename;
	}

	/**
	 * Sets the filename of the report to forward too
	 * 
	 * @param reportFilename
	 *            The filename of the report to forward too
	 */
	public void setReportFilename(String reportFilename) {
		this.reportFilename = reportFilename;
	}

	public void setServletRequest(HttpServletRequest httpServletRequest) {
		this.request = httpServletRequest;
		
	}

}

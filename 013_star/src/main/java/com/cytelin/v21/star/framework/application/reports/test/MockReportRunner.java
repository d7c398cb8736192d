package com.cytelin.v21.star.framework.application.reports.test;

import com.mockobjects.ReturnObjectBag;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the IReportRunner interface to produce a mock object that will
 * allow the report running to be used without actually running reports in a test environment.
 */
public class MockReportRunner implements IReportRunner {
	/** Set of report file to return for a report file request for the specified name.  It may have a sequence of possible request */
	private static final ReturnObjectBag myReports = new ReturnObjectBag("reports");
	/** Stores the last parameter list passed to this run report function */
	private static Hashtable lastParameters = null;
	/** Default Struts Module */
	private static String defaultStrutsModule = "";

	
	/**
	 * All state is static, so the constructor has nothing to set up.
	 */
	public MockReportRunner() {
		// do nothing now
	} // constructor

	
	/**
	 * Adds the report and return the report file name or path to return for the given report name
	 * @param reportName		The name of the report file
	 * @param reportFile		The name or path of the produced report file, or the cached report file file
	 */
	public static void setupAddReport(String reportName, String reportFile) {
		// The bag is static, so a report queued here is seen by every MockReportRunner and stays
		// until it is consumed. Queuing the same name several times gives a sequence of return
		// values for successive calls.
		myReports.putObjectToReturn(reportName, reportFile);
	}
	
	


	/*
	 * @see com.cytelin.v21.star.framework.application.reports.IReportRunner#runReport(javax.servlet.http.HttpServletRequest, java.lang.String, java.util.Hashtable)
	 */
	public String runReport(HttpServletRequest request, String reportName, Hashtable parameters) {
		// Use the overload of runReport that accept the file format parameter
		return runReport(request, reportName, parameters, 0);
	}


	/*
	 * @see com.cytelin.v21.star.framework.application.reports.IReportRunner#runReport(javax.servlet.http.HttpServletRequest, java.lang.String, java.util.Hashtable, java.lang.String)
	 */
	public String runReport(HttpServletRequest request, String reportName, Hashtable parameters, String strutsModule) {
		// Use the overload of runReport that accept the struts module parameter
		return runReport(request, reportName, parameters, 0, strutsModule);
	}


	/*
	 * @see com.cytelin.v21.star.framework.application.reports.IReportRunner#runReport(java.lang.String, java.util.Hashtable, java.lang.String)
	 */
	public String runReport(String reportName, Hashtable parameters, String strutsModule) {
		// No request is available here, use the overload that accept the struts module parameter
		return runReport(null, reportName, parameters, 0, strutsModule);
	}


	/*
	 * @see com.cytelin.v21.star.framework.application.reports.IReportRunner#runReport(javax.servlet.http.HttpServletRequest, java.lang.String, java.util.Hashtable, int)
	 */
	public String runReport(HttpServletRequest request, String reportName, Hashtable parameters, int format) {
		// Use the overload of runReport that accept the struts module parameter, the current default module
		return runReport(request, reportName, parameters, 0, defaultStrutsModule);
	}


	/*
	 * @see com.cytelin.v21.star.framework.application.reports.IReportRunner#runReport(javax.servlet.http.HttpServletRequest, java.lang.String, java.util.Hashtable, int, java.lang.String)
	 */
	public String runReport(HttpServletRequest request, String reportName, Hashtable parameters, int fileFormat, String strutsModuleName) {
		// The parameter table is held in a static field, so it is shared by every instance. Each
		// call replaces the table from the previous call, and only the most recent one can be read
		// back.
		lastParameters = parameters;
		// Returns the next value queued by setupAddReport for this report name, in the order the
		// values were queued. Format, module and request are ignored.
		return (String) myReports.getNextReturnObject(reportName);
	}


	/**
	 * @return Returns the lastParameters.
	 */
	public static Hashtable getLastParameters() {
		// Null until the first runReport call. After that it holds the same Hashtable reference
		// the caller passed, so later changes to that table show here.
		return lastParameters;
	}


	/*
	 * @see com.cytelin.v21.star.framework.application.reports.IReportRunner#printReport(java.lang.String, java.util.Hashtable)
	 */
	public void printReport(String reportName, Hashtable parameters) throws Throwable {
		// do nothing for now
	}

}

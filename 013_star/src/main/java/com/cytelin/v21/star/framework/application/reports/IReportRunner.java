package com.cytelin.v21.star.framework.application.reports;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Output format codes. Each runner maps them to its own values.
 */
public interface IReportRunner {
	/**
	 * Used by every overload that takes no format argument.
	 */
	static final int FORMAT_DEFAULT=0;
	static final int FORMAT_HTML=1;
	static final int FORMAT_PDF=2;
	static final int FORMAT_PS=3;
	static final int FORMAT_TEXT=4;
	static final int FORMAT_CSV=5;
	static final int FORMAT_RST=6;
	static final int FORMAT_EXCEL=7;
	static final int FORMAT_RTF=8;

	/**
	 * The runReport() method is responsible for doing any reporting parameter checking & then calling the
	 * abstract doRunReport() method... this lets the extends of this class take care of any checking required
	 * 
	 * @return a fully qualified URL for document access, which will be displayed automatically by the browser
	 * @param request the HttpServletRequest providing access to the current HTTP Session
	 * @param reportName the name of the report, as a string
	 * @param parameters the parameters to identify the result set within the report
	 */

	public String runReport(HttpServletRequest request, String reportName,Hashtable parameters) throws Throwable;
	
	/**
	 * The module selects the Struts module subdirectory for output.
	 */
	public String runReport(HttpServletRequest request, String reportName,Hashtable parameters,String strutsModule) throws Throwable;

	/**
	 * 
	 * @param request
	 * @param reportName
	 * @param parameters
	 * @param format
	 * @return
	 */
	public String runReport(HttpServletRequest request, String reportName, Hashtable parameters, int format) throws Throwable;
	
	/**
	 * Most specific request overload. The others delegate to it with defaults.
	 */
	public String runReport(HttpServletRequest request, String reportName, Hashtable parameters, int format, String strutsModule) throws Throwable;

	/**
	 * runReport() non-servlet request method signatures
	 * @param parameters
	 * @param strutsModule 
	 * @return
	 */
	public String runReport(String reportName,Hashtable parameters,String strutsModule) throws Throwable;

	/**
	 * 
	 * @param reportName
	 * @param parameters
	 */
	public void printReport(String reportName,Hashtable parameters)throws Throwable;
	
}

package com.cytelin.v21.star2.application.common.reports;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Abstract base class for report runners - implements some of the IReportRunner interface and holds the database details.
 * Also sets the report parameters common to all reports.
 * 
 */
public abstract class BasicReportRunner implements IReportRunner {
	// Report Runner properties;
	protected String tempDirName = "temp"; // Default temporary directory name
	
	/**
	 * Kept true unless a properties file sets retainTempFiles to something other than exactly
	 * "true".
	 */
	protected boolean retainTempFiles = true;  // whether temporary report files are kept
	/**
	 * When set, reports it accepts are run and printed by it instead of doRunReport and
	 * doPrintReport.
	 */
	private V21ReportRunner v21Runner = null;  // V21 compatible report runner, used for the reports it accepts
	protected String defaultStrutsModule = "";
	
	// Database connection details
	protected static String databaseUser = "UNKNOWN USER NAME", databasePassword = "UNKNOWN PASSWORD", databaseUrl = "UNKNOWN DATABASE URL",
		                    databaseDriver = "UNKNOWN JDBC DRIVER";
	
	// report context details
	protected String contextRoot = "", contextPath = "";
	/**
	 * Both setContext methods keep this equal to contextRoot.length().
	 */
	protected int contextRootLength = 0;
	protected Logger log = Logger.getLogger(BasicReportRunner.class);
	protected Properties props = new Properties();
	
	// report user details
	protected IUser user;
	
	protected BasicReportRunner(IUser anUser)
	{
		setUser(anUser); 
	}

	// set the report context - used to locate report template files on the server
	protected void setContext(String aContextRoot, String aContextPath) {
		contextRoot = aContextRoot;
		// aContextRoot must be non-null because its length is taken here.
		contextRootLength = contextRoot.length();
		contextPath = aContextPath;
		log.info("Using context root " + aContextRoot + " and " + aContextPath);
	}

	// set the report context - used to locate report template files on the server using the servlet context supplied
	protected void setContext(HttpServletRequest request) {
		contextRoot = request.getSession().getServletContext().getRealPath("/");
		// Some containers answer the real path without the trailing separator.
		if (!contextRoot.endsWith(java.io.File.separator)) {
			contextRoot += java.io.File.separator;
		}
		contextRootLength = contextRoot.length();
		contextPath = request.getContextPath();
		log.info("Using context root " + contextRoot + " and " + contextPath);
	}

	protected void setV21ReportRunner(V21ReportRunner v21Runner)
	{
		this.v21Runner = v21Runner;
	}
	/**
	 *  Load the properties from the name provided.
	 * 
	 * @param propertiesName
	 */
	protected void setProperties(String propertiesName) {
		if (log.isInfoEnabled()) {
			log.info("Properties name = " + propertiesName);
		}
		// A null or blank name leaves props and all three settings unchanged.
		if (propertiesName != null && propertiesName.trim().length() > 0) {
			// A fresh Properties object is used, so keys from a previously loaded file do not
			// carry over.
			props = new Properties();
	
			java.io.InputStream in = null;
			try {
				// Always load properties as a resource through the class loader of this class
				in = this.getClass().getClassLoader().getResourceAsStream(propertiesName);
				props.load(in);
				if (log.isInfoEnabled()) {
					log.info("Properties Values:-");
					Enumeration e = props.propertyNames();
					while (e.hasMoreElements()) {
						Object o = e.nextElement();
						log.info("Name=" + o + " Value=" + props.getProperty(o.toString()));
					}
				}
			}
			catch (Exception e) {
				// A failed or missing load is only logged. The settings below then take their
				// defaults: "temp", true and "".
				log.error("Error loading report properties file " + propertiesName, e);
			}
			finally {
				if (in != null) {
					try {
						in.close();
					}
					catch (java.io.IOException ignored) {
					}
				}
			}
			tempDirName = props.getProperty("tempdir", "temp");
			// Only the exact text "true" keeps files; "TRUE" or "yes" turns retention off.
			retainTempFiles = "true".equals(props.getProperty("retainTempFiles", "true"));
			defaultStrutsModule = props.getProperty("strutsmodule", "");
		}
	}

	/**
	 * These fields are static, so this changes the details for every runner instance.
	 */
	protected void setDatabaseDetails(String driver, String url, String user, String password) {
		databaseDriver = driver;
		databaseUrl = url;
		databaseUser = user;
		databasePassword = password;
	}

	/**
	 * Synchronized so that reports run through this method run one at a time.
	 */
	public synchronized String runReport(String reportName, Hashtable parms, String strutsModule) throws Throwable {
		// Only this overload and printReport hold the lock. Calls through the other overloads can
		// run alongside them.
		return runReport(reportName, parms, 0, strutsModule);
	}

	public String runReport(String reportName, Hashtable parms) throws Throwable {
		// Uses FORMAT_DEFAULT and the default struts module.
		return runReport(reportName, parms, 0);
	}

	/**
	 * This method runs a report in the given format using the default struts module.
	 * 
	 * @param reportName The name of the report to run.
	 * @param anObjParms Hashtable containing parameters to run the report
	 * @param format One of the IReportRunner FORMAT_ constants
	 * @return
	 * 
	 * @throws ReportException
	 */
	public String runReport(String reportName, Hashtable anObjParms, int format) throws ReportException {
		return runReport(reportName, anObjParms, format, defaultStrutsModule);
	}

	public String runReport(String reportName, Hashtable anObjParms, int format, String strutsModule) throws ReportException {
		// Always make sure parameters set so cannot have a null poin exception below....
		if (anObjParms == null){
			anObjParms = new Hashtable();
		}
		// Adds the basic entries to the caller's table, replacing any existing values under the
		// same keys.
		setBasicParameters(anObjParms);
		if (log.isInfoEnabled()) {
			log.info("Running report " + reportName);
		}
		if (log.isInfoEnabled()) {
			log.info("Report Parameters=" + anObjParms);
		}
		return checkAndRunReport(reportName, anObjParms, format, strutsModule);
	}

	
    /**
     * Requires a user with a logged-on organisation that has a company. The zone may be absent.
     */
    private void setBasicParameters(Hashtable anObjParms) 
    {
    	// Add Basic criteria...
		IUser user = getUser();
		IOrganisationalUnit org = user.getLoggedOnOrganisation();
		IOrganisationalUnit comp = org.getCompany();
		anObjParms.put("operator_id",user.getUsername());
		// Initials are trimmed, e.g. " JS " and "Smith" give "JS Smith".
		anObjParms.put("operator_name",user.getInitials().trim() + " " + user.getSurname());
		anObjParms.put("store_id",org.getId());
		anObjParms.put("store_code",org.getCode());
		anObjParms.put("store_name",org.getName());
		anObjParms.put("company_id",comp.getId());
		anObjParms.put("company_code",comp.getCode());
		anObjParms.put("company_name",comp.getName());
		anObjParms.put("org_unit",org);
		IOrganisationalUnitPI zone = org.getZone();
		// Hashtable rejects null, so a missing zone is stored as "".
		anObjParms.put("zone_id",zone != null ? zone.getId() : "");
	}

	private String checkAndRunReport(String reportName, Hashtable parms, int format, String strutsModule) throws ReportException 
	{
		// The V21 runner takes precedence for any report name it accepts.
		if ( (v21Runner != null) && (v21Runner.useV21ReportRunner(reportName)) )
		{
			return v21Runner.doRunReport(reportName, parms, format, strutsModule);
		}
		return doRunReport(reportName, parms, format, strutsModule);
	}

	private void checkAndPrintReport(String reportName, Hashtable parms, int copies, boolean waitForClose) throws Throwable 
	{
		if ( (v21Runner != null) && (v21Runner.useV21ReportRunner(reportName)) )
		{
			v21Runner.doPrintReport(reportName, parms, copies, waitForClose);
		}
		else
		{
			doPrintReport(reportName, parms, copies, waitForClose);
		}
	}
	/**
	 * versionNo receives the format code, one of the IReportRunner FORMAT_ constants.
	 */
	protected abstract String doRunReport(String reportName, Hashtable anObjParms, int versionNo, String strutsModule) throws ReportException;
	protected abstract void initialise();

	public synchronized void printReport(String reportName, Hashtable anObjParms) throws Throwable {
		// Unlike runReport, a null table is not replaced here, so anObjParms must be non-null.
		setBasicParameters(anObjParms);
		// Prints one copy without waiting for close.
		checkAndPrintReport(reportName, anObjParms, 1, false);
	}
	
	/**
	 * Run the report and print it.
	 * 
	 * @param reportName
	 * @param anObjParms
	 * @throws Throwable
	 */
	protected abstract void doPrintReport(String reportName, Hashtable anObjParms, int copies, boolean waitForClose) throws Throwable;

	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

}

package com.cytelin.v21.star.framework.application.reports;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.config.ModuleConfig;

/**
 * Base runner. Every runReport overload ends in checkAndRunReport, which picks the V21 runner or
 * this runner's doRunReport.
 */
public abstract class BasicReportRunner implements IReportRunner {
	
	protected String tempDirName="temp";
	private V21ReportRunner v21Runner = null;
	protected String defaultStrutsModule = "";
	
	/**
	 * These are static, so setDatabaseDetails changes them for every runner instance, not just
	 * this one.
	 */
	protected static String databaseUser="UNKNOWN USER NAME";
	protected static String databasePassword="UNKNOWN PASSWORD";
	protected static String databaseUrl="UNKNOWN DATABASE URL";
	protected static String databaseDriver="UNKNOWN JDBC DRIVER";
	
	protected String contextRoot="";
	protected int contextRootLength=0;
	protected String contextPath="";
	
	protected ILog log=LogFactory.getLog(BasicReportRunner.class);
	protected Properties props=new Properties();
	
	protected BasicReportRunner()
	{
	}
	
	/**
	 * contextRoot is later joined directly to relative names, e.g. "/app/" + "temp" gives
	 * "/app/temp". It must end with a separator.
	 */
	protected void setContext(HttpServletRequest request) {
		this.contextRoot=request.getSession().getServletContext().getRealPath("/");
		// Some containers answer the real path without the trailing separator.
		if (!contextRoot.endsWith(java.io.File.separator))
			contextRoot+=java.io.File.separator;
		contextRootLength=contextRoot.length();
		this.contextPath=request.getContextPath();
		
		log.info("Using context root "+contextRoot+" and "+contextPath);
	}
	
	protected void setV21ReportRunner(V21ReportRunner v21ReportRunner) {
		this.v21Runner = v21ReportRunner;
	}

	protected void setContext(String contextRoot,String contextPath)
	{
		this.contextRoot=contextRoot;
		contextRootLength=this.contextRoot.length();
		this.contextPath=contextPath;
		
		log.info("Using context root "+contextRoot+" and "+contextPath);
	}
	
	/**
	 * A null or blank name keeps the current properties and temp settings.
	 */
	protected void setProperties(String propertiesName)
	{
		if(log.isInfoEnabled())
			log.info("Properties name = "+propertiesName);
		
		if(propertiesName!=null && propertiesName.trim().length()>0)
		{
			props=new Properties();
			try 
			{
		  		// If the resource is missing or fails to load, the error is logged and the
		  		// defaults below apply.
		  		try (InputStream in = getClass().getClassLoader().getResourceAsStream(propertiesName))
		  		{
		  			props.load(in);
		  		}
		  		if(log.isInfoEnabled())
		  		{
		  			log.info("Properties Values:-");
		  			Enumeration e=props.propertyNames();
		  			while(e.hasMoreElements())
		  			{
		  				Object o=e.nextElement();
		  				log.info("Name="+o+" Value="+props.getProperty(o.toString()));
					}
		  		}
			}
			catch (Exception e)
			{
				log.error("Error loading report properties file "+propertiesName,e);
			}
			// Defaults: temp directory "temp", and no Struts module.
			tempDirName=props.getProperty("tempdir","temp");
			defaultStrutsModule = props.getProperty("strutsmodule", "");
		}
		
	}

	protected void setDatabaseDetails(String driver,String url,String username,String password)
	{
		databaseDriver=driver;
		databaseUrl=url;
		databaseUser=username;
		databasePassword=password;
	}

	public synchronized String runReport(String reportName,Hashtable parameters,String strutsModule) throws Throwable
	{
		return runReport(reportName,parameters,IReportRunner.FORMAT_DEFAULT,strutsModule);
	}

	public String runReport(HttpServletRequest request, String reportName,Hashtable parameters) throws Throwable
	{
		return runReport(request,reportName,parameters,IReportRunner.FORMAT_DEFAULT);
	}

	public String runReport(HttpServletRequest request, String reportName,Hashtable parameters,String strutsModule) throws Throwable
	{
		return runReport(request,reportName,parameters,IReportRunner.FORMAT_DEFAULT,strutsModule);
	}

	/**
	 * 
	 * @param request the HttpServletRequest providing access to the current HTTP Session
	 * @param reportName the name of the report, as a string
	 * @param parameters the parameters to identify the result set within the report
	 * @param format the method of formatting the report output, one of PDF, HTML, XLS or any other format defined for the report
	 * @return a fully qualified URL for document access, which will be displayed automatically by the browser
	 */
	public String runReport(final HttpServletRequest request, String reportName, Hashtable parameters, int format) throws ReportException
	{
		// With no module given, the report goes below the folder of the caller's Struts module, where
		// ReportUtils' viewer path (context + module + file) looks for it; without one, the module
		// from the properties file ("strutsmodule") is used.
		ModuleConfig module = request == null ? null : (ModuleConfig) request.getAttribute(Globals.MODULE_KEY);
		return runReport(request, reportName, parameters, format,
			module == null || module.getPrefix().length() == 0 ? defaultStrutsModule : module.getPrefix().substring(1));
	}
		
	public String runReport(final HttpServletRequest request, final String reportName, final Hashtable parameters, final int format, final String strutsModule)
		throws ReportException
	{
		if(log.isInfoEnabled())
		{
			log.info("Running report "+reportName);
		}
		if(log.isInfoEnabled())
		{
			log.info("Report Parameters="+parameters);
		}
			
			// Add additional context in the form of extra parameters
		if (request!=null)
		{
			IUserContainer userContainer=(IUserContainer)SessionObject.retrieve("USER_CONTAINER","LOGON",request);
				
			if (userContainer!=null)
			{
				parameters.put("operator_id", userContainer.getLogonDetails().getLogonName());
				parameters.put("operator_name",userContainer.getLogonDetails().getInitials().trim() + " " + userContainer.getLogonDetails().getSurname());
					
					// The store_* keys are added only when an org unit is set. The same holds for
					// the company_* keys below.
					if (userContainer.getOrgUnit()!=null)
					{
						parameters.put("store_id", userContainer.getOrgUnit().getPrimaryKey().toString());
						parameters.put("store_code", userContainer.getOrgUnit().getCode());
						parameters.put("store_name", userContainer.getOrgUnit().getName());
					}
					if (userContainer.getCompanyOrgUnit()!=null)
					{
						parameters.put("company_id", userContainer.getCompanyOrgUnit().getPrimaryKey().toString());
						parameters.put("company_code", userContainer.getCompanyOrgUnit().getCode());
						parameters.put("company_name", userContainer.getCompanyOrgUnit().getName());
					}
				}
			}

		if(request==null)
		{
			return checkAndRunReport(reportName, parameters, format, strutsModule);
		}
		
		return checkAndRunReport(reportName, parameters, format, strutsModule);

	}


	/**
	 * Performs the generation of the report, returns a URL to the generated report.
	 * 
	 * This is a synchronized method, all report runners must be totally thread safe.
	 * @param reportName the name of the report, as a string; the runner is free to interpret this as a path or anything else it desires
	 * @param parameters the parameters for the reporting engine from the current HTTP request
	 * @param format the format to generate the report; the runner will convert this to it's own internal values
	 * @return a fully qualified URL for document access, which will be displayed automatically by the browser
	 */

	public synchronized String runReport(String reportName,Hashtable parameters,int format, String strutsModule) throws ReportException
	{
		if(log.isInfoEnabled())
		{
			log.info("Running report "+reportName);
		}
		if(log.isInfoEnabled())
		{
			log.info("Report Parameters="+parameters);
		}

		return checkAndRunReport(reportName, parameters, format, strutsModule);
	}


	/**
	 * Runs the report with the V21 runner if it handles this report, otherwise with this runner.
	 */
	private String checkAndRunReport(String reportName, Hashtable parameters, int format, String strutsModule) throws ReportException
	{
		// The V21 runner wins whenever it is set and claims this report name. Otherwise the
		// subclass does the work.
		if (v21Runner!=null && v21Runner.useV21ReportRunner(reportName))
		{
			return v21Runner.doRunReport(reportName, parameters, format, strutsModule);
		}
		else
		{	
			return doRunReport(reportName, parameters, format, strutsModule);
		}
	}

	/**
	 * Prints the report with the V21 runner if it handles this report, otherwise with this runner.
	 */
	private void checkAndPrintReport(String reportName, Hashtable parameters, int noOfCopies, boolean interactive) throws Throwable
	{
		if (v21Runner!=null && v21Runner.useV21ReportRunner(reportName))
		{
			v21Runner.doPrintReport(reportName, parameters, noOfCopies, interactive);
		}
		else
		{	
			doPrintReport(reportName, parameters, noOfCopies, interactive);
		}
	}

	/**
	 * 
	 * Abstract method doRunReport() must be defined by extends of this class, and takes care of generating
	 * the report based on the passed parameters
	 * 
	 * @param reportName
	 * @param parameters
	 * @param format
	 * @param strutsModule
	 * @return
	 * @throws ReportException
	 */
	protected abstract String doRunReport(String reportName,Hashtable parameters,int format, String strutsModule) throws ReportException;
	
	/**
	 * Hook for subclasses. Nothing in this class calls it.
	 */
	protected abstract void initialise(); 
	
	/**
	 * Always prints one copy and never interactively.
	 */
	public synchronized void printReport(String reportName,Hashtable parameters)throws Throwable
	{
		checkAndPrintReport(reportName, parameters, 1, false);
	}
		

	protected abstract void doPrintReport(String reportName, Hashtable parameters,int noOfCopies, boolean interactive) throws Throwable; 

}

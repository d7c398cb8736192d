package com.cytelin.v21.star.framework.application.reports;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.reporting.reportobjects.ReportingUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.commons.pool.impl.GenericObjectPoolFactory;

/**
 * Class to run V21 XML reports.
 * 
 */
public class V21ReportRunner extends BasicReportRunner {
	protected static GenericObjectPoolFactory poolFactory = null;
	protected static GenericObjectPool pool = null;
	private static ILog log = null;
	protected String defaultFormat = "pdf";
	protected String reportDir = "";
	protected String reportOutputDir = "temp";
	protected int maxInstances = 0;
	
	/**
	 * Constructor
	 */
	protected V21ReportRunner() {
		if (log == null)
			log = LogFactory.getLog(V21ReportRunner.class);
	}
	
	/**
	 * Set directory within the classpath from which reports should be loaded.
	 * @param reportDir the classpath directory
	 */
	protected void setReportDir(String reportDir) {
		this.reportDir = reportDir;
	}

	/**
	 * Get the classpath directory from which reports should be loaded.
	 * @return the classpath directory
	 */
	protected String getReportDir() {
		return this.reportDir;
	}

	/**
	 * Get outputdir for relative to contextRoot.
	 * @return output temp directory
	 */
	protected String getReporOutputDir() {
		return this.reportOutputDir;
	}

	

	/**
	 * Set the maximum number of concurrent report running instances.
	 * @param maxInstances Maximum number of instances to allow.
	 */
	protected void setMaxInstances(int maxInstances) {
		this.maxInstances = maxInstances;
	}

	/**
	 * Get the maximum number of concurrent report running instances.
	 * @return Maximum number of instances.
	 */
	protected int getMaxInstances() {
		return this.maxInstances;
	}

	/**
	 * Initialise the instance pool.<br/>
	 * This only needs to be done once.
	 */
	private synchronized void initPool() {
		if (poolFactory != null)
			return;
		
		if (maxInstances == 0)
			return;
		
		int maxReporters = maxInstances;
		GenericObjectPool.Config config = new GenericObjectPool.Config();

		// Limit total reporters to the configured maximum.
		config.maxActive = maxReporters;
		
		// No limit on idle reporters.
		config.maxIdle = -1;
		
		// Wait indefinitely when exhausted.
		config.maxWait = -1;
		
		config.minEvictableIdleTimeMillis = -1;
		
		// Don't test on borrow.
		config.testOnBorrow = false;
		
		// Don't test on return.
		config.testOnReturn = false;
		
		// Don't test while idle (but won't happen).
		config.testWhileIdle = false;
		
		config.timeBetweenEvictionRunsMillis = -1;
		
		// When pool exhausted, block until instance becomes available.
		config.whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
		
		config.minEvictableIdleTimeMillis = -1;

		poolFactory = new GenericObjectPoolFactory(new V21ReporterFactory(this));
		pool = (GenericObjectPool)poolFactory.createPool();
		pool.setConfig(config);

		if (log.isInfoEnabled())
			log.info("V21Reporter pool created for"+pool.getMaxActive()+" Reporter instances");
	}
	
	/**
	 * Initialise reporter.
	 * Sets the context root, the default format and the reporter pool.
	 */
	@Override
	protected void initialise() {

		if (contextRoot == null || contextRoot.equals("")) {
			// Get context root from jack-config.xml
			try {
				Configuration config = ConfigManager.getInstance().getConfiguration();
				contextRoot = config.getString("reports.contextRoot", "");
				
				if (log.isInfoEnabled())
					log.info("Context root found from config: "+contextRoot);
			}
			catch (ConfigException ce) {
				log.fatal("Cannot find contextRoot in jack-config.xml, so can't get config parameters", ce);
			}
			contextRootLength = contextRoot.length();
		}

		if (log.isInfoEnabled())
			log.info("Context Root="+contextRoot);
		
		defaultFormat = props.getProperty("defaultformat", "pdf");

		if (poolFactory == null)
			initPool();
	}

	/**
	 * Run the report.
	 * 
	 * @param reportName name of report to run
	 * @param parameters report parameters
	 * @param format desired format - html, pdf etc.
	 * @param strutsModule current struts module
	 * @return the report output path relative to the context root
	 * @throws ReportException if an error occurs
	 */
	@Override
	protected String doRunReport(String reportName, Hashtable parameters, int format, String strutsModule) throws ReportException {
		int strutsModuleLength = 0;
		if (strutsModule != null)
			strutsModuleLength = strutsModule.length();
		
		// If there is a strutsModule, add one for path separator char.
		if (strutsModuleLength > 0)
			strutsModuleLength++;
		
		V21Reporter reporter = null;
		try {
			reporter = (V21Reporter)pool.borrowObject();
			
			if (log.isInfoEnabled())
				log.info(reportName+" Reporter obtained");

			Hashtable params = new Hashtable();
					
			// Ensure keys are lower case for case insensative record matching.
			Enumeration e;
			if (parameters != null && parameters.size() != 0) {
				e = parameters.keys();
				while (e.hasMoreElements()) {
					String key = (String)e.nextElement();
					Object value = parameters.get(key);
					
					params.put(key.toLowerCase(), value);
				}
			}
	
			// Set default parameters.
			setDefaults(params);
			
			if (log.isInfoEnabled()) {
				log.info("Running report Name="+reportName);

				if (params.size() != 0) {
					log.info("Report Parameters:-");
					e = params.keys();
					while (e.hasMoreElements()) {
						String key = (String)e.nextElement();
						Object value = (params.get(key)).toString();
						log.info("Key="+key+" Value="+value);
					}
				}

				log.info("Format="+format);
			}

			// If no format was specified, look for default.
			if (format == 0) {
				if (defaultFormat.toLowerCase().equals("html"))
					format = 1;
				else if (defaultFormat.toLowerCase().equals("pdf"))
					format = 2;
			}

			String result = reporter.runReport(reportName, params, format, strutsModule, strutsModuleLength);

			if (result != null) {
				// The path is answered below the module's folder (ReportUtils puts the module before it).
				result = result.substring(contextRootLength + strutsModuleLength).replace(File.separatorChar, '/');
	
				// If no separator, add leading one.
				if (!result.startsWith("/"))
					result = '/' + result;
			}
	
			if (log.isInfoEnabled())
				log.info("Report completed return value="+result);
			
			return result;
		} catch (Exception ex) {
			throw new ReportException(ex.getMessage(), ex);
		}
		finally {
			if (reporter != null) {
				if (log.isInfoEnabled())
					log.info("Returning server to pool");
				try {
					pool.returnObject(reporter);
				}
				catch (Exception ex) {
					log.error("Error returning V21Reporter to pool", ex);
				}
			}
		}
	}

	/**
	 * Set default parameters required.
	 * @param params
	 */
	protected void setDefaults(Hashtable params) {
		setParameter(params, "store_id", props.getProperty("store_id", "0"));
		setParameter(params, "store_code", props.getProperty("store_code", "Unknown"));
		setParameter(params, "store_name", props.getProperty("store_name", "Unknown"));
		setParameter(params, "company_id", props.getProperty("company_id", "0"));
		setParameter(params, "company_code", props.getProperty("company_code", "Unknown"));
		setParameter(params, "company_name", props.getProperty("company_name", "Unknown"));
		setParameter(params, "operator_id", props.getProperty("operator_id", "0"));
		setParameter(params, "operator_name", props.getProperty("operator_name", "Unknown"));
	}

	/**
	 * Set default parameter value if one was not passeded to the report.
	 * @param params
	 * @param key
	 * @param value
	 */
	protected void setParameter(Hashtable params, String key, String value) {
		String s = key.toLowerCase();
		
		if (params.get(s) == null)
			params.put(s, value);
	}
	
	/**
	 * Log an error.
	 * Use this rather than getting the log because the log isn't set until an instance is constructed.
	 * @param error Can be Objedt or Throwable.
	 */
	public static void logError(Object error) {
		if (log != null)
			log.error(error);
		else
			System.out.println(error);
	}

	/**
	 * Log an info.
	 * Use this rather than getting the log because the log isn't set until an instance is constructed.
	 * @param info
	 */
	public static void logInfo(Object info) {
		if (log != null)
			log.info(info);
		else
			System.out.println(info);
	}
	/**
	 * Log an error.
	 * Use this rather than getting the log because the log isn't set until an instance is constructed.
	 * @param error - the error message logged normally by log.error("Cannot load map file", ex)
	 * @param throwable - the exception being handled that we are logging as a side bar inseat of "ex" use throwable.
	 */
	public static void logError(Object error, Throwable throwable) {
		if (log != null)
			log.error(error, throwable);
		else {
			System.err.println(error + " " + throwable.getMessage());
			throwable.printStackTrace(System.out);
		}
	}

	/**
	 * Takes in and runs a report and prints it.
	 * @param reportName
	 * @param parameters
	 * @param noOfCopies
	 * @param interactive
	 * @throws Throwable
	 */
	@Override
	protected void doPrintReport(String reportName, Hashtable parameters, int noOfCopies, boolean interactive) throws Throwable {
		// Get print settings to use from configuration
		if (!parameters.containsKey("print_cmd")) {
			String printCommand = ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultPrintCommand");
			if (printCommand != null) {
				parameters.put("print_cmd", printCommand);
			}
		}

		if (!parameters.containsKey("report_format")){
			String printFormat = ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultReportFormat");
			if (printFormat != null) {
				parameters.put("report_format",new Integer(printFormat));
			}
		}

		if (!parameters.containsKey("printer_ref")) {
			String printerRef = ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultPrinterRef");
			if (printerRef != null) {
				parameters.put("printer_ref", printerRef);
			}
		}
		
		if (!parameters.containsKey("report_path")) {
			String reportPath = ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultReportPath");
			if (reportPath != null) {
				parameters.put("report_path", reportPath);
			}
		}

		String printCommand = (String)parameters.get("print_cmd");
		Integer reportFormat = (Integer)parameters.get("report_format");
		String printer = (String)parameters.get("printer_ref");
		
		// doRunReport answers the path below the context root; the print command needs the file's own path.
		String outputFile = contextRoot + doRunReport(reportName, parameters, reportFormat.intValue(), "");
		if(File.separatorChar != '/') outputFile = outputFile.replace('/', File.separatorChar);
		if(log.isDebugEnabled()) {
			log.debug("About to print report using command: '" + printCommand + "'");
		}
		
		Process p = null;
		
		if(printer == null) {
			p = Runtime.getRuntime().exec(new String[]{printCommand, outputFile});
		} else {
			p = Runtime.getRuntime().exec(new String[]{printCommand, outputFile, printer});
		}

		// Wait for the print command to finish unless the report is PDF.
		if (reportFormat.intValue() != 2){
			int result = p.waitFor();
			if(result != 0) {
				throw new ReportException("Error printing report, exit code: " + result);
			}
		}
	 }


	/**
	 * Check if this report should be run by the V21Reporter.
	 * @param report name of the report
	 * @return true if the report should be run by the V21Reporter.
	 */
	protected boolean useV21ReportRunner(String report) {
		if (maxInstances < 1)
			return false;
		
		String reportName = null;

		// Re-use logic for getting correct folder from ReportobjecsUtils
		if (reportDir!= null && reportDir.length() > 0) {
			reportName = '/' + reportDir + '/' + report + ".xml";
		}
		else {
			reportName = '/' + report + ".xml";
		}
		
		// Get file and location
		URL res = ReportingUtils.class.getResource(reportName);
		
		if(res == null) {
			res = Thread.currentThread().getContextClassLoader().getResource(reportName);
		}

        return (res != null);
	}
}

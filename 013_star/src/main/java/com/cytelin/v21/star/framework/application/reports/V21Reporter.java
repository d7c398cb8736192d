package com.cytelin.v21.star.framework.application.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.ReportLoadingException;
import com.cytelin.v21.reporting.exceptions.ReportRuntimeException;
import com.cytelin.v21.reporting.reportobjects.V21ReportLoader;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.v21reports.V21Reports;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Runs a V21 XML report.
 * 
 */
public class V21Reporter {

	private static ILog log = null;
	private int number = 0;
	private String contextRoot = null;
	protected int contextRootLength = 0;
	protected String tempDirName;
	protected String reportDir;
	protected String reportOutputDir = "temp";
	protected Properties props = new Properties();
	private V21ReportRunner runner;

	protected final static Object sync = new Object();
	
	private static boolean retainTempFiles = true;

	protected V21Reporter(V21ReportRunner runner, int number) {
		this.number = number;
		this.runner = runner;
		this.props = runner.props;
		this.contextRoot = runner.contextRoot;
		this.contextRootLength = runner.contextRootLength;
		this.tempDirName = runner.tempDirName;
		this.reportOutputDir = runner.reportOutputDir;
		this.reportDir = runner.reportDir;
		
		if (log == null)
			log = LogFactory.getLog(V21Reporter.class);

		if (log.isInfoEnabled()) {
			log.info("Initialising reporter - instance="+number);
		
			log.info("UID="+props.getProperty("uid", "unknown")+" KEY="+props.getProperty("key", "unknown"));
			log.info("contextRoot="+contextRoot);
			log.info("reportOutputDir="+reportOutputDir);
			log.info("reportDir="+reportDir);

			log.info("Reporter init complete - instance="+number);
		}
	}

	/**
	 * Runs a report.
	 * 
	 * @param reportName
	 * @param params
	 * @param format
	 * @param strutsModule
	 * @param strutsModuleLength
	 * @return the full path of the written report
	 * @throws Exception
	 */
	protected String runReport(String reportName, Hashtable params, int format, String strutsModule, int strutsModuleLength) throws Exception {
		String mod = (strutsModule == null || strutsModule.length() == 0) ? "" : strutsModule+"/";
		// the runner's context root as it stands now: a request may give it after the pool was made
		String root = runner.contextRoot + mod;

		// If no separator, add trailing one.
		if (!root.endsWith(File.separator))
			root = root + File.separator;
		
		String outFileBaseName = root + reportOutputDir + "/";
		
		if (log.isInfoEnabled())
			log.info("outFileBaseName="+outFileBaseName);
		
		synchronized (sync) {
			// Make sure temp dir exists.
			File tempDir = new File(outFileBaseName);
			if (!tempDir.exists())
				tempDir.mkdir();
		}

		// Set the report file name
		V21Reports v21Reports = new V21Reports();
		v21Reports.setFileName(reportName);

		// Load the report from the V21 XML
	    V21ReportLoader currentReport = null;
	    
	    try {
		    currentReport = new V21ReportLoader(reportDir + "/" + reportName);
	    }
	    catch (ReportLoadingException ex) {
	    	log.error("Error loading report "+reportName, ex);
	    	throw new BOException("Error loading report " + reportName, ex);
	    }
		// Set the temp location in the report loader
		currentReport.setTempDirLocation(v21Reports.getTempDir());

		if(log.isDebugEnabled()) 
			log.debug("Writing to temp dir " + v21Reports.getTempDir());

		try {
			currentReport.generateReport(params, "", "", "", "");
		}
	    catch (ReportRuntimeException ex) {
	    	log.error("Error running report "+reportName, ex);
	    	throw new BOException("Error running report " + reportName, ex);
	    }

	    // Output file name gets the reporter number and a timestamp.
	    //Default: pdf
	    int v21ReportFormat = 1;
	    String extension = ".pdf";
	    switch (format) {
	    	case 1:
	    		v21ReportFormat = 8;
	    		extension = ".html";
	    		break;
	    	case 3:
	    		v21ReportFormat = 8;
	    		extension = ".ps";
	    		break;
	    	case 4:
	    		v21ReportFormat = 8;
	    		extension = ".txt";
	    		break;
	    	case 5:
	    		v21ReportFormat = 8;
	    		extension = ".csv";
	    		break;
	    	default:
	    		v21ReportFormat = 1;
	    		break;
	    }
	    String fullPath = outFileBaseName + v21Reports.getFileName() + "_" + number + "_" + System.currentTimeMillis() + extension;
	    File f = new File(fullPath);
	    try {
	    	currentReport.formatReport(f, retainTempFiles, v21ReportFormat);
	    }
	    catch (ReportRuntimeException ex) {
	    	log.error("Error formatting report "+reportName, ex);
	    	throw new BOException("Error formatting report " + reportName, ex);
	    }

		if(log.isInfoEnabled()) 
			log.info(reportName + " report written to " + fullPath);

        return fullPath;
	}

	/**
	 * Get this reporters number.
	 * @return the reporters number.
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * Implements the printing side of <code>Report.runPrint()</code>. Not currently supported
	 * @param reportName
	 * @param parameters
	 * @param noOfCopies
	 * @param interactive
	 * @throws Throwable
	 */
	protected void printReport(String reportName, Hashtable parameters, int noOfCopies, boolean interactive) throws Throwable {
		log.error("Not implemented in this class");
	}
}

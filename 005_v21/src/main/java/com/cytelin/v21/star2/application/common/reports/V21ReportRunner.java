package com.cytelin.v21.star2.application.common.reports;

import com.cytelin.v21.star2.domain.user.IUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.commons.pool.impl.GenericObjectPoolFactory;
import org.apache.log4j.Logger;

/**
 * ReportRunner for V21 devices.
 *
 * @see com.cytelin.v21.star2.application.common.reports.BasicReportRunner
 */
public class V21ReportRunner extends BasicReportRunner {
    /** The v21ReporterFactory */
    protected static GenericObjectPoolFactory poolFactory = null;

    /** The v21Reporter Pool */
    protected static GenericObjectPool        pool        = null;

    private static Logger                     log         = null;

    /** The default report format used when this class called from V21PrintForm */
    protected String                          defaultFormat;

    /** The directory containing the JasperReports XML files. */
    protected String                          reportDir;

    /** The directory containing the Report Output files. */
    protected String                          reportOutputDir;

    /** The maximum number of v21Reporter instances in the pool. */
    protected int                             maxInstances;

    /**
     * Instantiates a V21ReportRunner
     *
     * @param user
     */
    protected V21ReportRunner(IUser user) {
        super(user);

        // Default Format = pdf
        defaultFormat = "pdf";

        // Default reportDir = reports - This directory contains the Compiled
        // JasperReports files
        reportDir = "reports";

        // Default reportOutputDir = temp - This directory is as a temporary fir
        // Generating the Reports in to
        reportOutputDir = "temp";

        // Default Max number of pool object 1
        maxInstances = 1;

        if (log == null) {
            log = Logger.getLogger(V21ReportRunner.class);
        }
    }

    /**
     * Set the report directory containing Jasper GmlReport files (.xml)
     *
     * @param reportDir
     */
    protected void setReportDir(String reportDir) {
        this.reportDir = reportDir;
    }

    /**
     * Get the report directory containing Jasper GmlReport files (.xml)
     *
     * @return
     */
    protected String getReportDir() {
        return this.reportDir;
    }

    /**
     * Get the report Output directory
     *
     * @return
     */
    protected String getReporOutputDir() {
        return this.reportOutputDir;
    }

    /**
     * Set the maximum V21Reporter instances to pool
     *
     * @param maxInstances
     */
    protected void setMaxInstances(int maxInstances) {
        this.maxInstances = maxInstances;
    }

    /**
     * Get the maximum V21Reporter instances to pool
     *
     * @return
     */
    protected int getMaxInstances() {
        return this.maxInstances;
    }

    /**
     * Initialise the Reported Pool
     */
    private synchronized void initPool() {
        // IF factory allready created do nothing
        if (poolFactory != null) {
            return;
        }

        // IF maxInstances == 0 Then do nothing
        if (maxInstances == 0) {
            return;
        }

        // max Reporter = Max Instances
        int maxReporters = maxInstances;

        // Set Pool Configuration
        GenericObjectPool.Config config = new GenericObjectPool.Config();
        config.maxActive = maxReporters;
        config.maxIdle = -1;
        config.maxWait = GenericObjectPool.DEFAULT_MAX_WAIT;
        config.minEvictableIdleTimeMillis = -1L;
        config.testOnBorrow = GenericObjectPool.DEFAULT_TEST_ON_BORROW;
        config.testOnReturn = GenericObjectPool.DEFAULT_TEST_ON_RETURN;
        config.testWhileIdle = GenericObjectPool.DEFAULT_TEST_WHILE_IDLE;
        config.timeBetweenEvictionRunsMillis = GenericObjectPool.DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS;
        config.whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
        config.minEvictableIdleTimeMillis = -1L;

        // Create pool Object Factory
        poolFactory = new GenericObjectPoolFactory(new V21ReporterFactory(this));
        pool = (GenericObjectPool) poolFactory.createPool();
        pool.setConfig(config);

        if (log.isInfoEnabled()) {
            log.info("V21Reporter pool created for " + pool.getMaxActive() + " Reporter instances");
        }
    }

    /**
     * Initialise V21 Report Runner Pool
     */
    protected void initialise() {
        if (contextRoot == null || contextRoot.equals("")) {
            contextRoot = "";
            contextRootLength = contextRoot.length();
        }

        if (log.isInfoEnabled()) {
            log.info("Context Root=" + contextRoot);
        }

        // Set Default Report Format
        defaultFormat = props.getProperty("defaultformat", "pdf");

        // Initialise Reporter Pool if not allready
        if (poolFactory == null) {
            initPool();
        }
    }

    /**
     * Run a V21 Reprort using a pooles V21Reporte Instance
     *
     * @param reportName
     *            The Report Name
     * @param parameters
     *            The Reoprt Parameters
     * @param format
     *            The Reoprt Fomat
     * @param strutsModule
     *            The Report Strut Modile
     * @returns Result
     */
    protected String doRunReport(String reportName, Hashtable parameters, int format, String strutsModule)
            throws ReportException {
        // Calculate Strut Module Length
        int strutsModuleLength = 0;
        if (strutsModule != null) {
            strutsModuleLength = strutsModule.length();
        }

        if (strutsModuleLength > 0) {
            strutsModuleLength++;
        }

        V21Reporter reporter = null;

        try {
            // Obtains a V21Reporter Instance from the pool
            reporter = (V21Reporter) pool.borrowObject();
            if (log.isInfoEnabled()) {
                log.info(reportName + " Reporter obtained");
            }

            // Set report parameters in lowercase
            Hashtable params = new Hashtable();
            if (parameters != null && parameters.size() != 0) {
                for (Enumeration e = parameters.keys(); e.hasMoreElements();) {
                    String key = (String) e.nextElement();
                    Object value = parameters.get(key);
                    params.put(key.toLowerCase(), value);
                }
            }

            // Set V21Reporter default parameters if not set
            setDefaults(params);

            if (log.isInfoEnabled()) {
                log.info("Running report Name=" + reportName);
                if (params.size() != 0) {
                    log.info("Report Parameters:-");
                    for (Enumeration e = params.keys(); e.hasMoreElements();) {
                        String key = (String) e.nextElement();
                        Object value = params.get(key).toString();
                        log.info("Key=" + key + " Value=" + value);
                    }
                }
                log.info("Format=" + format);
            }

            // IF format = default (0) Get default format: 1 = html, 2 = pdf
            if (format == 0) {
                if (defaultFormat.toLowerCase().equals("html")) {
                    format = 1;
                } else if (defaultFormat.toLowerCase().equals("pdf")) {
                    format = 2;
                }
            }

            if (log.isInfoEnabled()) {
                log.info(reportName + " Start: Total Memory: " + Runtime.getRuntime().totalMemory()
                        + " Available Memory: " + Runtime.getRuntime().freeMemory() + " Max Memory: "
                        + Runtime.getRuntime().maxMemory());
            }

            // Run the report
            String result = (String) reporter.runReport(reportName, params, format, strutsModule, strutsModuleLength);

            if (log.isInfoEnabled()) {
                log.info(reportName + " Start: Total Memory: " + Runtime.getRuntime().totalMemory()
                        + " Available Memory: " + Runtime.getRuntime().freeMemory() + " Max Memory: "
                        + Runtime.getRuntime().maxMemory());
            }

            // Convert the result to an URL to return to the front end (not for html)
            if (!params.containsKey("ALTERNATIVE_REPORT_DIR".toLowerCase())) {
                if (format != 1) {
                    if (result != null) {
                        result = (String) "/"
                                + result.substring(contextRootLength + strutsModuleLength).replace(File.separatorChar,
                                        '/');
                    }
                }
            }

            if (log.isInfoEnabled()) {
                log.info("Report completed return value=" + result);
            }

            // Return Result
            return result;

        } catch (Exception ex) {
            log.error("Problem with report", ex);
            throw new ReportException(ex.getMessage(), ex);
        } finally {
            if (reporter != null) {
                if (log.isInfoEnabled()) {
                    log.info("Returning server to pool");
                }
                try {
                    // Release/Return the instance of the V21Reporter back to the Pool
                    pool.returnObject(reporter);
                } catch (Exception ex2) {
                    log.error("Error returning V21Reporter to pool", ex2);
                }
            }
        }
    }

    /**
     * Sets specific Default Parameters to use with V21Reports
     */
    protected void setDefaults(Hashtable params) {
        /** sets the current Store ID */
        setParameter(params, "store_id", props.getProperty("store_id", "0"));

        /** sets the current Store Code */
        setParameter(params, "store_code", props.getProperty("store_code", "Unknown"));

        /** sets the current Store Name */
        setParameter(params, "store_name", props.getProperty("store_name", "Unknown"));

        /** sets the current Company ID */
        setParameter(params, "company_id", props.getProperty("company_id", "0"));

        /** sets the current Company Code */
        setParameter(params, "company_code", props.getProperty("company_code", "Unknown"));

        /** sets the current Company Name */
        setParameter(params, "company_name", props.getProperty("company_name", "Unknown"));

        /** sets the current Operator ID */
        setParameter(params, "operator_id", props.getProperty("operator_id", "0"));

        /** sets the current Operator Name */
        setParameter(params, "operator_name", props.getProperty("operator_name", "Unknown"));

        /**
         * sets the a switch load prices as always inclusive of tax
         */
        setParameter(params, "inclusive_of_tax", props.getProperty("inclusive_of_tax", "true"));
    }

    protected void setParameter(Hashtable params, String key, String value) {
        String lowerKey = key.toLowerCase();
        if (params.get(lowerKey) == null) {
            params.put(lowerKey, value);
        }
    }

    public static void logError(Object error) {
        if (log != null) {
            log.error(error);
        } else {
            System.out.println(error);
        }
    }

    public static void logInfo(Object info) {
        if (log != null) {
            log.info(info);
        } else {
            System.out.println(info);
        }
    }

    public static void logError(Object error, Throwable throwable) {
        if (log != null) {
            log.error(error, throwable);
        } else {
            System.err.println(error + " " + throwable.getMessage());
            throwable.printStackTrace(System.out);
        }
    }

    /**
     * Prints a report
     *
     * @param reportName
     *            The name of the report to be printed
     * @param parameters
     *            The parameters to be passed to the report
     * @param noOfCopies
     *            The number of copies of the report to print (not used)
     * @param interactive
     *            not used
     */
    protected void doPrintReport(String reportName, Hashtable parameters, int noOfCopies,
            boolean interactive) throws Throwable {
        if (!parameters.containsKey("print_cmd")) {
            String printCommand = contextRoot.substring(contextRoot.indexOf(File.separatorChar)).replace(File.separatorChar,'/') + "pdfPrintCommand.bat";
            log.info("printCommand: Exists - " + new File(printCommand).exists());

            if (!new File(printCommand).exists()) {
                log.error("Cannot find Print Command "+printCommand);
            }

            if (printCommand != null) {
                parameters.put("print_cmd", printCommand);
            }
        }

        if (!parameters.containsKey("report_format")) {
            // Format 2 = pdf
	    String printFormat = String.valueOf(2) ;
            if (printFormat != null) {
                parameters.put("report_format", new Integer(printFormat));
            }
        }

        if (!parameters.containsKey("printer_ref")) {
            String printerRef = "";
            if (printerRef != null) {
                parameters.put("printer_ref", printerRef);
            }
        }

        if (!parameters.containsKey("report_path")) {
            String reportPath = "";
            if (reportPath != null) {
                parameters.put("report_path", reportPath);
            }
        }

        String printCommand = (String) parameters.get("print_cmd");
        Integer reportFormat = (Integer) parameters.get("report_format");
        String printer = (String) parameters.get("printer_ref");

	String outputFile = doRunReport(reportName, parameters, reportFormat.intValue(), "");

            if (!parameters.containsKey("ALTERNATIVE_REPORT_DIR")){
                outputFile = contextRoot.substring(contextRoot.indexOf(File.separatorChar)).replace(File.separatorChar,'/') + outputFile.substring(outputFile.indexOf('/') + 1);
            }

        log.info("About to print report using command: 'cmd.exe /C "+printCommand+" "+outputFile+" 2>/pdfPrintCommand1.log'");

            Process process = null;
            if (printer == null || printer.length() == 0) {
	process = Runtime.getRuntime().exec(new String[] { "cmd.exe", "/C", printCommand, outputFile, "2>/pdfPrintCommand1.log"});
            } else {
		process = Runtime.getRuntime().exec(new String[] { "cmd.exe", "/C", printCommand, outputFile, printer, "2>/pdfPrintCommand1.log"});
        }
	// Only wait for the print to finish when the format is not pdf (2)
	if (reportFormat.intValue() != 2) {	
            int result = process.waitFor();
            if (result != 0) {
                throw new ReportException("Error printing report, exit code: " + result, null);
            }
        }
    }

    protected boolean useV21ReportRunner(String report) {
        if (maxInstances < 1) {
            return false;
        }

        String reportName = null;
        if (reportDir != null && reportDir.length() > 0) {
            reportName = "/" + reportDir + "/" + report + ".xml";
        } else {
            reportName = "/" + report + ".xml";
        }

        URL res = getClass().getResource(reportName);
        if (res == null) {
            res = Thread.currentThread().getContextClassLoader().getResource(reportName);
        }

        return res != null;
    }

    /**
     * Copy the supplied reportname to the temp folder (report is assumed to be in cwd or absolute path
     *
     * @param reportName
     *            java.io.File
     * @return java.lang.String - the file name of the copied report
     * @exception java.lang.Throwable
     *                The exception description.
     */
    public String copyReport(File reportName) throws Throwable {
        String sourceFileLocation = reportName.getPath();
        String destinationFileFileLocation = contextRoot + "temp" + "/" + reportName.getName();
        File sourceFile = new File(sourceFileLocation);
        File destinationFile = new File(destinationFileFileLocation);

        log.info("sourceFileLocation: " + sourceFileLocation + " - Exists: " + sourceFile.exists());
        log.info("destinationFileFileLocation: " + destinationFileFileLocation + " - Exists: "
                + destinationFile.exists());

        if (!sourceFile.exists()) {
            throw new Exception("Cannot find the File '" + sourceFileLocation + "' to copy from");
        }

        if (!(new File(contextRoot + "temp" + "/")).exists()) {
            (new File(contextRoot + "temp" + "/")).mkdirs();
        }

        if (!destinationFile.exists()) {
            log.info("Creating " + destinationFileFileLocation);
            if (!destinationFile.createNewFile()) {
                throw new Exception("Cannot create the File '" + destinationFile + "' to copy to");
            } else {
                log.info("File Created !!!!! - Exists: " + destinationFile.exists());
            }
        }

        FileChannel sourceChan = new FileInputStream(sourceFile).getChannel();
        try {
            FileChannel destinationChan = new FileOutputStream(destinationFile).getChannel();
            try {
                sourceChan.transferTo(0, sourceChan.size(), destinationChan);
            } finally {
                destinationChan.close();
            }
        } finally {
            sourceChan.close();
        }

        return reportName.getName();
    }
}

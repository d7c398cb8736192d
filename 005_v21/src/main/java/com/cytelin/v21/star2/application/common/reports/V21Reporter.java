package com.cytelin.v21.star2.application.common.reports;

import com.generationjava.io.xml.PrettyPrinterXmlWriter;
import com.generationjava.io.xml.SimpleXmlWriter;
import com.cytelin.v21.reporting.exceptions.ReportLoadingException;
import com.cytelin.v21.reporting.exceptions.ReportRuntimeException;
import com.cytelin.v21.reporting.reportobjects.V21ReportLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * This is the class that runs the V21 reports. It is created via the class
 * V21ReportRunner.
 */
public class V21Reporter {

	private static Logger log = null;
	private static final String XSL_FOLDER = "xsl/";
	private static final String XSL_SUFFIX = ".xsl";
	protected Properties props;

	private int number = 0;
	private String contextRoot = null;
	protected int contextRootLength = 0;
	protected String tempDirName;
	protected String reportDir; // The V21 report directory
	protected String reportOutputDir;
	protected static final Object sync = new Object();
	private boolean retainTempFiles = true;

	/**
	 * Create a new report processor. This is only called by the pooled object
	 * factory, at which point the runner should still be available and
	 * initialised.
	 * 
	 * @param runner
	 *            The <code>V21ReportRunner</code> that was used to create the
	 *            reporter.
	 * @param number
	 *            The instance number of this reporter
	 */
	protected V21Reporter(V21ReportRunner runner, int number) {
		this.reportDir = "";
		this.reportOutputDir = "temp";
		this.props = new Properties();

		this.number = number;

		this.props = runner.props;
		this.contextRoot = runner.contextRoot;
		this.contextRootLength = runner.contextRootLength;
		this.tempDirName = runner.tempDirName;
		this.retainTempFiles = runner.retainTempFiles;
		this.reportOutputDir = runner.reportOutputDir;
		this.reportDir = runner.reportDir;

		if (this.log == null) {
			this.log = Logger.getLogger(V21Reporter.class);
		}

		if (this.log.isInfoEnabled()) {
			this.log.info("Initialising reporter - instance=" + this.number);
			this.log.info("UID=" + this.props.getProperty("uid", "unknown")
					+ " KEY=" + (this.props.getProperty("key") != null ? "****" : "unknown"));
			this.log.info("contextRoot=" + this.contextRoot);
			this.log.info("reportOutputDir=" + this.reportOutputDir);
			this.log.info("reportDir=" + this.reportDir);
			this.log.info("tempDirName=" + this.tempDirName);
			this.log.info("retainTempFiles=" + this.retainTempFiles);
			this.log.info("Reporter init complete - instance=" + this.number);
		}
	}

	/**
	 * Run a V21 report.
	 * 
	 * @param reportName
	 *            The name of the report
	 * @param params
	 *            The parameters for the report (a <code>Hashtable</code>)
	 * @param format
	 *            The format code of the report
	 * @param strutsModule
	 *            The struts module, appended to the context root
	 * @param strutsModuleLength
	 *            The struts module length
	 * @return String The full name and path of the file generated, or the
	 *         XML itself for the HTML format
	 * @throws Exception
	 *             Thrown if an error occurs whilst running the report (nested
	 *             V21 exception)
	 */
	protected String runReport(String reportName, Hashtable params,
			int format, String strutsModule, int strutsModuleLength) throws Exception {
	
		String outFileBaseName = "";
		boolean overrideDefaultPath = false;

		try {

			// Load the report object
			V21ReportLoader currentReport = new V21ReportLoader(this.reportDir
					+ "/" + reportName);

			// For the HTML format only the XML is sent back as a string
			if (format == 1) {
				String xslHref = XSL_FOLDER+ reportName + XSL_SUFFIX;
				return generateHtmlReport(currentReport, params, xslHref);
				// Without parameters the standard output dir is used
			} else if ((params == null) || (params.size() == 0)) {
				this.reportOutputDir = "temp";

				// Otherwise find out where the report should be written
			} else {

				// Find out what the reports directory is
				if (params.containsKey("ALTERNATIVE_REPORT_DIR".toLowerCase())) {
					this.reportOutputDir = (String) params
							.get("ALTERNATIVE_REPORT_DIR".toLowerCase());

					// Make sure the path ends with a trailing file separator
					if ((this.reportOutputDir != null)
							&& (!this.reportOutputDir.endsWith(System
									.getProperties().getProperty(
											"file.separator")))) {
						this.reportOutputDir = this.reportOutputDir
								+ System.getProperties().getProperty(
										"file.separator");

					}

					if (this.log.isInfoEnabled()) {
						this.log.info("reportOutputDir=" + this.reportOutputDir);
					}

					// Make sure that the path exists
					(new File(this.reportOutputDir)).mkdirs();

					overrideDefaultPath = true;

					// No override parameter found
				} else {
					this.reportOutputDir = "temp";
				}

			}

			// Without an override, build the standard path
			if (!overrideDefaultPath) {
				String firstBit = this.contextRoot
						+ (strutsModule.length() == 0 ? "" : strutsModule + "/");

				if (!firstBit.endsWith(File.separator)) {
					firstBit += File.separator;
				}

				outFileBaseName = firstBit + this.reportOutputDir + "/";
			} else {
				outFileBaseName = this.reportOutputDir;
			}

			if (this.log.isInfoEnabled()) {
				this.log.info("outFileBaseName=" + outFileBaseName);
			}

			// Make sure the directory used for the temporary files and the
			// final user generated report of the user exists
			synchronized (V21Reporter.sync) {
				File tempDir = new File(outFileBaseName);
				if (!tempDir.exists()) {
					tempDir.mkdir();
				}
			}

			V21Reports v21Reports = new V21Reports();
			v21Reports.setFileName(reportName);
			v21Reports.setTempDir(outFileBaseName + "tmp");

			// Now pass the temp file directory to the report processor
			currentReport.setTempDirLocation(v21Reports.getTempDir());

			if (this.log.isDebugEnabled()) {
				this.log.debug("Writing to temp dir " + v21Reports.getTempDir());
			}

			// Run the report
			currentReport.generateReport(params, "", "", "", "");

			// Types of outputs: 1 is PDF, 8 is native
			int v21ReportFormat = 1;
			String extension = ".pdf";

			// Determine what the print format should be, PDF default
			switch (format) {
			case 5:
				v21ReportFormat = 8;
				extension = ".csv";
				break;
			case 4:
				v21ReportFormat = 8;
				extension = ".txt";
				break;
			case 1:
				v21ReportFormat = 8;
				extension = ".html";
				break;
			case 3:
				v21ReportFormat = 8;
				extension = ".ps";
				break;
			}

			// Generate the file name
			String fullPath = outFileBaseName + v21Reports.getFileName() + "_"
					+ this.number + "_" + System.currentTimeMillis()
					+ extension;
			File reportFile = new File(fullPath);

			// Generate the report
			currentReport.formatReport(reportFile, this.retainTempFiles,
					v21ReportFormat);

			if (this.log.isInfoEnabled()) {
				this.log.info(reportName + " report written to " + fullPath);
			}

			return fullPath;

			// This is thrown if the processing of the report failed
		} catch (ReportRuntimeException ex) {
			this.log.error("Error running report " + reportName, ex);
			throw new Exception("Error running report " + reportName, ex);

			// This is thrown if the report itself could not be loaded
		} catch (ReportLoadingException ex) {
			this.log.error("Error loading report " + reportName, ex);
			throw new Exception("Error loading report " + reportName, ex);
		}
	}

	public int getNumber() {
		return number;
	}

	protected void printReport(String reportName, Hashtable parameters, int noOfCopies, boolean interactive)
			throws Throwable {
		this.log.error("Not implemented in this class");
	}

	/**
	 * Generates the report as XML with a stylesheet reference and returns it
	 * as a string.
	 */
	private String generateHtmlReport(V21ReportLoader loader,
			Hashtable params, String xslName) throws ReportLoadingException,
			ReportRuntimeException, IOException {


		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter output = new PrintWriter(new OutputStreamWriter(baos));
		PrettyPrinterXmlWriter xmlwriter = new PrettyPrinterXmlWriter(
				new SimpleXmlWriter(new PrintWriter(output)));

		xmlwriter.writeXmlVersion("1.0", "ISO-8859-1");
		xmlwriter.setIndent("  ");
		xmlwriter.setNewline("\n");

		output.println("<?xml-stylesheet type=\"text/xsl\" href=\""
				+ xslName + "\" ?>");

		loader.generateReport(params, "", "", "", "", xmlwriter);

		baos.flush();
		baos.close();
		xmlwriter.close();
		output.flush();
		output.close();

		return baos.toString();
	}

}

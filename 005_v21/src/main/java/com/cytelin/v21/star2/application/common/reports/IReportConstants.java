package com.cytelin.v21.star2.application.common.reports;

/**
 * Constants used by the report runners.
 * 
 */
public interface IReportConstants {

	// Temporary directory for assembling reports
	public static final String TEMP_DIR = "/v21reports";

	// Prefix for file names on Unix/Windows Systems
	public static final String FILENAME = "v21rep";

	// location of report templates
	public static final String REPORT_DIR = "reports";

	// location of temporary reports
	public static final String REPORT_OUTPUT_DIR = "temp";

	// location of alternative report templates
	public static final String ALTERNATIVE_REPORT_DIR = "ALTERNATIVE_REPORT_DIR";

	public static final String PRINT_COMMAND_LOCATION = "pdfPrintCommand.bat";

	// File Seperator
	public static final String FILE_SEPERATOR = System.getProperties().getProperty("file.separator");

	/**
	 * Built with the platform separator, e.g. "c:\banksummary" on Windows and "c:/banksummary"
	 * elsewhere.
	 */
	public static final String BANKING_SUMMARY_LOCATION = "c:" + FILE_SEPERATOR + "banksummary";
}

package com.cytelin.v21.star2.application.common.reports;

import java.io.File;
import java.util.Hashtable;

/**
 * Interface for objects that run and print reports
 * 
 */
public interface IReportRunner {

	/*
	 * Constants for each of the supported print formats.
	 */

	/**
	 * The format code for the "default" print format.
	 */
	public static final int FORMAT_DEFAULT = 0;

	/**
	 * The format code for "HTML" print format.
	 */
	public static final int FORMAT_HTML = 1;

	/**
	 * The format code for "Adobe PDF" print documents
	 */
	public static final int FORMAT_PDF = 2;

	/**
	 * The format code for "PostScript" print documents
	 */
	public static final int FORMAT_PS = 3;

	/**
	 * The format code for "plain text" print documents
	 */
	public static final int FORMAT_TEXT = 4;

	/**
	 * The format code for "CSV" print documents
	 */
	public static final int FORMAT_CSV = 5;

	/**
	 * The format code for "RST" print documents
	 */
	public static final int FORMAT_RST = 6;

	/**
	 * The format code for "EXCEL" print documents
	 */
	public static final int FORMAT_EXCEL = 7;
	
	/**
	 * Like the other FORMAT_ codes, this is passed where an int format or versionNo is taken.
	 */
	public static final int FORMAT_RTF = 8;

	/**
	 * In BasicReportRunner this overload uses FORMAT_DEFAULT and the runner's default struts
	 * module.
	 */
	String runReport(String reportName, Hashtable anObjParms) throws Throwable;

	/**
	 * versionNo carries one of the FORMAT_ constants above. BasicReportRunner passes it on as the
	 * format.
	 */
	String runReport(String reportName, Hashtable anObjParms, int versionNo) throws Throwable;

	String runReport(String reportName, Hashtable anObjParms, String strutsModule) throws Throwable;
	
	String runReport(String reportName, Hashtable anObjParms, int versionNo, String strutsModule) throws Throwable;
	/**
	 * BasicReportRunner adds the basic user and store entries to anObjParms before printing, so
	 * the table must be non-null.
	 */
	void printReport(String reportName, Hashtable anObjParms) throws Throwable;

	/**
	 * The copyReport() method is used to take a copy of a generated report.
	 * 
	 * @param anObjFile The file to be copied.
	 * @return
	 */
	public String copyReport(File anObjFile) throws Throwable;

}

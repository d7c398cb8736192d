package com.cytelin.v21.reporting.reportobjects;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers of the report engine: finding a report definition on the classpath and turning row
 * values into text.
 */
public final class ReportingUtils {

	private ReportingUtils() {
	}

	/**
	 * Finds the definition of a report. The name is a path on the classpath without the ".xml"
	 * suffix, e.g. "reports/stockcountform" gives "/reports/stockcountform.xml".
	 *
	 * @return the definition's URL, or null when there is none
	 */
	public static URL getReportResource(String reportName) {
		String resourceName = (reportName.startsWith("/") ? "" : "/") + reportName + ".xml";
		URL res = ReportingUtils.class.getResource(resourceName);
		if (res == null && Thread.currentThread().getContextClassLoader() != null) {
			res = Thread.currentThread().getContextClassLoader().getResource(resourceName.substring(1));
		}
		return res;
	}

	/**
	 * The text written to the report for a row value. Dates are written as yyyy-MM-dd HH:mm:ss,
	 * anything else by its toString; null gives null.
	 */
	public static String toText(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
		}
		return value.toString();
	}
}

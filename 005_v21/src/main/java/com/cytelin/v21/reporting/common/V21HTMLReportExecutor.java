/*
 * Runs a named report for a user and returns its output as one XML string. executeReport fills the
 * parameter map with values taken from the user's logged-on organisation, its company and its
 * region, then adds the configured extra parameters. generateReport writes an XML declaration and
 * a stylesheet instruction, then hands the parameters and the XML writer to a fresh
 * SpringV21ReportLoader. That loader gets this executor's data source map on every run. Its fields
 * are set through setters before the first call and are only read afterwards.
 */
package com.cytelin.v21.reporting.common;

import com.generationjava.io.xml.PrettyPrinterXmlWriter;
import com.generationjava.io.xml.SimpleXmlWriter;
import com.cytelin.v21.reporting.exceptions.ReportLoadingException;
import com.cytelin.v21.reporting.exceptions.ReportRuntimeException;
import com.cytelin.v21.reporting.reportobjects.SpringV21ReportLoader;
import com.cytelin.v21.reporting.reportobjects.V21ReportLoader;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.geog.IGeographicRegionService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class V21HTMLReportExecutor
	implements IReportExecutor {
	private String reportName; /* The name of the report */
	private Map<String, IReportDataSource> dataSources; /* The data sources for the report */
	private String xslHref; /* The XSL used to format the report */
	/**
	 * Optional constant parameters. They are added after the common ones, so they can replace
	 * them.
	 */
	private Map<String, String> aditionalParams;
	private IGeographicRegionService geographicRegionService;
	
	Logger log = Logger.getLogger(V21HTMLReportExecutor.class);
	
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	
	public void setDataSources(Map<String, IReportDataSource> dataSources) {
		this.dataSources = dataSources;
	}
	
	public void setXslHref(String xslHref) {
		this.xslHref = xslHref;
	}
	
	public void setAditionalParams(Map<String, String> aditionalParams) {
		this.aditionalParams = aditionalParams;
	}
	
	/*
	 * 	@see com.cytelin.v21.reporting.common.IReportExecutor#executeReport(com.cytelin.v21.star2.domain.user.IUser,
	 *      java.util.Map)
	 */
	public String executeReport(IUser user, Map<String, Object> reportParams)
		throws Exception {
		// Any failure is logged together with this executor's settings and then rethrown
		// unchanged.
		try {
			if (log.isInfoEnabled()) {
				log.info("Running report " + this.toString());
			}
			
			// A null map is replaced by a new one. Otherwise the caller's own map gets the added
			// entries.
			if (reportParams == null) {
				reportParams = new HashMap<String, Object>();
			}

            addCommonParameters(user, reportParams);
			addAdditionalParameters(reportParams);

			if (log.isInfoEnabled()) {
				log.info("Report Parameters [" + reportParams.toString() + "]");
			}

			final String xml = generateReport(reportParams);

			if (log.isDebugEnabled()) {
				log.debug("xml = " + xml); 
			}
			
			return xml;
		} catch (Exception e) {
			log.error("Error executing report. " + this.toString(), e);
			throw e;
		}
	}	
	
	/**
	 * The user must have a logged-on organisation, and that unit must have a company, or this
	 * throws NullPointerException. The region may be null.
	 */
	private void addCommonParameters(IUser user, Map<String, Object> reportParams) {
		final IOrganisationalUnit orgUnit = user.getLoggedOnOrganisation();
		final IOrganisationalUnit companyOrgUnit = orgUnit.getCompany();
		final IGeographicRegion region = orgUnit.getRegion();

		setParameter(reportParams, 
			"operator_id", 
			user.getUsername(), 
			"0");

		// The concatenation is never null, so the "Unknown" default is never used here.
		setParameter(reportParams, 
			"operator_name", 
			user.getInitials().trim() + " " + user.getSurname(), 
			"Unknown");

		setParameter(reportParams, 
			"store_id", 
			orgUnit.getId(), 
			"0");

		setParameter(reportParams, 
			"store_code", 
			orgUnit.getCode(), 
			"Unknown");

		setParameter(reportParams, 
			"store_name", 
			orgUnit.getName(), 
			"Unknown");

		setParameter(reportParams, 
			"company_id", 
			companyOrgUnit.getId(), 
			"0");

		setParameter(reportParams, 
			"company_code", 
			companyOrgUnit.getCode(), 
			"Unknown");

		setParameter(reportParams, 
			"company_name", 
			companyOrgUnit.getName(), 
			"Unknown");

		// The organisation object itself is passed, not a string, so report code can read more of
		// its fields.
		setParameter(reportParams,
			"org_unit",
			orgUnit,
			null);

		// isInclusiveOfTax returns false only when the region's country code is "US" or "CA". A
		// missing region, country or code gives true.
		setParameter(reportParams, 
			"inclusive_of_tax", 
			Boolean.toString(isInclusiveOfTax(region)), 
			"true");
	}

	private void addAdditionalParameters(Map<String, Object> reportParams) {
		if (aditionalParams != null) {
			Set<Map.Entry<String, String>> entrys = aditionalParams.entrySet();
			String key;
			String value;
			for (final Map.Entry<String, String> entry : entrys) {
				key = entry.getKey();
				value = entry.getValue();
				// Entries with a null key or value are skipped. This keeps the later Hashtable
				// copy from failing on them.
				if(key != null && value != null){
					setParameter(reportParams, key, value, null);
				}
			}
		}
	}

	private boolean isInclusiveOfTax(IGeographicRegion region) {
		if (region != null) {
			// Level 2 is the country level of the region hierarchy
			IGeographicRegion country = geographicRegionService.getParent(2, region.getPrimaryKey());
			if (country != null) {
				if (country.getCode() != null) {
					return !((country.getCode().equals("US")) || (country.getCode().equals("CA")));
				}
			}
		}
		return true;
	}

	/**
	 * Keys are lower-cased before they are stored, and a later put overwrites an earlier one. For
	 * example, an extra parameter "OPERATOR_ID" becomes "operator_id" and replaces the user's
	 * name. A null value falls back to defaultValue, which itself can be null.
	 */
	private void setParameter(Map<String, Object> params, String key, Object value, Object defaultValue) {
		final String k = key.toLowerCase();
		final Object v = (value != null) ? value : defaultValue;
		
		params.put(k, v);
	}
	
	/*
	 * Generates a report
	 */
	private String generateReport(Map<String, Object> reportParams)
		throws ReportLoadingException, ReportRuntimeException, IOException {
		
		// Hashtable refuses null keys and values, so every parameter must have a non-null value by
		// this point.
		final Hashtable<String, Object> paramsHashMap = new Hashtable<String, Object>(reportParams);
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The declared encoding in the next lines, the stream encoding here, and the decoding at
		// the end must all be the same charset.
		final PrintWriter output = new PrintWriter(new OutputStreamWriter(baos, "ISO-8859-1"));
	    final PrettyPrinterXmlWriter xmlwriter = new PrettyPrinterXmlWriter(new SimpleXmlWriter(new PrintWriter(output)));
		
		xmlwriter.writeXmlVersion("1.0", "ISO-8859-1");
		xmlwriter.setIndent("  ");
		xmlwriter.setNewline("\n");
		// The stylesheet instruction is written to the same underlying writer, so it follows the
		// declaration and comes before the report body.
		output.println("<?xml-stylesheet type=\"text/xsl\" href=\"" + xslHref + "\" ?>");
		
		final V21ReportLoader v21ReportLoader = getReportLoaderInstance();
		
		// Run the report and generate XML
		v21ReportLoader.generateReport(paramsHashMap,
			"",
			"",
			"",
			"",
			xmlwriter );
		
		baos.flush();
		baos.close();
		xmlwriter.close();
		// Flushing output pushes the characters still held in the encoder into baos before it is
		// read.
		output.flush();
		output.close();

		// Decodes with ISO-8859-1, the same charset the OutputStreamWriter encoded
		// with.
		return baos.toString("ISO-8859-1");
	}
	
	/*
	 * Gets a new instance of V21ReportLoader
	 */
	private V21ReportLoader getReportLoaderInstance()
		throws ReportLoadingException {
		
		// A new loader is built for each run, so no loader state carries over between reports. The
		// data source objects are shared with every run.
		final SpringV21ReportLoader reportloader = new SpringV21ReportLoader(reportName);
		reportloader.setDataSources(dataSources);
		
		return reportloader;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("reportName[").append(reportName).append("] ")
			.append("xslHref[").append(xslHref).append("] ")
			.append("dataSources [").append(dataSources).append("]").toString();
	}

	public IGeographicRegionService getGeographicRegionService() {
		return geographicRegionService;
	}

	public void setGeographicRegionService(IGeographicRegionService svc) {
		this.geographicRegionService = svc;
	}
}

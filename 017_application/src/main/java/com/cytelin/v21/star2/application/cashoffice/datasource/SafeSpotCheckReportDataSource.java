/*
 * Feeds a safe spot-check report. initialize runs the base setup and then forwards twelve named
 * request parameters into the query unchanged. getNext builds each output row by copying fifteen
 * named columns from the current result map through the base class's builder and returning the
 * result.
 */
package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.star2.application.common.datasource.ReportingDataSource;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

public class SafeSpotCheckReportDataSource extends ReportingDataSource<Map> {

	public SafeSpotCheckReportDataSource() {
		super("runSpotCheckReport");
	}

	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		copyInitParamToQuery("safe_device");
		copyInitParamToQuery("store_id");
		copyInitParamToQuery("company_id");
		copyInitParamToQuery("zone_id");
		copyInitParamToQuery("default_tender");
		copyInitParamToQuery("report_type");
		copyInitParamToQuery("date_from_ccyymmdd");
		copyInitParamToQuery("date_to_ccyymmdd");
		copyInitParamToQuery("selected_till");
		copyInitParamToQuery("selected_user");
		copyInitParamToQuery("selected_safe");
		copyInitParamToQuery("accountability_type");

	}

	/**
	 * Holds the same name that the constructor passes to the base class.
	 */
	private static final String REPORT_NAME = "runSpotCheckReport";

	/**
	 * A new builder is created on every call, so each returned row contains only the fifteen
	 * columns listed here, taken from the current result map.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
			final ReportingDataSource.Builder builder = createMapBuilder();
			builder.copy("SAFE_SESSION_ID");
			builder.copy("SPOT_CHECK_IDENTIFIER");
			builder.copy("VALUE");
			builder.copy("MEDIAQTY");
			builder.copy("MEDIATYPE");
			builder.copy("START_DATE");
			builder.copy("DESCRIPTION");
			builder.copy("STATUS");
			builder.copy("SPOT_CHECK_USER");
			builder.copy("SPOTCHECKDATE");
			builder.copy("PAYM_BS_MEDIANR");
			builder.copy("MEDT_CONST");
			builder.copy("SEEV_EVENT_TYPE");
			builder.copy("LEGTID");
			builder.copy("RATE");
			return builder.build();
	}

}

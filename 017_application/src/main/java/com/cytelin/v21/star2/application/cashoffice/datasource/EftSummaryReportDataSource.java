package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.star2.application.common.datasource.ReportingDataSource;

import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Data source used by the EFT summary report.
 * A summarised view of the EFT banking details.
 */

public class EftSummaryReportDataSource extends ReportingDataSource {

	/**
	 * The superclass is given the name "eftSummaryReport". It has no type argument, unlike
	 * AuditCashDataSource.
	 */
	public EftSummaryReportDataSource() {
		super("eftSummaryReport");
	}
	/**
	 *
	 * Returns a Java Hashtable indicating the next record to be displayed in the report. 
	   The system will continue to call this method until the end of the Collection has 
	   been reached(as the assumption is that a Collection is always involved). Each row in 
	   the Collection should map to a row in the report.Unlike normal report functionality, 
	   for some looping and grouping functionality the DataSource is not directly told to 
	   reset itself. In this case the reporting engine will merely continue to call the 
	   Datasource's getNext() method. If the DataSource can comprehend this situation and 
	   it need sto reset itself, it should do so without throwing a DataSourceEvaluationException.

	 * <java.util.Hashtable>
	 * The next row of data. You can (since Hashtable implements Map) use one of the get methods to retrieve the value(s) e.g.
	 * Object getValue(Integer aKey) 
	 * or more straightforwardly
	 * Object getValue(String var)
	 * @throws DataSourceEvaluationException
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		
		// Each row holds the payment name, amount and cashback columns copied from the current
		// record.
		ReportingDataSource.Builder builder = createMapBuilder();

		builder.copy("PAYM_NAME");
		builder.copy("AMOUNT");
		builder.copy("CASHBACK");
		
        return builder.build();
	}

	/**
	 * Basic initialisation. See superclass for processing relating to common initialisation parameters
	 * @throws DataSourceInitializationException
	 */
	@Override
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		// Common initialisation runs first. The report-specific parameters below are copied only
		// after it succeeds.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		// Parameters for the card type and the selection date range
        copyInitParamToQuery("card_type_id");
		// Both dates are passed under the ccyymmdd names, so the report must supply values in that
		// form.
		copyInitParamToQuery("date_from_ccyymmdd");
		copyInitParamToQuery("date_to_ccyymmdd");
		
	}

}

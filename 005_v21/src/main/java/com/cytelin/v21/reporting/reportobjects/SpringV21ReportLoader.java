/*
 * Builds a report's data sources, letting data sources supplied by the caller replace those the
 * report declares under the same name. For each DataSource element, the report's own definition is
 * loaded through ReportDataSourceFactory only if no injected source has that name. Every injected
 * source is then initialised with the report's init parameters and added. The utility sources
 * "InitParams" and "DBParams" are rebuilt on each call and passed to the factory.
 */
package com.cytelin.v21.reporting.reportobjects;

import com.cytelin.v21.reporting.exceptions.ReportLoadingException;
import com.cytelin.v21.reporting.exceptions.ReportRuntimeException;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.InitParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSourceFactory;

import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SpringV21ReportLoader
	extends V21ReportLoader {
	
	private Map<String, IReportDataSource> injectedDataSources;
	
	public SpringV21ReportLoader(String reportName)
		throws ReportLoadingException {
		super(reportName);
	}

	public void setDataSources(Map<String, IReportDataSource> dataSources) {
		this.injectedDataSources = dataSources;
	}

	/**
	 * Overrides the super class's implementation so that injected data sources are used in place of
	 * the ones declared in the report with the same name.
	 */
	protected Hashtable loadDataSources(Element rootReportElement,
		Hashtable initParamValues,
		String dbURL, String dbDriver, String dbUser,
		String dbPassword)
		throws ReportRuntimeException {
		
		// For example, if a report declares "Sales" and "Stock" and "Sales" is injected, then
		// "Stock" comes from the factory and "Sales" from the injected map.
		Hashtable dataSources = new Hashtable();
		utilityDataSources = new Hashtable();
		
		Hashtable initParams = loadInitParams(rootReportElement, initParamValues);

		InitParamsReportDataSource iprds = new InitParamsReportDataSource();
		iprds.initialize(null, initParams, null);
		utilityDataSources.put("InitParams", iprds);

		DBParamsReportDataSource dbrds = new DBParamsReportDataSource(dbURL,
			dbDriver, dbUser, dbPassword);
		utilityDataSources.put("DBParams", dbrds);

		Element dataSourceElement;
		String dataSourceName;

		// getElementsByTagName matches DataSource elements at any depth below the root, not only
		// its direct children.
		NodeList dataSourceNodesList = rootReportElement.getElementsByTagName("DataSource");
		IReportDataSource dataSource;
		
		for (int i = 0; i < dataSourceNodesList.getLength(); i++) {
			dataSourceElement = (Element) dataSourceNodesList.item(i);
			dataSourceName = dataSourceElement.getAttribute("Name");

			// Only load the data source if it has not been injected
       		if(injectedDataSources == null || !injectedDataSources.containsKey(dataSourceName)) {
				dataSource = ReportDataSourceFactory.newReportDataSource(
					dataSourceElement, initParams, utilityDataSources);
	
				// A declared source that the factory cannot build stops the whole report instead
				// of being skipped.
				if ( dataSource != null ) {
					dataSources.put(dataSourceName, dataSource);
				} else {
					throw new ReportRuntimeException("Unable to load report DataSource: " +
						dataSourceName + ", type = " + dataSourceElement.getAttribute("Type"));
				}
			}
		}
		
		// Injected sources are added even when the report does not declare them. They are
		// re-initialised on every run, because the same objects are shared by every loader built
		// from one executor.
		if(injectedDataSources != null) {
            String dataSourceEntryKey;
            IReportDataSource DataSourceEntryValue;

            for(final Map.Entry<String, IReportDataSource> dataSourceEntry : injectedDataSources.entrySet()) {
                dataSourceEntryKey = dataSourceEntry.getKey();
                DataSourceEntryValue = dataSourceEntry.getValue();

                DataSourceEntryValue.initialize(null, initParams, null);
                dataSources.put(dataSourceEntryKey, DataSourceEntryValue);
            }
		}
		
		// No data sources at all only triggers a warning, and the empty table is still returned.
		if (dataSources.size() == 0) {
			if (log.isWarnEnabled()) {
				log.warn("There are no report data sources specified, this may not be a desirable situation");
			}
		}
		
		return dataSources;
	}
}

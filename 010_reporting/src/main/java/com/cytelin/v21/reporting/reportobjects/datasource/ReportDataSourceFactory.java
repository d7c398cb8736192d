package com.cytelin.v21.reporting.reportobjects.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;

import java.util.Hashtable;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the data source a report's &lt;DataSource Name="..." Type="..."&gt; element declares.
 * Type is "SQL" (an {@link SQLStatement}), the name of a utility data source ("InitParams",
 * "DBParams"), or the class name of an {@link IReportDataSource} with a public no-argument
 * constructor.
 */
public final class ReportDataSourceFactory {

	private static final Log log = LogFactory.getLog(ReportDataSourceFactory.class);

	private ReportDataSourceFactory() {
	}

	/**
	 * @return the initialised data source, or null when its type names no usable class
	 * @throws DataSourceInitializationException when the data source fails to initialise
	 */
	public static IReportDataSource newReportDataSource(Element dataSourceElement, Hashtable initParams,
		Hashtable utilityDataSources) throws DataSourceInitializationException {

		String type = dataSourceElement.getAttribute("Type").trim();
		if (utilityDataSources.containsKey(type)) {
			return (IReportDataSource) utilityDataSources.get(type);
		}

		IReportDataSource dataSource;
		try {
			Class dataSourceClass = "SQL".equals(type) ? SQLStatement.class : Class.forName(type);
			dataSource = (IReportDataSource) dataSourceClass.newInstance();
		} catch (Exception e) {
			log.error("Cannot create data source " + dataSourceElement.getAttribute("Name") + " of type " + type, e);
			return null;
		}

		dataSource.initializeDatabaseConnection(getStatement(dataSourceElement),
			(DBParamsReportDataSource) utilityDataSources.get("DBParams"));
		dataSource.initialize(dataSourceElement, initParams, getProperties(dataSourceElement));
		return dataSource;
	}

	/** The text of the element's Statement child, or "" when it has none. */
	private static String getStatement(Element dataSourceElement) {
		NodeList statements = dataSourceElement.getElementsByTagName("Statement");
		return statements.getLength() == 0 ? "" : statements.item(0).getTextContent().trim();
	}

	private static Properties getProperties(Element dataSourceElement) {
		Properties properties = new Properties();
		NamedNodeMap attributes = dataSourceElement.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			properties.setProperty(attribute.getNodeName(), attribute.getNodeValue());
		}
		return properties;
	}
}

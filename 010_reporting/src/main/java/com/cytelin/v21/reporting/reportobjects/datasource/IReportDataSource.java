package com.cytelin.v21.reporting.reportobjects.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;

import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * A source of report rows. The engine calls initializeDatabaseConnection and initialize once per
 * run, then execute, then getNext while hasNext is true, and finally close.
 */
public interface IReportDataSource {

	/**
	 * @param dataSourceElement the DataSource element of the report definition (null for
	 *        sources that are not declared in the report)
	 * @param initParams the report's parameters, name to InitParam
	 * @param dataSourceProperties the DataSource element's attributes (may be null)
	 */
	void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
		throws DataSourceInitializationException;

	/**
	 * @param statement the text of the DataSource element's Statement child ("" when it has none)
	 * @param dbParamsDataSource the database details the report was run with
	 */
	void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
		throws DataSourceInitializationException;

	void execute() throws DataSourceEvaluationException;

	boolean hasNext();

	/**
	 * @return the next row, column name to value
	 */
	Hashtable getNext() throws DataSourceEvaluationException;

	String getPossibleKeyValues();

	void close();
}

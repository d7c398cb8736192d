/*
 * Turns the init params table given to initialize into a single row of parameter name to value.
 * The table is kept by reference, so the row holds the values present when getNext runs; execute
 * arms one row, which getNext consumes until execute runs again.
 */
package com.cytelin.v21.reporting.reportobjects.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Utility data source "InitParams": one row holding the value of every report parameter, so a
 * report can print its own parameters (DataSource Type="InitParams").
 */
public class InitParamsReportDataSource implements IReportDataSource {

	private Hashtable initParams = new Hashtable();
	/**
	 * Starts true so hasNext is false before execute.
	 */
	private boolean rowTaken = true;

	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) {
		this.initParams = initParams;
	}

	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
	}

	public void execute() throws DataSourceEvaluationException {
		rowTaken = false;
	}

	public boolean hasNext() {
		return !rowTaken;
	}

	public Hashtable getNext() throws DataSourceEvaluationException {
		rowTaken = true;
		Hashtable row = new Hashtable();
		for (Iterator it = initParams.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			Object value = ((InitParam) entry.getValue()).getValue();
			// Hashtable rejects null values, so a parameter without a value is left out of the
			// row.
			if (value != null) {
				row.put(entry.getKey(), value);
			}
		}
		return row;
	}

	public String getPossibleKeyValues() {
		return null;
	}

	public void close() {
	}
}

/*
 * Keeps the database details given at construction and opens a JDBC connection from them when
 * asked; each getConnection call opens a new connection, which the caller must close. As a data
 * source it yields no rows, and its initialize, initializeDatabaseConnection, execute and close
 * methods do nothing.
 */
package com.cytelin.v21.reporting.reportobjects.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Utility data source "DBParams": the database details a report is run with. It yields no rows;
 * SQL data sources open their connection from it.
 */
public class DBParamsReportDataSource implements IReportDataSource {

	private final String url;
	private final String driver;
	private final String user;
	private final String password;

	public DBParamsReportDataSource(String url, String driver, String user, String password) {
		this.url = url;
		this.driver = driver;
		this.user = user;
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public String getDriver() {
		return driver;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Opens a connection with these details, loading the driver class first when one is named.
	 */
	public Connection getConnection() throws DataSourceInitializationException {
		// A null or empty URL fails here, before any driver lookup, so the report gets a clear
		// message instead of a DriverManager error.
		if (url == null || url.length() == 0) {
			throw new DataSourceInitializationException("No database URL given for the report");
		}
		try {
			// With no driver name, Class.forName is skipped and DriverManager must already have a
			// driver registered for the URL.
			if (driver != null && driver.length() > 0) {
				Class.forName(driver);
			}
			return DriverManager.getConnection(url, user, password);
		} catch (Exception e) {
			throw new DataSourceInitializationException("Error connecting to " + url, e);
		}
	}

	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) {
	}

	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
	}

	public void execute() throws DataSourceEvaluationException {
	}

	/**
	 * Always false, so an engine loop over getNext ends at once.
	 */
	public boolean hasNext() {
		return false;
	}

	public Hashtable getNext() throws DataSourceEvaluationException {
		return new Hashtable();
	}

	public String getPossibleKeyValues() {
		return null;
	}

	public void close() {
	}
}

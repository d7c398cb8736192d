package com.cytelin.v21.reporting.reportobjects.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Data source of type "SQL": runs the DataSource element's Statement as a prepared statement on a
 * connection opened from the report's DBParams. Its "?" placeholders take, in order, the values of
 * the init params named by the element's DataSourceParameter children, e.g.
 * &lt;DataSourceParameter Name="store_id"/&gt;. Each result row is a table of column label to
 * value, without the null columns.
 */
public class SQLStatement implements IReportDataSource {

	protected Log log = LogFactory.getLog(getClass());

	/** The SQL text that was prepared. */
	protected String statement;

	protected PreparedStatement stmt;

	protected ResultSet rs;

	/** The InitParams bound to the placeholders so far, in placeholder order. */
	protected Vector params = new Vector();

	private Connection con;

	/** Whether rs stands on a row that getNext has not returned yet; null until looked. */
	private Boolean rowAhead;

	/** The error met while advancing rs, handed on by getNext; null if none. */
	private SQLException readError;

	public void initializeDatabaseConnection(String pStatement, DBParamsReportDataSource dbParamsDataSource)
		throws DataSourceInitializationException {
		statement = pStatement;
		if (dbParamsDataSource == null) {
			throw new DataSourceInitializationException("No database details for statement " + statement);
		}
		con = dbParamsDataSource.getConnection();
		try {
			stmt = con.prepareStatement(statement);
		} catch (SQLException e) {
			try {
				con.close();
			} catch (SQLException closeError) {
				log.warn("Error closing " + statement, closeError);
			}
			con = null;
			throw new DataSourceInitializationException("Error preparing " + statement, e);
		}
	}

	public void initialize(Element dataSourceParamsElement, Hashtable initParams, Properties dataSourceProperties)
		throws DataSourceInitializationException {
		if (dataSourceParamsElement == null) {
			return;
		}
		NodeList parameters = dataSourceParamsElement.getElementsByTagName("DataSourceParameter");
		for (int i = 0; i < parameters.getLength(); i++) {
			Element parameter = (Element) parameters.item(i);
			String name = parameter.getAttribute("Name");
			InitParam param = (InitParam) initParams.get(name);
			if (param == null) {
				throw new DataSourceInitializationException("Undefined initParam " + name);
			}
			params.add(param);
			setArgument(param.getType(), param.getValue(), params.size());
		}
	}

	/**
	 * Binds one placeholder. Dates are bound as timestamps, null as a VARCHAR null, anything else
	 * as its own object.
	 */
	public void setArgument(String type, Object value, int iIndex) throws DataSourceInitializationException {
		try {
			if (value == null) {
				stmt.setNull(iIndex, Types.VARCHAR);
			} else if (value instanceof java.util.Date && !(value instanceof java.sql.Date)
				&& !(value instanceof Timestamp)) {
				stmt.setTimestamp(iIndex, new Timestamp(((java.util.Date) value).getTime()));
			} else {
				stmt.setObject(iIndex, value);
			}
		} catch (SQLException e) {
			throw new DataSourceInitializationException("Error binding parameter " + iIndex + " (" + type + ")", e);
		}
	}

	public void execute() throws DataSourceEvaluationException {
		try {
			if (rs != null) {
				rs.close();
			}
			rs = stmt.executeQuery();
			rowAhead = null;
			readError = null;
		} catch (SQLException e) {
			throw new DataSourceEvaluationException("Error executing " + statement, e);
		}
	}

	public boolean hasNext() {
		if (rowAhead == null) {
			try {
				rowAhead = Boolean.valueOf(rs.next());
			} catch (SQLException e) {
				log.error("Error reading the result of " + statement, e);
				readError = e;
				rowAhead = Boolean.TRUE;
			}
		}
		return rowAhead.booleanValue();
	}

	public Hashtable getNext() throws DataSourceEvaluationException {
		if (!hasNext()) {
			throw new DataSourceEvaluationException("No more rows in " + statement);
		}
		if (readError != null) {
			throw new DataSourceEvaluationException("Error reading the result of " + statement, readError);
		}
		rowAhead = null;
		Hashtable row = new Hashtable();
		try {
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				Object value = rs.getObject(i);
				if (value != null) {
					row.put(meta.getColumnLabel(i), value);
				}
			}
		} catch (SQLException e) {
			throw new DataSourceEvaluationException("Error reading the result of " + statement, e);
		}
		return row;
	}

	public String getPossibleKeyValues() {
		return null;
	}

	public void close() {
		try {
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();
			if (con != null) con.close();
		} catch (SQLException e) {
			log.warn("Error closing " + statement, e);
		}
	}
}

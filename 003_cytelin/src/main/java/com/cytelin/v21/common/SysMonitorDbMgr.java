/*
 * Writes system monitor events and device monitor rows over JDBC. connectToDatabase opens the
 * connection that every other method uses, so it must be called first. The public createEventLine
 * and createMonitorLine get the next id from getId and pass it to overloads that bind and run the
 * INSERT. Each insert and delete prepares a fresh statement, commits at once and closes the
 * statement. dbMgrEnd commits outstanding work and closes the connection.
 */
package com.cytelin.v21.common;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 *	SysMonitorDbMgr - class for managing database access for writing Machine Monitoring data to the
 * 	database.
 */
public class SysMonitorDbMgr implements ISysMonitorDbMgr
{
	/**
	 * Shared by all instances and by SysMonDbMgrSQL, which logs through this inherited field.
	 */
	static ILogHandler log = IDebug.debug.getLogHandler(SysMonitorDbMgr.class.getName()); //$NON-NLS-1$
	/**
	 * Sequence names passed to getId. This class ignores them, while SysMonDbMgrSQL compares
	 * against "EVENT_SEQ" to pick its event counter and uses its monitor counter for any other
	 * name.
	 */
	public static final String pdmSeq = "POS_DEVICE_MON_SEQ";
	public static final String eventSeq = "EVENT_SEQ";
	
	/**
	 * Null until a connectToDatabase call succeeds; SysMonDbMgrSQL fills it from its own
	 * connectToDatabase.
	 */
	protected Connection	conn;
	/**
	 * Each statement is prepared inside the method that uses it and closed before that method
	 * returns normally. pdmIdStmt also serves the id queries in SysMonDbMgrSQL.
	 */
	PreparedStatement		eventStmt;
	PreparedStatement		monitorStmt;
	PreparedStatement		pdmIdStmt;
	PreparedStatement		clearMonitorStmt;
	PreparedStatement		clearEventStmt;

	/**
	 *  Create a new instance of SysMonitorDbMgr object.
	 */
	public SysMonitorDbMgr()
	{
	}


	/**
	 * 	@see com.cytelin.v21.common.ISysMonitorDbMgr#connectToDatabase()
	 */
	public void	connectToDatabase()  throws ClassNotFoundException, SQLException
	{
		// Each setting is read from NetworkConfig under its own property key, with the second
		// argument passed as the default.
		String driver = NetworkConfig.getString("beanstore.management.monitor.database.driver", "oracle.jdbc.driver.OracleDriver"); //$NON-NLS-1$ $NON-NLS-2$
		String protocol = NetworkConfig.getString("beanstore.management.monitor.database.protocol", "oracle:thin"); //$NON-NLS-1$ $NON-NLS-2$
		String dbname = NetworkConfig.getString("beanstore.management.monitor.database.dbname", "@localhost:1521:PCUSTDB1"); //$NON-NLS-1$
		String user = NetworkConfig.getString("beanstore.management.monitor.database.user", "vision_manager"); //$NON-NLS-1$
		String password = NetworkConfig.getString("beanstore.management.monitor.database.password", "changeme"); //$NON-NLS-1$

		// Only a fixed mask is logged in place of the password.
		log.logError("driver " + driver);
		// For example, protocol oracle:thin and name @localhost:1521:PCUSTDB1 give
		// jdbc:oracle:thin:@localhost:1521:PCUSTDB1.
		String url = "jdbc:" + protocol + ":" + dbname; //$NON-NLS-1$
		log.logError("url " + url);
		log.logError("user " + user);
		log.logError("password " + "******" );
		// Loading the driver class lets it register itself with DriverManager, so no explicit
		// registration is done. A missing class raises ClassNotFoundException to the caller.
		Class.forName(driver);
		conn = DriverManager.getConnection(url, user, password);
	}


	/**
	 * 	@see com.cytelin.v21.common.ISysMonitorDbMgr#createEventLine(String, String, int, int, String, int, int)
	 */
	public void	createEventLine(String dateTime, String source, int type, int sequence, String message, int errorCode, int extendedCode)  throws SQLException
	{
		// Gets the next EVT_ID through getId, which SysMonDbMgrSQL overrides with an in-memory
		// counter, then delegates to the overload that binds and inserts the row.
		createEventLine(getId(eventSeq, "EVENT", "EVT_ID"), dateTime, source, type, sequence, message, errorCode, extendedCode);
	}
	/**
	 * 	Insert a line of data into the EVENT table.
	 * 
	 * @param id			The sequence number.
	 * @param dateTime 		The date time of the event.
	 * @param source		The source of the message.
	 * @param type			The type of message
	 * @param sequence		The sequence number.
	 * @param message		The event message.
	 * @param errorCode		The event errorCode.
	 * @param extendedCode	The event extendedCode.
	 * @throws SQLException 
	 * 
	 * @see com.cytelin.v21.common.ISysMonitorDbMgr#createEventLine(String, String, int, int, String, int, int)
	 */
	public void	createEventLine(int id, String dateTime, String source, int type, int sequence, String message, int errorCode, int extendedCode) throws SQLException
	{
		// Every binding, insert or commit error is printed, the statement closed and the error
		// thrown to the caller.
		eventStmt = conn.prepareStatement("INSERT INTO EVENT (EVT_ID, EVT_DATETIME, EVT_SOURCE, EVT_TYPE, EVT_DEVICE_SEQUENCE, EVT_MESSAGE, EVT_ERROR_CODE, EVT_EXTENDED_CODE) VALUES (?,?,?,?,?,?,?,?)"); //$NON-NLS-1$
		try {
			// Numeric columns are bound as BigDecimal built from the int, which holds the value
			// exactly. The parameter indexes follow the column order of the INSERT.
			eventStmt.setBigDecimal(1, new BigDecimal(id));
			eventStmt.setString(2, dateTime);
			eventStmt.setString(3, source);
			eventStmt.setBigDecimal(4, new BigDecimal(type));
			eventStmt.setBigDecimal(5, new BigDecimal(sequence));
			eventStmt.setString(6, message);
			eventStmt.setBigDecimal(7, new BigDecimal(errorCode));
			eventStmt.setBigDecimal(8, new BigDecimal(extendedCode));
			eventStmt.executeUpdate();
			conn.commit();
		} catch(Exception e){
			e.printStackTrace();
			eventStmt.close();
			// An SQLException is rethrown as it is. Any other exception is wrapped in a new
			// SQLException carrying only its text, which keeps the throws clause to SQLException.
			throw (e instanceof SQLException) ? (SQLException) e : new SQLException(e.toString());
		}
		eventStmt.close();
	}
	
	
	
	/**
	 * 	@see com.cytelin.v21.common.ISysMonitorDbMgr#createMonitorLine(String, String, int, int,
	 * 		int, int, int, int, String, int, int, int, String, int, int, String, int, int, int, int,
	 * 		int, int, int, int, int, String, int, int, int, int, String, String, String, String,
	 * 		String, String, String, String, String, String, String, String)
	 */
	public void	createMonitorLine(String dateTime, String source, int status, int cacheActive, int cacheVersion, int importing,
												  int lastImpStatus, int recordCount, String lastImpException, int waitingToImport, int lastTxnNr,
												  int lastSentNr, String operator, int trainingMode, int scalesDisabled, String build, int standAlone,
												  int memoryTotal, int memoryFree, int deliveryQueue, int eftTxnCount, int eftPeakTime, int eftAverage,
												  int redAlertStatus, int cashDrwStatus, String osVersion, int availableMemory, int disk1, int disk2,
												  int disk3, String state, String buildDate, String event, String ppi, String fixpacks, String schemaVersion,
												  String serverURL, String startTime, String storeCode, String tillHardwareId, String tillNumber, String deviceErrors) throws SQLException
	{
		// Same pattern as the event insert: the next PDM_ID from getId is put in front, and all
		// other arguments pass through unchanged and in order.
		createMonitorLine(getId(pdmSeq, "POS_DEVICE_MONITOR", "PDM_ID"), dateTime, source, status, cacheActive, cacheVersion, importing,
											 lastImpStatus, recordCount, lastImpException, waitingToImport, lastTxnNr,
											 lastSentNr, operator, trainingMode, scalesDisabled, build, standAlone, memoryTotal,
											 memoryFree, deliveryQueue, eftTxnCount, eftPeakTime, eftAverage,
											 redAlertStatus, cashDrwStatus, osVersion, availableMemory, disk1, disk2,
											 disk3, state, buildDate, event, ppi, fixpacks, schemaVersion,
											 serverURL, startTime, storeCode, tillHardwareId, tillNumber, deviceErrors);
	}
	

	/**
	 * Returns one more than the column's current maximum, e.g. MAX(PDM_ID)=41 gives 42. An empty
	 * table yields NULL, which Integer.parseInt rejects, so the result is 0. Any value that does
	 * not parse as an int, or a missing row, also gives 0. The sequence argument is not used here.
	 */
	protected int	getId(final String sequence, final String table, final String id)  throws SQLException
	{
		ResultSet rs = null;
		int	i=0;

		// Table and column names are joined into the SQL text because they cannot be bound as
		// parameters; the callers in this class pass fixed names.
		pdmIdStmt = conn.prepareStatement("SELECT MAX(" + id + ") FROM " + table);

		try {
			rs = pdmIdStmt.executeQuery();
			if(!rs.next()) return 0;
			try { i = Integer.parseInt(rs.getString(1)) + 1; } catch(NumberFormatException e) { return 0; }
		}
		finally {
			// Runs on every exit, including the early returns above.
			if(pdmIdStmt != null) pdmIdStmt.close();
			if(rs != null) rs.close();
		}

		return(i);
	}

	protected void	createMonitorLine(int id, String dateTime, String source, int status, int cacheActive, int cacheVersion, int importing,
												  int lastImpStatus, int recordCount, String lastImpException, int waitingToImport, int lastTxnNr,
												  int lastSentNr, String operator, int trainingMode, int scalesDisabled, String build, int standAlone,
												  int memoryTotal, int memoryFree, int deliveryQueue, int eftTxnCount, int eftPeakTime, int eftAverage,
												  int redAlertStatus, int cashDrwStatus, String osVersion, int availableMemory, int disk1, int disk2,
												  int disk3, String state, String buildDate, String event, String ppi, String fixpacks, String schemaVersion,
												  String serverURL, String startTime, String storeCode, String tillHardwareId, String tillNumber, String deviceErrors)  throws SQLException
	{
		monitorStmt = conn.prepareStatement("INSERT INTO POS_DEVICE_MONITOR " +
									"(PDM_ID, PDM_DATETIME," +
									"PDM_SOURCE, PDM_STATUS, PDM_CACHE_ACTIVE, PDM_CACHE_VERSION, PDM_IMPORTING, PDM_LAST_IMPORT_STATUS, PDM_RECORD_COUNT, PDM_LAST_IMPORT_EXCEPTION, PDM_WAITING_TO_IMPORT, PDM_LAST_TXN_NR, PDM_LAST_SENT_NR, PDM_OPERATOR, PDM_TRAINING_MODE, PDM_SCALES_DISABLED, PDM_BUILD_NR, PDM_STAND_ALONE, PDM_MEMORY_TOTAL, PDM_MEMORY_FREE, PDM_DEL_SYS_QUEUE, PDM_EFT_NR_TXNS, PDM_EFT_PEAK_TIME, PDM_EFT_AVERAGE, PDM_RED_ALERT_STATUS, PDM_CACHE_DRW_STATUS, PDM_OS_VERSION, PDM_OS_AVAIL_MEMORY, PDM_OS_DISK_FREE1, PDM_OS_DISK_FREE2, PDM_OS_DISK_FREE3, PDM_STATE, PDM_BUILD_DATE, PDM_EVENT, PDM_PPI, PDM_FIXPACKS, PDM_SCHEMA_VERSION, PDM_SERVER_URL, PDM_START_TIME, PDM_STORE_CODE, PDM_TILL_HARDWARE_ID, PDM_TILL_NUMBER, PDM_DEVICE_ERRORS)" +
									" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"); //$NON-NLS-1$
		// i is pre-incremented before each bind, so id gets index 1 and deviceErrors gets 43.
		// Adding or moving a column means keeping the setter order in step with the column list.
		int	i = 0;

		try {
			monitorStmt.setBigDecimal(++i, new BigDecimal(id));
			monitorStmt.setString(++i, dateTime);
			monitorStmt.setString(++i, source);
			monitorStmt.setBigDecimal(++i, new BigDecimal(status));
			monitorStmt.setBigDecimal(++i, new BigDecimal(cacheActive));
			monitorStmt.setBigDecimal(++i, new BigDecimal(cacheVersion));
			monitorStmt.setBigDecimal(++i, new BigDecimal(importing));
			monitorStmt.setBigDecimal(++i, new BigDecimal(lastImpStatus));
			monitorStmt.setBigDecimal(++i, new BigDecimal(recordCount));
			monitorStmt.setString(++i, lastImpException);
			monitorStmt.setBigDecimal(++i, new BigDecimal(waitingToImport));
			monitorStmt.setBigDecimal(++i, new BigDecimal(lastTxnNr));
			monitorStmt.setBigDecimal(++i, new BigDecimal(lastSentNr));
			monitorStmt.setString(++i, operator);
			monitorStmt.setBigDecimal(++i, new BigDecimal(trainingMode));
			monitorStmt.setBigDecimal(++i, new BigDecimal(scalesDisabled));
			monitorStmt.setString(++i, build);
			monitorStmt.setBigDecimal(++i, new BigDecimal(standAlone));
			monitorStmt.setBigDecimal(++i, new BigDecimal(memoryTotal));
			monitorStmt.setBigDecimal(++i, new BigDecimal(memoryFree));
			monitorStmt.setBigDecimal(++i, new BigDecimal(deliveryQueue));
			monitorStmt.setBigDecimal(++i, new BigDecimal(eftTxnCount));
			monitorStmt.setBigDecimal(++i, new BigDecimal(eftPeakTime));
			monitorStmt.setBigDecimal(++i, new BigDecimal(eftAverage));
			monitorStmt.setBigDecimal(++i, new BigDecimal(redAlertStatus));
			monitorStmt.setBigDecimal(++i, new BigDecimal(cashDrwStatus));
			monitorStmt.setString(++i, osVersion);
			monitorStmt.setBigDecimal(++i, new BigDecimal(availableMemory));
			monitorStmt.setBigDecimal(++i, new BigDecimal(disk1));
			monitorStmt.setBigDecimal(++i, new BigDecimal(disk2));
			monitorStmt.setBigDecimal(++i, new BigDecimal(disk3));
			monitorStmt.setString(++i, state);
			monitorStmt.setString(++i, buildDate);
			monitorStmt.setString(++i, event);
			monitorStmt.setString(++i, ppi);
			monitorStmt.setString(++i, fixpacks);
			monitorStmt.setString(++i, schemaVersion);
			monitorStmt.setString(++i, serverURL);
			monitorStmt.setString(++i, startTime);
			monitorStmt.setString(++i, storeCode);
			monitorStmt.setString(++i, tillHardwareId);
			monitorStmt.setString(++i, tillNumber);
			monitorStmt.setString(++i, deviceErrors);

			monitorStmt.executeUpdate();
			// Commits each monitor row on its own, without grouping it with later rows.
			conn.commit();
		} catch(Exception e){
			e.printStackTrace();
			monitorStmt.close();
			// Failures are handled as in createEventLine: printed, statement closed, rethrown as
			// SQLException.
			throw (e instanceof SQLException) ? (SQLException) e : new SQLException(e.toString());
		}
		monitorStmt.close();
	}


	/**
	 * 	@see com.cytelin.v21.common.ISysMonitorDbMgr#dbMgrEnd()
	 */
	public void	dbMgrEnd()
	{
		if(conn != null)
		{
			try
			{
				// Pending work is committed only when auto-commit is off; with it on, each
				// statement has already been committed.
				if(!conn.getAutoCommit())
				{
					conn.commit();
				}

				conn.close();
			}
			catch(SQLException e)
			{
				// Errors from commit or close are printed and swallowed, so dbMgrEnd never throws.
				// If commit fails, the close is skipped.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 	@see com.cytelin.v21.common.ISysMonitorDbMgr#clearMonitorData(String)
	 */
	public void clearMonitorData(String host) throws SQLException
	{		
		// Deletes every monitor row whose source is this host and commits at once. As with the
		// inserts, SQL errors propagate.
		clearMonitorStmt = conn.prepareStatement("DELETE FROM POS_DEVICE_MONITOR WHERE POS_DEVICE_MONITOR.PDM_SOURCE=?");
		// The host must equal PDM_SOURCE exactly. A host with no rows deletes nothing and still
		// commits.
		clearMonitorStmt.setString(1, host);
		clearMonitorStmt.executeUpdate();
		conn.commit();
		clearMonitorStmt.close();
	}
	
	/**
	 * 	@see com.cytelin.v21.common.ISysMonitorDbMgr#clearEvents(String)
	 */
	public void	clearEvents(String host) throws SQLException
	{
		// Mirrors clearMonitorData for the EVENT table, matching on EVT_SOURCE. SysMonDbMgrSQL
		// reseeds its event counter from MAX(EVT_ID) before calling this.
		clearEventStmt = conn.prepareStatement("DELETE FROM EVENT WHERE EVENT.EVT_SOURCE=?");
		clearEventStmt.setString(1, host);
		clearEventStmt.executeUpdate();
		conn.commit();
		clearEventStmt.close();
	}

}

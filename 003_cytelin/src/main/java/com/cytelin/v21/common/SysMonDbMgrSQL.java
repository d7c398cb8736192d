package com.cytelin.v21.common;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import uk.co.calvanex.system.engine.server.NetworkConfig;

/**
 *	SysMonDbMgrSQL - SQL version of the manager for writing Machine Monitoring data to the
 * 	database.
 */
public class SysMonDbMgrSQL extends SysMonitorDbMgr
{
	/**
	 * These counters are shared by every instance of this class. connectToDatabase seeds them from
	 * the table maxima, and after that they are handed out from memory.
	 */
	private static int	pdm_seq = 0;
	private static int	event_seq = -1;

	/**
	 *  Create a new instance of SysMonDbMgrSQL object.
	 */
	public SysMonDbMgrSQL() throws ClassNotFoundException, SQLException
	{
	}
	
	public void	connectToDatabase()  throws ClassNotFoundException, SQLException
	{
		// The defaults here point at SQL Server. The base class reads the same property keys but
		// has Oracle defaults.
		String driver = NetworkConfig.getString("beanstore.management.monitor.database.driver", "com.microsoft.sqlserver.jdbc.SQLServerDriver"); //$NON-NLS-1$
		String protocol = NetworkConfig.getString("beanstore.management.monitor.database.protocol", "sqlserver"); //$NON-NLS-1$
		String dbname = NetworkConfig.getString("beanstore.management.monitor.database.dbname", "//localhost:1433;databaseName=visionmanager;sendStringParametersAsUnicode=false"); //$NON-NLS-1$
		String user = NetworkConfig.getString("beanstore.management.monitor.database.user", "vision_manager"); //$NON-NLS-1$
		String password = NetworkConfig.getString("beanstore.management.monitor.database.password", "changeme"); //$NON-NLS-1$
		try
		{
			// ClassNotFoundException reaches the caller. The other driver errors are only printed,
			// and the connection attempt below still runs.
			Driver dbDriver = (Driver)(Class.forName(driver).newInstance());
			DriverManager.registerDriver(dbDriver);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		catch(InstantiationException e)
		{
			e.printStackTrace();
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}

		log.logInfo("jdbc:" + protocol + ":" + dbname + ";" + " user " + user + " password " + "******" );
		conn = DriverManager.getConnection("jdbc:" + protocol + ":" + dbname + ";", user, password);

		// Seed the in-memory sequences from the current table maxima
		event_seq = getEventId();
		// Seeding needs the open connection, so it comes after it. If MAX(PDM_ID) is 41 the
		// counter starts at 42. An empty table gives 0.
		pdm_seq = getPdmId();
	}

	protected int	getEventId()  throws SQLException
	{
		ResultSet rs = null;
		int	i=0;

		// This reuses the pdmIdStmt field for the EVENT query.
		pdmIdStmt = conn.prepareStatement("SELECT MAX(EVT_ID) FROM EVENT");

		try {
			rs = pdmIdStmt.executeQuery();
			if(!rs.next()) return 0;
			try { i = Integer.parseInt(rs.getString(1)) + 1; } catch(NumberFormatException e) { return 0; }
		}
		finally {
			if(pdmIdStmt != null) pdmIdStmt.close();
			if(rs != null) rs.close();
		}

		return(i);
	}

	protected int	getPdmId()  throws SQLException
	{
		ResultSet rs = null;
		int	i=0;

		pdmIdStmt = conn.prepareStatement("SELECT MAX(PDM_ID) FROM POS_DEVICE_MONITOR");

		try {
			rs = pdmIdStmt.executeQuery();
			if(!rs.next()) return 0;
			try { i = Integer.parseInt(rs.getString(1)) + 1; } catch(NumberFormatException e) { return 0; }
		}
		finally {
			if(pdmIdStmt != null) pdmIdStmt.close();
			if(rs != null) rs.close();
		}

		return(i);
	}


	/**
	 * Any name other than EVENT_SEQ draws from the monitor counter. Post-increment returns the
	 * current value, then advances it.
	 */
	protected int	getId(final String sequence, final String table, final String id)  throws SQLException
	{
		if (sequence.equals("EVENT_SEQ"))
			return(event_seq++);
		return(pdm_seq++);
	}
	
	/**
	 * 	@see com.cytelin.v21.common.SysMonitorDbMgr#clearMonitorData(String)
	 */
	public void	clearMonitorData(String host) throws SQLException
	{
		// The monitor counter is seeded again from the table before this host's rows are deleted,
		// so new rows never take the id of another host's row.
		pdm_seq = getPdmId();
		super.clearMonitorData(host);
	}

	/**
	 * 	@see com.cytelin.v21.common.SysMonitorDbMgr#clearEvents(String)
	 */
	public void	clearEvents(String host) throws SQLException
	{
		// The event counter is seeded again from the table before this host's events are deleted,
		// so new events never take the id of another host's event.
		event_seq = getEventId();
		super.clearEvents(host);
	}

}

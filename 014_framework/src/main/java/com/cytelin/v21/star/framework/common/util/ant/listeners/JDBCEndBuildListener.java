package com.cytelin.v21.star.framework.common.util.ant.listeners;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.apache.tools.ant.Project;

/**
 * This class is a full implementation of an end build listener that inserts
 * a row into a database table. The database details etc are hard coded.
 */
public class JDBCEndBuildListener extends EndBuildListener
{
	/**
	 * Method to actually perform the build finished handling. This
	 * implementation uses JDBC to log the details of the build in a database.
	 */
	protected void logFinish ( Project project, boolean successful, String lastSuccessfulTarget, String failedTarget, String reason, long totalTime )
	{
		// Any failure, including a missing driver or connection error, is only logged at debug
		// level, so recording a run never fails the build.
		Connection conn = null;
		PreparedStatement ps = null;
		try
		{
			// load the driver
			Class.forName ( "oracle.jdbc.driver.OracleDriver" );

			// create a database connection
			conn = DriverManager.getConnection ( "jdbc:oracle:thin:@203.0.113.10:1521:dev011", "<db-user>", "<db-password>" );

			// insert values into the preparedStatement
			String sql = "INSERT INTO build (user_name, succeeded, target_ran, target_failed, failure_message, build_time, total_time) VALUES (?,?,?,?,?,?,?)";
			ps = conn.prepareStatement ( sql );
			// The name of the OS user running the Ant JVM.
			ps.setString ( 1, System.getProperty ( "user.name" ) );
			ps.setBoolean ( 2, successful );
			ps.setString ( 3, lastSuccessfulTarget );
			ps.setString ( 4, failedTarget );
			ps.setString ( 5, reason );
			// The insert time, which is taken as the end of the build.
			ps.setTimestamp ( 6, new Timestamp ( System.currentTimeMillis ( ) ) );
			// Stored in whole seconds, truncated, so 90,500 ms becomes 90.
			ps.setLong ( 7, totalTime / 1000 );

			// actually send off to the database
			int rows = ps.executeUpdate ( );
			ps.close ( );

			conn.close ( );
			// log the relevent info
			if ( rows != 1 )
			{
				project.log ( "Only created " + rows + " rows", Project.MSG_DEBUG );
			}
		}
		catch ( Throwable t )
		{
			project.log ( "Error logging build run: " + t.getMessage ( ), Project.MSG_DEBUG );
		}
		finally
		{
			try
			{
				if ( ps != null )
				{
					ps.close ( );
				}
			}
			catch ( Throwable t )
			{
			}
			try
			{
				if ( conn != null )
				{
					conn.close ( );
				}
			}
			catch ( Throwable t )
			{
			}
		}
	}
}

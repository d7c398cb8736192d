package com.cytelin.v21.dataDistribution.server.tools;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Sequential;

/**
* A task that executes a set of nested tasks if and only if the
* specified script has been modified since it was last executed.
*/
public class DatabaseBuildControl extends Sequential
{
  //========================================================================
	//********* Member Variables *********
	//========================================================================
	private File    dir;
  private String  file;
  private String  driver;
  private String  url;
  private String  userid;
  private String  password;
  private Vector  nestedTasks = new Vector();

  public void setDir( File dir )
  {
    this.dir = dir;
  }

  /** The name of the specified file is used as the stage name
  * to classify database operations. I.e. for a changes.dat file,
  * the last build time for "changes.dat" will be used to decide whether
  * to re-execute the nested tasks.
  */
  public void setFile( String file )
  {
    this.file = file;
  }

  /** JDBC driver name
  */
  public void setDriver( String driver )
  {
    this.driver = driver;
  }

  /** JDBC database URL
  */
  public void setUrl( String url )
  {
    this.url = url;
  }

  /** Database user id
  */
  public void setUserid( String userid )
  {
    this.userid = userid;
  }

  /** Database password
  */
  public void setPassword( String password )
  {
    this.password = password;
  }

  @Override
  public void execute() throws BuildException
  {
    try
    {
      // A relative file is resolved against dir when dir is set, otherwise against the working
      // directory.
      File f = new File( file );
      if ( dir != null && f.isAbsolute() == false )
        f = new File( dir, file );

      // Only the bare file name is used as the stage key, so files with the same name in different
      // directories share one build_info row.
      String name = f.getName();
      if ( f.exists() == false )
        throw new BuildException( "File " + file + " does not exist" );

      // The file's own modification time, not the current time, is stored. Nested tasks therefore
      // rerun only when the file is newer than it was at the last recorded run.
      long fileTime = f.lastModified();

      // Loading the driver class lets DriverManager find a driver for the URL.
      Class.forName( driver );
      Connection conn = DriverManager.getConnection( url, userid, password );
      try
      {

      // Initially assume that a row does not exist for the specified file,
      // and hence will need to be inserted into the database
      boolean foundData = false;
      // Assume that the nested tasks need to be executed
      boolean doNestedTasks = true;

      // See if a row exists for the specified file, and if so whether the database
      // timestamp is older than the script's date modified
      PreparedStatement queryStmt = conn.prepareStatement( "select build_time from build_info where stage_name=?" );
      queryStmt.setString( 1, name );
      ResultSet res = queryStmt.executeQuery();
      // At most one row is read. With no row, the tasks run and a row is inserted afterwards.
      if ( res.next() )
      {
        long dbTime = res.getLong( 1 );
        foundData = true;
        // Only need to run nested tasks if db time is less than script time
        doNestedTasks = dbTime < fileTime;
      }

      res.close();
      queryStmt.close();

      // Execute the nested tasks
      if ( doNestedTasks )
      {
        // If a nested task throws, it propagates before the stage time is stored, so the tasks run
        // again on the next build.
        super.execute();
        // Database operations done, so update or insert information in database
        PreparedStatement updateStmt = conn.prepareStatement( "update build_info set build_time=? where stage_name=?" );
        PreparedStatement insertStmt = conn.prepareStatement( "insert into build_info(build_time,stage_name) values (?,?)" );
        // Only one of the two prepared statements is executed, chosen by whether a row was found.
        PreparedStatement stmt = foundData ? updateStmt : insertStmt;
        stmt.setLong( 1, fileTime );
        stmt.setString( 2, name );
        stmt.executeUpdate();
        if ( conn.getAutoCommit() == false )
          conn.commit();
      }
      }
      finally
      {
        conn.close();
      }
    }
    catch ( BuildException e )
    {
      throw e;
    }
    catch ( Exception e )
    {
      e.printStackTrace();
      // Any other failure is wrapped so that Ant reports the task as failed.
      throw new BuildException( e );
    }
  }
}

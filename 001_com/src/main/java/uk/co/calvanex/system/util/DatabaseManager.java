package uk.co.calvanex.system.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * JDBC connections by URL. "jdbc:jndi:name" is the DataSource of that JNDI name (looked up as
 * java:comp/env/name, then name); any other URL goes to DriverManager.
 */
public class DatabaseManager
{
  private static final Hashtable drivers = new Hashtable();

  /** Loads the driver class (not needed for jndi) and remembers the database's URL by name. */
  public static void setDriver(String name, String url, String driverClass) throws SQLException
  {
    if (driverClass != null && driverClass.length() > 0 && !url.startsWith("jdbc:jndi:"))
    {
      try
      {
        Class.forName(driverClass);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new SQLException("JDBC driver " + driverClass + " not found");
      }
    }
    drivers.put(name, url);
  }

  public static Connection getConnection(String url, String user, String password) throws SQLException
  {
    if (url.startsWith("jdbc:jndi:"))
    {
      String name = url.substring("jdbc:jndi:".length());
      DataSource ds;
      try
      {
        InitialContext ctx = new InitialContext();
        try
        {
          ds = (DataSource) ctx.lookup("java:comp/env/" + name);
        }
        catch (NamingException ne)
        {
          ds = (DataSource) ctx.lookup(name);
        }
      }
      catch (NamingException ne)
      {
        throw new SQLException("No data source " + name + ": " + ne.getMessage());
      }
      return (user == null) ? ds.getConnection() : ds.getConnection(user, password);
    }
    return DriverManager.getConnection(url, user, password);
  }
}

/*
 * Wraps one JDBC connection, opened when the object is built and kept under a name, and hands out
 * prepared statements over it as SQLFix, whose queries return their rows as SQLFixResult. The two
 * nested wrappers share the closeOnClose flag. With it, an update closes its statement at once,
 * and a query passes its statement to the result, so closing the result closes both. terminate
 * closes the connection and sets it to null, after which getConnection and everything built on it
 * throw.
 */
package uk.co.calvanex.system.base.server;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IDatabaseConnection;
import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;

/**
 * A named JDBC database with one connection (auto-commit) and statements over it.
 */
public class BasicSQLDatabase implements IDatabaseConnection
{
  /** For getStatement: a statement closed together with its result. */
  public static final boolean STMT_ONCE = true;

  private final String name;
  private Connection connection;

  public BasicSQLDatabase(String name, String url, String user, String password, String driver) throws SQLException
  {
    this.name = name;
    if (driver != null && driver.length() > 0)
    {
      try
      {
        // Loading the class lets the driver register itself with DriverManager; a null or empty
        // driver name skips this and relies on drivers already registered.
        Class.forName(driver);
      }
      catch (ClassNotFoundException cnfe)
      {
        // A missing driver class is reported as an SQLException, so the constructor has a single
        // failure type.
        throw new SQLException("JDBC driver not found: " + driver);
      }
    }
    // The connection is opened here, not on first use, so a bad URL or login fails the
    // constructor.
    connection = DriverManager.getConnection(url, user, password);
  }

  /** A setting of the process (NetworkConfig), or the default. */
  public static String getConfigString(String key, String defaultValue)
  {
    return NetworkConfig.getString(key, defaultValue);
  }

  public String getName()
  {
    return name;
  }

  public Connection getConnection() throws SQLException
  {
    // A null connection means terminate has run; it is not reopened.
    if (connection == null)
    {
      throw new SQLException("Database " + name + " is closed");
    }
    return connection;
  }

  /**
   * A prepared statement; when closeOnClose is true closing its result closes the statement too.
   */
  public ISQLFix getStatement(String sql, boolean closeOnClose) throws SQLException
  {
    // Each call prepares a new statement on the shared connection, and the caller must close it,
    // or close its result when closeOnClose is true.
    return new SQLFix(getConnection().prepareStatement(sql), closeOnClose);
  }

  /** Commits the work of the connection (when it is not in auto-commit). */
  public void commit() throws VException
  {
    try
    {
      // In auto-commit mode each statement is already committed, and JDBC's commit throws in that
      // mode, so the call is skipped there.
      if (!getConnection().getAutoCommit())
      {
        getConnection().commit();
      }
    }
    catch (SQLException sqle)
    {
      throw new VException("Commit of " + name + " failed", sqle);
    }
  }

  public void rollback() throws VException
  {
    try
    {
      // Skipped in auto-commit mode for the same reason as commit.
      if (!getConnection().getAutoCommit())
      {
        getConnection().rollback();
      }
    }
    catch (SQLException sqle)
    {
      throw new VException("Rollback of " + name + " failed", sqle);
    }
  }

  /** Closes the connection. */
  public void terminate() throws VException
  {
    try
    {
      // The null check lets terminate be called more than once.
      if (connection != null)
      {
        connection.close();
      }
    }
    catch (SQLException sqle)
    {
      throw new VException("Failed to close database " + name, sqle);
    }
    finally
    {
      // The field is cleared even when close fails, so the database counts as closed either way.
      connection = null;
    }
  }

  /** A prepared statement */
  public static class SQLFix implements ISQLFix
  {
    private final PreparedStatement stmt;
    private final boolean closeOnClose;

    public SQLFix(PreparedStatement stmt, boolean closeOnClose)
    {
      this.stmt = stmt;
      this.closeOnClose = closeOnClose;
    }

    public void setBigDecimal(int index, BigDecimal value) throws SQLException
    {
      // A null value is bound as an SQL NULL of type NUMERIC.
      if (value == null) stmt.setNull(index, java.sql.Types.NUMERIC); else stmt.setBigDecimal(index, value);
    }
    public void setInt(int index, int value) throws SQLException { stmt.setInt(index, value); }
    public void setInteger(int index, int value) throws SQLException { stmt.setInt(index, value); }
    public void setString(int index, String value) throws SQLException
    {
      if (value == null) stmt.setNull(index, java.sql.Types.VARCHAR); else stmt.setString(index, value);
    }
    public void setBoolean(int index, boolean value) throws SQLException { stmt.setBoolean(index, value); }
    public void setNull(int index, int sqlType) throws SQLException { stmt.setNull(index, sqlType); }
    public void setObject(int index, Object value) throws SQLException
    {
      // A null value is bound as an SQL NULL typed VARCHAR. The library's date and time types are
      // turned into their java.sql forms before binding, and any other value goes to setObject as
      // it is.
      if (value == null) stmt.setNull(index, java.sql.Types.VARCHAR);
      else if (value instanceof uk.co.calvanex.util.LocalDateTime) stmt.setTimestamp(index, ((uk.co.calvanex.util.LocalDateTime) value).getSqlTimestamp());
      else if (value instanceof uk.co.calvanex.util.LocalDate) stmt.setDate(index, ((uk.co.calvanex.util.LocalDate) value).getSqlDate());
      else if (value instanceof uk.co.calvanex.util.LocalTime) stmt.setTime(index, ((uk.co.calvanex.util.LocalTime) value).getSqlTime());
      else stmt.setObject(index, value);
    }

    public ISQLFixResult executeQueryEx() throws SQLException
    {
      ResultSet rs;
      try
      {
        rs = stmt.executeQuery();
      }
      catch (SQLException sqle)
      {
        // When the query fails no result exists to close the statement, so it is closed here when
        // it was meant to close with its result.
        if (closeOnClose)
        {
          stmt.close();
        }
        throw sqle;
      }
      // The statement is handed to the result only with closeOnClose; otherwise the owner is null
      // and the statement stays open for reuse.
      return new SQLFixResult(rs, closeOnClose ? stmt : null);
    }

    public int executeUpdateEx() throws SQLException
    {
      try
      {
        return stmt.executeUpdate();
      }
      finally
      {
        // The finally clause closes a single-use statement whether the update succeeded or threw.
        if (closeOnClose)
        {
          stmt.close();
        }
      }
    }

    public void close() throws SQLException
    {
      stmt.close();
    }
  }

  /** The rows of a statement */
  public static class SQLFixResult implements ISQLFixResult
  {
    private final ResultSet rs;
    private final PreparedStatement owner;

    public SQLFixResult(ResultSet rs, PreparedStatement owner)
    {
      this.rs = rs;
      this.owner = owner;
    }

    public boolean next() throws SQLException { return rs.next(); }
    public String getString(int column) throws SQLException { return rs.getString(column); }
    public BigDecimal getBigDecimal(int column) throws SQLException { return rs.getBigDecimal(column); }
    public int getInt(int column) throws SQLException { return rs.getInt(column); }
    public Integer getInteger(int column) throws SQLException
    {
      int v = rs.getInt(column);
      // getInt returns 0 for an SQL NULL, so wasNull tells the two apart: a NULL column gives
      // null, and a stored zero gives Integer 0.
      return rs.wasNull() ? null : Integer.valueOf(v);
    }
    public Timestamp getTimestamp(int column) throws SQLException { return rs.getTimestamp(column); }
    public Object getObject(int column) throws SQLException { return rs.getObject(column); }

    public void closeResultSet() throws SQLException
    {
      // The result set is closed before its owning statement.
      rs.close();
      if (owner != null)
      {
        owner.close();
      }
    }
  }
}

package uk.co.calvanex.system.base.server;

import java.sql.SQLException;
import java.util.Vector;

import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;
import uk.co.calvanex.system.iface.server.ITableServer;

/**
 * The SQL of one server class, for the data server (engine.server.Server): a subclass gives the
 * statements that fetch its records by key (and by a property) and turns a result row into a
 * server record. The data server sets the database (server) before each use.
 */
public abstract class BasicTableServer implements ITableServer
{
  /** For getStatement: the statement is closed with its result. */
  protected static final boolean STMT_ONCE = BasicSQLDatabase.STMT_ONCE;

  /** The database the statements run on. */
  protected BasicSQLDatabase server;

  public void setServer(BasicSQLDatabase server)
  {
    this.server = server;
  }

  /** The database class the table lives in. */
  public abstract String getDatabaseClassName();

  /** The server class served: the class name less "Server", with a leading dot (".DocumentCount"). */
  public String getServerClass()
  {
    String n = getClass().getName();
    n = n.substring(Math.max(n.lastIndexOf('.'), n.lastIndexOf('$')) + 1);
    return "." + (n.endsWith("Server") ? n.substring(0, n.length() - 6) : n);
  }

  protected ISQLFix setResultTypes(ISQLFix statement)
  {
    return statement;
  }

  protected abstract ISQLFix fetchEqualStatement(Object[] key) throws SQLException;

  protected ISQLFix fetchByStatement(String keyName, Object key) throws SQLException
  {
    throw new SQLException("fetchBy " + keyName + " not implemented for " + getServerClass());
  }

  protected abstract Object unpackResult(ISQLFixResult resultSet) throws SQLException;

  /** The first record of the key, or null. */
  public Object fetchEqual(Object[] key) throws SQLException
  {
    Vector v = rows(fetchEqualStatement(key));
    return v.isEmpty() ? null : v.elementAt(0);
  }

  public Vector fetchBy(String keyName, Object key) throws SQLException
  {
    return rows(fetchByStatement(keyName, key));
  }

  private Vector rows(ISQLFix statement) throws SQLException
  {
    Vector result = new Vector();
    ISQLFixResult rs = statement.executeQueryEx();
    try
    {
      while (rs.next())
      {
        result.addElement(unpackResult(rs));
      }
    }
    finally
    {
      rs.closeResultSet();
    }
    return result;
  }
}

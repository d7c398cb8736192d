/*
 * Opens the "Corporate" SQL connection; the no-argument constructor builds the JDBC URL as "jdbc:"
 * + protocol + ":" + dbname from configuration keys, falling back to built-in defaults.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.sql.SQLException;

import uk.co.calvanex.system.base.server.BasicSQLDatabase;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.ISQLFix;

public class ChangeDatabase extends BasicSQLDatabase implements IChangeDatabase
{

  public ChangeDatabase() throws SQLException
  {
    // Every beanstore.Corporate.* key that is missing falls back to the literal default beside it.
    super("Corporate",
            "jdbc:" + getConfigString("beanstore.Corporate.protocol", "oracle:thin") + ":" + getConfigString("beanstore.Corporate.dbname", "@203.0.113.10:1521:panorama"),
            getConfigString("beanstore.Corporate.user", "datadist"),
            getConfigString("beanstore.Corporate.password", "CHANGE_ME"),
            getConfigString("beanstore.Corporate.driver", "oracle.jdbc.driver.OracleDriver"));  
  }
  
  public ChangeDatabase(String name, String url, String user, String password, String driver) throws SQLException
  {
    super(name, url, user, password, driver);    
  }

  /**
   * Always passes true as the second argument to the inherited getStatement.
   */
  public ISQLFix getStatement(String sql) throws SQLException
  {
    return getStatement(sql, true);
  }

    /**
     * Ends the connection through the inherited terminate.
     */
    public void release() throws VException
    {
        terminate();
    }

}

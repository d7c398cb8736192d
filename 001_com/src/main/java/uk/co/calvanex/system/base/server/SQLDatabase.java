package uk.co.calvanex.system.base.server;

import java.sql.SQLException;

import uk.co.calvanex.system.error.VException;

/**
 * A database named by its settings beanstore.&lt;name&gt;.protocol, .dbname, .user, .password and
 * .driver; the URL is "jdbc:" + protocol + ":" + dbname.
 */
public class SQLDatabase extends BasicSQLDatabase
{
  public SQLDatabase(String name) throws SQLException
  {
    super(name,
      "jdbc:" + getConfigString("beanstore." + name + ".protocol", "mariadb") + ":" + getConfigString("beanstore." + name + ".dbname", "//localhost:3306/beanstore"),
      getConfigString("beanstore." + name + ".user", null),
      getConfigString("beanstore." + name + ".password", null),
      getConfigString("beanstore." + name + ".driver", null));
  }

  /** The corporate database. */
  public static SQLDatabase getCorporate() throws SQLException
  {
    return new SQLDatabase("Corporate");
  }

  /** Releases the database. */
  public void free()
  {
    try
    {
      terminate();
    }
    catch (VException ve)
    {
      // already closed
    }
  }
}

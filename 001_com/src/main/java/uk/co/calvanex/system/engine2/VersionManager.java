/*
 * Collects version information for the running system into a table. getVersionInfo adds the build
 * setting, then reads schema versions from the VERSION_CONTROL table of the corporate database
 * through read. When the query with VERC_NAME fails, it falls back to the highest VERC_NUMBER
 * under the name "CORE". Other failures are logged and the table is returned with whatever was
 * gathered.
 */
package uk.co.calvanex.system.engine2;

import java.util.Hashtable;

import uk.co.calvanex.system.base.server.SQLDatabase;
import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;
import uk.co.calvanex.system.iface2.IVersionManager;

/** Versions of the running system. */
public class VersionManager implements IVersionManager
{
  public static final String KEY = "VersionManager";

  protected final Instance instance;

  protected VersionManager(Instance instance)
  {
    this.instance = instance;
  }

  public static VersionManager find(Instance instance)
  {
    return (VersionManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new VersionManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  /**
   * "build" (setting beanstore.build) and the database version of each schema: the VERSION_CONTROL
   * rows of the corporate database, VERC_NAME to VERC_NUMBER; when the table has no VERC_NAME,
   * "CORE" is its highest VERC_NUMBER.
   */
  public Hashtable getVersionInfo()
  {
    Hashtable info = new Hashtable();
    String build = NetworkConfig.getString("beanstore.build", null);
    // The build key is added only when the setting exists, so callers cannot count on it being
    // there.
    if (build != null)
    {
      info.put("build", build);
    }
    SQLDatabase db = null;
    try
    {
      db = SQLDatabase.getCorporate();
      try
      {
        read(db, "SELECT VERC_NAME, VERC_NUMBER FROM VERSION_CONTROL", info);
      }
      catch (java.sql.SQLException noNames)
      {
        // Runs only when the named query throws SQLException, for example on a table without
        // VERC_NAME; five rows numbered 1 to 5 then give CORE=5.
        read(db, "SELECT 'CORE', MAX(VERC_NUMBER) FROM VERSION_CONTROL", info);
      }
    }
    catch (Exception ex)
    {
      // A database that cannot be reached only loses the schema versions; the build entry, if any,
      // is still returned.
      DebugManager.getDefault().getLogHandler(getClass().getName()).logWarn("No schema versions read: " + ex);
    }
    finally
    {
      if (db != null)
      {
        // The connection is freed whether the reads worked or not.
        db.free();
      }
    }
    return info;
  }

  private static void read(SQLDatabase db, String sql, Hashtable info) throws java.sql.SQLException
  {
    ISQLFix stmt = db.getStatement(sql, true);
    ISQLFixResult res = stmt.executeQueryEx();
    while (res.next())
    {
      String name = res.getString(1);
      String number = res.getString(2);
      // Rows with a null name or number are skipped, because Hashtable accepts no null key or
      // value; both are trimmed, so padded CHAR columns give clean text.
      if (name != null && number != null)
      {
        // A name seen twice keeps the number of the later row.
        info.put(name.trim(), number.trim());
      }
    }
    res.closeResultSet();
  }
}

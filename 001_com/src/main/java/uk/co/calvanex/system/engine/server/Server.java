/*
 * Maps record classes to database tables by reflection and reads and writes them over one
 * connection kept open in one transaction. A server class resolves through resolve and table to a
 * Table of table name, record class and key fields, cached in a static map; columns come from the
 * record's public fields through columnName and the mapping file. Reads use a class's own table
 * server when one is found, else generated SELECTs whose rows readRecord turns into records;
 * postRecord turns a record's action into DELETE, INSERT or UPDATE-then-INSERT and then tells the
 * post listeners. Nothing is kept until commit is called.
 */
package uk.co.calvanex.system.engine.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.BasicTableServer;
import uk.co.calvanex.system.base.server.SQLDatabase;
import uk.co.calvanex.system.error.NetworkException;
import uk.co.calvanex.system.error.UpdateException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.server.IPostListener;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface.server.ITableServer;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The data server of an instance, over the corporate database (SQLDatabase "Corporate") in one
 * transaction (commit / rollback).
 *
 * A server class ".Name" is the server record class NameData of the packages in the setting
 * beanstore.server.packages (default com.cytelin.v21.codegen.server) and the table NAME
 * (upper case, words split by "_": ".ProcessFileRef" is PROCESS_FILE_REF). Its public fields
 * (not old_* and not _*) are the columns, named the same way (processBatchId is
 * PROCESS_BATCH_ID); the key is the field "id". Query fields name a data interface ("IDPrice",
 * "IProcessFileRef"): its table is the name without the leading I or ID. The mapping file (the
 * class path resource named by the setting beanstore.server.columnMapping, default
 * beanstore-columns.properties) overrides these names: ".ProcessDocument=PROCESS_DOCUMENT" names
 * the table, ".ProcessDocument.id=PRDO_ID" a column (an empty name: the field has no column),
 * ".ProcessDocument.key=id" the key fields (comma separated). A class can also be registered with its own table and key (register).
 * A secondary index class (".CacheOrgUnit") reads the table of the longest leading part of its
 * name that is a server class (".Cache").
 *
 * A server class that has a table server of its own (a BasicTableServer named "NameServer" in one
 * of the packages of the setting beanstore.server.tableServers, default
 * com.cytelin.v21.dataDistribution.server.common) is fetched by key and by property through that
 * server's SQL.
 *
 * Each record posted is passed to the post listeners (IPostListener), with its server class name
 * ("DProduct") as the table name.
 */
public class Server implements IServerEx
{
  /**
   * Shared by all servers: each Table is stored under its server class and its table name, and
   * table() adds secondary index names pointing at their primary's Table.
   */
  private static final Hashtable tables = new Hashtable();
  private static java.util.Properties columnMapping;

  /** The mapping file (empty when there is none). */
  static synchronized java.util.Properties columnMapping()
  {
    // Loaded once per process; a missing file leaves it empty, and then every name falls back to
    // sqlName.
    if (columnMapping == null)
    {
      java.util.Properties p = new java.util.Properties();
      String name = NetworkConfig.getString("beanstore.server.columnMapping", "beanstore-columns.properties");
      try
      {
        java.io.InputStream in = new uk.co.calvanex.system.util.ConfigFile(name).getInputStream();
        p.load(in);
        in.close();
      }
      catch (java.io.IOException ioe)
      {
        // no mapping file: the names follow the fields
      }
      columnMapping = p;
    }
    return columnMapping;
  }

  /** The column of a field of the server class. */
  public static String columnName(String serverClass, String field)
  {
    // Lookup order: the exact class entry, then for a corporate class ".DProduct" the entry under
    // ".Product", for any other class ".Price" the entry under ".DPrice", and last sqlName of the
    // field.
    String c = columnMapping().getProperty(serverClass + "." + field);
    if (c == null && corporate(serverClass.substring(1)))
    {
      c = columnMapping().getProperty("." + serverClass.substring(2) + "." + field);
    }
    else if (c == null)
    {
      c = columnMapping().getProperty(".D" + serverClass.substring(1) + "." + field);
    }
    // The mapped name is trimmed; an empty value stays empty, which columns() reads as a field
    // with no column.
    return c != null ? c.trim() : sqlName(field);
  }

  /** A corporate database record ("DProduct") is named "D" and its table's name ("Product": PRODUCT). */
  private static boolean corporate(String name)
  {
    // "DProduct" is corporate; "Dept" is not because 'e' is lower case, and "D" is not because it
    // is too short.
    return name.length() > 1 && name.charAt(0) == 'D' && Character.isUpperCase(name.charAt(1));
  }
  /**
   * Shared by all servers; addPostListener skips a listener already present as judged by equals.
   */
  private static final Vector postListeners = new Vector();

  /**
   * Opened by connection() and cleared by close or a failed connect; null means no transaction is
   * open.
   */
  private SQLDatabase database;
  private IMappingData mapping;
  private int level = 0;

  /* registration */

  /** The server class's table, record class and key fields. */
  public static class Table implements ITableServer
  {
    final String serverClass;
    final String table;
    final Class recordClass;
    /**
     * Field names, not columns: columnName maps them at each use, and their order is the order of
     * key values expected by fetchEqual and bound by update.
     */
    final String[] keyFields;

    public Table(String serverClass, String table, Class recordClass, String[] keyFields)
    {
      this.serverClass = serverClass;
      this.table = table;
      this.recordClass = recordClass;
      this.keyFields = keyFields;
    }

    public String getServerClass() { return serverClass; }
    public String getTable() { return table; }
    public String[] getKeyFields() { return keyFields; }
  }

  public static void register(Table table)
  {
    // Indexed twice so getRegisteredServer finds it either way; a second class with the same table
    // replaces the first under the table name.
    tables.put(table.serverClass, table);
    tables.put(table.table, table);
  }

  /**
   * The server of a table: by server class (".DProduct"), by table name, or by the lower-case
   * name the update listeners use ("dproduct"); null when it is unknown.
   */
  public static ITableServer getRegisteredServer(String tableOrClass)
  {
    if (tableOrClass == null)
    {
      return null;
    }
    // Lookup order: the exact name; a name with a dot is resolved, loading its class; the
    // upper-cased name as a table; a case-blind match against registered classes without their
    // dot; last, a name starting with d or D is loaded as ".D" plus the rest with its first letter
    // capitalised, so "dproduct" becomes ".DProduct".
    Table t = (Table) tables.get(tableOrClass);
    if (t == null && tableOrClass.indexOf('.') >= 0)
    {
      t = resolve(tableOrClass);
    }
    if (t == null)
    {
      t = (Table) tables.get(tableOrClass.toUpperCase());
    }
    if (t == null)
    {
      String wanted = tableOrClass.startsWith(".") ? tableOrClass.substring(1) : tableOrClass;
      // The values view is iterated under the Hashtable's own lock, since register may put into it
      // from another thread.
      synchronized (tables)
      {
        for (java.util.Iterator it = tables.values().iterator(); it.hasNext() && t == null;)
        {
          Table candidate = (Table) it.next();
          if (candidate.serverClass.substring(1).equalsIgnoreCase(wanted))
          {
            t = candidate;
          }
        }
      }
      if (t == null && wanted.length() > 1 && (wanted.charAt(0) == 'd' || wanted.charAt(0) == 'D'))
      {
        t = resolve(".D" + Character.toUpperCase(wanted.charAt(1)) + wanted.substring(2));
      }
    }
    return t;
  }

  public static void addPostListener(IPostListener listener)
  {
    if (!postListeners.contains(listener))
    {
      postListeners.addElement(listener);
    }
  }

  /** "ProcessFileRef" or "processFileRef" to PROCESS_FILE_REF */
  public static String sqlName(String javaName)
  {
    // An underscore goes before each upper-case letter but the first and all letters are
    // upper-cased, so "processFileRef" gives PROCESS_FILE_REF and "URLCode" gives U_R_L_CODE.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < javaName.length(); i++)
    {
      char c = javaName.charAt(i);
      if (Character.isUpperCase(c) && i > 0)
      {
        sb.append('_');
      }
      sb.append(Character.toUpperCase(c));
    }
    return sb.toString();
  }

  private static Table resolve(String serverClass)
  {
    Table t = (Table) tables.get(serverClass);
    if (t != null)
    {
      return t;
    }
    // Only the part after the last dot names the class, so ".DProduct" looks for DProductData in
    // each configured package in turn, and the first found wins.
    String name = serverClass.substring(serverClass.lastIndexOf('.') + 1);
    String packages = NetworkConfig.getString("beanstore.server.packages", "com.cytelin.v21.codegen.server");
    String[] pkgs = packages.split(",");
    for (int i = 0; i < pkgs.length; i++)
    {
      try
      {
        Class cls = Class.forName(pkgs[i].trim() + "." + name + "Data", true, Thread.currentThread().getContextClassLoader());
        // A corporate name drops its D for the default table name: DProduct gives PRODUCT unless
        // the file maps it.
        String own = corporate(name) ? name.substring(1) : name;
        // Table name: the entry for the full class, else the entry for "." plus the unprefixed
        // name, else sqlName of that name.
        String table = columnMapping().getProperty(serverClass, columnMapping().getProperty("." + own, sqlName(own))).trim();
        // a row without the default key field "id" takes the key set under its other name, as the table
        String key = columnMapping().getProperty(serverClass + ".key", java.util.Arrays.stream(cls.getFields())
            .anyMatch(f -> f.getName().equals("id")) ? "id" : columnMapping().getProperty("." + own + ".key", "id"));
        // The key list is split on commas and trimmed, so ".ProcessDocument.key=id, lineNo" gives
        // the two fields id and lineNo.
        String[] keys = key.split(",");
        for (int k = 0; k < keys.length; k++)
        {
          keys[k] = keys[k].trim();
        }
        t = new Table(serverClass, table, cls, keys);
        // Registered, so the reflection and class loading run once per class.
        register(t);
        return t;
      }
      catch (ClassNotFoundException cnfe)
      {
        // next package
      }
    }
    // Null when no package has the class; table() then tries a shorter leading part.
    return null;
  }

  private static Table table(String serverClass) throws VException
  {
    Table t = resolve(serverClass);
    if (t == null)
    {
      // a secondary index (".CacheOrgUnit") reads the records of its primary class (".Cache"):
      // the longest leading part of the name that is a server class
      String name = serverClass.substring(1);
      // Scans from the end, so the longest part ending before an upper-case letter is tried first:
      // ".CacheOrgUnit" tries ".CacheOrg", then ".Cache".
      for (int i = name.length() - 1; i > 0 && t == null; i--)
      {
        if (Character.isUpperCase(name.charAt(i)))
        {
          t = resolve("." + name.substring(0, i));
        }
      }
      if (t != null)
      {
        // Cached under the index name only, so the next resolve finds it in the map without any
        // prefix search.
        tables.put(serverClass, t);
      }
    }
    if (t == null)
    {
      throw new VException("Unknown server class " + serverClass);
    }
    return t;
  }

  /** The table of a query type: "IDPrice" is PRICE, "IProcessFileRef" PROCESS_FILE_REF. */
  static String tableOfType(String type)
  {
    String name = type;
    if (name.startsWith("ID") && name.length() > 2 && Character.isUpperCase(name.charAt(2)))
    {
      name = name.substring(2);
    }
    else if (name.startsWith("I") && name.length() > 1 && Character.isUpperCase(name.charAt(1)))
    {
      name = name.substring(1);
    }
    Table t = (Table) tables.get("." + name);
    // A registered table wins, then the mapping entry, then sqlName; unlike table(), no record
    // class is loaded here.
    return t != null ? t.table : columnMapping().getProperty("." + name, sqlName(name)).trim();
  }

  /** The server class of a query type: "IDPrice" is ".Price". */
  static String classOfType(String type)
  {
    String name = type;
    if (name.startsWith("ID") && name.length() > 2 && Character.isUpperCase(name.charAt(2)))
    {
      name = name.substring(2);
    }
    else if (name.startsWith("I") && name.length() > 1 && Character.isUpperCase(name.charAt(1)))
    {
      name = name.substring(1);
    }
    // Same prefix stripping as tableOfType, giving the class name that columnName looks up.
    return "." + name;
  }

  /** The column fields of a record class; a field mapped to an empty name has no column. */
  private static Field[] columns(Class cls, String serverClass)
  {
    Field[] all = cls.getFields();
    Vector v = new Vector();
    for (int i = 0; i < all.length; i++)
    {
      Field f = all[i];
      int m = f.getModifiers();
      // Skipped are statics, the old_ copies filled by readRecord, underscore fields and fields
      // mapped to an empty column name.
      if (Modifier.isStatic(m) || f.getName().startsWith("old_") || f.getName().startsWith("_") || columnName(serverClass, f.getName()).length() == 0)
      {
        continue;
      }
      v.addElement(f);
    }
    Field[] result = new Field[v.size()];
    v.copyInto(result);
    // insert and update take names and values from this one array, so each column always pairs
    // with its own value.
    return result;
  }

  /* connection and transaction */

  private synchronized Connection connection() throws VException
  {
    try
    {
      // Opened lazily on first use with auto-commit off, so every statement joins one transaction
      // until commit or rollback.
      if (database == null)
      {
        database = new SQLDatabase("Corporate");
        database.getConnection().setAutoCommit(false);
      }
      return database.getConnection();
    }
    catch (SQLException sqle)
    {
      // The half-made database is freed and cleared so the next call tries to connect again.
      if (database != null)
      {
        database.free();
      }
      database = null;
      throw new NetworkException("Cannot reach the corporate database: " + sqle.getMessage(), sqle);
    }
  }

  public synchronized void commit() throws VException
  {
    // With nothing opened there is nothing to commit, and no connection is made just for this;
    // rollback does the same.
    if (database == null)
    {
      return;
    }
    try
    {
      // The connection stays open; the following statements begin a new transaction.
      database.getConnection().commit();
    }
    catch (SQLException sqle)
    {
      throw new VException("Commit failed: " + sqle.getMessage(), sqle);
    }
  }

  public synchronized void rollback() throws VException
  {
    if (database == null)
    {
      return;
    }
    try
    {
      database.getConnection().rollback();
    }
    catch (SQLException sqle)
    {
      throw new VException("Rollback failed: " + sqle.getMessage(), sqle);
    }
  }

  /** Closes the connection (what is not committed is lost). */
  public synchronized void close()
  {
    if (database != null)
    {
      // Cleared, so the next use opens a new connection and transaction.
      database.free();
      database = null;
    }
  }

  /* reading */

  private static Object toJava(Object value, Class type)
  {
    // Converts a JDBC value to the field's type; null stays null, and readRecord then leaves a
    // primitive field untouched.
    if (value == null)
    {
      return null;
    }
    if (type == BigDecimal.class)
    {
      // Any other number or text goes through its string form, so a Long 5 becomes BigDecimal 5.
      return (value instanceof BigDecimal) ? value : new BigDecimal(value.toString());
    }
    if (type == String.class)
    {
      return value.toString();
    }
    // Text is parsed as a double and cut to an int, so "12.7" gives 12.
    if (type == Integer.TYPE || type == Integer.class)
    {
      // a number kept in a character column (PROMOTION.PROM_UPDATE_CTL)
      return Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString().trim()));
    }
    if (type == Long.TYPE || type == Long.class)
    {
      // Long and Short expect a Number; there is no text parsing for them.
      return Long.valueOf(((Number) value).longValue());
    }
    if (type == Short.TYPE || type == Short.class)
    {
      return Short.valueOf(((Number) value).shortValue());
    }
    if (type == Double.TYPE || type == Double.class)
    {
      // a number kept in a character column (PRODUCT_METRIC.PRDM_PER_UNIT)
      return Double.valueOf(value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim()));
    }
    if (type == Float.TYPE || type == Float.class)
    {
      // a number kept in a character column (REASON.RESN_DEF_DISC_PCT)
      return Float.valueOf(value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim()));
    }
    // A Number is true when not zero; text is true only for "1" or "true" in any case, so "Y"
    // reads as false.
    if (type == Boolean.TYPE || type == Boolean.class)
    {
      // a flag kept in a character column (PROMOTION.PROM_DAY1: "1" / "0")
      return (value instanceof Boolean) ? value : Boolean.valueOf(value instanceof Number ? ((Number) value).intValue() != 0
          : value.toString().trim().equals("1") || value.toString().trim().equalsIgnoreCase("true"));
    }
    if (LocalDate.class.isAssignableFrom(type) && value instanceof String)
    {
      // a date kept in a character column (PRICE.PRCE_FROM_DATE): yyyy-mm-dd[ hh:mm:ss] or yyyyMMddHHmmss..
      String s = ((String) value).trim();
      // Text with a dash is read as a timestamp literal, a ten-character one getting midnight;
      // otherwise the first fourteen characters are split into year, month, day, hour, minute and
      // second, and anything after them is ignored.
      value = s.indexOf('-') > 0 ? java.sql.Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s)
          : java.sql.Timestamp.valueOf(s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8) + " "
              + s.substring(8, 10) + ":" + s.substring(10, 12) + ":" + s.substring(12, 14));
    }
    // The parsed text above arrives here as a Timestamp; exactly LocalDate gets a LocalDate, any
    // subtype a LocalTimestamp.
    if (LocalDate.class.isAssignableFrom(type) && value instanceof java.util.Date)
    {
      if (type == LocalDate.class)
      {
        return new LocalDate((java.util.Date) value);
      }
      return new LocalTimestamp((java.util.Date) value);
    }
    if (type == LocalTime.class && value instanceof String)
    {
      // a time kept in a character column (CYCLE_STEP.CYST_EARLIEST_TIME): HHmmss, or hh:mm:ss[.fff]
      String s = ((String) value).trim();
      // With a colon the first eight characters are taken, dropping any fraction; otherwise HHmmss
      // is split into hh:mm:ss.
      value = java.sql.Time.valueOf(s.indexOf(':') > 0 ? s.substring(0, 8) : s.substring(0, 2) + ":" + s.substring(2, 4) + ":" + s.substring(4, 6));
    }
    if (type == LocalTime.class && value instanceof java.util.Date)
    {
      // The calendar uses the default time zone and only hour, minute and second are kept.
      java.util.Calendar c = java.util.Calendar.getInstance();
      c.setTime((java.util.Date) value);
      return new LocalTime(c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE), c.get(java.util.Calendar.SECOND));
    }
    // Other types are returned as read, and Field.set must then accept them.
    return value;
  }

  /** A date kept in a character column (PRICE.PRCE_FROM_DATE) is written in the stored form yyyyMMddHHmmss00+0000. */
  private Object toSql(String table, String column, Object value) throws VException
  {
    // Only for columns the database reports as CHAR or VARCHAR; other date columns get a JDBC date
    // type from toSql(Object). The '00+0000' after the seconds is literal text.
    if (value instanceof LocalDate && textColumns(table).contains(column.toUpperCase()))
    {
      return new java.text.SimpleDateFormat("yyyyMMddHHmmss'00+0000'").format((java.util.Date) toSql(value));
    }
    if (value instanceof LocalTime && textColumns(table).contains(column.toUpperCase()))
    {
      // and a time as STAR keeps it (COMPANY.COMP_TRADE_CUTOFF): HHmmss
      return new java.text.SimpleDateFormat("HHmmss").format((java.util.Date) toSql(value));
    }
    return toSql(value);
  }

  /**
   * Per-server cache mapping a table to the upper-cased names of its text columns, filled once per
   * table.
   */
  private final Hashtable textColumns = new Hashtable();

  private java.util.Set textColumns(String table) throws VException
  {
    java.util.Set set = (java.util.Set) textColumns.get(table);
    if (set == null)
    {
      set = new java.util.HashSet();
      try
      {
        // The always-false condition returns no rows yet still gives the result's column metadata.
        PreparedStatement ps = connection().prepareStatement("SELECT * FROM " + table + " WHERE 1 = 0");
        try
        {
          java.sql.ResultSetMetaData md = ps.executeQuery().getMetaData();
          for (int i = 1; i <= md.getColumnCount(); i++)
          {
            // Only VARCHAR and CHAR count; any other character type is not added to the set.
            if (md.getColumnType(i) == java.sql.Types.VARCHAR || md.getColumnType(i) == java.sql.Types.CHAR)
            {
              set.add(md.getColumnName(i).toUpperCase());
            }
          }
        }
        finally
        {
          ps.close();
        }
      }
      catch (SQLException sqle)
      {
        throw new VException("Columns of " + table + ": " + sqle.getMessage(), sqle);
      }
      textColumns.put(table, set);
    }
    return set;
  }

  static Object toSql(Object value)
  {
    // the records mark an unset double with Double.NEGATIVE_INFINITY, an unset int with Integer.MIN_VALUE
    if ((value instanceof Double && ((Double) value).doubleValue() == Double.NEGATIVE_INFINITY)
        || (value instanceof Integer && ((Integer) value).intValue() == Integer.MIN_VALUE))
    {
      return null;
    }
    if (value instanceof LocalDateTime)
    {
      return ((LocalDateTime) value).getSqlTimestamp();
    }
    if (value instanceof LocalDate)
    {
      return ((LocalDate) value).getSqlDate();
    }
    if (value instanceof LocalTime)
    {
      return ((LocalTime) value).getSqlTime();
    }
    return value;
  }

  private Object readRecord(Table t, ResultSet rs) throws Exception
  {
    // The record class needs a no-argument constructor that reflection can call.
    Object record = t.recordClass.getDeclaredConstructor().newInstance();
    Field[] cols = columns(t.recordClass, t.serverClass);
    for (int i = 0; i < cols.length; i++)
    {
      Object value = toJava(rs.getObject(columnName(t.serverClass, cols[i].getName())), cols[i].getType());
      // A NULL column leaves a primitive field at its constructed value, since setting null on it
      // would throw.
      if (value == null && cols[i].getType().isPrimitive())
      {
        continue;
      }
      cols[i].set(record, value);
      try
      {
        // The old_ twin, where the class has one, is given the same value, so it holds the value
        // as read.
        t.recordClass.getField("old_" + cols[i].getName()).set(record, value);
      }
      catch (NoSuchFieldException nsfe)
      {
        // no old copy
      }
    }
    // Records read are marked ACTION_POST, so posting one back updates its row and inserts only if
    // the row is gone.
    if (record instanceof IFlattened)
    {
      ((IFlattened) record).updateAction(ACTION_POST);
    }
    return record;
  }

  private Vector select(Table t, String sql, Vector params, int max) throws VException
  {
    Vector result = new Vector();
    try
    {
      PreparedStatement ps = connection().prepareStatement(sql);
      try
      {
        // Parameters are bound in order through toSql(Object), without text-column formatting;
        // callers pass values already converted by toSql(table, column, value).
        for (int i = 0; i < params.size(); i++)
        {
          ps.setObject(i + 1, toSql(params.elementAt(i)));
        }
        // A max of 0 means no limit; fetchEqual passes 1.
        if (max > 0)
        {
          ps.setMaxRows(max);
        }
        ResultSet rs = ps.executeQuery();
        while (rs.next())
        {
          result.addElement(readRecord(t, rs));
        }
        rs.close();
      }
      finally
      {
        ps.close();
      }
    }
    catch (VException ve)
    {
      // A VException passes through unchanged; reflection and SQL errors are wrapped with the SQL
      // text.
      throw ve;
    }
    catch (Exception ex)
    {
      throw new VException("Query failed (" + sql + "): " + ex, ex);
    }
    return result;
  }

  /**
   * Static, so one table server object per class is shared by all servers; Boolean.FALSE marks a
   * class found to have none, so the packages are searched only once.
   */
  private static final Hashtable tableServers = new Hashtable();

  /** The table server of the server class, or null when it has none. */
  private BasicTableServer tableServer(String serverClass) throws VException
  {
    Object ts;
    synchronized (tableServers)
    {
      ts = tableServers.get(serverClass);
      if (ts == null)
      {
        String name = serverClass.substring(serverClass.lastIndexOf('.') + 1) + "Server";
        String[] pkgs = NetworkConfig.getString("beanstore.server.tableServers", "com.cytelin.v21.dataDistribution.server.common").split(",");
        ts = Boolean.FALSE;
        for (int i = 0; i < pkgs.length && ts == Boolean.FALSE; i++)
        {
          try
          {
            Class cls = Class.forName(pkgs[i].trim() + "." + name, true, Thread.currentThread().getContextClassLoader());
            if (BasicTableServer.class.isAssignableFrom(cls))
            {
              // A class found but not extending BasicTableServer leaves FALSE, and the search goes
              // on with the next package.
              ts = cls.getDeclaredConstructor().newInstance();
            }
          }
          catch (ClassNotFoundException cnfe)
          {
            // next package
          }
          catch (Exception ex)
          {
            // A failed construction is not cached, so the next call searches again.
            throw new VException("Cannot make table server " + name + ": " + ex, ex);
          }
        }
        tableServers.put(serverClass, ts);
      }
    }
    if (!(ts instanceof BasicTableServer))
    {
      return null;
    }
    BasicTableServer server = (BasicTableServer) ts;
    // The connection is opened first so database is not null when bound; fetchEqual and fetchBy
    // bind it again under the object's lock because another server may have rebound the shared
    // object in between.
    connection();
    server.setServer(database);
    return server;
  }

  public Object fetchEqual(String serverClass, Object[] key) throws VException
  {
    BasicTableServer ts = tableServer(serverClass);
    if (ts != null)
    {
      synchronized (ts)
      {
        ts.setServer(database);
        try
        {
          return ts.fetchEqual(key);
        }
        catch (SQLException sqle)
        {
          throw new VException("Fetch of " + serverClass + " failed: " + sqle.getMessage(), sqle);
        }
      }
    }
    Table t = table(serverClass);
    StringBuffer sql = new StringBuffer("SELECT * FROM " + t.table + " WHERE ");
    Vector params = new Vector();
    // Key values pair with key fields by position; extra values are ignored, and with fewer only
    // the leading key columns are matched. Key fields id and lineNo with key {5} give WHERE ID = ?
    // bound to 5, unless mapped.
    for (int i = 0; i < t.keyFields.length && i < key.length; i++)
    {
      sql.append(i > 0 ? " AND " : "").append(columnName(t.serverClass, t.keyFields[i])).append(" = ?");
      params.addElement(toSql(t.table, columnName(t.serverClass, t.keyFields[i]), key[i]));
    }
    Vector v = select(t, sql.toString(), params, 1);
    // Null when no row matches; only the first row is read.
    return v.isEmpty() ? null : v.elementAt(0);
  }

  public Vector fetchBy(String serverClass, String property, Object value) throws VException
  {
    // the generated secondary index lookups hand the key of the referenced record as its values
    if (value instanceof Object[] && ((Object[]) value).length == 1)
    {
      // A one-element array is unwrapped, so new Object[]{id} is used as id; longer arrays are
      // passed as they are.
      value = ((Object[]) value)[0];
    }
    BasicTableServer ts = tableServer(serverClass);
    if (ts != null)
    {
      synchronized (ts)
      {
        ts.setServer(database);
        try
        {
          return ts.fetchBy(property, value);
        }
        catch (SQLException sqle)
        {
          throw new VException("Fetch of " + serverClass + " by " + property + " failed: " + sqle.getMessage(), sqle);
        }
      }
    }
    Table t = table(serverClass);
    Vector params = new Vector();
    String where;
    // A null cannot be bound to "= ?", so IS NULL is used instead.
    if (value == null)
    {
      where = columnName(t.serverClass, property) + " IS NULL";
    }
    else
    {
      where = columnName(t.serverClass, property) + " = ?";
      params.addElement(toSql(t.table, columnName(t.serverClass, property), value));
    }
    return select(t, "SELECT * FROM " + t.table + " WHERE " + where, params, 0);
  }

  public Vector fetchAll(String serverClass) throws VException
  {
    Table t = table(serverClass);
    // No table-server path here; the whole table is always read by SQL.
    return select(t, "SELECT * FROM " + t.table, new Vector(), 0);
  }

  public Vector fetchQuery(String serverClass, QQuery query) throws VException
  {
    Table t = table(serverClass);
    // The query's text is used as the WHERE clause as written, with no parameters; blank text
    // reads the whole table.
    if (query instanceof BasicLookupEx.WhereQuery)
    {
      String where = ((BasicLookupEx.WhereQuery) query).getWhere();
      return select(t, "SELECT * FROM " + t.table + (where == null || where.trim().length() == 0 ? "" : " WHERE " + where), new Vector(), 0);
    }
    // Only ad hoc queries with a negative number are built here; a numbered query is refused.
    if (query.getQueryNumber() >= 0)
    {
      throw new VException("Query " + query.getQueryNumber() + " of " + serverClass + " is not defined");
    }
    // the tables of the query: the class's own first, as T0
    Vector types = new Vector();
    Vector aliases = new Vector();
    String own = null;
    StringBuffer where = new StringBuffer();
    Vector params = new Vector();
    Hashtable aliasOf = new Hashtable();
    if (query.getCondition() != null)
    {
      Hashtable alias = aliasOf;
      // T0 is taken by the class's own table; column() gives each other type's table the next
      // alias, so for ".DProduct" (PRODUCT as T0) a condition on an IDPrice field adds PRICE as
      // T1.
      alias.put(t.table, "T0");
      appendCondition(query.getCondition(), alias, where, params);
      // Both vectors are filled from the same map in one pass, so index i pairs a table with its
      // alias; the map's order only changes the order of the FROM list.
      types.addAll(alias.keySet());
      for (int i = 0; i < types.size(); i++)
      {
        aliases.addElement(alias.get(types.elementAt(i)));
      }
    }
    StringBuffer sql = new StringBuffer("SELECT T0.* FROM " + t.table + " T0");
    for (int i = 0; i < types.size(); i++)
    {
      // The own table is already in the FROM clause.
      if (!"T0".equals(aliases.elementAt(i)))
      {
        sql.append(", ").append(types.elementAt(i)).append(' ').append(aliases.elementAt(i));
      }
    }
    if (where.length() > 0)
    {
      sql.append(" WHERE ").append(where);
    }
    QFields order = query.getOrder();
    if (order != null)
    {
      QField[] f = order.toFields();
      boolean[] desc = query.getDescending();
      sql.append(" ORDER BY ");
      for (int i = 0; i < f.length; i++)
      {
        // each order field names its own type: a joined table's column is read through its alias
        String a = (String) aliasOf.get(tableOfType(f[i].getType()));
        // A type whose table is not among the condition's tables falls back to T0 and the class's
        // own column name.
        sql.append(i > 0 ? ", " : "").append(a != null ? a : "T0").append('.')
            .append(a != null && !"T0".equals(a) ? columnName(classOfType(f[i].getType()), f[i].getField()) : columnName(t.serverClass, f[i].getField()));
        if (desc != null && i < desc.length && desc[i])
        {
          sql.append(" DESC");
        }
      }
    }
    // getMaxRecords goes to setMaxRows, where 0 or less means no limit.
    return select(t, sql.toString(), params, query.getMaxRecords());
  }

  private static String column(QField field, Hashtable alias)
  {
    String table = tableOfType(field.getType());
    String a = (String) alias.get(table);
    if (a == null)
    {
      // Aliases are numbered by the map's size, so with T0 present the first new table is T1; a
      // table met again reuses its alias.
      a = "T" + alias.size();
      alias.put(table, a);
    }
    return a + "." + columnName(classOfType(field.getType()), field.getField());
  }

  private void appendCondition(QCondition c, Hashtable alias, StringBuffer sql, Vector params) throws VException
  {
    // Junctions are wrapped in parentheses and walked left before right, so parameters are added
    // in the same order as their ? marks.
    if (c.isJunction())
    {
      sql.append('(');
      appendCondition(c.getLeft(), alias, sql, params);
      sql.append(' ').append(QCondition.operatorText(c.getOperator())).append(' ');
      appendCondition(c.getRight(), alias, sql, params);
      sql.append(')');
      return;
    }
    sql.append(column(c.getField(), alias));
    int op = c.getOperator();
    if (op == QCondition.ISNULL || op == QCondition.NOTNULL)
    {
      sql.append(' ').append(QCondition.operatorText(op));
      return;
    }
    Object value = c.getValue();
    if (value instanceof QField)
    {
      sql.append(' ').append(QCondition.operatorText(op)).append(' ').append(column((QField) value, alias));
    }
    else if (value == null)
    {
      // A null value with NE becomes IS NOT NULL; with any other operator, IS NULL.
      sql.append(op == QCondition.NE ? " IS NOT NULL" : " IS NULL");
    }
    else
    {
      sql.append(' ').append(QCondition.operatorText(op)).append(" ?");
      QField f = c.getField();
      // The value goes through toSql for the field's own table and column, so a date compared with
      // a text column is formatted as it is stored.
      params.addElement(toSql(tableOfType(f.getType()), columnName(classOfType(f.getType()), f.getField()), value));
    }
  }

  /* writing */

  public void postRecord(IFlattened record) throws VException
  {
    // The columns come from the record's actual class, which can differ from the Table's record
    // class when the Table is a primary's.
    Table t = table(record.serverClass());
    Field[] cols = columns(record.getClass(), t.serverClass);
    try
    {
      int action = record.action();
      int rows;
      if (action == ACTION_DELETE)
      {
        // DELETE binds only the key values, hence the empty column array.
        rows = update(t, record, "DELETE FROM " + t.table + " WHERE " + keyWhere(t), new Field[0]);
        if (rows == 0)
        {
          throw new UpdateException("No " + t.table + " row to delete: " + record);
        }
      }
      else if (action == ACTION_INSERT)
      {
        insert(t, record, cols);
      }
      else
      {
        // Any action other than DELETE and INSERT, such as the POST set by readRecord, updates by
        // key first and inserts when no row matched; only UPDATE requires an existing row.
        rows = update(t, record, updateSql(t, cols), cols);
        if (rows == 0)
        {
          if (action == ACTION_UPDATE)
          {
            throw new UpdateException("No " + t.table + " row to update: " + record);
          }
          insert(t, record, cols);
        }
      }
    }
    catch (VException ve)
    {
      throw ve;
    }
    catch (Exception ex)
    {
      throw new VException("Post of " + record.serverClass() + " failed: " + ex, ex);
    }
    // Listeners run only after the statement succeeded and before any commit, each given the class
    // name without its dot (".DProduct" gives "DProduct"); one that throws stops the ones after
    // it.
    for (int i = 0; i < postListeners.size(); i++)
    {
      ((IPostListener) postListeners.elementAt(i)).changeNotification(record, record.serverClass().substring(1), this);
    }
  }

  private static String keyWhere(Table t)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < t.keyFields.length; i++)
    {
      // Key columns in key-field order, which update binds after the SET values.
      sb.append(i > 0 ? " AND " : "").append(columnName(t.serverClass, t.keyFields[i])).append(" = ?");
    }
    return sb.toString();
  }

  private static String updateSql(Table t, Field[] cols)
  {
    StringBuffer sb = new StringBuffer("UPDATE " + t.table + " SET ");
    for (int i = 0; i < cols.length; i++)
    {
      sb.append(i > 0 ? ", " : "").append(columnName(t.serverClass, cols[i].getName())).append(" = ?");
    }
    return sb.append(" WHERE ").append(keyWhere(t)).toString();
  }

  private int update(Table t, Object record, String sql, Field[] cols) throws Exception
  {
    PreparedStatement ps = connection().prepareStatement(sql);
    try
    {
      // One parameter counter runs through both loops: SET columns first, then key columns,
      // matching the text from updateSql; a key field that is also a column is set to its own
      // value.
      int p = 1;
      for (int i = 0; i < cols.length; i++)
      {
        ps.setObject(p++, toSql(t.table, columnName(t.serverClass, cols[i].getName()), cols[i].get(record)));
      }
      for (int i = 0; i < t.keyFields.length; i++)
      {
        ps.setObject(p++, toSql(t.table, columnName(t.serverClass, t.keyFields[i]), record.getClass().getField(t.keyFields[i]).get(record)));
      }
      return ps.executeUpdate();
    }
    finally
    {
      ps.close();
    }
  }

  private void insert(Table t, Object record, Field[] cols) throws Exception
  {
    StringBuffer names = new StringBuffer();
    StringBuffer marks = new StringBuffer();
    for (int i = 0; i < cols.length; i++)
    {
      names.append(i > 0 ? ", " : "").append(columnName(t.serverClass, cols[i].getName()));
      marks.append(i > 0 ? ", " : "").append('?');
    }
    // Every column is written, unset sentinel values as NULL.
    PreparedStatement ps = connection().prepareStatement("INSERT INTO " + t.table + " (" + names + ") VALUES (" + marks + ")");
    try
    {
      for (int i = 0; i < cols.length; i++)
      {
        ps.setObject(i + 1, toSql(t.table, columnName(t.serverClass, cols[i].getName()), cols[i].get(record)));
      }
      ps.executeUpdate();
    }
    finally
    {
      ps.close();
    }
  }

  /* the org unit the server works for (from the instance's mapping data) */

  public void setMappingData(IMappingData mapping)
  {
    this.mapping = mapping;
  }

  private IMappingData mapping()
  {
    if (mapping != null)
    {
      return mapping;
    }
    // Without mapping set, the current thread's instance supplies it; with no instance the result
    // is null and each getter below returns null.
    uk.co.calvanex.system.iface2.IInstanceComponent instance = uk.co.calvanex.system.factory2.InstanceThread.currentInstance();
    if (instance == null)
    {
      return null;
    }
    return uk.co.calvanex.system.factory2.DataManagerFactory.findDataManager(instance).getRootData().getMappingData();
  }

  public BigDecimal getStoreOrgUnitId()
  {
    IMappingData m = mapping();
    return m == null ? null : m.getStoreOrgUnitId();
  }

  public String getStoreCode()
  {
    BigDecimal id = getStoreOrgUnitId();
    // The store id as text, so 1042 gives "1042"; a MappingData's own storeCode is not read here.
    return id == null ? null : id.toString();
  }

  public BigDecimal getCompanyOrgUnitId()
  {
    IMappingData m = mapping();
    return m == null ? null : m.getCompanyOrgUnitId();
  }

  public BigDecimal getSystemClientId()
  {
    IMappingData m = mapping();
    return m == null ? null : m.getSystemClientId();
  }

  public BigDecimal getOrguId()
  {
    BigDecimal store = getStoreOrgUnitId();
    // The store id when known, else the company id; null when neither is.
    return store != null ? store : getCompanyOrgUnitId();
  }

  /** The level of the organisation the server works at. */
  public void setLevel(int level)
  {
    // Only stored; nothing in this class reads it beyond getLevel.
    this.level = level;
  }

  public int getLevel()
  {
    return level;
  }
}

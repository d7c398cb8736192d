/*
 * Wraps a real PreparedStatement so that bound parameters are also recorded, and each execution
 * logs the SQL with those values put in place of its placeholders. Each recording setter first
 * binds the value on the wrapped statement, then stores a printable form in a map keyed by
 * parameter index. getFormattedStatement walks the SQL text and splices the stored values in, and
 * every execute method logs that text before it delegates. executeQuery on a scrollable result set
 * also logs every row and then rewinds the cursor. clearParameters, addBatch, clearBatch and close
 * empty the map, so that later log lines do not show values from an earlier binding.
 */
package com.cytelin.v21.star.framework.common.util.jdbc;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class DebugPreparedStatement implements PreparedStatement
{
   /**
    * Placeholder token searched for in the SQL; together with the single quote it makes up the
    * tokenizer's delimiter set.
    */
   private String delim = "?";

   /**
    * Driver statement that every call delegates to; it is created in the constructor and never
    * reassigned.
    */
   private PreparedStatement ps = null;
   private String sql = null;
   /**
    * Recorded values keyed by Integer parameter index; the TreeMap keeps them in index order, so
    * values set at 3, then 1, then 2 come back as those of 1, 2, 3. Rebinding an index replaces
    * its earlier value.
    */
   private Map parameters = new TreeMap();
   /**
    * Taken from the class of the source object, so debug lines appear under the caller's logger
    * rather than under this class.
    */
   protected ILog log = null;


   /**
    * Prepares the real statement at once; a driver SQLException propagates and no wrapper is
    * built. source must be non-null because its class selects the logger.
    */
   public DebugPreparedStatement(String sql, Connection con, Object source) throws SQLException
   {
      this.sql = sql;
      this.ps = con.prepareStatement(sql);
      log = LogFactory.getLog(source.getClass());
   }

   /**
    * Passes the result set type and concurrency through unchanged; asking for a scrollable type
    * here is what lets executeQuery print rows.
    */
   public DebugPreparedStatement(String sql, int resultSetType, int resultSetConcurrency, Connection con, Object source) throws SQLException
   {
      this.sql = sql;
      this.ps = con.prepareStatement(sql, resultSetType, resultSetConcurrency);
      log = LogFactory.getLog(source.getClass());
   }

   public String getSql()
   {
      return sql;
   }

   /**
    * Returns the map's value view, ordered by index, which reflects later setter calls and clears.
    */
   public Collection getParameters()
   {
      return parameters.values();
   }

   /**
    * Lets a wrapper placed directly in a log message print as the SQL with its values filled in.
    */
   public String toString()
   {
      return getFormattedStatement();
   }

   public String getFormattedStatement()
   {
      // When nothing is recorded, the text is returned unchanged, placeholders included.
      if (parameters.isEmpty())
      {
         return sql;
      }

      // replace each placeholder with the recorded parameter value
      int count = 1;
      // The third argument makes each delimiter come back as its own token, so a ? outside quotes
      // can be counted and quotes can be tracked; for a = ? and b = 'x?' the tokens are "a = ",
      // "?", " and b = ", "'", "x", "?", "'".
      StringTokenizer st = new StringTokenizer(sql, delim + "'", true);
      StringBuffer sb = new StringBuffer();
      String token = null;
      // Flipped on every quote, so a ? inside a quoted literal is copied as text and uses no
      // parameter; a doubled quote flips twice and leaves the state as it was.
      boolean inLiteral = false;
      while (st.hasMoreTokens())
      {
         token = st.nextToken();
         if (token.equals("'"))
         {
            inLiteral = !inLiteral;
            sb.append(token);
         }
         else if (!inLiteral && token.equals(delim))
         {
            // The nth placeholder outside a literal takes the value recorded at index n; if
            // nothing is recorded there, get returns null and the buffer appends the text null.
            sb.append(parameters.get(new Integer(count)));
            count++;
         }
         else
         {
            sb.append(token);
         }
      }

      // After the loop, count is one past the last placeholder used, so a value at that index
      // means more parameters were bound than placeholders found; with two placeholders and
      // indices 1 to 3 set, count ends at 3 and the value at 3 is logged.
      Object o = parameters.get(new Integer(count));
      if(o != null)
      {
         log.debug("Prepared statement has at least one extra parameter: " + o);
      }

      return (sb.toString());
   }

   /**
    * Called at the start of every execute method, so the statement is logged even if the driver
    * then throws.
    */
   private void debugStatement()
   {
      log.debug("Executing SQL: " + getFormattedStatement());
   }

   /**
    * Reads the whole result set only when it can be rewound; afterwards beforeFirst puts the
    * cursor back, so the caller still sees every row. A forward-only set is left unread, since
    * reading it would use up its rows.
    */
   private void debugResultSet(ResultSet rs) throws SQLException
   {
      if (rs.getType() != ResultSet.TYPE_FORWARD_ONLY)
      {

         int rowCount = 0;
         while(rs.next())
         {
            // The header is written only when at least one row exists; the row count below is
            // logged even for zero rows.
            if(rowCount == 0)
            {
               log.debug("ResultSet data: ");
            }
            rowCount++;
            StringBuffer sb = new StringBuffer();
            int colCount = rs.getMetaData().getColumnCount();
            for (int i=1; i <= colCount; i++)
            {
               // Each value is wrapped in double quotes and values are joined by a comma and
               // space, so a row of 7 and SQL NULL logs as "7", "null".
               sb.append("\"" + rs.getObject(i) + "\"");
               if (i < colCount)
                  sb.append(", ");
            }
            log.debug(sb.toString());
         }
         log.debug("ResultSet rowCount: " + rowCount + "\n");
         // XXX: do we really need this? or will the client forget to make the
         // XXX: ResultSet scrollable?
         rs.beforeFirst();
      }
      else
      {
         log.debug("(Not printing non-scrollable ResultSet)");
      }
   }

   // ##########################################
   // # Setup methods to wrap internal methods #
   // ##########################################

   public void setBigDecimal(int parameterIndex, BigDecimal decimal) throws SQLException
   {
      // Each recording setter binds on the real statement first, so if the driver throws, the map
      // is not updated; the value is recorded only after a successful bind.
      ps.setBigDecimal(parameterIndex, decimal);
      parameters.put(new Integer(parameterIndex), decimal);
   }

   public void setRef(int parameterIndex, Ref ref) throws SQLException
   {
      ps.setRef(parameterIndex, ref);
      parameters.put(new Integer(parameterIndex), ref);
   }

   public void setInt(int parameterIndex, int x) throws SQLException
   {
      ps.setInt(parameterIndex, x);
      // Primitive arguments are boxed because the map holds objects; the boxed value's toString is
      // what appears in the formatted statement.
      parameters.put(new Integer(parameterIndex), new Integer(x));
   }

   public void setDate(int parameterIndex, Date date) throws SQLException
   {
      ps.setDate(parameterIndex, date);
      parameters.put(new Integer(parameterIndex), date);
   }

   public void setObject(int parameterIndex, Object obj) throws SQLException
   {
      ps.setObject(parameterIndex, obj);
      parameters.put(new Integer(parameterIndex), obj);
   }

   public void setTime(int parameterIndex, Time time) throws SQLException
   {
      ps.setTime(parameterIndex, time);
      parameters.put(new Integer(parameterIndex), time);
   }

   public void setNull(int parameterIndex, int sqlType) throws SQLException
   {
      ps.setNull(parameterIndex, sqlType);
      parameters.put(new Integer(parameterIndex), new Integer(sqlType));
   }

   public void setBoolean(int parameterIndex, boolean bool) throws SQLException
   {
      ps.setBoolean(parameterIndex, bool);
      parameters.put(new Integer(parameterIndex), new Boolean(bool));
   }

   public void setBlob(int parameterIndex, Blob blob) throws SQLException
   {
      ps.setBlob(parameterIndex, blob);
      parameters.put(new Integer(parameterIndex), blob);
   }

   public void setByte(int parameterIndex, byte b) throws SQLException
   {
      ps.setByte(parameterIndex, b);
      parameters.put(new Integer(parameterIndex), new Byte(b));
   }

   public void setTimestamp(int parameterIndex, Timestamp timestamp) throws SQLException
   {
      ps.setTimestamp(parameterIndex, timestamp);
      parameters.put(new Integer(parameterIndex), timestamp);
   }

   public void setDate(int parameterIndex, Date date, Calendar cal) throws SQLException
   {
      // XXX: here, add the calendar parameter to the parameters list
      ps.setDate(parameterIndex, date, cal);
   }

   public void setArray(int parameterIndex, Array array) throws SQLException
   {
      ps.setArray(parameterIndex, array);
      parameters.put(new Integer(parameterIndex), array);
   }

   public void setShort(int parameterIndex, short si) throws SQLException
   {
      ps.setShort(parameterIndex, si);
      parameters.put(new Integer(parameterIndex), new Short(si));
   }

   public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException
   {
      // XXX: here, add the null parameter to the parameters list
      ps.setNull(paramIndex, sqlType, typeName);
   }

   public void setString(int parameterIndex, String str) throws SQLException
   {
      // The real statement gets the original argument, null included; only the recorded copy is
      // altered below.
      ps.setString(parameterIndex, str);
      if (str == null)
         str = "";
      StringBuffer sb = new StringBuffer(str);
      // Quotes are added so strings appear as SQL literals in the log, for example abc formats as
      // 'abc'. The tokenizer runs only over the SQL text, so quotes inside the value do not change
      // literal tracking.
      sb.insert(0,'\'');
      sb.append('\'');
      parameters.put(new Integer(parameterIndex), sb.toString());
   }

   public void setLong(int parameterIndex, long l) throws SQLException
   {
      ps.setLong(parameterIndex, l);
      parameters.put(new Integer(parameterIndex), new Long(l));
   }

   public void setClob(int parameterIndex, Clob clob) throws SQLException
   {
      ps.setClob(parameterIndex, clob);
      parameters.put(new Integer(parameterIndex), clob);
   }

   public void setFloat(int parameterIndex, float f) throws SQLException
   {
      ps.setFloat(parameterIndex, f);
      parameters.put(new Integer(parameterIndex), new Float(f));
   }

   public void setDouble(int parameterIndex, double d) throws SQLException
   {
      ps.setDouble(parameterIndex, d);
      parameters.put(new Integer(parameterIndex), new Double(d));
   }

   public void setBytes(int parameterIndex, byte[] param) throws SQLException
   {
      ps.setBytes(parameterIndex, param);
      // The array itself is stored, so the formatted statement shows the array object's toString,
      // not its bytes.
      parameters.put(new Integer(parameterIndex), param);
   }

   public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException
   {
      // XXX: here, add the stream parameter to the parameters list
      ps.setCharacterStream(parameterIndex, reader, length);
   }

   public void setUnicodeStream(int parameterIndex, InputStream stream, int length) throws SQLException
   {
      // setUnicodeStream is deprecated
      throw new UnsupportedOperationException("setUnicodeStram is deprecated and not implemented by this wrapper");
   }

   public void setAsciiStream(int parameterIndex, InputStream stream, int length) throws SQLException
   {
      // XXX: here, add the stream parameter to the parameters list
      ps.setAsciiStream(parameterIndex, stream, length);
   }

   public void setBinaryStream(int parameterIndex, InputStream stream, int length) throws SQLException
   {
      // XXX: here, add the stream parameter to the parameters list
      ps.setBinaryStream(parameterIndex, stream, length);
   }

   public void setObject(int parameterIndex, Object obj, int targetSqlType) throws SQLException
   {
      // the obj parameter is added to the parameters list
      ps.setObject(parameterIndex, obj, targetSqlType);
      parameters.put(new Integer(parameterIndex), obj);
   }

   public void setTimestamp(int parameterIndex, Timestamp timestamp, Calendar calendar) throws SQLException
   {
      // XXX: here, add the timestamp parameter to the parameters list
      ps.setTimestamp(parameterIndex, timestamp, calendar);
   }

   public void setTime(int parameterIndex, Time time, Calendar calendar) throws SQLException
   {
      // XXX: here, add the time parameter to the parameters list
      ps.setTime(parameterIndex, time, calendar);
   }

   public void setObject(int parameterIndex, Object obj, int targetSqlType, int scale) throws SQLException
   {
      // XXX: here, add the obj parameter to the parameters list
      ps.setObject(parameterIndex, obj, targetSqlType, scale);
   }

   public void clearParameters() throws SQLException
   {
      // Both are cleared together so that the recorded map matches the real statement's bindings.
      ps.clearParameters();
      parameters.clear();
   }

   public boolean execute() throws SQLException
   {
      debugStatement();
      // Only the statement is logged here; the boolean result is returned without being logged.
      return ps.execute();
   }

   public int executeUpdate() throws SQLException
   {
      debugStatement();
      int result = ps.executeUpdate();
      // The update count is logged after a successful call; if the driver throws, only the
      // statement line appears.
      log.debug("Rows modified:" + result + "\n");
      return result;
   }

   public ResultSetMetaData getMetaData() throws SQLException
   {
      return ps.getMetaData();
   }

   public ResultSet executeQuery() throws SQLException
   {
      debugStatement();
      ResultSet rs = ps.executeQuery();

      // Runs before the result set is returned, so any logging read and rewind is finished before
      // the caller uses it.
      debugResultSet(rs);

      return rs;
   }

   public void addBatch() throws SQLException
   {
      ps.addBatch();
      // The map is emptied after each queued row, so executeBatch logs only values bound since the
      // last addBatch; if none were bound, it logs the raw SQL with its placeholders.
      parameters.clear();
   }

   // ###################################
   // # Setup methods to wrap Statement #
   // ###################################

   public ResultSet executeQuery(String sql) throws SQLException
   {
      // The logged text is this wrapper's prepared SQL with its recorded values, not the sql
      // argument that is actually executed.
      debugStatement();
      ResultSet rs = ps.executeQuery(sql);

      debugResultSet(rs);

      return rs;
   }

   public int executeUpdate(String sql) throws SQLException
   {
      // As with executeQuery(String), the logged text comes from the prepared SQL and not from the
      // argument.
      debugStatement();
      int modified = ps.executeUpdate(sql);
      log.debug("Rows modified:" + modified + "\n");
      return modified;
   }

   public void close() throws SQLException
   {
      // Closes the driver statement first; if that throws, the recorded map is left as it was.
      ps.close();
      parameters.clear();
   }

   public int getMaxFieldSize() throws SQLException
   {
      return ps.getMaxFieldSize();
   }

   public void setMaxFieldSize(int max) throws SQLException
   {
      ps.setMaxFieldSize(max);
   }

   public int getMaxRows() throws SQLException
   {
      return ps.getMaxRows();
   }

   public void setMaxRows(int max) throws SQLException
   {
      ps.setMaxRows(max);
   }

   public void setEscapeProcessing(boolean enable) throws SQLException
   {
      ps.setEscapeProcessing(enable);
   }

   public int getQueryTimeout() throws SQLException
   {
      return ps.getQueryTimeout();
   }

   public void setQueryTimeout(int seconds) throws SQLException
   {
      ps.setQueryTimeout(seconds);
   }

   public void cancel() throws SQLException
   {
      ps.cancel();
   }

   public SQLWarning getWarnings() throws SQLException
   {
      return ps.getWarnings();
   }

   public void clearWarnings() throws SQLException
   {
      ps.clearWarnings();
   }

   public void setCursorName(String name) throws SQLException
   {
      ps.setCursorName(name);
   }

   public boolean execute(String sql) throws SQLException
   {
      // Logs the prepared SQL rather than the sql argument passed to the driver.
      debugStatement();
      return ps.execute(sql);
   }

   public ResultSet getResultSet() throws SQLException
   {
      return ps.getResultSet();
   }

   public int getUpdateCount() throws SQLException
   {
      return ps.getUpdateCount();
   }

   public boolean getMoreResults() throws SQLException
   {
      return ps.getMoreResults();
   }

   public void setFetchDirection(int direction) throws SQLException
   {
      ps.setFetchDirection(direction);
   }

   public int getFetchDirection() throws SQLException
   {
      return ps.getFetchDirection();
   }

   public void setFetchSize(int rows) throws SQLException
   {
      ps.setFetchSize(rows);
   }

   public int getFetchSize() throws SQLException
   {
      return ps.getFetchSize();
   }

   public int getResultSetConcurrency() throws SQLException
   {
      return ps.getResultSetConcurrency();
   }

   public int getResultSetType() throws SQLException
   {
      return ps.getResultSetType();
   }

   public void addBatch(String sql) throws SQLException
   {
      // Queues the given text on the real statement without recording or logging it.
      ps.addBatch(sql);
   }

   public void clearBatch() throws SQLException
   {
      ps.clearBatch();
      // Clears both the queued batch and any values recorded since the last addBatch.
      parameters.clear();
   }

   public int[] executeBatch() throws SQLException
   {
      // One log line covers the whole batch, and the returned update counts are not logged.
      debugStatement();
      return ps.executeBatch();
   }

   public Connection getConnection() throws SQLException
   {
      return ps.getConnection();
   }

   // ###################################
   // # Setup methods for JDBC 1.4      #
   // ###################################

   public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
   {
      // Logs the prepared SQL and not the sql argument, as the other executeUpdate overloads that
      // take SQL text do.
      debugStatement();
      int result = ps.executeUpdate(sql, autoGeneratedKeys);
      log.debug("Rows modified:" + result + "\n");
      return result;
   }

   public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
   {
      debugStatement();
      int result = ps.executeUpdate(sql, columnIndexes);
      log.debug("Rows modified:" + result + "\n");
      return result;
   }

   public int executeUpdate(String sql, String[] columnNames) throws SQLException
   {
      debugStatement();
      int result = ps.executeUpdate(sql, columnNames);
      log.debug("Rows modified:" + result + "\n");
      return result;
   }


   // ###################################
   // # Setup methods for JDBC 1.3 to   #
   // # stay compatible with the API    #
   // ###################################

   public int getResultSetHoldability() throws SQLException
   {
      // Each method in this group throws an unchecked UnsupportedOperationException instead of
      // delegating, so callers get no SQLException and the real statement is not asked.
      throw new UnsupportedOperationException("1.3 compatibility");
   }

   public void setURL(int parameterIndex, URL x) throws SQLException
   {
      throw new UnsupportedOperationException("1.3 compatibility");
   }

   public ParameterMetaData getParameterMetaData() throws SQLException
   {
      throw new UnsupportedOperationException("1.3 compatibility");
   }


   public boolean getMoreResults(int current) throws SQLException
   {
      throw new UnsupportedOperationException("1.3 compatibility");
   }

   public ResultSet getGeneratedKeys() throws SQLException
   {
      throw new UnsupportedOperationException("1.3 compatibility");
   }


   public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
   {
      throw new UnsupportedOperationException("1.3 compatibility");
   }

   public boolean execute(String sql, int[] columnIndexes) throws SQLException
   {
      throw new UnsupportedOperationException("1.3 compatibility");
   }

   public boolean execute(String sql, String[] columnNames) throws SQLException
   {
      throw new UnsupportedOperationException("1.3 compatibility");
   }

   // JDBC 4 methods: passed through to the real statement.

   public void setAsciiStream(int parameterIndex, InputStream stream) throws SQLException
   {
      // None of the pass-through setters below record a value, so the formatted statement shows
      // whatever was recorded earlier at that index, or null if nothing was.
      ps.setAsciiStream(parameterIndex, stream);
   }

   public void setAsciiStream(int parameterIndex, InputStream stream, long length) throws SQLException
   {
      ps.setAsciiStream(parameterIndex, stream, length);
   }

   public void setBinaryStream(int parameterIndex, InputStream stream) throws SQLException
   {
      ps.setBinaryStream(parameterIndex, stream);
   }

   public void setBinaryStream(int parameterIndex, InputStream stream, long length) throws SQLException
   {
      ps.setBinaryStream(parameterIndex, stream, length);
   }

   public void setCharacterStream(int parameterIndex, java.io.Reader reader) throws SQLException
   {
      ps.setCharacterStream(parameterIndex, reader);
   }

   public void setCharacterStream(int parameterIndex, java.io.Reader reader, long length) throws SQLException
   {
      ps.setCharacterStream(parameterIndex, reader, length);
   }

   public void setNCharacterStream(int parameterIndex, java.io.Reader reader) throws SQLException
   {
      ps.setNCharacterStream(parameterIndex, reader);
   }

   public void setNCharacterStream(int parameterIndex, java.io.Reader reader, long length) throws SQLException
   {
      ps.setNCharacterStream(parameterIndex, reader, length);
   }

   public void setBlob(int parameterIndex, InputStream stream) throws SQLException
   {
      ps.setBlob(parameterIndex, stream);
   }

   public void setBlob(int parameterIndex, InputStream stream, long length) throws SQLException
   {
      ps.setBlob(parameterIndex, stream, length);
   }

   public void setClob(int parameterIndex, java.io.Reader reader) throws SQLException
   {
      ps.setClob(parameterIndex, reader);
   }

   public void setClob(int parameterIndex, java.io.Reader reader, long length) throws SQLException
   {
      ps.setClob(parameterIndex, reader, length);
   }

   public void setNClob(int parameterIndex, java.sql.NClob clob) throws SQLException
   {
      ps.setNClob(parameterIndex, clob);
   }

   public void setNClob(int parameterIndex, java.io.Reader reader) throws SQLException
   {
      ps.setNClob(parameterIndex, reader);
   }

   public void setNClob(int parameterIndex, java.io.Reader reader, long length) throws SQLException
   {
      ps.setNClob(parameterIndex, reader, length);
   }

   public void setNString(int parameterIndex, String str) throws SQLException
   {
      // Unlike setString, this is not recorded or quoted for the log.
      ps.setNString(parameterIndex, str);
   }

   public void setRowId(int parameterIndex, java.sql.RowId rowId) throws SQLException
   {
      ps.setRowId(parameterIndex, rowId);
   }

   public void setSQLXML(int parameterIndex, java.sql.SQLXML xml) throws SQLException
   {
      ps.setSQLXML(parameterIndex, xml);
   }

   public boolean isClosed() throws SQLException
   {
      // The real statement's state is reported; the recorded map is not consulted.
      return ps.isClosed();
   }

   public boolean isPoolable() throws SQLException
   {
      return ps.isPoolable();
   }

   public void setPoolable(boolean poolable) throws SQLException
   {
      ps.setPoolable(poolable);
   }

   public void closeOnCompletion() throws SQLException
   {
      ps.closeOnCompletion();
   }

   public boolean isCloseOnCompletion() throws SQLException
   {
      return ps.isCloseOnCompletion();
   }

   public boolean isWrapperFor(Class iface) throws SQLException
   {
      // Answered entirely by the real statement, so this wrapper's own class plays no part in the
      // check.
      return ps.isWrapperFor(iface);
   }

   public Object unwrap(Class iface) throws SQLException
   {
      // Returns what the driver statement yields, so a caller that unwraps gets past the logging
      // wrapper.
      return ps.unwrap(iface);
   }
}

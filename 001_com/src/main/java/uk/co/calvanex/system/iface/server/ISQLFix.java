package uk.co.calvanex.system.iface.server;

import java.math.BigDecimal;
import java.sql.SQLException;

/** A prepared SQL statement of a database, with its parameters set by position (from 1). */
public interface ISQLFix
{
  public void setBigDecimal(int index, BigDecimal value) throws SQLException;
  public void setInt(int index, int value) throws SQLException;
  public void setInteger(int index, int value) throws SQLException;
  public void setString(int index, String value) throws SQLException;
  public void setBoolean(int index, boolean value) throws SQLException;
  public void setNull(int index, int sqlType) throws SQLException;
  public void setObject(int index, Object value) throws SQLException;

  public ISQLFixResult executeQueryEx() throws SQLException;

  /** Runs an insert, update or delete: the number of rows. */
  public int executeUpdateEx() throws SQLException;

  public void close() throws SQLException;
}

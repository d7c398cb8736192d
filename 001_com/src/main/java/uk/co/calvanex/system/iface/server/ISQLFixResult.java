package uk.co.calvanex.system.iface.server;

import java.math.BigDecimal;
import java.sql.SQLException;

/** The rows of a query, read column by position (from 1). */
public interface ISQLFixResult
{
  public boolean next() throws SQLException;
  public String getString(int column) throws SQLException;
  public BigDecimal getBigDecimal(int column) throws SQLException;
  public int getInt(int column) throws SQLException;
  public Integer getInteger(int column) throws SQLException;
  public java.sql.Timestamp getTimestamp(int column) throws SQLException;
  public Object getObject(int column) throws SQLException;

  /** Closes the rows (and the statement when it was made for one use). */
  public void closeResultSet() throws SQLException;
}

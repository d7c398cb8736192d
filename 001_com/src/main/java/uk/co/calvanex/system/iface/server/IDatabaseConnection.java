package uk.co.calvanex.system.iface.server;

import java.sql.Connection;
import java.sql.SQLException;

/** A named database and its JDBC connection. */
public interface IDatabaseConnection
{
  public String getName();
  public Connection getConnection() throws SQLException;
}

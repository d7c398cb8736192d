/*
 * Drives the generator window by clicking its buttons and checks the monitor and event rows it
 * writes for hosts POS0 to POS4. The checks use the test's own JDBC connection to the local v21
 * MariaDB database. The test starts and ends by clearing both tables, so the counts see only this
 * run's rows.
 */
package com.cytelin.v21.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The generator's window fills the monitor tables: monitor lines for its five hosts, a chosen
 * event with the type and text of that event, random events; its clear buttons empty them again.
 */
public class GeneratorTest
{
  /**
   * Returns the first column of the first row, which a COUNT(*) query always has.
   */
  private static int count(Connection c, String sql) throws Exception
  {
    ResultSet rs = c.createStatement().executeQuery(sql);
    rs.next();
    return rs.getInt(1);
  }

  @Test(timeout = 60000)
  public void theWindowFillsAndClearsTheMonitorTables() throws Exception
  {
    // Generator opens a window, so without a display the test is skipped rather than failed.
    assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    String hosts = "('POS0', 'POS1', 'POS2', 'POS3', 'POS4')";
    Generator g = new Generator();
    try
    {
      g.clearMonitor.doClick();
      g.clearEvents.doClick();

      g.monitorDate.setText("20240102");
      g.monitorInterval.setText("10");
      g.monitorCount.setText("3");
      g.monitor.doClick();
      // Five hosts with three monitor lines each give 15 rows.
      assertEquals(15, count(c, "SELECT COUNT(*) FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE IN " + hosts));
      // One line per host carries this time and transaction number.
      assertEquals(5, count(c, "SELECT COUNT(*) FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE IN " + hosts
        + " AND PDM_DATETIME = '20240102073000' AND PDM_LAST_TXN_NR = 102"));

      g.host.setSelectedItem("POS3");
      g.event.setSelectedItem("EFT_START");
      g.generate.doClick();
      ResultSet rs = c.createStatement().executeQuery("SELECT EVT_TYPE, EVT_MESSAGE, EVT_ERROR_CODE FROM EVENT WHERE EVT_SOURCE = 'POS3'");
      rs.next();
      assertEquals(3001, rs.getInt(1));
      assertEquals("EFT system start", rs.getString(2));
      assertEquals(-1, rs.getInt(3));

      g.nrEvents.setText("40");
      g.random.doClick();
      // The 40 random events plus the one chosen above give 41.
      assertEquals(41, count(c, "SELECT COUNT(*) FROM EVENT WHERE EVT_SOURCE IN " + hosts));

      g.clearMonitor.doClick();
      g.clearEvents.doClick();
      assertEquals(0, count(c, "SELECT COUNT(*) FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE IN " + hosts));
      assertEquals(0, count(c, "SELECT COUNT(*) FROM EVENT WHERE EVT_SOURCE IN " + hosts));
    }
    finally
    {
      // Runs even after a failed assertion, so the window is hidden and the database manager and
      // the connection are closed.
      g.setVisible(false);
      g.databaseMgr.dbMgrEnd();
      c.close();
    }
  }
}

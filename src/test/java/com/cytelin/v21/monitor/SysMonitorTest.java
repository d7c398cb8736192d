/*
 * Runs a real SysMonitor against a till status server, a heartbeat server and the local v21
 * MariaDB, then reads back the monitor rows and the heartbeat log it produced. A second test
 * drives SysMonitorProcessor alone, with a proxy database manager that records the arguments of
 * each createMonitorLine call. The first test reaches the monitor only through system properties,
 * which are set before it is constructed and cleared in finally. Rows are identified by their
 * source address, so cleanup can remove exactly the test's rows.
 */
package com.cytelin.v21.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import com.cytelin.v21.common.ISysMonitorDbMgr;

import uk.co.calvanex.beanstore.heartbeat.HeartbeatServer;
import uk.co.calvanex.beanstore.posbase.ClientStatusTill;

/**
 * The SysMonitor as its main starts it: the machines of the address file are polled, the one whose
 * till answers gets a monitor row with the till's status, the one where nothing answers a row
 * with the status "no response", and each round posts the heartbeat.
 */
public class SysMonitorTest
{
  /**
   * The till is started on this address. Nothing in the test listens on DOWN, so polls to it get
   * no answer.
   */
  private static final String UP = "127.0.0.1";
  private static final String DOWN = "127.0.0.3";

  /**
   * Called both before the run and in finally. The first call matters because the wait loop below
   * stops as soon as two rows exist, so leftover rows from an earlier run would end it early.
   */
  private void delete() throws Exception
  {
    Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    c.createStatement().executeUpdate("DELETE FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE IN ('" + UP + "', '" + DOWN + "')");
    c.close();
  }

  @Test(timeout = 60000)
  public void onePolledMachineIsUpAndTheOtherDown() throws Exception
  {
    delete();
    ClientStatusTill till = new ClientStatusTill();
    // The till's actual port is read back with getPort and handed to the monitor as the JMX XML
    // port.
    till.start(UP, 0);
    File beats = File.createTempFile("heartbeats", ".log");
    HeartbeatServer central = new HeartbeatServer(beats.getPath());
    central.start(0);
    File mlist = File.createTempFile("mlist", ".txt");
    FileWriter w = new FileWriter(mlist);
    // UP is listed before DOWN. The later query reads rows in PDM_ID order and expects UP's row
    // first.
    w.write("# tills\n" + UP + "\n" + DOWN + "\n");
    w.close();
    System.setProperty("beanstore.management.monitor.addressFile", mlist.getPath());
    System.setProperty("beanstore.management.monitor.jmxXmlPort", String.valueOf(till.getPort()));
    System.setProperty("servletURL", "http://localhost:" + central.getPort() + "/data/server");
    SysMonitor monitor = null;
    try
    {
      monitor = new SysMonitor();
      Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
      ResultSet rs;
      int rows = 0;
      // Waits at most 100 × 200 ms = 20 s for both rows, and leaves early once the count reaches
      // 2.
      for (int i = 0; i < 100 && rows < 2; i++)
      {
        Thread.sleep(200);
        rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE IN ('" + UP + "', '" + DOWN + "')");
        rs.next();
        rows = rs.getInt(1);
      }
      rs = c.createStatement().executeQuery("SELECT PDM_SOURCE, PDM_STATUS, PDM_TILL_NUMBER, PDM_MEMORY_TOTAL FROM POS_DEVICE_MONITOR"
        + " WHERE PDM_SOURCE IN ('" + UP + "', '" + DOWN + "') ORDER BY PDM_ID");
      assertTrue(rs.next());
      assertEquals(UP, rs.getString(1));
      // The answering till gives status 1, till number "1" and a positive total memory.
      assertEquals(1, rs.getInt(2));
      assertEquals("1", rs.getString(3));
      assertTrue(rs.getInt(4) > 0);
      assertTrue(rs.next());
      assertEquals(DOWN, rs.getString(1));
      // The silent machine gets NO_RESPONSE, a null till number and Integer.MIN_VALUE as total
      // memory.
      assertEquals(IMonitorProcessor.NO_RESPONSE, rs.getInt(2));
      assertEquals(null, rs.getString(3));
      assertEquals(Integer.MIN_VALUE, rs.getInt(4));
      c.close();

      // Rereads the whole heartbeat log up to 50 times, 200 ms apart (10 s), until a heartbeat
      // post shows up. The log must also carry "interval=3".
      String posted = "";
      for (int i = 0; i < 50 && posted.indexOf("type=heartbeat") < 0; i++)
      {
        Thread.sleep(200);
        posted = new String(Files.readAllBytes(beats.toPath()), "UTF-8");
      }
      assertTrue(posted, posted.indexOf("type=heartbeat") >= 0);
      assertTrue(posted, posted.indexOf("interval=3") >= 0);
    }
    finally
    {
      if (monitor != null)
      {
        monitor.setTerminate(true);
      }
      System.clearProperty("beanstore.management.monitor.addressFile");
      System.clearProperty("beanstore.management.monitor.jmxXmlPort");
      System.clearProperty("servletURL");
      till.stop();
      central.stop();
      mlist.delete();
      beats.delete();
      delete();
    }
  }

  /** A machine whose status lacks some names gets no values of the machine polled before it. */
  @Test
  public void aNameMissingFromTheNextMachineIsNotCarriedOver() throws Exception
  {
    // Only createMonitorLine calls are kept, as their argument arrays. Every other method of the
    // interface returns null.
    final List lines = new ArrayList();
    ISysMonitorDbMgr db = (ISysMonitorDbMgr) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { ISysMonitorDbMgr.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          if (method.getName().equals("createMonitorLine"))
          {
            lines.add(args);
          }
          return null;
        }
      });
    SysMonitorProcessor processor = new SysMonitorProcessor();
    processor.setDatabaseMgr(db);
    // The first document carries a till number of 7 and a total memory of 1000. The second carries
    // neither, only ValidStatus.
    String first = "<MBean><attribute name=\"App:TillNumber\">7</attribute><attribute name=\"Sys:TotalMemory\">1000</attribute></MBean>";
    String second = "<MBean><attribute name=\"ValidStatus\">true</attribute></MBean>";
    processor.processDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(first.getBytes("UTF-8"))),
      UP, "20240102073000", IMonitorProcessor.ONLINE);
    processor.processDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(second.getBytes("UTF-8"))),
      DOWN, "20240102073000", IMonitorProcessor.ONLINE);

    // One line per processed document. The second line must hold -1 at index 17 and null in its
    // second-last slot, so nothing from the first machine's document leaks into it.
    assertEquals(2, lines.size());
    Object[] line = (Object[]) lines.get(1);
    assertEquals(DOWN, line[1]);
    assertEquals(new Integer(1), line[2]);
    assertEquals(new Integer(-1), line[17]);
    assertEquals(null, line[line.length - 2]);
  }
}

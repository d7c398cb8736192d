/*
 * Runs the monitor servlets against a local MariaDB database named v21, without a servlet
 * container. WebXmlServlet.init builds each servlet by name, and post feeds it a body through
 * proxy request and response objects that answer only the calls listed there. Rows are recognised
 * by their source, TILL being the host name the request proxy reports. cleanUp deletes the rows of
 * TILL and OTHER after each test. Two tests call SysMonDbMgrSQL directly, configured through
 * system properties that exist only while it connects, to check how it hands out event ids.
 */
package com.cytelin.v21.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Test;

import com.cytelin.v21.common.SysMonDbMgrSQL;

import uk.co.calvanex.system.logging.LoggingEventContext;

/**
 * The monitor servlets of the data distribution web app, made from its web.xml: a till's status
 * XML posted to Monitor becomes a POS_DEVICE_MONITOR row, an event posted to EventMonitor an
 * EVENT row, and a malformed status XML is answered with the parser's error. The SQL Server
 * manager of the monitors hands out the EVENT ids from its counter.
 */
public class MonitorServletsTest
{
  /**
   * Serves both as the remote host the fake request reports and as the source of every row this
   * class writes or deletes.
   */
  private static final String TILL = "servlet-test-till";
  /**
   * A second source, whose event row is inserted before TILL's events are cleared.
   */
  private static final String OTHER = "servlet-test-other";

  private Connection db() throws Exception
  {
    // Each call opens a new connection, which the caller closes.
    return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
  }

  /**
   * Runs after each test, so rows from a failed assertion are removed as well.
   */
  @After
  public void cleanUp() throws Exception
  {
    Connection c = db();
    c.createStatement().executeUpdate("DELETE FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE = '" + TILL + "'");
    c.createStatement().executeUpdate("DELETE FROM EVENT WHERE EVT_SOURCE = '" + TILL + "'");
    c.createStatement().executeUpdate("DELETE FROM EVENT WHERE EVT_SOURCE = '" + OTHER + "'");
    c.close();
  }

  /** The SQL Server manager of the monitors, pointed at this database through its settings. */
  private static SysMonDbMgrSQL sqlManager() throws Exception
  {
    // Name, value pairs, each stored under the beanstore.management.monitor.database prefix.
    String[] settings = { "driver", "org.mariadb.jdbc.Driver", "protocol", "mariadb", "dbname", "//localhost:3306/v21?a=",
      "user", "v21", "password", "v21" };
    for (int i = 0; i < settings.length; i += 2)
      System.setProperty("beanstore.management.monitor.database." + settings[i], settings[i + 1]);
    // The properties are cleared after connecting, whether it succeeded or failed, so they do not
    // reach other tests.
    try
    {
      SysMonDbMgrSQL db = new SysMonDbMgrSQL();
      db.connectToDatabase();
      return db;
    }
    finally
    {
      for (int i = 0; i < settings.length; i += 2)
        System.clearProperty("beanstore.management.monitor.database." + settings[i]);
    }
  }

  private int maxEventId(Connection c, String source) throws Exception
  {
    // MAX over no rows is SQL NULL, which getInt reads as 0.
    ResultSet rs = c.createStatement().executeQuery("SELECT MAX(EVT_ID) FROM EVENT WHERE EVT_SOURCE = '" + source + "'");
    rs.next();
    return rs.getInt(1);
  }

  /** Posts the body; answers the status set or sent, with the error message after a space. */
  static String post(HttpServlet servlet, byte[] body) throws Exception
  {
    // The body is served one byte at a time; ByteArrayInputStream returns -1 at its end.
    final ByteArrayInputStream in = new ByteArrayInputStream(body);
    final ServletInputStream sin = new ServletInputStream()
    {
      public int read()
      {
        return in.read();
      }
    };
    // Only getInputStream and getRemoteHost are answered. Any other call throws
    // UnsupportedOperationException naming the method, so the test fails if a servlet needs more.
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(MonitorServletsTest.class.getClassLoader(),
      new Class[] { HttpServletRequest.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args)
        {
          if (m.getName().equals("getInputStream")) return sin;
          if (m.getName().equals("getRemoteHost")) return TILL;
          throw new UnsupportedOperationException(m.getName());
        }
      });
    final StringBuffer status = new StringBuffer();
    HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(MonitorServletsTest.class.getClassLoader(),
      new Class[] { HttpServletResponse.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args)
        {
          // Both record the status code, then any message after a space, giving for example "500
          // org.xml.sax.SAXParseException..." for sendError with a message.
          if (m.getName().equals("setStatus") || m.getName().equals("sendError"))
          {
            status.append(args[0]);
            if (args.length > 1) status.append(' ').append(args[1]);
            return null;
          }
          throw new UnsupportedOperationException(m.getName());
        }
      });
    // doPost is reached by reflection; getMethod finds only public methods, so the servlet class
    // has to declare doPost public.
    servlet.getClass().getMethod("doPost", HttpServletRequest.class, HttpServletResponse.class).invoke(servlet, request, response);
    return status.toString();
  }

  @Test
  public void aStatusXmlBecomesAMonitorRowAndAMalformedOneIsAnError() throws Exception
  {
    HttpServlet servlet = (HttpServlet) WebXmlServlet.init("Monitor");
    // The status says ValidStatus true, till 42, cache version 17, training mode false and free
    // memory 4.5.
    String xml = "<?xml version=\"1.0\"?>\n<mbean name=\"ClientStatusManager:instance=ClientStatus\">"
      + "<attribute name=\"ValidStatus\">true</attribute><attribute name=\"App:TillNumber\">42</attribute>"
      + "<attribute name=\"Cache:CurrentCacheVersion\">17</attribute><attribute name=\"App:TrainingMode\">false</attribute>"
      + "<attribute name=\"Sys:FreeMemory\">4.5</attribute></mbean>";
    assertEquals("200", post(servlet, xml.getBytes("UTF-8")));

    Connection c = db();
    ResultSet rs = c.createStatement().executeQuery("SELECT PDM_STATUS, PDM_TILL_NUMBER, PDM_CACHE_VERSION, PDM_TRAINING_MODE,"
      + " PDM_MEMORY_FREE, PDM_DATETIME FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE = '" + TILL + "'");
    assertTrue(rs.next());
    // Expected values: status 1 for true, till number as the text "42", cache version 17, training
    // mode 0 for false, free memory -1 although 4.5 was posted, and a 14-character date-time.
    assertEquals(1, rs.getInt(1));
    assertEquals("42", rs.getString(2));
    assertEquals(17, rs.getInt(3));
    assertEquals(0, rs.getInt(4));
    assertEquals(-1, rs.getInt(5));
    assertEquals(14, rs.getString(6).length());
    c.close();

    // The attribute element is never closed, so parsing fails. The answer is 500 with the
    // SAXParseException text, and the row count stays at 1.
    String answer = post(servlet, "<mbean><attribute name=\"ValidStatus\">true</mbean>".getBytes("UTF-8"));
    assertTrue(answer, answer.startsWith("500 org.xml.sax.SAXParseException"));
    c = db();
    rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM POS_DEVICE_MONITOR WHERE PDM_SOURCE = '" + TILL + "'");
    rs.next();
    assertEquals(1, rs.getInt(1));
    c.close();
  }

  @Test
  public void aPostedEventBecomesAnEventRow() throws Exception
  {
    HttpServlet servlet = (HttpServlet) WebXmlServlet.init("EventMonitor");
    // Only the text after the colon of this message is expected in EVT_MESSAGE.
    LoggingEvent event = new LoggingEvent(Logger.class.getName(), Logger.getLogger("till"), Level.FATAL,
      "4002#201:POS printer error", null);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    // Wrapped with source TILL, type ALERT, device sequence 9 and error code 4002, then written
    // with Java serialisation.
    out.writeObject(new LoggingEventContext(event, TILL, LoggingEventContext.ALERT, 9, 4002));
    out.close();
    assertEquals("200", post(servlet, bytes.toByteArray()));

    Connection c = db();
    PreparedStatement ps = c.prepareStatement("SELECT EVT_TYPE, EVT_DEVICE_SEQUENCE, EVT_MESSAGE, EVT_ERROR_CODE FROM EVENT WHERE EVT_SOURCE = ?");
    ps.setString(1, TILL);
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals(LoggingEventContext.ALERT, rs.getInt(1));
    assertEquals(9, rs.getInt(2));
    assertEquals("POS printer error", rs.getString(3));
    assertEquals(4002, rs.getInt(4));
    c.close();

    // Three bytes that are not a serialised object stream give a 500 answer.
    assertTrue(post(servlet, new byte[] { 1, 2, 3 }).startsWith("500 "));
  }

  @Test
  public void anObjectOtherThanAnEventIsRefusedUnread() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    // A valid serialised object of a class other than the event; the answer has to name
    // InvalidClassException.
    out.writeObject(new BigDecimal("4002"));
    out.close();
    String answer = post((HttpServlet) WebXmlServlet.init("EventMonitor"), bytes.toByteArray());
    assertTrue(answer, answer.startsWith("500 java.io.InvalidClassException"));
  }

  @Test
  public void theSqlManagerHandsOutEventIdsFromItsCounter() throws Exception
  {
    SysMonDbMgrSQL db = sqlManager();
    db.createEventLine("20240101120000", TILL, LoggingEventContext.ALERT, 1, "first", 0, 0);
    Connection c = db();
    int first = maxEventId(c, TILL);
    // The row holding the first id is deleted before the second insert, yet the new id must be
    // first + 1, so the id is not derived from the TILL rows that remain.
    c.createStatement().executeUpdate("DELETE FROM EVENT WHERE EVT_SOURCE = '" + TILL + "'");
    db.createEventLine("20240101120100", TILL, LoggingEventContext.ALERT, 2, "second", 0, 0);
    assertEquals(first + 1, maxEventId(c, TILL));
    db.dbMgrEnd();
    c.close();
  }

  @Test
  public void clearingOneSourcesEventsKeepsTheIdsOfTheOthersFree() throws Exception
  {
    Connection c = db();
    // OTHER's row is inserted before TILL's events are cleared and a new TILL event is made. The
    // new TILL id then has to lie above OTHER's largest id.
    c.createStatement().executeUpdate("INSERT IGNORE INTO EVENT (EVT_ID, EVT_SOURCE) VALUES (0, '" + OTHER + "')");
    SysMonDbMgrSQL db = sqlManager();
    db.clearEvents(TILL);
    db.createEventLine("20240101120100", TILL, LoggingEventContext.ALERT, 1, "till", 0, 0);
    assertTrue(maxEventId(c, TILL) > maxEventId(c, OTHER));
    db.dbMgrEnd();
    c.close();
  }
}

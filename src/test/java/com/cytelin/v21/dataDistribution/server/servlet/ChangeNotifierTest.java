/*
 * Starts the data distribution server once per JVM and opens a local HTTP listener as the
 * callback. It drives ChangeNotifierServlet directly, passing dynamic proxies of ServletConfig,
 * HttpServletRequest and HttpServletResponse. After registering the callback, it sends a
 * one-supplier batch to the input queue and waits for one delivery. After removing the callback,
 * it sends a second batch, waits until that supplier is in the database, allows two more seconds,
 * and checks that nothing new arrived. The callback's handler thread and the test thread share
 * received, and the response proxy writes the last sendError code into status for the final
 * assertion.
 */
package com.cytelin.v21.dataDistribution.server.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.sun.net.httpserver.HttpServer;

/**
 * Change notification: a callback URL registered with ChangeNotifierServlet
 * (command=add, topics=ALL) receives each transaction the import publishes on the
 * transactionPublisher topic; after command=remove it is called no more; another command is
 * refused. Needs MariaDB with db/setup.sh loaded.
 */
public class ChangeNotifierTest
{
  /**
   * The HTTP server's handler thread adds to this list while the test thread reads it, so the list
   * has to be safe for concurrent use.
   */
  private final List<String> received = new CopyOnWriteArrayList<String>();
  /**
   * Only sendError on the response proxy sets this; it stays 0 while the servlet reports no error.
   */
  private int status;

  @Test
  public void callbackReceivesEachPublishedTransactionUntilRemoved() throws Exception
  {
    // The CORE entry shows the server has already been started, so several tests in one JVM share
    // one start; the join waits at most 60 seconds.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));

    // Port 0 lets the system choose a free port, which is read back below to build the callback
    // URI.
    HttpServer callback = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    // The whole request body is kept, so each call the notifier makes becomes one entry in
    // received; the handler answers 200 and closes the exchange.
    callback.createContext("/cb", exchange -> {
      received.add(read(exchange.getRequestBody()));
      exchange.sendResponseHeaders(200, 0);
      exchange.close();
    });
    callback.start();
    String uri = "http://localhost:" + callback.getAddress().getPort() + "/cb";
    ChangeNotifierServlet servlet = new ChangeNotifierServlet();
    // The config proxy answers getServletContext with another proxy and null to everything else,
    // so init sees no init parameters.
    servlet.init((ServletConfig) proxy(ServletConfig.class, null));
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // Suppliers left by an earlier run are deleted, so the import creates them anew and count
      // starts at 0.
      removeRows(db);
      servlet.doGet((HttpServletRequest) proxy(HttpServletRequest.class, "command=add&topics=ALL&uri=" + uri), (HttpServletResponse) proxy(HttpServletResponse.class, null));
      send("SUP42T");
      // Polls every half second for up to 60 seconds (120 × 500 ms) and stops at the first
      // delivery.
      for (int i = 0; i < 120 && received.isEmpty(); i++)
      {
        Thread.sleep(500);
      }
      assertEquals(received.toString(), 1, received.size());
      assertTrue(received.get(0), received.get(0).contains("<CODE>SUP42T</CODE>"));

      servlet.doGet((HttpServletRequest) proxy(HttpServletRequest.class, "command=remove&uri=" + uri), (HttpServletResponse) proxy(HttpServletResponse.class, null));
      send("SUP42U");
      // Once the callback is removed, there is no delivery to wait for, so the test waits until
      // SUP42U is in SUPPLIER, which shows the second batch was imported.
      for (int i = 0; i < 120 && count(db, "SUP42U") == 0; i++)
      {
        Thread.sleep(500);
      }
      assertEquals("imported", 1, count(db, "SUP42U"));
      // Gives a publication that follows the database write time to reach the callback before the
      // deliveries are counted again.
      Thread.sleep(2000);
      assertEquals(received.toString(), 1, received.size());
      assertFalse(received.toString().contains("SUP42U"));

      servlet.doGet((HttpServletRequest) proxy(HttpServletRequest.class, "command=list&uri=" + uri), (HttpServletResponse) proxy(HttpServletResponse.class, null));
      // The servlet refuses list, answering through sendError with 406, which the response proxy
      // stored in status.
      assertEquals(HttpServletResponse.SC_NOT_ACCEPTABLE, status);
    }
    finally
    {
      // destroy runs even when an assertion fails; the listener then stops with no delay, and both
      // suppliers are deleted.
      servlet.destroy();
      callback.stop(0);
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeRows(db);
      }
    }
  }

  /** A batch of one supplier on the input queue, as ChangeReceiver puts it, and its end. */
  private static void send(String supplier) throws Exception
  {
    // The time in milliseconds gives each batch its own number, across the two sends and across
    // runs.
    String batch = "T42" + System.currentTimeMillis();
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><FILE changeId=\"42\" batchNo=\"" + batch + "\"><TRANSACTION transactionNo=\"1\">"
        + "<SUPPLIER DOCNO=\"1\"><CRUD>C</CRUD><CODE>" + supplier + "</CODE><NAME>Notified Farm</NAME><SHORT_NAME>" + supplier + "</SHORT_NAME>"
        + "<TYPE>1</TYPE><GEOG_CODE>GB</GEOG_CODE><DEFAULT_LEGAL_TENDER>GBP</DEFAULT_LEGAL_TENDER><ADDRESS_LINE_1>Notified Farm</ADDRESS_LINE_1>"
        + "<POST_CODE>NF4 2AA</POST_CODE></SUPPLIER></TRANSACTION></FILE>";
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try
    {
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      // The END_OF_BATCH message with fileCount 1 closes the batch whose one file was just sent.
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
    }
    finally
    {
      connection.close();
    }
  }

  /** The container's side: a config, a GET with the query, a response keeping the error status. */
  private Object proxy(Class type, final String query)
  {
    // Every call on a proxy comes here; methods not named return null, which works for methods
    // that return objects or void, but a method with a primitive return type would throw.
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, (p, m, args) -> {
      switch (m.getName())
      {
        case "getServletContext":
          return proxy(ServletContext.class, null);
        case "getParameter":
          for (String pair : query.split("&"))
          {
            if (pair.startsWith(args[0] + "="))
            {
              return pair.substring(pair.indexOf('=') + 1);
            }
          }
          return null;
        case "sendError":
          // The first argument of sendError is the status code, boxed to Integer by the proxy
          // call.
          status = (Integer) args[0];
          return null;
        default:
          return null;
      }
    });
  }

  private static int count(Connection db, String supplier) throws Exception
  {
    java.sql.PreparedStatement ps = db.prepareStatement("SELECT COUNT(*) FROM SUPPLIER WHERE SUPP_CODE = ?");
    ps.setString(1, supplier);
    java.sql.ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getInt(1) : 0;
  }

  private static void removeRows(Connection db) throws Exception
  {
    // Addresses are deleted first, while the subquery can still find the suppliers' ids through
    // ADDR_OWNER_ID.
    db.createStatement().executeUpdate("DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (SELECT SUPP_ID FROM SUPPLIER WHERE SUPP_CODE IN ('SUP42T', 'SUP42U'))");
    db.createStatement().executeUpdate("DELETE FROM SUPPLIER WHERE SUPP_CODE IN ('SUP42T', 'SUP42U')");
  }

  private static String read(InputStream in) throws java.io.IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    // read returns -1 at the end of the stream, which ends the loop; each chunk read is appended.
    for (int n; (n = in.read(buffer)) > 0;)
    {
      b.write(buffer, 0, n);
    }
    return b.toString("UTF-8");
  }
}

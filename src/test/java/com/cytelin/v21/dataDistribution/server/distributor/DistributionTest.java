/*
 * Tests distribution to a till end to end. The service is started once for the class, and a
 * letterbox thread saves what it receives into a temporary directory. The delta test opens a
 * holdback window and sends a product change with its end of batch as serialized change requests.
 * It checks that the closed delta set stays undelivered, then closes the window and waits for
 * delivery and the letter. The cache test links a new product to the store, asks the cache service
 * over JMX for S401's cache, and compares the built file with the till's letter. Both tests poll
 * the database and the letter directory with bounded sleeps.
 */
package com.cytelin.v21.dataDistribution.server.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectOutputStream;
import java.lang.management.ManagementFactory;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.codegen.server.DProductOrgUnitLinkData;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.EndOfBatch;

import till.TillLetterbox;
import uk.co.calvanex.system.common.ChangeRequest;

/**
 * Distribution to the tills as the DDS start joins it: a delta set closed by the
 * change capture is taken by the ChangeDistributor to the tills of its stores (DEVICE 4201, till
 * T42 of S401, hardware id 127.0.0.1) and sent by the DistributorDeliveryInterface as letters to the
 * till's letterbox (the stand-in till.TillLetterbox on the letter port); inside a holdback window of
 * DistributionHoldback the distributor is suspended and the set waits. A cache requested through
 * the CacheServiceManager JMX bean is built from the till view of the store and delivered the same
 * way. Needs MariaDB with db/setup.sh loaded.
 */
public class DistributionTest
{
  /**
   * The store's org unit id is used for the product link and in the delivered file's name.
   */
  private static final BigDecimal STORE = new BigDecimal(40011);
  /**
   * This is the directory the letterbox writes each received letter into, read by letter() and by
   * the header check.
   */
  private static File letters;
  private static TillLetterbox letterbox;

  @BeforeClass
  public static void start() throws Exception
  {
    letters = Files.createTempDirectory("letters").toFile();
    letterbox = new TillLetterbox(22360, letters);
    Thread t = new Thread(letterbox);
    // As a daemon, the letterbox thread cannot keep the JVM alive if it is still blocked on its
    // socket after the tests.
    t.setDaemon(true);
    t.start();
    // one start a JVM: a second one would add readers that share the queues with the first's
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
  }

  @AfterClass
  public static void stop() throws Exception
  {
    letterbox.close();
  }

  @Test
  public void deltaSetReachesTheTillAfterTheHoldbackWindow() throws Exception
  {
    MBeanServer jmx = ManagementFactory.getPlatformMBeanServer();
    ObjectName holdback = new ObjectName("DistributionHoldbackManager:instance=DistributionHoldback");
    ObjectName distributor = new ObjectName("ChangeDistributorManager:instance=ChangeDistributor");
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("changeRequest.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // a holdback window from a minute ago to twenty minutes on
      window(db, new java.sql.Time(System.currentTimeMillis() - 60000).toString(), new java.sql.Time(System.currentTimeMillis() + 1200000).toString());
      // The holdback bean is told to reread the window times just written.
      jmx.invoke(holdback, "updateZoneTimes", new Object[0], new String[0]);
      // Suspension happens asynchronously, so the test polls up to 20 times at 0.5 s (10 s).
      for (int i = 0; i < 20 && !Boolean.TRUE.equals(jmx.getAttribute(distributor, "Suspended")); i++)
      {
        Thread.sleep(500);
      }
      assertEquals("suspended inside the window", Boolean.TRUE, jmx.getAttribute(distributor, "Suspended"));

      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      QueueSender sender = session.createSender((Queue) ctx.lookup(ConfigManager.getString("changeRequest.messageQueue")));
      // a delta set an earlier sender left open (no end of batch) is ended first, so that this change opens its own
      EndOfBatch earlier = new EndOfBatch();
      earlier.setBatchId(new BigDecimal(-41));
      sender.send(message(session, earlier));
      // Waits up to 10 s until no delta set is left open (status 1), so the change below cannot
      // join an existing set.
      for (int i = 0; i < 20 && number(db, "SELECT COUNT(*) FROM DELTA_SET WHERE DELS_STATUS = 1") > 0; i++)
      {
        Thread.sleep(500);
      }
      // This is the highest id among sets that are not open; the change's set must come after it.
      int before = number(db, "SELECT COALESCE(MAX(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS <> 1");
      ChangeRequest product = new ChangeRequest(null, null, "T42", null, 1, "PRODUCT", false);
      DProductData productData = new DProductData();
      productData.id = new BigDecimal(42901);
      productData.sku = "429001";
      productData.updateAction(1);
      product.addChange(productData);
      DProductOrgUnitLinkData link = new DProductOrgUnitLinkData();
      link.prodId = productData.id;
      link.orguId = STORE;
      link.updateAction(1);
      product.addChange(link);
      EndOfBatch eob = new EndOfBatch();
      eob.setBatchId(new BigDecimal(-42));
      sender.send(message(session, product));
      sender.send(message(session, eob));

      int deltaSet = 0;
      for (int i = 0; i < 120 && deltaSet == 0; i++)
      {
        Thread.sleep(500);
        // Takes the first set above before that has closed (status 2 or higher); 0 means none yet.
        deltaSet = number(db, "SELECT COALESCE(MIN(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS >= 2 AND DELS_ID > " + before);
      }
      assertTrue("delta set closed", deltaSet > 0);
      // The pause gives the distributor 3 s in which it could have picked the set up. Status 2
      // with no delivery rows then shows the set was held back, not merely not reached yet.
      Thread.sleep(3000);
      assertEquals("held back", 2, number(db, "SELECT DELS_STATUS FROM DELTA_SET WHERE DELS_ID = " + deltaSet));
      assertEquals("no delivery yet", 0, number(db, "SELECT COUNT(*) FROM DELIVERY_DELTA WHERE DELS_ID = " + deltaSet));

      // This is the same all-zero window the finally block restores; once it is reread, the set is
      // expected to go out.
      window(db, "00:00:00", "00:00:00");
      jmx.invoke(holdback, "updateZoneTimes", new Object[0], new String[0]);
      // The name is built from the set id and the store, so set 57 gives delta.57.O.40011.xml.
      String file = "delta." + deltaSet + ".O." + STORE + ".xml";
      // Waits up to 30 s for the set to reach status 4.
      for (int i = 0; i < 60 && number(db, "SELECT COALESCE(MAX(DELS_STATUS), 0) FROM DELTA_SET WHERE DELS_ID = " + deltaSet) != 4; i++)
      {
        Thread.sleep(500);
      }
      assertEquals("delivered to till T42", 6, number(db, "SELECT DEDE_STATUS FROM DELIVERY_DELTA WHERE DEVC_ID = 4201 AND DELS_ID = " + deltaSet));
      assertEquals("delta set complete", 4, number(db, "SELECT DELS_STATUS FROM DELTA_SET WHERE DELS_ID = " + deltaSet));
      String xml = letter(file);
      assertTrue(xml, xml.contains("<skuCode>429001</skuCode>"));
      // The header letter's name starts with H_DELTA_, the delivery id and _.
      String header = "H_DELTA_" + number(db, "SELECT DEDE_ID FROM DELIVERY_DELTA WHERE DEVC_ID = 4201 AND DELS_ID = " + deltaSet) + "_";
      assertTrue("the delivery's header letter", letters.list((dir, name) -> name.startsWith(header)).length == 1);
    }
    finally
    {
      connection.close();
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        // The window is reset even when an assertion failed, so the distributor is not left
        // suspended for later tests.
        window(db, "00:00:00", "00:00:00");
      }
      jmx.invoke(holdback, "updateZoneTimes", new Object[0], new String[0]);
    }
  }

  @Test
  public void cacheRequestedThroughJmxIsBuiltAndDelivered() throws Exception
  {
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // Leftovers are cleared first, so the inserts with fixed ids do not collide.
      removeRows(db);
      db.createStatement().executeUpdate("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME) VALUES (42902, '429002', 'Cache 42')");
      // Linking the product to store 40011 puts it into that store's cache.
      db.createStatement().executeUpdate("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID) VALUES (42902, 42902, 40011)");
      // Any cache built by this request must have a higher CACH_ID than this.
      int before = number(db, "SELECT COALESCE(MAX(CACH_ID), 0) FROM CACHE");

      // The signature array selects the overload that takes a single String of store codes.
      Object answer = ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName("CacheServiceManager:instance=CacheService"),
          "requestNewCacheMultipleStores", new Object[] {"S401"}, new String[] {String.class.getName()});
      assertTrue(String.valueOf(answer), String.valueOf(answer).contains("a request has been made to build the required cache"));

      int version = 0;
      for (int i = 0; i < 120 && version == 0; i++)
      {
        Thread.sleep(500);
        // Takes the version of a cache for store 40011 newer than before; 0 means it is not built
        // yet.
        version = number(db, "SELECT COALESCE(MAX(CACH_VERSION), 0) FROM CACHE WHERE ORGU_ID = 40011 AND CACH_ID > " + before);
      }
      assertTrue("cache built", version > 0);
      // The stored name is cache, the version and the store id, so version 3 gives
      // cache.3.40011.xml.
      File cache = new File(ConfigManager.getString("xmlFileStore.location"), "cache." + version + ".40011.xml");
      String xml = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
      assertTrue(xml, xml.contains("<Sku class=\"uk.co.calvanex.beanstore.posbase.server.SkuData\" action=\"3\"><skuCode>429002</skuCode>"));
      // Waits up to 30 s until the till's delivery row reaches status 6.
      for (int i = 0; i < 60 && number(db, "SELECT COALESCE(MAX(DELC_STATUS), 0) FROM DELIVERY_CACHE WHERE DEVC_ID = 4201 AND CACH_ID > " + before) != 6; i++)
      {
        Thread.sleep(500);
      }
      assertEquals("delivered to till T42", 6, number(db, "SELECT MAX(DELC_STATUS) FROM DELIVERY_CACHE WHERE DEVC_ID = 4201 AND CACH_ID > " + before));
      // The letter's unzipped body must equal the stored cache file.
      assertEquals(xml, letter(cache.getName()));
    }
    finally
    {
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeRows(db);
      }
    }
  }

  /** The unzipped body of the letter of a file (ids are the file's name, "_" and a number). */
  private static String letter(String file) throws Exception
  {
    // Polls up to 20 times at 0.5 s for a letter named after the file followed by _, and returns
    // the first match gunzipped as UTF-8.
    for (int i = 0; i < 20; i++)
    {
      File[] found = letters.listFiles((dir, name) -> name.startsWith(file + "_"));
      if (found.length > 0)
      {
        GZIPInputStream in = new GZIPInputStream(new FileInputStream(found[0]));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;)
        {
          b.write(buffer, 0, n);
        }
        in.close();
        return b.toString("UTF-8");
      }
      Thread.sleep(500);
    }
    // The error lists the directory's contents to show what did arrive.
    throw new AssertionError("no letter of " + file + " in " + java.util.Arrays.asList(letters.list()));
  }

  private static void window(Connection db, String start, String end) throws Exception
  {
    // Setting ids 1 and 2 hold the window's start and end as hh:mm:ss text.
    db.createStatement().executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + start + "' WHERE ASPV_ID = 1");
    db.createStatement().executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + end + "' WHERE ASPV_ID = 2");
  }

  private static void removeRows(Connection db) throws Exception
  {
    // The link row is deleted before its product.
    db.createStatement().executeUpdate("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 42902");
    db.createStatement().executeUpdate("DELETE FROM PRODUCT WHERE PROD_ID = 42902");
  }

  /** A change request as PostChangesJMS sends it: the serialized object, its length a property. */
  private static BytesMessage message(QueueSession session, java.io.Serializable request) throws Exception
  {
    // Serializes the request with Java serialization; the length property carries the byte count
    // of the body written after it.
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    ObjectOutputStream o = new ObjectOutputStream(b);
    o.writeObject(request);
    o.close();
    BytesMessage message = session.createBytesMessage();
    message.setIntProperty("length", b.size());
    message.writeBytes(b.toByteArray());
    return message;
  }

  /**
   * Returns the first column of the first row, or 0 when the result is empty or NULL.
   */
  private static int number(Connection db, String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }
}

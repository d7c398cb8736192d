/*
 * End-to-end tests that drive the running data distribution server and check the results in the
 * database and the output directories. Three of the tests build a JNDI context from ConfigManager
 * settings, send XML text messages to the input queue, and then poll every half second, up to 120
 * times, for a batch status, an exception row or a file. The fourth test calls
 * PostInterventionDetailsJMS directly. Each test starts the server only when DDAppData has no CORE
 * entry, so start-up happens once per JVM. Rows keyed by the test file's fixed codes are deleted
 * before and after a run so that reruns start from the same state.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.InterventionDetails;
import com.cytelin.v21.dataDistribution.server.common.PostInterventionDetailsJMS;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Data import and end of batch as the DDS start joins them: an XML1 file put on the
 * input queue as ChangeReceiver puts it (the DATADIST JMS settings, the ActiveMQ broker) is taken
 * by DataSourceListener into PROCESS_BATCH / PROCESS_FILE_REF; its END_OF_BATCH closes the batch,
 * ChangeProcessor runs it through the adapters (a supplier, a product with its selling code and
 * price land in the corporate tables; a product of an unknown group is refused) and the EOBPS
 * processes write the marker file and the intervention list. A file that does not parse goes to the
 * reject directory. Needs MariaDB with db/setup.sh loaded.
 */
public class DataImportTest
{
  /**
   * Sends products.xml under a fresh batch reference, followed by its END_OF_BATCH, and waits for
   * the batch to finish. It then checks the bookkeeping rows, the marker and intervention files,
   * and the imported corporate rows. Last, it sends a truncated copy of the file and expects it in
   * the reject directory.
   */
  @Test
  public void batchIsRecordedRunAndEndedFromTheInputQueue() throws Exception
  {
    // one start a JVM: a second one would add listeners and readers that share the queues with the first's
    if (DDAppData.get("CORE") == null)
    {
      // join returns after at most 60 seconds whether or not start-up has finished, and it does
      // not stop the thread.
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    // A non-null error entry in DDAppData fails the test before anything is sent.
    assertNull("start-up error", DDAppData.get("error"));

    // Appending the millisecond clock to T40 makes the batch reference unique per run, so rows and
    // files from earlier runs are not matched.
    String batch = "T40" + System.currentTimeMillis();
    // Every batchNo attribute whose value is all digits, or empty, is rewritten to the new
    // reference; values containing other characters are left as they are.
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("products.xml").toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"");
    // fileCount 1 declares that the single file just sent makes up the whole batch.
    String eob = "<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>";

    // The queue connection factory and the queue are both looked up through this context by their
    // configured names.
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    // The expected outputs are named after the batch reference: it gets .eob in the end-of-batch
    // directory and .xml in the intervention list directory.
    File marker = new File(ConfigManager.getString("endOfBatch.directory"), batch + ".eob");
    File interventions = new File(ConfigManager.getString("interventionList.directory"), batch + ".xml");
    // The reject directory is xmlRejectDirectory resolved under xmlRootDirectory.
    File rejectDir = new File(ConfigManager.getString("xmlRootDirectory"), ConfigManager.getString("xmlRejectDirectory"));
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // Rows left by an interrupted earlier run are cleared first, because the supplier and
      // product assertions count by fixed codes rather than by batch.
      removeImportedRows(db);
      // The session is non-transacted with automatic acknowledgement, so each send goes out on its
      // own without a commit.
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      // The file is sent before its END_OF_BATCH, on the same session and queue.
      session.createSender(queue).send(session.createTextMessage(xml));
      session.createSender(queue).send(session.createTextMessage(eob));

      int status = 0;
      // The loop ends once the status is at least 3 and the list file exists, or after 120 rounds
      // of 500 ms. A timeout does not fail here; the asserts below report what is missing.
      for (int i = 0; i < 120 && !(status >= 3 && interventions.exists()); i++)
      {
        Thread.sleep(500);
        // MAX always returns one row. Before the batch is recorded that row holds SQL NULL, which
        // getInt reads as 0, so the loop keeps waiting.
        status = count(db, "SELECT MAX(PRBA_STATUS) FROM PROCESS_BATCH WHERE PRBA_REF = ?", batch);
      }
      // processed (3), or distributed (4) once the delta set of its changes is closed
      assertTrue("batch processed: " + status, status == 3 || status == 4);
      // Exactly one file reference must join to the batch through PRBA_ID.
      assertEquals("file recorded", 1, count(db, "SELECT COUNT(*) FROM PROCESS_FILE_REF F, PROCESS_BATCH B WHERE F.PRBA_ID = B.PRBA_ID AND B.PRBA_REF = ?", batch));
      // Five documents must join back to the batch through their file reference.
      assertEquals("documents recorded", 5, count(db, "SELECT COUNT(*) FROM PROCESS_DOCUMENT D, PROCESS_FILE_REF F, PROCESS_BATCH B WHERE D.PRFR_ID = F.PRFR_ID AND F.PRBA_ID = B.PRBA_ID AND B.PRBA_REF = ?", batch));
      assertTrue("end-of-batch marker " + marker, marker.exists());
      String list = new String(Files.readAllBytes(interventions.toPath()), StandardCharsets.UTF_8);
      // The list must begin with INTERVENTION_DETAILS and carry this batch's number.
      assertTrue(list, list.startsWith("<INTERVENTION_DETAILS>") && list.contains("batchNo=\"" + batch + "\""));

      // SUP4T, product 400901, its selling code and its price are values taken from products.xml.
      assertEquals("supplier", 1, count(db, "SELECT COUNT(*) FROM SUPPLIER WHERE SUPP_CODE = ?", "SUP4T"));
      assertEquals("product in its group", 1, count(db, "SELECT COUNT(*) FROM PRODUCT P, PROD_PGRP_LINK L, PRODUCT_GROUP G"
          + " WHERE L.PROD_ID = P.PROD_ID AND G.PRGP_ID = L.PRGP_ID AND G.PRGP_CODE = 'DAIRY' AND P.PROD_SKU = ?", "400901"));
      assertEquals("selling code", 1, count(db, "SELECT COUNT(*) FROM SELLING_CODE S, PRODUCT P WHERE S.PROD_ID = P.PROD_ID AND S.SELC_CODE = '5000000409014' AND P.PROD_SKU = ?", "400901"));
      // The price row must point at both the product and its selling code and hold 1.85.
      assertEquals("price of the selling code", 1, count(db, "SELECT COUNT(*) FROM PRICE R, SELLING_CODE S, PRODUCT P WHERE R.SELC_ID = S.SELC_ID"
          + " AND R.PROD_ID = P.PROD_ID AND R.PRCE_PRICE = 1.85 AND P.PROD_SKU = ?", "400901"));
      // Product 400902 names group NOSUCH, which has no row, so its document fails and no product
      // row is left behind.
      assertEquals("product of an unknown group rolled back", 0, count(db, "SELECT COUNT(*) FROM PRODUCT WHERE PROD_SKU = ?", "400902"));
      // Four documents succeed and one fails; the failure is reported against PRODUCT document 5
      // with the group lookup message.
      assertTrue(list, list.contains("successfulUpdates=\"4\" failedUpdates=\"1\"")
          && list.contains("<DOCUMENT type=\"PRODUCT\" docNo=\"5\"") && list.contains("no records for Product Group: NOSUCH"));

      // The directory entries are counted before sending, so the check below looks for exactly one
      // new entry rather than a fixed total.
      int rejected = rejectDir.list().length;
      // The text is cut just before the second TRANSACTION element, which leaves the root element
      // unclosed so parsing fails. No END_OF_BATCH is sent for this copy.
      session.createSender(queue).send(session.createTextMessage(xml.substring(0, xml.indexOf("<TRANSACTION transactionNo=\"2\">"))));
      // This loop waits up to about a minute for the entry count to change.
      for (int i = 0; i < 120 && rejectDir.list().length == rejected; i++)
      {
        Thread.sleep(500);
      }
      assertEquals("file that does not parse rejected", rejected + 1, rejectDir.list().length);
    }
    finally
    {
      // Closing the connection also closes its session and senders.
      connection.close();
      // A new database connection is needed here because try-with-resources has already closed the
      // first one before finally runs.
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeImportedRows(db);
      }
    }
  }

  /**
   * Sends an empty FILE element and an END_OF_BATCH that declares two files. It then waits for the
   * batch's process exception text.
   */
  @Test
  public void endOfBatchNamesTheFilesThatNeverCame() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));

    // file 1 of a batch of two arrives, file 0 never does
    String batch = "T41" + System.currentTimeMillis();
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      // The FILE element has no child elements.
      session.createSender(queue).send(session.createTextMessage("<?xml version=\"1.0\" encoding=\"UTF-8\"?><FILE changeId=\"1\" batchNo=\"" + batch + "\"></FILE>"));
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"2\"></END_OF_BATCH>"));

      // The exception is found through its document, file reference and batch. MAX always yields
      // one row, which holds NULL while nothing matches; getString reads that as null, so the loop
      // keeps polling.
      String sql = "SELECT MAX(E.PREX_ERROR_DESC) FROM PROCESS_EXCEPTION E, PROCESS_DOCUMENT D, PROCESS_FILE_REF F, PROCESS_BATCH B"
          + " WHERE E.PRDO_ID = D.PRDO_ID AND D.PRFR_ID = F.PRFR_ID AND F.PRBA_ID = B.PRBA_ID AND B.PRBA_REF = ?";
      String error = null;
      for (int i = 0; i < 120 && error == null; i++)
      {
        Thread.sleep(500);
        error = text(db, sql, batch);
      }
      // The expected text lists each missing file number followed by a comma and a space; here the
      // only one is 0.
      assertTrue(error, error != null && error.contains("Files '0, ' are missing"));
    }
    finally
    {
      connection.close();
    }
  }

  /**
   * Places a changeId attribute before transactionNo on the first TRANSACTION element. The batch
   * must still be processed with all five documents and the supplier imported.
   */
  @Test
  public void transactionNumberAfterAnotherAttributeStartsTheTransaction() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));

    String batch = "T43" + System.currentTimeMillis();
    // Only the exact opening tag of transaction 1 changes, because replace matches literally,
    // unlike the replaceAll before it, which takes a regular expression.
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("products.xml").toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"")
        .replace("<TRANSACTION transactionNo=\"1\">", "<TRANSACTION changeId=\"40\" transactionNo=\"1\">");
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      removeImportedRows(db);
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
      // 12 is in progress; processed is 3, or 4 once distributed
      int status = 0;
      // Unlike the first test, this loop waits only for the status and not for the intervention
      // list.
      for (int i = 0; i < 120 && status != 3 && status != 4; i++)
      {
        Thread.sleep(500);
        status = count(db, "SELECT MAX(PRBA_STATUS) FROM PROCESS_BATCH WHERE PRBA_REF = ?", batch);
      }
      assertEquals("documents recorded", 5, count(db, "SELECT COUNT(*) FROM PROCESS_DOCUMENT D, PROCESS_FILE_REF F, PROCESS_BATCH B WHERE D.PRFR_ID = F.PRFR_ID AND F.PRBA_ID = B.PRBA_ID AND B.PRBA_REF = ?", batch));
      assertEquals("supplier", 1, count(db, "SELECT COUNT(*) FROM SUPPLIER WHERE SUPP_CODE = ?", "SUP4T"));
    }
    finally
    {
      connection.close();
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeImportedRows(db);
      }
    }
  }

  /**
   * Posts intervention details through a PostInterventionDetailsJMS subclass, then releases its
   * queue connection. The next post is expected to throw VException. This test does not check
   * DDAppData for a start-up error.
   */
  @Test
  public void interventionDetailsLostWithTheConnectionAreReported() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    // The new instance is registered with InstanceThread before the poster is initialised with it.
    IInstanceComponent instance = Instance.createNewInstance();
    InstanceThread.registerInstance(instance);
    // The local subclass exists only so that drop can call releaseQueueConnection from the test.
    class Poster extends PostInterventionDetailsJMS
    {
      void drop()
      {
        releaseQueueConnection();
      }
    }
    Poster poster = new Poster();
    poster.initialize(instance);
    // the connection drops after the first details are sent, before the commit
    poster.post(new InterventionDetails());
    poster.drop();
    try
    {
      // The second post must throw; if fail is reached, the post returned normally.
      poster.post(new InterventionDetails());
      fail("the first details, lost with the connection, went unreported");
    }
    catch (VException expected)
    {
    }
    finally
    {
      // drop runs in every case, including when fail throws AssertionError.
      poster.drop();
    }
  }

  /** The corporate rows the test file makes (keys SUP4T, 400901, 400902). */
  private static void removeImportedRows(Connection db) throws Exception
  {
    // Rows that point at a product or supplier are deleted before the product or supplier itself.
    // Addresses are matched through ADDR_OWNER_ID against the supplier's SUPP_ID.
    String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU IN ('400901', '400902'))";
    for (String sql : new String[] {
        "DELETE FROM PRICE WHERE PROD_ID IN " + products,
        "DELETE FROM SELLING_CODE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_ORGU_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_PGRP_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PRODUCT WHERE PROD_SKU IN ('400901', '400902')",
        "DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (SELECT SUPP_ID FROM SUPPLIER WHERE SUPP_CODE = 'SUP4T')",
        "DELETE FROM SUPPLIER WHERE SUPP_CODE = 'SUP4T'" })
    {
      // The statements run one at a time in array order; an exception stops the remaining deletes.
      db.createStatement().executeUpdate(sql);
    }
  }

  /**
   * Binds the single placeholder and returns the first column of the first row, or null when there
   * is no row.
   */
  private static String text(Connection db, String sql, String batch) throws Exception
  {
    PreparedStatement ps = db.prepareStatement(sql);
    ps.setString(1, batch);
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getString(1) : null;
  }

  /**
   * Same as text, but reads an int. Both no row and SQL NULL give 0.
   */
  private static int count(Connection db, String sql, String batch) throws Exception
  {
    PreparedStatement ps = db.prepareStatement(sql);
    ps.setString(1, batch);
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getInt(1) : 0;
  }
}

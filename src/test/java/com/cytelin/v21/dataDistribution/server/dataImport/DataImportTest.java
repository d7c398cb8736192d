package com.cytelin.v21.dataDistribution.server.dataImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/**
 * Data import and end of batch (jobs D2, D3) as the DDS start joins them: an XML1 file put on the
 * input queue as ChangeReceiver puts it (the DATADIST JMS settings, the ActiveMQ broker) is taken
 * by DataSourceListener into PROCESS_BATCH / PROCESS_FILE_REF; its END_OF_BATCH closes the batch,
 * ChangeProcessor runs it and the EOBPS processes write the marker file and the intervention list.
 * Needs MariaDB with db/setup.sh loaded.
 */
public class DataImportTest
{
  @Test
  public void batchIsRecordedRunAndEndedFromTheInputQueue() throws Exception
  {
    DataDistributionStartupThread startup = new DataDistributionStartupThread();
    startup.start();
    startup.join(60000);
    assertNull("start-up error", DDAppData.get("error"));

    String batch = "T40" + System.currentTimeMillis();
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("products.xml").toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"");
    String eob = "<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>";

    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    File marker = new File(ConfigManager.getString("endOfBatch.directory"), batch + ".eob");
    File interventions = new File(ConfigManager.getString("interventionList.directory"), batch + ".xml");
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      session.createSender(queue).send(session.createTextMessage(eob));

      int status = 0;
      for (int i = 0; i < 120 && !(status == 3 && interventions.exists()); i++)
      {
        Thread.sleep(500);
        status = count(db, "SELECT MAX(PRBA_STATUS) FROM PROCESS_BATCH WHERE PRBA_REF = ?", batch);
      }
      assertEquals("batch processed", 3, status);
      assertEquals("file recorded", 1, count(db, "SELECT COUNT(*) FROM PROCESS_FILE_REF F, PROCESS_BATCH B WHERE F.PRBA_ID = B.PRBA_ID AND B.PRBA_REF = ?", batch));
      assertEquals("documents recorded", 3, count(db, "SELECT COUNT(*) FROM PROCESS_DOCUMENT D, PROCESS_FILE_REF F, PROCESS_BATCH B WHERE D.PRFR_ID = F.PRFR_ID AND F.PRBA_ID = B.PRBA_ID AND B.PRBA_REF = ?", batch));
      assertTrue("end-of-batch marker " + marker, marker.exists());
      String list = new String(Files.readAllBytes(interventions.toPath()), StandardCharsets.UTF_8);
      assertTrue(list, list.startsWith("<INTERVENTION_DETAILS>") && list.contains("batchNo=\"" + batch + "\""));
    }
    finally
    {
      connection.close();
    }
  }

  private static int count(Connection db, String sql, String batch) throws Exception
  {
    PreparedStatement ps = db.prepareStatement(sql);
    ps.setString(1, batch);
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getInt(1) : 0;
  }
}

package com.cytelin.v21.star2.application.common.datadistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.dataDistribution.server.common.VisionStarParser;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.action.paymentmedia.SavePaymentMediaTypeAction;
import com.cytelin.v21.star2.application.maintenance.action.paymentmedia.ViewPaymentMediaTypeAction;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.transaction.TransactionContext;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Change requests as the back office joins them: a payment media type saved in STAR2 maintenance
 * (MEDIA_TYPE 27002 at store 0001) puts one data distribution change request, its change XML, on the
 * queue of store 0001's DATADIST settings (dds.changeRequest on the broker at tcp://localhost:61634, run
 * here unless one already runs there), under the application the DDS's reader routes by; a read sends
 * nothing, nor does a change collected on the thread before the save. Needs MariaDB with db/setup.sh loaded.
 */
public class ChangeRequestPublishingTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static Connection connection;
    private static MessageConsumer queue;
    private static BrokerService broker;

    @BeforeClass
    public static void startContext() throws Exception {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-datadistribution.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        try {
            broker.addConnector("tcp://localhost:61634");
            broker.start();
        } catch (Exception running) {
            // the broker beside the back office is already there
            broker = null;
        }
        ActionContext action = new ActionContext(new HashMap());
        action.setSession(new HashMap());
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);

        connection = new ActiveMQConnectionFactory("tcp://localhost:61634").createConnection();
        connection.start();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        queue = session.createConsumer(session.createQueue("dds.changeRequest"));
        while (queue.receive(500) != null) {
            // requests left by an earlier run
        }
    }

    @AfterClass
    public static void stopContext() throws Exception {
        connection.close();
        context.close();
        if (broker != null) {
            broker.stop();
        }
    }

    @Before
    @After
    public void seededMediaType() {
        db.update("UPDATE MEDIA_TYPE SET MEDT_DESC = 'Cheques', MEDT_ALLOW_PAY_IN = FALSE, MEDT_OPEN_DRAWER = TRUE WHERE MEDT_ID = 27002");
    }

    @Test
    public void aSavedMediaTypeGoesToTheChangeRequestQueue() throws Exception {
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        SessionStore store = new SessionStore();
        ViewPaymentMediaTypeAction view = new ViewPaymentMediaTypeAction(media);
        view.setSessionStore(store);
        view.setScope("PAYMENT_MEDIA");
        view.setPrimaryKey("27002");
        assertEquals("success", view.execute());
        assertNull("a read sends nothing", queue.receive(1000));

        // a change of an earlier unit of work on this thread (a cash office write) is not sent with it
        TransactionContext.addChangeXML("  <table name='SESSION_EVENT' action='3'>\n  </table>\n");
        SavePaymentMediaTypeAction save = new SavePaymentMediaTypeAction(media);
        save.setSessionStore(store);
        save.setScope("PAYMENT_MEDIA");
        save.setName("Cheque");
        save.setDescription("Cheques S9");
        save.setOpenBrowser(true);
        save.setAllowPayIn(true);
        save.setSaveButton("Save");
        assertEquals("success", save.execute());

        TextMessage request = (TextMessage) queue.receive(5000);
        assertNotNull("no change request", request);
        String xml = request.getText();
        assertTrue(xml, xml.startsWith("<changes application='STAR'>\n  <table name='MEDIA_TYPE' action='2'>"));
        assertTrue(xml, xml.contains("<MEDT_ID>27002</MEDT_ID>"));
        assertTrue(xml, xml.contains("<MEDT_DESC>Cheques S9</MEDT_DESC>"));
        assertTrue(xml, xml.contains("<MEDT_DESC_OLD>Cheques</MEDT_DESC_OLD>"));
        assertTrue(xml, xml.endsWith("</changes>\n"));
        assertTrue(xml, !xml.contains("SESSION_EVENT"));
        assertNull("one request per save", queue.receive(500));

        // the DDS's change request reader takes its type from the application (VS + STAR: the MONITORS row VSSTAR)
        Properties tables = new Properties();
        tables.load(getClass().getClassLoader().getResourceAsStream("com/cytelin/v21/codegen/TableNameMapping.properties"));
        VisionStarParser dds = new VisionStarParser();
        dds.parse(new ByteArrayInputStream(xml.getBytes("utf-8")), tables);
        assertEquals("STAR", dds.getChangeRequest().getMonitor());
    }
}

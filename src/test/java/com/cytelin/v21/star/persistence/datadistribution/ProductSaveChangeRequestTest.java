/*
 * Saves through three STAR services and reads what they send from a broker and a consumer on
 * dds.changeRequest that all tests of the class share. Each test writes its seed rows by plain SQL
 * and changes them through a service. nextChange then reads the queue until it holds the change
 * for that test's own key, followed by an end-of-batch message. removeProduct clears the test rows
 * before and after every test, while the broker and consumer connection last from the first test
 * to the last.
 */
package com.cytelin.v21.star.persistence.datadistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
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
import com.cytelin.v21.star.domain.cards.details.CreditCardDetails;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.supplier.SupplierManagerHome;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.itellium.jack.bo.BOException;

/**
 * A product saved through the product service of the STAR Spring context (as MaintainProductCtrl saves
 * it) commits in DataDistributionAwareTransactionManager, which sends the change XML DDSend saved to the
 * change request queue of the DATADIST settings: dds.changeRequest on the broker of store 0001
 * (tcp://localhost:61634) or, where this host is no device, of org unit 900 (vm://dds). The test starts
 * that broker ("dds" with the tcp connector) unless another program holds the port. Needs MariaDB with
 * db/setup.sh loaded; product 30990 (H30T01, linked to store 0001) and supplier 30991 are the test's own.
 * The other STAR services' saves are sent the same way (supplier; a card stop, the card service's add).
 */
public class ProductSaveChangeRequestTest {

    private static BrokerService broker;
    private static QueueConnection connection;
    private static MessageConsumer changeRequests;

    @BeforeClass
    public static void startBrokerAndContext() throws Exception {
        broker = new BrokerService();
        broker.setBrokerName("dds");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        String consumerUrl = "tcp://localhost:61634";
        // When the port is free, the embedded broker takes the tcp connector and the consumer
        // reaches it in-process through the vm transport, found by the broker name dds. When
        // another program holds the port, the consumer connects over tcp to that program instead.
        if (portFree(61634)) {
            broker.addConnector("tcp://localhost:61634");
            consumerUrl = "vm://dds";
        }
        broker.start();
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        connection = new ActiveMQConnectionFactory(consumerUrl).createQueueConnection();
        connection.start();
        QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        // One auto-acknowledging consumer takes every message on the queue for all tests, so a
        // message one test reads and skips is gone for the others.
        changeRequests = session.createConsumer(session.createQueue("dds.changeRequest"));
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        connection.close();
        broker.stop();
    }

    @Before
    @After
    public void removeProduct() throws Exception {
        // Link rows go before the PRODUCT and SUPPLIER rows they belong to. Running both before
        // and after each test clears what an aborted earlier run left as well as this test's own
        // rows.
        update("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 30990");
        update("DELETE FROM PRODUCT WHERE PROD_ID = 30990");
        update("DELETE FROM SUPP_ORGU_LINK WHERE SOL_ID = 30991");
        update("DELETE FROM SUPPLIER WHERE SUPP_ID = 30991");
        update("DELETE FROM HOT_CARD WHERE HOTC_CARD_NUMBER = '5500000000000772'");
    }

    @Test
    public void savedProductPutsItsChangeOnTheChangeRequestQueue() throws Exception {
        // The rows are inserted directly, so the service save below is an update of an existing
        // product.
        update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, PROD_CREATED, LCOUNT)"
            + " VALUES (30990, 'H30T01', 'H30T rye', 'H30T rye loaf', 1, '2026121500000000+0000', 1)");
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, VALC_ID_STATUS, LCOUNT) VALUES (30990, 30990, 1, 2201, 1)");
        DeprecatedProductDTO product = ProductManagerHome.create().findByProductSku("H30T01");
        product.setProductName("H30T rye bloomer");
        ProductServiceHome.create().save(product);

        // The key tag picks this product's change out of whatever else the queue holds.
        String change = nextChange("<PROD_ID>30990</PROD_ID>");
        assertTrue("no change XML of product 30990 on dds.changeRequest", change != null);
        assertTrue(change, change.contains("<transaction application='STAR' endofbatch='false'>"));
        // The change must name the PRODUCT table with action 2 and carry the new name.
        assertTrue(change, change.contains("<table name='PRODUCT' action='2'>"));
        assertTrue(change, change.contains("<PROD_NAME>H30T rye bloomer</PROD_NAME>"));
        // The rename must also be stored in the database, not only sent.
        assertEquals("H30T rye bloomer", ProductManagerHome.create().findByProductSku("H30T01").getProductName());
    }

    @Test
    public void savedSupplierPutsItsChangeOnTheChangeRequestQueue() throws Exception {
        update("INSERT INTO SUPPLIER (SUPP_ID, SUPP_CODE, SUPP_NAME, LCOUNT) VALUES (30991, 'H74S01', 'H74 dairy', 1)");
        update("INSERT INTO SUPP_ORGU_LINK (SOL_ID, SUPP_ID, ORGU_ID, LCOUNT) VALUES (30991, 30991, 1, 1)");
        // Looked up by supplier code without an org unit, matching the rows inserted above.
        SupplierDTO supplier = SupplierManagerHome.create().fetchBySupplierCodeNoOrgu("H74S01");
        supplier.setSupplierName("H74 dairy farms");
        SupplierServiceHome.create().save(supplier);

        String change = nextChange("<SUPP_ID>30991</SUPP_ID>");
        assertTrue("no change XML of supplier 30991 on dds.changeRequest", change != null);
        assertTrue(change, change.contains("<table name='SUPPLIER' action='2'>"));
        assertTrue(change, change.contains("<SUPP_NAME>H74 dairy farms</SUPP_NAME>"));
    }

    @Test
    public void stoppedCardPutsItsChangeOnTheChangeRequestQueue() throws Exception {
        CreditCardDetails card = new CreditCardDetails();
        card.setCardNumber("5500000000000772");
        try {
            // A BOException from addHotCard does not end the test; the change is still expected on
            // the queue below.
            CardServiceHome.create().addHotCard(card);
        } catch (BOException auditNotPosted) {
            // no transaction server here: the stop is written, its audit transaction not posted
        }
        String change = nextChange("<HOTC_CARD_NUMBER>5500000000000772</HOTC_CARD_NUMBER>");
        assertTrue("no change XML of the card stop on dds.changeRequest", change != null);
        // The card stop must arrive as a HOT_CARD change with action 3.
        assertTrue(change, change.contains("<table name='HOT_CARD' action='3'>"));
    }

    /** The change message that holds the text, once the end of batch after it has come too. */
    private static String nextChange(String text) throws Exception {
        // Each receive waits up to 5 seconds, and the loop returns null once the queue stays quiet
        // that long. A message holding the text is remembered, a later one replaces it, and other
        // messages are dropped. The first end-of-batch message after a match returns the match, so
        // with [other change, match, endofbatch='true'] the match comes back on the third receive.
        // A message that holds the text and also says endofbatch='true' counts only as the match,
        // so the wait goes on for the next end of batch.
        String change = null;
        Message message;
        while ((message = changeRequests.receive(5000)) != null) {
            String xml = ((TextMessage) message).getText();
            if (xml.contains(text)) {
                change = xml;
            } else if (change != null && xml.contains("endofbatch='true'")) {
                return change;
            }
        }
        return null;
    }

    private static boolean portFree(int port) {
        try {
            // Binding a ServerSocket and closing it at once tests whether the port can be bound;
            // any exception, such as the port being in use, means not free.
            new ServerSocket(port).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void update(String sql) throws Exception {
        // Each statement gets a new connection, closed in finally even when the update fails; the
        // statement is released with it.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }
}

/*
 * Checks four server activity listeners. They share one STAR context and one started scheduler,
 * created once in @BeforeClass. Each test clears its rows, inserts the sale 2941001 through
 * sale(), adjusts state for its case, sends one message through send() and reads the database.
 * send() queues the message, triggers the listener job, then waits for the queue to drain plus one
 * second. removeTestRows restores stock from the recorded movements before deleting them, so the
 * order of its statements matters.
 */
package com.cytelin.v21.star.domain.serveractivity;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;

/**
 * Server activity listeners of jack-config.xml besides the DW product group one: a till's message for a sale line (own
 * transaction 2941001 of store 0001 on till T01) put on the request queue of the store's SA settings and read by the
 * STAR scheduler's ServerActivityListenerJob of the schedule file. A "productsale" message for a sale of 2 x 480003
 * (a stock-recording product) books a till sale movement of 2 that takes them from the stock at the store's location
 * (stock and movement restored afterwards); a "productactivation" message for it while it is a new line of the store
 * (status NEW, set by the test) makes it live, with a product history row "activated by till sale".
 */
public class ServerActivityListenersTest {

    private static IScheduler scheduler;

    @BeforeClass
    public static void startScheduler() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        scheduler = SchedulerHome.createScheduler();
        scheduler.start();
    }

    @Test
    public void aProductSaleTakesTheSoldQuantityFromTheStoresStock() throws Exception {
        removeTestRows();
        sale();
        // Read after the sale rows exist but before the message is sent.
        BigDecimal before = new BigDecimal(value(STOCK));
        send(message("productsale"));
        // Polls up to 10 s until the stock value changes.
        for (int i = 0; i < 100 && new BigDecimal(value(STOCK)).compareTo(before) == 0; i++) {
            Thread.sleep(100);
        }
        // compareTo ignores BigDecimal scale, so 8 and 8.0000 count as equal. For example, a
        // starting stock of 10 must become 8.
        assertEquals(0, before.subtract(new BigDecimal("2")).compareTo(new BigDecimal(value(STOCK))));
        // The movement's quantity comes back with four decimals, as "2.0000", and its type is the
        // one whose SMTY_CONST is 1.
        assertEquals("2.0000", value("SELECT SMOV_MVMT_QTY FROM STOCK_MOVEMENT WHERE SMOV_DOCUMENT_REF = '0001/T01/2941001'"
            + " AND STMT_ID = (SELECT SMTY_ID FROM STOCK_MOVEMENT_TYPE WHERE SMTY_CONST = 1)"));
    }

    @Test
    public void aProductActivationMakesANewLineOfTheStoreLive() throws Exception {
        removeTestRows();
        sale();
        // Puts the store line into status 2200 first. The listener must switch it to 2201, the
        // value removeTestRows also restores.
        update("UPDATE PROD_ORGU_LINK SET VALC_ID_STATUS = 2200 WHERE PROU_ID = 4803");
        send(message("productactivation"));
        // There is no polling here. The test relies on send() having waited for the queue and the
        // extra second.
        assertEquals("2201", value("SELECT VALC_ID_STATUS FROM PROD_ORGU_LINK WHERE PROU_ID = 4803"));
        assertEquals("11", value("SELECT PRHS_NEW_PROD_STAT FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '480003'"
            + " AND VALC_ID_ACTIVATE = 29441"));
    }

    @Test
    public void aStockReclaimBooksTheLineAsTestSampling() throws Exception {
        removeTestRows();
        sale();
        BigDecimal before = new BigDecimal(value(STOCK));
        // A reclaim books the line's quantity of 2 under the movement type whose SMTY_CONST is 18,
        // and lowers stock by 2 as a sale does.
        send(message("StockReclaim"));
        assertEquals("2.0000", value("SELECT SMOV_MVMT_QTY FROM STOCK_MOVEMENT WHERE SMOV_DOCUMENT_REF = '0001/T01/2941001'"
            + " AND STMT_ID = (SELECT SMTY_ID FROM STOCK_MOVEMENT_TYPE WHERE SMTY_CONST = 18)"));
        assertEquals(0, before.subtract(new BigDecimal("2")).compareTo(new BigDecimal(value(STOCK))));
    }

    @Test
    public void aVoidedETopUpNotConfirmedBecomesAnActivityOfTheStore() throws Exception {
        removeTestRows();
        sale();
        // The top-up's response id is 5, and the detail's serial number becomes the activity's
        // external reference checked below.
        update("INSERT INTO TXN_ETOPUP (ORGU_CODE_CMPY, ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXET_DETAIL_NR,"
            + " TXET_SERVICE_PROV, TXET_TXN_NR, TXET_RESPONSE_ID) VALUES ('C01', '0001', 'T01', 2941001, 1, 1, 'K29E', 2941001, 5)");
        update("UPDATE TXN_DETAIL SET TXDE_SERIAL_NUMBER = 'K29ESERIAL' WHERE TXHD_TXN_NR = 2941001");
        send(message("etopupvoid"));
        assertEquals("ETopUp Unconfirmed Void", value("SELECT ACTY_DESC FROM ACTIVITY WHERE ACTY_EXT_REF = 'K29ESERIAL'"));
        // The activity must carry the transaction number as its TXNETOPUP.TRANSACTIONNR parameter.
        assertEquals("2941001", value("SELECT ACTP_VALUE FROM ACTIVITY_PARAM WHERE ACTP_NAME = 'TXNETOPUP.TRANSACTIONNR'"
            + " AND ACTY_ID IN (SELECT ACTY_ID FROM ACTIVITY WHERE ACTY_EXT_REF = 'K29ESERIAL')"));

        // a top-up the provider confirmed (response 0) is no unconfirmed void
        removeTestRows();
        sale();
        // Same setup, but with response id 0. The removeTestRows call just above cleared the first
        // activity, so the null check can only pass if no new one is created.
        update("INSERT INTO TXN_ETOPUP (ORGU_CODE_CMPY, ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXET_DETAIL_NR,"
            + " TXET_SERVICE_PROV, TXET_TXN_NR, TXET_RESPONSE_ID) VALUES ('C01', '0001', 'T01', 2941001, 1, 1, 'K29E', 2941001, 0)");
        update("UPDATE TXN_DETAIL SET TXDE_SERIAL_NUMBER = 'K29ESERIAL' WHERE TXHD_TXN_NR = 2941001");
        send(message("etopupvoid"));
        assertEquals(null, value("SELECT ACTY_DESC FROM ACTIVITY WHERE ACTY_EXT_REF = 'K29ESERIAL'"));
    }

    /** 480003's stock at the store's location (what the stock update moves). */
    private static final String STOCK = "SELECT SUM(s.STCK_QTY) FROM STOCK s JOIN PRODUCT p ON p.PROD_ID = s.PROD_ID"
        + " WHERE p.PROD_SKU = '480003' AND s.ORGU_ID_LOCATION = 1";

    /** The till's sale 2941001: 2 x 480003 at 1.20 */
    private static void sale() throws Exception {
        // Header of the sale, transaction type 1, keyed like the message detail: C01, 0001, T01.
        update("INSERT INTO TXN_HEADER (ORGU_CODE_CMPY, ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_START_DATE,"
            + " TXHD_FINISH_DATE, TXHD_OPERATOR_CODE) VALUES ('C01', '0001', 'T01', 2941001, 1, '2026121510000000+0000',"
            + " '2026121510010000+0000', 'MANAGER')");
        // One line: 2 units at 1.20, so a line value of 2.40.
        update("INSERT INTO TXN_DETAIL (ORGU_CODE_CMPY, ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_VALUE_LINE) VALUES ('C01', '0001', 'T01', 2941001, 1, '480003', 2,"
            + " 1.20, 2.40)");
    }

    private static String message(String type) {
        return "<SERVERACTIVITY><HEADER><TYPE>" + type + "</TYPE><SOURCE>T01</SOURCE></HEADER><DETAIL><ORGU_CODE_CMPY>C01"
            + "</ORGU_CODE_CMPY><ORGU_CODE>0001</ORGU_CODE><TILL_SHORT_DESC>T01</TILL_SHORT_DESC><TXHD_TXN_NR>2941001"
            + "</TXHD_TXN_NR><TXDE_DETAIL_NR>1</TXDE_DETAIL_NR></DETAIL></SERVERACTIVITY>";
    }

    /** The till's side: the store's broker (SA settings: vm://dds, queue serverActivity.request), then the job runs. */
    private static void send(String text) throws Exception {
        // Each send opens its own connection and closes it in finally.
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://dds?broker.persistent=false&broker.useJmx=false");
        javax.jms.Connection till = factory.createConnection();
        try {
            till.start();
            Session session = till.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Queue requests = session.createQueue("serverActivity.request");
            MessageProducer producer = session.createProducer(requests);
            producer.send(session.createTextMessage(text));
            // Triggered after sending, so the job finds the message already queued.
            scheduler.triggerJob("ServerActivityListener", "serverActivity");
            // Waits up to 10 s until a browser sees the queue empty. The extra second gives the
            // listener time to finish after it takes the message.
            for (int i = 0; i < 100 && session.createBrowser(requests).getEnumeration().hasMoreElements(); i++) {
                Thread.sleep(100);
            }
            Thread.sleep(1000);
        } finally {
            till.close();
        }
    }

    private static String value(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Adds back each movement booked under the sale's document reference from the stock row's
        // own location and product. For example, a sale that moved 2 out of a location raises that
        // row by 2. COALESCE makes rows with no such movement gain 0. This must run before the
        // movements are deleted.
        update("UPDATE STOCK SET STCK_QTY = STCK_QTY + (SELECT COALESCE(SUM(m.SMOV_MVMT_QTY), 0) FROM STOCK_MOVEMENT m"
            + " WHERE m.SMOV_DOCUMENT_REF = '0001/T01/2941001' AND m.LOCN_ID_FROM = STOCK.LOCN_ID AND m.PROD_ID = STOCK.PROD_ID)"
            + " WHERE PROD_ID = (SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU = '480003')");
        update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_DOCUMENT_REF = '0001/T01/2941001'");
        update("UPDATE PROD_ORGU_LINK SET VALC_ID_STATUS = 2201 WHERE PROU_ID = 4803");
        update("DELETE FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '480003' AND VALC_ID_ACTIVATE = 29441");
        // Parameters are found through their activity, so they must be deleted before the
        // activities.
        update("DELETE FROM ACTIVITY_PARAM WHERE ACTY_ID IN (SELECT ACTY_ID FROM ACTIVITY WHERE ACTY_EXT_REF = 'K29ESERIAL')");
        update("DELETE FROM ACTIVITY WHERE ACTY_EXT_REF = 'K29ESERIAL'");
        update("DELETE FROM TXN_ETOPUP WHERE TXHD_TXN_NR = 2941001");
        update("DELETE FROM TXN_DETAIL WHERE TXHD_TXN_NR = 2941001");
        update("DELETE FROM TXN_HEADER WHERE TXHD_TXN_NR = 2941001");
    }
}

/*
 * Checks the dwProductGroup server activity end to end. The test loads the STAR Spring context and
 * seeds a product group, its structure link and a one-line transaction in the v21 database. It
 * then sends the message on an in-VM ActiveMQ queue, triggers the scheduler's listener job and
 * polls DW_PRODUCT_GROUP. A second identical message, with a second trigger, must leave the count
 * at one. All seeded rows are keyed on 2931001, so removeTestRows can clear them both before and
 * after the test.
 */
package com.cytelin.v21.star.domain.serveractivity;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;

/**
 * Server activity: a till's "dwProductGroup" message for a sale line (own transaction 2931001 of store 0001 on till T01,
 * a line of group 2931001, a department under FOOD) put on the request queue of the store's SA settings, read by the
 * STAR scheduler's ServerActivityListenerJob of the schedule file (quartz_jobs.xml, mode normal), gives the group its
 * DW product group row; the same message again adds none.
 */
public class DWProductGroupListenerTest {

    /**
     * The detail names the sale line by company, store, till, transaction number and detail
     * number. These match the TXN_HEADER and TXN_DETAIL rows seeded below.
     */
    private static final String MESSAGE = "<SERVERACTIVITY><HEADER><TYPE>dwProductGroup</TYPE><SOURCE>T01</SOURCE></HEADER>"
        + "<DETAIL><ORGU_CODE_CMPY>C01</ORGU_CODE_CMPY><ORGU_CODE>0001</ORGU_CODE><TILL_SHORT_DESC>T01</TILL_SHORT_DESC>"
        + "<TXHD_TXN_NR>2931001</TXHD_TXN_NR><TXDE_DETAIL_NR>1</TXDE_DETAIL_NR></DETAIL></SERVERACTIVITY>";

    @Test
    public void aSaleLinesGroupGetsItsDWProductGroupRowOnce() throws Exception {
        // The context is loaded only for its effects and is never kept or closed.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // The seeded primary keys are fixed, so rows left by an earlier run would make the inserts
        // fail.
        removeTestRows();
        update("INSERT INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, PRGP_PARENT_ID, PRGP_LEVEL, PRGP_STRUCTURE,"
            + " ORGU_ID, LCOUNT, PRGT_ID, PRGP_CAN_BE_MERCH, PRGP_CREATED) VALUES (2931001, '2931001', 'Kettles', 'Kettles', 3102,"
            + " 3, 1, 100, 1, 2234, 1, '2026010100000000+0000')");
        update("INSERT INTO PRODGP_STR_LINK (PGSL_ID, PRGP_ID, PSTR_ID, PRGP_CHILD_ID, PRGP_PARENT_ID, PGPT_ID, PGSL_CAN_BE_RANGED,"
            + " PGSL_DISPLAY_SEQ, LCOUNT) VALUES (2931001, 3102, 2230, 2931001, 3101, 2233, 1, 11, 1)");
        update("INSERT INTO TXN_HEADER (ORGU_CODE_CMPY, ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR) VALUES ('C01', '0001', 'T01', 2931001)");
        // The line's TXDE_LEVEL5_ID holds the group code 2931001, which ties the sale line to the
        // seeded group.
        update("INSERT INTO TXN_DETAIL (ORGU_CODE_CMPY, ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_LEVEL5_ID) VALUES ('C01', '0001', 'T01', 2931001, 1, '480003', '2931001')");

        // the till's side: the store's broker (SA settings: vm://dds, queue serverActivity.request), kept open meanwhile
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://dds?broker.persistent=false&broker.useJmx=false");
        javax.jms.Connection till = factory.createConnection();
        try {
            till.start();
            Session session = till.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Queue requests = session.createQueue("serverActivity.request");
            MessageProducer producer = session.createProducer(requests);
            producer.send(session.createTextMessage(MESSAGE));
            // The scheduler is created and started after the message is already on the queue.
            IScheduler scheduler = SchedulerHome.createScheduler();
            scheduler.start();
            runJob(scheduler);
            // Polls up to 100 × 100 ms (10 s) until the row appears.
            for (int i = 0; i < 100 && count() == 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(1, count());
            assertEquals("Kettles", value("SELECT LVL3_NAME FROM DW_PRODUCT_GROUP WHERE LVL3_CODE = '2931001'"));

            // On this pass no new row is expected, so there is nothing to poll for. Instead the
            // test waits until a browser sees the queue empty, then one more second, before
            // checking that the count is still 1.
            producer.send(session.createTextMessage(MESSAGE));
            runJob(scheduler);
            for (int i = 0; i < 100 && session.createBrowser(requests).getEnumeration().hasMoreElements(); i++) {
                Thread.sleep(100);
            }
            Thread.sleep(1000);
            assertEquals(1, count());
        } finally {
            till.close();
        }
    }

    private static void runJob(IScheduler scheduler) throws Exception {
        // Fires the job named ServerActivityListener in group serverActivity.
        scheduler.triggerJob("ServerActivityListener", "serverActivity");
    }

    private static int count() throws Exception {
        return Integer.parseInt(value("SELECT COUNT(*) FROM DW_PRODUCT_GROUP WHERE LVL3_CODE = '2931001'"));
    }

    /**
     * Returns the first column of the first row as a string, or null when there are no rows. Each
     * call opens and closes its own connection.
     */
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
            Statement s = c.createStatement();
            s.executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Runs after the test and is also called at its start. Dependent rows go first: DW rows, then
     * detail before header, then the link before the group.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM DW_PRODUCT_GROUP WHERE LVL3_CODE = '2931001' OR LVL4_CODE = '2931001'");
        update("DELETE FROM TXN_DETAIL WHERE TXHD_TXN_NR = 2931001");
        update("DELETE FROM TXN_HEADER WHERE TXHD_TXN_NR = 2931001");
        update("DELETE FROM PRODGP_STR_LINK WHERE PGSL_ID = 2931001");
        update("DELETE FROM PRODUCT_GROUP WHERE PRGP_ID = 2931001");
    }
}

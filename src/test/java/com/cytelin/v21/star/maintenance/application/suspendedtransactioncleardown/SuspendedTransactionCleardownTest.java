/*
 * Before each test, the Spring context is built, the numbers of store 0001's suspended
 * transactions and the highest BO transaction number are recorded, and a suspended T01 transaction
 * 2891 is inserted with one detail line and one information line. The job test starts the
 * scheduler, schedules the script job with an instant trigger, waits for 2891 to reach state 6,
 * and then reads the BO copy over JDBC. After each test, putBack uses both recorded values: it
 * deletes the test's rows and every BO transaction numbered above the recorded maximum, and sets
 * the recorded transactions back to state 1. The second test calls the service directly with a
 * state other than recalled.
 */
package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.ExecuteScript;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.transaction.SuspendedTransactionServiceHome;

/**
 * Suspended transaction cleardown of store 0001: the cycle script SUSPCLR (tradingday-schema.sql), handed
 * to the STAR scheduler as job control's "Run now" hands it (ExecuteScript), runs the
 * SuspendedTransactionCleardown job, which recalls the store's suspended transactions (state 1, type 3)
 * under the back office's own till BO: the original goes to state 6 and a voided copy with its lines and
 * information lines is written. The screen's service refuses any other new state. The test's own
 * suspended transaction (till T01, number 2891) is removed afterwards, and what else the job recalled is
 * put back.
 */
public class SuspendedTransactionCleardownTest {

    /**
     * Filled during setup and read in putBack; a new instance per test starts empty.
     */
    private List suspendedBefore = new ArrayList();
    /**
     * Taken as 0 when BO has no transactions; BO rows above this number are taken to come from
     * this test and are deleted afterwards.
     */
    private long lastBoNumber;

    @Before
    public void suspendOne() throws Exception {
        // Built again before every test, not once per class.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        SimpleDateFormat star = new SimpleDateFormat("yyyyMMddHHmmss");
        star.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formats a time one hour (3,600,000 ms) before now in UTC as yyyyMMddHHmmss, then appends
        // "00+0000"; the row is therefore already started when the test searches up to the current
        // time.
        String started = star.format(new Date(System.currentTimeMillis() - 3600000L)) + "00+0000";
        Connection c = connect();
        try {
            Statement s = c.createStatement();
            ResultSet rs = s.executeQuery("SELECT TXHD_TXN_NR FROM TXN_HEADER WHERE ORGU_CODE = '0001'"
                    + " AND TXHD_STATE = 1 AND TXHD_TXN_TYPE = 3");
            while (rs.next()) {
                suspendedBefore.add(rs.getBigDecimal(1));
            }
            rs = s.executeQuery("SELECT COALESCE(MAX(TXHD_TXN_NR), 0) FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'BO'");
            rs.next();
            lastBoNumber = rs.getLong(1);
            // The header's value due of 4.80 equals the detail line below: 3 at 1.60.
            s.executeUpdate("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR,"
                    + " TXHD_TXN_TYPE, TXHD_STATE, TXHD_VALUE_DUE, TXHD_START_DATE, TXHD_FINISH_DATE,"
                    + " TXHD_OPERATOR_CODE, TXHD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'T01', 2891, 3, 1, 4.80,"
                    + " '" + started + "', '" + started + "', '9', 0, 1)");
            s.executeUpdate("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR,"
                    + " TXDE_DETAIL_NR, TXDE_SKU_CODE, TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, LCOUNT)"
                    + " VALUES ('0001', 'C01', 'T01', 2891, 1, '480003', 3, 1.60, 1)");
            s.executeUpdate("INSERT INTO INFORMATION_LINE (INFL_SEQUENCE_NR, ORGU_CODE, ORGU_CODE_CMPY,"
                    + " TILL_SHORT_DESC, TXDE_DETAIL_NR, TXHD_TXN_NR, INFL_VALUE, LCOUNT)"
                    + " VALUES (1, '0001', 'C01', 'T01', 1, 2891, 'test 2891', 1)");
        } finally {
            c.close();
        }
    }

    @After
    public void putBack() throws Exception {
        Connection c = connect();
        try {
            Statement s = c.createStatement();
            for (String table : new String[] { "TXN_HEADER", "TXN_DETAIL", "INFORMATION_LINE" }) {
                // The same condition is applied to all three tables, so each must have the store,
                // till and number columns.
                s.executeUpdate("DELETE FROM " + table + " WHERE ORGU_CODE = '0001' AND ((TILL_SHORT_DESC = 'T01'"
                        + " AND TXHD_TXN_NR = 2891) OR (TILL_SHORT_DESC = 'BO' AND TXHD_TXN_NR > " + lastBoNumber + "))");
            }
            for (int i = 0; i < suspendedBefore.size(); i++) {
                // Restores only rows of type 3 with the recorded numbers; any other state they had
                // is not kept.
                s.executeUpdate("UPDATE TXN_HEADER SET TXHD_STATE = 1 WHERE ORGU_CODE = '0001' AND TXHD_TXN_TYPE = 3"
                        + " AND TXHD_TXN_NR = " + suspendedBefore.get(i));
            }
        } finally {
            c.close();
        }
    }

    @Test
    public void cleardownJobRecallsTheSuspendedTransaction() throws Exception {
        // Must find at least one, since the inserted 2891 is suspended and started an hour ago.
        RecordBlock found = SuspendedTransactionServiceHome.create().findSuspendedTransactions(new Date(), 1, 20);
        assertTrue(found.getRecords().size() >= 1);

        IScheduler scheduler = SchedulerHome.createScheduler();
        // The scheduler is started before the job is scheduled.
        scheduler.start();
        IJobDetail job = JobDetailFactory.createJobDetail("Execute Script", ExecuteScript.class);
        job.getIJobDataMap().put("scriptCode", "SUSPCLR");
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("ManualListTrigger"));
        // Polls at most 100 times, 100 ms apart, about 10 seconds in all, and stops as soon as the
        // state is 6; a timeout shows up as the failed assertion below.
        for (int i = 0; i < 100 && state() != 6; i++) {
            Thread.sleep(100);
        }
        assertEquals(6, state());

        Connection c = connect();
        try {
            // Finds the BO copy through its original till and number; the number is compared as
            // the string '2891'.
            ResultSet rs = c.createStatement().executeQuery("SELECT h.TXHD_TXN_NR, h.TXHD_VOIDED, h.TXHD_VOID_TXN_NR,"
                    + " h.TXHD_STATE, (SELECT COUNT(*) FROM TXN_DETAIL d WHERE d.TILL_SHORT_DESC = 'BO'"
                    + " AND d.TXHD_TXN_NR = h.TXHD_TXN_NR), (SELECT INFL_VALUE FROM INFORMATION_LINE i"
                    + " WHERE i.TILL_SHORT_DESC = 'BO' AND i.TXHD_TXN_NR = h.TXHD_TXN_NR)"
                    + " FROM TXN_HEADER h WHERE h.TILL_SHORT_DESC = 'BO' AND h.TILL_DESC_ORIG = 'T01'"
                    + " AND h.TXHD_ORIG_TXN_NR = '2891'");
            assertTrue(rs.next());
            // Expected columns: a new BO number, voided 1, void number 2891, state 0, one copied
            // detail line, and the copied information text.
            assertTrue(rs.getLong(1) > lastBoNumber);
            assertEquals(1, rs.getInt(2));
            assertEquals(2891, rs.getInt(3));
            assertEquals(0, rs.getInt(4));
            assertEquals(1, rs.getInt(5));
            assertEquals("test 2891", rs.getString(6));
        } finally {
            c.close();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void recallRefusesAStateOtherThanRecalled() throws Exception {
        Collection none = new ArrayList();
        // The collection is empty, so the requested state alone is what leads to the exception.
        SuspendedTransactionServiceHome.create().recallTransactions(3, none);
    }

    private static int state() throws Exception {
        Connection c = connect();
        try {
            ResultSet rs = c.createStatement().executeQuery(
                    "SELECT TXHD_STATE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'T01' AND TXHD_TXN_NR = 2891");
            // The result of next is not checked; if 2891 is missing, getInt throws SQLException.
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }
}

/*
 * Seeds one stock movement two days back, runs the daily position job on a started scheduler, then
 * reads back over JDBC the positions, their movement links and their warehouse copies. addMovement
 * works out the two expected day stamps before inserting, and the test compares the rows found
 * against them. removeRows deletes child rows before parents and also runs first in setup to clear
 * an interrupted run. The test awaits the job by polling the warehouse count; positions() then
 * supplies the rows in date order for the checks.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.EODStockPositionUpdate;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

/**
 * The end of day's stock positions (step "Roll up the stock positions" of the background end of day):
 * EODStockPositionUpdate run from the STAR scheduler (as job control's Run now) builds, for the store of
 * the server's device row, one position per day that has ended since the product's first movement: a
 * movement of 4 into store 0001 two days ago gives that day's position (4, its movement row, its data
 * warehouse copy) and yesterday's carried forward; today has not ended, and a second run adds nothing.
 */
public class EODStockPositionUpdateTest {

    /**
     * Produces the yyyyMMdd day stamps that begin both the movement time and each STPO_DATE.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyyMMdd");
    /**
     * Both expected positions hold 4, so a complete run leaves exactly two matching warehouse
     * rows; this count is also the poll condition.
     */
    private static final String DW_POSITIONS =
        "SELECT COUNT(*) FROM DW_STOCK_POSITION WHERE PRODUCT_CODE = '480003' AND ORGU_CODE = '0001' AND QTY = 4";

    /**
     * Set in setup and compared with the first eight characters of each position's date.
     */
    private String twoDaysAgo;
    private String yesterday;

    @Before
    public void addMovement() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        removeRows();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms; subtracting it once or twice from now gives
        // yesterday's stamp and the one before it.
        long day = 24L * 60 * 60 * 1000;
        twoDaysAgo = DAY.format(new Date(System.currentTimeMillis() - 2 * day));
        yesterday = DAY.format(new Date(System.currentTimeMillis() - day));
        // The time is the day stamp plus 10000000+0000, that is 10:00:00 followed by the same
        // 00+0000 tail used elsewhere; quantity 4, value 10.
        sql("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_MVMT_VALUE, SMOV_DATE_TIME, ORGU_ID_TO,"
            + " LOCN_ID_TO, UNOM_ID_TO, VALC_ID_STK_CAT_TO, VALC_ID_STK_COND_T, VALC_ID_ACNT_MTHD) VALUES (928891, 4803, 2601, 4, 10,"
            + " '" + twoDaysAgo + "10000000+0000', 1, 3501, 2250, 2603, 2801, 70401)");
    }

    @After
    public void removeRows() throws Exception {
        // Link rows are found through their positions, so they must be deleted first; otherwise
        // the subquery would match nothing and leave them behind.
        sql("DELETE FROM STOCK_PSTN_MVMT WHERE STPO_ID IN (SELECT STPO_ID FROM STOCK_POSITION WHERE PROD_ID = 4803 AND VALC_ID_TYPE = 2881)");
        sql("DELETE FROM STOCK_POSITION WHERE PROD_ID = 4803 AND VALC_ID_TYPE = 2881");
        // 480003 is the SKU under which product id 4803 appears in the warehouse tables.
        sql("DELETE FROM DW_STOCK_POSITION WHERE PRODUCT_CODE = '480003' AND ORGU_CODE = '0001'");
        sql("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID = 928891");
    }

    @Test
    public void stockPositionsAreRolledUpToTheLastDaysEnd() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        runNow(scheduler);
        // Waits until both warehouse copies exist, for up to 150 polls of 100 ms.
        for (int i = 0; i < 150 && count(DW_POSITIONS) < 2; i++) {
            Thread.sleep(100);
        }
        List positions = positions();
        assertEquals(2, positions.size());
        Object[] first = (Object[]) positions.get(0);
        Object[] second = (Object[]) positions.get(1);
        assertEquals(twoDaysAgo, ((String) first[0]).substring(0, 8));
        // compareTo rather than equals, so a difference of scale, such as 4 against 4.0000, does
        // not fail the check.
        assertEquals(0, new BigDecimal("4").compareTo((BigDecimal) first[1]));
        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) first[2]));
        // Yesterday had no movement of its own, so its quantity of 4 can only come from the
        // earlier day.
        assertEquals(yesterday, ((String) second[0]).substring(0, 8));
        assertEquals(0, new BigDecimal("4").compareTo((BigDecimal) second[1]));
        // first[3] is the earlier position's STPO_ID; its link row must carry the movement's type
        // 2601 and quantity 4.
        assertEquals(1, count("SELECT COUNT(*) FROM STOCK_PSTN_MVMT WHERE STPO_ID = " + first[3] + " AND SMTY_ID = 2601 AND STPM_QTY = 4"));
        assertEquals(2, count(DW_POSITIONS));

        runNow(scheduler);
        // Fixed wait, since an unchanged result gives nothing to poll for.
        Thread.sleep(3000);
        assertEquals(2, positions().size());
    }

    private static void runNow(IScheduler scheduler) throws Exception {
        // Fresh names per call, so the second run does not reuse the first job's or trigger's
        // name.
        IJobDetail job = JobDetailFactory.createJobDetail("EODStockPositionUpdateTest" + System.nanoTime(), EODStockPositionUpdate.class);
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("EODStockPositionUpdateTestTrigger" + System.nanoTime()));
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Each element is an Object[] of date text, quantity, value and id. Rows are ordered by date,
     * so index 0 is the earliest day.
     */
    private static List positions() throws Exception {
        Connection c = connect();
        try {
            ResultSet rs = c.createStatement().executeQuery("SELECT STPO_DATE, STPO_QTY, STPO_VALUE, STPO_ID FROM STOCK_POSITION"
                + " WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1 AND VALC_ID_TYPE = 2881 ORDER BY STPO_DATE");
            List result = new ArrayList();
            while (rs.next()) {
                result.add(new Object[] {rs.getString(1), rs.getBigDecimal(2), rs.getBigDecimal(3), rs.getObject(4)});
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * Runs the query as a prepared statement without parameters and reads the single count as an
     * int; the connection closes in finally.
     */
    private static int count(String query) throws Exception {
        Connection c = connect();
        try {
            PreparedStatement ps = c.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

    private static void sql(String statement) throws Exception {
        Connection c = connect();
        try {
            c.createStatement().executeUpdate(statement);
        } finally {
            c.close();
        }
    }
}

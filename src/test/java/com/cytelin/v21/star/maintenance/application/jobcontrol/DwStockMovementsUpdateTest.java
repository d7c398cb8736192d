/*
 * Exercises the stock-movement copy job against the MariaDB schema. It seeds rows through plain
 * JDBC, fires the job on a started scheduler and polls the tables until the job's output appears.
 * Setup records the current high-water-mark parameter, clears leftovers, moves both parameter rows
 * to five minutes ago and inserts two movements, one on each side of that mark. Teardown deletes
 * the same rows by their fixed keys and writes the recorded value back. Every helper opens its own
 * connection, so each statement is committed on its own before the job reads it.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.DwStockMovementsUpdate;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

/**
 * The data warehouse stock movements: DwStockMovementsUpdate run from the STAR scheduler (job control's Run now)
 * copies the stock movements of the server's store made since its INVENTORY parameter DW_STOCK_MOVEMENTS_LAST_UPDATED
 * (five minutes ago here) into DW_STOCK_MOVEMENTS with codes (a stock adjustment of 6.9281 of 480003 into the shop) and moves
 * the parameter on, and sums them per product, type and unit for today, this week, month and year in
 * DW_PRODUCT_STOCK_MOVEMENTS (after DW_PROD_STK_MVMNT_LAST_UPDATED); a movement before the parameters is left out, and
 * a second run adds nothing.
 */
public class DwStockMovementsUpdateTest {

    /**
     * Matches both seeded quantities, so a copy of the older movement would make this count 2
     * instead of 1. It serves as the poll condition and also as the check that a repeat run adds
     * no row.
     */
    private static final String COPIED = "SELECT COUNT(*) FROM DW_STOCK_MOVEMENTS WHERE PROD_SKU = '480003' AND SMOV_MVMT_QTY IN (6.9281, 7.9281)";

    /**
     * Only the newer movement's quantity 6.9281 and value 15 appear here, so the older movement
     * must not have reached the sums.
     */
    private static final String SUMMED = "SELECT COUNT(*) FROM DW_PRODUCT_STOCK_MOVEMENTS WHERE PROD_SKU = '480003'"
        + " AND ORGU_CODE = '0001' AND STMT_CONST = 13 AND UNOM_CODE = 'each' AND MVMT_QTY = 6.9281 AND MVMT_VALUE = 15";

    /**
     * Value of parameter row 2893 as found before the test; removeRows writes it back into rows
     * 2893 and 2894.
     */
    private String lastUpdated;

    @Before
    public void addMovements() throws Exception {
        // Built only for what loading the context sets up; the reference is dropped.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Must be read before removeRows runs, because removeRows writes lastUpdated back into the
        // table. With the field still null it would store the text null.
        lastUpdated = text("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2893");
        removeRows();
        // Timestamps are text of the form yyyyMMddHHmmss followed by 00+0000, so equal-width
        // values compare correctly as strings.
        sql("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = DATE_FORMAT(NOW() - INTERVAL 5 MINUTE, '%Y%m%d%H%i%s00+0000') WHERE ASPV_ID IN (2893, 2894)");
        // 928971, four minutes ago, falls after the five-minute mark and must be copied; 928972,
        // ten minutes ago, falls before it and must be left out.
        sql("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_MVMT_VALUE, SMOV_DATE_TIME, ORGU_ID_TO,"
            + " LOCN_ID_TO, UNOM_ID_TO, VALC_ID_STK_CAT_TO, VALC_ID_STK_COND_T, VALC_ID_ACNT_MTHD) VALUES"
            + " (928971, 4803, 2601, 6.9281, 15, DATE_FORMAT(NOW() - INTERVAL 4 MINUTE, '%Y%m%d%H%i%s00+0000'), 1, 3501, 2250, 2603, 2801, 70401),"
            + " (928972, 4803, 2601, 7.9281, 17.5, DATE_FORMAT(NOW() - INTERVAL 10 MINUTE, '%Y%m%d%H%i%s00+0000'), 1, 3501, 2250, 2603, 2801, 70401)");
    }

    @After
    public void removeRows() throws Exception {
        // Also called at the start of addMovements, so rows left by an interrupted run cannot
        // inflate the counts.
        sql("DELETE FROM DW_STOCK_MOVEMENTS WHERE PROD_SKU = '480003' AND SMOV_MVMT_QTY IN (6.9281, 7.9281)");
        sql("DELETE FROM DW_PRODUCT_STOCK_MOVEMENTS WHERE PROD_SKU = '480003' AND ORGU_CODE = '0001'");
        sql("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID IN (928971, 928972)");
        sql("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + lastUpdated + "' WHERE ASPV_ID IN (2893, 2894)");
    }

    @Test
    public void theMovementsSinceTheLastCopyAreCopied() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        runNow(scheduler);
        // Polls every 100 ms for at most 150 rounds, about 15 seconds, because the job's rows
        // appear only after scheduleJob has returned.
        for (int i = 0; i < 150 && count(COPIED) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, count(COPIED));
        // Checks that the movement's ids were resolved to codes: store 1 to company C01 and store
        // 0001, location 3501 to SHOP, unit 2250 to each and type 2601 to constant 13. The three
        // value-code ids are carried over as they are.
        assertEquals(1, count("SELECT COUNT(*) FROM DW_STOCK_MOVEMENTS WHERE PROD_SKU = '480003' AND SMOV_MVMT_QTY = 6.9281"
            + " AND SMOV_MVMT_VALUE = 15 AND COMPANY_CODE = 'C01' AND ORGU_CODE = '0001' AND STMT_CONST = 13"
            + " AND ORGU_CODE_TO = '0001' AND LOCN_REF_TO = 'SHOP' AND UNOM_CODE_TO = 'each' AND VALC_CT_STK_CAT_TO = 2603"
            + " AND VALC_CT_STK_COND_T = 2801 AND VALC_CT_ACNT_MTHD = 70401"));
        String copiedUpTo = text("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2893");
        // String comparison works because both values have the same fixed width. The mark must now
        // be later than three minutes ago, past the four-minute-old movement rather than still at
        // the five-minute seed. On failure the message shows the stored value.
        assertTrue(copiedUpTo, copiedUpTo.compareTo(text("SELECT DATE_FORMAT(NOW() - INTERVAL 3 MINUTE, '%Y%m%d%H%i%s00+0000')")) > 0);
        assertEquals(4, count(SUMMED));
        // Exactly one of the four summary rows carries today's CAL_DATE and no CAL_WEEK.
        assertEquals(1, count(SUMMED + " AND CAL_DATE = DATE_FORMAT(NOW(), '%Y%m%d') AND CAL_WEEK IS NULL"));

        runNow(scheduler);
        // A fixed wait rather than a poll, since after the second run the expected state equals
        // the current one and no change is awaited.
        Thread.sleep(3000);
        assertEquals(1, count(COPIED));
        assertEquals(4, count(SUMMED));
    }

    private static void runNow(IScheduler scheduler) throws Exception {
        // System.nanoTime gives each call fresh job and trigger names, so the second run on the
        // same scheduler does not reuse the first's names.
        IJobDetail job = JobDetailFactory.createJobDetail("DwStockMovementsUpdateTest" + System.nanoTime(), DwStockMovementsUpdate.class);
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("DwStockMovementsUpdateTestTrigger" + System.nanoTime()));
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static int count(String query) throws Exception {
        // COUNT(*) always yields one row, so text's single next() call finds it.
        return Integer.parseInt(text(query));
    }

    /**
     * Returns the first column of the first row as text; the connection is closed in finally
     * whether the query succeeds or throws.
     */
    private static String text(String query) throws Exception {
        Connection c = connect();
        try {
            ResultSet rs = c.createStatement().executeQuery(query);
            rs.next();
            return rs.getString(1);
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

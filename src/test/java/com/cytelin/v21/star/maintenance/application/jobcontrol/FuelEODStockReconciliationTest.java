/*
 * Seeds one movement of the forecourt product into its tank location and runs the reconciliation
 * job with the store in its job data. It then checks the new position, its movement link and its
 * warehouse copy. A further test runs the daily roll-up instead and checks that it adds no
 * position for that product. Setup records the highest existing position id, so the tests count
 * only positions made after it. The new position is found through SMOV_ID 928951, which removeRows
 * also uses to delete it and its dependants before the movement itself.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.EODStockPositionUpdate;
import com.cytelin.v21.star.domain.jobs.FuelEODStockReconciliation;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The fuel end of day's stock reconciliation (step 3 of script FUELEOD_0001): FuelEODStockReconciliation, run from
 * the STAR scheduler with the store a cycle step hands it, builds a new forecourt position for each product of stock
 * position type 78301 (the unleaded petrol 2302): the tank's open position (15000 litres) carried forward with the
 * movements since it (an adjustment of 500 litres into the tank), and its data warehouse copy. The daily roll-up of
 * the end of day (EODStockPositionUpdate) leaves such a product alone.
 */
public class FuelEODStockReconciliationTest {

    /**
     * Highest STPO_ID of product 2302 before the run, or 0 when there is none; positions with a
     * larger id are those added during the test.
     */
    private long lastPosition;

    @Before
    public void addMovement() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        removeRows();
        // MAX over no rows is NULL; COALESCE turns it into 0, so the later STPO_ID > comparisons
        // still have a number.
        lastPosition = number("SELECT COALESCE(MAX(STPO_ID), 0) FROM STOCK_POSITION WHERE PROD_ID = 2302");
        // One hour ago, 500 into location 3141 in unit 2252 with value 600. This is after the
        // tank's last position, so it must be carried into the new one.
        sql("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_MVMT_VALUE, SMOV_DATE_TIME, ORGU_ID_TO,"
            + " LOCN_ID_TO, UNOM_ID_TO, VALC_ID_STK_CAT_TO, VALC_ID_STK_COND_T, VALC_ID_ACNT_MTHD) VALUES (928951, 2302, 2601, 500,"
            + " 600, DATE_FORMAT(NOW() - INTERVAL 1 HOUR, '%Y%m%d%H%i%s00+0000'), 1, 3141, 2252, 2603, 2801, 70401)");
    }

    @After
    public void removeRows() throws Exception {
        // Link and warehouse rows are reached through the position, so both deletes must come
        // before the position's. The warehouse copy is matched by product code and the position's
        // date.
        sql("DELETE FROM STOCK_PSTN_MVMT WHERE STPO_ID IN (SELECT STPO_ID FROM STOCK_POSITION WHERE SMOV_ID = 928951)");
        sql("DELETE FROM DW_STOCK_POSITION WHERE PRODUCT_CODE = '230002' AND POSITION_DATE IN"
            + " (SELECT STPO_DATE FROM STOCK_POSITION WHERE SMOV_ID = 928951)");
        sql("DELETE FROM STOCK_POSITION WHERE SMOV_ID = 928951");
        sql("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID = 928951");
    }

    @Test
    public void theTanksPositionIsCarriedForwardWithTheMovementsSinceIt() throws Exception {
        carriedForward();
    }

    /** A movement owned as the stock screens write it (the store's company) joins the tank's one position too. */
    @Test
    public void aMovementOwnedByTheCompanyJoinsTheTanksPosition() throws Exception {
        // Sets only the two owner columns before the same checks run, so this case differs from
        // the first in nothing else.
        sql("UPDATE STOCK_MOVEMENT SET SMOV_OWN_KEY_TYPE = 1, SMOV_OWNER_KEY = 100 WHERE SMOV_ID = 928951");
        carriedForward();
    }

    /**
     * Shared by both carry-forward tests: starts a scheduler, runs the job once with store 1 in
     * the job data, waits for the warehouse copy and checks the result.
     */
    private void carriedForward() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        IJobDetail job = JobDetailFactory.createJobDetail("FuelEODStockReconciliationTest" + System.nanoTime(),
            FuelEODStockReconciliation.class);
        job.getIJobDataMap().put("User.OrgUnit", ((IPrivateOrganisationalUnitBE) OrganisationalUnitServiceHome.create()
            .fetchOrgUnitBE(new SimplePrimaryKey("1"))).getDto());
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("FuelEODStockReconciliationTestTrigger" + System.nanoTime()));
        // The warehouse copy is joined to the new position by date. Its quantity is 15000 + 500 =
        // 15500: the open position plus the movement.
        String copied = "SELECT COUNT(*) FROM DW_STOCK_POSITION d JOIN STOCK_POSITION p ON p.STPO_DATE = d.POSITION_DATE"
            + " WHERE p.SMOV_ID = 928951 AND d.PRODUCT_CODE = '230002' AND d.QTY = 15500";
        // Up to 150 polls of 100 ms, about 15 seconds.
        for (int i = 0; i < 150 && number(copied) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, number(copied));
        // The new position must sit in the movement's location 3141 with type 3131 and status
        // 3136. A missing row reads as 0 through decimal() and fails here.
        assertEquals(0, new BigDecimal("15500").compareTo(decimal("SELECT STPO_QTY FROM STOCK_POSITION WHERE SMOV_ID = 928951"
            + " AND LOCN_ID = 3141 AND VALC_ID_TYPE = 3131 AND VALC_ID_STATUS = 3136")));
        assertEquals(1, number("SELECT COUNT(*) FROM STOCK_PSTN_MVMT m JOIN STOCK_POSITION p ON p.STPO_ID = m.STPO_ID"
            + " WHERE p.SMOV_ID = 928951 AND m.STPM_QTY = 500"));
        // Exactly one position for product 2302 was added since setup, so the job made no second
        // one.
        assertEquals(1, number("SELECT COUNT(*) FROM STOCK_POSITION WHERE PROD_ID = 2302 AND STPO_ID > " + lastPosition));
    }

    @Test
    public void theDailyRollUpLeavesForecourtProductsAlone() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        scheduler.scheduleJob(JobDetailFactory.createJobDetail("FuelEODStockReconciliationTestDaily", EODStockPositionUpdate.class),
            TriggerFactory.createInstantTrigger("FuelEODStockReconciliationTestDailyTrigger"));
        // Fixed four-second wait, since the expected outcome is the absence of a row and there is
        // nothing to poll for. The movement seeded in setup is present for the roll-up to act on.
        Thread.sleep(4000);
        assertEquals(0, number("SELECT COUNT(*) FROM STOCK_POSITION WHERE PROD_ID = 2302 AND STPO_ID > " + lastPosition));
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static long number(String query) throws Exception {
        // Truncates to a long; counts and ids are whole numbers, so nothing is lost.
        return decimal(query).longValue();
    }

    private static BigDecimal decimal(String query) throws Exception {
        Connection c = connect();
        try {
            ResultSet rs = c.createStatement().executeQuery(query);
            // Returns zero when there is no row or the value is NULL, so an absent position
            // compares as 0 instead of raising.
            return rs.next() && rs.getBigDecimal(1) != null ? rs.getBigDecimal(1) : BigDecimal.ZERO;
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

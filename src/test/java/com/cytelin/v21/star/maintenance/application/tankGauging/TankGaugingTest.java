/*
 * Two integration tests drive the stock-position services against a live MariaDB database, both
 * working on the period keyed 3150 at the store keyed 1. The first searches the store's positions
 * and picks the one keyed 3150. It records a reported quantity through the stock position manager
 * and refetches the period. The second submits the same reading as an adjustment, then checks the
 * period's new status and the movement row written. Each test builds the Spring context before
 * calling any service home. The @After step resets the period and deletes the written rows so each
 * test starts from the same data.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Iterator;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.stockPositions.StockPositionsServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A tank reading as tank gauging takes it: the open forecourt periods of store 0001 (TankGaugeFindDisplayCtrl's
 * search) hold seed period 3150 of tank 1; its reported quantity is saved as SaveTankGaugeReadingsAction saves
 * it and read back as LoadTankGaugingPeriodAction reads the period. The reading is cleared afterwards.
 */
public class TankGaugingTest {

    /**
     * Runs after each test, whether it passed or failed. It nulls the period's reported quantity
     * and closed date, sets its status column back to 3136, and deletes the movement and stock
     * rows for product 2302 at location 3141. The next test then finds the period without a
     * reading, and the movement query in the second test sees only the row that test wrote.
     */
    @After
    public void clearReading() throws Exception {
        // A plain JDBC connection, opened outside the application's persistence layer, so the
        // reset does not go through the code under test. Try-with-resources closes it even when an
        // update throws.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21")) {
            c.createStatement().executeUpdate("UPDATE STOCK_POSITION SET STPO_QTY_REPORTED = NULL, VALC_ID_STATUS = 3136,"
                    + " STPO_DATE_CLOSED = NULL WHERE STPO_ID = 3150");
            // Deletes by the same product and location keys that the second test's movement query
            // selects on.
            c.createStatement().executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 2302 AND LOCN_ID_FROM = 3141");
            c.createStatement().executeUpdate("DELETE FROM STOCK WHERE PROD_ID = 2302 AND LOCN_ID = 3141");
        }
    }

    @Test
    public void tankReadingSavedAndReadBack() throws Exception {
        // The context is neither kept nor closed, and each test builds its own before any service
        // home is used.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        IStockPosition period = null;
        // The search gets null for its two middle arguments and the numbers 78401 and 78501. The
        // loop keeps the last record whose key equals 3150. If no such record comes back, period
        // stays null and the next line throws a NullPointerException instead of an assertion
        // failure.
        for (Iterator i = StockPositionsServiceHome.create().fetchByDateTypeStatus(store, null, null, 78401, 78501)
                .getRecords().iterator(); i.hasNext();) {
            IStockPosition position = (IStockPosition) i.next();
            if (position.getPrimaryKey().equals(new SimplePrimaryKey("3150"))) {
                period = position;
            }
        }
        assertEquals("TANK1", period.getLocation().getReference());
        assertEquals(78501, period.getStatus().getConstant());
        // This holds only because the @After reset nulls the reported quantity after every test.
        assertNull(period.getQuantityReported());

        // The reading 14870 is set in memory and then persisted through the manager, separately
        // from the service used for reading.
        period.setQuantityReported(new BigDecimal("14870"));
        StockPositionManagerHome.create().updateStockPositions(period);

        // Fetching again by key, instead of reusing period, checks what was stored rather than the
        // object just modified.
        IStockPosition again = StockPositionsServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("3150"));
        // compareTo is used because BigDecimal.equals also compares scale, so 14870 and 14870.00
        // would not be equal. compareTo returning 0 means the values match.
        assertEquals(0, new BigDecimal("14870").compareTo(again.getQuantityReported()));
        // The expected quantity of 15000 is unchanged by saving the reading.
        assertEquals(0, new BigDecimal("15000").compareTo(again.getQuantity()));
    }

    /**
     * The variances submitted as SubmitTankGaugeVariationsAction submits them: the reading 14870 against 15000
     * expected posts a correction of -130 litres at the tank and closes the period.
     */
    @Test
    public void varianceSubmittedAndPeriodClosed() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        IStockPosition period = StockPositionsServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("3150"));
        period.setQuantityReported(new BigDecimal("14870"));
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setPrimaryKey(new SimplePrimaryKey("1"));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));

        StockPositionsServiceHome.create().submitStockAdjustments(Collections.singletonList(period), logon, store);

        IStockPosition closed = StockPositionsServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("3150"));
        assertEquals(78502, closed.getStatus().getConstant());
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT SMOV_FROM_QTY_NEW, UNOM_ID_FROM FROM STOCK_MOVEMENT"
                    + " WHERE PROD_ID = 2302 AND LOCN_ID_FROM = 3141");
            rs.next();
            assertEquals(0, new BigDecimal("-130").compareTo(rs.getBigDecimal(1)));
            assertEquals(2252, rs.getInt(2));
        }
    }
}

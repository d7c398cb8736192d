package com.cytelin.v21.star.maintenance.application.tankGauging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Iterator;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.stockPositions.StockPositionsServiceHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A tank reading as tank gauging takes it: the open forecourt periods of store 0001 (TankGaugeFindDisplayCtrl's
 * search) hold seed period 3150 of tank 1; its reported quantity is saved as SaveTankGaugeReadingsAction saves
 * it and read back as LoadTankGaugingPeriodAction reads the period. The reading is cleared afterwards.
 */
public class TankGaugingTest {

    @After
    public void clearReading() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21")) {
            c.createStatement().executeUpdate("UPDATE STOCK_POSITION SET STPO_QTY_REPORTED = NULL WHERE STPO_ID = 3150");
        }
    }

    @Test
    public void tankReadingSavedAndReadBack() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        IStockPosition period = null;
        for (Iterator i = StockPositionsServiceHome.create().fetchByDateTypeStatus(store, null, null, 78401, 78501)
                .getRecords().iterator(); i.hasNext();) {
            IStockPosition position = (IStockPosition) i.next();
            if (position.getPrimaryKey().equals(new SimplePrimaryKey("3150"))) {
                period = position;
            }
        }
        assertEquals("TANK1", period.getLocation().getReference());
        assertEquals(78501, period.getStatus().getConstant());
        assertNull(period.getQuantityReported());

        period.setQuantityReported(new BigDecimal("14870"));
        StockPositionManagerHome.create().updateStockPositions(period);

        IStockPosition again = StockPositionsServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("3150"));
        assertEquals(0, new BigDecimal("14870").compareTo(again.getQuantityReported()));
        assertEquals(0, new BigDecimal("15000").compareTo(again.getQuantity()));
    }
}

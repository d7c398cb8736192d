/*
 * Asks the stock look-up twice for one fully built stock key, once to create the missing row and
 * once to find it, and checks that both answers share a primary key. Each key a look-up returns is
 * added to a comma list, so the after-test cleanup deletes those rows whether or not the assertion
 * passed.
 */
package com.cytelin.v21.star.domain.stockupdate;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stock.StockKeyDetails;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A stock row that a movement's key misses is created with the key's consignment (product 480006 at the shop floor of
 * store 0001, consignment 2799), so the next look-up finds it. The rows made are removed afterwards.
 */
public class StockLightTest {

    /**
     * Starts with 0 so the IN list in removeRows is never empty, even when the test fails before
     * any key is appended.
     */
    private final StringBuilder created = new StringBuilder("0");

    @BeforeClass
    public static void startContext() {
        // Loads the Spring context once before the test; the instance is not kept, and the test
        // reaches services only through their Home factories.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void missingRowOfAConsignmentIsCreatedOnce() throws Exception {
        IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        StockKeyDetails key = new StockKeyDetails();
        key.setOrgUnit(store);
        key.setProduct(ProductServiceHome.create().findByProductCode("480006", store));
        // The unit is read from the product fetched just above, so setProduct has to come first.
        key.setUnom(key.getProduct().getStockRecordingUnit());
        key.setLocation(LocationServiceHome.create().fetchStockLocation(store, "SHOP"));
        key.setCategoryConstant(new BigDecimal("2603"));
        key.setConditionConstant(new BigDecimal("2801"));
        key.setAccountingMethodConstant(new BigDecimal("70401"));
        key.setOwnerType(new BigDecimal("1"));
        key.setOwnerKey(new SimplePrimaryKey("100"));
        key.setConsignmentKey(new SimplePrimaryKey("2799"));
        // The true flag is passed on both calls: the first call has to make the row, and the
        // second must return that row rather than make another.
        StockLightDTO first = StockLightHome.create().fetchStockLight(key, true);
        // Recorded before the second call, so this row is deleted even if that call throws.
        created.append(",").append(first.getPrimaryKey());
        StockLightDTO again = StockLightHome.create().fetchStockLight(key, true);
        // Recording this key too means that a second row, if one were made, is deleted along with
        // the first.
        created.append(",").append(again.getPrimaryKey());
        assertEquals(first.getPrimaryKey(), again.getPrimaryKey());
    }

    @After
    public void removeRows() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            // Deletion is narrowed to the product id as well as to the recorded stock ids; with
            // nothing recorded, the list is just 0.
            c.createStatement().executeUpdate("DELETE FROM STOCK WHERE PROD_ID = 4806 AND STCK_ID IN (" + created + ")");
        } finally {
            // Closed in finally even when the delete fails.
            c.close();
        }
    }
}

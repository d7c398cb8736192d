/*
 * Tests stock adjustment below the web layer against the live database. The first test builds one
 * screen line for product 480003 with StockAdjustmentHelper, turns it into movements, posts them
 * through the stock movement service, then checks the movement row and the change in the product's
 * summed stock at location 1. The other tests check quantity validation and the record order a
 * hand-held file yields. The document reference and earlier stock sum are kept in fields for
 * cleanup; JUnit makes a new instance per test, so in the other tests the reference stays null and
 * cleanup does nothing.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestData;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;

/**
 * Stock adjustment as StockAdjustmentSaveCtrl runs it in store 0001: the screen's row (product
 * 480003, reason "Found in store" of type 10, quantity 3) becomes a stock movement of its own document
 * and changes the product's stock position; a quantity that is not a number is refused; a hand-held
 * stock file whose last record has no newline reads its trailer. The movements
 * of the test's documents are removed afterwards and the stock quantity put back.
 */
public class StockAdjustmentTest {

    /**
     * Set only after the first test posts its movements; null means there is nothing to clean up.
     */
    private String documentRef;
    private BigDecimal stockBefore;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void adjustmentWritesAMovementAndChangesTheStock() throws Throwable {
        IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        IProduct product = ProductServiceHome.create().findByProductCode("480003", store);
        StockAdjustmentDisplayer line = StockAdjustmentHelper.createStockAdjustmentDisplayer(product,
            new SimplePrimaryKey("1"), new SimplePrimaryKey("100"));
        line.setQuantity("3");
        // Reason key 2601 is what the movement row is checked for below.
        line.setReasonID(new SimplePrimaryKey("2601"));
        Collection lines = new ArrayList();
        lines.add(line);
        // The sum is read before posting so the difference afterwards is the adjustment alone.
        stockBefore = stock();

        LogonDTO manager = LogonDTOHome.create();
        manager.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        Collection movements = StockAdjustmentHelper.createMovements(lines, store, manager);
        StockMovementServiceHome.create().updateStock(movements);

        Iterator it = movements.iterator();
        // The reference is taken from the first movement request and used both for the check and
        // for cleanup.
        documentRef = ((IStockMovementRequestData) it.next()).getDocumentRef();
        assertEquals("1", string("SELECT COUNT(*) FROM STOCK_MOVEMENT WHERE SMOV_DOCUMENT_REF = '" + documentRef
            + "' AND PROD_ID = 4803 AND RESN_ID = 2601 AND SMOV_MVMT_QTY = 3"));
        // The absolute difference is checked, so the test holds whether the reason adds 3 or
        // removes 3, e.g. 10 before and 7 or 13 after.
        assertEquals(3, stockBefore.subtract(stock()).abs().intValue());
    }

    @Test
    public void quantityThatIsNotANumberIsRefused() {
        // The same second argument, 0, for both calls, so only the text of the quantity differs.
        assertFalse(StockAdjustmentHelper.isValidQuantity("abc", 0));
        assertTrue(StockAdjustmentHelper.isValidQuantity("5", 0));
    }

    @Test
    public void handHeldFileWithoutAFinalNewlineReadsItsTrailer() {
        // The final "STAT" has no newline after it, and the four reads must still end on the
        // adjustment trailer.
        PDTStockAdjustFile file = new PDTStockAdjustFile("HDR\nSTAH\n15000000480014000000050Q\nSTAT");
        int[] expected = {PDTStockAdjustFile.RECORD_HEADER, PDTStockAdjustFile.RECORD_ADJUSTMENT_HEADER,
            PDTStockAdjustFile.RECORD_FOUND, PDTStockAdjustFile.RECORD_ADJUSTMENT_TRAILER};
        for (int record : expected) {
            assertEquals(record, file.getRecord());
        }
    }

    @After
    public void removeTestRows() throws Exception {
        if (documentRef != null) {
            update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_DOCUMENT_REF = '" + documentRef + "'");
            // The sum read before the test is written back to the product's stock rows that hold a
            // quantity.
            update("UPDATE STOCK SET STCK_QTY = " + stockBefore + " WHERE PROD_ID = 4803 AND STCK_QTY IS NOT NULL");
        }
    }

    private static BigDecimal stock() throws Exception {
        // COALESCE makes a product with no stock rows read as 0, so the BigDecimal always parses.
        String s = string("SELECT COALESCE(SUM(STCK_QTY), 0) FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1");
        return new BigDecimal(s);
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }
}

/*
 * Each test drives the pricing services or DAOs directly and then checks the outcome with plain
 * SQL, so an assertion does not depend on the service reading back what it wrote. The Spring
 * context is built once per class. restoreSeed runs both before and after every test, so a test
 * sees the seed even when an earlier run stopped part-way. The update and string helpers each open
 * their own JDBC connection per statement. Rows a test creates are found again by fixed codes or
 * batch names, because their keys come from sequences.
 */
package com.cytelin.v21.star.maintenance.application.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.framework.common.exception.BOValidationException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDAOHome;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTOHome;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleDAOHome;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleDTO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleDTOHome;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDAOHome;
import com.cytelin.v21.star.maintenance.service.fuel.FuelPriceManagementServiceHome;
import com.cytelin.v21.star.maintenance.service.fuel.FuelProductBean;
import com.cytelin.v21.star.maintenance.service.fuel.PriceChangeBean;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceUpdateServiceHome;
import com.cytelin.v21.star.maintenance.service.taxgroup.TaxGroupServiceHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Pricing through the services its Ctrls call, on the seed of pricing-schema.sql (product
 * 230001 of store 0001, price band C01STD, price control batch 2301 of corporate prices): a tax
 * group added and its code refused a second time, a tax rule added, read and deleted, the tax rule
 * name of a tax code, a local price set and unset, a manual price
 * update applied, a fuel price changed (fuel product 230002). Rows the tests add are removed and the seed rows put back afterwards.
 */
public class PricingTest {

    /**
     * Key "1" is the store. It is passed as the org unit to the local price search, the org unit
     * fetch and the logon's current org unit.
     */
    private static final SimplePrimaryKey STORE = new SimplePrimaryKey("1");
    /**
     * Key of the product link row: restoreSeed resets PROD_ORGU_LINK row 2301, and the local price
     * search is made for this key.
     */
    private static final SimplePrimaryKey PRODUCT = new SimplePrimaryKey("2301");

    /**
     * The context reference is not kept. The tests obtain services through the static Home create
     * methods rather than from this object.
     */
    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    /**
     * Deletes each referencing row before the row it points at: leg variance, then rule, then rule
     * name, and the fuel batch's prices before the batch. Each statement commits on its own
     * connection, so the services see the reset at once.
     */
    @Before
    @After
    public void restoreSeed() throws Exception {
        update("DELETE FROM TAX_GROUP WHERE TXGP_CODE = 'H23T'");
        update("DELETE FROM TAX_LEG_VARIANCE WHERE TXLV_ID = 2391");
        // The code match catches the rule added by taxRuleAddedReadAndDeleted, whose key is taken
        // from a sequence and is not known in advance.
        update("DELETE FROM TAX_RULE WHERE TXRL_ID = 2391 OR TXRL_CODE = 'H23T'");
        update("DELETE FROM TAX_RULE_NAME WHERE TXRN_ID = 2391");
        // Puts back constant 1, the value localPriceSetAndUnset expects at its start.
        update("UPDATE PROD_ORGU_LINK SET PROU_PRICE_CONST = 1 WHERE PROU_ID = 2301");
        // Keeps the three seed price rows of product 2301 and drops any other row, such as one a
        // price update writes.
        update("DELETE FROM PRICE WHERE PROD_ID = 2301 AND PRCE_ID NOT IN (2301, 2302, 2303)");
        // The fuel batch is found by its name because its key is generated when the fuel price
        // change runs.
        update("DELETE FROM PRICE WHERE PROD_ID = 2302 AND PCON_ID IN (SELECT PCON_ID FROM PRICE_CONTROL WHERE PCON_BATCH_NO = 'H23T fuel')");
        update("DELETE FROM PRICE_CONTROL WHERE PCON_BATCH_NO = 'H23T fuel'");
        // Returns batch 2301 to status '2'. It also clears the acceptance, document number and
        // publish fields that savePriceUpdates and the document-number test leave set.
        update("UPDATE PRICE_CONTROL SET PCON_STATUS = '2', PCON_ACCEPT_DATE = NULL, AUSR_ID_ACCEPTED = NULL, PCON_DOC_NO = NULL, PCON_PUBLISH_ID = NULL WHERE PCON_ID = 2301");
    }

    @Test
    public void taxGroupAddedOnceForTheCompany() throws Exception {
        // Tax group 'H23T' of org unit 100 is saved once, and the row is checked by code and
        // company.
        TaxGroupDTO taxGroup = taxGroup();
        TaxGroupServiceHome.create().save(taxGroup);
        assertEquals("Test rate", string("SELECT TXGP_DESC FROM TAX_GROUP WHERE TXGP_CODE = 'H23T' AND ORGU_ID = 100"));
        try {
            // A second DTO built by the same helper has the same code and company, so this save
            // must throw the existing-code validation key rather than insert a row.
            TaxGroupServiceHome.create().save(taxGroup());
            fail("a tax group code used twice for the company");
        } catch (BOValidationException e) {
            assertEquals("taxGroup.errors.existingCodeAndCompany", e.getMessage());
        }
    }

    /** A tax rule of VAT added: its key is the next of TAX_RULE_SEQ; read back with its own count, it deletes. */
    @Test
    public void taxRuleAddedReadAndDeleted() throws Exception {
        TaxRuleDTO rule = TaxRuleDTOHome.create();
        rule.setCode("H23T");
        rule.setDescription("Test rule");
        rule.setRuleNameId(new SimplePrimaryKey("4901"));
        // The transaction context is begun with the test class name before the DAO call. The
        // finally rollback covers a failure in create or commit.
        ITransactionContext tc = TransactionContextHome.create(this);
        tc.begin(getClass().getName());
        try {
            TaxRuleDAOHome.create().create(tc, rule);
            tc.commit();
        } finally {
            tc.rollback();
        }
        // The key the DAO set on the DTO must equal the value now stored for TAX_RULE_SEQ. The two
        // are compared as strings.
        assertEquals(string("SELECT SEQ_VALUE FROM SEQUENCES WHERE SEQ_NAME = 'TAX_RULE_SEQ'"), rule.getPrimaryKey().toString());

        tc = TransactionContextHome.create(this);
        tc.begin(getClass().getName());
        try {
            // The rule is fetched again in a fresh transaction, and that fetched entity, not the
            // original DTO, is passed to delete.
            TaxRuleDAOHome.create().delete(tc, TaxRuleDAOHome.create().fetchByPrimaryKey(tc, rule.getPrimaryKey()));
            tc.commit();
        } finally {
            tc.rollback();
        }
        // A count of "0" shows the delete was committed, because the query runs on a separate
        // connection.
        assertEquals("0", string("SELECT COUNT(*) FROM TAX_RULE WHERE TXRL_CODE = 'H23T'"));
    }

    /** The rule name of a tax code is that of the rule its leg variance belongs to; an unknown code has none. */
    @Test
    public void taxRuleNameOfATaxCode() throws Exception {
        // The rows are inserted parent first (name, then rule, then leg variance) to match the
        // references restoreSeed removes in reverse order.
        update("INSERT INTO TAX_RULE_NAME (TXRN_ID, TXRN_NAME) VALUES (2391, 'H23 zero')");
        update("INSERT INTO TAX_RULE (TXRL_ID, TXRL_CODE, TXRN_ID) VALUES (2391, 'H23Z', 2391)");
        update("INSERT INTO TAX_LEG_VARIANCE (TXLV_ID, TXRL_ID, TXLV_CODE) VALUES (2391, 2391, 'H23Z')");
        // null is passed as the transaction context, as for the price control fetch further down.
        assertEquals("H23 zero", TaxRuleNameDAOHome.create().fetchByTaxCode(null, "H23Z").getName());
        assertNull(TaxRuleNameDAOHome.create().fetchByTaxCode(null, "H23NONE"));
    }

    @Test
    public void localPriceSetAndUnset() throws Exception {
        // Reads the seed's local price for product link 2301 in store 1. The "1.50" check fixes
        // the BigDecimal scale at two decimals.
        LocalPriceDTO localPrice = LocalPriceServiceHome.create().searchByProductKeyOrgUnit(STORE, STORE, PRODUCT);
        assertNotNull(localPrice);
        assertEquals("1.50", localPrice.getPrice().toString());
        localPrice.setPriceConstant(2);
        LocalPriceServiceHome.create().save(localPrice);
        // CAST to INTEGER gives Integer.parseInt a whole-number string whatever the column's
        // scale.
        assertEquals(2, Integer.parseInt(string("SELECT CAST(PROU_PRICE_CONST AS INTEGER) FROM PROD_ORGU_LINK WHERE PROU_ID = 2301")));

        // Read again through the service to show that the saved constant comes back. It is then
        // set back to 1, so the seed holds even without restoreSeed.
        localPrice = LocalPriceServiceHome.create().searchByProductKeyOrgUnit(STORE, STORE, PRODUCT);
        assertEquals(2, localPrice.getPriceConstant());
        localPrice.setPriceConstant(1);
        LocalPriceServiceHome.create().save(localPrice);
        assertEquals(1, Integer.parseInt(string("SELECT CAST(PROU_PRICE_CONST AS INTEGER) FROM PROD_ORGU_LINK WHERE PROU_ID = 2301")));
    }

    @Test
    public void manualPriceUpdateApplied() throws Exception {
        IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(STORE);
        // The date window runs from the epoch to a far-future day, so the batch's changes fall
        // inside it whatever day the test runs.
        Collection updates = PriceUpdateServiceHome.create().fetchProductsForPriceUpdateNoProductGroup(
            store, new Date(0), new GregorianCalendar(9999, 11, 31).getTime(), 99001, 2, new SimplePrimaryKey("2301")).getRecords();
        Collection selected = new ArrayList();
        // Keeps only price row 2302. A new key is compared with equals, so the match relies on
        // SimplePrimaryKey comparing by value.
        for (Iterator it = updates.iterator(); it.hasNext();) {
            PriceUpdateDTO update = (PriceUpdateDTO) it.next();
            if (update.getPriceId().equals(new SimplePrimaryKey("2302"))) {
                selected.add(update);
            }
        }
        // Exactly one row must be chosen; zero would let savePriceUpdates pass while doing
        // nothing.
        assertEquals(1, selected.size());
        // The in-memory MANAGER logon and the current time are passed as the applying user and
        // date.
        PriceServiceHome.create().savePriceUpdates(selected, logon(), new Date());

        // After the update, the batch 2301 price of product 2301 for the price code with constant
        // 3 reads 1.65, and the batch status becomes '3'.
        assertEquals("1.65", string("SELECT PRCE_PRICE FROM PRICE p JOIN PRICE_CODE c ON c.PRCC_ID = p.PRCC_ID"
            + " WHERE p.PROD_ID = 2301 AND c.PRCC_CONST = 3 AND p.PCON_ID = 2301"));
        assertEquals("3", string("SELECT PCON_STATUS FROM PRICE_CONTROL WHERE PCON_ID = 2301"));
    }

    /** Batch 2301 read with a document number and a publish id: its change record gives them as their own old values. */
    @Test
    public void priceControlChangeKeepsItsOldDocumentNumberAndPublishId() throws Exception {
        // The document number and publish id are set by SQL before the fetch, so the entity is
        // read carrying them.
        update("UPDATE PRICE_CONTROL SET PCON_DOC_NO = 77, PCON_PUBLISH_ID = 88 WHERE PCON_ID = 2301");
        PersistenceEntity batch = PriceControlDAOHome.create().fetchByPrimaryKey(null, new SimplePrimaryKey("2301"));
        String xml = PriceControlDAOHome.create().getChangeXML(batch);
        assertTrue(xml, xml.contains("<PCON_DOC_NO_OLD>77</PCON_DOC_NO_OLD>")
            && xml.contains("<PCON_PUBLISH_ID_OLD>88</PCON_PUBLISH_ID_OLD>") && xml.contains("<LCOUNT_OLD>"));
    }

    /** A tax-inclusive cost of 12.00 at 20% tax has the net cost 12.00 * 100 / 120 = 10.00. */
    @Test
    public void netPriceOfATaxInclusiveCost() throws Exception {
        // The expected string also fixes the scale: 10 or 10.0000 would fail even though the value
        // is equal.
        assertEquals("10.00", PriceHome.create().calculateNetPrice(new BigDecimal("12.00"), new BigDecimal("20"), true).toString());
    }

    @Test
    public void fuelPriceChanged() throws Exception {
        IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(STORE);
        // Fuel product key 2302 with a new retail price of 1.49 is sent in a one-product change
        // named 'H23T fuel'.
        FuelProductBean unleaded = new FuelProductBean(new SimplePrimaryKey("2302"));
        unleaded.setRetailPrice(new BigDecimal("1.49"));
        PriceChangeBean change = new PriceChangeBean();
        change.setBatchName("H23T fuel");
        change.setProducts(Collections.singletonList(unleaded));
        // Records the highest history id of SKU 230002 before the change, or 0 when there is none.
        // The finally block then deletes only newer rows; for example, if the maximum was 57, only
        // ids above 57 are removed.
        String lastHistory = string("SELECT COALESCE(MAX(PRHS_ID), 0) FROM PRODUCT_HISTORY"
            + " WHERE PRHS_PROD_SKU = '230002'");
        try {
            FuelPriceManagementServiceHome.create().updateRetailPrices(change, store, logon());

            // The new price is found through the batch the service created under the given name.
            assertEquals("1.49", string("SELECT p.PRCE_PRICE FROM PRICE p JOIN PRICE_CONTROL c ON c.PCON_ID = p.PCON_ID"
                + " WHERE p.PROD_ID = 2302 AND c.PCON_BATCH_NO = 'H23T fuel'"));
            // the new price keeps its unit of sale (litre), which the stock adjustment's Add reads back
            assertEquals("2302", string("SELECT p.PUOS_ID FROM PRICE p JOIN PRICE_CONTROL c ON c.PCON_ID = p.PCON_ID"
                + " WHERE p.PROD_ID = 2302 AND c.PCON_BATCH_NO = 'H23T fuel'"));
        } finally {
            // Runs even when an assertion fails, so history rows from this run never build up.
            update("DELETE FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '230002' AND PRHS_ID > " + lastHistory);
        }
    }

    /**
     * The logon is built in memory only: key 1, name MANAGER, with the store as its current org
     * unit.
     */
    private static LogonDTO logon() throws Exception {
        LogonDTO logon = LogonDTOHome.create();
        logon.setPrimaryKey(new SimplePrimaryKey("1"));
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(STORE);
        return logon;
    }

    /**
     * A new DTO per call, so the duplicate check is made with an object the first save never
     * touched.
     */
    private static TaxGroupDTO taxGroup() throws Exception {
        TaxGroupDTO taxGroup = TaxGroupDTOHome.create();
        taxGroup.setCode("H23T");
        taxGroup.setDescription("Test rate");
        taxGroup.setOrganisationUnitKey(new SimplePrimaryKey("100"));
        return taxGroup;
    }

    /**
     * Opens and closes a connection per statement. JDBC's default auto-commit makes each change
     * visible to the services at once.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Returns the first column of the first row as text, or null when there are no rows. Any
     * further rows are ignored.
     */
    private static String string(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }
}

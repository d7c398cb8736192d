/*
 * These tests run the product maintenance Ctrls against the database, each with a mapping built by
 * hand. Every forward's path is "/" plus its name, so the returned path shows which forward a Ctrl
 * chose. The request and session are map-backed proxies. A request parameter is given by setting
 * an attribute named "parameter." plus the parameter name, because that is where getParameter
 * looks. Seed-like rows are inserted by SQL with fixed keys from 22990. Only the tests that need a
 * user call logOnAsManager. The others have only the store business entity in the session.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prodgroupstructure.ProdGroupStructureModel;
import com.cytelin.v21.star.maintenance.application.prodgroupstructure.ProdGroupStructureSaveCtrl;
import com.cytelin.v21.star.maintenance.application.prodgroupstructure.ProdGroupTypeDisplayer;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTOHome;

/**
 * Product maintenance as its Ctrls run in store 0001 with the web app's Spring context: a
 * product found by text and by barcode through the product find screen (the product SQL map), a
 * barcode's check digit, and a product group structure with a level saved through its save
 * screen. Rows with keys 22990-22999 and names starting H22T are removed afterwards.
 */
public class ProductMaintenanceTest {

    /**
     * Rebuilt for each test, with its own attribute map and session.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Removes leftovers before setting up, so fixed-key inserts do not collide with rows from
        // a stopped run.
        removeTestRows();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Only the store business entity is stored here; tests needing a user container add it
        // themselves.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
    }

    @Test
    public void productFoundByTextAndByBarcode() throws Throwable {
        // Inserts product 22990, its store link in status 2201, and a barcode selling code, parent
        // first. removeTestRows deletes them child first.
        update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, PROD_CREATED, LCOUNT)"
            + " VALUES (22990, 'H22T01', 'H22T granary bloomer', 'H22T granary bloomer 800g', 1, '2026121500000000+0000', 1)");
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, VALC_ID_STATUS, LCOUNT) VALUES (22990, 22990, 1, 2201, 1)");
        update("INSERT INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE, SELC_NAME, LCOUNT) VALUES (22990, 22990, '5099999229906', 'H22T', 1)");

        ProductFindView byText = new ProductFindView();
        // The text search is a prefix of the inserted name; the barcode search below gives the
        // full code instead.
        byText.setSearch("H22T gran");
        byText.setSelection("1");
        // Success, Add and Next are registered, so the "/Success" path shows the find ran without
        // taking the add or next branch.
        ActionForward forward = new ProductFindCtrl().process(mapping("/jsp/prod/productFind.jsp", "Success", "Add", "Next"),
            byText, request, null);
        assertEquals("/Success", forward.getPath());
        assertEquals(1, byText.getList().size());
        // The row shows the SKU as its code and the link's status 2201 as "Live".
        ProductFindData found = (ProductFindData) byText.getList().iterator().next();
        assertEquals("H22T01", found.getCode());
        assertEquals("Live", found.getStatus());

        ProductFindView byBarcode = new ProductFindView();
        byBarcode.setBarcodeSearch("5099999229906");
        byBarcode.setSelection("0");
        // The barcode alone finds the same inserted product, checked by name.
        new ProductFindCtrl().process(mapping("/jsp/prod/productFind.jsp", "Success", "Add", "Next"), byBarcode, request, null);
        assertEquals(1, byBarcode.getList().size());
        assertEquals("H22T granary bloomer", ((ProductFindData) byBarcode.getList().iterator().next()).getName());
    }

    @Test
    public void aProductTheStoreDidNotCreateOpensWithItsStatus() throws Throwable {
        logOnAsManager();
        // the seed's 480001 (the company's): the product screens offer it the central statuses (codes L, EOL)
        request.setAttribute("parameter.primaryKey", "4801");
        ProductView view = new ProductView();
        // "FuelProduct" is registered as well, so "/Success" shows this product was not sent to
        // the fuel screen.
        assertEquals("/Success", new ProductGeneralDetailsCtrl().process(mapping("/jsp/prod/productGeneral.jsp",
            "Success", "FuelProduct"), view, request, null).getPath());
        assertEquals("Tea bags 80", view.getName());
        assertEquals(2, view.getStatuses().size());
    }

    @Test
    public void sellingTabWithABlankRrpTakesAnRrpOfZero() throws Throwable {
        logOnAsManager();

        ProductView view = new ProductView();
        // The add Ctrl starts a new product before the general tab is filled; optional fields are
        // left as empty strings.
        new ProductAddCtrl().process(mapping("/jsp/prod/productGeneral.jsp", "Success"), view, request, null);
        view.setName("H22T ginger tea 20");
        view.setProductDesc("");
        view.setProductReceiptDesc("");
        view.setTaxType("");
        view.setTaxCategory("");
        view.setCountry("");
        view.setProductClass("");
        view.setHandling("");
        view.setGroup("SPECTEA");
        view.setMeasure("each");
        view.setMeasurePackQty("20");
        view.setStockRecordingMeasure("each");
        view.setVat("S");
        view.setNextButton("Next");
        // "/Next" shows the general tab passed its checks, so the selling tab below works on a
        // valid product.
        assertEquals("/Next", new ProductGeneralDetailsProcessCtrl().process(mapping("/jsp/prod/productGeneral.jsp",
            "Success", "Next"), view, request, null).getPath());
        new ProductSellingCtrl().process(mapping("/jsp/prod/productSelling.jsp", "Success"), view, request, null);

        view.setFullRetailPrice("2.40");
        // A blank recommended retail price is the case under test.
        view.setRrp("");
        view.setHalo("0");
        view.setLalo("0");
        view.setNextButton("Next");
        ActionForward forward = new ProductSellingProcessCtrl().process(mapping("/jsp/prod/productSelling.jsp",
            "Success", "Next"), view, request, null);

        assertEquals("/Next", forward.getPath());
        // The product model is held in the session under "PRODUCT_MODEL" in the "TEMP" scope.
        ProductModel model = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", "TEMP", request);
        // signum tests the value, so 0 and 0.00 both pass, where equals would fail on a different
        // scale.
        assertEquals(0, model.getCorporatePriceDTO().getPrice().signum());
    }

    @Test
    public void barcodeWithABadCheckDigitIsRefused() throws Throwable {
        // The two codes differ only in the final digit, so one passing and one failing shows the
        // check digit is tested.
        assertTrue(SellingCodeServiceHome.create().validBarcode("5012345678900", true));
        assertFalse(SellingCodeServiceHome.create().validBarcode("5012345678901", true));
    }

    @Test
    public void productGroupStructureSavedWithItsLevel() throws Throwable {
        ProdGroupStructureModel model = new ProdGroupStructureModel();
        // The model is created for org unit 100 before its structure fields are set.
        model.create(new SimplePrimaryKey("100"));
        model.getProdGroupStructure().setName("H22T ranging");
        model.getProdGroupStructure().setDescription("test");
        model.getProdGroupStructure().setConstant(2);
        model.getProdGroupStructure().setMaxLevels(2);
        model.getProdGroupStructure().setFromDate(new com.cytelin.v21.star.framework.common.util.DateOnly(new java.util.Date()));
        ProductGroupTypeDTO level = ProductGroupTypeDTOHome.create();
        level.setLevelName("H22T range");
        level.setLevelDescription("test level");
        level.setLevel(1);
        List levels = new ArrayList();
        // One level at level 1 is given to the model as its only level.
        levels.add(new ProdGroupTypeDisplayer(level, 1, ""));
        model.setProdGroupStructureLevels(levels);
        // Stored without a scope argument, unlike the logon objects.
        SessionObject.store("PROD_GROUP_STRUCTURE_MODEL", model, request);

        // A null form is passed, so the save Ctrl works from the session model alone.
        new ProdGroupStructureSaveCtrl().process(mapping("/jsp/prodgroupstructure/prodGroupStructure.jsp", "Success"),
            null, request, null);

        // The join requires the level row to reference the saved structure, so a level saved under
        // another structure gives 0.
        assertEquals(1, Integer.parseInt(string("SELECT COUNT(*) FROM PRODGP_STRUCTURE s JOIN PROD_GROUP_TYPE t ON t.PSTR_ID = s.PSTR_ID"
            + " WHERE s.PSTR_NAME = 'H22T ranging' AND s.PSTR_CONSTANT = 2 AND t.PGPT_LEVEL_NAME = 'H22T range'")));
    }

    /**
     * findForward(name) on this mapping returns a forward with path "/" plus the name. An
     * empty-prefix module config is attached, and the input path is the page of the screen.
     */
    private static ActionMapping mapping(String input, String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput(input);
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        // Each caller closes the connection it gets.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * One statement per connection, committed by JDBC's default auto-commit.
     */
    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Returns the first column of the first row as text, or null when there are no rows.
     */
    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The same user setup as FuelProductTest, but without a system client org unit.
     */
    private void logOnAsManager() throws Exception {
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @After
    public void removeTestRows() throws Exception {
        // Child rows are deleted before their parents: selling code and store link before the
        // product, and group types before their structure. The LIKE patterns catch rows whose keys
        // were generated.
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            s.executeUpdate("DELETE FROM SELLING_CODE WHERE SELC_ID = 22990");
            s.executeUpdate("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 22990");
            s.executeUpdate("DELETE FROM PRODUCT WHERE PROD_ID = 22990");
            s.executeUpdate("DELETE FROM PROD_GROUP_TYPE WHERE PGPT_LEVEL_NAME LIKE 'H22T%'");
            s.executeUpdate("DELETE FROM PRODGP_STRUCTURE WHERE PSTR_NAME LIKE 'H22T%'");
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("getParameter")) {
                // Parameters live among the attributes under a "parameter." prefix, so a test sets
                // one with setAttribute.
                return attributes.get("parameter." + args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals let a proxy serve as a map key.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

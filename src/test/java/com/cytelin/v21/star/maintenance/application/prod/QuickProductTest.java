/*
 * Runs the quick product add flow through its Ctrls in store 1, using mappings read from the
 * Struts config files, a local MariaDB database and the Spring context. Each test gets a fake
 * request and session built from dynamic proxies. Attributes sit in maps, and request parameters
 * come from a separate map that the test fills just before the Ctrl that reads them. The first
 * test chains add, details, barcode add, details process and save, checks the stored rows by SQL,
 * then reopens the product through a barcode find. The second test checks that a barcode is
 * trimmed.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMapping;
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
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Quick product add as struts-config-quickproduct.xml joins it in store 0001: the quick page's details, a barcode added
 * with its unit and retail price, Save; the product, its barcode, retail price and supplier link are stored and the
 * quick find by the barcode opens the product again with its values. The test's product is removed afterwards.
 */
public class QuickProductTest {

    private HttpServletRequest request;
    /**
     * The request proxy's getParameter reads this map; the tests fill it and clear it around the
     * Ctrls that read request parameters.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        // Built once for the class; only constructing it matters, so no reference is kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup runs first too; a product left by an aborted run would give a second row with
        // the same name and make the PROD_ID = (...) lookups in the test fail.
        removeTestRows();
        parameters = new HashMap();
        // The session proxy has neither a session nor a parameter map; only the request answers
        // getParameter.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // Unlike the other logon details, the system client org unit is looked up through the
        // service with key 1.
        user.setSystemClientOrgUnit(OrganisationalUnitServiceHome.create().findSystemClient(new SimplePrimaryKey("1")));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void quickProductWithABarcodeAndPriceIsSavedAndFoundAgain() throws Throwable {
        ProductView view = new ProductView();
        // Each Ctrl gets the mapping of its own path, so the asserted path is the forward the Ctrl
        // chose from that config file.
        assertEquals("/editQuickProduct.do", new QuickProductAddCtrl().process(joined("quickproduct", "/addQuickProduct"), view, request, null).getPath());
        new QuickProductDetailsCtrl().process(joined("quickproduct", "/editQuickProduct"), view, request, null);
        view.setName("H547 quick scones");
        view.setProductDesc("H547 fruit scones 4 pack");
        view.setProductReceiptDesc("SCONES");
        view.setGroup("BAKESHLF");
        view.setMeasure("UNIT");
        view.setMeasurePackQty("1");
        view.setVat("S");
        view.setCountry("");
        view.setFullRetailPrice("1.80");
        view.setFullUnitOfMeasure("3501");
        view.setUnitQuantityMeasure("1");
        view.setUnitUnitOfMeasure("3501");
        view.setSupplierCode("FRESH1");
        view.setSupplierProductCode("H547-QS");
        view.setCaseSize("2251");
        view.setPackQuantity("1");
        view.setSupplierPrice("0.90");
        // The barcode add Ctrl reads these values as request parameters, not from the view.
        parameters.put("newSellingCode", "5470000000020");
        parameters.put("fullUnitOfMeasure", "3501");
        parameters.put("fullRetailPrice", "1.80");
        new QuickProductBarcodeAddCtrl().process(joined("quickproduct", "/quickProductBarcodeAdd"), view, request, null);
        // Cleared so that the Ctrls after the barcode add see no leftover parameters.
        parameters.clear();
        view.setSaveButton("Save");
        assertEquals("/saveQuickProduct.do", new QuickProductDetailsProcessCtrl().process(joined("quickproduct", "/QuickProductDetails"), view,
            request, null).getPath());
        assertEquals("/viewQuickProductFind.do", new QuickProductSaveCtrl().process(joined("quickproduct", "/saveQuickProduct"), view, request,
            null).getPath());

        // The product's key is found by name, so the checks need no generated PROD_ID; the =
        // comparisons require exactly one product with that name.
        String product = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_NAME = 'H547 quick scones')";
        assertEquals("5470000000020", string("SELECT SELC_CODE FROM SELLING_CODE WHERE PROD_ID = " + product));
        // The string comparison expects the price with PRCC_ID 3 to come back as "1.80", with two
        // decimals.
        assertEquals("1.80", string("SELECT PRCE_PRICE FROM PRICE WHERE PRCC_ID = 3 AND PROD_ID = " + product));
        assertEquals("H547-QS", string("SELECT SOPL_PROD_CODE FROM SOL_PROD_LINK WHERE PROD_ID = " + product));

        ProductFindView find = new ProductFindView();
        find.setBarcodeSearch("5470000000020");
        // With a barcode search and selection "0", the find Ctrl is expected to forward straight
        // to the quick product edit page.
        find.setSelection("0");
        assertEquals("/editQuickProduct.do", new ProductFindCtrl().process(joined("product", "/quickProductFind"), find, request, null)
            .getPath());
        ProductView found = new ProductView();
        // A new view is filled here, so the name and price checked cannot be left over from the
        // first view.
        new QuickProductDetailsCtrl().process(joined("quickproduct", "/editQuickProduct"), found, request, null);
        assertEquals("H547 quick scones", found.getName());
        assertEquals("1.80", found.getFullRetailPrice());
    }

    @Test
    public void barcodeWithATrailingSpaceIsAddedAsItsCode() throws Throwable {
        ProductView view = new ProductView();
        new QuickProductAddCtrl().process(joined("quickproduct", "/addQuickProduct"), view, request, null);
        new QuickProductDetailsCtrl().process(joined("quickproduct", "/editQuickProduct"), view, request, null);
        // The code ends in a space, and the asserts below expect it without that space.
        parameters.put("newSellingCode", "5470000000020 ");
        parameters.put("fullUnitOfMeasure", "3501");
        parameters.put("fullRetailPrice", "1.80");
        new QuickProductBarcodeAddCtrl().process(joined("quickproduct", "/quickProductBarcodeAdd"), view, request, null);
        assertEquals("5470000000020", view.getSellingCode());
        // The trimmed code is also left in the request attribute targetFieldValue1.
        assertEquals("5470000000020", request.getAttribute("targetFieldValue1"));
    }

    @After
    public void removeTestRows() throws Exception {
        removeProducts("H547 quick scones");
    }

    /** Removes the rows of the products named NAME. */
    private static void removeProducts(String name) throws Exception {
        // One connection serves all the deletes and is closed in finally.
        Connection c = connection();
        try {
            // The name is inserted into the SQL and matched exactly; every product with that name
            // is removed, and nothing happens if there is none.
            String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_NAME = '" + name + "')";
            // Each of these reaches its rows through another table (SOL_PROD_LINK, PROD_ORGU_LINK,
            // SEL_PRINT_LIST), so they run before those tables are emptied below.
            String[] sql = {
                "DELETE FROM SOL_PROD_PRICE WHERE SOPL_ID IN (SELECT SOPL_ID FROM SOL_PROD_LINK WHERE PROD_ID IN " + products + ")",
                "DELETE FROM PROU_TXGP_LINK WHERE PROU_ID IN (SELECT PROU_ID FROM PROD_ORGU_LINK WHERE PROD_ID IN " + products + ")",
                "DELETE FROM SEL_PRINT_BATCH WHERE SELB_ID IN (SELECT SELB_ID FROM SEL_PRINT_LIST WHERE PROD_ID IN " + products + ")",
                "DELETE FROM SEL_PRINT_LIST WHERE PROD_ID IN " + products};
            for (String s : sql) {
                c.createStatement().executeUpdate(s);
            }
            for (String table : new String[] {"SOL_PROD_LINK", "PRICE", "PROD_PGRP_LINK", "PRODUCT_METRIC", "SELLING_CODE",
                "PROD_UNIT_OF_SALE", "PROD_PROPERTY", "PROD_ORGU_LINK"}) {
                c.createStatement().executeUpdate("DELETE FROM " + table + " WHERE PROD_ID IN " + products);
            }
            // PRODUCT goes last because every delete above finds its rows through this name lookup
            // on PRODUCT.
            c.createStatement().executeUpdate("DELETE FROM PRODUCT WHERE PROD_NAME = '" + name + "'");
        } finally {
            c.close();
        }
    }

    /** The mapping of PATH in the Struts config file FILE ("quickproduct" or "stock"), as the web app joins it. */
    private static ActionMapping joined(String file, String path) throws Exception {
        // Builds the file name from FILE; for example, "quickproduct" gives
        // struts-config-quickproduct.xml.
        return StrutsMappings.of("struts-config-" + file + ".xml", path);
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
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

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        /**
         * Request parameters, separate from attributes; null for the session proxy.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatches on the method name alone, so overloads share a branch.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                // Parameters are read from their own map, so setting an attribute never makes a
                // parameter.
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // Returns a copy of the keys, so the enumeration stays valid if attributes change
                // while it is walked.
                return java.util.Collections.enumeration(new java.util.ArrayList(attributes.keySet()));
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // Any method not listed returns null.
            return null;
        }
    }
}

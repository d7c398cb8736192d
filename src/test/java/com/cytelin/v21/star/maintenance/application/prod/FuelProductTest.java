/*
 * These tests drive the fuel product Struts Ctrls by calling process with mappings read from the
 * quickproduct Struts config, using a request and session that are dynamic proxies backed by maps.
 * Before each test, leftover rows are removed and the session is given the store and a MANAGER
 * user container, as logon would. The first test chains the screens: Add on the find list, the
 * fuel form, Save, the list again, then edit and save. Each step's forward path is checked, and
 * the product key is read from the database between steps. The parameters map is shared with the
 * request proxy, so putting "primaryKey" into it selects the product the edit screen opens.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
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
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.ProductHome;
import com.cytelin.v21.star.domain.product.UnitOfSaleHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Fuel products as struts-config-quickproduct.xml joins them in store 0001: Add on the fuel product list opens a new fuel
 * product, Save stores it in the fuel structure with its controller code, fuel grade, VAT and supplier; the list of the
 * store's fuel products shows it, it opens again, and an edit (description, VAT, supplier price) is saved and read back.
 * The test's product is removed afterwards.
 */
public class FuelProductTest {

    /**
     * The request is rebuilt for each test; its getParameter reads the parameters map below.
     */
    private HttpServletRequest request;
    /**
     * The same map object the request proxy reads, so the test can set request parameters after
     * the proxy is built.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    /**
     * Removes rows first, so a product left by a stopped run cannot be matched by name.
     */
    @Before
    public void logOnToStore() throws Exception {
        removeTestRows();
        parameters = new HashMap();
        // The session proxy gets no session and no parameters; only attribute methods are used on
        // it.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Stores the "application" message resources under the key Struts uses for them, as the
        // web app would.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        // The store business entity is stored under "USER_STORE_ORG_UNIT_BE" in the "LOGON" scope.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        // The company is cast to the private interface to reach its DTO, as done for the store.
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // Unlike ProductMaintenanceTest's logon, the user container here also carries the system
        // client org unit found for key 1.
        user.setSystemClientOrgUnit(OrganisationalUnitServiceHome.create().findSystemClient(new SimplePrimaryKey("1")));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void fuelProductAddedIsListedOpenedAndEdited() throws Throwable {
        ProductFindView find = new ProductFindView();
        find.setAddButton("Add");
        // With the add button set, the find Ctrl forwards to the add action rather than listing.
        assertEquals("/addFuelProduct.do", new FuelProductFindCtrl().process(joined("quickproduct", "/FuelProductFind"), find, request, null)
            .getPath());
        NewProductView view = new NewProductView();
        assertEquals("/jsp/prod/fuelProduct.jsp", new FuelProductProcessCtrl().process(joined("quickproduct", "/addFuelProduct"), view, request,
            null).getPath());
        // Fills the form, adds selling code 47, then saves; the save forwards back to the fuel
        // product list.
        fill(view, "H547 super unleaded 98", "S", "1.20");
        view.setSellingCode("47");
        assertEquals("/viewFuelProductFind.do", new MaintainProductCtrl().process(joined("quickproduct", "/maintainProduct"), view, request, null)
            .getPath());

        // The key is generated, so it is read by the name the fill helper always sets.
        String product = string("SELECT PROD_ID FROM PRODUCT WHERE PROD_NAME = 'H547 super unleaded'");
        find = new ProductFindView();
        new FuelProductFindCtrl().process(joined("quickproduct", "/FuelProductFind"), find, request, null);
        String listed = "";
        // Each key is followed by a space, and the search below appends one too. So key 4801 is
        // not found inside 48012, though it is still found as the tail of 14801.
        for (Object row : find.getList()) {
            listed += ((IProduct) row).getPrimaryKey().getStringRepresentation() + " ";
        }
        assertTrue(listed, listed.contains(product + " "));

        // The edit Ctrl reads this through request.getParameter("primaryKey").
        parameters.put("primaryKey", product);
        view = new NewProductView();
        new FuelProductProcessCtrl().process(joined("quickproduct", "/editFuelProduct"), view, request, null);
        // Joined into one string so a single assertion shows every field on failure: description,
        // VAT, grade, group and selling code.
        assertEquals("H547 super unleaded 98 S ULP FORECOURT 47", view.getProductDesc() + " " + view.getVat() + " "
            + view.getFuelGrade() + " " + view.getGroup() + " " + view.getSellingCode());
        // The second save changes the description, VAT code and supplier price.
        fill(view, "H547 super unleaded 99", "Z", "1.25");
        new MaintainProductCtrl().process(joined("quickproduct", "/maintainProduct"), view, request, null);

        view = new NewProductView();
        new FuelProductProcessCtrl().process(joined("quickproduct", "/editFuelProduct"), view, request, null);
        // The supplier price entered as "1.25" comes back as "1.2500", four decimal places.
        assertEquals("H547 super unleaded 99 Z 1.2500", view.getProductDesc() + " " + view.getVat() + " " + view.getSupplierPrice());
    }

    /** The preferred unit of sale the fuel page sets joins the product's units of sale of other types. */
    @Test
    public void preferredUnitOfSaleKeepsTheOtherUnits() throws Throwable {
        // Type 4 is what getUnitOfSaleSplitPack returns and type 3 what getUnitOfSalePreferred
        // returns, per these assertions. assertSame checks that the same objects come back, not
        // copies.
        IProduct product = ProductHome.create();
        IUnitOfSale splitPack = UnitOfSaleHome.create();
        splitPack.setType(new BigDecimal(4));
        ArrayList units = new ArrayList();
        units.add(splitPack);
        product.setUnitsOfSale(units);
        IUnitOfSale preferred = UnitOfSaleHome.create();
        preferred.setType(new BigDecimal(3));
        product.setUnitOfSale(preferred);
        assertSame(splitPack, product.getUnitOfSaleSplitPack());
        assertSame(preferred, product.getUnitOfSalePreferred());
    }

    /**
     * The name is the same in every call, so removeProducts and the key query always find the
     * product.
     */
    private static void fill(NewProductView view, String description, String vat, String supplierPrice) {
        view.setName("H547 super unleaded");
        view.setProductDesc(description);
        view.setProductReceiptDesc("SUPER ULP");
        view.setProductStatus("2201");
        view.setProductMeasure("ltr");
        view.setGroup("FORECOURT");
        view.setVat(vat);
        view.setFuelGrade("ULP");
        view.setSupplierCode("FUEL54");
        view.setSupplierPrice(supplierPrice);
        view.setMinOrderQuantity("500");
    }

    @After
    public void removeTestRows() throws Exception {
        removeProducts("H547 super unleaded");
    }

    /** Removes the rows of the products named NAME. */
    private static void removeProducts(String name) throws Exception {
        // The link-based deletes come first: they find their rows through SOL_PROD_LINK,
        // PROD_ORGU_LINK and SEL_PRINT_LIST, which are deleted later. PRODUCT is deleted last
        // because every subquery selects the product keys from it by name.
        Connection c = connection();
        try {
            // The name is joined into the SQL text; the only caller passes a constant.
            String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_NAME = '" + name + "')";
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
            c.createStatement().executeUpdate("DELETE FROM PRODUCT WHERE PROD_NAME = '" + name + "'");
        } finally {
            c.close();
        }
    }

    /** The mapping of PATH in the Struts config file FILE ("quickproduct" or "stock"), as the web app joins it. */
    private static ActionMapping joined(String file, String path) throws Exception {
        // Builds the config file name, for example "quickproduct" gives
        // struts-config-quickproduct.xml.
        return StrutsMappings.of("struts-config-" + file + ".xml", path);
    }

    private static Connection connection() throws Exception {
        // Each caller closes the connection it gets.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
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

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * One class serves both proxies: the session proxy has null session and parameters, and
         * the request proxy has both.
         */
        private final Map attributes;
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Any other method returns null. For a method with a primitive return type, the proxy
         * turns that into a NullPointerException.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            // getSession with or without its boolean argument returns the same session, and on the
            // session proxy it returns null.
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // Enumerates a copy of the keys, so a setAttribute during enumeration does not
                // disturb it.
                return java.util.Collections.enumeration(new java.util.ArrayList(attributes.keySet()));
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                // A fixed UK locale makes message lookup and formatting the same on every machine.
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

/*
 * Builds a stock profile through the stock profile Ctrls, then asks OrderHelper for the suggested
 * order of the supplier with key 25901 and checks the line for SKU 480002. Setup fakes the request
 * and session with proxies over maps and puts store key 1 and a MANAGER user in the session; the
 * store entity is also kept in a field for the suggested order call. The Ctrls pass state along in
 * one StockProfileDetailView and in the session, and the saved rows are read back with SQL against
 * a local MariaDB database.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A stock profile set up on the stock profile screens of store 0001 (add, details, a product from the quick
 * entry, save) and the suggested order of supplier WH25 made from it (OrderHelper.getSuggestedOrderProducts,
 * what the order screen's "suggested" lines call): a product below its minimum stock is ordered up to its
 * maximum; one not below it is not ordered. Profile J25T (product 480002) is removed afterwards.
 */
public class SuggestedOrderTest {

    private HttpServletRequest request;
    private Map parameters;
    /**
     * Kept so suggestedQuantity can hand OrderHelper the same store entity the session holds.
     */
    private IPrivateOrganisationalUnitBE store;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup runs first too, so a J25T profile left by a stopped run does not clash with the
        // code the tests create.
        removeTestRows();
        parameters = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Message resources go under the request key Struts reads them from.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        store = (IPrivateOrganisationalUnitBE) OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void productBelowItsMinimumIsOrderedUpToItsMaximum() throws Throwable {
        // Minimum 50 and maximum 60, with the reorder level also 50 because makeProfile reuses the
        // minimum.
        makeProfile("50", "60");
        // CONCAT_WS joins the columns with single spaces: code J25T, name Tea 40 (itself holding a
        // space), live 1, then minimum, maximum and days cover with four decimals, for product key
        // 4802 in org unit 1.
        assertEquals("J25T Tea 40 1 50.0000 60.0000 7.0000",
            string("SELECT CONCAT_WS(' ', p.SPRF_CODE, p.SPRF_NAME, p.SPRF_LIVE, l.SPPL_MIN_SHELF_STK, l.SPPL_MAX_SHELF_STK,"
                + " l.SPPL_DAYS_COVER) FROM STOCK_PROFILE p JOIN SPRB_PROD_LINK l ON l.SPRF_ID = p.SPRF_ID"
                + " WHERE p.SPRF_CODE = 'J25T' AND l.PROD_ID = 4802 AND l.ORGU_ID = 1"));
        // The suggested line for 480002 carries 60, the profile's maximum.
        assertEquals("60", suggestedQuantity("480002"));
    }

    @Test
    public void productNotBelowItsMinimumIsNotOrdered() throws Throwable {
        makeProfile("0", "60");
        // With minimum 0 no suggested line has SKU 480002, so suggestedQuantity returns null.
        assertEquals(null, suggestedQuantity("480002"));
    }

    /** The stock profile screens: add, details (then "Products"), a product from the quick entry, save. */
    private void makeProfile(String minimum, String maximum) throws Throwable {
        StockProfileDetailView view = new StockProfileDetailView();
        new StockProfileAddCtrl().process(mapping("Success"), view, request, null);
        view.setCode("J25T");
        view.setName("Tea 40");
        view.setDefaultMinimumStock(minimum);
        view.setDefaultMaximumStock(maximum);
        view.setDefaultDaysCover("7");
        // The reorder level is always set to the minimum, so each test passes one value for both.
        view.setDefaultReorderLevel(minimum);
        view.setLive(true);
        view.setNextButton("Products");
        // The live flag is given twice, on the view and as the live request parameter; the
        // parameter stays in the map for the later Ctrls as well.
        parameters.put("live", "true");
        // The Products button is expected to take the Next forward on to the product tab.
        assertEquals("/Next", new StockProfileUpdateCtrl().process(mapping("Success", "Next", "Save"), view, request, null).getPath());
        Collection displayers = new ArrayList();
        ProductDisplayer product = new ProductDisplayer();
        product.setSku("480002");
        displayers.add(product);
        // What the quick entry hands over: a collection with one displayer holding only SKU
        // 480002, stored in the session under productDisplayers with scope TEMP before the Find
        // Ctrl runs.
        SessionObject.store("productDisplayers", "TEMP", displayers, request);
        // Save is pressed before the Find Ctrl runs, and it and the link update Ctrl are both
        // expected to answer Save; the profile itself is saved last.
        view.setSaveButton("Save");
        assertEquals("/Save", new StockProfileProductLinkFindCtrl().process(mapping("Success", "Save"), view, request, null).getPath());
        assertEquals("/Save", new StockProfileProductLinkUpdateCtrl().process(mapping("Save", "Previous"), view, request, null).getPath());
        new StockProfileSaveCtrl().process(mapping("Success"), view, request, null);
    }

    /**
     * Asks for the suggested order of supplier key 25901 for this store and returns the quantity
     * of the first line with the given SKU, or null if there is none.
     */
    private String suggestedQuantity(String sku) throws Throwable {
        Collection lines = OrderHelper.getSuggestedOrderProducts(
            NewSupplierManagerHome.create().findByPrimaryKey(new SimplePrimaryKey("25901")), store);
        for (Object line : lines) {
            if (sku.equals(((ProductDisplayer) line).getSku())) {
                // The quantity is normalised so 60.0000 reads 60; toPlainString keeps it from
                // printing as 6E+1 once the zeros are stripped.
                return new java.math.BigDecimal(((ProductDisplayer) line).getQuantity()).stripTrailingZeros().toPlainString();
            }
        }
        return null;
    }

    /**
     * Forwards map each name to '/' plus the name; an input page is set as well, giving a path to
     * Ctrls that send the user back to the form.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/suggestedorder/stockProfile.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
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

    /**
     * Column one of the first row as text, or null when the query finds none; each call opens and
     * closes its own connection.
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

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Links go first, while the subquery can still find the J25T profile in STOCK_PROFILE.
            s.executeUpdate("DELETE FROM SPRB_PROD_LINK WHERE SPRF_ID IN (SELECT SPRF_ID FROM STOCK_PROFILE WHERE SPRF_CODE = 'J25T')");
            s.executeUpdate("DELETE FROM STOCK_PROFILE WHERE SPRF_CODE = 'J25T'");
        } finally {
            c.close();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * The method name decides the answer; unlisted methods return null, which a primitive
         * return type turns into a NullPointerException.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                // Reads the map the test fills, such as live=true in makeProfile.
                return parameters.get(args[0]);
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
            return null;
        }
    }
}

/*
 * Drives the centrally hosted changes screen through its controllers against a live database, with
 * the request and session played by dynamic proxies backed by maps. Setup first deletes, then
 * inserts one product with its store link, unit of sale and metric rows. The test opens tab 1 and
 * finds the product. It then edits the product's unit price through the checkbox and unit-price
 * controllers, saves through the find controller and reads the metric row back over JDBC. The
 * parameters map is shared with the request proxy, so each put is seen by the next controller
 * call.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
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
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A centrally hosted change applied from the list, as the web app chains the Ctrls in store 0001: a
 * live product whose unit price is given in litres while it sells by the unit is listed under
 * invalid unit pricing, ticked, given a unit price of 1 UNIT and saved; its metric row takes the
 * new unit price and the row leaves the list. Product 22978 and its rows are removed afterwards.
 */
public class CentrallyHostedChangesApplyTest {

    /**
     * Rebuilt before each test; controllers read and write its attributes and reach the session
     * through it.
     */
    private HttpServletRequest request;
    /**
     * The same map the request proxy answers getParameter from; values are put here before the
     * controller call that reads them.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        // The context is created once for the class and its reference is not kept, so only what
        // constructing it sets up carries over to the tests.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears rows left by a run that stopped before its @After, since the inserts below reuse
        // the fixed key 22978 in every table.
        removeTestRows();
        parameters = new HashMap();
        // The session proxy gets null for its session and parameters; HttpSession declares neither
        // getSession nor getParameter, so only the attribute branches are reached through it.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        // The logged-on store is org unit 1; the user container below points at the same unit and
        // at its company.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setPrimaryKey(new SimplePrimaryKey("1"));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Product 22978 is owned by org unit 1 and linked to it, and its unit of sale uses UNOM
        // 3501, while its metric row prices per 100 of UNOM 2252.
        update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, PROD_CREATED, LCOUNT)"
            + " VALUES (22978, 'H22D78', 'H22D unit price', 'H22D unit price', 1, '2026121500000000+0000', 1)");
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, VALC_ID_STATUS, LCOUNT) VALUES (22978, 22978, 1, 2201, 1)");
        update("INSERT INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, LCOUNT, PROU_ID) VALUES (22978, 22978, 3501, 1, 3, 1, 22978)");
        update("INSERT INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_QUANTITY, PRDM_PER_UNIT, UNOM_ID_PER_UNIT, UNOM_ID_UNIT, LCOUNT)"
            + " VALUES (22978, 22978, 1, 100, 2252, 3501, 0)");
    }

    @Test
    public void tickedRowTakesTheNewUnitPriceOnSave() throws Throwable {
        CentrallyHostedChangesView view = new CentrallyHostedChangesView();
        // TAB_NO_1 is both a forward name and the mapping parameter, so the view controller is
        // told which tab to open and has a forward to it.
        ActionMapping tab = mapping("Success", "TAB_NO_1");
        tab.setParameter("TAB_NO_1");
        new CentrallyHostedChangesViewCtrl().process(tab, view, request, null);
        // These search fields stay on the view and are used again by the Find that saves below.
        view.setChangeType("6");
        view.setProductStatus("11");
        view.setSearchPricesButton("Find");
        new CentrallyHostedChangesFindCtrl().process(mapping("TAB_NO_1"), view, request, null);
        assertEquals(1, count(view, "22978"));

        // Parameters accumulate in the map, so the unit and quantity controllers below still see
        // productId, type and checked; the ticked row is the one the new unit price is applied to.
        parameters.put("productId", "22978");
        parameters.put("type", "select");
        parameters.put("checked", "true");
        new CentrallyHostedChangesCheckboxCtrl().process(mapping(), view, request, null);
        parameters.put("unitPriceUnit", "UNIT");
        new CentrallyHostedChangesChangeUnitPriceUnitCtrl().process(mapping("Success"), view, request, null);
        parameters.put("unitPriceQuantity", "1");
        new CentrallyHostedChangesChangeUnitPriceQuantityCtrl().process(mapping("Success"), view, request, null);
        // Cleared so the save request carries none of the edit parameters.
        parameters.clear();

        // Resets the view as a new request would, before Save is pressed.
        view.reset(null, request);
        view.setSaveButton("Save");
        new CentrallyHostedChangesFindCtrl().process(mapping("TAB_NO_1"), view, request, null);
        // Before the save this reads "100 2252" from setup; afterwards the per-unit value is 1 and
        // its UNOM is 3501, the unit of sale's. The CAST drops the decimal part, so the compare
        // does not depend on the column's scale.
        assertEquals("1 3501", string("SELECT CONCAT(CAST(PRDM_PER_UNIT AS INT), ' ', UNOM_ID_PER_UNIT) FROM PRODUCT_METRIC WHERE PRDM_ID = 22978"));
        // The same Find that saved also relists, and the product is no longer among the rows.
        assertEquals(0, count(view, "22978"));
    }

    /**
     * Counts the rows of the view's list with the given product id; a null list counts as 0 rather
     * than failing.
     */
    private static int count(CentrallyHostedChangesView view, String productId) {
        int n = 0;
        if (view.getList() != null) {
            for (Object row : view.getList()) {
                n += productId.equals(((CentrallyHostedChangesDisplayer) row).getProductId()) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Each forward name maps to the path "/name" without redirect; the input is set to the
     * screen's JSP.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/centrallyhostedchanges/centrallyHostedChanges.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    /**
     * Each helper opens its own connection, so under JDBC's default autocommit every statement is
     * committed before the controllers read.
     */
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
     * Returns the first column of the first row, or null when the query finds no row.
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
            s.executeUpdate("DELETE FROM PRODUCT_METRIC WHERE PRDM_ID = 22978");
            s.executeUpdate("DELETE FROM PROD_UNIT_OF_SALE WHERE PUOS_ID = 22978");
            s.executeUpdate("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 22978");
            s.executeUpdate("DELETE FROM PRODUCT WHERE PROD_ID = 22978");
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and its parameters. */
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
         * Dispatches on the method name only: getSession, getParameter and the attribute methods
         * use the fields, getLocale is fixed to the UK, and hashCode and equals give identity
         * semantics so the proxy can be used as a map key; any other method returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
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

/*
 * Drives one stock transfer out through its Struts controllers, in page order, against a live
 * MariaDB database, then checks the stored rows with plain SQL. The Spring context is started once
 * for the class. Before each test, the database values the save will change are snapshotted, and
 * an in-memory request and session are built and given a logged-on manager. The test and the
 * request proxy share one parameters map, so each controller sees what was put there just before
 * its call. After each test, removeTestRows deletes what the save created and writes the snapshots
 * back.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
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
 * Stock transfer out as the transfer screens run it in store 0001 (struts-config-stocktransfer.xml, the web app's
 * Spring context): a new transfer to store 0002, dispatched, reason "Transfer to store", product 480003 with quantity 2
 * (after "abc" is refused) saved: the dispatch note and its line are stored, a dispatch movement takes 2 from the
 * store's stock and store 0002 gets an awaited delivery note of the same number. The test's rows are removed
 * afterwards, the stock and the transfer number put back.
 */
public class StockTransferOutTest {

    /**
     * A proxy rebuilt before each test. Controllers read and write its attributes, and it hands
     * out the session proxy.
     */
    private HttpServletRequest request;
    /**
     * The same map that the request proxy's getParameter reads. A later put replaces an earlier
     * one, which is how quantity goes from "abc" to "2".
     */
    private Map parameters;
    private String numberCounter;
    private String stockBefore;
    /**
     * The highest movement id before the test, or 0 on an empty table because of COALESCE. Cleanup
     * deletes only newer movements for the product.
     */
    private String lastMovement;
    /**
     * Stays null until the save step passes, so a test that fails earlier skips the note deletes
     * in removeTestRows.
     */
    private String transferNumber;

    @BeforeClass
    public static void startContext() {
        // Built once and not kept in a field. Nothing in this class looks a bean up from it
        // directly.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Read before any controller runs, so removeTestRows can restore these values whatever the
        // test changed.
        numberCounter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2621");
        stockBefore = string("SELECT STCK_QTY FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1");
        lastMovement = string("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        parameters = new HashMap();
        // The session gets no session and no parameters map of its own, so only its attribute
        // calls are meaningful.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Struts looks for the message bundle under this key, and here it is the "application"
        // resources.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        // Org unit 1 is the logged-on store, stored under the LOGON group.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // The user's key is looked up by login name instead of being fixed, so it follows whatever
        // id the database holds.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        SessionObject.store("LOGON_DTO", "LOGON", logon, request);
    }

    @Test
    public void dispatchedTransferToStore0002TakesTheStock() throws Throwable {
        StockTransferOutView view = new StockTransferOutView();
        // Create and then display start a new transfer on the same view. Every controller gets a
        // fresh mapping that lists only the forwards it may return.
        new StockTransferOutCreateCtrl().process(mapping("/h.jsp", "Success"), view, request, null);
        assertEquals("/Success", new StockTransferAddDisplayCtrl().process(mapping("/h.jsp", "Success"), view, request, null).getPath());
        // orgUnitCode stays in the map for all later calls, because this test never clears
        // parameters.
        parameters.put("orgUnitCode", "0002");
        new OrgUnitNameLookupCtrl().process(mapping("/h.jsp", "Success"), view, request, null);
        view.setOrgUnit("0002");
        view.setStatus("VALC70204");
        view.setDefaultReason("TR1");
        view.setNextButton("Next");
        // The mapping also offers Save, Popup and Delete, but the header step must choose
        // "/Success".
        assertEquals("/Success", new StockTransferAddCtrl().process(mapping("/h.jsp", "Success", "Save", "Popup", "Delete"), view, request, null).getPath());
        view.setEntry("480003");
        view.setSearchType("1");
        view.setAddButton("Add");
        // The entry 480003 with search type 1 is added as a line, and the list size of 1 confirms
        // exactly one was added.
        new StockTransferLineAddCtrl().process(mapping("/p.jsp", "Success", "Save", "Previous", "Popup", "Delete"), view, request, null);
        assertEquals(1, view.getList().size());

        // lineNo 1 points at the only line. The text "abc" comes back as an errorMessage request
        // attribute instead of an exception.
        parameters.put("lineNo", "1");
        parameters.put("quantity", "abc");
        new StockTransferLineQuantityUpdateCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        assertEquals("The quantity must be a whole number.", request.getAttribute("errorMessage"));
        parameters.put("quantity", "2");
        // A differently named controller applies the valid quantity of 2 to the same line.
        new StockTransferUpdateLineQuantityCtrl().process(mapping("/p.jsp", "Success"), view, request, null);

        parameters.put("printPickListMessageShown", "true");
        view.setSaveButton("Save");
        assertEquals("/Success", new StockTransferProductsCtrl().process(mapping("/p.jsp", "Success", "Popup", "Previous"), view, request, null).getPath());
        // Read only after the save succeeds, which also turns on the note deletes in
        // removeTestRows.
        transferNumber = view.getTransferNumber();

        // Subquery text that the following queries splice into their WHERE clauses to find the
        // saved note's id.
        String note = "(SELECT DISN_ID FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + transferNumber + "')";
        assertEquals("2", string("SELECT ORGU_ID_TO FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + transferNumber + "' AND VALC_ID_STATUS = 70204"));
        // compareTo ignores scale, so a stored 2.00 still matches 2. BigDecimal.equals would not.
        assertEquals(0, new BigDecimal("2").compareTo(new BigDecimal(string("SELECT DNLN_QTY_DISPATCHED FROM DISPATCH_NOTE_LINE"
            + " WHERE PROD_ID = 4803 AND DISN_ID = " + note))));
        // condition pristine (2801), category saleable (2603)
        assertEquals("2801 2603", string("SELECT CONCAT(c.VALC_CONST, ' ', k.VALC_CONST) FROM DISPATCH_NOTE_LINE l"
            + " JOIN VALIDATION_CODE c ON c.VALC_ID = l.VALC_ID_STK_COND JOIN VALIDATION_CODE k ON k.VALC_ID = l.VALC_ID_STK_CAT"
            + " WHERE l.DISN_ID = " + note));
        // Only the movement of type constant 10 whose document reference is the transfer number is
        // counted.
        assertEquals(0, new BigDecimal("2").compareTo(new BigDecimal(string("SELECT m.SMOV_MVMT_QTY FROM STOCK_MOVEMENT m"
            + " JOIN STOCK_MOVEMENT_TYPE t ON t.SMTY_ID = m.STMT_ID WHERE t.SMTY_CONST = 10 AND m.SMOV_DOCUMENT_REF = '" + transferNumber + "'"))));
        // The expected stock is the snapshot minus 2. For example, 10 before gives 8 after.
        assertEquals(0, new BigDecimal(stockBefore).subtract(new BigDecimal("2")).compareTo(
            new BigDecimal(string("SELECT STCK_QTY FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1"))));
        assertEquals("1", string("SELECT COUNT(*) FROM DELIVERY_NOTE WHERE DELN_NUMBER = '" + transferNumber + "' AND ORGU_ID = 2"));
    }

    @After
    public void removeTestRows() throws Exception {
        // One connection serves every cleanup statement and is closed even if one of them throws.
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            if (transferNumber != null) {
                String note = "(SELECT DISN_ID FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + transferNumber + "')";
                String delivery = "(SELECT DELN_ID FROM DELIVERY_NOTE WHERE DELN_NUMBER = '" + transferNumber + "')";
                // Lines go before their header because their subquery needs the header row to find
                // its id. Reversing the order would leave the lines behind.
                s.executeUpdate("DELETE FROM DISPATCH_NOTE_LINE WHERE DISN_ID IN " + note);
                s.executeUpdate("DELETE FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + transferNumber + "'");
                s.executeUpdate("DELETE FROM DELIVERY_NOTE_LINE WHERE DELN_ID IN " + delivery);
                s.executeUpdate("DELETE FROM DELIVERY_NOTE WHERE DELN_NUMBER = '" + transferNumber + "'");
            }
            // Only movements for product 4803 with ids above the snapshot are removed, so earlier
            // rows stay.
            s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 4803 AND SMOV_ID > " + lastMovement);
            s.executeUpdate("UPDATE STOCK SET STCK_QTY = " + stockBefore + " WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1");
            s.executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + numberCounter + "' WHERE ASPV_ID = 2621");
        } finally {
            c.close();
        }
    }

    /**
     * Each forward name maps to the non-redirect path "/" plus the name, so a returned "Success"
     * forward has the path "/Success". The module config has an empty prefix.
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
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no row.
     * Closing the connection in finally also releases its statement and result set.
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
        private final Map attributes;
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatches on the method name alone, so overloads share one branch; for example,
         * getSession(true) returns the same session. Methods not handled here, including
         * setAttribute and removeAttribute after their map change, return null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                // Only the request proxy has a parameters map, so this branch serves requests.
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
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
                // Identity-based hashCode and equals let a proxy act as a map key or be compared
                // without reaching the attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

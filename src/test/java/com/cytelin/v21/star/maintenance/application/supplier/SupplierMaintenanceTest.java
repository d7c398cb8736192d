/*
 * Runs the supplier maintenance Ctrls and the order list Ctrl directly, with the request and
 * session faked by proxies over maps and store key 1 plus a MANAGER user put in the session before
 * each test. A supplier's tabs are driven in order, Add, Display, the general Ctrl, the contact
 * Ctrls and then Save, all sharing one SupplierView. The result is checked by SQL against a local
 * MariaDB database and through the supplier search. Orders are inserted by SQL and read back
 * through OrderFindCtrl, and cleanup runs both before and after each test.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.order.OrderFindCtrl;
import com.cytelin.v21.star.maintenance.application.order.OrderFindView;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderHeaderDisplayer;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Suppliers as their Ctrls run in store 0001 with the web app's Spring context: a supplier added
 * through the general and contact tabs, saved and found again; a ticked delivery day without a lead
 * time is refused; the order list shows the store's orders without the cancelled ones (the purchase
 * order SQL map). Rows of suppliers with codes starting H25T and orders 2590-2591 are removed afterwards.
 */
public class SupplierMaintenanceTest {

    /**
     * One fake request serves all the Ctrls of a test; it holds no parameters, so every
     * getParameter call returns null.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup first as well, so H25T suppliers or orders 2590 and 2591 left by a stopped run
        // do not break the inserts or the one-row search.
        removeTestRows();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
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
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void supplierAddedThroughItsTabsSavedAndFound() throws Throwable {
        SupplierView view = new SupplierView();
        // Add answers Success; Display then prepares the same view for the general tab.
        assertEquals("/Success", new SupplierAddCtrl().process(mapping("/g.jsp", "Success"), view, request, null).getPath());
        new SupplierDisplayCtrl().process(mapping("/g.jsp", "Success"), view, request, null);
        view.setSupplierCode("H25T1");
        view.setSupplierName("H25T Hill Bakery");
        view.setSupplierStatus("1");
        view.setSupplierType("2");
        view.setLeadTime("3");
        view.setMinimumOrderValue("25.50");
        view.setMondayDelivery(true);
        view.setNextButton("Next");
        // The general tab with lead time 3 and Monday ticked passes and takes the Next forward to
        // the contact tab.
        assertEquals("/Next", new SupplierCtrl().process(mapping("/g.jsp", "Success", "Next", "Save"), view, request, null).getPath());
        new SupplierContactDetailsDisplayCtrl().process(mapping("/c.jsp", "Success"), view, request, null);
        view.setFirstName("Tom");
        view.setSurname("H25T Hill");
        view.setSaveButton("Save");
        // With Save pressed the contact Ctrl answers Save, and SupplierSaveCtrl then writes the
        // supplier.
        assertEquals("/Save", new SupplierContactDetailsCtrl().process(mapping("/c.jsp", "Success", "Save"), view, request, null).getPath());
        new SupplierSaveCtrl().process(mapping("/g.jsp", "Success"), view, request, null);

        // Reads the row linking the supplier to org unit 1: name, lead time 3, Monday flag 1 for
        // ticked, and the minimum order 25.50 as entered.
        assertEquals("H25T Hill Bakery|3|1|25.50", string("SELECT CONCAT(s.SUPP_NAME, '|', l.SOL_LEAD_TIME, '|', l.SOL_DEL_MON, '|', l.SOL_MIN_ORD_VAL)"
            + " FROM SUPPLIER s JOIN SUPP_ORGU_LINK l ON l.SUPP_ID = s.SUPP_ID AND l.ORGU_ID = 1 WHERE s.SUPP_CODE = 'H25T1'"));
        // The contact is saved as a PERSON row joined from the supplier and found by the surname
        // entered.
        assertNotNull(string("SELECT p.PERS_ID FROM SUPPLIER s JOIN PERSON p ON p.PERS_ID = s.PERS_ID WHERE s.SUPP_CODE = 'H25T1' AND p.PERS_SURNAME = 'H25T Hill'"));

        SupplierFindView find = new SupplierFindView();
        find.setSearch("H25T");
        find.setSelection("1");
        // getRecordBlock is called with 1 and 10, and exactly one row is expected for the search
        // H25T.
        new SupplierFindCtrl().getRecordBlock(find, request, 1, 10);
        assertEquals(1, find.getList().size());
    }

    @Test
    public void tickedDeliveryDayWithoutLeadTimeIsRefused() throws Throwable {
        SupplierView view = new SupplierView();
        new SupplierAddCtrl().process(mapping("/g.jsp", "Success"), view, request, null);
        view.setSupplierCode("H25T2");
        view.setSupplierName("H25T no lead time");
        view.setSupplierStatus("1");
        view.setSupplierType("2");
        // Thursday is ticked but no lead time is set.
        view.setThursdayDelivery(true);
        view.setNextButton("Next");
        ActionForward forward = new SupplierCtrl().process(mapping("/g.jsp", "Success", "Next", "Save"), view, request, null);
        // The refusal shows as the mapping's input page /g.jsp, not as any of its named forwards.
        assertEquals("/g.jsp", forward.getPath());
    }

    @Test
    public void orderListShowsTheStoresOrdersButNotCancelledOnes() throws Throwable {
        // Two orders for org unit 1 and supplier 4601 that differ in status: 2590 (number 259001)
        // with 62108 and 2591 (number 259002) with 62107.
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, PORD_NUMBER, ORGU_ID_ORDERED_BY, SUPP_ID, VALC_ID_STATUS,"
            + " PORD_DATE_RAISED, PORD_DELIVERY_REQ, PORD_TOTAL_LINES, LCOUNT) VALUES"
            + " (2590, 259001, 1, 4601, 62108, '2026-12-15', '2026-12-18', 2, 1), (2591, 259002, 1, 4601, 62107, '2026-12-15', '2026-12-18', 1, 1)");
        OrderFindView view = new OrderFindView();
        new OrderFindCtrl().process(mapping("/o.jsp", "Success", "Add"), view, request, null);
        String numbers = "";
        // Only rows whose number starts with 2590 are kept, which covers both inserted orders and
        // leaves out any other orders of the store.
        for (Object row : view.getList()) {
            PurchaseOrderHeaderDisplayer order = (PurchaseOrderHeaderDisplayer) row;
            if (order.getActualNumber().startsWith("2590")) {
                numbers += order.getActualNumber() + " " + order.getSupplier() + " " + order.getStatus() + ";";
            }
        }
        // Only 259001 is expected, shown with supplier FRESH1 and status In progress; 259002 must
        // not be in the list.
        assertEquals("259001 FRESH1 In progress;", numbers);
    }

    private static ActionMapping mapping(String input, String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        // The input path is what a Ctrl returns when it refuses the entries, as the lead time test
        // checks.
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
     * Runs one statement on its own connection, closed in finally.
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
     * Column one of the first row as text, or null when nothing matches; the connection is closed
     * in finally.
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
            // Addresses and org unit links go first, while the subqueries can still find the H25T
            // suppliers.
            s.executeUpdate("DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (SELECT SUPP_ID FROM SUPPLIER WHERE SUPP_CODE LIKE 'H25T%')");
            s.executeUpdate("DELETE FROM SUPP_ORGU_LINK WHERE SUPP_ID IN (SELECT SUPP_ID FROM SUPPLIER WHERE SUPP_CODE LIKE 'H25T%')");
            s.executeUpdate("DELETE FROM SUPPLIER WHERE SUPP_CODE LIKE 'H25T%'");
            // People are matched by surname, so a contact is removed only if its surname starts
            // with H25T.
            s.executeUpdate("DELETE FROM PERSON WHERE PERS_SURNAME LIKE 'H25T%'");
            s.executeUpdate("DELETE FROM PURCHASE_HEADER WHERE PORD_ID IN (2590, 2591)");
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

        /**
         * Only the listed method names are handled; getParameter falls through to null, and a
         * method with a primitive return type would throw NullPointerException on that null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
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

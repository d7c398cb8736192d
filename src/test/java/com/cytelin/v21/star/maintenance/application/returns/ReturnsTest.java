/*
 * Walks one return through the returns controllers in order against a live database, with the
 * request and session replaced by map-backed proxies. Request parameters are held in a map that
 * the test fills between calls. One view object is passed from controller to controller, so each
 * call sees what the previous one left in it, and returnToTheSupplier calls them in the order the
 * screens do. The return number is read from the view after the lines display and kept in a field.
 * It is checked in the database through a joined query, found again through the find controller,
 * and used after the test to delete the dispatch note and its lines.
 */
package com.cytelin.v21.star.maintenance.application.returns;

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
 * A return to supplier WH25 as the returns screens run it in store 0001: a new return with its notes, product
 * 480004 on the entry bar, its quantity 2, saved as a dispatch note RTN-nnnnnn with its line; listed, opened again.
 */
public class ReturnsTest {

    private HttpServletRequest request;
    /**
     * Backs getParameter on the request; a new map is made for each test, and it is cleared once
     * the quantity update has read it.
     */
    private Map parameters;
    /**
     * Stays null in a test that never reads a return number, and removeTestRows then deletes
     * nothing.
     */
    private String number;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        parameters = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        // The store business entity is stored as well as the user container, each under a key
        // paired with LOGON.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // The user's key is read from APPLICATION_USER by login name; string returns null when no
        // MANAGER row exists.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void returnToTheSupplier() throws Throwable {
        ReturnsView view = new ReturnsView();
        // The view is also put in the session under returnsForm, where Struts would keep a
        // session-scoped form.
        request.getSession().setAttribute("returnsForm", view);
        assertEquals("/Success", new ReturnsAddDisplayCtrl().process(mapping("Success"), view, request, null).getPath());
        view.setSupplierCode("WH25");
        view.setNotes("Damaged in store");
        assertEquals("/Success", new ReturnsAddCtrl().process(mapping("Success"), view, request, null).getPath());
        assertEquals("/Success", new ReturnsLinesDisplayCtrl().process(mapping("Success"), view, request, null).getPath());
        // Read only after the add and lines display steps, and kept for the database check, the
        // find and removeTestRows.
        number = view.getTransferNumber();
        view.setSearchType("1");
        view.setEntry("480004");
        assertEquals("/Success", new ReturnsAddToLinesCtrl().process(mapping("Success", "Save", "Delete", "Previous"), view, request, null).getPath());
        // The quantity update reads line number and quantity as request parameters; quantity 2
        // gives the total 1.60 in targetFieldValue1, which matches 2 times the unit cost 0.8000
        // checked below.
        parameters.put("lineNo", "1");
        parameters.put("quantity", "2");
        new ReturnsQuantityUpdateCtrl().process(mapping("Success"), view, request, null);
        assertEquals("1.60", request.getAttribute("targetFieldValue1"));
        // Cleared so that the save below sees no line or quantity parameters.
        parameters.clear();
        view.setStatus("VALC70202");
        view.setSaveButton("Save");
        // With the save button set, the same controller now forwards to Save instead of Success.
        assertEquals("/Save", new ReturnsAddToLinesCtrl().process(mapping("Success", "Save", "Delete", "Previous"), view, request, null).getPath());
        assertEquals("/Success", new ReturnsLinesCtrl().process(mapping("Success", "Popup"), view, request, null).getPath());
        // CONCAT_WS joins the columns with single spaces, so the expected text reads supplier
        // code, internal flag, status constant, notes, line sequence, product ID, quantity, unit
        // cost and value, with 2.0000 times 0.8000 giving 1.6000.
        assertEquals("WH25 0 70202 Damaged in store 1 4804 2.0000 0.8000 1.6000", string("SELECT CONCAT_WS(' ', s.SUPP_CODE, n.DISN_INTERNAL,"
            + " v.VALC_CONST, n.DISN_INSTRUCTIONS, l.DNLN_SEQUENCE, l.PROD_ID, l.DNLN_QTY_DISPATCHED, l.DNLN_UNIT_COST, l.DNLN_VALUE_DISPATCHED)"
            + " FROM DISPATCH_NOTE n JOIN SUPPLIER s ON s.SUPP_ID = n.SUPP_ID JOIN VALIDATION_CODE v ON v.VALC_ID = n.VALC_ID_STATUS"
            + " JOIN DISPATCH_NOTE_LINE l ON l.DISN_ID = n.DISN_ID WHERE n.DISN_NUMBER = '" + number + "'"));

        ReturnsFindView find = new ReturnsFindView();
        find.setFindButton("Find");
        new ReturnsFindCtrl().process(mapping("Success", "Add"), find, request, null);
        ReturnsHeaderDisplayer listed = null;
        // Keeps the last header whose return number matches; if none matches, listed stays null
        // and the next assertion throws a NullPointerException.
        for (Object o : find.getList()) {
            if (number.equals(((ReturnsHeaderDisplayer) o).getReturnNumber())) {
                listed = (ReturnsHeaderDisplayer) o;
            }
        }
        assertEquals("WH25 In preparation 1.6", listed.getSupplierCode() + " " + listed.getStatus() + " " + listed.getTotalValue());

        // The lines display runs again with the saved return selected by primary key and number,
        // and the first line it lists is checked.
        view.setSelectedPK(listed.getPrimaryKey().getStringRepresentation());
        view.setSelectedReturnNumber(number);
        view.setSupplierCode("WH25");
        assertEquals("/Success", new ReturnsLinesDisplayCtrl().process(mapping("Success"), view, request, null).getPath());
        ReturnsLineDisplayer line = (ReturnsLineDisplayer) view.getList().iterator().next();
        // The reloaded line shows the quantity with four decimals and the total cost 1.6 with
        // eight.
        assertEquals(number + " VALC70202 480004 2.0000 1.60000000", view.getTransferNumber() + " " + view.getStatus() + " "
            + line.getSku() + " " + line.getQuantity() + " " + line.getTotalCostPrice());
    }

    @Test
    public void anUnknownProductAddsNoLine() throws Throwable {
        ReturnsView view = new ReturnsView();
        new ReturnsAddDisplayCtrl().process(mapping("Success"), view, request, null);
        view.setSupplierCode("WH25");
        new ReturnsLinesDisplayCtrl().process(mapping("Success"), view, request, null);
        view.setSearchType("1");
        view.setEntry("999999");
        assertEquals("/Success", new ReturnsAddToLinesCtrl().process(mapping("Success", "Save", "Delete", "Previous"), view, request, null).getPath());
        // An unknown entry leaves the line list empty and sets the popup message, while the
        // controller still forwards to Success.
        assertEquals("0 The product is not known.", view.getList().size() + " " + view.getPopupMessage());
    }

    /**
     * Each name becomes a forward whose path is "/" plus the name, for example Save gives /Save,
     * which is what the assertions compare.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/returns/returns.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as a string, or null when the query finds no row.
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
        if (number == null) {
            return;
        }
        Connection c = connection();
        try {
            // Lines are removed first, found through their note's number, and then the note
            // itself.
            c.createStatement().executeUpdate("DELETE FROM DISPATCH_NOTE_LINE WHERE DISN_ID IN (SELECT DISN_ID FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + number + "')");
            c.createStatement().executeUpdate("DELETE FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + number + "'");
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
         * getParameter reads the parameters map, which is null for the session proxy, so
         * parameters can only be read through the request.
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

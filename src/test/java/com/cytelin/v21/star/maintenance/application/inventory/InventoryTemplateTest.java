/*
 * Drives the stock count template controllers in order against a live MariaDB database, over a
 * request and session held in maps, with a store, user container and logon DTO put in the session.
 * One test creates a template, adds product 480003 by entry, moves on to the schedule page, fills
 * it in and saves it. It then checks STOCK_TAKE_LIST and its item row with SQL. The ASPV_ID 2626
 * value is read before each test and written back afterwards, after the template's item and list
 * rows are deleted.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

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
 * Stock count templates as the inventory screens run them in store 0001 (struts-config-inventory.xml, the web
 * app's Spring context): a new template "H26B template" with product 480003, its schedule (every week on Monday and
 * Thursday from tomorrow, tolerance 2 days, blind count, full count of saleable / good stock) saved: the template and
 * its product item are stored with the schedule. The test's rows are removed and the template number put back.
 */
public class InventoryTemplateTest {

    private HttpServletRequest request;
    private Map parameters;
    /**
     * Value of parameter row 2626 before the test, written back in removeTestRows.
     */
    private String numberCounter;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        numberCounter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2626");
        parameters = new HashMap();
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
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // The logon DTO is also stored under its own key, not only inside the user container.
        SessionObject.store("LOGON_DTO", "LOGON", logon, request);
    }

    @Test
    public void templateWithItsScheduleIsSaved() throws Throwable {
        TemplateView view = new TemplateView();
        // The input page is passed to each mapping here, with one input for the template pages and
        // another for the schedule page.
        assertEquals("/Success", new TemplateCreateCtrl().process(mapping("/t.jsp", "Success"), view, request, null).getPath());
        view.setTemplateDescription("H26B template");
        view.setEntry("480003");
        // searchType is read from the request parameters, not from the view.
        parameters.put("searchType", "2");
        ActionMapping edit = mapping("/t.jsp", "Success", "Save", "Previous", "Next");
        assertEquals("/Success", new TemplateEditCtrl().process(edit, view, request, null).getPath());
        assertEquals(1, view.getList().size());
        // With the Next button set, the same edit controller chooses the Next forward instead of
        // Success.
        view.setNextButton("Next");
        assertEquals("/Next", new TemplateEditCtrl().process(edit, view, request, null).getPath());
        new TemplateNextCtrl().process(mapping("/t.jsp", "Success"), view, request, null);

        TemplateScheduleView schedule = new TemplateScheduleView();
        assertEquals("/Success", new TemplateScheduleCtrl().process(mapping("/s.jsp", "Success", "Save", "Previous"), schedule, request, null).getPath());
        // The checkbox fields are set both on the view and as request parameters (monday,
        // thursday, blindCount), so either source gives "on".
        schedule.setOnThisDateOnly("1");
        schedule.setFrequency("1");
        schedule.setMonday("on");
        parameters.put("monday", "on");
        schedule.setThursday("on");
        parameters.put("thursday", "on");
        schedule.setBlindCount("on");
        parameters.put("blindCount", "on");
        // Tomorrow as dd/MM/yyyy: the current time plus 86400000 ms, which is 24 hours.
        schedule.setNextActionDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        schedule.setToleranceDays("2");
        schedule.setCountType("FULL");
        schedule.setCategory("SALEABLE");
        schedule.setCondition("PRISTINE");
        schedule.setReasonType("BLANK");
        assertEquals("/Success", new TemplateScheduleSaveCtrl().process(mapping("/s.jsp", "Success"), schedule, request, null).getPath());

        // Blind count stored as 1, tolerance 2 days, and a count frequency present. The template
        // is found by its description, and string() reads only the first match.
        assertEquals("1", string("SELECT STLS_BLIND_COUNT FROM STOCK_TAKE_LIST WHERE STLS_DESCRIPTION = 'H26B template'"
            + " AND ORGU_ID = 1 AND STLS_TOLERANCE = 2 AND STLS_POST_ST_ACTN = 73101 AND VALC_ID_STK_CAT = 2603 AND STLS_COUNT_FREQ IS NOT NULL"));
        // The item row links to the list through STLS_ID and holds 4803 for entry 480003.
        assertEquals("4803", string("SELECT i.STLI_KEY_VALUE FROM STOCK_TAKE_LST_ITM i JOIN STOCK_TAKE_LIST l ON l.STLS_ID = i.STLS_ID"
            + " WHERE l.STLS_DESCRIPTION = 'H26B template'"));
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Items are deleted first, while the list rows their subquery matches still exist.
            s.executeUpdate("DELETE FROM STOCK_TAKE_LST_ITM WHERE STLS_ID IN (SELECT STLS_ID FROM STOCK_TAKE_LIST WHERE STLS_DESCRIPTION = 'H26B template')");
            s.executeUpdate("DELETE FROM STOCK_TAKE_LIST WHERE STLS_DESCRIPTION = 'H26B template'");
            // The saved value is put back in quotes; a null read earlier becomes the text 'null'.
            s.executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + numberCounter + "' WHERE ASPV_ID = 2626");
        } finally {
            c.close();
        }
    }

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

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // Returns an enumeration over a copy of the keys, so attributes set while it is
                // being read do not disturb it.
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
            return null;
        }
    }
}

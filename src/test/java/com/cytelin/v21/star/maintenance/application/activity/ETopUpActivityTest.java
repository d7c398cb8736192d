/*
 * Walks an unconfirmed e-top-up void through the Ctrls in the order the web app calls them: pop
 * all, find, pop one, save. Before each test it clears and inserts the activity row and its two
 * params over JDBC, and stores the store org unit and a logged-on user container in a map-backed
 * session. After each test it deletes the rows again, including the note the save adds. The final
 * check reads the saved status, modifying user and note back from the database.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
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
import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * An unconfirmed e-top-up void as the web app chains the Ctrls in store 0001: listed, found by
 * trading date and status, opened, and saved with a new status and a note. Activity 22975 and its
 * rows are removed afterwards.
 */
public class ETopUpActivityTest {

    /**
     * Request proxy built anew before each test; every Ctrl in the test gets this same request.
     */
    private HttpServletRequest request;
    /**
     * Backs getParameter on the request; the test puts primaryKey in it before opening the
     * activity.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        // Built once for the class, before any service home is used.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears rows a failed earlier run may have left, so the inserts with fixed keys below do
        // not clash.
        removeTestRows();
        parameters = new HashMap();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Makes the application message resources available under the Struts key, where code
        // reading messages from the request looks for them.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        // Stored in the session under this key with the LOGON scope, as a logon would leave it.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setPrimaryKey(new SimplePrimaryKey("1"));
        // Logon key 1 is the user id the save is expected to record as the modifier.
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        // The company comes from the store's own org unit, cast to the same private interface to
        // reach its DTO.
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // The activity belongs to org unit 1, the store stored in the session, so finds for that
        // store can return it.
        update("INSERT INTO ACTIVITY (ACTY_ID, ACTY_NUMBER, ACTT_ID, ORGU_ID, VALC_ID_STATUS, ACTY_DESC, ACTY_CREATED, LCOUNT)"
            + " VALUES (22975, 75, 22955, 1, 22951, 'H22D void', '2026-11-03 09:00:00', 1)");
        // Two params: the trading date used by the date search, and a till id of 7 checked after
        // the find.
        update("INSERT INTO ACTIVITY_PARAM (ACTP_ID, ACTY_ID, ACTP_NAME, ACTP_VALUE, LCOUNT) VALUES"
            + " (22976, 22975, 'TXNHEADER.TRADINGDATE', '202611030900', 1), (22977, 22975, 'TXNETOPUP.TILLID', '7', 1)");
    }

    @Test
    public void voidFoundOpenedAndSavedWithStatusAndNote() throws Throwable {
        ActivityFindAllView find = new ActivityFindAllView();
        // Fills the view with what the find page needs before the search fields are set.
        new ETopUpActivityPopAllActivityCtrl().process(mapping("Success"), find, request, null);
        find.setDateFrom("03/11/2026");
        find.setDateTo("03/11/2026");
        // Searches for the same status code the row was inserted with.
        find.setStatus("22951");
        new ETopUpActivityFindCtrl().process(mapping(), find, request, null);
        // Exactly one activity matches the day and status; the total comes back as a string.
        assertEquals("1", find.getTotalRecords());
        IActivity found = (IActivity) find.getList().iterator().next();
        assertEquals("7", found.getActivityParamValue("TXNETOPUP.TILLID"));

        ETopUpActivityFindView edit = new ETopUpActivityFindView();
        parameters.put("primaryKey", "22975");
        // Reads the primaryKey parameter from the request to load activity 22975 into the edit
        // view.
        new ETopUpActivityPopActivityCtrl().process(mapping("Success"), edit, request, null);
        // The created time is shown in the day/month/year hours:minutes form.
        assertEquals("03/11/2026 09:00", edit.getDate());
        assertEquals("Open", edit.getStatusName());
        boolean completedOffered = false;
        for (Iterator i = edit.getStatusCol().iterator(); i.hasNext();) {
            // Once any status in the list has the description Completed, the flag stays true.
            completedOffered |= "Completed".equals(((com.cytelin.v21.star.domain.validationcode.IValidationCode) i.next()).getDescription());
        }
        assertTrue(completedOffered);

        edit.setStatusName("Completed");
        edit.setNotes("Refunded at the kiosk");
        // Saves the new status chosen by name and the note; the forward must be the Success one
        // added by the mapping helper.
        ActionForward forward = new ETopUpActivitySaveCtrl().process(mapping("Success"), edit, request, null);
        assertEquals("/Success", forward.getPath());
        // Expects status code, modifying user id 1 and note joined by spaces; only the first row
        // of the join is read.
        assertEquals("22953 1 Refunded at the kiosk", string("SELECT CONCAT(a.VALC_ID_STATUS, ' ', a.AUSR_ID_MODIFIED, ' ', n.ACTN_NOTE)"
            + " FROM ACTIVITY a JOIN ACTIVITY_NOTE n ON n.ACTY_ID = a.ACTY_ID WHERE a.ACTY_ID = 22975"));
    }

    /**
     * Builds a mapping with the find page as input and, for each name given, a forward named so
     * whose path is / plus the name, such as /Success; called with no names it has no forwards.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/activity/eTopUpActivityFind.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Opens a connection for each statement and closes it in finally; the statement is closed
     * along with the connection.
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
            s.executeUpdate("DELETE FROM ACTIVITY_NOTE WHERE ACTY_ID = 22975");
            s.executeUpdate("DELETE FROM ACTIVITY_PARAM WHERE ACTY_ID = 22975");
            s.executeUpdate("DELETE FROM ACTIVITY WHERE ACTY_ID = 22975");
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
                // Gives a fixed UK locale, so date text and messages do not depend on the
                // machine's settings.
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // hashCode and equals work by identity; returning null for them would fail when
                // the proxy is put in a hash map or compared, since they return primitives.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

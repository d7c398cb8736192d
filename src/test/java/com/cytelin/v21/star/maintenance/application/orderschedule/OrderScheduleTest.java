package com.cytelin.v21.star.maintenance.application.orderschedule;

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
 * Order schedules as their Ctrls run in store 0001 (web app's Spring context): a schedule for supplier
 * ORD49 and order group TEA set with one order day and saved, loaded again and saved unchanged; one
 * without an order group saved and opened again; a
 * schedule without order days is not saved; a generation time after the confirmation time is refused.
 * Schedules with codes starting H25S are removed afterwards.
 */
public class OrderScheduleTest {

    /**
     * Rebuilt before every test, so no session attribute carries over from one test to the next.
     */
    private HttpServletRequest request;
    /**
     * The same map the request proxy answers getParameter from, so whatever a test puts here is
     * what the next Ctrl reads.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        // Built once for the class, then neither kept nor closed: only its creation matters to the
        // tests.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup runs first as well, so rows left by a run that stopped before @After cannot
        // change the counts and values asserted.
        removeTestRows();
        parameters = new HashMap();
        // The session's own handler has no session and no parameters; the request proxy hands this
        // session out from getSession.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Struts would put the application message resources on each request; the Ctrls find them
        // here under the same key.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Organisational unit key 1 is the store; the private interface gives getDto and
        // getCompany, used below.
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
        // The store BE and the user container both go under the LOGON group, as a logged-on
        // session would hold them.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void scheduleSetWithAnOrderDaySavedAndSavedAgain() throws Throwable {
        OrderScheduleView view = header("H25S1");
        new OrderScheduleAddDetailLineCtrl().process(mapping(".edit", "Success"), view, request, null);
        day(view, "09:30", "11:00");
        view.setSaveButton("Save");
        // With the save button set, the display Ctrl picks the "Save" forward of screen(), whose
        // path is "/Save".
        assertEquals("/Save", new OrderScheduleDisplayCtrl().process(screen(), view, request, null).getPath());
        new OrderScheduleSaveCtrl().process(mapping(".edit", "Success"), view, request, null);
        // Reads back name, two stored keys, frequency, then the event's day 3, times, cover 7 and
        // lead time 2, all as set by header and day.
        assertEquals("Tea weekly|4901|2501|1|3|09:30|11:00|7|2", string("SELECT CONCAT(s.ORSH_NAME, '|', s.SOL_ID, '|', s.PSTR_ID, '|',"
            + " s.ORSH_FREQUENCY, '|', e.ORSE_ORDER_DAY, '|', e.ORSE_GEN_TIME, '|', e.ORSE_CONF_TIME, '|', e.ORSE_COVER, '|', e.ORSE_LEAD_TIME)"
            + " FROM ORDER_SCHEDULE s JOIN ORSH_EVENT e ON e.ORSH_ID = s.ORSH_ID WHERE s.ORSH_CODE = 'H25S1'"));

        OrderScheduleView loaded = new OrderScheduleView();
        // The saved row's generated ORSH_ID becomes the schedulePK parameter that the load Ctrl
        // reads.
        parameters.put("schedulePK", string("SELECT ORSH_ID FROM ORDER_SCHEDULE WHERE ORSH_CODE = 'H25S1'"));
        new OrderScheduleDisplayLoadCtrl().process(screen(), loaded, request, null);
        // Exactly one event comes back, the single day saved above.
        assertEquals(1, loaded.getOrderDetailLines().size());
        loaded.setFrequency("2");
        loaded.setSaveButton("Save");
        assertEquals("/Save", new OrderScheduleDisplayCtrl().process(screen(), loaded, request, null).getPath());
        new OrderScheduleSaveCtrl().process(mapping(".edit", "Success"), loaded, request, null);
        // The second save updates the same H25S1 row: frequency "1" becomes "2".
        assertEquals("2", string("SELECT ORSH_FREQUENCY FROM ORDER_SCHEDULE WHERE ORSH_CODE = 'H25S1'"));
    }

    @Test
    public void scheduleWithoutAnOrderGroupSavedAndOpenedAgain() throws Throwable {
        OrderScheduleView view = header("H25S3");
        view.setOrderGroup("");
        new OrderScheduleAddDetailLineCtrl().process(mapping(".edit", "Success"), view, request, null);
        day(view, "09:30", "11:00");
        view.setSaveButton("Save");
        assertEquals("/Save", new OrderScheduleDisplayCtrl().process(screen(), view, request, null).getPath());
        new OrderScheduleSaveCtrl().process(mapping(".edit", "Success"), view, request, null);

        OrderScheduleView loaded = new OrderScheduleView();
        // The key is found only if the row was saved with PSTR_ID NULL; otherwise string returns
        // null and the load gets no schedulePK.
        parameters.put("schedulePK", string("SELECT ORSH_ID FROM ORDER_SCHEDULE WHERE ORSH_CODE = 'H25S3' AND PSTR_ID IS NULL"));
        new OrderScheduleDisplayLoadCtrl().process(screen(), loaded, request, null);
        assertEquals("H25S3", loaded.getCode());
        // The empty group loads back as "" rather than null.
        assertEquals("", loaded.getOrderGroup());
    }

    @Test
    public void scheduleWithoutOrderDaysOrWithTimesReversedIsNotSaved() throws Throwable {
        OrderScheduleView view = header("H25S2");
        view.setSaveButton("Save");
        // With no detail line yet, Save is turned to the "/Popup" forward instead of "/Save".
        assertEquals("/Popup", new OrderScheduleDisplayCtrl().process(screen(), view, request, null).getPath());

        new OrderScheduleAddDetailLineCtrl().process(mapping(".edit", "Success"), view, request, null);
        // A generation time of 12:00 against a confirmation time of 11:00, so generation comes
        // after confirmation.
        day(view, "12:00", "11:00");
        view.setSaveButton("Save");
        // The refusal returns the mapping's input ".edit" rather than any named forward.
        assertEquals(".edit", new OrderScheduleDisplayCtrl().process(screen(), view, request, null).getPath());
        // A count of 0 shows that neither refused attempt wrote a row.
        assertEquals("0", string("SELECT COUNT(*) FROM ORDER_SCHEDULE WHERE ORSH_CODE = 'H25S2'"));
    }

    /** A new schedule's header entered and checked (Next). */
    private OrderScheduleView header(String code) throws Throwable {
        OrderScheduleView view = new OrderScheduleView();
        // The add Ctrl runs before any field is set, as when the screen first opens.
        new OrderScheduleAddCtrl().process(mapping(".edit", "Success"), view, request, null);
        view.setCode(code);
        view.setDescription("Tea weekly");
        view.setSupplierCode("ORD49");
        view.setOrderGroup("TEA");
        // Adds 86400000 ms (24 hours) to now and formats it as dd/MM/yyyy, so the start date is
        // tomorrow's date.
        view.setDateFrom(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        view.setFrequency("1");
        view.setNextButton("Next");
        // Next must be accepted here, or the test stops before any line is added.
        assertEquals("/Next", new OrderScheduleDisplayCtrl().process(screen(), view, request, null).getPath());
        return view;
    }

    /** The first order day set field by field: Wednesday, lead time 2, 7 days cover, the times given. */
    private void day(OrderScheduleView view, String generation, String confirmation) throws Throwable {
        // Every Ctrl below reads lineNo, so all of them edit the first detail line.
        parameters.put("lineNo", "0");
        parameters.put("day", "3");
        new ChangeScheduleOrderDayCtrl().process(mapping(".edit", "Success"), view, request, null);
        // The key "day" is reused: now 2 is the lead time in days rather than the weekday.
        parameters.put("day", "2");
        new ChangeScheduleLeadDayCtrl().process(mapping(".edit", "Success"), view, request, null);
        parameters.put("value", generation);
        new ChangeScheduleGenTimeValueCtrl().process(mapping(".edit", "Success"), view, request, null);
        // fieldId selects which detail field the generic change Ctrl sets from value.
        parameters.put("fieldId", "daysCover");
        parameters.put("value", "7");
        new OrderScheduleDetailChangeValueCtrl().process(mapping(".edit", "Success"), view, request, null);
        parameters.put("fieldId", "orderConfirmationTime");
        parameters.put("value", confirmation);
        new OrderScheduleDetailChangeValueCtrl().process(mapping(".edit", "Success"), view, request, null);
        // Cleared so lineNo, day, fieldId and value do not reach later Ctrl calls; tests put
        // schedulePK afterwards.
        parameters.clear();
    }

    private static ActionMapping screen() {
        // Every forward the display Ctrl may choose, with ".edit" as the input returned on
        // refusal.
        return mapping(".edit", "Next", "Previous", "Save", "Delete", "Popup");
    }

    private static ActionMapping mapping(String input, String... forwards) {
        ActionMapping mapping = new ActionMapping();
        // An empty module prefix, so forward paths stay exactly "/" plus the name, e.g. "Save"
        // gives "/Save".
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
            // Returns only the first column of the first row, or null when the query finds no row.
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
            // Events go first: their subquery finds schedules by code, which would match nothing
            // once the schedules were deleted.
            s.executeUpdate("DELETE FROM ORSH_EVENT WHERE ORSH_ID IN (SELECT ORSH_ID FROM ORDER_SCHEDULE WHERE ORSH_CODE LIKE 'H25S%')");
            s.executeUpdate("DELETE FROM ORDER_SCHEDULE WHERE ORSH_CODE LIKE 'H25S%'");
        } finally {
            c.close();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Request and session handlers each own one map; the session handler has null parameters
         * and a null session.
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
         * Dispatches on the method name alone; any other method gets null, which a primitive
         * return type cannot unbox.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                // Only the request proxy reaches this, since HttpSession has no getParameter.
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // Enumerates a copy of the keys, so attributes removed during the enumeration do
                // not disturb it.
                return java.util.Collections.enumeration(new java.util.ArrayList(attributes.keySet()));
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                // UK locale on every request, in line with the dd/MM/yyyy dates used in the tests.
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals let the proxy sit in hash collections; returning
                // null here would fail on unboxing.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

/*
 * Runs the order save and send controllers against the local database through proxy request and
 * session objects kept in maps. logOnToStore clears and inserts order 259021 with one line and
 * then logs MANAGER on to store 1, so both tests open the same order through open(). One test
 * saves with the complete parameter, follows the Send forward into OrderFileSendCtrl, and reads
 * the written file. The other saves without that parameter and checks that the status is unchanged
 * and no file exists. status() and orderFiles() read the results, and removeTestRows deletes rows
 * and files before and after each test.
 */
package com.cytelin.v21.star.maintenance.application.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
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
import com.cytelin.v21.star.persistence.order.OrderRead;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * An order of a warehouse supplier sent as the order screens run it in store 0001: the order opened
 * (OrderEditCtrl), saved as complete (OrderSaveCtrl: status Confirmed, forward "Send"), and sent
 * (OrderFileSendCtrl): the order file (the format of orderFile.format) and its .rdy marker stand in
 * orderFile.filePath with the order's header, line and trailer. An order not marked complete stays
 * In progress and is not sent. Order 259021 (key 25921, supplier WH25) and its files are removed afterwards.
 */
public class OrderSendTest {

    /**
     * Every controller call gets this proxy; its session holds the store, the user and the opened
     * order.
     */
    private HttpServletRequest request;
    /**
     * getParameter reads this same map, so each put or clear takes effect on the next controller
     * call.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        // Built once per class for what loading it sets up; no reference is kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Frees key 25921 and the order file names in case a run stopped before its @After.
        removeTestRows();
        // Header 25921, number 259021, supplier 25901, status 62108, delivery tomorrow and
        // transmission today at 16:00. Its totals are 2 units, 24.00 and one line.
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, COMP_ID, PORD_PREFIX, PORD_NUMBER, PORD_VERSION, ORGU_ID_ORDERED_BY,"
            + " ORGU_ID_DELIVER_TO, SUPP_ID, USER_ID_ENTERED, PSUB_ID, VALC_ID_STATUS, VALC_ID_RAISED, PORD_DATE_RAISED,"
            + " PORD_CREATED, PORD_DELIVERY_REQ, PORD_TRANSMIT_EXP, PORD_TOTAL_QTY, PORD_VALUE_GROSS, PORD_VALUE_NETT,"
            + " PORD_TOTAL_LINES, LCOUNT) VALUES (25921, 100, '0', 259021, 0, 1, 1, 25901, 1, 3901, 62108, 78903,"
            + " CURDATE(), NOW(), CURDATE() + INTERVAL 1 DAY, CURDATE() + INTERVAL 16 HOUR, 2, 24.00, 24.00, 1, 1)");
        // The single line: 2 units × 12.00 = 24.00, matching the header.
        update("INSERT INTO PURCHASE_LINE (PORL_ID, PORD_ID, PORL_LINE_NUMBER, PROD_ID, PORL_ORDER_QTY, UNOM_ID,"
            + " UNOM_ID_CONTENTS, PORL_CONTENTS_QTY, PORL_PRICE_PER_UOM, PORL_UNIT_COST, PORL_LINE_VALUE, VALC_ID_STATUS,"
            + " PORL_CREATED, LCOUNT) VALUES (25921, 25921, 1, 4801, 2, 2251, 2250, 12, 12.00, 1.00, 24.00, 2511, NOW(), 1)");
        parameters = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Puts the "application" bundle where Struts looks up message resources.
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
    public void completeOrderOfWarehouseSupplierIsConfirmedAndSent() throws Throwable {
        OrderView view = open();
        // With this parameter the save answers /Send and changes the status constant from 62108 to
        // 62102.
        parameters.put("complete", "true");
        ActionForward forward = new OrderSaveCtrl().process(mapping("Success", "Send"), view, request, null);
        assertEquals("/Send", forward.getPath());
        assertEquals("62102", status());

        // Sends from the same view the save just confirmed.
        assertEquals("/Success", new OrderFileSendCtrl().process(mapping("Success"), view, request, null).getPath());
        File[] files = orderFiles();
        assertEquals(2, files.length);
        // With exactly two files present, whichever one does not end in .rdy is the order file.
        File orderFile = files[0].getName().endsWith(".rdy") ? files[1] : files[0];
        List<String> lines = Files.readAllLines(orderFile.toPath());
        // Three records: a header, the one order line and a trailer.
        assertEquals(3, lines.size());
        // Besides the order number 259021, the header record must hold the logon name MANAGER set
        // in logOnToStore. The line under test is the failure message.
        assertTrue(lines.get(0), lines.get(0).matches("ORD\\d{3}00001259021MANAGER .*"));
        assertTrue(lines.get(1), lines.get(1).startsWith("CW-TEA80WH25"));
        // 24.00 × 1.20 = 28.80, written in hundredths as 2880, padded with zeros to nine digits
        // and followed by two spaces.
        assertEquals("000002880  ", lines.get(2)); // gross: 24.00 + 20% VAT
    }

    @Test
    public void orderNotMarkedCompleteStaysInProgressAndIsNotSent() throws Throwable {
        OrderView view = open();
        // With no complete parameter the save answers /Success; the status stays at the inserted
        // 62108 and no file is written.
        ActionForward forward = new OrderSaveCtrl().process(mapping("Success", "Send"), view, request, null);
        assertEquals("/Success", forward.getPath());
        assertEquals("62108", status());
        assertEquals(0, orderFiles().length);
    }

    /**
     * Loads order 259021 into a new view and clears orderNumber so later controllers do not read
     * it.
     */
    private OrderView open() throws Throwable {
        OrderView view = new OrderView();
        parameters.put("orderNumber", "259021");
        assertEquals("/Success", new OrderEditCtrl().process(mapping("Success"), view, request, null).getPath());
        parameters.clear();
        return view;
    }

    /**
     * Returns the header's status constant through VALIDATION_CODE, or null if header 25921 is
     * missing.
     */
    private static String status() throws Exception {
        return string("SELECT v.VALC_CONST FROM PURCHASE_HEADER h JOIN VALIDATION_CODE v ON v.VALC_ID = h.VALC_ID_STATUS"
            + " WHERE h.PORD_ID = 25921");
    }

    /** The order file of store 0001's order 259021 and its marker (BWG format: ORD + store + number + ...). */
    private static File[] orderFiles() {
        // listFiles returns null for a missing or unreadable directory; an empty array lets
        // callers count and loop without a check.
        File[] files = new File(new OrderRead().getFilePath()).listFiles((dir, name) -> name.startsWith("ORD0001259021"));
        return files == null ? new File[0] : files;
    }

    /**
     * Each name becomes a non-redirect forward with path "/" + name; the input is the order
     * screen.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/order/order.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        // Each call opens a new connection, and the caller closes it.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Closes its connection in finally even when the statement fails.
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
     * Returns the first column of the first row, or null when there is none.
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
            // Lines go first because they point at the header through PORD_ID.
            s.executeUpdate("DELETE FROM PURCHASE_LINE WHERE PORD_ID = 25921");
            s.executeUpdate("DELETE FROM PURCHASE_HEADER WHERE PORD_ID = 25921");
        } finally {
            c.close();
        }
        // Removes the order file and marker that OrderFileSendCtrl writes for 259021.
        for (File f : orderFiles()) {
            f.delete();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each proxy has a map of its own for the attribute calls.
         */
        private final Map attributes;
        /**
         * Null for the session proxy; the request proxy returns it from getSession.
         */
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Matches on the method name only. hashCode and equals are answered by identity, since a
         * null hashCode would fail on unboxing. Any other method returns null, which throws
         * NullPointerException where the return type is primitive.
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

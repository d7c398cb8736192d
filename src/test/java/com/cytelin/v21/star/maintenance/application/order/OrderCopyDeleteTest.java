/*
 * Drives the order controllers straight against the local database with no servlet container,
 * using a proxy request and session built from maps. logOnToStore puts the store and a user
 * container into that session before every test. Each test inserts its order rows over JDBC and
 * then calls controllers one after another on a shared OrderView, steering each call by what the
 * parameters map holds at that moment. Results are checked with SQL on the order tables and by
 * listing the order file directory that OrderRead reports. removeTestRows runs both before and
 * after each test, so rows or files left by a run that stopped early do not clash with the next
 * insert.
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
import java.text.SimpleDateFormat;
import java.util.Date;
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
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.order.OrderRead;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The order screen's copy and delete as they run in store 0001 for warehouse supplier WH25's order
 * 841001 (keys 84101-84102, two lines): a copy (OrderCopyCtrl) given a delivery date in header edit
 * (OrderCalculateTransmissionDateCtrl works out the transmission date) is saved as a new order with the
 * lines of the first; a sent order deleted (OrderDeleteCtrl) is cancelled, its order file withdrawn, and
 * the cancelled order file sent (OrderFileSendCancelCtrl) for its transmission today; a live order of the
 * supplier and delivery date stops a new one (OrderAddCtrl) and is listed (OrdersExistFindDisplayPopupCtrl),
 * a cancelled one does not. The rows and files are removed afterwards.
 */
public class OrderCopyDeleteTest {

    /**
     * Shared by every call to day(). The dd/MM/yyyy form is what the tests put into request
     * parameters, compare with the view's dates, and match against DATE_FORMAT '%d/%m/%Y' in SQL.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Every controller call gets this proxy, and through it the session that holds the store, the
     * user and the order the save leaves under the key "order".
     */
    private HttpServletRequest request;
    /**
     * The request proxy reads getParameter from this same map object, so putting or clearing keys
     * here changes what the next controller sees. A key that is not present reads as null.
     */
    private Map parameters;
    /**
     * JUnit 4 creates a new instance for each test, so this is null at the start of each test and
     * stays null in every test except the copy test.
     */
    private String copyKey;

    @BeforeClass
    public static void startContext() {
        // Built once per class only for what loading it sets up; no reference is kept and no bean
        // is fetched from it here.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Frees the fixed key 84101 for insertOrder if an earlier run stopped before its @After.
        removeTestRows();
        parameters = new HashMap();
        // The session proxy gets no session and no parameters; only its attribute map is used.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        // The request proxy shares the parameters map with the test and hands out the session
        // above from getSession.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Puts the "application" bundle under the key Struts reads message resources from, so
        // controllers that resolve message texts find it.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Organisational unit 1 is the store of the session; its DTO and its company's DTO also go
        // into the user container below.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        // The logon's current unit is the same key 1, so the logon agrees with the stored store.
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    /**
     * The source order is inserted with status 62108 to deliver tomorrow; the final query shows
     * that the copy keeps that status constant.
     */
    @Test
    public void copyGivenADeliveryDateIsSavedAsANewOrderWithTheLines() throws Throwable {
        insertOrder(62108, 1);
        OrderView view = open();
        // The copy happens inside the same view. It answers /Success and empties the delivery
        // date, which the next step supplies.
        assertEquals("/Success", new OrderCopyCtrl().process(mapping("Success"), view, request, null).getPath());
        assertEquals("", view.getDeliveryDate());

        // A delivery three days from now, sent with mode edit and supplier WH25, comes back as a
        // transmission date one day earlier, day(2).
        parameters.put("mode", "edit");
        parameters.put("supplierCode", "WH25");
        parameters.put("deliveryDate", day(3));
        new OrderCalculateTransmissionDateCtrl().process(mapping("Success"), view, request, null);
        // Cleared so that OrderSaveCtrl reads none of these keys.
        parameters.clear();
        assertEquals(day(2), view.getTransmissionDate());

        ActionForward forward = new OrderSaveCtrl().process(mapping("Success", "Send"), view, request, null);
        assertEquals("/Success", forward.getPath());
        // Taken straight after the save and before any later assertion can fail, so removeTestRows
        // deletes the copy even when a check below breaks.
        copyKey = ((IPurchaseOrder) SessionObject.retrieve("order", request)).getPrimaryKey().getStringRepresentation();
        // A key other than 84101 shows that a new header was written rather than the source
        // overwritten. The key itself is the failure message.
        assertTrue(copyKey, !copyKey.equals("84101"));
        // One row joins the copy's header to its status code and counts its lines. It must give
        // supplier 25901 as in the source, status 62108, the delivery three days out, and the 2
        // lines of order 841001.
        assertEquals("25901|62108|" + day(3) + "|2", string("SELECT CONCAT(h.SUPP_ID, '|', v.VALC_CONST, '|',"
            + " DATE_FORMAT(h.PORD_DELIVERY_REQ, '%d/%m/%Y'), '|', (SELECT COUNT(*) FROM PURCHASE_LINE l"
            + " WHERE l.PORD_ID = h.PORD_ID)) FROM PURCHASE_HEADER h JOIN VALIDATION_CODE v ON v.VALC_ID = h.VALC_ID_STATUS"
            + " WHERE h.PORD_ID = " + copyKey));
    }

    /**
     * Inserted with status 62102 and a delivery in one day, so insertOrder sets its expected
     * transmission to today at 16:00.
     */
    @Test
    public void sentOrderDeletedIsCancelledAndItsCancelledOrderFileSent() throws Throwable {
        insertOrder(62102, 1);
        OrderView view = open();
        // Writing the order file first gives the delete something to withdraw. The two files are
        // the order file and its marker.
        new OrderFileSendCtrl().process(mapping("Success"), view, request, null);
        assertEquals(2, orderFiles().length);

        ActionForward forward = new OrderDeleteCtrl().process(mapping("Success", "Send"), view, request, null);
        assertEquals("/Send", forward.getPath());
        // Grouping the two lines under the header's single status gives one row: the header
        // constant and the lowest line constant. MIN proves only the lower of the two line
        // statuses is 62207.
        assertEquals("62107|62207", string("SELECT CONCAT(v.VALC_CONST, '|', MIN(lv.VALC_CONST)) FROM PURCHASE_HEADER h"
            + " JOIN VALIDATION_CODE v ON v.VALC_ID = h.VALC_ID_STATUS JOIN PURCHASE_LINE l ON l.PORD_ID = h.PORD_ID"
            + " JOIN VALIDATION_CODE lv ON lv.VALC_ID = l.VALC_ID_STATUS WHERE h.PORD_ID = 84101 GROUP BY v.VALC_CONST"));
        assertEquals(0, orderFiles().length);

        // Runs on the view the delete left, so the cancelled file is written for order 841001
        // under the same name prefix.
        assertEquals("/Success", new OrderFileSendCancelCtrl().process(mapping("Success"), view, request, null).getPath());
        File[] files = orderFiles();
        assertEquals(2, files.length);
        // With exactly two files, as asserted above, whichever one does not end in .rdy is the
        // order file.
        File orderFile = files[0].getName().endsWith(".rdy") ? files[1] : files[0];
        List<String> lines = Files.readAllLines(orderFile.toPath());
        assertEquals(2, lines.size()); // the header and the deleted trailer, no lines
    }

    /**
     * insertOrder(62108, 30) makes a live order due in 30 days. The view asks for a new WH25 order
     * on that same date, with transmission on day 29 at 16:00, which matches what insertOrder
     * writes.
     */
    @Test
    public void liveOrderOfTheSupplierAndDeliveryDateStopsANewOrderACancelledOneDoesNot() throws Throwable {
        insertOrder(62108, 30);
        OrderView view = new OrderView();
        view.setSupplierCode("WH25");
        view.setDeliveryDate(day(30));
        view.setOldDeliveryDate(day(30));
        view.setTransmissionDate(day(29));
        view.setTransmissionTime("16:00");
        view.setOrderType("Stock");
        view.setGenerationType("Manual");
        // No parameters are set, so OrderAddCtrl works from the view's fields and reports the
        // clash through hasExisting.
        new OrderAddCtrl().process(mapping("Success", "Failure", "Previous"), view, request, null);
        assertTrue(view.getHasExisting());

        OrderFindView existing = new OrderFindView();
        // Set false before the call; with that, the popup lists the one live order.
        existing.setFirstTime(false);
        new OrdersExistFindDisplayPopupCtrl().process(mapping("Success", "Add"), existing, request, null);
        assertEquals(1, existing.getList().size());
        assertEquals("841001", ((PurchaseOrderHeaderDisplayer) existing.getList().iterator().next()).getActualNumber());

        // Only the header status changes, to the constant the delete test sees on a cancelled
        // order. Lines and dates stay as they were, so the status alone decides the second
        // outcome.
        update("UPDATE PURCHASE_HEADER SET VALC_ID_STATUS = 62107 WHERE PORD_ID = 84101");
        // The same view is reused, so this call must set hasExisting back to false rather than
        // leave the first result in place.
        new OrderAddCtrl().process(mapping("Success", "Failure", "Previous"), view, request, null);
        assertTrue(!view.getHasExisting());
    }

    /**
     * Loads order 841001 into a new view through the edit controller. It then clears orderNumber
     * so later controllers do not read it.
     */
    private OrderView open() throws Throwable {
        OrderView view = new OrderView();
        parameters.put("orderNumber", "841001");
        assertEquals("/Success", new OrderEditCtrl().process(mapping("Success"), view, request, null).getPath());
        parameters.clear();
        return view;
    }

    /** Order 841001 of WH25 with the given status, to deliver in the given days, transmitted the day before at 16:00. */
    private static void insertOrder(int status, int deliveryDays) throws Exception {
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, COMP_ID, PORD_PREFIX, PORD_NUMBER, PORD_VERSION, ORGU_ID_ORDERED_BY,"
            + " ORGU_ID_DELIVER_TO, SUPP_ID, USER_ID_ENTERED, PSUB_ID, VALC_ID_STATUS, VALC_ID_RAISED, PORD_DATE_RAISED,"
            + " PORD_CREATED, PORD_DELIVERY_REQ, PORD_TRANSMIT_EXP, PORD_TOTAL_QTY, PORD_VALUE_GROSS, PORD_VALUE_NETT,"
            + " PORD_TOTAL_LINES, LCOUNT) VALUES (84101, 100, '0', 841001, 0, 1, 1, 25901, 1, 3901, " + status + ", 78903,"
            + " CURDATE(), NOW(), CURDATE() + INTERVAL " + deliveryDays + " DAY, CURDATE() + INTERVAL " + (deliveryDays - 1)
            + " DAY + INTERVAL 16 HOUR, 3, 36.00, 36.00, 2, 1)");
        update("INSERT INTO PURCHASE_LINE (PORL_ID, PORD_ID, PORL_LINE_NUMBER, PROD_ID, PORL_ORDER_QTY, UNOM_ID,"
            + " UNOM_ID_CONTENTS, PORL_CONTENTS_QTY, PORL_PRICE_PER_UOM, PORL_UNIT_COST, PORL_LINE_VALUE, VALC_ID_STATUS,"
            + " PORL_CREATED, LCOUNT) VALUES (84101, 84101, 1, 4801, 2, 2251, 2250, 12, 12.00, 1.00, 24.00, 2511, NOW(), 1),"
            + " (84102, 84101, 2, 4802, 1, 2251, 2250, 6, 12.00, 2.00, 12.00, 2511, NOW(), 1)");
    }

    private static String day(int days) {
        // The L suffix makes the product a long. 30 days is 2,592,000,000 ms, which is above the
        // int limit of 2,147,483,647. day(0) is today and a negative count goes back.
        return DAY.format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** The order file of store 0001's order 841001 and its marker. */
    private static File[] orderFiles() {
        // listFiles returns null when the directory is missing or cannot be read. Turning that
        // into an empty array lets callers count and loop without a check.
        File[] files = new File(new OrderRead().getFilePath()).listFiles((dir, name) -> name.startsWith("ORD0001841001"));
        return files == null ? new File[0] : files;
    }

    /**
     * Each name becomes a non-redirect forward with path "/" + name, which is why the tests
     * compare getPath() with "/Success" or "/Send". The module prefix is empty and the input is
     * the order screen.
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
     * Closes its connection in finally whether or not the statement fails. No transaction spans
     * two calls.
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
     * Returns the first column of the first row, or null when no row comes back. The value is read
     * before the connection closes.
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
        // Gives "84101" alone, or "84101, " plus the copy's key once the copy test has saved one.
        String keys = copyKey == null ? "84101" : "84101, " + copyKey;
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Lines are deleted first because they point at the header through PORD_ID.
            s.executeUpdate("DELETE FROM PURCHASE_LINE WHERE PORD_ID IN (" + keys + ")");
            s.executeUpdate("DELETE FROM PURCHASE_HEADER WHERE PORD_ID IN (" + keys + ")");
        } finally {
            c.close();
        }
        // Removes the order files and markers of 841001 written by send and send-cancel.
        for (File f : orderFiles()) {
            f.delete();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backs getAttribute, setAttribute and removeAttribute; each proxy has a map of its own.
         */
        private final Map attributes;
        /**
         * Null for the session proxy itself; the request proxy returns it from getSession.
         */
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatches on the method name alone, so getSession() and getSession(boolean) answer
         * alike. Calls to hashCode and equals also arrive here and are answered by identity, since
         * a null for hashCode would fail on unboxing. Every other method returns null, and a
         * method with a primitive return type then throws NullPointerException.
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
                // A fixed UK locale keeps locale-dependent formatting in the controllers the same
                // on every machine.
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

/*
 * Runs the order edit, save and print controllers against the local database, using proxy request,
 * session and response objects built from maps. logOnToStore clears and then re-inserts order
 * 259003 with two lines before logging on, so every test starts from the same two-line order. The
 * print tests add their own rows on top, and removeTestRows deletes those too. The edit tests
 * chain controllers on one OrderView, changing the parameters map between calls, and check the
 * saved columns with SQL. The print tests call the print report's line fetch directly, run
 * OrderPrintCtrl, and read the XML the report leaves in the temporary directory.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import com.cytelin.v21.star.domain.reports.OrderPrintReportHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.reports.OrderPrintReportDTO;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A saved order edited as the order screens run it in store 0001 (web app's Spring context): the
 * order opened from the list (OrderEditCtrl), a line's quantity changed, another line deleted, the
 * order saved again (OrderSaveCtrl): the line keeps the new quantity, the deleted one gets the
 * deleted status, the header its new totals; a line's case size changed (OrderCaseSizeUpdateCtrl) is saved with its
 * units. The order print's lines (the given SQL of the print
 * report) leave the deleted line out. Order 259003 (keys 2592-2593, supplier ORD49) is removed afterwards.
 */
public class OrderEditTest {

    /**
     * Every controller call gets this proxy; its session holds the store and the user stored in
     * logOnToStore.
     */
    private HttpServletRequest request;
    /**
     * The request proxy reads getParameter from this same map, so each put or clear takes effect
     * on the next controller call.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() throws Exception {
        // Built once for what loading it sets up; no reference is kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Set up once per class with a new temporary directory whose path ends in a separator.
        // This is in place before OrderPrintCtrl runs.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Frees the fixed keys 2592 to 2594 and 2599 if a run stopped before its @After.
        removeTestRows();
        // Header 2592, number 259003, status 62108, delivery in two days and transmission
        // tomorrow. Its totals match the lines below: 18 = 12 + 6 units and 9.00 = 6.00 + 3.00.
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, COMP_ID, PORD_PREFIX, PORD_NUMBER, PORD_VERSION, ORGU_ID_ORDERED_BY,"
            + " ORGU_ID_DELIVER_TO, SUPP_ID, USER_ID_ENTERED, PSUB_ID, VALC_ID_STATUS, VALC_ID_RAISED, PORD_DATE_RAISED,"
            + " PORD_CREATED, PORD_DELIVERY_REQ, PORD_TRANSMIT_EXP, PORD_TOTAL_QTY, PORD_VALUE_GROSS, PORD_VALUE_NETT,"
            + " PORD_TOTAL_LINES, LCOUNT) VALUES (2592, 100, '0', 259003, 0, 1, 1, 4901, 1, 3901, 62108, 78903,"
            + " CURDATE(), NOW(), CURDATE() + INTERVAL 2 DAY, CURDATE() + INTERVAL 1 DAY, 18, 9.00, 9.00, 2, 1)");
        // Both lines have status 62202: 12 units at 0.50 make 6.00, and 6 units at 0.50 make 3.00.
        update("INSERT INTO PURCHASE_LINE (PORL_ID, PORD_ID, PORL_LINE_NUMBER, PROD_ID, PORL_ORDER_QTY, UNOM_ID,"
            + " UNOM_ID_CONTENTS, PORL_CONTENTS_QTY, PORL_PRICE_PER_UOM, PORL_UNIT_COST, PORL_LINE_VALUE, VALC_ID_STATUS,"
            + " PORL_CREATED, LCOUNT) VALUES (2592, 2592, 1, 4801, 12, 3501, 3501, 6, 0.50, 0.50, 6.00, 62202, NOW(), 1),"
            + " (2593, 2592, 2, 4802, 6, 3501, 3501, 12, 0.50, 0.50, 3.00, 62202, NOW(), 1)");
        parameters = new HashMap();
        // Only the attribute map of the session proxy is used.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Puts the "application" bundle where Struts looks for message resources, for controllers
        // that resolve message texts.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // Besides name and current unit, this logon also carries initials and a surname.
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void savedOrderLinesChangedAndDeleted() throws Throwable {
        OrderView view = new OrderView();
        parameters.put("orderNumber", "259003");
        // Opening order 259003 loads both inserted lines into the view's list.
        assertEquals("/Success", new OrderEditCtrl().process(mapping("/o.jsp", "Success"), view, request, null).getPath());
        assertEquals(2, view.getList().size());

        parameters.clear();
        // Changes the line of sku 480001 from 12 to 3 units in the view only; nothing is written
        // before the save.
        parameters.put("productSku", "480001");
        parameters.put("quantity", "3");
        new OrderQuantityUpdateCtrl().process(mapping("/o.jsp", "Success"), view, request, null);
        parameters.clear();
        // The delete controller reads the sku under "sku", not "productSku".
        parameters.put("sku", "480002");
        new OrderLineDeleteCtrl().process(mapping("/o.jsp", "Success"), view, request, null);
        assertEquals(1, view.getList().size());

        parameters.clear();
        // The map is now empty, and without a complete parameter the save answers /Success.
        ActionForward forward = new OrderSaveCtrl().process(mapping("/o.jsp", "Success", "Send"), view, request, null);
        assertEquals("/Success", forward.getPath());
        // The CAST makes the value compare as "3" with no decimal part.
        assertEquals("3", string("SELECT CAST(PORL_ORDER_QTY AS INTEGER) FROM PURCHASE_LINE WHERE PORL_ID = 2592"));
        // The deleted line stays in the table with status constant 62207 rather than being
        // removed.
        assertEquals("62207", string("SELECT v.VALC_CONST FROM PURCHASE_LINE l JOIN VALIDATION_CODE v ON v.VALC_ID = l.VALC_ID_STATUS WHERE l.PORL_ID = 2593"));
        // The header total was 18 and becomes 3: the changed line now counts 3, and the deleted
        // line's 6 no longer counts.
        assertEquals("3", string("SELECT CAST(PORD_TOTAL_QTY AS INTEGER) FROM PURCHASE_HEADER WHERE PORD_ID = 2592"));
    }

    @Test
    public void lineCaseSizeChangedIsSavedWithItsUnits() throws Throwable {
        OrderView view = new OrderView();
        parameters.put("orderNumber", "259003");
        new OrderEditCtrl().process(mapping("/o.jsp", "Success"), view, request, null);
        parameters.clear();
        parameters.put("productSku", "480001");
        parameters.put("caseSize", "pack,12,each");
        new OrderCaseSizeUpdateCtrl().process(mapping("/o.jsp", "Success"), view, request, null);

        parameters.clear();
        assertEquals("/Success", new OrderSaveCtrl().process(mapping("/o.jsp", "Success", "Send"), view, request, null).getPath());
        assertEquals("pack 12 each", string("SELECT CONCAT(o.UNOM_CODE, ' ', CAST(l.PORL_CONTENTS_QTY AS INTEGER), ' ', c.UNOM_CODE)"
            + " FROM PURCHASE_LINE l JOIN UNIT_OF_MEASURE o ON o.UNOM_ID = l.UNOM_ID JOIN UNIT_OF_MEASURE c ON c.UNOM_ID = l.UNOM_ID_CONTENTS"
            + " WHERE l.PORL_ID = 2592"));
    }

    @Test
    public void printedOrderHoldsItsLinesButNotTheDeletedOne() throws Throwable {
        // A tax rate row at 20.0000 that the updated lines point at.
        update("INSERT INTO TAX_LEG_VARIANCE (TXLV_ID, TXLV_RATE, TXLV_CODE) VALUES (2599, 20.0000, 'H25T')");
        // Moves the order to supplier 4601; the report returns that supplier's code as FRESH1.
        update("UPDATE PURCHASE_HEADER SET SUPP_ID = 4601 WHERE PORD_ID = 2592");
        update("UPDATE PURCHASE_LINE SET TXLV_ID = 2599, POL_PROD_SKU = PORL_ID, POL_PROD_NAME = 'H25T tea', POL_PROD_SIZE = '80',"
            + " VALC_ID_STATUS = CASE PORL_ID WHEN 2593 THEN 2512 ELSE VALC_ID_STATUS END WHERE PORD_ID = 2592");
        RecordBlock lines = OrderPrintReportHome.create().fetchLines("259003", 62207, 1, -1);
        assertEquals(1, lines.getRecords().size());
        OrderPrintReportDTO line = (OrderPrintReportDTO) lines.getRecords().iterator().next();
        assertEquals("FRESH1 259003 2592 H25T tea 12 Standard purchase order",
            line.getSupplierCode() + " " + line.getPoHeaderNumber() + " " + line.getPlProdSku() + " " + line.getPlProdName() + " "
            + line.getPlQuantityOrdered() + " " + line.getPurchaseTypeDesc());
    }

    /** Orders 259003 and 259004 marked "print on" on the order list, then Print: the report runs for both. */
    @Test
    public void everyOrderMarkedOnTheListIsPrinted() throws Throwable {
        // Order 259004, key 2594, has no lines and zero totals; removeTestRows deletes it together
        // with 2592.
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, COMP_ID, PORD_PREFIX, PORD_NUMBER, PORD_VERSION, ORGU_ID_ORDERED_BY,"
            + " ORGU_ID_DELIVER_TO, SUPP_ID, USER_ID_ENTERED, PSUB_ID, VALC_ID_STATUS, VALC_ID_RAISED, PORD_DATE_RAISED,"
            + " PORD_CREATED, PORD_DELIVERY_REQ, PORD_TRANSMIT_EXP, PORD_TOTAL_QTY, PORD_VALUE_GROSS, PORD_VALUE_NETT,"
            + " PORD_TOTAL_LINES, LCOUNT) VALUES (2594, 100, '0', 259004, 0, 1, 1, 4901, 1, 3901, 62108, 78903,"
            + " CURDATE(), NOW(), CURDATE() + INTERVAL 2 DAY, CURDATE() + INTERVAL 1 DAY, 0, 0, 0, 0, 1)");
        // Taken before the print so that only report files written from about now on are read
        // below.
        long start = System.currentTimeMillis();
        PurchaseOrderHeaderDisplayer first = new PurchaseOrderHeaderDisplayer();
        first.setActualNumber("259003");
        first.setPrint(true);
        PurchaseOrderHeaderDisplayer second = new PurchaseOrderHeaderDisplayer();
        second.setActualNumber("259004");
        second.setPrint(true);
        OrderFindView find = new OrderFindView();
        // Both displayers are marked print; the controller receives the orders through the find
        // view's list.
        find.setList(Arrays.asList(first, second));
        // The response proxy has no session and no parameters, so its calls return null or a value
        // that MapHandler handles.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
        new OrderPrintCtrl().process(mapping("/f.jsp", "Success"), find, request, response);

        String xml = "";
        // Reads every file in java.io.tmpdir named orderPrintReport_xml… that was modified no
        // earlier than one second before start. The slack lets a timestamp rounded down by the
        // file system still count, but files from other runs in that window are read too.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("orderPrintReport_xml") && f.lastModified() >= start - 1000) {
                xml += new String(Files.readAllBytes(f.toPath()), "UTF-8");
            }
        }
        // The concatenated XML is the failure message, so a failed check shows what was written.
        assertTrue(xml, xml.contains("<Order>259003</Order>"));
        assertTrue(xml, xml.contains("<Order>259004</Order>"));
    }

    /**
     * The tests pass "/o.jsp" for the order screen steps and "/f.jsp" for printing from the list.
     * Each forward's path is "/" + name.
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
            // Only header 2592 has lines; lines go first because they point at the header through
            // PORD_ID.
            s.executeUpdate("DELETE FROM PURCHASE_LINE WHERE PORD_ID = 2592");
            s.executeUpdate("DELETE FROM PURCHASE_HEADER WHERE PORD_ID IN (2592, 2594)");
            // The tax row exists only after the print test; elsewhere the delete matches no rows.
            s.executeUpdate("DELETE FROM TAX_LEG_VARIANCE WHERE TXLV_ID = 2599");
        } finally {
            c.close();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each proxy has a map of its own for getAttribute, setAttribute and removeAttribute.
         */
        private final Map attributes;
        /**
         * Null for the session and response proxies.
         */
        private final HttpSession session;
        /**
         * Null for the session and response proxies, which never answer getParameter through it.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Matches on the method name only, so overloads answer alike. hashCode and equals are
         * answered by identity, because a null hashCode would fail on unboxing. Any other method
         * returns null, which throws NullPointerException when the return type is primitive.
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
                // The fixed UK locale keeps formatting the same on every machine.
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

/*
 * Drives the goods received controllers end to end against the live MariaDB database, with the web
 * app's Spring context loaded. Setup inserts a one-line purchase order. The test then calls the
 * controllers in screen order on one shared view and checks the database for the saved note line
 * and the raised stock. Requests and sessions are map-backed dynamic proxies, so controllers read
 * their input from the test's parameters map and keep objects as attributes. Setup records the
 * counter, the stock quantities and the highest movement and price ids; cleanup deletes what lies
 * above those marks and restores the saved values.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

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
 * Goods received against an order as the goods received screens run in store 0001 (web app's Spring
 * context): order 259005 of FRESH1 (the stock-recording tea 480003, 3 packs of 12) chosen, delivery
 * note H25GR1 of today, the line delivered as ordered, saved complete with the stock update: the
 * delivery note and its line are stored and the store's stock of the product goes up by 36. Rows of order 259005
 * and note H25GR1 are removed afterwards, the stock put back.
 */
public class GoodsReceivedTest {

    /**
     * Rebuilt for each test; its session proxy holds the store and user container that
     * SessionObject stores.
     */
    private HttpServletRequest request;
    /**
     * Backs request.getParameter and is read live by the proxy, so answers put here between
     * controller calls reach the next call without rebuilding the request.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        // The reference is not kept, so the context is built only for what loading it sets up,
        // once for the whole class, and is not closed here.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    /** The store's goods-in number counter and the product's stock rows (key to quantity) before the test. */
    private String grnCounter;
    /**
     * STCK_ID mapped to STCK_QTY, both as strings; it stays null until setup fills it, and cleanup
     * restores stock only when it is non-null.
     */
    private Map stock;
    /**
     * Comma-joined ids for the NOT IN clause, seeded with "0" so the clause stays valid when the
     * product has no stock rows, e.g. "0" alone or "0,<id>,<id>".
     */
    private String stockIds;
    /**
     * With lastPrice, the highest id before the test, or 0 for an empty table through COALESCE;
     * cleanup deletes the product's rows above these marks, which are the ones the save wrote.
     */
    private String lastMovement;
    private String lastPrice;

    @Before
    public void logOnToStore() throws Exception {
        // Clears rows an earlier run left behind; the fields are still null in this fresh test
        // instance, so only the deletes run, not the restores.
        removeTestRows();
        // Snapshots are taken after that cleanup and before any save, so the @After restore
        // returns to exactly this state.
        grnCounter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 4601");
        lastMovement = string("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        lastPrice = string("SELECT COALESCE(MAX(PRCE_ID), 0) FROM PRICE");
        stock = new HashMap();
        stockIds = "0";
        Connection c = connection();
        try {
            // Every stock row of product 4803 at location 1, the product and location whose total
            // the test checks.
            ResultSet rs = c.createStatement().executeQuery("SELECT STCK_ID, STCK_QTY FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1");
            while (rs.next()) {
                stock.put(rs.getString(1), rs.getString(2));
                stockIds += "," + rs.getString(1);
            }
        } finally {
            c.close();
        }
        // Order 259005 with header and line ids both 2595, which cleanup deletes by: 3 packs at
        // 14.40 gives 43.20 gross and net.
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, COMP_ID, PORD_PREFIX, PORD_NUMBER, PORD_VERSION, ORGU_ID_ORDERED_BY,"
            + " ORGU_ID_DELIVER_TO, SUPP_ID, USER_ID_ENTERED, PSUB_ID, VALC_ID_STATUS, PORD_DATE_RAISED, PORD_CREATED,"
            + " PORD_DELIVERY_REQ, PORD_TRANSMIT_EXP, PORD_TOTAL_QTY, PORD_VALUE_GROSS, PORD_VALUE_NETT, PORD_TOTAL_LINES, LCOUNT)"
            + " VALUES (2595, 100, '0', 259005, 0, 1, 1, 4601, 1, 3901, 62102, CURDATE(), NOW(), CURDATE(), CURDATE(), 3, 43.20, 43.20, 1, 1)");
        // Order quantity 3 with 12 contents per pack and unit cost 1.20 (14.40 / 12); receiving
        // the whole line adds 3 × 12 = 36 units, the rise the test asserts.
        update("INSERT INTO PURCHASE_LINE (PORL_ID, PORD_ID, PORL_LINE_NUMBER, PROD_ID, PORL_SUPP_PROD_CODE, PORL_ORDER_QTY, UNOM_ID,"
            + " UNOM_ID_CONTENTS, PORL_CONTENTS_QTY, PORL_PRICE_PER_UOM, PORL_UNIT_COST, PORL_LINE_VALUE, VALC_ID_STATUS, PORL_CREATED,"
            + " POL_PROD_SKU, POL_PROD_NAME, LCOUNT) VALUES (2595, 2595, 1, 4803, 'FF-TEA50', 3, 2251, 2250, 12, 14.40, 1.20, 43.20, 2511,"
            + " NOW(), '480003', 'Tea 50', 1)");
        parameters = new HashMap();
        // Only the request proxy gets the shared parameters map; the session proxy has attributes
        // alone and no session of its own.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Struts message resources put under Globals.MESSAGES_KEY on the request.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // Looked up in the database so the logon carries the MANAGER user's actual key.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // Both objects go into the session under LOGON, the store first, before any controller
        // runs.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void deliveryAgainstTheOrderSavedCompleteRaisesTheStock() throws Throwable {
        // Summed over all the product's rows at the location, so the check holds whether the save
        // updates a row or adds one.
        String stockBefore = string("SELECT COALESCE(SUM(STCK_QTY), 0) FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1");
        GoodsReceivedView view = new GoodsReceivedView();
        view.setSelectedOrderNumber("259005");
        // Loading order 259005 fills the view's list; one entry is expected, for the order's
        // single line.
        new GoodsReceivedAddDisplayCtrl().process(mapping("/a.jsp", "Success"), view, request, null);
        assertEquals(1, view.getList().size());
        view.setSupplierCode("FRESH1");
        view.setAdviceNoteNumber("H25GR1");
        view.setDeliveryDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
        view.setNextButton("Next");
        // Next on the add screen, then the advice note display, must both forward to Success; the
        // same view carries the entered values across the calls.
        assertEquals("/Success", new GoodsReceivedAddCtrl().process(mapping("/a.jsp", "Success", "AdviceNote"), view, request, null).getPath());
        assertEquals("/Success", new GoodsReceivedAdviceNoteDisplayCtrl().process(mapping("/n.jsp", "Success", "Add"), view, request, null).getPath());

        view.setStatus("VALC70902");
        view.setSaveButton("Save");
        ActionMapping save = mapping("/n.jsp", "Success", "Popup");
        // The first Save does not finish; it forwards to the popup.
        assertEquals("/Popup", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());
        // A totals popup may come first; answering totalsMessage=true and saving again moves on to
        // the next question.
        if ("totals".equals(view.getPopup())) {
            // the line's cost is taken with its product's tax rate, the order's net without: "Save anyway?" Yes
            parameters.put("totalsMessage", "true");
            view.setSaveButton("Save");
            assertEquals("/Popup", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());
        }
        // The stock update question must come next; the popup message is the failure text.
        assertEquals(view.getPopupMessage(), "stock", view.getPopup());
        // Answering yes to the stock update lets the next Save forward to Success.
        parameters.put("stockUpdate", "true");
        view.setSaveButton("Save");
        assertEquals("/Success", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());

        // Exactly one line for product 4803 under note H25GR1.
        assertEquals("1", string("SELECT COUNT(*) FROM DELIVERY_NOTE n JOIN DELIVERY_NOTE_LINE l ON l.DELN_ID = n.DELN_ID"
            + " WHERE n.DELN_NUMBER = 'H25GR1' AND l.PROD_ID = 4803"));
        // Both sides are compared as BigDecimal with trailing zeros stripped, so "136.000" and
        // "136" match; e.g. 100 before must give 136 after.
        assertEquals(new java.math.BigDecimal(stockBefore).add(new java.math.BigDecimal("36")).stripTrailingZeros().toPlainString(),
            new java.math.BigDecimal(string("SELECT COALESCE(SUM(STCK_QTY), 0) FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1")).stripTrailingZeros().toPlainString());
    }

    /**
     * Builds a mapping whose forwards have the path "/" + name, so getPath on the Success forward
     * gives "/Success".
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
        // Each helper opens its own connection and closes it in finally.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as a string, or null when the query returns no
     * row.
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
            String note = "(SELECT DELN_ID FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H25GR1')";
            String grn = "(SELECT DELN_GOODSIN_NO FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H25GR1')";
            // Skipped when no counter was read, as in setup's own first call.
            if (grnCounter != null) {
                s.executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + grnCounter + "' WHERE ASPV_ID = 4601");
            }
            if (stock != null) {
                // Removes the product's movements and prices with ids above the marks, then any
                // stock rows not recorded, and puts the recorded quantities back.
                s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 4803 AND SMOV_ID > " + lastMovement);
                s.executeUpdate("DELETE FROM PRICE WHERE PROD_ID = 4803 AND PRCE_ID > " + lastPrice);
                s.executeUpdate("DELETE FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1 AND STCK_ID NOT IN (" + stockIds + ")");
                for (Object id : stock.keySet()) {
                    s.executeUpdate("UPDATE STOCK SET STCK_QTY = " + stock.get(id) + " WHERE STCK_ID = " + id);
                }
            }
            // Deletes run from links and lines up to headers, child rows before the rows they
            // refer to.
            s.executeUpdate("DELETE FROM DENL_POL_LINK WHERE PORL_ID = 2595");
            s.executeUpdate("DELETE FROM GINL_POL_LINK WHERE PORL_ID = 2595");
            // The goods-in rows are found through the goods-in number stored on note H25GR1, so
            // these deletes must run before the note itself is deleted.
            s.executeUpdate("DELETE FROM GOODS_IN_LINE WHERE GINH_ID IN (SELECT GINH_ID FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN " + grn + ")");
            s.executeUpdate("DELETE FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN " + grn);
            s.executeUpdate("DELETE FROM DELIVERY_NOTE_LINE WHERE DELN_ID IN " + note);
            s.executeUpdate("DELETE FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H25GR1'");
            s.executeUpdate("DELETE FROM PURCHASE_LINE WHERE PORD_ID = 2595");
            s.executeUpdate("DELETE FROM PURCHASE_HEADER WHERE PORD_ID = 2595");
        } finally {
            c.close();
        }
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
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
         * Dispatches on the method name alone, so any overload of a listed name gets the same
         * answer; setAttribute, removeAttribute and any unlisted method return null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // The keys are copied into a list before the enumeration is built, so later
                // changes to the map do not affect it.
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
                // Identity hashCode and equals let a proxy be used as a map key or compared with
                // itself.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

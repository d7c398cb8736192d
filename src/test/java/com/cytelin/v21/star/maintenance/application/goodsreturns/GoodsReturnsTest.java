/*
 * Drives the goods returns controllers end to end against a live MariaDB database: a fake request
 * and session are built over plain maps, a store and manager logon are put in the session, and
 * each test then calls the controllers in the order the screens would, checking the database after
 * each save. Before each test, the stock quantities of product 4803 are recorded by STOCK row id.
 * The stock() helper measures the change against those quantities, and restoreStock() puts them
 * back. Rows tied to supplier 25901's dispatch notes are removed both before and after each test,
 * so one run's leftovers cannot change the next run's single-row queries. A third test checks line
 * value rounding on a displayer alone, with no database.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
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
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.order.OrderRead;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Goods returned to supplier WH25 as the goods returns screens run it in store 0001: a new return (add display),
 * stock-recording product 480003 added on the entry bar, its quantity set, saved: a dispatch note to the supplier
 * with its line and the quantity moved to the dispatch register; opened again and dispatched: the quantity leaves it.
 * The returns find page opens on the created ones: it lists the return once saved, no more once dispatched.
 */
public class GoodsReturnsTest {

    /**
     * Proxy backed by MapHandler; its parameters map is the same object as the field below, so
     * putting or clearing entries there changes what getParameter answers on the next controller
     * call.
     */
    private HttpServletRequest request;
    private Map parameters;
    /**
     * STCK_ID to STCK_QTY for every STOCK row of product 4803 as it stood before the test; a row
     * missing here was created by the test.
     */
    private Map stockBefore;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clearing first means an earlier run that stopped before its @After cannot leave a second
        // dispatch note for supplier 25901, which would make the single-row queries below read the
        // wrong note.
        removeTestRows();
        stockBefore = new HashMap();
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery("SELECT STCK_ID, STCK_QTY FROM STOCK WHERE PROD_ID = 4803");
            while (rs.next()) {
                stockBefore.put(rs.getString(1), rs.getBigDecimal(2));
            }
        } finally {
            c.close();
        }
        parameters = new HashMap();
        // The session's own handler has no session and no parameter map; only its attribute map is
        // used.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Struts keeps module message resources under Globals.MESSAGES_KEY, so the controllers'
        // message lookups find the "application" bundle on this request.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // The user id is read from APPLICATION_USER by login name; string() gives null when no
        // such row exists.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void goodsReturnedToTheSupplier() throws Throwable {
        GoodsReturnsView view = new GoodsReturnsView();
        // addButton is present only for this first call and is cleared straight after, so no later
        // controller sees it.
        parameters.put("addButton", "true");
        assertEquals("/Success", new GoodsReturnsAddDisplayCtrl().process(mapping("Success"), view, request, null).getPath());
        parameters.clear();
        view.setSupplierCode("WH25");
        view.setSearchType("1");
        view.setEntry("480003");
        // Each forward's path is "/" plus its name, so comparing getPath() tells which forward the
        // controller chose.
        assertEquals("/Success", new GoodsReturnsLineAddCtrl().process(mapping("Success", "Save", "Previous", "Popup", "Delete"), view, request, null).getPath());
        assertEquals(1, view.getList().size());
        parameters.put("lineNo", "1");
        parameters.put("quantity", "2");
        new GoodsReturnsUpdateLineQuantityCtrl().process(mapping("Success"), view, request, null);
        parameters.put("reason", "25931");
        new GoodsReturnsUpdateLineReasonCtrl().process(mapping("Success"), view, request, null);
        parameters.clear();
        parameters.put("printPickListMessageShown", "true");
        view.setSaveButton("Save");
        // The Add controller only chooses the Save forward; the dispatch note is checked in the
        // database after the Save controller runs.
        assertEquals("/Save", new GoodsReturnsAddCtrl().process(mapping("Success", "Save", "Popup", "Delete"), view, request, null).getPath());
        assertEquals("/Success", new GoodsReturnsSaveCtrl().process(mapping("Success"), view, request, null).getPath());
        // Expected fields in order: supplier code WH25, DISN_INTERNAL 0, status constant 70202,
        // product id 4803, quantity 2 cast to an integer, and reason 25931. string() reads only
        // the first row, so exactly one note for supplier 25901 is assumed.
        assertEquals("WH25 0 70202 4803 2 25931", string("SELECT CONCAT_WS(' ', s.SUPP_CODE, n.DISN_INTERNAL, v.VALC_CONST, l.PROD_ID,"
            + " CAST(l.DNLN_QTY_DISPATCHED AS INTEGER), l.RESN_ID) FROM DISPATCH_NOTE n JOIN SUPPLIER s ON s.SUPP_ID = n.SUPP_ID"
            + " JOIN VALIDATION_CODE v ON v.VALC_ID = n.VALC_ID_STATUS JOIN DISPATCH_NOTE_LINE l ON l.DISN_ID = n.DISN_ID"
            + " WHERE n.SUPP_ID = 25901"));
        // stock-recording 480003: the 2 returned are set aside in the dispatch register category
        assertEquals("12 2603 2604 2", movements());
        // Net change against stockBefore: category 2603 down 2 and category 2604 up 2, matching
        // the movement just checked.
        assertEquals("2603 -2 2604 2", stock());
        assertTrue(listedOnFirstFind());

        // The same view is reused. The return is reopened by the note number that was just saved,
        // so the Add display loads the stored return rather than starting a new one.
        parameters.put("goodsReturnsNumber", string("SELECT DISN_NUMBER FROM DISPATCH_NOTE WHERE SUPP_ID = 25901"));
        assertEquals("/Success", new GoodsReturnsAddDisplayCtrl().process(mapping("Success"), view, request, null).getPath());
        parameters.clear();
        view.setStatus(GoodsReturnsHelper.valcDispatched);
        view.setSaveButton("Save");
        assertEquals("/Save", new GoodsReturnsAddCtrl().process(mapping("Success", "Save", "Popup", "Delete"), view, request, null).getPath());
        assertEquals("/Success", new GoodsReturnsSaveCtrl().process(mapping("Success"), view, request, null).getPath());
        // Same note, status constant now 70204 instead of 70202.
        assertEquals("70204", string("SELECT v.VALC_CONST FROM DISPATCH_NOTE n JOIN VALIDATION_CODE v ON v.VALC_ID = n.VALC_ID_STATUS WHERE n.SUPP_ID = 25901"));
        // dispatched: they leave the dispatch register for the supplier
        assertEquals("12 2603 2604 2,17 2604 - 2", movements());
        // The second movement takes the 2 out of 2604 with no destination category, so 2604 is
        // back to a net 0 while 2603 stays at -2.
        assertEquals("2603 -2 2604 0", stock());
        assertFalse(listedOnFirstFind());
    }

    @Test
    public void theLinesAvailableStockFollowsTheReturn() throws Throwable {
        // Same steps as the first test up to the save, without the path checks in between, so that
        // available stock can be read before and after.
        GoodsReturnsView view = new GoodsReturnsView();
        parameters.put("addButton", "true");
        new GoodsReturnsAddDisplayCtrl().process(mapping("Success"), view, request, null);
        parameters.clear();
        view.setSupplierCode("WH25");
        view.setSearchType("1");
        view.setEntry("480003");
        new GoodsReturnsLineAddCtrl().process(mapping("Success", "Save", "Previous", "Popup", "Delete"), view, request, null);
        // The product is read from the first line's displayer and kept, so the check after the
        // save reads the stock of the same object the controllers worked on.
        IProduct product = ((GoodsReturnsLineDisplayer) view.getList().iterator().next()).getProduct();
        BigDecimal before = product.getStock().getAvailableStock().getQuantityStockRecording();
        parameters.put("lineNo", "1");
        parameters.put("quantity", "2");
        new GoodsReturnsUpdateLineQuantityCtrl().process(mapping("Success"), view, request, null);
        parameters.put("reason", "25931");
        new GoodsReturnsUpdateLineReasonCtrl().process(mapping("Success"), view, request, null);
        parameters.clear();
        parameters.put("printPickListMessageShown", "true");
        view.setSaveButton("Save");
        new GoodsReturnsAddCtrl().process(mapping("Success", "Save", "Popup", "Delete"), view, request, null);
        assertEquals("/Success", new GoodsReturnsSaveCtrl().process(mapping("Success"), view, request, null).getPath());
        // the 2 returned are no longer available for sale
        assertEquals(0, before.subtract(new BigDecimal(2)).compareTo(product.getStock().getAvailableStock().getQuantityStockRecording()));
    }

    /** Whether the returns find page, as it first opens (on its default status), lists WH25's return. */
    private boolean listedOnFirstFind() throws Throwable {
        GoodsReturnsFindView find = new GoodsReturnsFindView();
        // A fresh find view with nothing set, so the page lists on its default status.
        assertEquals("/Success", new GoodsReturnsFindDisplayCtrl().process(mapping("Success"), find, request, null).getPath());
        String number = string("SELECT DISN_NUMBER FROM DISPATCH_NOTE WHERE SUPP_ID = 25901");
        // Lines are matched on the returns number. Finding none, for example after dispatch, gives
        // false.
        for (Object line : find.getList()) {
            if (number.equals(((GoodsReturnsFindLineDisplayer) line).getReturnsNo())) {
                return true;
            }
        }
        return false;
    }

    /** The movements of WH25's returns: type, category from and to, quantity. */
    private static String movements() throws Exception {
        // One row, with the movements joined by commas in SMOV_ID order. A missing from-category
        // or to-category prints as "-", so "17 2604 - 2" reads as type 17, from 2604, to nothing,
        // quantity 2. GROUP_CONCAT over no rows gives NULL.
        return string("SELECT GROUP_CONCAT(CONCAT_WS(' ', t.SMTY_CONST, COALESCE(m.VALC_ID_STK_CAT_FR, '-'),"
            + " COALESCE(m.VALC_ID_STK_CAT_TO, '-'), CAST(m.SMOV_MVMT_QTY AS INTEGER)) ORDER BY m.SMOV_ID)"
            + " FROM STOCK_MOVEMENT m JOIN STOCK_MOVEMENT_TYPE t ON t.SMTY_ID = m.STMT_ID"
            + " WHERE m.SMOV_DOCUMENT_REF IN (SELECT DISN_NUMBER FROM DISPATCH_NOTE WHERE SUPP_ID = 25901)");
    }

    /** How the return changed 480003's stock in store 0001, by category (rows as they were before the test). */
    private String stock() throws Exception {
        // A TreeMap keeps the categories in ascending key order, so the text is stable, for
        // example "2603 -2 2604 2".
        Map change = new TreeMap();
        Connection c = connection();
        try {
            // Only location 1 and rows that have a category are counted. Rows elsewhere still get
            // restored by restoreStock.
            ResultSet rs = c.createStatement().executeQuery("SELECT STCK_ID, VALC_ID_STK_CAT, STCK_QTY FROM STOCK"
                + " WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1 AND VALC_ID_STK_CAT IS NOT NULL");
            while (rs.next()) {
                // A row created during the test has no earlier quantity and counts from zero.
                // Several rows in one category are summed.
                BigDecimal before = (BigDecimal) stockBefore.get(rs.getString(1));
                BigDecimal sum = (BigDecimal) change.get(rs.getString(2));
                BigDecimal delta = rs.getBigDecimal(3).subtract(before == null ? BigDecimal.ZERO : before);
                change.put(rs.getString(2), sum == null ? delta : sum.add(delta));
            }
        } finally {
            c.close();
        }
        StringBuffer text = new StringBuffer();
        for (Iterator it = change.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            // intValue drops any fraction, so a change of -2.000 prints as -2.
            text.append(text.length() == 0 ? "" : " ").append(e.getKey()).append(' ').append(((BigDecimal) e.getValue()).intValue());
        }
        return text.toString();
    }

    @Test
    public void lineValueOnAHalfPennyRoundsUp() {
        // 0.35 for a pack of 2, one single returned: 0.175, rounded half up to 0.18
        GoodsReturnsLineDisplayer line = new GoodsReturnsLineDisplayer();
        CaseSizePrice pack = new CaseSizePrice(null, null);
        pack.setContents(new BigDecimal("2"));
        line.setSelectedReturnPriceUnit(pack);
        line.setReturnPrice(new BigDecimal("0.35"));
        line.setTransferQty("1");
        // BigDecimal.equals compares scale as well as value, so the result must carry exactly two
        // decimals.
        assertEquals(new BigDecimal("0.18"), line.getLineExtendedValue());
    }

    /**
     * No action path is set; the input page is fixed to the goods returns JSP for every mapping.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/goodsreturns/goodsReturns.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        // Each helper opens its own connection and closes it in finally, so no connection is held
        // between controller calls.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * First column of the first row, or null when the query returns nothing.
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
    public void restoreStock() throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery("SELECT STCK_ID FROM STOCK WHERE PROD_ID = 4803");
            Statement s = c.createStatement();
            while (rs.next()) {
                String id = rs.getString(1);
                // The BigDecimal's toString() goes straight into the SQL text as the quantity.
                s.executeUpdate(!stockBefore.containsKey(id) ? "DELETE FROM STOCK WHERE STCK_ID = " + id
                    : "UPDATE STOCK SET STCK_QTY = " + stockBefore.get(id) + " WHERE STCK_ID = " + id);
            }
        } finally {
            c.close();
        }
        removeTestRows();
    }

    private static void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Movements and lines find their rows through DISPATCH_NOTE, so both must be deleted
            // before the notes are. Once the notes are gone, these subqueries match nothing.
            s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE SMOV_DOCUMENT_REF IN (SELECT DISN_NUMBER FROM DISPATCH_NOTE WHERE SUPP_ID = 25901)");
            s.executeUpdate("DELETE FROM DISPATCH_NOTE_LINE WHERE DISN_ID IN (SELECT DISN_ID FROM DISPATCH_NOTE WHERE SUPP_ID = 25901)");
            s.executeUpdate("DELETE FROM DISPATCH_NOTE WHERE SUPP_ID = 25901");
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
         * Methods are dispatched by name only. Any method not listed, including void setters,
         * answers null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                // A parameter absent from the map comes back as null, as a missing request
                // parameter would.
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
                // Identity hashCode and equals let a proxy serve as a map key or be compared like
                // a plain object.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

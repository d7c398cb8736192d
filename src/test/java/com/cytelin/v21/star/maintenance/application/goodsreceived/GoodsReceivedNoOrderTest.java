/*
 * Drives the goods received controllers, in the order the screens use them, through a delivery
 * without an order. It then checks the stored note lines and stock movement in the local MariaDB
 * database v21. The Spring context loads once per class. Each test gets proxy request and session
 * objects with map-backed attributes, a parameters map the test fills as posted fields, and a
 * logged-on manager of store 1. Teardown also runs at the start of setup: it deletes the rows of
 * note W4NO01 and takes the substitute's movement back off stock, so rows from a failed earlier
 * run do not get in the way.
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
 * Goods received without an order as the goods received screens run in store 0001 (web app's Spring context): a
 * blank note (Add a delivery without an order) of supplier ORD49, note W4NO01 of today; 480003, a product ORD49 does
 * not supply, refused on the entry bar; 480001 added by its code; 480003 delivered (2 each) in place of line 1, whose
 * delivered quantity becomes 0; saved complete with the stock update: the note and its two lines are stored and a
 * stock movement of 2 of 480003 carries the note's goods-in number. Rows of note W4NO01 are removed afterwards and
 * the stock put back.
 */
public class GoodsReceivedNoOrderTest {

    private HttpServletRequest request;
    /**
     * Shared with the request's handler; its entries act as posted form fields for the popup
     * answers.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears any W4NO01 rows, and the stock they moved, left by an earlier run.
        removeTestRows();
        parameters = new HashMap();
        // The session proxy has no parameters map and no session; the request proxy hands this
        // session out.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // The primary key is the MANAGER user's id read from APPLICATION_USER.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void deliveryWithoutAnOrderWithASubstituteSavedCompleteMovesItsStock() throws Throwable {
        GoodsReceivedView view = new GoodsReceivedView();
        // A blank note starts from the add-new controller, and the add display then prepares the
        // view for the header fields.
        assertEquals("/Success", new GoodsReceivedAddNewCtrl().process(mapping("/a.jsp", "Success"), view, request, null).getPath());
        new GoodsReceivedAddDisplayCtrl().process(mapping("/a.jsp", "Success"), view, request, null);
        view.setSupplierCode("ORD49");
        view.setAdviceNoteNumber("W4NO01");
        view.setDeliveryDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
        view.setNextButton("Next");
        assertEquals("/Success", new GoodsReceivedAddCtrl().process(mapping("/a.jsp", "Success", "AdviceNote"), view, request, null).getPath());
        assertEquals("/Success", new GoodsReceivedAdviceNoteDisplayCtrl().process(mapping("/n.jsp", "Success", "Add"), view, request, null).getPath());

        // The line-add controller's forwards are Success, Previous and Save; a refused entry comes
        // back on the input page /n.jsp.
        ActionMapping lineAdd = mapping("/n.jsp", "Success", "Previous", "Save");
        view.setSearchType("1");
        view.setEntry("480003");
        // 480003 is not supplied by ORD49, so it is refused and no line is added.
        assertEquals("/n.jsp", new GoodsReceivedLineAddCtrl().process(lineAdd, view, request, null).getPath());
        assertEquals(0, view.getList().size());
        view.setEntry("480001");
        assertEquals("/Success", new GoodsReceivedLineAddCtrl().process(lineAdd, view, request, null).getPath());
        assertEquals(1, view.getList().size());

        view.setSubstLineNo("1");
        view.setSubstProductCode("480001");
        view.setSubstNewProductCode("480003");
        assertEquals("/Success", new GoodsReceivedAddSubstituteDisplayCtrl().process(mapping("/s.jsp", "Success", "Error"), view, request, null).getPath());
        view.setSubstNewQuantity(2);
        assertEquals("/Success", new GoodsReceivedAddSubstituteCtrl().process(mapping("/s.jsp", "Success"), view, request, null).getPath());
        assertEquals(2, view.getList().size());
        assertEquals(0, view.getQuantityDelivered().compareTo(new java.math.BigDecimal("2")));

        view.setStatus("VALC70902");
        ActionMapping save = mapping("/n.jsp", "Success", "Popup");
        view.setSaveButton("Save");
        // Save asks two questions in turn. totalsMessage=true answers the totals question and
        // stockUpdate=true the stock one, and both answers stay in parameters for the final press.
        assertEquals("/Popup", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());
        assertEquals("totals", view.getPopup());
        parameters.put("totalsMessage", "true");
        view.setSaveButton("Save");
        assertEquals("/Popup", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());
        assertEquals(view.getPopupMessage(), "stock", view.getPopup());
        parameters.put("stockUpdate", "true");
        view.setSaveButton("Save");
        assertEquals("/Success", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());

        assertEquals("4801 0;4803 2;", string("SELECT GROUP_CONCAT(CONCAT(l.PROD_ID, ' ', CAST(l.DENL_REC_UNITS AS SIGNED), ';') ORDER BY l.DENL_LINE_NO SEPARATOR '')"
            + " FROM DELIVERY_NOTE n JOIN DELIVERY_NOTE_LINE l ON l.DELN_ID = n.DELN_ID WHERE n.DELN_NUMBER = 'W4NO01' AND n.SUPP_ID = 4901"));
        // The movement is found through the note's goods-in number, which is stored as its
        // document reference.
        assertEquals("2", string("SELECT CAST(SUM(m.SMOV_MVMT_QTY) AS SIGNED) FROM STOCK_MOVEMENT m JOIN DELIVERY_NOTE n ON n.DELN_GOODSIN_NO = m.SMOV_DOCUMENT_REF"
            + " WHERE n.DELN_NUMBER = 'W4NO01' AND m.PROD_ID = 4803"));
    }

    /**
     * Builds a default-module mapping whose forwards send each name to /name; for example, "Popup"
     * goes to /Popup.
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
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as text, or null when the query returns no row.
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
            String grn = "(SELECT DELN_GOODSIN_NO FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'W4NO01')";
            // Reads each movement of product 4803 booked against the note's goods-in number, with
            // its location and quantity.
            ResultSet rs = s.executeQuery("SELECT LOCN_ID_TO, SMOV_MVMT_QTY FROM STOCK_MOVEMENT WHERE PROD_ID = 4803 AND SMOV_DOCUMENT_REF IN " + grn);
            // The updates are collected first and run after the loop, because running another
            // statement on s closes the open result set.
            java.util.List<String> putBack = new java.util.ArrayList<String>();
            while (rs.next()) {
                // Each movement's quantity is taken off stock at org unit 1, at its location when
                // it has one. For example, a movement of 2 with no location gives STCK_QTY - 2
                // WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1.
                putBack.add("UPDATE STOCK SET STCK_QTY = STCK_QTY - " + rs.getString(2) + " WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1"
                    + (rs.getString(1) == null ? "" : " AND LOCN_ID = " + rs.getString(1)));
            }
            for (String sql : putBack) {
                s.executeUpdate(sql);
            }
            // Movements are deleted while the note still exists, since grn finds the goods-in
            // number through it; the note itself is deleted last.
            s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 4803 AND SMOV_DOCUMENT_REF IN " + grn);
            s.executeUpdate("DELETE FROM GOODS_IN_LINE WHERE GINH_ID IN (SELECT GINH_ID FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN " + grn + ")");
            s.executeUpdate("DELETE FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN " + grn);
            s.executeUpdate("DELETE FROM DELIVERY_NOTE_LINE WHERE DELN_ID IN (SELECT DELN_ID FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'W4NO01')");
            s.executeUpdate("DELETE FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'W4NO01'");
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
         * Answers by method name. getAttributeNames enumerates a copy of the keys. getParameter
         * reads the parameters map, which only the request proxy has. hashCode and equals go by
         * proxy identity, and every other method returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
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

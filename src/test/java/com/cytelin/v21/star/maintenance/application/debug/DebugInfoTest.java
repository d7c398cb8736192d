/*
 * Calls each debug info controller directly against the database, logged on to store 1 through a
 * proxy session, and checks what each puts on its view. Setup writes one stock movement row and
 * one cash session row with fixed keys, and teardown deletes them. Setup also deletes them first,
 * so a leftover row cannot clash. Request parameters come from one map shared with the request
 * proxy, so the test changes them between controller calls by editing that map.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.math.BigDecimal;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The debug info screens' Ctrls in store 0001 on product 480003: its stock movements (one written
 * here, key 918001), its cost and units, location SHOP, the unit check over all products, and a cash session
 * (C01/0001 number 918001, written here). Both rows are removed afterwards.
 */
public class DebugInfoTest {

    /**
     * Keys put here stay until cleared, so sku is still set for the stock, cost and unit
     * controllers after the movements call.
     */
    private final Map parameters = new HashMap();

    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
        // Deletes before inserting so rows left by a stopped run do not clash with the fixed keys.
        removeRows();
        // A movement of 5 into org unit 1 taking the quantity from 10 to 15, with document ref
        // H18C-TEST so the test can pick it out of the product's movements.
        sql("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_DATE_TIME, SMOV_DOCUMENT_REF, "
            + "ORGU_ID_TO, LOCN_ID_TO, UNOM_ID_TO, SMOV_TO_QTY_OLD, SMOV_TO_QTY_NEW) VALUES (918001, 4803, 2601, 5, "
            + "'2026010112000000+0000', 'H18C-TEST', 1, 3501, 2250, 10, 15)");
        // Session number 918001 is what the sessionNo parameter later asks for, and H18C is the
        // till description checked on the view.
        sql("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS) "
            + "VALUES ('C01', '0001', 918001, 'H18C', 1)");
    }

    @After
    public void removeRows() throws Exception {
        sql("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID = 918001");
        sql("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER = 918001");
    }

    @Test
    public void screensShowTheProductAndTheSession() throws Throwable {
        parameters.put("sku", "480003");
        StockMovementInfoView movements = new StockMovementInfoView();
        assertSuccess(new StockMovementInfoCtrl().process(mapping(), movements, request, null));
        assertTrue(movements.isProductPresent());
        StockMovementInfoCtrl.MovementWrapper mine = null;
        // Keeps the last movement carrying the test's document ref; mine stays null when none is
        // listed.
        for (Object o : movements.getMovements()) {
            StockMovementInfoCtrl.MovementWrapper w = (StockMovementInfoCtrl.MovementWrapper) o;
            if ("H18C-TEST".equals(w.getDocumentRef())) mine = w;
        }
        // compareTo ignores scale, so a quantity read back as 5.00 still equals 5; the new
        // quantity checked next is the old 10 plus this 5.
        assertEquals(0, new BigDecimal(mine.getQuantity()).compareTo(new BigDecimal(5)));
        assertEquals(0, new BigDecimal(mine.getToQtyNew()).compareTo(new BigDecimal(15)));
        // ORGU_ID_TO 1 comes back as the store code 0001.
        assertEquals("0001", mine.getToOrgUnit());

        StockInfoView stock = new StockInfoView();
        assertSuccess(new StockInfoCtrl().process(mapping(), stock, request, null));
        assertEquals("Earl grey tea 50", stock.getProductName());
        assertTrue(stock.getStock().size() > 0);

        CostInfoView cost = new CostInfoView();
        assertSuccess(new CostInfoCtrl().process(mapping(), cost, request, null));
        // Only the forward is checked for the cost and unit info controllers.
        assertSuccess(new UnomInfoCtrl().process(mapping(), new UnomInfoView(), request, null));

        // Added alongside sku; the location controller looks up the location by this reference.
        parameters.put("reference", "SHOP");
        LocationInfoView location = new LocationInfoView();
        assertSuccess(new LocationInfoCtrl().process(mapping(), location, request, null));
        assertTrue(location.isLocationPresent());
        assertTrue(location.getStock().size() > 0);

        // The unit check runs over all products, so it gets no parameters; its first message
        // starts with "Checking ".
        parameters.clear();
        UnomCheckView check = new UnomCheckView();
        assertSuccess(new UnomCheckCtrl().process(mapping(), check, request, null));
        assertTrue(((UnomCheckCtrl.InfoWrapper) check.getMessages().iterator().next()).getName().startsWith("Checking "));

        parameters.put("sessionNo", "918001");
        CashSessionInfoView cash = new CashSessionInfoView();
        assertSuccess(new CashSessionInfoCtrl().process(mapping(), cash, request, null));
        assertTrue(cash.isSessionPresent());
        assertEquals("H18C", cash.getSession().getTillShortDesc());
    }

    /**
     * A single forward named Success; assertSuccess compares only the returned forward's name.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.addForwardConfig(new ActionForward("Success", "/jsp/debug/x.jsp", false));
        return mapping;
    }

    private static void assertSuccess(ActionForward forward) {
        assertEquals("Success", forward.getName());
    }

    /**
     * One connection per statement, closed in finally; under JDBC's default autocommit each change
     * is committed before a controller reads it.
     */
    private static void sql(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /** Attributes (and for a request its parameters) kept in maps; a request hands out the session. */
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
         * Name-based dispatch with identity hashCode and equals; getLocale is not handled here and
         * returns null like any other unlisted method.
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
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

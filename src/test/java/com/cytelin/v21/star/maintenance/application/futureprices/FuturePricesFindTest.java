/*
 * Runs the future prices page controller and then its Find controller on the same view, against
 * the local MariaDB database v21. It checks the Find forward and that the inserted batch is among
 * the listed displayers. The Spring context loads once for the class. Each test first deletes and
 * re-inserts price control row 31870 and builds fresh proxy request and session objects whose
 * attributes live in maps; the row is deleted again after the test.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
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

/**
 * Future prices Find (STAR pricing) as its Ctrls run with the web app's Spring context: the page opened from the menu
 * and Find pressed with every field left empty lists the future price batches. Own batch 31870 (H7T) is removed
 * afterwards.
 */
public class FuturePricesFindTest {

    /**
     * Rebuilt for each test in addBatch.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void addBatch() throws Exception {
        // Deleting first lets the insert succeed even when an earlier run stopped before its
        // teardown.
        removeBatch();
        update("INSERT INTO PRICE_CONTROL (PCON_ID, PCON_CREATE_DATE, PCON_STATUS, PCON_SOURCE_TYPE, PCON_BATCH_NO, PCON_FROM_DATE, LCOUNT)"
            + " VALUES (31870, '2026121500000000+0000', '2', '3', 'H7T summer teas', '2027030100000000+0000', 1)");
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // The controllers' message lookups find the application bundle through this request
        // attribute.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
    }

    @After
    public void removeBatch() throws Exception {
        update("DELETE FROM PRICE_CONTROL WHERE PCON_ID = 31870");
    }

    @Test
    public void findWithEmptyFieldsListsTheBatches() throws Throwable {
        FuturePricesFindView view = new FuturePricesFindView();
        // Opening the page first prepares the view that Find then reads; its forward is not
        // checked.
        new FuturePricesCtrl().process(mapping(), view, request, null);

        // Every search field of the view is still empty when Find is pressed.
        ActionForward forward = new FuturePricesFindCtrl().process(mapping(), view, request, null);

        assertEquals("/Success", forward.getPath());
        boolean listed = false;
        // Other batches may be listed too, so the flag only records whether any displayer carries
        // the test batch's description.
        for (Iterator it = view.getDisplayers().iterator(); it.hasNext();) {
            listed |= "H7T summer teas".equals(((FuturePricesFindDisplayer) it.next()).getBatchDescription());
        }
        assertTrue("batch H7T summer teas not listed", listed);
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        // An empty prefix puts the mapping in the default module.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        // Set as the input path. Any path other than /Success coming back from Find fails the
        // assertion.
        mapping.setInput("/jsp/futureprices/futurePricesFind.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * Runs one statement on its own connection, which is closed even when the statement throws.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Answers by method name. getLocale gives the UK locale, and hashCode and equals go by
         * proxy identity. Every other method, setAttribute included, returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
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

/*
 * Calls Log4JAdminDisplayCtrl.process directly with a hand-built mapping, an empty view and a
 * proxy request whose session keeps attributes in a map. The view's list is then read as Logger
 * objects and checked for order and content.
 */
package com.cytelin.v21.star.maintenance.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

/**
 * The log levels page (/log4jAdmin.do) as Log4JAdminDisplayCtrl fills it: the root logger first,
 * then every logger by name, including one made since the page was last shown.
 */
public class Log4jAdminTest {

    @Test
    public void listsRootFirstThenLoggersByNameWithTheirLevels() throws Throwable {
        // Creating the logger registers it with Log4j, so it exists before the page is filled.
        Logger.getLogger("zz.log4jAdminTest");
        ActionMapping mapping = new ActionMapping();
        mapping.setName("log4jAdminForm");
        // The Ctrl's Success forward must lead to this page; the assertion on the path checks that
        // forward was chosen.
        mapping.addForwardConfig(new ActionForward("Success", "/jsp/admin/log4jAdmin.jsp", false));
        Log4jAdminView view = new Log4jAdminView();

        // No response is passed; the test only works if the Ctrl does not use it.
        ActionForward forward = new Log4JAdminDisplayCtrl().process(mapping, view, request(), null);

        assertEquals("/jsp/admin/log4jAdmin.jsp", forward.getPath());
        List names = new ArrayList();
        for (Iterator i = view.getList().iterator(); i.hasNext();) {
            names.add(((Logger) i.next()).getName());
        }
        assertEquals(Logger.getRootLogger().getName(), names.get(0));
        // Starts at index 2 so the root logger at index 0 is left out of the name ordering check;
        // each logger's name must sort at or after the one before it.
        for (int i = 2; i < names.size(); i++) {
            assertTrue(names.get(i - 1) + " before " + names.get(i),
                ((String) names.get(i - 1)).compareTo((String) names.get(i)) <= 0);
        }
        // The logger made at the start must be listed.
        assertTrue(names.contains("zz.log4jAdminTest"));
    }

    /** A request whose session keeps its attributes in a map. */
    private static HttpServletRequest request() {
        // Filled by setAttribute and read by getAttribute on the session proxy; every other
        // session method returns null.
        final Map attributes = new HashMap();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] {HttpSession.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("setAttribute")) {
                        attributes.put(args[0], args[1]);
                    } else if (method.getName().equals("getAttribute")) {
                        return attributes.get(args[0]);
                    }
                    return null;
                }
            });
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // Any getSession overload returns the one session; every other request method,
                    // getParameter included, returns null.
                    return method.getName().equals("getSession") ? session : null;
                }
            });
    }
}

/*
 * Runs a device personality through the Struts display and save Ctrls with no servlet container,
 * then checks the stored row over JDBC. The test opens personality 1 with the display Ctrl. It
 * edits that same form bean and passes it to the save Ctrl, so the save sees what the display
 * loaded plus the four edits. Requests and sessions are JDK dynamic proxies backed by maps, and
 * restore writes the row's changed columns back after the test.
 */
package com.cytelin.v21.star.maintenance.application.devicepersonality;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * A device personality opened and saved as /DevicePersonalityGeneral.do and /saveDevicePersonality.do
 * run it: seed personality 1 (STD) gets a new name, receipt printing from 12.50 and one line per item;
 * the row is put back afterwards.
 */
public class DevicePersonalityTest {

    /**
     * Runs after the test whether it passed or failed, so a rerun again starts with name 'Standard
     * till', receipt printing and single line off and no receipt threshold.
     */
    @After
    public void restore() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21")) {
            c.createStatement().executeUpdate("UPDATE DEVICE_PERSONALITY SET DEVP_NAME = 'Standard till', DEVP_PRINT_RECEIPT = 0,"
                    + " DEVP_SINGLE_LINE = 0, DEVP_RCPT_FROM_VAL = NULL WHERE DEVP_ID = 1");
        }
    }

    @Test
    public void personalityOpenedChangedAndSaved() throws Exception {
        // The context is built only for its side effects and is not kept; the Ctrls below get no
        // reference to it.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // The session proxy has no session of its own. The request proxy below returns it from
        // getSession, so anything a Ctrl puts in the session during the display call is still
        // there for the save call.
        HttpSession session = (HttpSession) proxy(HttpSession.class, null);
        HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, session);
        DevicePersonalityGeneralView form = new DevicePersonalityGeneralView();
        // The display Ctrl fills the form from this string key; the code STD asserted next shows
        // row 1 was loaded.
        form.setPrimaryKey("1");

        assertEquals("Success", new DevicePersonalityGeneralDisplayCtrl().execute(mapping(), form, request, null).getName());
        assertEquals("STD", form.getCode());
        form.setName("Standard till H21");
        form.setPrintReceipt(true);
        form.setRcptFromVal("12.50");
        form.setSingleLinePerItem(true);
        // The same form object goes to the save Ctrl, carrying both the loaded fields and the
        // edits; Success is the only forward the mapping defines.
        assertEquals("Success", new DevicePersonalitySaveCtrl().execute(mapping(), form, request, null).getName());

        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT DEVP_NAME, DEVP_PRINT_RECEIPT, DEVP_SINGLE_LINE,"
                    + " DEVP_RCPT_FROM_VAL FROM DEVICE_PERSONALITY WHERE DEVP_ID = 1");
            rs.next();
            assertEquals("Standard till H21", rs.getString(1));
            assertEquals(1, rs.getInt(2));
            assertEquals(1, rs.getInt(3));
            // Compared as text, so the check also needs the column to return two decimals: a
            // BigDecimal of 12.5 would print as 12.5 and fail.
            assertEquals("12.50", rs.getBigDecimal(4).toString());
        }
    }

    /**
     * Builds a fresh mapping per call with an empty module prefix, the personality JSP as input
     * and one non-redirect forward named Success, whose name the test asserts.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/devicepersonality/devicePersonality.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/DevicePersonalityFind.do", false));
        return mapping;
    }

    /**
     * Makes a proxy of the given interface with its own HashMap for attributes. getSession answers
     * the session passed in, and hashCode and equals go by identity. Every other method returns
     * null, which for a method with a primitive return type ends in a NullPointerException.
     */
    private static Object proxy(Class type, final HttpSession session) {
        final Map attributes = new HashMap();
        return Proxy.newProxyInstance(DevicePersonalityTest.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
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
                } else if (name.equals("hashCode")) {
                    // Identity hash and equality let the proxy serve as a map key; returning null
                    // here would throw for these primitive returns.
                    return System.identityHashCode(proxy);
                } else if (name.equals("equals")) {
                    return proxy == args[0];
                }
                // Void methods such as setAttribute also end here.
                return null;
            }
        });
    }
}

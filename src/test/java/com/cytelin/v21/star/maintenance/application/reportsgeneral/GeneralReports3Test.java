/*
 * Runs the purchase orders report end to end against the application's Spring context and report
 * runner, then checks the product code and name printed on each line of one order. The class setup
 * loads the context and points the report runner at a fresh temporary directory. The test builds a
 * session and a request as dynamic proxies backed by MapHandler and stores a manager logged on to
 * the organisational unit with key "1". It then runs the display controller, sets the filters, and
 * runs the report controller. Finally it reads the newest matching report XML from the system temp
 * directory.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Purchase orders report of the hand-held ordering's order 49001 (pdt-order-schema.sql, its lines given their product
 * code and name by reports-product6-schema.sql as the program writes them): each line prints its product code and name.
 */
public class GeneralReports3Test {

    /**
     * Root handed to the report runner, with a trailing separator added. It is set once for the
     * whole class.
     */
    private static File contextRoot;

    @BeforeClass
    public static void startContext() throws Exception {
        // The context's reference is dropped. It is loaded first so that the factory and service
        // calls after it run with it in place.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // "/maintenance" is the same context path that MapHandler answers for getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Test
    public void theHandHeldOrdersLinesPrintTheirProductCodeAndName() throws Throwable {
        // The session gets no session of its own, so getSession on it answers null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null));
        // The request hands out the session above. Each MapHandler has its own attribute map, so
        // request and session attributes stay apart.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session));
        // Struts actions look up message resources and the module config on the request under
        // these Globals keys.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // The cast is needed to reach getDto, which is used below for both the store and its
        // company.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // The company's DTO serves as both the company and the system client organisational unit.
        user.setSystemClientOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // The controllers read the logged-on user from the session under these two keys.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsgeneral/purchaseOrders.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));

        PurchaseOrdersView view = new PurchaseOrdersView();
        // Runs before the filters are set, so anything it puts in the view is replaced by the
        // setters below.
        new PurchaseOrdersDisplayCtrl().execute(mapping, view, request, null);
        view.setStatus("IN_PROGRESS");
        view.setOrderNoFrom("49001");
        view.setOrderNoTo("49001");
        view.setDateFrom("15/12/2026");
        view.setDateTo("15/12/2026");
        // Taken before the run. Report files count only if modified at or after start minus 1000
        // ms, which allows for timestamps rounded down to whole seconds.
        long start = System.currentTimeMillis();
        ActionForward forward = new PurchaseOrdersCtrl().execute(mapping, view, request, (HttpServletResponse) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletResponse.class}, new MapHandler(null)));
        // The path is URL-decoded before the check, and the raw path is the failure message.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/purchaseorders_"));
        File newest = null;
        // Searches java.io.tmpdir, not contextRoot. For example, files modified at start+200 and
        // start+500 give the latter, and one at start-1500 is skipped.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("purchaseorders_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // Answers an empty string when no file matched, so the asserts fail and show it.
        // Whitespace between tags is removed so adjacent elements compare as one string.
        String xml = newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8").replaceAll(">\\s+<", "><");
        assertTrue(xml, xml.contains("<Sku>480001</Sku><Description>Tea bags 80</Description>"));
        assertTrue(xml, xml.contains("<Sku>480002</Sku><Description>Green tea 40</Description>"));
    }

    /** Attributes kept in a map; a request hands out its session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Raw map owned by this handler alone. setAttribute falls through and answers null, which
         * suits its void result.
         */
        private final Map attributes = new HashMap();
        private final HttpSession session;

        MapHandler(HttpSession session) {
            this.session = session;
        }

        /**
         * Dispatches on the method name only, ignoring parameter types. Any other method answers
         * null, so a method with a primitive result would throw a NullPointerException on
         * unboxing.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return new HashMap();
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hash and reference equality let the proxies serve as map keys without
                // further dispatch.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

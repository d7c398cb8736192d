/*
 * Runs two report controllers of the /reports module end to end against a live database and reads
 * back what they write to disk. Class setup loads the Spring context and points the report runner
 * at a new temporary directory. Before each test, MapHandler proxies for the request and session
 * receive the message resources, the module config and a logged-on manager of org unit 1. The user
 * details test reads the HTML the runner writes under that directory. The purchase orders test
 * inserts its own order rows, reads the newest XML file left in java.io.tmpdir, and checks the
 * date-range rule through Commons Validator.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorResources;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reports.PurchaseOrdersHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.reports.PurchaseOrdersDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * General reports as the /reports module runs them in store 0001 with the web app's Spring context
 * and the report runner of jack-config.xml: the user details report (HTML) lists the store's users; the purchase
 * orders report lists the lines of the store's orders of one status raised in a period (order 2990001, removed
 * afterwards), which the list of all purchase order lines holds as well, and its page refuses a date range that ends before it starts.
 */
public class GeneralReportsTest {

    /**
     * Temporary directory handed to the report runner as its root; static because the runner is
     * set up once per class and the user details test resolves the written HTML against it.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // The context is created only for its side effects and is not kept in a field.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The trailing separator ends the root path, and '/maintenance' is also the context path
        // the request proxy reports. Forwards therefore point at /maintenance/reports/temp/...,
        // whose files the tests find under contextRoot/reports/temp.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Removes rows that a run stopped before its @After may have left, so each test starts
        // without order 2990001.
        removeTestRows();
        // The session proxy has no session of its own (null) and its own attribute map; the
        // request proxy below holds this session and a separate map.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts keeps the message resources and the module config under these global keys, so
        // they are put on the request before any controller runs.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Org unit 1 is fetched so the user container gets its DTO and its company's DTO, which
        // serves both as company and as system client.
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
        user.setSystemClientOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // The user container is stored through the request, so anything written to the request or
        // its session lands in the proxies' maps.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void userDetailsListTheStoresUsersByLogonName() throws Throwable {
        UserDetailsView view = new UserDetailsView();
        // The display step must return the mapping's Success forward, whose path mapping() sets to
        // '/Success'.
        assertEquals("/Success", new UserDetailsDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setRadioCriteria(1);

        ActionForward forward = new UserDetailsCtrl().process(mapping(), view, request, response());

        // The forward carries the report file inside a URL-encoded parameter, so it is decoded
        // before matching.
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        assertTrue(path, path.startsWith("/maintenance/reportFrame.do?pdf=/maintenance/reports/temp/userDetailsReport_"));
        // Cuts the file name out of the path, from 'userDetailsReport_' up to and including
        // '.html' (its index plus five characters). For example
        // '...pdf=/maintenance/reports/temp/userDetailsReport_42.html' gives
        // 'userDetailsReport_42.html', which is then read from contextRoot/reports/temp.
        String html = new String(Files.readAllBytes(new File(contextRoot, "reports/temp/"
            + path.substring(path.indexOf("userDetailsReport_"), path.indexOf(".html") + 5)).toPath()), "UTF-8");
        // The four cells must appear adjacent in this order with no whitespace between them.
        assertTrue(html, html.contains("<td>MANAGER</td><td>Store</td><td>Manager</td><td>Store manager</td>"));
    }

    @Test
    public void purchaseOrdersOfAStatusRaisedInThePeriodArePrintedWithTheirLines() throws Throwable {
        // Header and line both use id 2990001 so removeTestRows can delete them by that value;
        // status, supplier and product ids are used as given.
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, PORD_NUMBER, ORGU_ID_ORDERED_BY, SUPP_ID, VALC_ID_STATUS,"
            + " PORD_DATE_RAISED, LCOUNT) VALUES (2990001, 2990001, 1, 25901, 62102, '2026-12-02', 1)");
        update("INSERT INTO PURCHASE_LINE (PORL_ID, PORD_ID, PORL_LINE_NUMBER, PROD_ID, PORL_ORDER_QTY, VALC_ID_STATUS,"
            + " POL_PROD_SKU, POL_PROD_NAME, LCOUNT) VALUES (2990001, 2990001, 1, 4801, 5, 2511, '480001', 'Tea bags 80', 1)");
        PurchaseOrdersView view = new PurchaseOrdersView();
        // Runs the page's display step on the view before any criteria are set, as the page would.
        new PurchaseOrdersDisplayCtrl().process(mapping(), view, request, null);
        view.setStatus("CONFIRMED");
        view.setOrderNoFrom("2990001");
        view.setOrderNoTo("2990001");
        // The range ends on the day the order was raised, so the order counts as inside it with
        // the end day included.
        view.setDateFrom("01/12/2026");
        view.setDateTo("02/12/2026");
        String xml = purchaseOrdersXml(view);
        assertTrue(xml, xml.contains("<Order>2990001</Order>"));
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
        assertTrue(xml, xml.contains("<Ordered>5</Ordered>"));

        // The range now starts the day after the order was raised, so the same order must drop out
        // of the XML.
        view.setDateFrom("03/12/2026");
        view.setDateTo("31/12/2026");
        assertTrue(purchaseOrdersXml(view).indexOf("<Order>2990001</Order>") < 0);
        // The expected text is the whole joined output of validate, so this also asserts that no
        // other rule of the form fires.
        assertEquals("Date from must not be after Date to.", validate(view, "/processPurchaseOrdersReport", "03/12/2026", "02/12/2026"));
        boolean listed = false;
        // Scans every record returned; the |= keeps listed true once any line carries purchase
        // order number 2990001.
        for (Object line : PurchaseOrdersHome.create().findAll(1, -1).getRecords()) {
            listed |= "2990001".equals(((PurchaseOrdersDTO) line).getPurchaseOrderNumber());
        }
        assertTrue("all purchase order lines list the order", listed);
    }

    /**
     * Runs the purchase orders controller and returns the XML data file the run left in
     * java.io.tmpdir. That file is the newest whose name starts with purchaseorders_xml and whose
     * modification time is no earlier than one second before the run started, allowing for
     * timestamps rounded down to whole seconds. Returns an empty string when no such file exists,
     * so the contains checks then fail.
     */
    private String purchaseOrdersXml(PurchaseOrdersView view) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = new PurchaseOrdersCtrl().process(mapping(), view, request, response());
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/purchaseorders_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("purchaseorders_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(PurchaseOrdersView view, String form, String from, String to) throws Exception {
        view.setDateFrom(from);
        view.setDateTo(to);
        // Resolved against the JVM's working directory, so the test must run from the directory
        // that holds 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // Runs the rules that validation.xml defines for the form named by form, here the page's
        // action path.
        Validator checked = new Validator(new ValidatorResources(in), form);
        checked.setParameter(Validator.BEAN_PARAM, view);
        // Struts' validator rules look up their error list, request and servlet context under
        // these class-name keys; no servlet context is built, so that one is null.
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // Each message is resolved from the report bundle for the UK locale and appended with no
        // separator; no errors yield an empty string.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    private static void update(String sql) throws Exception {
        // Opens a new connection per statement under the JDBC default of auto-commit, so each
        // insert or delete is visible to the report code at once.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Line before header, child rows first, so no line is left referring to a removed header.
        update("DELETE FROM PURCHASE_LINE WHERE PORL_ID = 2990001");
        update("DELETE FROM PURCHASE_HEADER WHERE PORD_ID = 2990001");
    }

    /**
     * Builds a fresh mapping per call: module /reports, the user details page as input, and a
     * Success forward to '/Success'.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsgeneral/userDetails.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response proxy with no session; every method outside those MapHandler lists returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(GeneralReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backing map for getAttribute, setAttribute and removeAttribute of one proxy.
         */
        private final Map attributes;
        /**
         * Returned by getSession in any overload; null for the session and response proxies.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatch goes by method name only, so getSession() and getSession(boolean) get the same
         * answer. getParameterMap returns a new empty map on each call, and any unlisted method
         * returns null.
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
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals let a proxy serve as a map key and equal only
                // itself.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

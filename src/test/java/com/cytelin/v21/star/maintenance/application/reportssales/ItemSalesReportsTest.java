/*
 * Runs the item sales report end to end against a local MariaDB database and reads back the XML
 * the run leaves in the system temporary directory. Class setup loads the Spring context and the
 * report runner once. Each test then gets fresh request and session proxies with a manager logged
 * on to store key 1, and its own DW_PRODUCT_SALES rows are cleared before and after it. The test
 * opens the page through the display controller, fills the view and calls the report controller,
 * whose forward must point at a temp report; reportXml then picks up the newest matching file.
 * Validation is checked on its own through Commons Validator with the web app's rule files.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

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
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Sales reports over the data warehouse summaries as the /reports module runs them in store 0001, logged on as LogonCtrl
 * does, with the web app's Spring context and the report runner of jack-config.xml: the item sales report lists a
 * product's sales less refunds of the period from DW_PRODUCT_SALES under its DW product group (own row of 480001 in
 * department TEA on 02/11/2026, removed afterwards); a high risk report leaves out a product not flagged high risk, and
 * the page refuses a date range that ends before it starts.
 */
public class ItemSalesReportsTest {

    /**
     * Temporary directory handed to the report runner factory as its root; it is set once for the
     * class.
     */
    private static File contextRoot;
    private HttpServletRequest request;
    /**
     * Company code of the logged-on user, read in logOnToStore, so that inserted rows carry the
     * same company as the user.
     */
    private String companyCode;

    /**
     * Runs once per class, before any test and so before any controller is called.
     */
    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The root is passed with a trailing separator, and the context path "/maintenance" is the
        // same one MapHandler returns from getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // The session proxy has no session of its own; the request proxy below wraps it, so
        // getSession on the request returns this one object for the whole test.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // These stand in for the attributes Struts sets before an action runs; without them the
        // proxy's getAttribute would return null for both.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Store key "1" is looked up through the organisational unit service to fill the user
        // container's store, company and system client units.
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        companyCode = user.getCompanyOrgUnit().getCode();
        // Clears rows left by an earlier run that stopped before its @After, so the insert cannot
        // add a duplicate.
        removeTestRows();
    }

    @Test
    public void salesOfAProductInThePeriodArePrintedUnderItsGroup() throws Throwable {
        // One day's row on 20261102 in department TEA: 5 sold, 1 refunded, 12.50 gross sales and
        // 2.50 gross refund.
        update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE,"
            + " SUPP_CODE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES, TOT_GROSS_REFUND) VALUES ('"
            + companyCode + "', '0001', 'K29A1', '480001', 'Tea bags 80', 'TEA', 'FRESH1', '20261102', 5, 1, 12.50, 2.50)");
        SalesItemsView view = new SalesItemsView();
        // The page is opened first; the display controller must forward to "/Success".
        assertEquals("/Success", new SalesItemsDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        view.setProductFrom("480001");
        view.setProductTo("480001");
        view.setDateFrom("01/11/2026");
        view.setDateTo("30/11/2026");
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
        // Sales less refunds, traced from the row: quantity 5 - 1 = 4 and value 12.50 - 2.50 =
        // 10.00.
        assertTrue(xml, xml.contains("<SalesQuantity>4</SalesQuantity>"));
        assertTrue(xml, xml.contains("<RetailValue>10.00</RetailValue>"));
        assertTrue(xml, xml.contains("<Level5>TEA - Tea</Level5>"));

        // Report type "1" is the high risk report; the inserted row sets no high risk flag, so the
        // product must drop out.
        view.setRadioReportType("1");
        assertTrue(reportXml(view).indexOf("<Sku>480001</Sku>") < 0);
        view.setRadioReportType("0");
        // Moving the start to 03/11 leaves the only row, on 02/11, outside the period.
        view.setDateFrom("03/11/2026");
        assertTrue(reportXml(view).indexOf("<Sku>480001</Sku>") < 0);
        // From 02/11 to 01/11 ends before it starts; the validator must give exactly this one
        // message.
        assertEquals("Date from must not be after Date to.", validate(view, "02/11/2026", "01/11/2026"));
    }

    /**
     * Returns the XML of the item sales report just run, or "" when no file matched, in which case
     * the callers' contains checks fail and show the empty text.
     */
    private String reportXml(SalesItemsView view) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = new SalesItemsCtrl().process(mapping(), view, request, response());
        // The forward path is URL decoded before the check, so an encoded report link still
        // matches.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/itemSalesReport_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            // A file counts if it was modified no more than one second before start, which allows
            // for coarse file timestamps; among those the latest wins, so files from earlier runs
            // in the shared temp directory are passed over.
            if (f.getName().startsWith("itemSalesReport_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(SalesItemsView view, String from, String to) throws Exception {
        view.setDateFrom(from);
        view.setDateTo(to);
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        // Both paths are relative to the working directory, so the test must run from the folder
        // that holds 015_maintenance.
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // Validates against the form set named "/processSalesItemsReport"; the parameters the
        // Struts rules expect are registered under their class names.
        Validator checked = new Validator(new ValidatorResources(in), "/processSalesItemsReport");
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // Each error is resolved from the "report" bundle in UK English and appended with no
        // separator, so two errors would run together in one string.
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * Builds a new mapping for each call: module "/reports", the page's JSP as input, and the
     * "/Success" forward the display check expects.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportssales/salesItems.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response proxy with no session; any method that MapHandler does not list returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(ItemSalesReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens a new connection for each statement and closes it in finally, even when the statement
     * fails; the change is kept through the driver's default auto-commit.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Also called at the start of each test; it deletes only the rows tagged with selection code
     * K29A1.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM DW_PRODUCT_SALES WHERE SELC_CODE = 'K29A1'");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backing store for getAttribute, setAttribute and removeAttribute.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so overloads such as getSession(boolean) share one
         * answer; any method not listed returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A new empty map on every call, so the request never carries parameters.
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
                // Identity hashCode and equals let a proxy serve as a map key or be compared
                // without reaching the attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

/*
 * Runs the missed sales report of the /reports module end to end for store 0001 against a local
 * MariaDB database and reads back the XML it writes. Before each test, logOnToStore clears
 * leftover rows, builds map-backed request and session proxies and stores a manager user. Each
 * test then inserts stock profile rows through update and runs MissedSalesDisplayCtrl. reportXml
 * then runs MissedSalesCtrl and returns the newest missedsales XML file. validate replays the
 * page's Commons Validator rules, and removeTestRows deletes the profiles and product links after
 * every test.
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
 * Sales reports as the /reports module runs them in store 0001, logged on as LogonCtrl does, with the web app's
 * Spring context and the report runner of jack-config.xml: the missed sales report lists a product of the store whose
 * stock is below the minimum shelf stock of the store's stock profile (profile 2990001 of the tea 480001 with a minimum
 * of 1000, removed afterwards), and leaves it out once the minimum is not positive. Its page refuses a date range
 * that ends before it starts. A company profile (2990002) is read while the company has another profile without the
 * product (2990003), as a profile saved through the stock profile screen is. The page's supply types filter the
 * suppliers: Direct keeps FRESH1, Central (warehouse) leaves 480001 out.
 */
public class SalesReportsTest {

    /**
     * Context root given to the report runner; reportXml looks for the XML in java.io.tmpdir
     * instead.
     */
    private static File contextRoot;
    /**
     * Rebuilt before each test, so no attribute or error carries over from one test to the next.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clearing first means a profile left by an interrupted earlier run cannot change which
        // profile the report reads.
        removeTestRows();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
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
    }

    @Test
    public void productsBelowTheirMinimumShelfStockArePrintedAsMissedSales() throws Throwable {
        // Profile 2990001 belongs to org unit 1 and starts on the first day of the report period.
        // Its product link sets a minimum shelf stock of 1000 and a maximum of 1200.
        update("INSERT INTO STOCK_PROFILE (SPRF_ID, ORGU_ID, SPRF_CODE, SPRF_NAME, SPRF_START_DATE, SPRF_END_DATE, SPRF_LIVE, LCOUNT)"
            + " VALUES (2990001, 1, 'J29', 'Store tea shelf', '2026-12-01', '9999-12-30', 1, 1)");
        update("INSERT INTO SPRB_PROD_LINK (SPPL_ID, PROD_ID, SPRF_ID, SPPL_MIN_SHELF_STK, SPPL_MAX_SHELF_STK, LCOUNT, ORGU_ID)"
            + " VALUES (2990001, 4801, 2990001, 1000, 1200, 1, 1)");
        MissedSalesView view = new MissedSalesView();
        assertEquals("/Success", new MissedSalesDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        view.setProductFrom("480001");
        view.setProductTo("480001");
        view.setDateFrom("01/12/2026");
        view.setDateTo("31/12/2026");
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
        assertTrue(xml, xml.contains("<MinShelf>1000</MinShelf>"));

        // A minimum of -1 is not positive, so the same view run again must no longer list the
        // product.
        update("UPDATE SPRB_PROD_LINK SET SPPL_MIN_SHELF_STK = -1 WHERE SPPL_ID = 2990001");
        assertTrue(reportXml(view).indexOf("<Sku>480001</Sku>") < 0);
        // validate overwrites the view's dates, so this check comes after the last report run.
        assertEquals("Date from must not be after Date to.", validate(view, "02/12/2026", "01/12/2026"));
    }

    @Test
    public void companyStockProfileIsReadWhileTheCompanyHasAnotherProfile() throws Throwable {
        // Both company profiles belong to org unit 100 with the same dates. Only 2990002 is linked
        // to the product, so the report must find that profile despite 2990003.
        update("INSERT INTO STOCK_PROFILE (SPRF_ID, ORGU_ID, SPRF_CODE, SPRF_NAME, SPRF_START_DATE, SPRF_END_DATE, SPRF_LIVE, LCOUNT)"
            + " VALUES (2990002, 100, 'S1A', 'Company tea shelf', '2026-12-01', '9999-12-30', 1, 1),"
            + " (2990003, 100, 'S1B', 'Company other shelf', '2026-12-01', '9999-12-30', 1, 1)");
        update("INSERT INTO SPRB_PROD_LINK (SPPL_ID, PROD_ID, SPRF_ID, SPPL_MIN_SHELF_STK, SPPL_MAX_SHELF_STK, LCOUNT, ORGU_ID)"
            + " VALUES (2990002, 4801, 2990002, 1000, 1200, 1, 1)");
        MissedSalesView view = new MissedSalesView();
        new MissedSalesDisplayCtrl().process(mapping(), view, request, null);
        view.setGroupTypeCode("2233");
        view.setProductFrom("480001");
        view.setProductTo("480001");
        // No dates are set here, so the view keeps what the display controller or its defaults
        // gave it.
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
        assertTrue(xml, xml.contains("<MinShelf>1000</MinShelf>"));
    }

    @Test
    public void supplyTypeOfThePageFiltersTheSuppliers() throws Throwable {
        update("INSERT INTO STOCK_PROFILE (SPRF_ID, ORGU_ID, SPRF_CODE, SPRF_NAME, SPRF_START_DATE, SPRF_END_DATE, SPRF_LIVE, LCOUNT)"
            + " VALUES (2990001, 1, 'J29', 'Store tea shelf', '2026-12-01', '9999-12-30', 1, 1)");
        update("INSERT INTO SPRB_PROD_LINK (SPPL_ID, PROD_ID, SPRF_ID, SPPL_MIN_SHELF_STK, SPPL_MAX_SHELF_STK, LCOUNT, ORGU_ID)"
            + " VALUES (2990001, 4801, 2990001, 1000, 1200, 1, 1)");
        MissedSalesView view = new MissedSalesView();
        new MissedSalesDisplayCtrl().process(mapping(), view, request, null);
        view.setGroupTypeCode("2233");
        view.setProductFrom("480001");
        view.setProductTo("480001");
        // the codes the page offers: 480001's preferred supplier FRESH1 is a direct supplier
        int types = 0;
        // Types are matched by the end of their label, and each match sets the view's supplier
        // type code and runs the report again.
        for (java.util.Iterator it = view.getSupplierTypesTreeMap().entrySet().iterator(); it.hasNext();) {
            Map.Entry type = (Map.Entry) it.next();
            String label = String.valueOf(type.getValue());
            if (label.endsWith("Direct")) {
                view.setSupplierTypeCode(String.valueOf(type.getKey()));
                assertTrue(label, reportXml(view).contains("<Supplier>FRESH1</Supplier>"));
                types++;
            } else if (label.endsWith("Central")) {
                view.setSupplierTypeCode(String.valueOf(type.getKey()));
                assertTrue(label, reportXml(view).indexOf("<Sku>480001</Sku>") < 0);
                types++;
            }
        }
        // This fails if either label is missing, and also if more than two labels end with one of
        // the two suffixes.
        assertEquals(2, types);
    }

    private String reportXml(MissedSalesView view) throws Throwable {
        // The start time is taken just before the run. Only missedsales_xml files modified from
        // one second before it count, the one modified last is read, and "" is returned if none
        // exists.
        long start = System.currentTimeMillis();
        ActionForward forward = new MissedSalesCtrl().process(mapping(), view, request, response());
        // The forward must point into the temp folder for the missedsales report, and the path is
        // URL-decoded first.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/missedsales_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("missedsales_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(MissedSalesView view, String from, String to) throws Exception {
        view.setDateFrom(from);
        view.setDateTo(to);
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds the 015_maintenance module.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        Validator checked = new Validator(new ValidatorResources(in), "/processMissedSalesReport");
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        // The input is the page's JSP, and "Success" is the forward the display controller
        // returns.
        mapping.setInput("/jsp/reportssales/missedSales.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SalesReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens a new connection for each statement and closes it even on failure. With auto-commit on
     * by default, the rows are visible to the controllers at once.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM SPRB_PROD_LINK WHERE SPPL_ID IN (2990001, 2990002)");
        update("DELETE FROM STOCK_PROFILE WHERE SPRF_ID IN (2990001, 2990002, 2990003)");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * The handler dispatches on the method name alone, and unlisted methods, toString among
         * them, return null. A null result for a method with a primitive return type would throw a
         * NullPointerException.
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
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

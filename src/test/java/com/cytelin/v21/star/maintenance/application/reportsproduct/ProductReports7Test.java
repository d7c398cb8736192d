/*
 * Tests the product margin report, checking its above-range, below-range and negative listings and
 * its form validation. The class setup loads the Spring context and gives ReportRunnerFactory a
 * temporary folder and "/maintenance". Before each test, rows left by the test are deleted and
 * request and session proxies are built. The parameters map is shared between the test and the
 * request proxy, so values the test puts in it come back from getParameter. The test first calls
 * the display and update controllers, then runs ProductMarginCtrl with different radio settings.
 * Database rows are added between runs to change the expected margin and the store price. Each
 * report's HTML is read back from below contextRoot, and the same rows are deleted again after the
 * test.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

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
 * The product margin report (ProductMarginDisplayCtrl, ProductMarginUpdateCtrl, ProductMarginCtrl: "branchMarginReport",
 * HTML) as the /reports module runs it in store 0001, with the web app's Spring context, the SQL maps
 * (ReportsProduct7.xml) and the report runner of jack-config.xml. Seed products of supplier FRESH1 at 20% VAT: tea bags 80
 * (480001, TEABAGS) 40.00%, green tea 40 (480002, TEABAGS, a new line in the store) 34.55%, ground coffee (BM3851,
 * BAKESHLF) 20.00%, shortbread (BM3852) 10.00%. The status picked is the store's (PROD_ORGU_LINK, the one the product
 * screens write). Own rows, removed afterwards: the expected margin of TEABAGS for the store (ORGU_PRGP_LINK 2996751)
 * and a store price 2996751 of 480002 below its cost.
 */
public class ProductReports7Test {

    /**
     * The folder given to the runner factory; report() reads each HTML report from its
     * reports/temp folder.
     */
    private static File contextRoot;
    private HttpServletRequest request;
    /**
     * The same map object the request's MapHandler reads, so puts made in the test are what
     * getParameter returns.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // Called before any controller asks the factory for a runner, with a trailing separator on
        // the folder path and the web app's context path.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Deletes by fixed IDs first, so rows left by an interrupted earlier run cannot change the
        // results.
        removeTestRows();
        parameters = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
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
        // The org unit, company and system client all come from the organisational unit service
        // for store 1.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void productsOutsideTheirMarginRangeAreListedAboveBelowOrNegative() throws Throwable {
        ProductMarginView view = new ProductMarginView();
        // The display controller needs no response, so null is passed.
        assertEquals("/Success", new ProductMarginDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDefaultMargin("30");
        view.setMarginTolerance("10");
        // The update controller reads margin, tolerance and the target field ID from request
        // parameters, not from the view.
        parameters.put("margin", "30");
        parameters.put("tolerance", "10");
        parameters.put("targetFieldID1", "marginRangeFrom");
        assertEquals("/Success", new ProductMarginUpdateCtrl().process(mapping(), view, request, null).getPath());
        // With margin 30 and tolerance 10 (as a percent of the margin), the range is 30 ± 3, so
        // from 27.00 to 33.00; the value for the "marginRangeFrom" field is 27.00.
        assertEquals("27.00", request.getAttribute("targetFieldValue1"));
        assertEquals("marginRangeFrom", request.getAttribute("targetFieldID1"));
        assertEquals("27.00 33.00", view.getMarginRangeFrom() + " " + view.getMarginRangeTo());
        view.setSupplierFrom("FRESH1");
        view.setSupplierTo("FRESH1");

        // Type "0" lists margins above the range. Tea bags: a pack of 12 at 14.40 gives cost 1.20,
        // and retail 2.40 less 20% VAT gives 2.00. The margin is (2.00 − 1.20) / 2.00 = 40.00,
        // which is above 33.
        String above = report(view, "0", "0");
        assertTrue(above, above.contains("<td>480001</td><td>5000000480014</td><td>Tea bags 80</td><td>FRESH1</td>"));
        assertTrue(above, above.contains("<td>14.40</td><td>12</td><td>1.20</td><td>2.40</td><td>2.00</td><td>30.00</td>"
            + "<td>10.00</td><td>40.00</td>"));
        // Green tea, at the default status, and both BM385 lines are absent from the above list.
        assertTrue(above, above.indexOf("<td>480002</td>") < 0);
        assertTrue(above, above.indexOf("BM385") < 0);
        // Type "1" lists margins below the range; with sequence "1", shortbread (10.00) comes
        // before ground coffee (20.00).
        String below = report(view, "1", "1");
        assertTrue(below, below.indexOf("<td>BM3852</td>") > 0 && below.indexOf("<td>BM3852</td>") < below.indexOf("<td>BM3851</td>"));
        assertTrue(below, below.indexOf("<td>4800") < 0);

        // Status 2200 brings green tea in: its margin of 34.55 is above 33.
        view.setStatus("2200");
        assertTrue(report(view, "0", "0").indexOf("<td>480002</td>") > 0);
        // Expected margin 45 with tolerance 5 for group 2235032 in store 1 gives 42.75 to 47.25.
        // Green tea then falls below: 1.10 / 1.2 ≈ 0.92, and (0.92 − 0.60) / 0.92 = 34.55.
        update("INSERT INTO ORGU_PRGP_LINK (OPGL_ID, ORGU_ID, PRGP_ID, OPGL_EXPECT_MARGIN, OPGL_MARGIN_TOL) VALUES (2996751, 1, 2235032, 45, 5)");
        below = report(view, "1", "2");
        assertTrue(below, below.contains("<td>Green tea 40</td><td>FRESH1</td><td>Fresh Foods Ltd</td><td>1</td><td>"));
        assertTrue(below, below.contains("<td>0.60</td><td>1.10</td><td>0.92</td><td>45.00</td><td>5.00</td><td>34.55</td>"));
        // With the store's own margin in place, green tea leaves the above list.
        assertTrue(report(view, "0", "0").indexOf("<td>480002</td>") < 0);

        // Type "2" lists negative margins; there are none before the store price is added.
        assertTrue(report(view, "2", "0").indexOf("<td>4800") < 0);
        // A store price of 0.60 for org unit 1 gives 0.60 / 1.2 = 0.50 net, and (0.50 − 0.60) /
        // 0.50 = −20.00.
        update("INSERT INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE, LCOUNT)"
            + " VALUES (2996751, 4802, 4802, 3, 1, 0.60, '2000010100000000+0000', '9999123123595900+0000', 1)");
        String negative = report(view, "2", "0");
        assertTrue(negative, negative.contains("<td>0.60</td><td>0.60</td><td>0.50</td><td>45.00</td><td>5.00</td><td>-20.00</td>"));
        assertTrue(negative, negative.indexOf("<td>480001</td>") < 0);

        // A non-numeric default margin must be refused by the page's validation rules.
        view.setDefaultMargin("thirty");
        assertEquals("Default margin must be a number.", validate(view));
    }

    private String report(ProductMarginView view, String type, String sequence) throws Throwable {
        // The radio type picks above, below or negative, and the radio sequence picks the order.
        view.setRadioType(type);
        view.setRadioSequence(sequence);
        ActionForward forward = new ProductMarginCtrl().process(mapping(), view, request, response());
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        // The decoded forward path must name the HTML report under reports/temp.
        assertTrue(path, path.contains("/reports/temp/branchMarginReport_"));
        // The file name is sliced from "branchMarginReport_" through ".html" (+5). The HTML is
        // returned unchanged, so the checks depend on the report writing adjacent cells without
        // whitespace.
        return new String(Files.readAllBytes(new File(contextRoot, "reports/temp/"
            + path.substring(path.indexOf("branchMarginReport_"), path.indexOf(".html") + 5)).toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(ProductMarginView view) throws Exception {
        // A relative path, so it resolves against the working directory; the tests must run from
        // the folder that holds the maintenance module.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The form name selects the rules that validation.xml gives for the report's action path.
        Validator checked = new Validator(new ValidatorResources(in), "/processProductMarginReport");
        checked.setParameter(Validator.BEAN_PARAM, view);
        // These parameter names are the ones the Struts validator rules take their arguments
        // under; the servlet context is passed as null.
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // Each message is resolved from the "report" bundle in the UK locale, and the messages are
        // joined without a separator. One error therefore compares directly with its text, and no
        // error gives "".
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsproduct/productMargin.jsp");
        // The "Success" forward is the one the display and update controllers return.
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(ProductReports7Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    private static void update(String sql) throws Exception {
        // Each statement uses its own connection, closed in finally; JDBC connections start in
        // auto-commit mode, so every row is committed as soon as it is written.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Also called first in logOnToStore; deleting by ID affects zero rows when nothing is there,
     * so it never fails on a clean table.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM PRICE WHERE PRCE_ID = 2996751");
        update("DELETE FROM ORGU_PRGP_LINK WHERE OPGL_ID = 2996751");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session, "/maintenance" and its
     * parameters. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backs the proxy's attribute methods.
         */
        private final Map attributes;
        /**
         * Non-null only for the request.
         */
        private final HttpSession session;
        /**
         * Null for the session and response handlers.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatch goes by method name only; any method not listed answers null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // Always a new empty map, independent of the parameters field, which only
                // getParameter reads.
                return new HashMap();
            } else if (name.equals("getParameter")) {
                // The null check lets getParameter work on the session and response proxies, which
                // have no parameter map.
                return parameters == null ? null : parameters.get(args[0]);
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity-based hashCode and equals keep proxies usable as keys without touching
                // the attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

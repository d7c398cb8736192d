/*
 * Tests the central promotions update report and the current promotions query behind it. Before
 * each test, rows with the test's fixed IDs are deleted and a request and session are built from
 * MapHandler proxies, with the manager of store 1 logged on. The first test inserts a promotion
 * with its set, member, store allocation, campaign and company product link. It then runs the
 * display and update controllers for several date ranges, reading each run's XML from the system
 * temp folder. It also checks the page validation for a reversed date range. The second test
 * inserts rows for org units 2 and 3 and reads the first record of
 * CentralPromotionsUpdateReportHome02.fetchCurrentPromotions. Each test's rows are deleted again
 * after it, by the same fixed IDs.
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
import com.cytelin.v21.star.domain.reports.CentralPromotionsUpdateReportHome02;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.reports.CentralPromotionsUpdateReport02DTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Product reports as the /reports module runs them in store 0001, logged on as LogonCtrl does, with the web
 * app's Spring context and the report runner of jack-config.xml: the central promotions update report lists a
 * promotion of the company allocated to the store (promotion 2990001 on the orange juice's selling code, removed
 * afterwards) among those starting and ending in the period, with its promotion price; its given SQL calls the
 * database function PCMS_DATA_MANAGER.PCMS_SUBSTR (pcms-schema.sql). Its page refuses a date range that ends before
 * it starts.
 */
public class ProductReportsTest {

    /**
     * Passed to the runner factory in the class setup; the report's files are written below it.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The factory is called with this folder and "/maintenance" before any controller asks for
        // a runner.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Deletes by fixed IDs first, so rows left by an interrupted earlier run cannot change the
        // results.
        removeTestRows();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts looks up the "report" message bundle and the /reports module config under these
        // request attributes.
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
        // The org unit, company and system client of store 1 all come from the organisational unit
        // service.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void promotionsStartingAndEndingInThePeriodArePrintedWithTheirPrice() throws Throwable {
        // Promotion J29P1 runs from 5 to 19 October 2026, was created at org unit 100 and belongs
        // to campaign 2990001; the dates are in the table's text form.
        update("INSERT INTO PROMOTION (PROM_ID, PROM_CODE, PROM_DESCRIPTION, PROM_START_DATE, PROM_END_DATE, PROM_STATUS,"
            + " ORGU_ID_CREATED_AT, PCMP_ID, VALC_ID, PROM_CREATE_DATE, PROM_MODIFIED, PROM_RECEIPT_TEXT, PROM_MAXIMISE,"
            + " PROM_DAY1, PROM_DAY2, PROM_DAY3, PROM_DAY4, PROM_DAY5, PROM_DAY6, PROM_DAY7, PROM_AUTHORISED,"
            + " PROM_PRCE_OVERRIDE, PROM_UPDATE_CTL, LCOUNT) VALUES (2990001, 'J29P1', 'Juice fortnight',"
            + " '2026100500000000+0000', '2026101923595900+0000', 4, 100, 2990001, 3691, '2026100100000000+0000',"
            + " '2026100100000000+0000', 'JUICE', 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1)");
        // The set links the promotion to its member.
        update("INSERT INTO PROM_SET (PROM_ID, PSET_ID, LCOUNT) VALUES (2990001, 2990001, 0)");
        // The member is product key 2301 with markdown price 0.99, the price the report must
        // print.
        update("INSERT INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE, PMBR_MARKDOWN_PRCE, PMBR_IS_EXCLUDED,"
            + " LCOUNT) VALUES (2990001, 2990001, 2301, 1, 0.99, 0, 0)");
        // The allocation to org unit 1, not excluded, is what places the promotion in the
        // logged-on store.
        update("INSERT INTO PROM_ALLOC_ORGU (PALL_ID, PROM_ID, ORGU_ID, PALL_IS_EXCLUDED, LCOUNT) VALUES (2990001, 2990001, 1, 0, 0)");
        // the report reads the product's link to the company (C01), where central promotions and their campaigns are created
        update("INSERT INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, ORGU_ID_CREATED_AT, LCOUNT) VALUES (2990001, 'J29C', 'J29', 100, 0)");
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, LCOUNT) VALUES (2990001, 2301, 100, 1)");
        CentralPromotionsUpdateView view = new CentralPromotionsUpdateView();
        // The display controller prepares the view before the fields are set; with a null response
        // it returns the Success forward.
        assertEquals("/Success", new CentralPromotionsUpdateDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setPromotionFrom("J29P1");
        // The period from 1 to 31 October holds both the start (5th) and the end (19th), so the
        // promotion belongs under both Starting and Ending.
        view.setDateFrom("01/10/2026");
        view.setDateTo("31/10/2026");
        String xml = reportXml(view);
        // The expected block includes the report's newlines and six-space indent, because
        // reportXml does not collapse whitespace.
        String line = "<Promotion>J29P1</Promotion>\n      <Start>05/10/2026</Start>\n      <End>19/10/2026</End>\n"
            + "      <SellingCode>5000000230019</SellingCode>\n      <Product>230001</Product>\n"
            + "      <Name>Orange juice 1l</Name>\n      <Price>0.99</Price>";
        // Each search starts at the section heading's position, so the block must occur somewhere
        // after that heading.
        assertTrue(xml, xml.indexOf(line, xml.indexOf("<Starting>")) > 0);
        assertTrue(xml, xml.indexOf(line, xml.indexOf("<Ending>")) > 0);
        // ending in the period, started before it: listed under Ending only
        view.setDateFrom("10/10/2026");
        xml = reportXml(view);
        // The block's first occurrence must come after the Ending heading, which means it is
        // absent under Starting.
        assertTrue(xml, xml.indexOf(line) > xml.indexOf("<Ending>"));

        // From the 20th, neither the start nor the end lies in the period, so the promotion is not
        // listed at all.
        view.setDateFrom("20/10/2026");
        assertTrue(reportXml(view).indexOf("<Start>05/10/2026</Start>") < 0);
        // validate() overwrites the view's dates with 21/10/2026 to 20/10/2026, a period that ends
        // before it starts.
        assertEquals("Date from must not be after Date to.", validate(view, "21/10/2026", "20/10/2026"));
    }

    /** The current promotions' fixed statement (org units 2 and 3, changes of 2006) read into the report's fields. */
    @Test
    public void currentPromotionsAreReadIntoTheirFields() throws Throwable {
        // The cleanup deletes org unit 3 only with this code, so an existing org unit 3 with
        // another code stays in place.
        update("INSERT INTO ORG_UNIT (ORGU_ID, ORGU_CODE) VALUES (3, '2990003')");
        // Product 2301 is linked to org unit 2, where this promotion is created; the promotion is
        // allocated to org unit 3.
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, LCOUNT) VALUES (2990002, 2301, 2, 1)");
        update("INSERT INTO PROMOTION (PROM_ID, PROM_CODE, PROM_DESCRIPTION, PROM_START_DATE, PROM_END_DATE, ORGU_ID_CREATED_AT)"
            + " VALUES (2990002, 'J29P2', 'Juice week', '2026100500000000+0000', '2026101923595900+0000', 2)");
        update("INSERT INTO PROM_SET (PROM_ID, PSET_ID, LCOUNT) VALUES (2990002, 2990002, 0)");
        update("INSERT INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE, PMBR_MARKDOWN_PRCE, PMBR_IS_EXCLUDED,"
            + " LCOUNT) VALUES (2990002, 2990002, 2301, 1, 0.99, 0, 0)");
        update("INSERT INTO PROM_ALLOC_ORGU (PALL_ID, PROM_ID, ORGU_ID, PALL_IS_EXCLUDED, LCOUNT) VALUES (2990002, 2990002, 3, 0, 0)");
        // Two history rows for J29P2, action 2 on member 2301 and action 1 with no member, both
        // dated 2006, are written in one multi-row INSERT.
        update("INSERT INTO PROMOTION_HISTORY (PMHS_ID, PROM_CODE, PMHS_ACTION_CONST, PMHS_MEMBER_KEY, PMHS_CREATE_DATE) VALUES"
            + " (2990001, 'J29P2', 2, '2301', '2006060100000000+0000'), (2990002, 'J29P2', 1, NULL, '2006060100000000+0000')");
        // Only the first record is checked; next() throws if the query returns none.
        CentralPromotionsUpdateReport02DTO dto = (CentralPromotionsUpdateReport02DTO)
            CentralPromotionsUpdateReportHome02.create().fetchCurrentPromotions(1, -1).getRecords().iterator().next();
        // The start date comes back in its stored text form, not as the dd/MM/yyyy that the XML
        // report prints.
        assertEquals("J29P2 2026100500000000+0000 5000000230019 230001 Orange juice 1l 0.99", dto.getPromotionCode() + " "
            + dto.getPromStartDate() + " " + dto.getSellingCode() + " " + dto.getProductSku() + " " + dto.getProductName() + " "
            + dto.getMarkdownPrice());
    }

    private String reportXml(CentralPromotionsUpdateView view) throws Throwable {
        // Used below to ignore XML files older than this call, less one second.
        long start = System.currentTimeMillis();
        ActionForward forward = new CentralPromotionsUpdateCtrl().process(mapping(), view, request, response());
        // The assertion message is the raw, still-encoded path; only the check uses the decoded
        // form.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/centralPromotionsUpdateReport_"));
        File newest = null;
        // The newest centralPromotionsUpdateReport_xml file in java.io.tmpdir since start is taken
        // as this run's XML.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("centralPromotionsUpdateReport_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // Returns "" when no file is found, which makes the callers' indexOf checks fail.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(CentralPromotionsUpdateView view, String from, String to) throws Exception {
        view.setDateFrom(from);
        view.setDateTo(to);
        // A relative path, so it resolves against the working directory; the tests must run from
        // the folder that holds the maintenance module.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The form name selects the rules that validation.xml gives for this report's action path.
        Validator checked = new Validator(new ValidatorResources(in), "/processCentralPromotionsUpdateReport");
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // The messages are resolved from the "report" bundle in the UK locale and joined without a
        // separator, so no error gives "".
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsproduct/centralPromotionsUpdate.jsp");
        // The "Success" forward is the one the display controller returns.
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(ProductReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    private static void update(String sql) throws Exception {
        // Each statement uses its own connection, closed in finally; JDBC auto-commit means each
        // row is stored before the controllers read it.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Rows that name a promotion, set or product go before the promotion, set and campaign
        // themselves; each test's two ID sets (2990001 and 2990002) are both deleted.
        update("DELETE FROM PROM_ALLOC_ORGU WHERE PALL_ID = 2990001");
        update("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 2990001");
        update("DELETE FROM PROM_MEMBER WHERE PMBR_ID = 2990001");
        update("DELETE FROM PROM_SET WHERE PSET_ID = 2990001");
        update("DELETE FROM PROMOTION WHERE PROM_ID = 2990001");
        update("DELETE FROM PROM_CAMPAIGN WHERE PCMP_ID = 2990001");
        update("DELETE FROM PROMOTION_HISTORY WHERE PMHS_ID IN (2990001, 2990002)");
        update("DELETE FROM PROM_ALLOC_ORGU WHERE PALL_ID = 2990002");
        update("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 2990002");
        update("DELETE FROM PROM_MEMBER WHERE PMBR_ID = 2990002");
        update("DELETE FROM PROM_SET WHERE PSET_ID = 2990002");
        update("DELETE FROM PROMOTION WHERE PROM_ID = 2990002");
        // The org unit is deleted only if it carries the code the second test gave it.
        update("DELETE FROM ORG_UNIT WHERE ORGU_ID = 3 AND ORGU_CODE = '2990003'");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backs the proxy's attribute methods.
         */
        private final Map attributes;
        /**
         * Non-null only in the request's handler.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatch goes by method name only, so overloads share an answer; any method not listed,
         * setAttribute and removeAttribute included, returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A fresh empty map each call, so the controllers see no request parameters.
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
                // Identity-based hashCode and equals keep a proxy usable as a key without reaching
                // the attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

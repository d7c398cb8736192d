/*
 * Runs the product report actions of the /reports module against a live database, with proxies in
 * place of the servlet container. logOnToStore clears and reseeds a promotion with its set, three
 * members, a store allocation and one rule, then stores a manager of store key 1. removeTestRows
 * deletes those rows, and the price row, after each test. report reads the promotion reports' HTML
 * from the context root's reports/temp folder. priceReportXml reads the price report's XML from
 * java.io.tmpdir. validate runs the web app's Commons Validator rules on the promotion page.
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
 * The product group's promotion reports (ProductPromotionCtrl: products on promotion, promotion summary, promotion
 * rules, promotion detail) as the /reports module runs them in store 0001, logged on as LogonCtrl does, with the web
 * app's Spring context, the SQL maps (ReportsProduct.xml) and the report runner of jack-config.xml. Own promotion
 * 2990401 (K29DP1, markdown of the orange juice's selling code at 0.89, 5% off when buying 2, allocated to the store,
 * campaign AUTUMN26; also the selling code of 480001, whose only cost is its preferred supplier's, and the product 296501,
 * which has no level-3 department), removed afterwards.
 * The price report (ProductPriceCtrl) of the store's products of a supplier over the DW product group (own retail price
 * 2990401 of 480003), removed afterwards.
 */
public class ProductGroupReportsTest {

    /**
     * Static, so report can find the HTML files the runner writes under this folder.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears rows left by an interrupted earlier run before the same ids are inserted again.
        removeTestRows();
        // The session proxy gets no session of its own, so getSession on it returns null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // The "report" bundle and the /reports module are put under the Struts keys, so the
        // actions run as that module does.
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
        // The organisational unit service resolves the store, its company and its system client
        // from the one store key.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // The user must be stored before any action runs.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        update("INSERT INTO PROMOTION (PROM_ID, PROM_CODE, PROM_DESCRIPTION, PROM_START_DATE, PROM_END_DATE, PROM_STATUS,"
            + " ORGU_ID_CREATED_AT, PCMP_ID, VALC_ID, PROM_CREATE_DATE, PROM_MODIFIED, PROM_RECEIPT_TEXT, PROM_MAXIMISE,"
            + " PROM_DAY1, PROM_DAY2, PROM_DAY3, PROM_DAY4, PROM_DAY5, PROM_DAY6, PROM_DAY7, PROM_AUTHORISED,"
            + " PROM_PRCE_OVERRIDE, LCOUNT) VALUES (2990401, 'K29DP1', 'Juice markdown',"
            + " '2026100500000000+0000', '2026101923595900+0000', 4, 1, 2401, 3693, '2026100100000000+0000',"
            + " '2026100100000000+0000', 'JUICE', 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1)");
        // One set holds all three members below; its name K29DSET is what the rules report is
        // expected to print.
        update("INSERT INTO PROM_SET (PROM_ID, PSET_ID, PSET_NAME, LCOUNT) VALUES (2990401, 2990401, 'K29DSET', 0)");
        // The first member carries the markdown price of 0.89 that the detail report is expected
        // to show; the member ids are the three removeTestRows deletes.
        update("INSERT INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE, PMBR_MARKDOWN_PRCE, PMBR_IS_EXCLUDED,"
            + " LCOUNT) VALUES (2990401, 2990401, 2301, 1, 0.89, 0, 0)");
        update("INSERT INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE, PMBR_IS_EXCLUDED, LCOUNT)"
            + " VALUES (2990402, 2990401, 4801, 1, 0, 0)");
        update("INSERT INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE, PMBR_IS_EXCLUDED, LCOUNT)"
            + " VALUES (2990403, 2990401, 29650, 2, 0, 0)");
        update("INSERT INTO PROM_ALLOC_ORGU (PALL_ID, PROM_ID, ORGU_ID, PALL_IS_EXCLUDED, LCOUNT) VALUES (2990401, 2990401, 1, 0, 0)");
        // Insert-select over the two type tables, each filtered to one id: it inserts one rule
        // only if both rows exist, and nothing, without error, otherwise. Benefit '5' and target
        // '2' are stored as strings; the rules report is expected to print them as 5.00 and 2.
        update("INSERT INTO PROMOTION_RULES (PMRL_ID, PROM_ID, PDTY_ID, PSET_ID, PTTY_ID, PMRL_BENEFIT, PMRL_TARGET, LCOUNT)"
            + " SELECT 2990401, 2990401, PDTY_ID, 2990401, PTTY_ID, '5', '2', 0 FROM PROM_DISC_TYPE, PROM_TARGET_TYPE"
            + " WHERE PDTY_ID = 3614 AND PTTY_ID = 3601");
    }

    @Test
    public void promotionsOfThePeriodArePrintedAsProductsSummaryRulesAndDetail() throws Throwable {
        ProductPromotionView view = new ProductPromotionView();
        // The display Ctrl prepares the view and returns the mapping's "/Success" forward.
        assertEquals("/Success", new ProductPromotionDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/10/2026");
        view.setDateTo("31/10/2026");
        view.setCampaignFrom("AUTUMN26");

        // Radio values 0 to 3 select the products, summary, rules and detail reports, as the file
        // name prefixes checked in report show.
        String products = report(view, "0", "promotionProduct_");
        assertTrue(products, products.contains("<td>Autumn 2026</td><td>01/11/2026</td><td>30/11/2026</td><td>DAIRY</td>"
            + "<td>Dairy</td><td>230001</td><td>Orange juice 1l</td>"));
        assertTrue(products, products.contains("<td>5000000230019</td><td>K29DP1</td><td>Juice markdown</td><td>Markdown</td>"
            + "<td>05/10/2026</td><td>19/10/2026</td><td>Active</td>"));
        assertTrue(products, products.contains("<td></td><td></td><td>296501</td><td>Shortbread fingers 200g</td>"));

        String summary = report(view, "1", "promotionSummary_");
        assertTrue(summary, summary.contains("<td>K29DP1</td><td>Juice markdown</td><td>05/10/2026</td><td>19/10/2026</td><td>Active</td>"));
        // The campaign filter keeps the other promotion out of the summary.
        assertTrue(summary, summary.indexOf("EXP2401") < 0);

        String rules = report(view, "2", "promotionRules_");
        assertTrue(rules, rules.contains("<td>K29DSET</td><td>Buy quantity</td><td>2</td><td>Amount off</td><td>5.00</td><td>230001</td>"));

        String detail = report(view, "3", "promotionDetail_");
        assertTrue(detail, detail.contains("<td>K29DP1</td>"));
        assertTrue(detail, detail.contains("<td>0.89</td>"));
        // 480001's only cost is its supplier's (14.40 a case of 12), found through its VAT group's tax rule
        assertTrue(detail, detail.contains("<td>1.20</td><td>2.40</td><td>40.00</td>"));

        // A from date later than the promotion's end leaves K29DP1 out of the summary.
        view.setDateFrom("20/10/2026");
        assertTrue(report(view, "1", "promotionSummary_").indexOf("K29DP1") < 0);
        // A from date one day after the to date yields the one validation message.
        assertEquals("Date from must not be after Date to.", validate(view, "21/10/2026", "20/10/2026"));
    }

    @Test
    public void anUnknownCampaignIsRefused() throws Throwable {
        ProductPromotionView view = new ProductPromotionView();
        new ProductPromotionDisplayCtrl().process(mapping(), view, request, null);
        view.setCampaignFrom("NOPE");
        // An unknown campaign sends the action back to the mapping's input page, with
        // errors.invalid stored against campaignFrom.
        ActionForward forward = new ProductPromotionCtrl().process(mapping(), view, request, response());
        assertEquals("/jsp/reportsproduct/productPromotion.jsp", forward.getPath());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        assertEquals("errors.invalid", ((org.apache.struts.action.ActionMessage) errors.get("campaignFrom").next()).getKey());
    }

    @Test
    public void thePriceReportPrintsASuppliersProductsWithCostRetailAndMargin() throws Throwable {
        // A retail price of 3.00 for product 4803; it is removed in removeTestRows, which runs
        // after every test.
        update("INSERT INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE, LCOUNT)"
            + " VALUES (2990401, 4803, 4803, 3, 1, 3.00, '2000010100000000+0000', '9999123123595900+0000', 1)");
        ProductPriceView view = new ProductPriceView();
        assertEquals("/Success", new ProductPriceDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        view.setProductGroupFrom("");
        view.setSupplierFrom("FRESH1");
        String xml = priceReportXml(view);
        // The report XML is indented, so the expected text includes the newline and spaces between
        // sibling elements.
        assertTrue(xml, xml.contains("<Product>480003</Product>\n      <SellingCode>5000000480038</SellingCode>\n      <OrderCode>FF-TEA50</OrderCode>"));
        assertTrue(xml, xml.contains("<CaseCost>14.40</CaseCost>\n      <CaseSize>12</CaseSize>\n      <UnitCost>1.44</UnitCost>\n"
            + "      <RetailPrice>3</RetailPrice>\n      <Margin>52</Margin>"));
        // FRESH1's product of department HOTDRINK (its DW product group row)
        assertTrue(xml, xml.contains("<Product>480001</Product>"));

        // Another supplier's report must not list FRESH1's product.
        view.setSupplierFrom("WH25");
        assertTrue(priceReportXml(view).indexOf("<Product>480003</Product>") < 0);
        // With no supplier the action returns to the mapping's input page instead of running the
        // report.
        view.setSupplierFrom("");
        assertEquals("/jsp/reportsproduct/productPromotion.jsp", new ProductPriceCtrl().process(mapping(), view, request, response()).getPath());
    }

    /**
     * Like ReportLookupsTest's newestXml: it takes the newest "priceReport_xml" file in
     * java.io.tmpdir stamped no more than one second before the run, or an empty string if there
     * is none.
     */
    private String priceReportXml(ProductPriceView view) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = new ProductPriceCtrl().process(mapping(), view, request, response());
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/priceReport_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("priceReport_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Selects the report type, runs the action and reads the HTML it wrote. The file name is cut
     * from the decoded path, from the report name up to and including ".html" (5 characters). For
     * example, ".../reports/temp/promotionSummary_7.html?x=1" gives "promotionSummary_7.html",
     * which is read from contextRoot's reports/temp.
     */
    private String report(ProductPromotionView view, String type, String name) throws Throwable {
        view.setRadioType(type);
        ActionForward forward = new ProductPromotionCtrl().process(mapping(), view, request, response());
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        assertTrue(path, path.contains("/reports/temp/" + name));
        return new String(Files.readAllBytes(new File(contextRoot, "reports/temp/"
            + path.substring(path.indexOf(name), path.indexOf(".html") + 5)).toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(ProductPromotionView view, String from, String to) throws Exception {
        view.setDateFrom(from);
        view.setDateTo(to);
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        Validator checked = new Validator(new ValidatorResources(in), "/processProductPromotionReport");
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

    /**
     * The input is the page the refusal checks expect, and "Success" forwards to "/Success", which
     * the display checks expect.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsproduct/productPromotion.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * Methods the handler does not know return null from this response.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(ProductGroupReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens a new connection for each statement and closes it in finally; under JDBC's default
     * auto-commit, each statement takes effect at once.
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
        update("DELETE FROM PRICE WHERE PRCE_ID = 2990401");
        update("DELETE FROM PROMOTION_RULES WHERE PMRL_ID = 2990401");
        update("DELETE FROM PROM_ALLOC_ORGU WHERE PALL_ID = 2990401");
        update("DELETE FROM PROM_MEMBER WHERE PMBR_ID IN (2990401, 2990402, 2990403)");
        update("DELETE FROM PROM_SET WHERE PSET_ID = 2990401");
        update("DELETE FROM PROMOTION WHERE PROM_ID = 2990401");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A new empty map on every call, so the actions here never see request parameters.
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

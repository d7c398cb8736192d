/*
 * Runs the hospitality discount sales controllers against a live database and reads the XML data
 * each run leaves in java.io.tmpdir. Class setup loads the Spring context and points the report
 * runner at a new temporary directory. Before each test, MapHandler proxies for the request and
 * session get message resources, the module config and a manager of org unit 1, and three
 * transactions with one discount line each are inserted. The test runs the init controller to fill
 * the discount types, then runs the report controller three times: a daily run, a summary filtered
 * by type and reason, and a run that falls back to the page when a reason range is given for all
 * types.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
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
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Hospitality group, discount sales analysis (lookups, discount sales) as the /reports module runs it: the discount types of the page
 * (DISCOUNT_TYPE of constants 1..4) and the store's discount lines of 02/12/2026 (own transactions 2991031-2991033,
 * removed afterwards) by day / summed, per discount type and reason.
 */
public class DiscountSalesReportTest {

    /**
     * Request proxy shared by every controller call of a test; rebuilt before each test.
     */
    private HttpServletRequest request;
    /**
     * The request's parameter map, shared with the request proxy so getParameterMap returns this
     * same map; it stays empty here.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Only the runner needs this root; the XML the test checks is read from java.io.tmpdir
        // instead.
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnAndUploadDiscounts() throws Exception {
        // Removes rows an aborted run may have left for transactions 2991031 to 2991033 before
        // they are inserted again.
        removeTestRows();
        parameters = new HashMap();
        // The session proxy has neither a session nor parameters of its own, only an attribute
        // map.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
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
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Three headers of store 0001; only the third has TXHD_VOIDED 1. Its discount line below
        // has TXDD_VOIDED 0, so only the header flag can leave its 9.99 out.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE,"
            + " TXHD_OPERATOR_CODE, TXHD_TRADING_DATE, TXHD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'T01', 2991031, 1, '9',"
            + " '20261202', 0, 1), ('0001', 'C01', 'T01', 2991032, 1, '9', '20261202', 0, 1),"
            + " ('0001', 'C01', 'T01', 2991033, 1, '9', '20261202', 1, 1)");
        // an item discount with reason 20 (key 3), a promotion discount, and an item discount of a voided transaction
        update("INSERT INTO TXN_DETAIL_DISCNT (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR,"
            + " TXDD_DISCOUNT_NR, TXDD_DISCOUNT_TYPE, RESN_ID, PROM_ID, TXDD_AMOUNT, TXDD_QTY, TXDD_VOIDED, LCOUNT) VALUES"
            + " ('0001', 'C01', 'T01', 2991031, 1, 1, 1, 3, NULL, 0.50, 1, 0, 1),"
            + " ('0001', 'C01', 'T01', 2991032, 1, 1, 3, NULL, 2401, 0.36, 2, 0, 1),"
            + " ('0001', 'C01', 'T01', 2991033, 1, 1, 1, 3, NULL, 9.99, 1, 0, 1)");
    }

    @Test
    public void discountLinesOfTheDayByTypeAndReason() throws Throwable {
        DiscountSalesView view = new DiscountSalesView();
        // The init controller fills the page lookups, and four discount types must come back.
        new DiscountSalesInitCtrl().process(mapping(), view, request, response());
        assertEquals(4, view.getDiscountTypes().size());
        view.setDateFrom("02/12/2026");
        // The period and start date are passed as the page sends them; with the report type left
        // at the view's default, the run must write a DiscountSalesDaily file.
        view.setReportingPeriod("4");
        view.setDiscountTypeIndex(DiscountSalesCtrl.DISCOUNT_TYPE_PARAM_DEFAULT);
        String xml = run(view, "DiscountSalesDaily");
        // the item discount with its reason and the promotion; the voided transaction's discount is left out
        assertTrue(xml, xml.contains("<DiscountType>Item discount</DiscountType>"));
        assertTrue(xml, xml.contains("<Reason>20</Reason>"));
        assertTrue(xml, xml.contains("<DiscountType>Promotion</DiscountType>"));
        assertTrue(xml, xml.indexOf("9.99") < 0);
        // 0.86 is 0.50 + 0.36, the two discounts of non-voided transactions; counting the voided
        // 9.99 would make it 10.85.
        assertTrue(xml, xml.contains("<Discount>0.86</Discount>"));

        // Summary of type index 1 with reasons 20 to 20 must leave only the 0.50 discount and no
        // promotion.
        view.setReportType(DiscountSalesView.SUMMARY);
        view.setDiscountTypeIndex("1");
        view.setReasonFrom("20");
        view.setReasonTo("20");
        xml = run(view, "DiscountSalesSummary");
        assertTrue(xml, xml.contains("<Discount>0.50</Discount>"));
        assertTrue(xml, xml.indexOf("Promotion</DiscountType>") < 0);

        // reasons belong to one discount type: with all types the page comes back
        view.setDiscountTypeIndex(DiscountSalesCtrl.DISCOUNT_TYPE_PARAM_DEFAULT);
        // Input and Success both point at discountSales.jsp, so this path alone shows the page
        // came back instead of a report file.
        ActionForward back = new DiscountSalesCtrl().process(mapping(), view, request, response());
        assertEquals("/jsp/reportshospitality/discountSales.jsp", back.getPath());
    }

    /**
     * Runs the report controller and checks that the decoded forward names a file starting with
     * '/' + report + '_'. Then returns the XML data written since the run started.
     */
    private String run(DiscountSalesView view, String report) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = new DiscountSalesCtrl().process(mapping(), view, request, response());
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/" + report + "_"));
        return newestXml(report, start);
    }

    /**
     * Picks, among files in java.io.tmpdir whose names start with report + '_xml', the latest one
     * modified no earlier than a second before start, allowing for whole-second timestamps. A
     * DiscountSalesDaily file never matches a DiscountSalesSummary search by name. Returns an
     * empty string when none matches.
     */
    private static String newestXml(String report, long start) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    private static void update(String sql) throws Exception {
        // One connection per statement under JDBC's default auto-commit, so inserts are visible to
        // the report queries at once.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Child tables go before TXN_HEADER. BETWEEN is inclusive, so all three test transactions
        // are cleared, including any TXN_DETAIL rows for them.
        update("DELETE FROM TXN_DETAIL_DISCNT WHERE TXHD_TXN_NR BETWEEN 2991031 AND 2991033");
        update("DELETE FROM TXN_DETAIL WHERE TXHD_TXN_NR BETWEEN 2991031 AND 2991033");
        update("DELETE FROM TXN_HEADER WHERE TXHD_TXN_NR BETWEEN 2991031 AND 2991033");
    }

    private static ActionMapping mapping() {
        // Fresh mapping per call, with module /reports and the discount sales page as both input
        // and Success forward.
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportshospitality/discountSales.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/jsp/reportshospitality/discountSales.jsp", false));
        return mapping;
    }

    /**
     * Response proxy with no session and no parameters, so getParameterMap on it returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(DiscountSalesReportTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    /** Attributes of a request, session or servlet context kept in a map; a request hands out the session, its parameters
     *  and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backing map for the attribute methods and getAttributeNames of one proxy.
         */
        private final Map attributes;
        private final HttpSession session;
        /**
         * Handed out by getParameterMap; null for the session, response and servlet context
         * proxies.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatch goes by method name only, and unlisted methods return null. getServletContext
         * builds a new proxy on each call, so attributes set on one context are gone by the next
         * call. getAttributeNames enumerates the keys present at the time of the call.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getServletContext")) {
                return Proxy.newProxyInstance(DiscountSalesReportTest.class.getClassLoader(),
                    new Class[] {javax.servlet.ServletContext.class}, new MapHandler(new HashMap(), null, null));
            } else if (name.equals("getAttributeNames")) {
                return java.util.Collections.enumeration(attributes.keySet());
            } else if (name.equals("getServletPath")) {
                return "";
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return parameters;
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

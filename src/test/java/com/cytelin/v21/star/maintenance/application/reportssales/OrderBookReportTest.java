package com.cytelin.v21.star.maintenance.application.reportssales;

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
import org.apache.struts.action.ActionMessage;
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
 * The order book as the /reports module runs it in store 0001, logged on as LogonCtrl does, with the web app's Spring
 * context and the report runner of jack-config.xml (own supplier K29FS delivering 480003 in cases of 12 at 24.00 with a
 * stock policy of 7 days, own weekly sales of 480003 in weeks 43 and 44 of 2026; removed afterwards): the product is
 * listed for its supplier with its case, cost price and the average of the chosen weeks and the cases that cover it;
 * another supplier does not list it; weeks ending before they start are refused.
 */
public class OrderBookReportTest {

    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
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
        removeTestRows();
        update("INSERT INTO SUPPLIER (SUPP_ID, SUPP_CODE, SUPP_NAME, LCOUNT) VALUES (2990601, 'K29FS', 'K29F Teas', 1)");
        update("INSERT INTO SUPP_ORGU_LINK (SOL_ID, SUPP_ID, ORGU_ID, VALC_ID_SOL_STATUS, SOL_POLICY_STK, LCOUNT)"
            + " VALUES (2990601, 2990601, 1, 62001, 7, 1)");
        update("INSERT INTO SOL_PROD_LINK (SOPL_ID, SOL_ID, PROD_ID, SOPL_CONTENTS, SOPL_PROD_CODE, SOPL_PREFER_BUY, LCOUNT)"
            + " VALUES (2990601, 2990601, 4803, 12, 'K29F-TEA50', '1', 1)");
        update("INSERT INTO SOL_PROD_PRICE (SOPP_ID, SOPL_ID, SOPP_PRICE, SOPP_TAX_INCLUDED, SOPP_EFF_FROM_DATE, LCOUNT)"
            + " VALUES (2990601, 2990601, 24.00, 0, '2000010100000000+0000', 1)");
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_WEEK_QTY) VALUES"
            + " ('K29F', '0001', '202643', '480003', 10), ('K29F', '0001', '202644', '480003', 20)");
    }

    @Test
    public void supplierProductsAreListedWithTheirAverageAndCover() throws Throwable {
        OrderBookView view = new OrderBookView();
        assertEquals("/Success", new OrderBookDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setSupplierFrom("K29FS");
        view.setYearFrom("2026");
        view.setWeekFrom("43");
        view.setYearTo("2026");
        view.setWeekTo("44");
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        assertTrue(xml, xml.contains("<OrderCode>K29F-TEA50</OrderCode>"));
        assertTrue(xml, xml.contains("<Supplier>(P)</Supplier>"));
        assertTrue(xml, xml.contains("<CostPrice>24.0000</CostPrice>"));
        // 10 + 20 over two weeks; 7 days' policy = 2 weeks of cover: 15 x 2 / 12 cases
        assertTrue(xml, xml.contains("<AverageWeek>15.00</AverageWeek>"));
        assertTrue(xml, xml.contains("<CoverCases>2.50</CoverCases>"));
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);

        view.setSupplierFrom("SO39N");
        assertTrue(reportXml(view).indexOf("<Sku>480003</Sku>") < 0);

        view.setSupplierFrom("K29FS");
        view.setWeekFrom("44");
        view.setWeekTo("43");
        assertEquals("/input", new OrderBookCtrl().process(mapping(), view, request, response()).getPath());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        ActionMessage refused = (ActionMessage) errors.get("weekFrom").next();
        assertEquals("Week from must not come after Week to.", MessageResources.getMessageResources("report")
            .getMessage(Locale.UK, refused.getKey(), refused.getValues()));
    }

    private String reportXml(OrderBookView view) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = new OrderBookCtrl().process(mapping(), view, request, response());
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/orderBook_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("orderBook_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(OrderBookReportTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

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
        update("DELETE FROM DW_SBO_ACT_SALES WHERE COMPANY_CODE = 'K29F'");
        update("DELETE FROM SOL_PROD_PRICE WHERE SOPP_ID = 2990601");
        update("DELETE FROM SOL_PROD_LINK WHERE SOPL_ID = 2990601");
        update("DELETE FROM SUPP_ORGU_LINK WHERE SOL_ID = 2990601");
        update("DELETE FROM SUPPLIER WHERE SUPP_ID = 2990601");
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

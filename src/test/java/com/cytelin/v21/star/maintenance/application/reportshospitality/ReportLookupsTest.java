/*
 * Drives the report actions end to end against a live database and the web app's own config files,
 * with dynamic proxies standing in for the servlet container. logOn clears and reseeds one
 * discounted sale, then stores a manager of store key 1 through a proxied request and session.
 * removeTestRows deletes the same rows after each test. The first test parses the lookup forward,
 * resolves the lookup and return actions from Struts config XML with actionType, then runs the
 * report. The second test walks the product group popup link by link, turning each wrapper link
 * back into a popup form. Both tests read the report XML through newestXml.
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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.commons.beanutils.BeanUtils;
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
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.maintenance.application.promotion.LookupPromotionsFindCtrl;
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupData;
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupView;
import com.cytelin.v21.star.maintenance.application.reportsstock.StockValueCtrl;
import com.cytelin.v21.star.maintenance.application.reportsstock.StockValueDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.reportsstock.StockValueView;
import com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupProductGroupFromWrapper;
import com.cytelin.v21.star.framework.application.BaseLookupView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The promotion lookup of the promotion sales analysis page (lookups, discount sales): the Ctrl's "..." button forwards to the default
 * module's lookup named in struts-config-lookups.xml, the lookup lists the promotions, the pick goes back to the
 * returnPath's action of the /reports module, which fills the code, and the report runs for it (own discounted sale
 * 2991011 of 01/12/2026, removed afterwards); and the product group popup of the report pages walked down to the level
 * the page chose.
 */
public class ReportLookupsTest {

    /**
     * Relative to the working directory, so the tests must run from the folder that holds the
     * 015_maintenance module.
     */
    private static final String WEB_INF = "015_maintenance/src/main/webapp/WEB-INF/";
    /**
     * Rebuilt before each test; its attribute map carries the message resources, the module config
     * and the stored user.
     */
    private HttpServletRequest request;
    /**
     * The same map the request proxy returns from getParameterMap, so putting into it or clearing
     * it between action calls changes what the next action sees; values are String arrays, as in
     * the servlet API.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() throws Exception {
        // The returned context is not kept in any field; only its start-up is used.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // The report runner gets a fresh temp folder, with a trailing separator, and
        // "/maintenance", the same context path the request proxy reports.
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOn() throws Exception {
        // Clears rows left by an interrupted earlier run before inserting the same transaction
        // number again.
        removeTestRows();
        parameters = new HashMap();
        // The session's handler has no session or parameter map of its own, so getSession and
        // getParameterMap on it return null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // The "report" bundle and the /reports module are put under the Struts keys, so the
        // actions run as that module does.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // The store's company serves as both the company and the system client org unit below.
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
        // The user must be stored before any action runs, because every test starts by running an
        // action against this request.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // One sale: a header, one detail line of 2 units worth 2.70, and one discount of 0.36
        // under promotion id 2401. The first test later expects 0.36 as the report's Discount for
        // EXP2401.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE,"
            + " TXHD_OPERATOR_CODE, TXHD_TRADING_DATE, TXHD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'T01', 2991011, 1, '9',"
            + " '20261201', 0, 1)");
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_QUANTITY_SOLD, TXDE_VALUE_LINE, TXDE_DESCRIPTION, TXDE_LINE_REFUND, TXDE_ITEM_VOID, LCOUNT) VALUES"
            + " ('0001', 'C01', 'T01', 2991011, 1, '230001', 2, 2.70, 'Orange juice 1l', 0, 0, 1)");
        update("INSERT INTO TXN_DETAIL_DISCNT (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR,"
            + " TXDD_DISCOUNT_NR, PROM_ID, TXDD_AMOUNT, TXDD_QTY, TXDD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'T01', 2991011, 1, 1,"
            + " 2401, 0.36, 2, 0, 1)");
    }

    @Test
    public void promotionPickedThroughItsLookupFillsThePageAndRunsTheReport() throws Throwable {
        PromotionSalesAnalysisView page = new PromotionSalesAnalysisView();
        page.setDateFrom("01/12/2026");
        page.setPeriod("3");
        page.setReportType("1");
        // The "..." value makes the Ctrl forward to the lookup instead of running the report, as
        // the regex below checks.
        page.setPromotionFromButton("...");
        ActionForward toLookup = new PromotionSalesAnalysisCtrl().process(mapping(), page, request, response());
        // Group 1 is the lookup path after page=, group 2 is the return action name without ".do",
        // and group 3 is the returnModule value to the end. For example,
        // "...page=/lookA.do?x=1&returnPath=backB.do&returnModule=/reports" gives "/lookA",
        // "backB" and "/reports".
        Matcher m = Pattern.compile("page=(/[A-Za-z]+)\\.do\\?.*returnPath=([A-Za-z]+)\\.do&returnModule=(.*)$")
            .matcher(toLookup.getPath());
        assertTrue(toLookup.getPath(), m.find());
        assertEquals("/reports", m.group(3));

        // the lookup as the default module maps it
        LookupPromotionsFindCtrl lookup = (LookupPromotionsFindCtrl) Class.forName(actionType("struts-config-lookups.xml", m.group(1))).newInstance();
        BaseLookupView lookupView = new BaseLookupView();
        String promotionKey = null;
        // Only the first block of up to 50 records is searched. If EXP2401 is not among them,
        // promotionKey stays null and the next assertion fails; if it appears twice, the last
        // match wins.
        for (Iterator it = lookup.getRecordBlock(lookupView, request, 1, 50).getRecords().iterator(); it.hasNext();) {
            PromotionDTO row = (PromotionDTO) it.next();
            if ("EXP2401".equals(row.getCode())) {
                promotionKey = row.getPrimaryKey().getStringRepresentation();
            }
        }
        assertEquals("2401", promotionKey);

        // the pick: returnPath of the /reports module with promotionKey
        parameters.put("promotionKey", new String[] {promotionKey});
        // The key is put both in the request parameters and on the form, because no form
        // population happens between these direct calls.
        page.setPromotionKey(promotionKey);
        // returnPath carries no leading slash, so one is added to match the action's path
        // attribute.
        PromotionSalesAnalysisInitCtrl back = (PromotionSalesAnalysisInitCtrl)
            Class.forName(actionType("struts-config-reports-hospitality2.xml", "/" + m.group(2))).newInstance();
        back.process(mapping(), page, request, response());
        assertEquals("EXP2401", page.getPromotionFrom());
        assertEquals("Juice week", page.getPromotionFromName());

        // Clearing the parameters and using a fresh view keep the lookup's promotionKey and button
        // value out of the report run.
        parameters.clear();
        page = new PromotionSalesAnalysisView();
        page.setDateFrom("01/12/2026");
        page.setPeriod("3");
        page.setReportType("1");
        page.setPromotionFrom("EXP2401");
        page.setPromotionTo("EXP2401");
        // Taken before the run, so newestXml skips report files written by earlier runs.
        long start = System.currentTimeMillis();
        ActionForward report = new PromotionSalesAnalysisCtrl().process(mapping(), page, request, response());
        // The forward path is URL-encoded, so it is decoded before matching the report name.
        assertTrue(report.getPath(), URLDecoder.decode(report.getPath(), "UTF-8").contains("/PromoSalesSumm_week_"));
        String xml = newestXml("PromoSalesSumm_week", start);
        assertTrue(xml, xml.contains("<Promotion>EXP2401</Promotion>"));
        assertTrue(xml, xml.contains("<Discount>0.36</Discount>"));
    }

    /**
     * The product group "..." of the stock value page with level 5 chosen: the page's link hands the popup the level, each
     * group above it links (PopupLookupProductGroupFromWrapper) to its children with the level kept, down to EVERYDAY and to
     * TINVEG (the seed's sub-categories of two files), which fill the From field; the report then runs for TINVEG..TINVEG.
     */
    @Test
    public void aFifthLevelGroupIsPickedDownThePopupAndReported() throws Throwable {
        StockValueView page = new StockValueView();
        // The display Ctrl fills the group types map; no response is needed for it.
        new StockValueDisplayCtrl().process(mapping(), page, request, null);
        String level = null;
        // Keeps the key of the entry whose label starts with "Level 5 "; the last match wins, and
        // level stays null if none matches.
        for (Object type : page.getGroupTypesTreeMap().entrySet()) {
            level = ((Map.Entry) type).getValue().toString().startsWith("Level 5 ") ? (String) ((Map.Entry) type).getKey() : level;
        }
        // Read from the source tree relative to the working directory, so the test checks the
        // page's real link, which passes the chosen type as productGroupTypeId.
        String jsp = new String(Files.readAllBytes(new File("015_maintenance/src/main/webapp/jsp/reportsstock/stockValue.jsp").toPath()), "UTF-8");
        assertTrue(jsp.contains("openLookup('/viewPopupLookupProductGroupFrom.do?productGroupTypeId=' + document.forms[0].elements['productGroupType'].value)"));
        for (String leaf : new String[] {"DAIRY CHILLED EVERYDAY Everyday essentials", "GROCERY TINS TINVEG Tinned vegetables and beans"}) {
            // Split with a limit of 4 so the name keeps its spaces: "GROCERY TINS TINVEG Tinned
            // vegetables and beans" gives GROCERY, TINS, TINVEG and "Tinned vegetables and beans".
            String[] path = leaf.split(" ", 4);
            String link = "/maintenance/viewPopupLookupProductGroupFrom.do?productGroupTypeId=" + level;
            String walked = "";
            // Each code is the row to follow on the current popup page: ALL, then FOOD, then the
            // leaf's two upper levels, then the leaf itself.
            for (String code : new String[] {"ALL", "FOOD", path[0], path[1], path[2]}) {
                // Every step before the leaf must still yield a popup link; the message shows the
                // codes walked so far.
                assertTrue(walked + link, link.startsWith("/maintenance/viewPopupLookupProductGroupFrom.do?"));
                PopupLookupProductGroupView popup = new PopupLookupProductGroupView();
                // Wrapper links are HTML-escaped, so parameters are split on "&amp;". Splitting on
                // "=" with a limit of 2 keeps any "=" inside a value.
                for (String parameter : link.substring(link.indexOf('?') + 1).split("&amp;")) {
                    BeanUtils.setProperty(popup, parameter.split("=")[0], parameter.split("=", 2)[1]);
                }
                // The form goes into the request before init, because PopupPage gives the wrapper
                // nothing but the request.
                request.setAttribute("popupLookupProductGroupForm", popup);
                PopupLookupProductGroupFromWrapper wrapper = new PopupLookupProductGroupFromWrapper();
                wrapper.init(new PopupPage(request), null, null);
                // For each row the wrapper is re-initialised, and the link changes only for the
                // row whose code matches; its href is the first double-quoted part of the
                // generated tag. If no row matches, the same link is reused for the next code.
                for (Object row : new PopupLookupProductGroupDisplayCtrl().getRecordBlock(popup, request, 1, 50).getRecords()) {
                    wrapper.initRow(row, 0, 0);
                    link = code.equals(((PopupLookupProductGroupData) row).getCode()) ? wrapper.getLinkCode().split("\"")[1] : link;
                }
                walked += code + " ";
            }
            // At the leaf the link is the selection script that fills the From code and name
            // fields.
            assertEquals("javascript:selectSearchValue('" + path[2] + "', '" + path[3] + "', 'productGroupFrom', 'productGroupFromName')", link);
        }

        // The other filters are set to empty strings through their bean property names, so only
        // the group range is set below.
        for (String field : new String[] {"productFrom", "productTo", "supplierFrom", "supplierTo", "location"}) {
            BeanUtils.setProperty(page, field, "");
        }
        page.setProductGroupType(level);
        page.setProductGroupFrom("TINVEG");
        page.setProductGroupTo("TINVEG");
        page.setValuedAt(13);
        // Taken before the run, so newestXml skips older report files.
        long start = System.currentTimeMillis();
        ActionForward report = new StockValueCtrl().process(mapping(), page, request, response());
        assertTrue(report.getPath(), report.getPath().contains("stockvaluetotals_"));
        String xml = newestXml("stockvaluetotals", start);
        assertTrue(xml, xml.contains("<GroupFrom>TINVEG</GroupFrom>") && xml.contains("<GroupTo>TINVEG</GroupTo>"));
    }

    /** The type of the action of that path in a Struts config file of the web app. */
    public static String actionType(String file, String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        NodeList actions = builder.parse(new File(WEB_INF + file)).getElementsByTagName("action");
        for (int i = 0; i < actions.getLength(); i++) {
            Element action = (Element) actions.item(i);
            if (path.equals(action.getAttribute("path"))) {
                return action.getAttribute("type");
            }
        }
        throw new AssertionError(path + " is not mapped in " + file);
    }

    /**
     * Returns the newest file in java.io.tmpdir whose name starts with the report name plus
     * "_xml". A file stamped up to one second before start still counts, which covers file times
     * rounded down to the second. With no match it returns an empty string, so the caller's
     * contains check fails and prints it.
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
        update("DELETE FROM TXN_DETAIL_DISCNT WHERE TXHD_TXN_NR = 2991011");
        update("DELETE FROM TXN_DETAIL WHERE TXHD_TXN_NR = 2991011");
        update("DELETE FROM TXN_HEADER WHERE TXHD_TXN_NR = 2991011");
    }

    /**
     * A fresh mapping each call, for the /reports module, with the promotion page as input and as
     * the "Success" forward; the stock value test uses it too.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportshospitality/promotionSalesAnalysis.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/jsp/reportshospitality/promotionSalesAnalysis.jsp", false));
        return mapping;
    }

    /**
     * Methods the handler does not know return null from this response.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(ReportLookupsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    /** The popup's JSP page as displaytag hands it to the wrapper: its request alone. */
    private static class PopupPage extends PageContext {
        private final ServletRequest request;
        PopupPage(ServletRequest request) { this.request = request; }
        public ServletRequest getRequest() { return request; }
        public void initialize(Servlet s, ServletRequest q, ServletResponse r, String e, boolean b, int i, boolean f) { }
        public void release() { }
        public HttpSession getSession() { return null; }
        public Object getPage() { return null; }
        public ServletResponse getResponse() { return null; }
        public Exception getException() { return null; }
        public ServletConfig getServletConfig() { return null; }
        public ServletContext getServletContext() { return null; }
        public void forward(String path) { }
        public void include(String path) { }
        public void include(String path, boolean flush) { }
        public void handlePageException(Exception e) { }
        public void handlePageException(Throwable t) { }
        public void setAttribute(String name, Object value) { }
        public void setAttribute(String name, Object value, int scope) { }
        public Object getAttribute(String name) { return null; }
        public Object getAttribute(String name, int scope) { return null; }
        public Object findAttribute(String name) { return null; }
        public void removeAttribute(String name) { }
        public void removeAttribute(String name, int scope) { }
        public int getAttributesScope(String name) { return 0; }
        public Enumeration getAttributeNamesInScope(int scope) { return null; }
        public JspWriter getOut() { return null; }
        public ExpressionEvaluator getExpressionEvaluator() { return null; }
        public VariableResolver getVariableResolver() { return null; }
        public ELContext getELContext() { return null; }
    }

    /** Attributes of a request, session or servlet context kept in a map; a request hands out the session, its parameters
     *  and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        private final Map parameters;

        /**
         * session and parameters are null for the session, response and servlet context proxies.
         */
        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getServletContext")) {
                // A new context with empty attributes on every call, so attributes set on one
                // returned context are not seen through the next.
                return Proxy.newProxyInstance(ReportLookupsTest.class.getClassLoader(),
                    new Class[] {javax.servlet.ServletContext.class}, new MapHandler(new HashMap(), null, null));
            } else if (name.equals("getAttributeNames")) {
                // Enumerates the live key set of the attribute map.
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
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

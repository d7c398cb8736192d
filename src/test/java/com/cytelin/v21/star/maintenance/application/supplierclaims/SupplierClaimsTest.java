/*
 * Before each test, claim header 2556005 and its two lines are inserted over JDBC, and before and
 * after each test they are deleted. The claim Ctrls are then driven through map-backed request and
 * session proxies, with MANAGER logged onto org unit 1. Results are checked through the Ctrls'
 * views and through direct SQL on the claim tables. The report test also needs the report runner
 * factory, which is set up once per class with a new temporary directory and the context path
 * "/maintenance". Every JDBC helper opens its own connection and closes it in a finally block.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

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
import java.sql.ResultSet;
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
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.presentation.wrappers.SupplierClaimsHeaderWrapper;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A claim of store 0001 against ORD49 (480003 and 480001) as the claims screens run it: found with no dates typed,
 * opened with its two lines, 480001 marked for deletion and the claim made: the line is gone and the claim is
 * "claimed" (71802), which the status search finds. The supplier claims report of its claim date lists its two products.
 */
public class SupplierClaimsTest {

    /**
     * A new request is built for each test, sharing the parameters map below.
     */
    private HttpServletRequest request;
    private Map parameters;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Sets up the report runner once with a new temporary directory, whose path ends with a
        // separator, and the context path the request proxy also returns.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Runs the delete first, so rows left by an interrupted earlier run do not collide with
        // the fixed keys inserted next.
        removeTestRows();
        // The header totals match its lines: quantity 3 = 2 + 1, value 31.20 = 28.80 + 2.40, and 2
        // lines; its status starts at 71801.
        update("INSERT INTO SUPPLIER_CLAIMS_HDR (SCLH_ID, ORGU_ID, SUPP_ID, SCLH_CREATED, SCLH_DOC_REF, SCLH_TOT_QTY, SCLH_TOT_LINES,"
            + " SCLH_TOT_VALUE, SCLH_DATE_CLAIMED, SCLH_STATUS) VALUES (2556005, 1, 4901, '2026110209000000+0000', 'CLM-T5', 3, 2,"
            + " 31.20, '2026110308150000+0000', 71801)");
        update("INSERT INTO SUPPLIER_CLAIMS_LINE (SCLL_ID, SCLH_ID, PROD_ID, SUPP_ID, SCLL_TOT_QTY, SCLL_TOT_VALUE) VALUES"
            + " (2556005, 2556005, 4803, 4901, 2, 28.80), (2556006, 2556005, 4801, 4901, 1, 2.40)");
        parameters = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        SimplePrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        // The org unit, the company and the system client are each looked up through the service
        // by the same store key.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void aClaimIsFoundOpenedAndClaimedWithoutItsMarkedLine() throws Throwable {
        SupplierClaimsFindView find = new SupplierClaimsFindView();
        find.setSearch("ORD");
        find.setSelection("1");
        find.setStatus("0");
        assertEquals("/Success", new SupplierClaimsFindCtrl().process(mapping("Success"), find, request, null).getPath());
        // Exactly one result is required, so no other claim in the database may match these
        // criteria.
        assertEquals(1, find.getList().size());
        assertEquals("ORD49", ((SupplierClaimsHeaderDTO) find.getList().iterator().next()).getSupplierCode());

        SupplierClaimsView claim = new SupplierClaimsView();
        claim.setPrimaryKey("2556005");
        assertEquals("/Success", new SupplierClaimsDisplayCtrl().process(mapping("Success"), claim, request, null).getPath());
        // Expected: supplier code, created and claimed dates shown day-first, the total, and both
        // lines.
        assertEquals("ORD49 02/11/2026 03/11/2026 31.20 2", claim.getSupplierCode() + " " + claim.getCreatedDate() + " "
            + claim.getClaimedDate() + " " + claim.getTotalValue() + " " + claim.getList().size());
        // The primaryKey parameter names the line to toggle, 2556006.
        parameters.put("primaryKey", "2556006");
        new SupplierClaimsLineToggleDeleteFlagCtrl().process(mapping("Success"), claim, request, null);
        assertEquals("/Success", new SupplierClaimsCommitCtrl().process(mapping("Success"), claim, request, null).getPath());
        // The query joins the header status with the comma-joined product ids of the remaining
        // lines, so "71802 4803" means the status moved from 71801 and only the 4803 line is left.
        assertEquals("71802 4803", string("SELECT CONCAT(h.SCLH_STATUS, ' ', (SELECT GROUP_CONCAT(l.PROD_ID) FROM SUPPLIER_CLAIMS_LINE l"
            + " WHERE l.SCLH_ID = h.SCLH_ID)) FROM SUPPLIER_CLAIMS_HDR h WHERE h.SCLH_ID = 2556005"));

        // The status criterion is changed on the same find view and the search is run again.
        find.setStatus("2");
        new SupplierClaimsFindCtrl().process(mapping("Success"), find, request, null);
        assertEquals(1, find.getList().size());
    }

    /** A line one user marks for deletion is not deleted when another user saves a claim. */
    @Test
    public void aLineMarkedInOneSessionIsNotDeletedByAnotherSessionsSave() throws Throwable {
        SupplierClaimsView claim = new SupplierClaimsView();
        claim.setPrimaryKey("2556005");
        new SupplierClaimsDisplayCtrl().process(mapping("Success"), claim, request, null);
        parameters.put("primaryKey", "2556006");
        new SupplierClaimsLineToggleDeleteFlagCtrl().process(mapping("Success"), claim, request, null);

        // The second session and request have their own empty maps, so nothing stored through the
        // first request is visible to them.
        HttpSession otherSession = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        HttpServletRequest other = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), otherSession, new HashMap()));
        // Saves a new, empty view through the other request, while the first session still holds
        // its marked line.
        new SupplierClaimsSaveCtrl().process(mapping("Success"), new SupplierClaimsView(), other, null);
        // Both lines are still present.
        assertEquals("2", string("SELECT COUNT(*) FROM SUPPLIER_CLAIMS_LINE WHERE SCLH_ID = 2556005"));
    }

    @Test
    public void aDateThatDoesNotParseIsReportedInsteadOfSearched() throws Throwable {
        SupplierClaimsFindView find = new SupplierClaimsFindView();
        find.setSearch("ORD");
        find.setSelection("1");
        find.setStatus("0");
        // A year-first value, unlike the day-first dates used on claims and in the report test.
        find.setDateFrom("2026-11-01");
        assertEquals("/Success", new SupplierClaimsFindCtrl().process(mapping("Success"), find, request, null).getPath());
        // Empty even though the inserted claim matches every other criterion.
        assertEquals(0, find.getList().size());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        assertEquals("errors.invalidDateOnly", ((ActionMessage) errors.get("dateFrom").next()).getKey());
    }

    /**
     * A claim whose stored total sits on a half cent (2.675) shows 2.68 in the found list's value column
     * (SupplierClaimsHeaderWrapper) and on the opened claim.
     */
    @Test
    public void aTotalOnAHalfCentIsRoundedUpInTheListAndOnTheClaim() throws Throwable {
        // Only the header column changes; the lines keep 28.80 and 2.40, so the shown total comes
        // from the header value.
        update("UPDATE SUPPLIER_CLAIMS_HDR SET SCLH_TOT_VALUE = 2.675 WHERE SCLH_ID = 2556005");
        SupplierClaimsFindView find = new SupplierClaimsFindView();
        find.setSearch("ORD");
        find.setSelection("1");
        find.setStatus("0");
        new SupplierClaimsFindCtrl().process(mapping("Success"), find, request, null);
        SupplierClaimsHeaderWrapper wrapper = new SupplierClaimsHeaderWrapper();
        wrapper.initRow(find.getList().iterator().next(), 0, 0);
        assertEquals("2.68", wrapper.getValue().toString());

        SupplierClaimsView claim = new SupplierClaimsView();
        claim.setPrimaryKey("2556005");
        new SupplierClaimsDisplayCtrl().process(mapping("Success"), claim, request, null);
        assertEquals("2.68", claim.getTotalValue());
    }

    @Test
    public void theReportListsTheProductsClaimedInThePeriod() throws Throwable {
        // Written with full names because the reportsstock package has classes with the same
        // simple names as this package.
        com.cytelin.v21.star.maintenance.application.reportsstock.SupplierClaimsView view =
            new com.cytelin.v21.star.maintenance.application.reportsstock.SupplierClaimsView();
        ActionMapping mapping = mapping("Success");
        // The "/reports" module prefix is set on both the mapping and the request, matching the
        // "/reports/temp/" path checked below.
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        request.setAttribute(Globals.MODULE_KEY, mapping.getModuleConfig());
        // The display Ctrl runs before the dates are set; its forward is not checked.
        new com.cytelin.v21.star.maintenance.application.reportsstock.SupplierClaimsDisplayCtrl().process(mapping, view, request, null);
        view.setDateFrom("01/11/2026");
        view.setDateTo("05/11/2026");
        // Unlike the other Ctrls, this one is given a response proxy.
        ActionForward forward = new com.cytelin.v21.star.maintenance.application.reportsstock.SupplierClaimsCtrl()
            .process(mapping, view, request, response());
        // The path is URL-decoded before checking; the raw path is the failure message.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/supplierclaims_"));
        // Removing all whitespace lets the fragments match whatever the indentation, and it also
        // joins words inside values, as in "Earlgreyteabags50".
        String xml = newestReportXml("supplierclaims").replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<Sku>480003</Sku><Description>Earlgreyteabags50</Description><Pack>50each</Pack>"
            + "<DateClaimed>2026-11-0308:15:00</DateClaimed>"));
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
        // The split gives one more piece than there are "<Line>" tags, so 3 pieces means two
        // lines, one each for 480003 and 480001.
        assertEquals(xml, 2, xml.split("<Line>").length - 1);
    }

    /**
     * Scans java.io.tmpdir, not the directory given to the report runner, for names starting with
     * the report name plus "_xml", and keeps the file modified last; returns "" if none is found,
     * so the assertions fail showing an empty document.
     */
    private static String newestReportXml(String report) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Every mapping uses the find page as its input; a module prefix set here can be replaced by
     * the caller, as in the report test.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/supplierclaims/supplierClaimsFind.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    /**
     * The handler has no session and no parameters; getParameter on this proxy returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SupplierClaimsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // Returns the first column of the first row, or null when the query returns no rows.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Also called at the start of setup; the lines are deleted before their header.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM SUPPLIER_CLAIMS_LINE WHERE SCLL_ID IN (2556005, 2556006)");
        update("DELETE FROM SUPPLIER_CLAIMS_HDR WHERE SCLH_ID = 2556005");
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Besides attributes, it answers getContextPath with "/maintenance" and getParameterMap
         * with a new empty map on each call; getParameter returns null when there is no parameter
         * map.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return new HashMap();
            } else if (name.equals("getParameter")) {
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
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

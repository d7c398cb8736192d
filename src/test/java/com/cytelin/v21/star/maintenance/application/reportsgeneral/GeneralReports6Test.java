/*
 * Exercises several reports and helpers of the /reports module as a store manager, writing test
 * rows straight into the database over JDBC. Before each test, removeTestRows clears any leftovers
 * and logOnToStore builds proxy request and session objects backed by MapHandler, then stores the
 * logged-on user. Each test inserts its rows, runs the display controller where one is needed,
 * sets the view's filters, and runs a report controller through run or reportXml. reportXml checks
 * the forward and reads the newest XML the runner wrote. The parameters map is shared live with
 * the request proxy, so tests set request parameters by putting into it and clear it between runs.
 * After each test, removeTestRows deletes the rows again.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorResources;
import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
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
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reportsTrialBalance.TrialBalanceCleanUpCtrl;
import com.cytelin.v21.star.maintenance.application.reportsTrialBalance.TrialBalanceCtrl;
import com.cytelin.v21.star.maintenance.application.reportsTrialBalance.TrialBalanceView;
import com.cytelin.v21.star.maintenance.application.reportsTrialBalance.UpdateSelectedReportsCtrl;
import com.cytelin.v21.star.maintenance.application.reportshospitality.ReportLookupsTest;
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupSupplierDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.reportsproduct.CentralItemsUpdateCtrl;
import com.cytelin.v21.star.maintenance.application.reportsproduct.CentralItemsUpdateView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Reports of the /reports module run in store 0001 with the web app's Spring context and the report runner of
 * jack-config.xml: supplier performance (the store's orders of a period per supplier with what was received against
 * them), central items update (retail price changes created in a period, reports-general6-schema.sql's product),
 * customer account balance (the store's accounts, overdue and over their limit) and the trial balance's session selection (select all, untick one, clear), and the report pages' supplier popup. Own rows are removed afterwards.
 */
public class GeneralReports6Test {

    /**
     * Rebuilt before each test, together with its session, so attributes never carry over between
     * tests.
     */
    private HttpServletRequest request;
    /**
     * The same map the request proxy reads on getParameter; changes here are seen by the next
     * controller run.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Same runner setup as the other report tests: a fresh temporary root and the
        // "/maintenance" context path.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears rows a previously aborted run may have left. Deleting rows that do not exist
        // changes nothing.
        removeTestRows();
        parameters = new HashMap();
        // The session has no parameters, so getParameter on it answers null.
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
        // Unlike the other test class, the store, company and system client all come from the
        // organisational unit service by the same key.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // Controllers find the logged-on user in the session under these keys.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void supplierPerformanceCountsTheOrdersOfThePeriodAndWhatWasReceived() throws Throwable {
        // Test keys all use 2996601 and 2996602 so removeTestRows can delete exactly these rows.
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, COMP_ID, PORD_PREFIX, PORD_NUMBER, PORD_VERSION, ORGU_ID_ORDERED_BY,"
            + " ORGU_ID_DELIVER_TO, SUPP_ID, VALC_ID_STATUS, PORD_DATE_RAISED, PORD_DELIVERY_REQ, LCOUNT)"
            + " VALUES (2996601, 100, '0', 2996601, 0, 1, 1, 4601, 62102, '2025-03-03', '2025-03-05', 1)");
        // Two lines ordering 4 and 6 give the 10 ordered in the expected totals.
        update("INSERT INTO PURCHASE_LINE (PORL_ID, PORD_ID, PORL_LINE_NUMBER, PROD_ID, PORL_ORDER_QTY, LCOUNT)"
            + " VALUES (2996601, 2996601, 1, 4803, 4, 1), (2996602, 2996601, 2, 4801, 6, 1)");
        update("INSERT INTO DELIVERY_NOTE (DELN_ID, DELN_NUMBER, DELN_DELIVERY_DATE, SUPP_ID, ORGU_ID, LCOUNT)"
            + " VALUES (2996601, 'M29-DN', '2025-03-07 10:00:00', 4601, 1, 1)");
        update("INSERT INTO DELIVERY_NOTE_LINE (DENL_ID, DELN_ID, DENL_LINE_NO, PROD_ID, LCOUNT) VALUES (2996601, 2996601, 1, 4803, 1)");
        // Receives 3 against the first line only. 3 of 10 ordered gives the 30.00 received
        // percent.
        update("INSERT INTO DENL_POL_LINK (DNPL_ID, DENL_ID, PORL_ID, DNPL_QTY_RECEIVED, LCOUNT) VALUES (2996601, 2996601, 2996601, 3, 1)");
        SupplierPerformanceView view = new SupplierPerformanceView();
        // The display controller prepares the view before the filters are set over it.
        run(new SupplierPerformanceDisplayCtrl(), view);
        view.setDateFrom("01/03/2025");
        view.setDateTo("31/03/2025");
        view.setSupplierFrom("FRESH1");
        view.setSupplierTo("FRESH1");
        view.setReportDetailLevel("1");
        String xml = reportXml(new SupplierPerformanceCtrl(), view, "supplierperformance");
        // one order of two lines, 10 ordered, 3 received (30%), one delivery note two days after the required date
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<Supplier>FRESH1</Supplier><Name>FreshFoodsLtd</Name><Orders>1</Orders>"
            + "<Lines>2</Lines><Ordered>10.0000</Ordered><Received>3.0000</Received><ReceivedPercent>30.00</ReceivedPercent>"
            + "<Deliveries>1</Deliveries><LateDeliveries>1</LateDeliveries>"));
        assertTrue(xml, xml.contains("<Order>2996601</Order>"));
        assertTrue(xml, xml.contains("<FirstDelivery>07/03/2025</FirstDelivery>"));
        // Moving Date from past the order's raised date, with the supplier range cleared, leaves
        // the order outside the period, so the supplier must not appear at all.
        view.setReportDetailLevel("0");
        view.setDateFrom("04/03/2025");
        view.setSupplierFrom("");
        view.setSupplierTo("");
        xml = reportXml(new SupplierPerformanceCtrl(), view, "supplierperformance");
        assertTrue(xml, xml.indexOf("FRESH1") < 0);
        // validate sets Date from after Date to, and the page's validation rules must report this
        // message.
        assertEquals("Date from must not be after Date to.", validate(view, "/processSupplierPerformanceReport", "01/04/2025", "31/03/2025"));
    }

    @Test
    public void centralItemsUpdateListsTheRetailPriceChangesCreatedInThePeriod() throws Throwable {
        // a decrease of the seeded product 296501 created on 05/03/2025 (its seeded 1.10 of 01/01/2026 comes later)
        update("INSERT INTO PRICE (PRCE_ID, PROD_ID, PRIB_ID, PRCC_ID, PUOS_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_CREATED, LCOUNT) VALUES"
            + " (2996601, 29650, 2301, 3, 29650, 0.99, '2025010100000000+0000', '2024120109000000+0000', 1),"
            + " (2996602, 29650, 2301, 3, 29650, 0.89, '2025031000000000+0000', '2025030514000000+0000', 1)");
        CentralItemsUpdateView view = new CentralItemsUpdateView();
        view.setRadioProductStatus("0");
        view.setDateFrom("01/03/2025");
        view.setDateTo("31/03/2025");
        String xml = reportXml(new CentralItemsUpdateCtrl(), view, "centralItemsUpdateReport");
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<Change>Decreased</Change><SellingCode>5000002965011</SellingCode>"
            + "<Product>296501</Product><Description>Shortbreadfingers200g</Description><OldPrice>0.99</OldPrice>"
            + "<NewPrice>0.89</NewPrice><Effective>10/03/2025</Effective>"));
        // Narrowing by product and barcode must still find the same change.
        view.setProductFrom("296501");
        view.setBarcode("5000002965011");
        xml = reportXml(new CentralItemsUpdateCtrl(), view, "centralItemsUpdateReport");
        assertTrue(xml, xml.contains("<NewPrice>0.89</NewPrice>"));
        view.setProductFrom("");
        view.setBarcode("");
        // A period with no price created in it must leave the product out.
        view.setDateFrom("01/04/2025");
        view.setDateTo("30/04/2025");
        assertTrue(reportXml(new CentralItemsUpdateCtrl(), view, "centralItemsUpdateReport").indexOf("296501") < 0);
        assertEquals("Date from must not be after Date to.", validate(view, "/processCentralItemsUpdateReport", "01/04/2025", "31/03/2025"));
    }

    @Test
    public void customerAccountBalanceListsTheStoresAccountsAndPicksOverdueAndOverLimitOnes() throws Throwable {
        update("INSERT INTO CUSTOMER (CUST_ID, CUST_CODE, CUST_NAME, LCOUNT) VALUES (2996601, 'M296601', 'M29 Roofing', 1),"
            + " (2996602, 'M296602', 'M29 Glazing', 1)");
        // The first account's balance of 700 exceeds its limit of 500, and the second has a
        // balance of 0. Only the first has an address row.
        update("INSERT INTO CUSTOMER_ACCOUNT (CUAC_ID, CUST_ID, CUAC_NAME, CUAC_ACC_NUMBER, ORGU_ID, VALC_ID_ACC_STATUS, CUAC_CREDIT_LIMIT,"
            + " CUAC_BALANCE, VALC_ID_TYPE, CUAC_PAYMENT_DAYS, CUAC_CREATE_DATE, LCOUNT) VALUES"
            + " (2996601, 2996601, 'M29 Roofing', 'M296601', 1, 2731, 500, 700, 2721, 7, '2025030110000000+0000', 1),"
            + " (2996602, 2996602, 'M29 Glazing', 'M296602', 1, 2731, 500, 0, 2721, 7, '2025030110000000+0000', 1)");
        // ADDR_OWNER_ID matches the first account's key, which is how its address reaches the
        // report.
        update("INSERT INTO ADDRESS (ADDR_ID, ADDR_OWNER_ID, ADDR_LINE_1, ADDR_POSTAL_REF, LCOUNT) VALUES (2996601, 2996601, '9 Slate Row', 'RF1 9SR', 1)");
        CustomerBalanceView view = new CustomerBalanceView();
        run(new CustomerBalanceDisplayCtrl(), view);
        view.setCustomerAccountFrom("M296601");
        view.setCustomerAccountTo("M296602");
        view.setAcctTypeCode("CREDIT");
        view.setAcctStatusCode("OPEN");
        view.setRadioSequence(1);
        String xml = reportXml(new CustomerBalanceCtrl(), view, "CustomerAccountBalance").replaceAll("\\s", "");
        // highest balance first, with its limit, payment days and postal address
        assertTrue(xml, xml.contains("<Account>M296601</Account><Name>M29Roofing</Name><Type>Creditaccount</Type><Status>Open</Status>"
            + "<CreditLimit>500.00</CreditLimit><Balance>700.00</Balance><PaymentDays>7</PaymentDays>"));
        assertTrue(xml, xml.contains("<Address>9SlateRow</Address>"));
        // With sequence 1, M296601 (balance 700) must come before M296602 (balance 0).
        assertTrue(xml, xml.indexOf("<Account>M296601</Account>") < xml.indexOf("<Account>M296602</Account>"));
        // Radio types 2 and 1 must each keep only the account whose balance exceeds its limit.
        view.setRadioType(2);
        xml = reportXml(new CustomerBalanceCtrl(), view, "CustomerAccountBalance");
        assertTrue(xml, xml.contains("<Account>M296601</Account>") && xml.indexOf("<Account>M296602</Account>") < 0);
        view.setRadioType(1);
        xml = reportXml(new CustomerBalanceCtrl(), view, "CustomerAccountBalance");
        assertTrue(xml, xml.contains("<Account>M296601</Account>") && xml.indexOf("<Account>M296602</Account>") < 0);
        view.setRadioType(0);
        // With the account type filter changed, neither test account may match.
        view.setAcctTypeCode("CASH");
        assertTrue(reportXml(new CustomerBalanceCtrl(), view, "CustomerAccountBalance").indexOf("<Account>M29660") < 0);
    }

    @Test
    public void trialBalanceWithAllSelectedLeavesOutTheUntickedSessionAndClearEmptiesTheSelection() throws Throwable {
        update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_OPERATOR_CODE,"
            + " CSES_STATUS, CSES_START_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 2996601, 'T01', 'MANAGER', 2, '2025-03-03 08:00:00',"
            + " '2025-03-03'), ('C01', '0001', 2996602, 'T01', 'MANAGER', 2, '2025-03-03 12:00:00', '2025-03-03')");
        TrialBalanceView view = new TrialBalanceView();
        // The view's list holds one session DTO for each inserted session number. The selection
        // controllers work from this list.
        view.setList(new ArrayList());
        for (String key : new String[] {"2996601", "2996602"}) {
            CashSessionDTO session = CashSessionDTOHome.create();
            session.setSessionKey(new SimplePrimaryKey(key));
            view.getList().add(session);
        }
        // Starts with an empty selection in the session. UpdateSelectedReportsCtrl changes it and
        // TrialBalanceCtrl reads it.
        SessionObject.store("SESSIONSLIST", new ArrayList(), request);
        // toggle with checked "true" selects every session in the list. The sessionID run below
        // then unticks 2996601.
        parameters.put("toggle", "1");
        parameters.put("checked", "true");
        run(new UpdateSelectedReportsCtrl(), view);
        // Cleared between runs because the request reads the map live, and leftover keys would
        // reach the next controller.
        parameters.clear();
        parameters.put("sessionID", "2996601");
        parameters.put("checked", "false");
        run(new UpdateSelectedReportsCtrl(), view);
        parameters.clear();
        // Taken before the run so newestXml accepts only files this run wrote.
        long start = System.currentTimeMillis();
        run(new TrialBalanceCtrl(), view);
        String xml = newestXml("trialBalance", start);
        assertTrue(xml, xml.indexOf("2996601") < 0);
        assertTrue(xml, xml.contains("<Session>2996602</Session>"));

        // toggle with checked "false" clears the selection, and ticking 2996602 leaves one session
        // selected for the cleanup below.
        parameters.put("toggle", "1");
        parameters.put("checked", "false");
        run(new UpdateSelectedReportsCtrl(), view);
        parameters.clear();
        parameters.put("sessionID", "2996602");
        parameters.put("checked", "true");
        run(new UpdateSelectedReportsCtrl(), view);
        parameters.clear();
        // level "1" must empty the selection, as the next assert checks.
        parameters.put("level", "1");
        run(new TrialBalanceCleanUpCtrl(), view);
        assertEquals(0, ((java.util.Collection) SessionObject.retrieve("SESSIONSLIST", request)).size());
        // With nothing selected, TrialBalanceCtrl must answer the mapping's input page, which run
        // sets to "/trialBalance.jsp".
        assertEquals("/trialBalance.jsp", run(new TrialBalanceCtrl(), view).getPath());
    }

    @Test
    public void supplierPopupOfTheReportPagesListsTheSuppliersOfTheSearch() throws Throwable {
        // the pages' "..." opens /viewPopupLookupSupplierFrom.do?searchString=FR, run by the Ctrl the lookup config names
        PopupLookupSupplierDisplayCtrl popup = (PopupLookupSupplierDisplayCtrl) Class.forName(ReportLookupsTest.actionType("struts-config-reports-lookup.xml", "/viewPopupLookupSupplierFrom")).newInstance();
        parameters.put("searchString", "FR");
        String found = "";
        for (Object row : popup.getRecordBlock(new BaseFindView(), request, 1, 20).getRecords()) {
            found += ((SupplierDTO) row).getSupplierCode() + " " + ((SupplierDTO) row).getSupplierName() + ";";
        }
        // The search string "FR" must find supplier FRESH1 with its name and must not list WH25.
        assertTrue(found, found.contains("FRESH1 Fresh Foods Ltd;") && found.indexOf("WH25") < 0);
    }


    /** Runs the Ctrl as Struts does (Action.execute) on the /reports module's mapping. */
    private ActionForward run(Action ctrl, ActionForm view) throws Exception {
        // A new mapping on each call. Its input page and "Success" forward are the same for every
        // controller.
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/trialBalance.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        // The response has its own attribute map and no session or parameters.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
        return ctrl.execute(mapping, view, request, response);
    }

    /** Runs the report Ctrl and answers the report XML the runner wrote for the report (the newest of its name). */
    private String reportXml(Action ctrl, ActionForm view, String report) throws Exception {
        // Taken before the run so only XML written by this run is accepted.
        long start = System.currentTimeMillis();
        ActionForward forward = run(ctrl, view);
        // The forward must point at the runner's temp output for this report name. The raw path is
        // the failure message.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        return newestXml(report, start);
    }

    /**
     * Picks the most recently modified file in java.io.tmpdir whose name starts with the report
     * name plus "_xml" and that was modified no earlier than start minus 1000 ms. For example,
     * files at start+100 and start+900 give the latter. Answers an empty string when none matches.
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

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.validator.ValidatorActionForm view, String form, String from, String to) throws Exception {
        org.apache.commons.beanutils.BeanUtils.setProperty(view, "dateFrom", from);
        org.apache.commons.beanutils.BeanUtils.setProperty(view, "dateTo", to);
        // Relative to the working directory, so the test must run from the directory holding the
        // maintenance module.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The form argument is the action path, which selects the form's rules in validation.xml.
        Validator checked = new Validator(new ValidatorResources(in), form);
        // Parameter keys are the class names that Struts validator rule methods are declared to
        // take. The ServletContext is left null.
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            // Each message key is resolved through the "report" bundle in the UK locale, with its
            // values filled in.
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    private static void update(String sql) throws Exception {
        // Opens one connection per statement and closes it in finally. JDBC auto-commit is on by
        // default, so each statement commits at once.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Runs both before and after each test. Rows that point at others are deleted before the rows
     * they point to, for example delivery note lines before their note and purchase lines before
     * their header.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM DENL_POL_LINK WHERE DNPL_ID = 2996601");
        update("DELETE FROM DELIVERY_NOTE_LINE WHERE DENL_ID = 2996601");
        update("DELETE FROM DELIVERY_NOTE WHERE DELN_ID = 2996601");
        update("DELETE FROM PURCHASE_LINE WHERE PORL_ID IN (2996601, 2996602)");
        update("DELETE FROM PURCHASE_HEADER WHERE PORD_ID = 2996601");
        update("DELETE FROM PRICE WHERE PRCE_ID IN (2996601, 2996602)");
        update("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER IN (2996601, 2996602)");
        update("DELETE FROM ADDRESS WHERE ADDR_ID = 2996601");
        update("DELETE FROM CUSTOMER_ACCOUNT WHERE CUAC_ID IN (2996601, 2996602)");
        update("DELETE FROM CUSTOMER WHERE CUST_ID IN (2996601, 2996602)");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session, its parameters and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Supplied by the caller, so each proxy's attributes are separate.
         */
        private final Map attributes;
        private final HttpSession session;
        /**
         * The test's live map for the request. It is null for the session and the response.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameter")) {
                return parameters == null ? null : parameters.get(args[0]);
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

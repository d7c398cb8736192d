/*
 * Runs the cash report pages end to end against the live database. Each test inserts marker rows,
 * fills a view bean, calls the display Ctrl and then the report Ctrl with hand-built Struts and
 * servlet objects, and reads back the XML the report runner left in the system temp directory.
 * Requests and sessions are dynamic proxies over plain maps, so the Ctrls find in the session the
 * user the set-up stored there. Rows are written through separate JDBC connections and removed by
 * their marker codes before and after every test. Date-order rules are checked by running the web
 * app's own validator files against the view.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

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
 * Cash reports over the data warehouse summaries as the /reports module runs them in store 0001, logged on as LogonCtrl
 * does, with the web app's Spring context and the report runner of jack-config.xml: the refunds and voids report lists
 * the store's refunds and voids of the period by till (DW_TILL_SUMMARY) or by operator (DW_OPER_SUMMARY), own rows of
 * till K29T / operator K29OPER on 02/11/2026, removed afterwards; a day outside the period is not listed, and the page
 * refuses a date range that ends before it starts. The staff discount report lists a staff card's transaction value and
 * discount of the period (DW_STAFF_DISCOUNT, own card K29CARD of scheme CLUB on 02/11/2026) within the card range. The
 * VAT summary totals the period's product sales (DW_PRODUCT_SALES, own selling code K29V1 with tax code K) per tax code,
 * less refunds unless they are excluded; the VAT sales report lists them per product group and product. The VAT sales
 * of unknown items list the period's sales of a selling code without product (own K29U1), those of keyed items the sales
 * with neither (own department K29D). Each page refuses a date range that ends before it starts.
 */
public class CashReportsTest {

    /**
     * Root directory handed to the report runner. It is created once per class and is not deleted
     * here.
     */
    private static File contextRoot;
    /**
     * A fresh proxy request is built for each test in logOnToStore. It carries the message
     * resources, the module config and the session that holds the user.
     */
    private HttpServletRequest request;
    /**
     * Company code of the logged-on store. It is spliced into each inserted row's COMPANY_CODE, so
     * the rows carry the same company as the user in the session.
     */
    private String companyCode;

    /**
     * Builds the Spring application context once for the class. The reference is dropped, so only
     * the effects of starting it count. The report runner factory then gets the temp root, with a
     * trailing separator, and /maintenance, the same path the request proxy answers from
     * getContextPath.
     */
    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    /**
     * Runs before each test. It builds a session proxy and a request proxy that returns that
     * session, puts the report message resources and a /reports module config under the keys
     * Struts reads, and stores a MANAGER user of store key 1 in the session. The company, store
     * and system client come from the organisational unit service, so the database must already
     * hold that store.
     */
    @Before
    public void logOnToStore() throws Exception {
        // The session proxy gets no session of its own; only the request proxy hands one out.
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
        // Read only after the user is complete, because every insert in the tests uses it.
        companyCode = user.getCompanyOrgUnit().getCode();
        // Clears marker rows left by a run that stopped before its @After, so they cannot change
        // the report figures.
        removeTestRows();
    }

    @Test
    public void refundsAndVoidsOfThePeriodArePrintedByTillOrByOperator() throws Throwable {
        // Quantity and value pairs for refunds, voids, void items, post voids and returned items;
        // the string also closes the VALUES list. The till report is expected to show TotalQty 7 =
        // 1 + 2 + 3 + 1 + 0 and TotalValue 19.80 = 2.50 + 10.00 + 3.30 + 4.00.
        String totals = "1, 2.50, 2, 10.00, 3, 3.30, 1, 4.00, 0, 0)";
        update("INSERT INTO DW_TILL_SUMMARY (COMPANY_CODE, ORGU_CODE, TILL_CODE, CAL_DATE, TOT_REFUND_QTY, TOT_REFUND_VALUE,"
            + " TOT_VOID_QTY, TOT_VOID_VALUE, TOT_VOID_ITEM_QTY, TOT_VOID_ITEM_VAL, TOT_POST_VOID_QTY, TOT_POST_VOID_VAL,"
            + " TOT_RETN_ITEM_QTY, TOT_RETN_ITEM_VAL) VALUES ('" + companyCode + "', '0001', 'K29T', '20261102', " + totals);
        update("INSERT INTO DW_OPER_SUMMARY (COMPANY_CODE, ORGU_CODE, AUSR_LOGIN_NAME, PERS_KNOWN_AS, CAL_DATE, TOT_REFUND_QTY,"
            + " TOT_REFUND_VALUE, TOT_VOID_QTY, TOT_VOID_VALUE, TOT_VOID_ITEM_QTY, TOT_VOID_ITEM_VAL, TOT_POST_VOID_QTY,"
            + " TOT_POST_VOID_VAL, TOT_RETN_ITEM_QTY, TOT_RETN_ITEM_VAL) VALUES ('" + companyCode
            + "', '0001', 'K29OPER', 'Kay', '20261102', " + totals);
        // Both summaries carry the same totals, so the two report types can be told apart only by
        // the K29T or K29OPER key in the XML.
        RefundsVoidsView view = new RefundsVoidsView();
        // The display Ctrl gets no response and must return the mapping's Success forward.
        assertEquals("/Success", new RefundsVoidsDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/11/2026");
        view.setDateTo("30/11/2026");
        // Report type 1 gives the till view: the XML must hold till K29T and no operator row.
        view.setRadioReportType("1");
        // Java evaluates arguments left to right, so the timestamp is taken before process runs
        // and the file the Ctrl writes is no older than it.
        String xml = reportXml("refundsAndVoidsReport", System.currentTimeMillis(),
            new RefundsVoidsCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<Till>K29T</Till>"));
        assertTrue(xml, xml.contains("<Date>02/11/2026</Date>"));
        assertTrue(xml, xml.contains("<TotalQty>7</TotalQty>"));
        assertTrue(xml, xml.contains("<TotalValue>19.80</TotalValue>"));
        assertTrue(xml, xml.indexOf("K29OPER") < 0);

        // Type 0 switches to the operator view. The 10.00 void value comes from the shared totals,
        // and K29T must now be absent.
        view.setRadioReportType("0");
        xml = reportXml("refundsAndVoidsReport", System.currentTimeMillis(),
            new RefundsVoidsCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<Operator>K29OPER</Operator>"));
        assertTrue(xml, xml.contains("<VoidValue>10.00</VoidValue>"));
        assertTrue(xml, xml.indexOf("K29T") < 0);

        // A start after the row's day leaves the operator row outside the period.
        view.setDateFrom("03/11/2026");
        assertTrue(reportXml("refundsAndVoidsReport", System.currentTimeMillis(),
            new RefundsVoidsCtrl().process(mapping(), view, request, response())).indexOf("K29OPER") < 0);
        // From after To: assertEquals needs exactly the date-order message, so any second error
        // would also fail the test.
        view.setDateFrom("02/11/2026");
        view.setDateTo("01/11/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processRefundsVoidsReport"));
    }

    @Test
    public void staffDiscountsOfACardInThePeriodArePrinted() throws Throwable {
        // One card row with transaction value 30.00, discountable 25.00 and discount 2.50. The
        // report is expected to show the first and the last of these.
        update("INSERT INTO DW_STAFF_DISCOUNT (COMPANY_CODE, ORGU_CODE, SCHEME_CODE, CARD_NUMBER, CAL_DATE, TOT_TXN_VALUE,"
            + " TOT_DISCOUNTABLE, TOT_DISCOUNT) VALUES ('" + companyCode + "', '0001', 'CLUB', 'K29CARD', '20261102', 30.00, 25.00, 2.50)");
        StaffDiscountView view = new StaffDiscountView();
        assertEquals("/Success", new StaffDiscountDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/11/2026");
        view.setDateTo("30/11/2026");
        // Equal From and To make a range of exactly one card.
        view.setLoyaltyCardFrom("K29CARD");
        view.setLoyaltyCardTo("K29CARD");
        String xml = reportXml("staffDiscount", System.currentTimeMillis(),
            new StaffDiscountCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<Card>K29CARD</Card>"));
        assertTrue(xml, xml.contains("<Scheme>CLUB</Scheme>"));
        assertTrue(xml, xml.contains("<TransactionValue>30.00</TransactionValue>"));
        assertTrue(xml, xml.contains("<DiscountGiven>2.50</DiscountGiven>"));

        // K29CARE to K29CARZ sorts after K29CARD, because D comes before E, so the card lies
        // outside the range and must not be listed.
        view.setLoyaltyCardFrom("K29CARE");
        view.setLoyaltyCardTo("K29CARZ");
        assertTrue(reportXml("staffDiscount", System.currentTimeMillis(),
            new StaffDiscountCtrl().process(mapping(), view, request, response())).indexOf("K29CARD") < 0);
        view.setDateFrom("02/11/2026");
        view.setDateTo("01/11/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processStaffDiscountReport"));
    }

    @Test
    public void vatOfThePeriodsSalesIsTotalledPerTaxCodeWithOrWithoutRefunds() throws Throwable {
        // A sale of 5 with 1 refunded. The row holds gross 11.75 and refund 2.35, nett 10.00 and
        // refund 2.00, and tax 1.75 and refund 0.35.
        update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PRGP_DEPT_CODE, SALES_TAX_CODE,"
            + " SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES, TOT_GROSS_REFUND, TOT_NETT_SALES,"
            + " TOT_NETT_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX) VALUES ('" + companyCode + "', '0001', 'K29V1', '480001', 'TEA',"
            + " 'K', 17.5, '20261102', 5, 1, 11.75, 2.35, 10.00, 2.00, 1.75, 0.35)");
        VatSummaryView view = new VatSummaryView();
        assertEquals("/Success", new VatSummaryDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/11/2026");
        view.setDateTo("30/11/2026");
        String xml = reportXml("VATSummaryReport", System.currentTimeMillis(),
            new VatSummaryCtrl().process(mapping(), view, request, response()));
        // With refunds included, the tax code totals are Gross 11.75 minus 2.35 = 9.40 and Tax
        // 1.75 minus 0.35 = 1.40.
        assertTrue(xml, xml.contains("<TaxCode>K</TaxCode>"));
        assertTrue(xml, xml.contains("<Gross>9.40</Gross>"));
        assertTrue(xml, xml.contains("<Tax>1.40</Tax>"));

        // Excluding refunds leaves the sales figures as they are: Gross 11.75, and Nett printed as
        // 10 without decimals.
        view.setCbxExcludeRefunds(true);
        xml = reportXml("VATSummaryReport", System.currentTimeMillis(),
            new VatSummaryCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<Gross>11.75</Gross>"));
        assertTrue(xml, xml.contains("<Nett>10</Nett>"));
        view.setDateFrom("02/11/2026");
        view.setDateTo("01/11/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processVatSummaryReport"));
    }

    @Test
    public void vatOfADepartmentUnderSeveralProductGroupsIsTotalledOnce() throws Throwable {
        // Two group rows share department K29VD under groups K29G1 and K29G2. The common prefix
        // stops at LVL3_CODE, so each call adds only the group code and name.
        String group = "INSERT INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL1_NAME, LVL2_CODE, LVL2_NAME,"
            + " LVL3_CODE, LVL3_NAME) VALUES (1, 'Merchandise', 'K29VD', 'Kiosk tea', 'FOOD', 'Food', ";
        update(group + "'K29G1', 'Drinks')");
        update(group + "'K29G2', 'Snacks')");
        // One sale in department K29VD, with the same figures as the summary test.
        update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PRGP_DEPT_CODE, SALES_TAX_CODE,"
            + " SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES, TOT_GROSS_REFUND, TOT_NETT_SALES,"
            + " TOT_NETT_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX) VALUES ('" + companyCode + "', '0001', 'K29V1', '480001', 'K29VD',"
            + " 'K', 17.5, '20261102', 5, 1, 11.75, 2.35, 10.00, 2.00, 1.75, 0.35)");
        VatSummaryView view = new VatSummaryView();
        assertEquals("/Success", new VatSummaryDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/11/2026");
        view.setDateTo("30/11/2026");
        String xml = reportXml("VATSummaryReport", System.currentTimeMillis(),
            new VatSummaryCtrl().process(mapping(), view, request, response()));
        // The totals equal a single sale, 9.40 and 1.40. Counting the sale once for each group row
        // would give 18.80 and 2.80.
        assertTrue(xml, xml.contains("<Gross>9.40</Gross>"));
        assertTrue(xml, xml.contains("<Tax>1.40</Tax>"));
    }

    @Test
    public void vatSalesOfAProductArePrintedWithOrWithoutRefunds() throws Throwable {
        update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PRGP_DEPT_CODE, SALES_TAX_CODE,"
            + " SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_GROSS_SALES, TOT_GROSS_REFUND, TOT_NETT_SALES,"
            + " TOT_NETT_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX) VALUES ('" + companyCode + "', '0001', 'K29V1', '480001', 'TEA',"
            + " 'K', 17.5, '20261102', 5, 1, 11.75, 2.35, 10.00, 2.00, 1.75, 0.35)");
        VatSalesView view = new VatSalesView();
        assertEquals("/Success", new VatSalesDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        // Equal From and To make a range of one product.
        view.setProductFrom("480001");
        view.setProductTo("480001");
        view.setDateFrom("01/11/2026");
        view.setDateTo("30/11/2026");
        String xml = reportXml("VATSalesReport", System.currentTimeMillis(),
            new VatSalesCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<ProductCode>480001</ProductCode>"));
        // Quantity 4 is 5 sold minus 1 refunded, and Vat 1.40 is 1.75 minus 0.35.
        assertTrue(xml, xml.contains("<Quantity>4</Quantity>"));
        assertTrue(xml, xml.contains("<Vat>1.40</Vat>"));

        view.setCbxExcludeRefunds(true);
        xml = reportXml("VATSalesReport", System.currentTimeMillis(),
            new VatSalesCtrl().process(mapping(), view, request, response()));
        // With refunds excluded, the sold figures stand alone: 5 and 1.75.
        assertTrue(xml, xml.contains("<Quantity>5</Quantity>"));
        assertTrue(xml, xml.contains("<Vat>1.75</Vat>"));
        // only the lower end of the product range given: the products below it are left out
        view.setProductFrom("480002");
        view.setProductTo("");
        assertTrue(reportXml("VATSalesReport", System.currentTimeMillis(),
            new VatSalesCtrl().process(mapping(), view, request, response())).indexOf("<ProductCode>480001</ProductCode>") < 0);
        view.setDateFrom("02/11/2026");
        view.setDateTo("01/11/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processVatSalesReport"));
    }

    @Test
    public void vatSalesWithoutAProductArePrintedAsUnknownOrKeyedItems() throws Throwable {
        // The column list has no PROD_SKU, so neither row has a product. The first row has selling
        // code K29U1 and the second a NULL selling code; both are in department K29D.
        String columns = "INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_NAME, PRGP_DEPT_CODE,"
            + " PRGP_DEPTGRP_NAME, SALES_TAX_CODE, SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, TOT_GROSS_SALES, TOT_NETT_SALES,"
            + " TOT_SALES_TAX) VALUES ('" + companyCode + "', '0001', ";
        update(columns + "'K29U1', 'Loose tea', 'K29D', 'Kiosk', 'S', 20, '20261102', 2, 6.00, 5.00, 1.00)");
        update(columns + "NULL, 'Open price', 'K29D', 'Kiosk', 'S', 20, '20261102', 1, 3.60, 3.00, 0.60)");
        VatSalesUnknownView unknown = new VatSalesUnknownView();
        assertEquals("/Success", new VatSalesUnknownDisplayCtrl().process(mapping(), unknown, request, null).getPath());
        unknown.setDateFrom("01/11/2026");
        unknown.setDateTo("30/11/2026");
        // Both item pages write XML under the VATSummaryItemReport name. reportXml takes the
        // newest file of that name, so the keyed run below reads its own output.
        String xml = reportXml("VATSummaryItemReport", System.currentTimeMillis(),
            new VatSalesUnknownCtrl().process(mapping(), unknown, request, response()));
        // The unknown-items report lists the row that has a selling code and skips the Open price
        // row.
        assertTrue(xml, xml.contains("<ItemCode>K29U1</ItemCode>"));
        assertTrue(xml, xml.indexOf("Open price") < 0);

        VatSalesKeyedView keyed = new VatSalesKeyedView();
        assertEquals("/Success", new VatSalesKeyedDisplayCtrl().process(mapping(), keyed, request, null).getPath());
        keyed.setDateFrom("01/11/2026");
        keyed.setDateTo("30/11/2026");
        xml = reportXml("VATSummaryItemReport", System.currentTimeMillis(),
            new VatSalesKeyedCtrl().process(mapping(), keyed, request, response()));
        // The keyed report is the reverse: the row with neither code appears and K29U1 does not.
        assertTrue(xml, xml.contains("Open price"));
        assertTrue(xml, xml.indexOf("K29U1") < 0);
        keyed.setDateFrom("02/11/2026");
        keyed.setDateTo("01/11/2026");
        assertEquals("Date from must not be after Date to.", validate(keyed, "/processVatSalesKeyedReport"));
    }

    /** The report XML the report runner wrote for the Ctrl's forward (to the viewer with the PDF of the report). */
    private String reportXml(String report, long start, ActionForward forward) throws Throwable {
        // The forward path is URL-decoded first. It must contain /reports/temp/ followed by the
        // report name and an underscore.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Scans java.io.tmpdir, not the runner root, for files whose names start with the report
        // name and _xml. A file may be up to one second older than start, and the latest match
        // wins, so output from earlier calls in the same test is passed over.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // No matching file gives an empty string; a matching file is read as UTF-8.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.action.ActionForm view, String path) throws Exception {
        // This is a relative path, so the tests must run from the directory that holds the
        // 015_maintenance module, or the FileInputStreams fail.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The action path doubles as the form name looked up in validation.xml.
        Validator checked = new Validator(new ValidatorResources(in), path);
        // The parameters go under the names the Struts field checks read: the bean, the messages
        // to fill, the request and the locale. No servlet context is given.
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // Each message is resolved through the report bundle in the UK locale and appended with no
        // separator. A valid view therefore gives an empty string, and two errors run together.
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * A fresh mapping for the /reports module with one forward, Success to /Success, which the
     * display Ctrls must return. The input page is the refunds and voids JSP for every report
     * here.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportscash/refundsVoids.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response proxy with no session; only the report Ctrls receive one.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(CashReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens one connection per statement and closes it in finally, even when the SQL fails. JDBC
     * connections start in auto-commit mode, so each change is visible at once to the code under
     * test.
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
     * Runs after each test and again from logOnToStore. It deletes only rows with the marker
     * codes, so seeded data stays. The product sales delete matches K29V1 and also department
     * K29D, which covers both item rows, including the one with a NULL selling code.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM DW_TILL_SUMMARY WHERE TILL_CODE = 'K29T'");
        update("DELETE FROM DW_OPER_SUMMARY WHERE AUSR_LOGIN_NAME = 'K29OPER'");
        update("DELETE FROM DW_STAFF_DISCOUNT WHERE CARD_NUMBER = 'K29CARD'");
        update("DELETE FROM DW_PRODUCT_SALES WHERE SELC_CODE = 'K29V1' OR PRGP_DEPT_CODE = 'K29D'");
        update("DELETE FROM DW_PRODUCT_GROUP WHERE LVL1_CODE = 'K29VD'");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backing map for getAttribute, setAttribute and removeAttribute. Each proxy gets its own,
         * so request and session attributes stay apart.
         */
        private final Map attributes;
        /**
         * Returned by getSession whatever its argument. It is null for the session proxy and for
         * responses.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so overloads share one answer. Any other call
         * answers null: setters accept that, but a method with a primitive return type other than
         * hashCode and equals would throw. hashCode and equals work by identity so the proxies can
         * sit in hash maps.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A fresh empty map on each call, since this request carries no parameters.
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

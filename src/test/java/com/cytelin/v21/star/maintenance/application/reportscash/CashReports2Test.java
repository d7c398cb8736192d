/*
 * Runs the EFT summary, EFT detail and VAT purchase report controllers end to end against the live
 * database, and checks their XML output and the Struts date validation. `startContext` builds the
 * Spring context and the report runner once per class. `logOnToStore` builds map-backed request
 * and session proxies, stores a manager of store "1", and clears leftover rows. The single test
 * inserts card payments, runs each display controller, validates the form, runs the report
 * controller, and reads the newest XML the engine wrote to the temp directory. It then repeats
 * with changed options on the same view. Delivery and return rows are added midway for the VAT
 * part, and `removeTestRows` deletes every inserted row after the test.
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
 * EFT summary ("eftSummary"), EFT detail ("eftDetail") and VAT purchases ("VAT_Summary") as they run in store 0001, logged on as LogonCtrl does, with the
 * web app's Spring context and the report runner of jack-config.xml, over own card payments of till M29A on 05/03/2025
 * (removed afterwards): a Visa sale of 30.00 with 5.00 cash back, a Mastercard refund of 8.00, a voided Visa line and a
 * Visa sale on the next day. The summary splits them into debits, credits and cash back per card type, the detail lists
 * each payment and keeps to the report type (cash back, refunds) and operator chosen. VAT purchases over an own
 * delivery note of FRESH1 (2 x 480003 at 14.40, 3 x 480001 at 10.00) and an own return of 1 x 480003 to FRESH1: by product
 * the return is netted off unless returns are excluded, by supplier one line. A date range ending before it starts is
 * refused by the pages' validation.
 */
public class CashReports2Test {
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // The root lives only as long as this method; the factory keeps its path with a trailing
        // separator.
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Fresh maps for each test, so session attributes such as the stored user do not carry
        // over.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts looks up messages and module config through these request attributes.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // One key serves as the logon's current org unit and as the key for fetching the store,
        // its company and its system client through the service.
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
        // Runs last, after the user is set up, clearing rows an interrupted earlier run may have
        // left.
        removeTestRows();
    }

    @Test
    public void cardPaymentsAndPurchasesArePrintedForThePeriod() throws Throwable {
        // Four type-3 transactions on till M29A: the first three finish on the same day and
        // 2973104 a day later. 2973102 is the only one run by operator '9', which the detail
        // report's operator filter relies on.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE,"
            + " TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, TXHD_VOIDED, TXHD_TRAINING_MODE, LCOUNT) VALUES"
            + " ('0001', 'C01', 'M29A', 2973101, 3, '2025030510150000+0000', 'MANAGER', 0, 0, 1),"
            + " ('0001', 'C01', 'M29A', 2973102, 3, '2025030511200000+0000', '9', 0, 0, 1),"
            + " ('0001', 'C01', 'M29A', 2973103, 3, '2025030512000000+0000', 'MANAGER', 0, 0, 1),"
            + " ('0001', 'C01', 'M29A', 2973104, 3, '2025030609000000+0000', 'MANAGER', 0, 0, 1)");
        // 2973101 has a card line of 30.00 plus a -5.00 line with a different media and type
        // constant; 2973102 is a -8.00 card line with its own payment id; 2973103's line is
        // voided; 2973104 falls on the next day. Only the first two transactions should reach the
        // reports.
        update("INSERT INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_DETAIL_NR, MEDT_ID, PAYM_ID,"
            + " TXMD_AMOUNT_LOCAL, TXMD_PAN, TXMD_AUTH_CODE, TXMD_EXPIRY_DATE, TXMD_TENDER_DATE, TXMD_TYPE_CONST, TXMD_VOIDED,"
            + " LCOUNT) VALUES"
            + " ('0001', 'C01', 'M29A', 2973101, 1, 3310, 3310, 30.00, '4929111', 'AUTH1', '20280131', 'T1', 10, 0, 1),"
            + " ('0001', 'C01', 'M29A', 2973101, 2, 1, 1, -5.00, NULL, NULL, NULL, 'T1', 12, 0, 1),"
            + " ('0001', 'C01', 'M29A', 2973102, 1, 3310, 3311, -8.00, '5404222', 'AUTH2', '20280131', 'T2', 10, 0, 1),"
            + " ('0001', 'C01', 'M29A', 2973103, 1, 3310, 3310, 70.00, '4929333', 'AUTH3', '20280131', 'T3', 10, 1, 1),"
            + " ('0001', 'C01', 'M29A', 2973104, 1, 3310, 3310, 90.00, '4929444', 'AUTH4', '20280131', 'T4', 10, 0, 1)");

        EftSummaryView summary = new EftSummaryView();
        // The display controller must forward to "Success", registered in `mapping()`, before the
        // report is run.
        assertEquals("/Success", new EftSummaryDisplayCtrl().process(mapping(), summary, request, null).getPath());
        summary.setDateFrom("05/03/2025");
        summary.setDateTo("05/03/2025");
        // An empty string means the validator raised no message.
        assertEquals("", validate(summary, "/processEftSummaryReport"));
        long start = System.currentTimeMillis();
        // Start is taken just before the run so `reportXml` only considers files written by it.
        String xml = reportXml("eftSummary", start, new EftSummaryCtrl().process(mapping(), summary, request, response()));
        // the sale: one debit of 30.00 with 5.00 cash back; the refund: one credit of 8.00; voided line and next day left out
        assertTrue(xml, xml.contains("<CardType>Visa</CardType>\n      <CreditQty>0</CreditQty>\n      <Credit>0.00</Credit>\n"
            + "      <DebitQty>1</DebitQty>\n      <Debit>30.00</Debit>\n      <CashbackQty>1</CashbackQty>\n      <Cashback>5.00</Cashback>"));
        assertTrue(xml, xml.contains("<CardType>Mastercard</CardType>\n      <CreditQty>1</CreditQty>\n      <Credit>8.00</Credit>"));
        // A split with limit -1 keeps the trailing empty piece, so pieces minus one counts the
        // closing tags. For example, "a</Line>b</Line>" gives 3 pieces, meaning 2 lines: one per
        // card type.
        assertEquals(xml, 2, xml.split("</Line>", -1).length - 1);
        // From now lies after To, so the same form that passed above is refused with the bundle's
        // message.
        summary.setDateFrom("06/03/2025");
        assertEquals("Date from must not be after Date to.", validate(summary, "/processEftSummaryReport"));

        EftDetailView detail = new EftDetailView();
        assertEquals("/Success", new EftDetailDisplayCtrl().process(mapping(), detail, request, null).getPath());
        detail.setDateFrom("05/03/2025");
        detail.setDateTo("05/03/2025");
        assertEquals("", validate(detail, "/processEftDetailReport"));
        start = System.currentTimeMillis();
        xml = reportXml("eftDetail", start, new EftDetailCtrl().process(mapping(), detail, request, response()));
        // The sale is listed at its finish time with its amount and its cash back together. The
        // refund line carries operator 9, and the two transactions give two lines.
        assertTrue(xml, xml.contains("<Time>10:15</Time>") && xml.contains("<Amount>30.00</Amount>\n      <Cashback>5.00</Cashback>"));
        assertTrue(xml, xml.contains("<Transaction>2973102</Transaction>\n      <Operator>9</Operator>"));
        assertEquals(xml, 2, xml.split("</Line>", -1).length - 1);
        // With report type 1 only the sale with cash back (AUTH1) is printed and the refund drops
        // out.
        detail.setRadioReportType(1);
        start = System.currentTimeMillis();
        xml = reportXml("eftDetail", start, new EftDetailCtrl().process(mapping(), detail, request, response()));
        assertTrue(xml, xml.contains("<AuthCode>AUTH1</AuthCode>") && !xml.contains("AUTH2"));
        // Type 3 plus operator "9" keeps only the refund (AUTH2). The view is reused, so settings
        // made earlier stay in effect.
        detail.setRadioReportType(3);
        detail.setOperatorCode("9");
        start = System.currentTimeMillis();
        xml = reportXml("eftDetail", start, new EftDetailCtrl().process(mapping(), detail, request, response()));
        assertTrue(xml, xml.contains("<AuthCode>AUTH2</AuthCode>") && !xml.contains("AUTH1"));
        // To is moved before From to hit the date rule on the detail page.
        detail.setDateTo("04/03/2025");
        assertEquals("Date from must not be after Date to.", validate(detail, "/processEftDetailReport"));

        // The delivery note's lines are 2 units at 14.40 (28.80) and 3 units at 10.00 (30.00),
        // both from supplier 4601 to org unit 1.
        update("INSERT INTO DELIVERY_NOTE (DELN_ID, DELN_NUMBER, DELN_DELIVERY_DATE, SUPP_ID, ORGU_ID, DELN_TYPE, LCOUNT)"
            + " VALUES (2973301, 'DNM29T', '2025-03-05 10:00:00', 4601, 1, 1, 1)");
        update("INSERT INTO DELIVERY_NOTE_LINE (DENL_ID, DELN_ID, DENL_LINE_NO, PROD_ID, DENL_REC_UNITS, DENL_COST_PRICE, LCOUNT)"
            + " VALUES (2973301, 2973301, 1, 4803, 2, 14.40, 1), (2973302, 2973301, 2, 4801, 3, 10.00, 1)");
        // The return sends 1 unit of the first product back to the same supplier at 14.40, so it
        // can be netted against the delivery.
        update("INSERT INTO DISPATCH_NOTE (DISN_ID, DISN_NUMBER, ORGU_ID_FROM, SUPP_ID, DISN_DISPATCHED, LCOUNT)"
            + " VALUES (2973301, 'RTM29T', 1, 4601, '2025-03-05 11:00:00', 1)");
        update("INSERT INTO DISPATCH_NOTE_LINE (DNLN_ID, DISN_ID, PROD_ID, DNLN_SEQUENCE, DNLN_QTY_DISPATCHED, DNLN_RETURN_PRICE,"
            + " LCOUNT) VALUES (2973301, 2973301, 4803, 1, 1, 14.40, 1)");
        VatPurchaseView purchases = new VatPurchaseView();
        assertEquals("/Success", new VatPurchaseDisplayCtrl().process(mapping(), purchases, request, null).getPath());
        purchases.setDateFrom("05/03/2025");
        purchases.setDateTo("05/03/2025");
        assertEquals("", validate(purchases, "/processVatPurchaseReport"));
        start = System.currentTimeMillis();
        xml = reportXml("VAT_Summary", start, new VatPurchaseCtrl().process(mapping(), purchases, request, response()));
        // Nett 30.00 is 3 × 10.00, and VAT 6.00 is 30.00 × 20%.
        assertTrue(xml, xml.contains("<Code>480001</Code>\n      <Name>Tea bags 80</Name>\n      <TaxRate>20.0000</TaxRate>\n      <Nett>30.00</Nett>\n      <VAT>6.00</VAT>"));
        // Nett 14.40 is the delivered 28.80 minus the returned 14.40.
        assertTrue(xml, xml.contains("<Code>480003</Code>\n      <Name>Earl grey tea 50</Name>\n      <TaxRate>20.0000</TaxRate>\n      <Nett>14.40</Nett>"));
        purchases.setCbxExcludeReturns(true);
        start = System.currentTimeMillis();
        xml = reportXml("VAT_Summary", start, new VatPurchaseCtrl().process(mapping(), purchases, request, response()));
        // With returns excluded the returned unit is no longer subtracted, so this product's nett
        // is the full 28.80.
        assertTrue(xml, xml.contains("<Nett>28.80</Nett>"));
        purchases.setRadioReportType("1");
        start = System.currentTimeMillis();
        xml = reportXml("VAT_Summary", start, new VatPurchaseCtrl().process(mapping(), purchases, request, response()));
        // Returns are still excluded, so the single supplier line is 28.80 + 30.00 = 58.80.
        assertTrue(xml, xml.contains("<Code>FRESH1</Code>") && xml.contains("<Nett>58.80</Nett>"));
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);
        purchases.setDateFrom("06/03/2025");
        assertEquals("Date from must not be after Date to.", validate(purchases, "/processVatPurchaseReport"));
    }

    /** The report XML the engine wrote last for a report name since start, after the forward to the viewer. */
    private static String reportXml(String report, long start, ActionForward forward) throws Throwable {
        // The forward must point at this report's temporary output before the XML is read.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Only files named after the report and modified within a second before start count; the
        // latest of them wins.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.action.ActionForm view, String path) throws Exception {
        // A relative path, resolved against the JVM working directory, so the test must run from
        // the directory that holds this module folder.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The form is picked by the action path. The parameters are keyed by the class names the
        // Struts validator rules look up; there is no servlet context.
        Validator checked = new Validator(new ValidatorResources(in), path);
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // Each message is resolved in the "report" bundle for the UK locale and appended with no
        // separator. With no errors the result is "".
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            ActionMessage m = (ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        // The display controllers forward to "Success"; "/input" is the page used on failure.
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(CashReports2Test.class.getClassLoader(),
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

    /**
     * Lines are deleted before their headers. Each delete matches only the ranges and ids inserted
     * above, so it does nothing when the rows are absent.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM TXN_MEDIA WHERE TILL_SHORT_DESC = 'M29A' AND TXHD_TXN_NR BETWEEN 2973101 AND 2973104");
        update("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'M29A' AND TXHD_TXN_NR BETWEEN 2973101 AND 2973104");
        update("DELETE FROM DELIVERY_NOTE_LINE WHERE DELN_ID = 2973301");
        update("DELETE FROM DELIVERY_NOTE WHERE DELN_ID = 2973301");
        update("DELETE FROM DISPATCH_NOTE_LINE WHERE DISN_ID = 2973301");
        update("DELETE FROM DISPATCH_NOTE WHERE DISN_ID = 2973301");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Attribute store for one proxy; the request's map and the session's map are separate
         * instances.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Matches on method name only; any method not listed gets null back, which a primitive
         * return type would not accept.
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
                // Identity `hashCode` and `equals` keep the proxies usable as map keys.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

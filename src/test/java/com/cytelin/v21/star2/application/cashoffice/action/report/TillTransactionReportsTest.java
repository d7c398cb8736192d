/*
 * Integration tests for cash office reports built from till transaction tables, run against a live
 * Spring context and database as the web app would. Setup logs on MANAGER at 0001, registers the
 * UK locale, resource bundle and a proxied request whose servlet context answers with a temporary
 * directory, then inserts three transactions on till K33 through header(), media() and detail().
 * Each test wires actions with join(), executes them and checks either the report XML stored under
 * reportFilename or the PDF text read by pdf(). Dates run day first, so 04/03/2001 is the
 * fixture's trading date 20010304; a backward or missing date range gives "input".
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Cash office reports over the till transactions, as the web app joins them: EFT summary (EFTSummaryFormAction keeps
 * the card tenders, ViewEFTSummary → EFT_Summary_Report PDF), returns by user and goodwill by supervisor (HTML report
 * XML), PAN key entered (PDF). Own till K33 of store 0001 with transactions of 04/03/2001 (removed after): a Visa sale
 * with cash back, a Mastercard sale keyed by hand, a refund and a goodwill line. Needs MariaDB with db/setup.sh loaded.
 */
public class TillTransactionReportsTest {

    /**
     * Shared by all tests; built in startContext, closed in stopContext.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    /**
     * The servlet context proxy returns this path, so stored PDF names open below it.
     */
    private static File webRoot;

    @BeforeClass
    public static void startContext() throws Exception {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-banking.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        webRoot = Files.createTempDirectory("tilltxnreports").toFile();
        com.opensymphony.xwork2.ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));
        // Clears K33 rows of a run that stopped early before inserting.
        cleanUp();
        // Transactions 1 and 2 by OP1 and OP2 with no supervisor; transaction 3 by OP1 with
        // supervisor SUP9.
        header(1, 1, "OP1", null);
        header(2, 1, "OP2", null);
        header(3, 2, "OP1", "SUP9");
        // Transaction 1: 40.00 on payment 3310 plus -10.00 on payment 1, the Visa sale with cash
        // back; transaction 2: 25.50 on payment 3311 with a PAN and reason 3320, the hand-keyed
        // Mastercard sale.
        media(1, 1, 3310, 3310, 40.00, 10, null, null);
        media(1, 2, 1, 1, -10.00, 12, null, null);
        media(2, 1, 3311, 3310, 25.50, 10, "5500000000000004", 3320);
        // Transaction 3: -7.25 flagged as a refund and -3.00 not flagged but with reason type 15,
        // the goodwill line.
        detail(3, 1, 1, -7.25, null);
        detail(3, 2, 0, -3.00, 15);
    }

    /**
     * All headers share the same start, finish and trading date on 4 March 2001, state 1, not
     * voided and not in training mode.
     */
    private static void header(int nr, int type, String operator, String supervisor) {
        db.update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE,"
                + " TXHD_VALUE_DUE, TXHD_START_DATE, TXHD_FINISH_DATE, TXHD_TRADING_DATE, TXHD_OPERATOR_CODE, TXHD_SUPER_CODE,"
                + " TXHD_VOIDED, TXHD_TRAINING_MODE) VALUES ('0001', 'C01', 'K33', ?, ?, 1, 0, '2001030410000000+0000',"
                + " '2001030410050000+0000', '20010304', ?, ?, 0, 0)", new Object[] { nr, type, operator, supervisor });
    }

    /**
     * pan and reason may be null and are then stored as SQL nulls.
     */
    private static void media(int nr, int line, int paym, int medt, double value, int type, String pan, Integer reason) {
        db.update("INSERT INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_DETAIL_NR, PAYM_ID, MEDT_ID,"
                + " TXMD_AMOUNT_LOCAL, TXMD_TYPE_CONST, TXMD_PAN, RESN_ID, TXMD_VOIDED) VALUES ('0001', 'C01', 'K33', ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                new Object[] { nr, line, paym, medt, value, type, pan, reason });
    }

    /**
     * Every detail line is SKU 480003 with quantity 1; refund is 1 or 0.
     */
    private static void detail(int nr, int line, int refund, double value, Integer reasonType) {
        db.update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
                + " TXDE_QUANTITY_SOLD, TXDE_VALUE_LINE, TXDE_LINE_REFUND, TXDE_RSTY_TYPE) VALUES ('0001', 'C01', 'K33', ?, ?, '480003', 1, ?, ?, ?)",
                new Object[] { nr, line, value, refund, reasonType });
    }

    /**
     * Detail and media rows go before the header rows they belong to.
     */
    private static void cleanUp() {
        db.update("DELETE FROM TXN_DETAIL WHERE ORGU_CODE = '0001' AND TILL_SHORT_DESC = 'K33'");
        db.update("DELETE FROM TXN_MEDIA WHERE ORGU_CODE = '0001' AND TILL_SHORT_DESC = 'K33'");
        db.update("DELETE FROM TXN_HEADER WHERE ORGU_CODE = '0001' AND TILL_SHORT_DESC = 'K33'");
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    private static HttpServletRequest request(final String root) {
        final ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class[] { ServletContext.class }, (proxy, method, args) -> root);
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
                new Class[] { HttpSession.class }, (proxy, method, args) -> servletContext);
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getSession") ? session : "");
    }

    /**
     * Generic so the caller keeps the concrete action type for its own setters.
     */
    private static <A extends BaseSessionAction> A join(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("CASHOFFICEREPORT");
        return action;
    }

    /** The PDF's text: its streams, inflated where they are compressed. */
    private static String pdf(SessionStore store) throws Exception {
        // Checks the stored name is a PDF below /temp/ before opening it under webRoot; the
        // extraction below matches text() in the special sales test, inflating at most 65536 bytes
        // per stream.
        String file = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(file, file.startsWith("/temp/") && file.endsWith(".pdf"));
        String raw = new String(Files.readAllBytes(new File(webRoot, file).toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        StringBuilder text = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("stream\\r?\\n(.*?)endstream", java.util.regex.Pattern.DOTALL).matcher(raw);
        while (m.find()) {
            byte[] data = m.group(1).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            try {
                java.util.zip.Inflater inflater = new java.util.zip.Inflater();
                inflater.setInput(data);
                byte[] out = new byte[65536];
                int n = inflater.inflate(out);
                text.append(new String(out, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1));
            } catch (java.util.zip.DataFormatException e) {
                text.append(m.group(1));
            }
        }
        return text.toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eftSummaryOfOneCardAndOfAll() throws Exception {
        SessionStore store = new SessionStore();
        // execute stores the card tenders under EFT_SUMMARY_CARD_TYPE in the CASHOFFICEREPORT
        // scope.
        EFTSummaryFormAction form = join(new EFTSummaryFormAction(
                (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class)), store);
        assertEquals("success", form.execute());
        Collection<IPaymentMedia> cards = (Collection<IPaymentMedia>) store.retrieve("EFT_SUMMARY_CARD_TYPE", "CASHOFFICEREPORT");
        String visa = null;
        // Keeps the key of the entry named Visa; if several match, the last one wins.
        for (IPaymentMedia card : cards) {
            if ("Visa".equals(card.getCardName())) {
                visa = card.getCardKey().getStringRepresentation();
            }
        }
        // 3310 is the PAYM_ID of transaction 1's 40.00 line.
        assertEquals("3310", visa);

        ViewEFTSummary report = join(new ViewEFTSummary(), store);
        report.setDateFrom("04/03/2001");
        report.setdateTo("04/03/2001");
        report.setSelectedCardType(visa);
        assertEquals("report", report.execute());
        String text = pdf(store);
        // Visa only: the 40.00 sale and the cash back, stored as -10.00 and printed as 10.00, but
        // not the Mastercard 25.50.
        assertTrue(text, text.contains("Visa card") && text.contains("40.00") && text.contains("10.00"));
        assertFalse(text, text.contains("25.50"));

        report = join(new ViewEFTSummary(), store);
        report.setDateFrom("04/03/2001");
        report.setdateTo("04/03/2001");
        // "dummy" covers every card, so the total is 40.00 + 25.50 = 65.50.
        report.setSelectedCardType("dummy");
        assertEquals("report", report.execute());
        text = pdf(store);
        assertTrue(text, text.contains("Mastercard") && text.contains("25.50") && text.contains("65.50"));

        report = join(new ViewEFTSummary(), store);
        report.setDateFrom("05/03/2001");
        report.setdateTo("04/03/2001");
        report.setSelectedCardType("dummy");
        // 5 March to 4 March runs backwards and is refused.
        assertEquals("input", report.execute());
    }

    @Test
    public void returnsByCashierAndGoodwillBySupervisor() {
        SessionStore store = new SessionStore();
        ViewReturnsByUser returns = join(new ViewReturnsByUser(), store);
        returns.setStartDate("04/03/2001");
        returns.setEndDate("04/03/2001");
        returns.setTopTwenty(true);
        assertEquals("htmlreport", returns.execute());
        String xml = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(xml, xml.contains("href=\"xsl/Returns_By_Cashier_Report.xsl\""));
        // The refund line -7.25 of transaction 3 is listed as 7.25 for its operator OP1.
        assertTrue(xml, xml.contains("<Cashier>OP1</Cashier>") && xml.contains("<Value>7.25</Value>"));

        ViewGoodwillByUser goodwill = join(new ViewGoodwillByUser(), store);
        goodwill.setStartDate("04/03/2001");
        goodwill.setEndDate("04/03/2001");
        assertEquals("htmlreport", goodwill.execute());
        xml = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        // Only the goodwill line counts for SUP9: -3.00 shown as 3.00, with the 7.25 refund of the
        // same transaction left out.
        assertTrue(xml, xml.contains("<Supervisor>SUP9</Supervisor>") && xml.contains("<Value>3.00</Value>"));
        assertFalse(xml, xml.contains("7.25"));

        // No end date is set, so the action answers "input".
        goodwill = join(new ViewGoodwillByUser(), store);
        goodwill.setStartDate("04/03/2001");
        assertEquals("input", goodwill.execute());
    }

    @Test
    public void panKeyEnteredByCashier() throws Exception {
        SessionStore store = new SessionStore();
        ViewPanKeyEntered report = join(new ViewPanKeyEntered(), store);
        report.setStartDate("04/03/2001");
        report.setEndDate("04/03/2001");
        assertEquals("report", report.execute());
        String text = pdf(store);
        // Only transaction 2 has a PAN; it prints as twelve asterisks and the last four digits
        // 0004, with its reason text, and the Visa 40.00 without a PAN stays out.
        assertTrue(text, text.contains("OP2") && text.contains("************0004") && text.contains("25.50")
                && text.contains("Card would not swipe"));
        assertFalse(text, text.contains("40.00"));
    }
}

/*
 * Prepares a cash deposit for store 0001 after a banking method is chosen, then prints its pay-in
 * slip as a PDF, with every action joined to one SessionStore under PREPAREBANKING. The class
 * setup makes a temporary web root and puts a proxy request for it into the XWork action context,
 * since the print action writes the PDF beneath that root and stores its relative name. The test
 * reads the file back and pulls text out of its content streams with a small inflater-based
 * extractor. It then checks that the bag reference and the typed value appear in that text.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.banking.IBankingService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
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
 * Banking with its banking method and PDF pay-in slip, as the web app joins them: the safe's media come in two
 * banking methods (collected: cash and cheques; head office: petty cash vouchers), so the method is asked; the store's
 * method keeps only its media; the deposit prepared prints Bank_Pay_In_Report_Cheques (the slip with its cheques)
 * through PrintReportAction. Needs MariaDB with db/setup.sh loaded and store 0001's safe session open (as the cash office session tests leave it);
 * the deposit is removed after.
 */
public class PayInSlipReportTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    /**
     * Temporary directory standing in for the web root; the report paths stored by the print
     * action are relative to it.
     */
    private static File webRoot;
    /**
     * J plus the current milliseconds modulo 100000000, fixed for the whole class so the test and
     * the cleanup use the same reference.
     */
    private static final String BAG = "J" + System.currentTimeMillis() % 100000000;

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
        // The request must be in the action context before any action runs, since the print action
        // reaches the web root only through it.
        webRoot = Files.createTempDirectory("payinslip").toFile();
        com.opensymphony.xwork2.ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));
    }

    @AfterClass
    public static void stopContext() {
        // Deletes details and media first, then the events, so the subqueries on SESSION_EVENT
        // still find this bag's session and sequence numbers; the context closes last because db
        // uses its dataSource.
        String events = " IN (SELECT SEVT_SEQ_NUMBER FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_REFERENCE = '" + BAG + "')";
        db.update("DELETE FROM SESSION_DETAIL WHERE SDET_ORGU_CODE = '0001' AND SDET_SEQ_NUMBER" + events
                + " AND SDET_SESSION_NUMBER IN (SELECT SEVT_SESSION_NUMBER FROM SESSION_EVENT WHERE SEVT_REFERENCE = '" + BAG + "')");
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SEQ_NUMBER" + events
                + " AND SMED_SESSION_NUMBER IN (SELECT SEVT_SESSION_NUMBER FROM SESSION_EVENT WHERE SEVT_REFERENCE = '" + BAG + "')");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_REFERENCE = ?", new Object[] { BAG });
        context.close();
    }

    /**
     * A bare request from three dynamic proxies: every ServletContext call returns the root, every
     * HttpSession call returns the context, and the request gives the session for getSession and
     * an empty string for any other call.
     */
    private static HttpServletRequest request(final String root) {
        final ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class[] { ServletContext.class }, (proxy, method, args) -> root);
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
                new Class[] { HttpSession.class }, (proxy, method, args) -> servletContext);
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getSession") ? session : "");
    }

    private static Object bean(Class<?> type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /**
     * Joins any session action for PREPAREBANKING; only multi-safe actions also get safe 2 and the
     * stored safe list.
     */
    private static <A extends com.cytelin.v21.star2.application.common.action.BaseSessionAction> A join(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("PREPAREBANKING");
        if (action instanceof MultiSafeAction) {
            ((MultiSafeAction) action).setSelectedSafeRepository("2");
            store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE,
                    ((IMonetaryRepositoryService) bean(IMonetaryRepositoryService.class)).fetchAllSafes(user.getLoggedOnOrganisation(),
                            ((MultiSafeAction) action).getSessionEvent()));
        }
        return action;
    }

    /** The PDF's text: its streams, inflated where they are compressed. */
    private static String text(byte[] pdf) {
        // ISO-8859-1 maps each byte to one char and back, so stream bytes cut out by the regex are
        // restored unchanged. The non-greedy pattern ends each match at the first endstream.
        String raw = new String(pdf, java.nio.charset.StandardCharsets.ISO_8859_1);
        StringBuilder text = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("stream\\r?\\n(.*?)endstream", java.util.regex.Pattern.DOTALL).matcher(raw);
        while (m.find()) {
            byte[] data = m.group(1).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            try {
                // Each block is tried as zlib data. A block that is not zlib raises
                // DataFormatException and is appended as it stands, so uncompressed text streams
                // are kept too.
                java.util.zip.Inflater inflater = new java.util.zip.Inflater();
                inflater.setInput(data);
                byte[] out = new byte[65536];
                // Only the first 65536 inflated bytes of a stream are read. inflate returns 0 when
                // it needs more input, which appends nothing rather than failing.
                int n = inflater.inflate(out);
                text.append(new String(out, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1));
            } catch (java.util.zip.DataFormatException e) {
                text.append(m.group(1));
            }
        }
        return text.toString();
    }

    @Test
    public void storeBankingIsChosenAndItsSlipPrinted() throws Exception {
        SessionStore store = new SessionStore();
        RetrieveBankingPaymentMediasAction medias = join(new RetrieveBankingPaymentMediasAction(
                (IPaymentMediaService) bean(IPaymentMediaService.class), (IMonetarySessionService) bean(IMonetarySessionService.class),
                (ISessionMediaService) bean(ISessionMediaService.class)), store);
        assertEquals("success", medias.execute());

        SelectMediaAction method = join(new SelectMediaAction(), store);
        method.setValidationCodeService((IValidationCodeService) bean(IValidationCodeService.class));
        // Run first with no method chosen: it answers input and offers two banking methods. Once
        // 54003 is set, the same action succeeds.
        assertEquals("input", method.execute());
        assertEquals(2, method.getAvailableBankingMethods().size());
        method.setSelectedMedia("54003");
        assertEquals("success", method.execute());

        // Lists only the chosen method's media: every displayer must carry constant 54003, and
        // Cash must come first.
        ProcessSelectedMedia selected = join(new ProcessSelectedMedia(
                (IApplicationSubsystemParameterService) bean(IApplicationSubsystemParameterService.class)), store);
        assertEquals("success", selected.execute());
        for (PaymentMediaDisplayer displayer : selected.getPaymentMediaDisplayers()) {
            assertEquals(54003, displayer.getBankingMethodConstant());
        }
        assertEquals("Cash", selected.getPaymentMediaDisplayers().get(0).getPaymentMedia().getName());
        // Cash row 1 gets 4.25, the value later searched for in the slip text. The tenders step
        // then reports a difference, so the reason step follows before confirm.
        medias.updateRowValueForField("1", "4.25", "value");

        PrepareBankableTendersAction tenders = join(new PrepareBankableTendersAction(
                (IApplicationSubsystemParameterService) bean(IApplicationSubsystemParameterService.class)), store);
        tenders.setBagReference(BAG);
        tenders.setNextButton("Next");
        assertEquals("bankingDifferences", tenders.execute());
        BankingDifferencesReasonCaptureAction reason = join(new BankingDifferencesReasonCaptureAction(
                (IReasonService) bean(IReasonService.class)), store);
        reason.setReasonCode("3301");
        reason.setNextButton("Next");
        assertEquals("success", reason.execute());
        ConfirmPreparedBankingAction confirm = join(new ConfirmPreparedBankingAction(
                (IReasonService) bean(IReasonService.class), (IBankingService) bean(IBankingService.class)), store);
        confirm.setSaveButton("Confirm");
        assertEquals("next", confirm.execute());

        // Print answers reportPopUp and stores the PDF path under reportFilename in this scope,
        // relative to the web root, e.g. /temp/Bank_Pay_In_Report_Cheques followed by the rest of
        // its name and .pdf.
        PrintReportAction print = join(new PrintReportAction(), store);
        assertEquals("reportPopUp", print.execute());
        String file = (String) store.retrieve("reportFilename", "PREPAREBANKING");
        assertTrue(file, file.startsWith("/temp/Bank_Pay_In_Report_Cheques") && file.endsWith(".pdf"));
        // Joins the relative name onto the temporary root to read the written file, then checks
        // that the bag reference and 4.25 appear in the extracted text.
        String pdf = text(Files.readAllBytes(new File(webRoot, file).toPath()));
        assertTrue(pdf.contains(BAG));
        assertTrue(pdf.contains("4.25"));
    }
}

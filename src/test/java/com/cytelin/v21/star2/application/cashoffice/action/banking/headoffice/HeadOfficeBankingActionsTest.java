/*
 * Banks store 0001's petty cash vouchers to head office through the actions in web-app order, all
 * sharing one SessionStore under the HOBANKING scope. The retrieve step stores the displayers, a
 * value is typed into row 3301, confirm shows it, and perform banks it. The banked event is
 * checked through JDBC by joining SESSION_MEDIA to SESSION_EVENT, then the settlement report is
 * written below a temporary web root reached through proxy servlet objects. Two further tests
 * check that an emptied value and an empty store are both refused with input.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.banking.IBankingService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;
import com.opensymphony.xwork2.ActionContext;

import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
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
 * Head-office banking as the web app joins it: store 0001's head-office media (petty cash vouchers, 54002) are
 * listed for the safe, a value is typed, confirmed and banked as a safe event "H" holding the media. Needs MariaDB
 * with db/setup.sh loaded and the safe session open (as the cash office session tests leave it); the event made is removed after.
 */
public class HeadOfficeBankingActionsTest {

    /**
     * Joins SESSION_MEDIA (M) to SESSION_EVENT (E) on organisation, session number and sequence
     * number, the columns that tie a media row to its event. It is shared by the check and the
     * cleanup so both pick the same rows.
     */
    private static final String SAME_EVENT = " E.SEVT_ORGU_CODE = M.SMED_ORGU_CODE AND E.SEVT_SESSION_NUMBER = M.SMED_SESSION_NUMBER"
            + " AND E.SEVT_SEQ_NUMBER = M.SMED_SEQ_NUMBER";

    private static ClassPathXmlApplicationContext context;
    /**
     * JDBC over the application's dataSource, for checking and deleting the banked rows directly.
     */
    private static JdbcTemplate db;
    private static IUser user;

    @BeforeClass
    public static void startContext() {
        // Loads the application's Spring configuration files; the dataSource bean taken from this
        // context backs the JdbcTemplate.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // MANAGER logs on, and 0001 becomes the logged-on organisation; fetchAllSafes and the SQL
        // filters on '0001' both depend on it.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        // The actions resolve locale and texts through the XWork ActionContext, so a session
        // holding the UK locale is set and the ApplicationResources bundle is registered before
        // any action runs.
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    private static Object bean(Class<?> type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /**
     * Wires an action as the web app does before execute, but under HOBANKING so the head-office
     * steps read each other's stored state; safe 2 is selected and the safe list is stored for it.
     */
    private static <A extends MultiSafeAction> A prepare(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("HOBANKING");
        action.setSelectedSafeRepository("2");
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE,
                ((IMonetaryRepositoryService) bean(IMonetaryRepositoryService.class)).fetchAllSafes(user.getLoggedOnOrganisation(), action.getSessionEvent()));
        return action;
    }

    /**
     * Each helper looks its service up afresh through ObjectFactory; the retrieve and confirm
     * actions take the three in the same order.
     */
    private static IPaymentMediaService paymentMedia() {
        return (IPaymentMediaService) bean(IPaymentMediaService.class);
    }

    private static IMonetarySessionService sessions() {
        return (IMonetarySessionService) bean(IMonetarySessionService.class);
    }

    private static ISessionMediaService sessionMedia() {
        return (ISessionMediaService) bean(ISessionMediaService.class);
    }

    @Test
    public void pettyCashVouchersAreBankedToHeadOffice() throws Exception {
        SessionStore store = new SessionStore();
        RetrieveHOPaymentMediasAction medias = prepare(new RetrieveHOPaymentMediasAction(paymentMedia(), sessions(), sessionMedia()), store);
        assertEquals("success", medias.execute());
        // The first head-office displayer must be the petty cash vouchers.
        HeadOfficeMediaDisplayer vouchers = medias.getHoDisplayers().iterator().next();
        assertEquals("Petty cash vouchers", vouchers.getPaymentMedia().getName());
        // Types 4.27 into row 3301. The banked row is later looked up as PAYM_ID 3301 with value
        // -4.27, the typed value negated.
        medias.updateRowValueForField("3301", "4.27", "value");

        // Confirm reads the typed value back from the store and shows it unchanged as the string
        // 4.27.
        ConfirmationHOBankingAction confirm = prepare(new ConfirmationHOBankingAction(paymentMedia(), sessions(), sessionMedia()), store);
        assertEquals("success", confirm.execute());
        assertEquals("4.27", confirm.getHoDisplayers().iterator().next().getValue());

        // Perform banks what the store holds. From here on rows may exist in the database, so the
        // rest runs inside try with the cleanup in finally.
        PerformHOBankingAction perform = prepare(new PerformHOBankingAction((IBankingService) bean(IBankingService.class), sessions()), store);
        try {
            assertEquals("success", perform.execute());
            assertEquals(1, perform.getBankedEvents().size());
            // Exactly one matching media row shows that one H event holding -4.27 for media 3301
            // was written. Other rows left with the same values would raise the count.
            List<BigDecimal> banked = db.queryForList("SELECT M.SMED_MEDIA_VALUE FROM SESSION_MEDIA M JOIN SESSION_EVENT E ON" + SAME_EVENT
                    + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_EVENT_TYPE = 'H' AND M.PAYM_ID = 3301 AND M.SMED_MEDIA_VALUE = -4.27", BigDecimal.class);
            assertEquals(1, banked.size());

            // the PCV settlement report of the banked events (PDF below the web root)
            File webRoot = Files.createTempDirectory("hobanking").toFile();
            // The report action is given a request under the key the XWork dispatcher uses, built
            // by request() over a fresh temporary directory, so the PDF has a web root to be
            // written below.
            ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));
            // Wired by hand with store, user and HOBANKING and no safe selection; it reads what
            // perform left in the shared store.
            ViewHOBankingReport report = new ViewHOBankingReport();
            report.setSessionStore(store);
            report.setUser(user);
            report.setScope("HOBANKING");
            assertEquals("report", report.execute());
            // The report's path is stored under reportFilename in the HOBANKING scope, relative to
            // the web root, e.g. /temp/PCV_Settlement_Report followed by the rest of its name and
            // .pdf.
            String file = (String) store.retrieve("reportFilename", "HOBANKING");
            assertTrue(file, file.startsWith("/temp/PCV_Settlement_Report") && file.endsWith(".pdf"));
        } finally {
            // Cleanup runs even when an assertion fails. Events are deleted first, found through
            // their media rows, and only then the media rows; deleting the media first would leave
            // nothing to find the events by.
            db.update("DELETE E FROM SESSION_EVENT E JOIN SESSION_MEDIA M ON" + SAME_EVENT
                    + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_EVENT_TYPE = 'H' AND M.PAYM_ID = 3301 AND M.SMED_MEDIA_VALUE = -4.27");
            db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND PAYM_ID = 3301 AND SMED_MEDIA_VALUE = -4.27");
        }
    }

    /**
     * Builds a bare request from three dynamic proxies. Every ServletContext call returns the root
     * path, every HttpSession call returns that context, and the request returns the session for
     * getSession and an empty string for every other call. A getRealPath call, for instance,
     * yields the root whatever its argument.
     */
    private static HttpServletRequest request(final String root) {
        final ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(
                ServletContext.class.getClassLoader(), new Class[] { ServletContext.class }, (proxy, method, args) -> root);
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(
                HttpSession.class.getClassLoader(), new Class[] { HttpSession.class }, (proxy, method, args) -> servletContext);
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getSession") ? session : "");
    }

    @Test
    public void anEmptiedValueIsRefused() throws Exception {
        SessionStore store = new SessionStore();
        RetrieveHOPaymentMediasAction medias = prepare(new RetrieveHOPaymentMediasAction(paymentMedia(), sessions(), sessionMedia()), store);
        assertEquals("success", medias.execute());
        // Clears the value of row 3301, then calls perform straight away without the confirm step.
        medias.updateRowValueForField("3301", "", "value");
        PerformHOBankingAction perform = prepare(new PerformHOBankingAction((IBankingService) bean(IBankingService.class), sessions()), store);
        // Refused with input; the error list must hold the invalid-value message.
        assertEquals("input", perform.execute());
        assertTrue(perform.getActionErrors().toString(), perform.getActionErrors().contains("A value to bank is not valid."));
    }

    @Test
    public void nothingStoredIsRefused() throws Exception {
        // An empty store holds no displayers at all, and perform answers input with exactly one
        // action error.
        PerformHOBankingAction perform = prepare(new PerformHOBankingAction((IBankingService) bean(IBankingService.class), sessions()), new SessionStore());
        assertEquals("input", perform.execute());
        assertEquals(1, perform.getActionErrors().size());
    }
}

/*
 * Integration tests that drive the cash office report actions against a live Spring context and
 * database, as the web app would. A one-time setup logs on MANAGER at organisation 0001, puts a UK
 * locale and the default resource bundle into the xwork context, and registers a proxied request
 * whose servlet context answers with a temporary directory. It then inserts till session 3391 and
 * safe session 3392 with their event and media rows. Each test gives an action a fresh
 * SessionStore, the user and scope CASHOFFICEREPORT, calls execute, and reads what the action left
 * in the store under reportFilename: report XML for "htmlreport", a PDF name for "report". The
 * fixture rows are deleted before the inserts and again after the class.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.reports.BasicReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Collections;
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
 * Cash office reports as the web app joins them (criteria action, report runner, report definition over the cash
 * office tables): store 0001's till session 3391 of its own on 04/03/2001 has an opening float of 50.00, a pickup of
 * 30.00, a declaration of 46.75 and a reconciliation difference of -3.25; its safe session 3392 a spot check. Needs MariaDB with db/setup.sh loaded; the session is removed after.
 */
public class CashOfficeReportsTest {

    /**
     * Shared by all tests; built once in startContext and closed in stopContext.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Writes and deletes the fixture rows directly, over the context's dataSource bean, bypassing
     * the application's services.
     */
    private static JdbcTemplate db;
    /**
     * The logged-on MANAGER given to every action and service call in this class; its logged-on
     * organisation is 0001, the code all fixture rows carry.
     */
    private static IUser user;
    /**
     * Directory that the proxied servlet context returns as its path, so a stored name such as
     * /temp/x.pdf can be opened as new File(webRoot, name).
     */
    private static File webRoot;

    @BeforeClass
    public static void startContext() throws Exception {
        // The context must be started before the ObjectFactory lookups and the dataSource lookup
        // below.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-banking.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // Logon alone does not pick the organisation; the next line sets it to 0001.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        Map<String, Object> session = new HashMap<String, Object>();
        // The tests pass dates day first: 04/03/2001 selects the fixture's trading date
        // 2001-03-04.
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        webRoot = Files.createTempDirectory("cashofficereports").toFile();
        // Actions that write report files reach the servlet context through this request, under
        // the key xwork uses for the servlet request.
        com.opensymphony.xwork2.ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));

        // Clears rows left by a run that stopped before stopContext, so the inserts below do not
        // meet existing keys.
        cleanUp();
        // Till T01, open from 08:00 to 18:00 on 4 March 2001.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_END_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3391, 'T01', 4, '2001-03-04 08:00:00', '2001-03-04 18:00:00', '2001-03-04', 1, 51001, 0, 1)");
        // Events of 3391 in sequence order, each with one amount: pickup 30.00, declaration
        // -46.75, opening float 50.00 and difference -3.25; the reports print these values with
        // their stored sign.
        event(1, "P", "2001-03-04 12:00:00", "30.00");
        event(2, "D", "2001-03-04 18:00:00", "-46.75");
        event(3, "X", "2001-03-04 08:00:00", "50.00");
        event(4, "R", "2001-03-04 18:00:00", "-3.25");
        // Safe session 3392 has no end date and a single event M at 15:00, inserted without a
        // media row.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3392, 'SAFE', 4, '2001-03-04 07:00:00', '2001-03-04', 1, 51001, 0, 1)");
        db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                + " SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_LCOUNT) VALUES ('C01', '0001', 3392, 1, 'M', '2001-03-04 15:00:00', 'MANAGER', '', 1)");
    }

    /**
     * Shorthand for an event of session 3391.
     */
    private static void event(int seq, String type, String date, String value) {
        event(3391, seq, type, date, value);
    }

    /**
     * Writes an event and one media row with the same session and sequence number, so the amount
     * belongs to that event; value is bound as text, e.g. "-3.25".
     */
    private static void event(int session, int seq, String type, String date, String value) {
        db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                + " SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_LCOUNT) VALUES ('C01', '0001', ?, ?, ?, ?, 'MANAGER', '', 1)",
                new Object[] { session, seq, type, date });
        db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID, MEDT_ID,"
                + " SMED_PAYM_CONST, SMED_MEDT_CONST, SMED_MEDIA_NUMBER, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE, SMED_LEGT_CODE, SMED_LCOUNT)"
                + " VALUES ('C01', '0001', ?, ?, 1, 1, 1, 1, 1, 0, ?, 'GBP', 1)", new Object[] { session, seq, value });
    }

    /**
     * Media and event rows go before the session rows they belong to; 3393 is listed because
     * valueOfSafeIsWhatTheSafeTookIn inserts it.
     */
    private static void cleanUp() {
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER IN (3391, 3392, 3393)");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER IN (3391, 3392, 3393)");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER IN (3391, 3392, 3393)");
    }

    @AfterClass
    public static void stopContext() {
        // Runs before close, because db uses the context's dataSource.
        cleanUp();
        context.close();
    }

    /**
     * Three dynamic proxies: the request answers getSession with the session proxy and every other
     * method with an empty string, every session method returns the servlet context proxy, and
     * every servlet context method returns root, so a path lookup such as getRealPath(x) yields
     * root whatever x is.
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

    @Test
    public void reconciliationDifferencesListTheSessionsOfTheDates() {
        // A new store per test, so reportFilename always holds this test's output.
        SessionStore store = new SessionStore();
        ViewReconciliationDifferences report = new ViewReconciliationDifferences();
        report.setSessionStore(store);
        report.setUser(user);
        report.setScope("CASHOFFICEREPORT");
        report.setStartDate("04/03/2001");
        report.setEndDate("04/03/2001");
        report.setWithinTolerance(true);
        // "htmlreport" means the stored value is the report XML itself, not a file name.
        assertEquals("htmlreport", report.execute());
        String xml = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        // The XML names the stylesheet the HTML page is rendered with.
        assertTrue(xml, xml.contains("href=\"xsl/Reconciliation_Differences_Report2.xsl\""));
        assertTrue(xml, xml.contains("<Session>3391</Session>") && xml.contains("<Difference>-3.25</Difference>"));
        // the declaration (D) is no difference
        assertFalse(xml, xml.contains("-46.75"));

        // within the till tolerance: left out unless all differences are asked for
        report.setWithinTolerance(false);
        // Executing again on the same store replaces the reportFilename entry.
        assertEquals("htmlreport", report.execute());
        assertFalse(((String) store.retrieve("reportFilename", "CASHOFFICEREPORT")).contains("<Session>3391</Session>"));
    }

    @Test
    public void pickUpsReportIsWrittenForTheDates() {
        SessionStore store = new SessionStore();
        ViewPickUpsReport report = new ViewPickUpsReport();
        report.setSessionStore(store);
        report.setUser(user);
        report.setScope("CASHOFFICEREPORT");
        report.setStartDate("04/03/2001");
        report.setEndDate("04/03/2001");
        report.setSelectedTills(new String[] { "dummy" });
        // "report" means the stored value is the name of a PDF written below webRoot.
        assertEquals("report", report.execute());
        String file = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(file, file.startsWith("/temp/Pick_Ups_Report") && file.endsWith(".pdf"));
        assertTrue(new File(webRoot, file).length() > 0);

        // An end date of 03/03/2001 before the start date of 04/03/2001 is refused with "input"
        // and writes no report.
        report.setEndDate("03/03/2001");
        assertEquals("input", report.execute());
    }

    @Test
    public void floatReportListsTheFloatsOfTheTill() {
        SessionStore store = new SessionStore();
        ViewFloatReport report = new ViewFloatReport();
        report.setSessionStore(store);
        report.setUser(user);
        report.setScope("CASHOFFICEREPORT");
        report.setStartDate("04/03/2001");
        report.setEndDate("04/03/2001");
        report.setSelectedTill("T01");
        // The user "dummy" does not narrow the list: session 3391, opened by MANAGER, is still
        // expected.
        report.setSelectedUser("dummy");
        assertEquals("htmlreport", report.execute());
        String xml = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(xml, xml.contains("<Session>3391</Session>") && xml.contains("<Value>50.00</Value>"));

        // Till T99 has no sessions, so the result is still "htmlreport" but without 3391.
        report.setSelectedTill("T99");
        assertEquals("htmlreport", report.execute());
        assertFalse(((String) store.retrieve("reportFilename", "CASHOFFICEREPORT")).contains("<Session>3391</Session>"));
    }

    /** An open safe session 3393 took 40.00 in (T), then a spot check counted it (M, no difference O). */
    @Test
    public void valueOfSafeIsWhatTheSafeTookIn() {
        // Session 3393 has status 1, no end date and its own date, 5 March.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3393, 'SAFE', 1, '2001-03-05 07:00:00', '2001-03-05', 1, 51001, 0, 1)");
        event(3393, 1, "T", "2001-03-05 12:00:00", "40.00");
        event(3393, 2, "M", "2001-03-05 15:00:00", "40.00");
        event(3393, 3, "O", "2001-03-05 15:00:00", "0.00");
        SessionStore store = new SessionStore();
        ViewValueOfSafeReport report = new ViewValueOfSafeReport();
        report.setSessionStore(store);
        report.setUser(user);
        report.setScope("CASHOFFICEREPORT");
        // No dates are set and the return value is not checked; only the stored XML is.
        report.execute();
        String xml = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        // Whitespace is stripped so the three elements must follow each other directly, whatever
        // the layout.
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<Session>3393</Session><Tender>Cash</Tender><Value>40.00</Value>"));
    }

    /** The float report with its page's defaults (today, all tills and operators, no session range) lists a new session's float. */
    @Test
    public void floatReportWithItsDefaultsListsTheFloatOfASessionJustOpened() {
        IOrganisationalUnit org = user.getLoggedOnOrganisation();
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        // Sets status 4 on every T01 session of 0001 in status 1, 2 or 3 before a new session is
        // opened.
        db.update("UPDATE CASH_SESSION SET CSES_STATUS = 4 WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS IN (1, 2, 3)");
        // The first openable repository of 0001 is taken as the till; the test needs at least one.
        IMonetaryRepository till = (IMonetaryRepository) repositories.getAllOpenableRepositories(org, null, 1).iterator().next();
        till.setSessionPrepared(false);
        // Opens a session from the first safe of 0001 for that till with a 25.00 payment media;
        // the first returned session supplies the number the report must list.
        BigDecimal number = ((IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class))
                .activateMonetarySession(org, repositories.fetchAllSafes(org).get(0), user, Collections.singletonList(till),
                Collections.singletonList(((IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class))
                .createPaymentMedia(org, new BigDecimal("25.00"), 1))).get(0).getSessionNumber();
        SessionStore store = new SessionStore();
        // execute fills the page's default dates, which are copied to the report below.
        FloatReportFormAction form = new FloatReportFormAction(repositories, null);
        form.setSessionStore(store);
        form.setUser(user);
        form.setScope("CASHOFFICEREPORT");
        assertEquals("success", form.execute());
        ViewFloatReport report = new ViewFloatReport();
        report.setSessionStore(store);
        report.setUser(user);
        report.setScope("CASHOFFICEREPORT");
        report.setStartDate(form.getStartDate());
        report.setEndDate(form.getEndDate());
        // "dummy" till and user leave the report unnarrowed, so the new session appears whatever
        // till was picked above.
        report.setSelectedTill("dummy");
        report.setSelectedUser("dummy");
        assertEquals("htmlreport", report.execute());
        String xml = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(xml, xml.contains("<Session>" + number + "</Session>"));
    }

    /** A second user asking for the report runner left the first one's report to run with the second one's store. */
    @Test
    public void reportRunnerKeepsTheUserThatAskedForIt() {
        // Taken before the second user asks, so the check below shows whether that request changed
        // it.
        BasicReportRunner mine = (BasicReportRunner) ReportRunnerFactory.getInstance(user).getReportRunner();
        IUser other = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // Same logon, different organisation: the two users differ only in 0001 versus 0002.
        other.setLoggedOnOrgainsation(other.getOrganisation("0002").getOrganisation());
        ReportRunnerFactory.getInstance(other).getReportRunner();
        assertEquals("0001", mine.getUser().getLoggedOnOrganisation().getCode());
    }

    /**
     * The safe list must be in the store under the IMultiSafeAware key and scope before the action
     * runs; it is fetched with the action's own session event.
     */
    private static ViewSafeSpotCheckReport spotCheck(SessionStore store, String safe) {
        ViewSafeSpotCheckReport report = new ViewSafeSpotCheckReport();
        report.setSessionStore(store);
        report.setUser(user);
        report.setScope("CASHOFFICEREPORT");
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, ((IMonetaryRepositoryService) ObjectFactory.getInstance()
                .getInstance(IMonetaryRepositoryService.class)).fetchAllSafes(user.getLoggedOnOrganisation(), report.getSessionEvent()));
        report.setAccountabilityType("2");
        report.setSelectedSafeRepository(safe);
        report.setStartDate("04/03/2001");
        report.setEndDate("04/03/2001");
        return report;
    }

    @Test
    public void spotCheckReportIsWrittenForTheSafe() {
        SessionStore store = new SessionStore();
        // The same store serves both runs: "dummy" as the safe is refused with "input", safe "2"
        // writes a PDF.
        assertEquals("input", spotCheck(store, "dummy").execute());
        assertEquals("report", spotCheck(store, "2").execute());
        String file = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(file, file.startsWith("/temp/Spot_Check_Report") && file.endsWith(".pdf"));
    }
}

/*
 * Drives the session reconciliation find and submit actions against a live Spring context and
 * database. startContext logs MANAGER on into store 0001, puts a UK locale and a proxied servlet
 * request into the XWork action context, then replaces till session 3388 with fresh rows: the
 * session itself, one event and one media line. The find and submit actions share one SessionStore
 * under the scope CASHOFFICEREPORT. The submit step therefore works on the sessions the find step
 * stored, and on the row ticked through the find action. cleanUp runs both before the inserts and
 * in stopContext, so the seeded session does not outlive the class.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.sessionreconciliation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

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
 * Session reconciliation as the web app joins it (SessionReconciliationFindAction, SessionReconciliationSubmitAction,
 * sessionReconciliationReportv2 over SessionReconciliationDataSourcev2): store 0001's sessions of a start date (own till
 * session 3388 of 03/03/2001 with a pay-in of 17.25, removed after), one ticked by JSON-RPC, its report; nothing ticked is
 * refused. Needs MariaDB with db/setup.sh loaded.
 */
public class SessionReconciliationTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    private static File webRoot;

    @BeforeClass
    public static void startContext() throws Exception {
        // Unlike the other context setups here, this one also loads the banking configuration.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-banking.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // The method name setLoggedOnOrgainsation is spelled as the IUser interface declares it.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        // The locale goes in under the key the XWork i18n interceptor reads, so localized texts
        // resolve in UK English during the actions.
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        // Every ServletContext method on the proxied request answers with this directory's path,
        // so any real-path lookup the report makes lands in a fresh temporary folder.
        webRoot = Files.createTempDirectory("sessionrecon").toFile();
        com.opensymphony.xwork2.ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));
        // Clearing first means rows left by an interrupted earlier run cannot sit beside the new
        // inserts.
        cleanUp();
        // The start and trading date 2001-03-03 match the find action's search date 03/03/2001.
        // Till T01 is one of the values the report must contain.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3388, 'T01', 1, '2001-03-03', '2001-03-03', 1, 51001, 0, 1)");
        // Sequence number 1 is the same one the media row uses, linking the pay-in value to this
        // event.
        db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                + " SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_RESN_CODE, SEVT_LCOUNT)"
                + " VALUES ('C01', '0001', 3388, 1, 'I', '2001-03-03 10:00:00', 'MANAGER', 'RECON3388', 'PI1', 1)");
        // The media value 17.25 is the figure the generated report is checked for.
        db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID, MEDT_ID,"
                + " SMED_PAYM_CONST, SMED_MEDT_CONST, SMED_MEDIA_NUMBER, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE, SMED_LEGT_CODE, SMED_LCOUNT)"
                + " VALUES ('C01', '0001', 3388, 1, 1, 1, 1, 1, 1, 0, 17.25, 'GBP', 1)");
    }

    /**
     * Each delete is keyed on store 0001 and session 3388 only, so other sessions of the store are
     * left alone.
     */
    private static void cleanUp() {
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 3388");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 3388");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3388");
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    /**
     * Three nested proxies fake the servlet chain. The request answers getSession with the session
     * proxy and an empty string for anything else. The session answers every call with the
     * ServletContext proxy. The ServletContext answers every call with root.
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
    public void tickedSessionIsReportedAndNothingTickedRefused() throws Exception {
        SessionStore store = new SessionStore();
        SessionReconciliationFindAction find = new SessionReconciliationFindAction(
                (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class));
        find.setSessionStore(store);
        find.setUser(user);
        find.setScope("CASHOFFICEREPORT");
        find.setSearchDate("03/03/2001");
        find.setIncludeTill(true);
        find.setSearchButton("Search");
        // With includeTill set, the date search must find exactly the seeded session and no other.
        assertEquals("success", find.execute());
        assertEquals(1, find.getSessions().size());
        assertEquals(3388, find.getSessions().iterator().next().getSessionId().intValue());

        SessionReconciliationSubmitAction submit = new SessionReconciliationSubmitAction();
        submit.setSessionStore(store);
        submit.setUser(user);
        submit.setScope("CASHOFFICEREPORT");
        // At this point no row is ticked, so submitting returns "input" instead of building a
        // report.
        assertEquals("input", submit.execute());

        // The row key is the session number as text. Ticking goes through the find action, but
        // lands in the SessionStore that submit reads too.
        find.updateRowValueForField("3388", "true", "selected");
        assertEquals("htmlreport", submit.execute());
        // Despite its key, the stored value is read as the report content itself. It must carry
        // the session number, the pay-in value and the till name.
        String xml = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(xml, xml.contains("3388") && xml.contains("17.25") && xml.contains("T01"));
    }
}

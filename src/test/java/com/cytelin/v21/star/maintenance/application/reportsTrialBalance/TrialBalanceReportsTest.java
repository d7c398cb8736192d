/*
 * Runs the trial balance report end to end against the live database and the Spring context, with
 * no servlet container. `startContext` builds the context and points `ReportRunnerFactory` at a
 * temporary root once per class. `openSession` clears leftovers, fakes a request and session with
 * `MapHandler` proxies, stores a logged-on manager for store "1", and inserts one cash session
 * with two events and their media. Two tests run `TrialBalanceCtrl.process` and read back the
 * newest `trialBalance_xml` file from the system temp directory. The other two call the session
 * DAOs directly, and `removeTestRows` deletes the rows after each test.
 */
package com.cytelin.v21.star.maintenance.application.reportsTrialBalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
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
import com.cytelin.v21.star.domain.sessions.CashSessionHome;
import com.cytelin.v21.star.domain.sessions.SessionEventHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTOHome;
import com.cytelin.v21.star.persistence.sessions.SessionEventDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Trial balance report as the /reports module runs it: the events of a chosen cash session (own session
 * 2990001 of store 0001 on till T01, written in the cash office's SEVT_/SMED_ columns and removed afterwards) are
 * printed with their media values through TrialBalanceDataSource and the STAR session DAOs.
 */
public class TrialBalanceReportsTest {

    /**
     * Static because it is set once in `startContext` and handed to the report runner factory for
     * every test in the class.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // No reference to the context is kept; only its construction is needed before the DAOs and
        // services below are used.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The root is passed with a trailing separator, and "/maintenance" is the context path
        // that the asserted forward paths start with.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void openSession() throws Exception {
        // Rows left by a run that stopped before `@After` are removed first, so the inserts below
        // start from the same keys every time.
        removeTestRows();
        // The session proxy hands out no session of its own, while the request proxy returns this
        // one from `getSession`. Both get fresh maps, so attributes never carry over between
        // tests.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts reads message resources and the module config from these request attributes, so
        // the controller sees the "report" bundle and the "/reports" module.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // The store's company is used both as the company and as the system-client org unit of the
        // user.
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
        // The user goes in under "USER_CONTAINER"/"LOGON" through the request, for the controller
        // to find the logged-on manager.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Session 2990001 belongs to company C01, org unit 0001 and till T01. `removeTestRows` and
        // the assertions key on that number.
        update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC,"
            + " CSES_OPERATOR_CODE, CSES_STATUS, CSES_START_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 2990001, 'T01',"
            + " 'MANAGER', 2, '2026-12-14 08:00:00', '2026-12-14')");
        // Two events, sequence numbers 1 and 2, so sequence 3 (used further down) matches no
        // event.
        update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER,"
            + " SEVT_EVENT_TYPE, SEVT_EVENT_DATE, SEVT_OP_CODE) VALUES ('C01', '0001', 2990001, 1, 'F', '2026-12-14 08:00:00', 'MANAGER'),"
            + " ('C01', '0001', 2990001, 2, 'D', '2026-12-14 18:00:00', 'MANAGER')");
        // Each media row shares the session and sequence number of one event. Its value, 123.45 or
        // 678.90, is what the first test looks for in the XML.
        update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID,"
            + " MEDT_ID, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE) VALUES ('C01', '0001', 2990001, 1, 1, 1, 0, 123.45),"
            + " ('C01', '0001', 2990001, 2, 1, 1, 0, 678.90)");
    }

    @Test
    public void theEventsOfAChosenSessionArePrintedWithTheirMedia() throws Throwable {
        // The chosen sessions are held as strings in a mutable list.
        SessionObject.store("SESSIONSLIST", new ArrayList(Collections.singletonList("2990001")), request);
        // Taken before `process`, so `newestXml` ignores XML files written by earlier runs.
        long start = System.currentTimeMillis();
        ActionForward forward = new TrialBalanceCtrl().process(mapping(), new TrialBalanceView(), request, response());
        // The forward path is URL-encoded and is decoded before the prefix check.
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        assertTrue(path, path.startsWith("/maintenance/reportFrame.do?pdf=/maintenance/reports/temp/trialBalance_"));
        // An empty string comes back when no file is found, so the assertions then fail showing an
        // empty XML.
        String xml = newestXml(start);
        assertTrue(xml, xml.contains("<Session>2990001</Session>"));
        assertTrue(xml, xml.contains("123.45"));
        assertTrue(xml, xml.contains("678.90"));
    }

    @Test
    public void allSessionsInTillOrderArePrinted() throws Throwable {
        // Unlike the first test, the chosen-sessions list is left empty and the session reaches
        // the run only through the view's list.
        CashSessionDTO cashSession = CashSessionDTOHome.create();
        cashSession.setSessionKey(new SimplePrimaryKey("2990001"));
        cashSession.setTillShortDesc("T01");
        TrialBalanceView view = new TrialBalanceView();
        view.setList(new ArrayList(Collections.singletonList(cashSession)));
        // Toggle and sort order are stored as strings, the way the session attributes are read
        // back.
        SessionObject.store("TOGGLE", "true", request);
        SessionObject.store("SESSION_SORT", "2", request);
        SessionObject.store("SESSIONSLIST", new ArrayList(), request);
        long start = System.currentTimeMillis();
        ActionForward forward = new TrialBalanceCtrl().process(mapping(), view, request, response());
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        assertTrue(path, path.startsWith("/maintenance/reportFrame.do?pdf=/maintenance/reports/temp/trialBalance_"));
        String xml = newestXml(start);
        assertTrue(xml, xml.contains("<Session>2990001</Session>"));
    }

    @Test
    public void aSequenceNumberTheSessionDoesNotHoldFindsNoEvent() throws Throwable {
        // Sequence 3 was never inserted. The result is still dereferenced, so the DAO must return
        // an empty DTO with a null event type rather than null.
        SessionEventDTO event = SessionEventHome.create().findBySessionIDAndSeq(new SimplePrimaryKey("2990001"),
            new BigDecimal("3"));
        assertNull(event.getEventType());
    }

    @Test
    public void aSessionIsFoundByTheNumberOfItsTill() throws Throwable {
        // operator 7 works on till 10
        update("UPDATE CASH_SESSION SET CSES_TILL_SHORT_DESC = '10', CSES_OPERATOR_CODE = '7' WHERE CSES_SESSION_NUMBER = 2990001");
        // After the update the till holds '10' and the operator '7'. Searching with 10 finds one
        // session and searching with 7 finds none, which shows the third argument is matched
        // against the till.
        RecordBlock onTill10 = CashSessionHome.create().searchByStartDateTillIDStatus(null, 2990001, 10, -1, 1, -1);
        assertEquals(1, onTill10.getSize());
        assertEquals(0, CashSessionHome.create().searchByStartDateTillIDStatus(null, 2990001, 7, -1, 1, -1).getSize());
    }

    /**
     * Scans the JVM temp directory rather than `contextRoot`, taking the latest `trialBalance_xml`
     * file modified no earlier than one second before start. The slack covers file systems that
     * keep modification times in whole seconds.
     */
    private static String newestXml(long start) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("trialBalance_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Opens a connection for each statement; under JDBC's default auto-commit each change is
     * committed at once. The finally block closes the connection even when the statement throws.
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
     * Child rows go first (media, then events, then the cash session). The method is also called
     * from `openSession`, so it must succeed when no rows exist.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM SESSION_MEDIA WHERE SMED_SESSION_NUMBER = 2990001");
        update("DELETE FROM SESSION_EVENT WHERE SEVT_SESSION_NUMBER = 2990001");
        update("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER = 2990001");
    }

    /**
     * No forwards are registered; only the module and the input page the controller may fall back
     * to are set.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsTrialBalance/trialBalanceFind.jsp");
        return mapping;
    }

    /**
     * A response whose every method, apart from those `MapHandler` answers, returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(TrialBalanceReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, whatever the parameter types. Names not listed
         * return null, which suits void and object-returning methods. A primitive-returning method
         * not listed would fail on unboxing.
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
                // Identity-based `hashCode` and `equals` let a proxy be used as a map key or
                // compared without failing on a null unboxed result.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

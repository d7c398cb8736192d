/*
 * Drives the find lookups of the hospitality report pages end to end against a live database and
 * the web app's Struts config files, with no servlet container. A test presses a "..." button on a
 * report view and runs the report Ctrl. rows parses the forward it returns, creates the lookup
 * action class named in the config and maps a shown value to a row key. back then runs the init
 * action named by the returnPath that rows left in the shared parameters map, and that action
 * fills the page's criteria. The request, session and response are map-backed proxies built fresh
 * by logOn, and the test rows are deleted before and after each test.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseLookupView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The find lookups of the hospitality report pages: a "..." button makes the report Ctrl redirect to the default module's
 * /viewLookupXFind.do (struts-config-reports-lookup3.xml), whose Ctrl lists the rows; the pick goes back to the returnPath's
 * action of the /reports module with the row's key, and the init Ctrl fills the criteria. The cash office audit then runs
 * for the reason picked (own cash session 2991901, removed afterwards).
 */
public class ReportFindLookupsTest {

    /**
     * Resolved against the working directory, so the tests must run from the directory that holds
     * 015_maintenance; actionType reads the Struts configs here.
     */
    private static final String WEB_INF = "015_maintenance/src/main/webapp/WEB-INF/";
    private HttpServletRequest request;
    /**
     * Returned by the request proxy's getParameterMap. rows writes returnPath into it and back
     * reads it, so back only works after a rows call (usually through pick) in the same test.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() throws Exception {
        // The context reference is not kept; the code below reaches services through static homes
        // such as OrganisationalUnitServiceHome.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        File contextRoot = Files.createTempDirectory("reports").toFile();
        // The context root passed is a fresh temp directory with a trailing separator, and the
        // "/maintenance" matches what the request proxy returns from getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOn() throws Exception {
        // Deletes first, so rows left by an interrupted run do not clash with the same keys
        // inserted below.
        removeTestRows();
        parameters = new HashMap();
        // The session proxy has neither a session nor parameters; only the request proxy below
        // hands out the session and the shared parameters map.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Struts code finds the "report" message bundle and the /reports module through these
        // Globals keys on the request.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Org unit "1" is the store; its company serves as both the company and the system client
        // org unit of the user.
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
        // Kept in the map behind the session proxy, where the Ctrls of both tests look up the
        // logged-on user.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Cash session 2991901 on till T01 holds the events that the cash office audit reads.
        update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC,"
            + " CSES_OPERATOR_CODE, CSES_STATUS, CSES_START_DATE) VALUES ('C01', '0001', 2991901, 'T01', 'MANAGER', 1,"
            + " '2026-11-18 09:00:00')");
        // Two events of one session: seq 1 has reason PO1 of type 6, and seq 2 has reason PI1 of
        // type 5, so a reason range of PO1 to PO1 keeps only reference M29F-1.
        update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER,"
            + " SEVT_EVENT_TYPE, SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_RESN_CODE, SEVT_RSTY_CODE) VALUES"
            + " ('C01', '0001', 2991901, 1, 'I', '2026-11-18 10:15:00', 'MANAGER', 'M29F-1', 'PO1', '6'),"
            + " ('C01', '0001', 2991901, 2, 'I', '2026-11-18 11:00:00', 'MANAGER', 'M29F-2', 'PI1', '5')");
        // a user as the Users screen saves one: its person key is not its user key
        update("INSERT INTO PERSON (PERS_ID, PERS_SURNAME, LCOUNT) VALUES (2993001, 'Lookup', 1)");
        update("INSERT INTO APPLICATION_USER (AUSR_ID, PERS_ID, AUSR_LOGIN_NAME, LNGT_ID) VALUES (2993002, 2993001, 'M29S3', 1)");
    }

    @Test
    public void tillAndOperatorPickedThroughTheirLookupsFillThePosAuditPage() throws Throwable {
        AuditPosView page = new AuditPosView();
        page.setDateFrom("18/11/2026");
        page.setDateTo("18/11/2026");
        // With a button set, the Ctrl forwards to the lookup instead of running the report.
        page.setDeviceFromButton("...");
        String key = pick(new AuditPosCtrl().process(mapping(), page, request, response()), "shortDescription", "T01");
        // The picked key goes on the page, as the lookup's return would put it, before back runs
        // the init Ctrl.
        page.setDeviceKey(key);
        back(page, "struts-config-reports-hospitality.xml");
        assertEquals("T01", page.getDeviceFrom());
        assertEquals("Till 1", page.getDeviceFromDescription());

        page.setOperatorToButton("...");
        page.setUserDetailKey(pick(new AuditPosCtrl().process(mapping(), page, request, response()), "logonName", "9"));
        back(page, "struts-config-reports-hospitality.xml");
        assertEquals("9", page.getOperatorTo());
        assertEquals("Assistant", page.getUserToName());
        // A second lookup round trip leaves the earlier till pick intact.
        assertEquals("T01", page.getDeviceFrom());

        page.setOperatorFromButton("...");
        page.setUserDetailKey(pick(new AuditPosCtrl().process(mapping(), page, request, response()), "logonName", "M29S3"));
        back(page, "struts-config-reports-hospitality.xml");
        assertEquals("M29S3", page.getOperatorFrom());
        // The surname comes from the PERSON row, so the init Ctrl resolved the user key 2993002
        // through its person key 2993001.
        assertEquals("Lookup", page.getUserFromName());
    }

    @Test
    public void reasonPickedThroughItsLookupRunsTheCashOfficeAudit() throws Throwable {
        AuditCosView page = new AuditCosView();
        page.setDateFrom("18/11/2026");
        page.setDateTo("18/11/2026");
        page.setReasonTypeFromButton("...");
        page.setReasonTypeKey(pick(new AuditCosCtrl().process(mapping(), page, request, response()), "type", "6"));
        back(page, "struts-config-reports-hospitality.xml");
        assertEquals("6", page.getReasonTypeFrom());
        assertEquals("Pay out", page.getReasonTypeFromDescription());

        // the reason lookup lists the reasons of the type the Ctrl stored in the session, nothing else
        page.setReasonFromButton("...");
        ActionForward toLookup = new AuditCosCtrl().process(mapping(), page, request, response());
        // The key set of a single-entry HashMap prints as "[PO1]", so any extra listed reason, PI1
        // included, fails this.
        assertEquals("[PO1]", rows(toLookup, "reasonCode").keySet().toString());
        page.setReasonKey(pick(toLookup, "reasonCode", "PO1"));
        back(page, "struts-config-reports-hospitality.xml");
        assertEquals("PO1", page.getReasonFrom());
        assertEquals("Window cleaner", page.getReasonFromDescription());

        page.setOperatorFromButton("...");
        page.setUserDetailKey(pick(new AuditCosCtrl().process(mapping(), page, request, response()), "logonName", "M29S3"));
        back(page, "struts-config-reports-hospitality.xml");
        assertEquals("M29S3", page.getOperatorFrom());
        // The picked operator is cleared before the run, so only the reason and date criteria
        // remain set.
        page.setOperatorFrom("");

        // With reasonTo set as well, the run covers PO1 to PO1.
        page.setReasonTo("PO1");
        // Without clearing, the button left from the last lookup would make the Ctrl forward to a
        // lookup again.
        page.clearButtons();
        // newestXml uses this to ignore report files written before this run.
        long start = System.currentTimeMillis();
        ActionForward report = new AuditCosCtrl().process(mapping(), page, request, response());
        assertTrue(report.getPath(), report.getPath().contains("AuditReportCash_"));
        String xml = newestXml("AuditReportCash", start);
        // M29F-1 (reason PO1) must be in the report and M29F-2 (reason PI1) must not.
        assertTrue(xml, xml.contains("M29F-1"));
        assertTrue(xml, !xml.contains("M29F-2"));
    }

    /** Follows the Ctrl's redirect to the lookup mapped in the default module and answers the key of the row whose
     *  property holds that value. */
    private String pick(ActionForward toLookup, String property, String value) throws Exception {
        // null when no listed row holds that value, which the next assertion reports by value.
        String key = (String) rows(toLookup, property).get(value);
        assertTrue(value + " not listed", key != null);
        return key;
    }

    private Map rows(ActionForward toLookup, String property) throws Exception {
        // For a path ending "page=/viewLookupXFind.do?returnPath=abc.do&returnModule=/reports",
        // group 1 is "/viewLookupXFind", group 2 is "abc.do" and group 3 is "/reports". The
        // returnPath may contain letters only.
        Matcher m = Pattern.compile("page=(/[A-Za-z]+)\\.do\\?returnPath=([A-Za-z]+\\.do)&returnModule=(.*)$")
            .matcher(toLookup.getPath());
        assertTrue(toLookup.getPath(), m.find());
        assertEquals("/reports", m.group(3));
        // Stored as a String array, the shape servlet parameter maps use.
        parameters.put("returnPath", new String[] {m.group(2)});
        // The lookup class comes from the lookup3 config of the default module and is built with
        // its no-arg constructor.
        BaseFindCtrl lookup = (BaseFindCtrl) Class.forName(actionType("struts-config-reports-lookup3.xml", m.group(1))).newInstance();
        Method records = lookup.getClass().getMethod("getRecordBlock", com.cytelin.v21.star.framework.application.BaseFindView.class,
            HttpServletRequest.class, int.class, int.class);
        Map keys = new HashMap();
        for (Iterator it = ((com.cytelin.v21.star.framework.persistence.RecordBlock) records.invoke(lookup, new BaseLookupView(),
                request, 1, 50)).getRecords().iterator(); it.hasNext();) {
            Object row = it.next();
            // The getter name is built from the property, so "reasonCode" calls getReasonCode. If
            // two rows share a value, the later row's key replaces the earlier one.
            Object code = row.getClass().getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1)).invoke(row);
            Object pk = row.getClass().getMethod("getPrimaryKey").invoke(row);
            // The map ends up from shown value to key string, which pick hands to the page's key
            // setter.
            keys.put(code, ((com.cytelin.v21.star.framework.persistence.PrimaryKey) pk).getStringRepresentation());
        }
        return keys;
    }

    /** The returnPath's action as the /reports module maps it, run with the picked key on the page. */
    private void back(BaseReportView page, String file) throws Throwable {
        // "abc.do" becomes "/abc", the form in which the hospitality config declares action paths.
        String path = "/" + ((String[]) parameters.get("returnPath"))[0].replace(".do", "");
        BaseReportInitCtrl init = (BaseReportInitCtrl) Class.forName(actionType(file, path)).newInstance();
        // Runs on the same page object, so the init Ctrl writes the picked row's fields straight
        // into it.
        init.process(mapping(), page, request, response());
    }

    /** The type of the action of that path in a Struts config file of the web app. */
    private static String actionType(String file, String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Stops the parser from fetching the DTD the config files declare. This is a Xerces
        // feature name, and setFeature throws if the parser in use does not know it.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        NodeList actions = builder.parse(new File(WEB_INF + file)).getElementsByTagName("action");
        // The first action with a matching path wins.
        for (int i = 0; i < actions.getLength(); i++) {
            Element action = (Element) actions.item(i);
            if (path.equals(action.getAttribute("path"))) {
                return action.getAttribute("type");
            }
        }
        // Thrown as an AssertionError, so a missing mapping fails the test instead of erroring.
        throw new AssertionError(path + " is not mapped in " + file);
    }

    private static String newestXml(String report, long start) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            // Only files named after the report with an "_xml" prefix count. The one-second
            // allowance accepts files whose modification time is rounded down, and the newest
            // match wins.
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // Returns "" when none is found, so the contains assertions then fail.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    private static void update(String sql) throws Exception {
        // A new connection for each statement, closed in the finally block even when the statement
        // throws.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Deletes in reverse order of insertion: events before their cash session, and the user
        // before its person.
        update("DELETE FROM SESSION_EVENT WHERE SEVT_SESSION_NUMBER = 2991901");
        update("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER = 2991901");
        update("DELETE FROM APPLICATION_USER WHERE AUSR_ID = 2993002");
        update("DELETE FROM PERSON WHERE PERS_ID = 2993001");
    }

    private static ActionMapping mapping() {
        // Built fresh on each call with the /reports module. Its input and Success forward point
        // at auditPos.jsp for both report pages.
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportshospitality/auditPos.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/jsp/reportshospitality/auditPos.jsp", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        // Every method of this proxy falls through to the handler's default and answers null.
        return (HttpServletResponse) Proxy.newProxyInstance(ReportFindLookupsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    /** Attributes of a request, session or servlet context kept in a map; a request hands out the session, its parameters
     *  and "/maintenance". */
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
         * Dispatches on the method name alone and ignores the argument types. Any method not
         * listed answers null, getParameter included, so only getParameterMap exposes the
         * parameters.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getServletContext")) {
                // A new, empty context is made on each call, so attributes set on one context are
                // gone on the next call.
                return Proxy.newProxyInstance(ReportFindLookupsTest.class.getClassLoader(),
                    new Class[] {javax.servlet.ServletContext.class}, new MapHandler(new HashMap(), null, null));
            } else if (name.equals("getAttributeNames")) {
                return java.util.Collections.enumeration(attributes.keySet());
            } else if (name.equals("getServletPath")) {
                return "";
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return parameters;
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                // setAttribute returns void, so falling through to null afterwards is correct.
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity-based hashCode and equals let a proxy serve as a map key and equal only
                // itself.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

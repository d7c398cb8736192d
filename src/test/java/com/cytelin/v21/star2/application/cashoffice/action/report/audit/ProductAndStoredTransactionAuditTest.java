/*
 * Runs two audit paths against a live database inside one Spring context. The class setup logs
 * MANAGER on to store 0001 and builds a proxy servlet request whose context resolves every path to
 * a temporary directory, so the PDF report has somewhere to be written. It then inserts two
 * product history rows and one till header with no lines. productChangesByField reads the
 * change-field list from ProductAuditFormAction, runs ViewProductAudit with and without a field
 * filter, and inflates the written PDF's streams to check its text.
 * storedHeaderIsListedOnItsStartDay passes one session store from the criteria action to the list
 * action and then the view action.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.model.component.CalendarWebComponent;
import com.cytelin.v21.star2.application.common.model.component.IWebComponent;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.reporting.IReportCalendarPeriodService;
import com.cytelin.v21.star2.service.searchtransaction.ISearchTransactionService;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star2.service.viewtransaction.IViewTransactionService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collection;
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
 * Audit views as the web app joins them: the product audit (ProductAuditFormAction keeps the product audit fields,
 * ViewProductAudit → Product_Audit_Request_Report PDF over PRODUCT_HISTORY, own rows 3391-3392 of 04/03/2001), and a
 * till transaction header as the STAR transaction DAO stores it (no trading date, no lines: till K3A) found by the
 * transaction audit on its start day and shown. Needs MariaDB with db/setup.sh loaded; the rows are removed after.
 */
public class ProductAndStoredTransactionAuditTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    /**
     * Temporary directory whose path the proxied ServletContext returns for every call; pdf
     * resolves the report file name beneath it.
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
        webRoot = Files.createTempDirectory("productaudit").toFile();
        // Registers the proxy under the ActionContext key XWork uses for the servlet request, so
        // code that takes the request from the context gets the one built by request.
        com.opensymphony.xwork2.ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));
        // Clears leftovers of an earlier run before inserting, since the product history ids are
        // fixed.
        cleanUp();
        // Price change of SKU 480003 from 2.50 to 2.75 by MANAGER, stamped on 04/03/2001, the day
        // both audit calls search.
        db.update("INSERT INTO PRODUCT_HISTORY (PRHS_ID, ORGU_ID, PRHS_ACTION_CONST, PRHS_PROD_SKU, PRHS_OLD_UNIT_PRCE, PRHS_NEW_UNIT_PRCE,"
                + " PRHS_DATE_TIME, AUSR_LOGON_NAME) VALUES (3391, 1, 3, '480003', '2.50', '2.75', '2001030409150000+0000', 'MANAGER')");
        // Status change from 10 to 20 on the same SKU by SUPERVISOR, so the unfiltered report
        // holds two kinds of field and two users, and the price filter can be seen to drop one.
        db.update("INSERT INTO PRODUCT_HISTORY (PRHS_ID, ORGU_ID, PRHS_ACTION_CONST, PRHS_PROD_SKU, PRHS_OLD_PROD_STAT, PRHS_NEW_PROD_STAT,"
                + " PRHS_DATE_TIME, AUSR_LOGON_NAME) VALUES (3392, 1, 3, '480003', '10', '20', '2001030411000000+0000', 'SUPERVISOR')");
        // the columns TransactionDbDAO's insert writes (as the transaction server stores a posted header)
        db.update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TILL_STATUS, TXHD_TXN_NR, TXHD_TXN_TYPE,"
                + " TXHD_STATE, TXHD_VALUE_DUE, TXHD_START_DATE, TXHD_OPERATOR_CODE, TXHD_PUBLISH_ID, LCOUNT)"
                + " VALUES ('0001', 'C01', 'K3A', 1, 3393, 55, 1, 0, '2001030412000000+0000', 'MANAGER', 1, 1)");
    }

    /**
     * Removes every TXN_HEADER row of till K3A in store 0001, not only transaction 3393.
     */
    private static void cleanUp() {
        db.update("DELETE FROM PRODUCT_HISTORY WHERE PRHS_ID IN (3391, 3392)");
        db.update("DELETE FROM TXN_HEADER WHERE ORGU_CODE = '0001' AND TILL_SHORT_DESC = 'K3A'");
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    /**
     * Chains three JDK dynamic proxies: the request answers getSession with the session proxy and
     * any other method with an empty string; the session answers every method with the servlet
     * context; the context answers every method with root. So
     * request.getSession().getServletContext().getRealPath(p) gives root for any p. A proxied
     * method whose return type cannot take the value handed back throws instead, so only this
     * chain and String-returning request methods are usable.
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

    /**
     * Takes services from the application's ObjectFactory, not from the Spring context held in
     * this class.
     */
    private static Object bean(Class<?> type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /** The report PDF's text: its streams, inflated where they are compressed. */
    private static String pdf(SessionStore store) throws Exception {
        // The action stores a web path under /temp that begins Product_Audit_Request_Report and
        // ends .pdf; it is read below webRoot, where the proxied context maps it.
        String file = (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
        assertTrue(file, file.startsWith("/temp/Product_Audit_Request_Report") && file.endsWith(".pdf"));
        // ISO-8859-1 maps each byte to one char and back, so the stream bytes survive the trip
        // through String unchanged.
        String raw = new String(Files.readAllBytes(new File(webRoot, file).toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        StringBuilder text = new StringBuilder();
        // Non-greedy with DOTALL: each match is one stream body, from just after the line break
        // that follows "stream" up to the next "endstream".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("stream\\r?\\n(.*?)endstream", java.util.regex.Pattern.DOTALL).matcher(raw);
        while (m.find()) {
            byte[] data = m.group(1).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            try {
                // Each stream is tried as zlib data, and a single inflate call reads at most 65536
                // output bytes of it.
                java.util.zip.Inflater inflater = new java.util.zip.Inflater();
                inflater.setInput(data);
                byte[] out = new byte[65536];
                int n = inflater.inflate(out);
                text.append(new String(out, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1));
            } catch (java.util.zip.DataFormatException e) {
                // A stream that is not zlib data throws DataFormatException, and its raw text is
                // kept as it is.
                text.append(m.group(1));
            }
        }
        return text.toString();
    }

    /**
     * Builds the action with new rather than from Spring, with the end date fixed at 04/03/2001
     * and an empty change type; only the field and the from date vary between calls.
     */
    private static ViewProductAudit audit(SessionStore store, String field, String from) {
        ViewProductAudit audit = new ViewProductAudit();
        audit.setSessionStore(store);
        audit.setUser(user);
        audit.setScope("CASHOFFICEREPORT");
        audit.setDateFrom(from);
        audit.setDateTo("04/03/2001");
        audit.setSelectedDataField(field);
        audit.setChangeType("");
        return audit;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void productChangesByField() throws Exception {
        SessionStore store = new SessionStore();
        ProductAuditFormAction form = new ProductAuditFormAction((IValidationCodeService) bean(IValidationCodeService.class));
        form.setSessionStore(store);
        form.setUser(user);
        form.setScope("CASHOFFICEREPORT");
        // execute leaves the selectable change fields in the store under
        // CO_AUDIT_PRODUCT_CHANGE_FIELDS, in scope CASHOFFICEREPORT.
        assertEquals("success", form.execute());
        String price = null;
        // Keeps the constant of the field described "Selling price"; if several match, the last
        // one wins.
        for (IValidationCode field : (Collection<IValidationCode>) store.retrieve("CO_AUDIT_PRODUCT_CHANGE_FIELDS", "CASHOFFICEREPORT")) {
            if ("Selling price".equals(field.getDescription())) {
                price = String.valueOf(field.getConstant());
            }
        }
        // The loaded data's constant for selling price, used next as the field filter.
        assertEquals("62302", price);

        // Unfiltered: both changes, the status user and the product's description must appear in
        // the PDF.
        assertEquals("report", audit(store, "dummy", "04/03/2001").execute());
        String text = pdf(store);
        assertTrue(text, text.contains("Selling price") && text.contains("2.75") && text.contains("Product status")
                && text.contains("SUPERVISOR") && text.contains("Earl grey tea bags 50"));
        // Filtered to selling price: the 2.75 price row stays and the status row goes.
        assertEquals("report", audit(store, price, "04/03/2001").execute());
        text = pdf(store);
        assertTrue(text, text.contains("2.75"));
        assertFalse(text, text.contains("Product status"));
        // A blank from date makes execute return input, so no report is run.
        assertEquals("input", audit(store, "dummy", "").execute());
    }

    @Test
    public void storedHeaderIsListedOnItsStartDay() throws Exception {
        // All three actions share this store; the list action is given no criteria of its own, so
        // it works from what the criteria action left there.
        SessionStore store = new SessionStore();
        ViewTransactionCriteriaAction criteria = new ViewTransactionCriteriaAction();
        criteria.setSessionStore(store);
        criteria.setUser(user);
        criteria.setSearchTransactionService((ISearchTransactionService) bean(ISearchTransactionService.class));
        // Passed as null; the search dates come only from the calendar component below.
        criteria.setCalendarPeriodService((IReportCalendarPeriodService) null);
        CalendarWebComponent calendar = new CalendarWebComponent();
        calendar.setMode("report");
        Map<String, IWebComponent> components = new HashMap<String, IWebComponent>();
        components.put("calendar", calendar);
        // The component goes in under "calendar" before executeFirstTime, and its dates are set
        // only after that call.
        criteria.getModel().getWebComponents().setContents(components);
        assertEquals("success", criteria.executeFirstTime());
        calendar.setSearchFromDate("04/03/2001");
        calendar.setSearchToDate("04/03/2001");
        // Narrows the search to till K3A, so only the header inserted here can match.
        criteria.getModel().getQuery().setTill("K3A");
        assertEquals("success", criteria.executeProcess());

        ViewTransactionListAction list = new ViewTransactionListAction();
        list.setSessionStore(store);
        list.setUser(user);
        list.setSearchTransactionService((ISearchTransactionService) bean(ISearchTransactionService.class));
        assertEquals("success", list.execute());
        List<TransactionSearchResultVO> found = list.getList();
        assertEquals(1, found.size());

        ViewTransactionAction view = new ViewTransactionAction();
        view.setSessionStore(store);
        view.setUser(user);
        view.setTransactionService((IViewTransactionService) bean(IViewTransactionService.class));
        view.setSearchTransactionService((ISearchTransactionService) bean(ISearchTransactionService.class));
        view.setCompoundId(found.get(0).getCompoundId());
        assertEquals("success", view.execute());
        assertEquals("htmlreport", view.executeAsReport());
        // executeAsReport stores under scope CashofficeAuditReporting, and the value holds the XML
        // that names viewTransaction.xsl.
        String xml = (String) store.retrieve("reportFilename", "CashofficeAuditReporting");
        assertTrue(xml, xml.contains("xsl/viewTransaction.xsl") && xml.contains("3393"));
    }
}

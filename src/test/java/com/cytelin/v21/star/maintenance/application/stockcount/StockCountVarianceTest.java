/*
 * Runs stock count variances, the recount and the removal of an empty form through the count
 * controllers against the live database, with the request, session and response faked by
 * map-backed proxies and every mapping sharing the input /stockCountFormEdit.do. countOf507001
 * creates a blind form with one line and counts it, and both tests start from it. The first
 * submits it, then walks through variances, recount and printed recount form, whose XML is read
 * back from the temp directory, then recounts and submits. The second saves the form, reopens it
 * by primary key, deletes its only line and saves again. Cleanup removes every form with the
 * test's description and restores the form counter.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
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
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Stock count variances as the count form runs them in store 0001 (struts-config-stockcount.xml and
 * struts-config-stockcount2.xml): a blind count of the ground coffee 507001 (tolerance 2, nothing expected) counted 7
 * is outside its tolerance on submit; its variances and recount list it, the recount form prints it
 * ("stockrecountvarianceblind": one line, the count's totaller is not printed), and a recount of 1 submits. A form
 * whose every line is deleted is removed on Save. The test's forms are removed afterwards.
 */
public class StockCountVarianceTest {

    private HttpServletRequest request;
    /**
     * Cleared by the quantity helper after each count, so values set earlier must be set again
     * after it.
     */
    private Map parameters;
    /**
     * Parameter 2620 as read before the test, restored in cleanup.
     */
    private String formCounter;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Sets up the report runner once for the class with a new temp directory path ending in
        // the file separator, which the recount print needs.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        formCounter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2620");
        parameters = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // Initials and surname are set here, which the other count test leaves unset.
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        user.setSystemClientOrgUnit(OrganisationalUnitServiceHome.create().findSystemClient(new SimplePrimaryKey("1")));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        SessionObject.store("LOGON_DTO", "LOGON", logon, request);
    }

    /** Starts a blind form "Blind variance count" with 507001 on it, counted as given; returns the form's view. */
    private StockCountFormView countOf507001(String quantity) throws Throwable {
        StockCountFormView view = new StockCountFormView();
        view.setNextButton("Next");
        new StockCountFormCreateCtrl().process(mapping("Success", "Next", "Previous"), view, request, null);
        view.setFormName("Blind variance count");
        // Set before the create save, so the form is saved as blind and prints with the blind
        // recount report.
        view.setBlindCount(true);
        new StockCountFormCreateSaveCtrl().process(mapping("Success"), view, request, null);
        view.setEntry("507001");
        new StockCountFormLineAddCtrl().process(mapping("Success", "Save", "Previous"), view, request, null);
        // The count goes on the form's only line.
        quantity(view, (StockCountLineDisplayer) view.getDisplayers().iterator().next(), quantity);
        return view;
    }

    @Test
    public void countOutsideToleranceIsShownRecountedPrintedAndSubmitted() throws Throwable {
        StockCountFormView view = countOf507001("7");
        ActionMapping save = mapping("Success", "Submit", "Delete");
        // Asking to submit a count of 7, with nothing expected and a tolerance of 2, puts the
        // difference of 7 outside the tolerance, so the save stays on Success and flags the
        // variances.
        parameters.put("submitForm", "true");
        assertEquals("/Success", new StockCountFormSaveCtrl().process(save, view, request, null).getPath());
        assertTrue(view.isCheckVariances());

        new StockCountFormVariancesCtrl().process(mapping("Success"), view, request, null);
        // The first variance line must be the product with its counted 7.
        StockCountLineDisplayer variance = (StockCountLineDisplayer) view.getVarianceDisplayers().iterator().next();
        assertEquals("507001 7", variance.getProductCode() + " " + variance.getQuantity());

        // Without a save button set, the recount controller only builds the recount list.
        new StockCountFormRecountCtrl().process(mapping("Success", "Save"), view, request, null);
        assertEquals(1, view.getRecountDisplayers().size());
        // newestReportXml subtracts its own second of slack from this time.
        long start = System.currentTimeMillis();
        // The response is a map-backed proxy too, so anything the print controller calls on it
        // returns null or is ignored.
        ActionForward printed = new StockCountPrintRecountFormCtrl().process(mapping("Success"), view, request, response());
        assertTrue(printed.getPath(), printed.getPath().contains("stockrecountvarianceblind_"));
        // Strips whitespace between tags and inside tag names, e.g. "<Location>\n  </Location>"
        // becomes "<Location></Location>" and "<Lines >" becomes "<Lines>", so the expected text
        // can be matched in one piece.
        String xml = newestReportXml("stockrecountvarianceblind_xml", start).replaceAll(">\\s+<", "><").replaceAll("<(\\w+)\\s+>", "<$1>");
        assertTrue(xml, xml.contains("<Lines><Line><Location></Location><Sku>507001</Sku><Description>Ground coffee 227g</Description><Unit>Each</Unit><Counted>7</Counted>"));
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one is the count of
        // "<Line>"; "<Lines>" does not match, so exactly one line means nothing but the product
        // was printed.
        assertEquals(xml, 1, xml.split("<Line>", -1).length - 1);

        // The recount quantity goes on the recount line, not on the original line.
        quantity(view, (StockCountLineDisplayer) view.getRecountDisplayers().iterator().next(), "1");
        view.setSaveButton("Save");
        // With the Save button set, the same recount controller answers Save.
        assertEquals("/Save", new StockCountFormRecountCtrl().process(mapping("Success", "Save"), view, request, null).getPath());
        // The button is cleared again so the Save value from the recount step is not on the view
        // when the form is submitted.
        view.setSaveButton(null);
        // Set again because the quantity helper cleared the map after the recount.
        parameters.put("submitForm", "true");
        // With the recount of 1 the submit now goes through to Submit.
        assertEquals("/Submit", new StockCountFormSaveCtrl().process(save, view, request, null).getPath());
    }

    @Test
    public void formWithEveryLineDeletedIsRemovedOnSave() throws Throwable {
        StockCountFormView view = countOf507001("7");
        ActionMapping save = mapping("Success", "Submit", "Delete");
        // Without submitForm the save stays on Success and writes the form, whose id is read next.
        assertEquals("/Success", new StockCountFormSaveCtrl().process(save, view, request, null).getPath());
        String form = string("SELECT STTA_ID FROM STOCK_TAKE WHERE STTA_DESCRIPTION = 'Blind variance count'");
        // parameter() puts the primary key into the shared map and hands back the request, so the
        // edit controller loads the saved form.
        new StockCountFormEditCtrl().process(mapping("Success", "Save", "Previous"), view, parameter("primaryKey", form), null);
        StockCountLineDisplayer line = (StockCountLineDisplayer) view.getDisplayers().iterator().next();
        parameters.put("displayerID", line.getDisplayerID().getStringRepresentation());
        parameters.put("sku", "507001");
        // The pos parameter is given as empty.
        parameters.put("pos", "");
        new StockCountFormLineDeleteCtrl().process(mapping("Success"), view, request, null);

        // Saving a form with no lines answers Delete, followed here by calling the delete
        // controller.
        assertEquals("/Delete", new StockCountFormSaveCtrl().process(save, view, request, null).getPath());
        new StockCountFormDeleteCtrl().process(mapping("Success"), view, request, null);
        // Both the form and its lines must be gone from the database.
        assertEquals("0", string("SELECT COUNT(*) FROM STOCK_TAKE WHERE STTA_ID = " + form));
        assertEquals("0", string("SELECT COUNT(*) FROM STOCK_TAKE_LINE WHERE STTA_ID = " + form));
    }

    private HttpServletRequest parameter(String name, String value) {
        // Leaves the value in the map, so later calls in the same test see it too.
        parameters.put(name, value);
        return request;
    }

    private void quantity(StockCountFormView view, StockCountLineDisplayer line, String quantity) throws Throwable {
        parameters.put("displayerID", line.getDisplayerID().getStringRepresentation());
        parameters.put("productSku", "507001");
        parameters.put("pl", "");
        parameters.put("quantity", quantity);
        new StockCountPopQuantityCtrl().process(mapping("Success"), view, request, null);
        // Clears the whole map, including keys set before this helper was called.
        parameters.clear();
    }

    /**
     * Also runs after the second test has removed its form; the deletes then find nothing.
     */
    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            String form = "(SELECT STTA_ID FROM STOCK_TAKE WHERE STTA_DESCRIPTION = 'Blind variance count')";
            // Lines are deleted before the forms they are found through.
            c.createStatement().executeUpdate("DELETE FROM STOCK_TAKE_LINE WHERE STTA_ID IN " + form);
            c.createStatement().executeUpdate("DELETE FROM STOCK_TAKE WHERE STTA_DESCRIPTION = 'Blind variance count'");
            c.createStatement().executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + formCounter + "' WHERE ASPV_ID = 2620");
        } finally {
            c.close();
        }
    }

    private static String newestReportXml(String prefix, long since) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            // The second of slack allows for file times kept only to whole seconds; on equal times
            // the first file seen is kept.
            if (f.getName().startsWith(prefix) && f.lastModified() >= since - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // Empty when nothing matched, so the assertions fail with an empty message instead of
        // throwing.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        // Every mapping here shares the edit page as its input.
        mapping.setInput("/stockCountFormEdit.do");
        for (String name : forwards) {
            // Each name gets the path "/" plus the name, e.g. "Delete" gives /Delete, which is
            // what the assertions compare against.
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static HttpServletResponse response() {
        // The response gets no session and no parameters and keeps its attributes in a map of its
        // own.
        return (HttpServletResponse) Proxy.newProxyInstance(StockCountVarianceTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        /**
         * Null for the session and response proxies; only the request reads parameters.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Chooses by method name alone; any other method returns null, which the proxy turns into
         * a NullPointerException for a primitive return type.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // The keys are copied first, so attribute changes after the call do not disturb
                // the enumeration.
                return java.util.Collections.enumeration(new java.util.ArrayList(attributes.keySet()));
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity-based hashCode and equals let the proxies be used as map keys and
                // compared.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

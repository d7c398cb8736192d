/*
 * Drives the stock count controllers directly, each with a mapping built here whose forward names
 * resolve to "/" plus the name, so a returned path shows which forward a controller chose. The
 * request and session are map-backed proxies; before each test the form counter, the summed stock
 * at location 1 and the highest movement and statistics ids are recorded, and a manager user is
 * put in the session. startCountOf480003 creates, names and fills the form that every test starts
 * from; the tests then set quantities through the pop-up quantity controller and save, submit and
 * confirm, checking the rows written. Cleanup removes the form by its description and removes
 * movements and statistics above the recorded ids, then restores the stock and counter.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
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
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Stock count as the stock count screens run it in store 0001 (struts-config-stockcount.xml, the web app's
 * Spring context): a new form without template, product 480003 added, counted, saved, then submitted and confirmed:
 * the form is complete, a stock take movement is written and the product's stock position becomes the count. A
 * quantity that is not a number is refused on the line. The test's form, movements and statistics are removed
 * afterwards and the stock put back.
 */
public class StockCountTest {

    private HttpServletRequest request;
    /**
     * Never cleared in this class, so a key such as submitForm stays set for every later
     * controller call in the same test.
     */
    private Map parameters;
    /**
     * The value of parameter 2620 before the test, written back in cleanup so the parameter ends
     * as it started.
     */
    private String formCounter;
    /**
     * The summed quantity at location 1; the count is set 2 above it, and cleanup puts it back.
     */
    private String stockBefore;
    private String lastMovement;
    /**
     * The highest statistics id before the test, so cleanup removes only rows written during it.
     */
    private String lastStatistics;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        formCounter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2620");
        stockBefore = string("SELECT COALESCE(SUM(STCK_QTY), 0) FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1");
        lastMovement = string("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        lastStatistics = string("SELECT COALESCE(MAX(PCST_ID), 0) FROM PROD_CURR_STAT");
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
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // The system client, and the logon DTO stored below, are set here but not in the
        // adjustment test, for the count controllers that read them.
        user.setSystemClientOrgUnit(OrganisationalUnitServiceHome.create().findSystemClient(new SimplePrimaryKey("1")));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        SessionObject.store("LOGON_DTO", "LOGON", logon, request);
    }

    /** Starts a form "H26B count" with product 480003 on it; returns the form's view. */
    private StockCountFormView startCountOf480003() throws Throwable {
        // Every test calls this first, so each starts from a one-line form on product 480003.
        StockCountFormView view = new StockCountFormView();
        // With the Next button set, the create controller answers with the Next forward.
        view.setNextButton("Next");
        assertEquals("/Next", new StockCountFormCreateCtrl().process(mapping("/c.jsp", "Success", "Next", "Previous"), view, request, null).getPath());
        view.setFormName("H26B count");
        // Saving the named form answers Success, which the test takes as the form having been
        // created.
        assertEquals("/Success", new StockCountFormCreateSaveCtrl().process(mapping("/c.jsp", "Success"), view, request, null).getPath());
        view.setEntry("480003");
        // The line-add controller reads the product code from the view's entry, not from the
        // request parameters.
        new StockCountFormLineAddCtrl().process(mapping("/f.jsp", "Success", "Save", "Previous"), view, request, null);
        assertEquals(1, view.getDisplayers().size());
        return view;
    }

    @Test
    public void countSavedSubmittedAndConfirmedSetsTheStock() throws Throwable {
        StockCountFormView view = startCountOf480003();
        // For example a stock of 10 gives a count of 12, so confirming should write a movement of
        // 2 and leave 12 in stock.
        BigDecimal counted = new BigDecimal(stockBefore).add(new BigDecimal("2"));
        // toPlainString keeps the quantity free of exponent notation, e.g. 12 rather than 1.2E+1.
        quantity(view, counted.toPlainString());
        ActionMapping save = mapping("/f.jsp", "Success", "Submit", "Delete");
        view.setSaveButton("Save");
        // The first save, without submitForm, stays on Success.
        assertEquals("/Success", new StockCountFormSaveCtrl().process(save, view, request, null).getPath());
        parameters.put("submitForm", "true");
        // With submitForm true the same controller and mapping answer Submit, leading to the
        // confirm controller.
        assertEquals("/Submit", new StockCountFormSaveCtrl().process(save, view, request, null).getPath());
        assertEquals("/Success", new StockCountSubmitFormSaveCtrl().process(mapping("/f.jsp", "Success"), view, request, null).getPath());

        // A subquery selecting the form by its description, reused by the queries below.
        String form = "(SELECT STTA_ID FROM STOCK_TAKE WHERE STTA_DESCRIPTION = 'H26B count')";
        // After confirmation the form's status must carry code 71703.
        assertEquals("71703", string("SELECT s.VALC_CONST FROM STOCK_TAKE t JOIN VALIDATION_CODE s ON s.VALC_ID = t.VALC_ID_STATUS"
            + " WHERE t.STTA_ID = " + form));
        // compareTo ignores scale, so a stored 12.000 still equals a count of 12; only the line of
        // type 71602 is read.
        assertEquals(0, counted.compareTo(new BigDecimal(string("SELECT STTL_QTY_COUNTED FROM STOCK_TAKE_LINE WHERE STTA_ID = " + form
            + " AND VALC_ID_TYPE = 71602"))));
        // Only a movement of type constant 3 for this product newer than the recorded id is read;
        // its quantity must be the difference of 2.
        assertEquals(0, new BigDecimal("2").compareTo(new BigDecimal(string("SELECT m.SMOV_MVMT_QTY FROM STOCK_MOVEMENT m"
            + " JOIN STOCK_MOVEMENT_TYPE t ON t.SMTY_ID = m.STMT_ID WHERE t.SMTY_CONST = 3 AND m.PROD_ID = 4803 AND m.SMOV_ID > " + lastMovement))));
        // The stock at location 1 must now equal the counted figure.
        assertEquals(0, counted.compareTo(new BigDecimal(string("SELECT STCK_QTY FROM STOCK WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1"))));
    }

    @Test
    public void productsEnteredOneAfterAnotherAreAllKept() throws Throwable {
        StockCountFormView view = startCountOf480003();
        // Each code goes through the line-add controller in turn; with 480003 already there the
        // form must hold 3 lines.
        for (String sku : new String[] {"505001", "505002"}) {
            view.setEntry(sku);
            new StockCountFormLineAddCtrl().process(mapping("/f.jsp", "Success", "Save", "Previous"), view, request, null);
        }
        assertEquals(3, view.getDisplayers().size());
    }

    @Test
    public void quantityThatIsNotANumberIsRefused() throws Throwable {
        StockCountFormView view = startCountOf480003();
        quantity(view, "abc");
        // The refusal shows as an error on the view, not as a different forward.
        assertEquals("The quantity is not a valid number.", view.getErrorMessage());
        // The line keeps its quantity of "0", so the rejected text was not stored.
        assertEquals("0", ((StockCountLineDisplayer) view.getDisplayers().iterator().next()).getQuantity());
    }

    private void quantity(StockCountFormView view, String quantity) throws Throwable {
        StockCountLineDisplayer line = (StockCountLineDisplayer) view.getDisplayers().iterator().next();
        // The line is identified by its displayer id as a string, which the quantity controller
        // reads from the request.
        parameters.put("displayerID", line.getDisplayerID().getStringRepresentation());
        parameters.put("productSku", "480003");
        // The pl parameter is given as empty.
        parameters.put("pl", "");
        parameters.put("quantity", quantity);
        // Even a quantity that is refused answers Success; the error message is what tells it
        // apart.
        assertEquals("/Success", new StockCountPopQuantityCtrl().process(mapping("/f.jsp", "Success"), view, request, null).getPath());
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            String form = "(SELECT STTA_ID FROM STOCK_TAKE WHERE STTA_DESCRIPTION = 'H26B count')";
            // Lines go first because they are found through the form row deleted next.
            s.executeUpdate("DELETE FROM STOCK_TAKE_LINE WHERE STTA_ID IN " + form);
            s.executeUpdate("DELETE FROM STOCK_TAKE WHERE STTA_DESCRIPTION = 'H26B count'");
            s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 4803 AND SMOV_ID > " + lastMovement);
            s.executeUpdate("DELETE FROM PROD_CURR_STAT WHERE PCST_ID > " + lastStatistics);
            // The recorded sum is written back to the product's stock at location 1.
            s.executeUpdate("UPDATE STOCK SET STCK_QTY = " + stockBefore + " WHERE PROD_ID = 4803 AND ORGU_ID_LOCATION = 1");
            // The counter is restored as text, the way it was read.
            s.executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + formCounter + "' WHERE ASPV_ID = 2620");
        } finally {
            c.close();
        }
    }

    private static ActionMapping mapping(String input, String... forwards) {
        ActionMapping mapping = new ActionMapping();
        // An empty module config, which Struts consults for forwards the mapping itself lacks.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput(input);
        for (String name : forwards) {
            // For example mapping("/f.jsp", "Success", "Save") gives forwards named Success and
            // Save with paths /Success and /Save, none of them a redirect.
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // The first column of the first row, or null if there is none.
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
         * Null for the session proxy, which is never asked for parameters.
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
                // A copy of the keys, so later attribute changes do not disturb the enumeration.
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
                // Identity-based hashCode and equals let the proxies be stored and compared like
                // ordinary objects.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

/*
 * Runs the goods returns controllers end to end in store 1 against the live database. A new return
 * is started, and a product found through the entry bar for supplier WH25 is added. Its line is
 * then edited field by field through request parameters, and the return is saved and printed.
 * Request and session are map-backed proxies, and the parameters map is filled and cleared between
 * calls to act as each controller's form input. The test checks the saved dispatch line in the
 * database and the printed file in the configured printer folder; cleanup deletes dispatch notes
 * of supplier id 25901.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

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
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.itellium.jack.services.config.ConfigManager;

/**
 * A goods return to WH25 as the screens of struts-config-goodsreturns.xml run it in store 0001: peppermint tea 480004
 * found on the entry bar and ticked, its case size set to each and its return price to 0.75 each, saved through the
 * pick list question answered Yes, and the pick list printed (report "goodsreturns") with the return's line.
 */
public class GoodsReturnsPrintTest {

    /**
     * Shared with the request proxy for its getParameter; cleared between steps so values from one
     * step do not reach a later controller.
     */
    private final Map parameters = new HashMap();
    private HttpServletRequest request;

    @Before
    public void logOnToStore() throws Exception {
        // Unlike the goods received test, the context is loaded before every test here, and the
        // report runner is set up with a new temporary directory, passed with a trailing
        // separator.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
        // Deletes dispatch notes an earlier run left, before the new request is built.
        removeTestRows();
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
        logon.setSurname("Manager");
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void theReturnMadeThroughTheEntryBarIsSavedAndItsPickListPrinted() throws Throwable {
        GoodsReturnsView view = new GoodsReturnsView();
        // The same view object is kept in the session under goodsReturnsForm; the search results
        // step below is called with no form.
        request.getSession().setAttribute("goodsReturnsForm", view);
        // The add button answer applies only to this call and is cleared straight after.
        parameters.put("addButton", "true");
        new GoodsReturnsAddDisplayCtrl().process(mapping("Success"), view, request, null);
        parameters.clear();
        view.setSupplierCode("WH25");

        // The criteria "mint" for supplier WH25 must match exactly one product, which is then
        // ticked.
        parameters.put("criteria", "mint");
        parameters.put("suppCode", "WH25");
        SearchResultsView found = new SearchResultsView();
        new GoodsReturnsEntryBarCtrl().process(mapping("Success"), found, request, null);
        assertEquals(1, found.getList().size());
        ((ProductDisplayer) found.getList().iterator().next()).setSelected(true);
        // Takes the ticked result; the line add that follows must leave one line on the view.
        assertEquals("/Success", new GoodsReturnsEntryBarSearchResultsCtrl().process(mapping("Success"), null, request, null).getPath());
        new GoodsReturnsLineAddCtrl().process(mapping("Success", "Save", "Previous", "Popup", "Delete"), view, request, null);
        assertEquals(1, view.getList().size());

        // The update calls all read lineNo 1, and each adds its own field; parameters accumulate
        // rather than being cleared between them.
        parameters.put("lineNo", "1");
        parameters.put("quantity", "3");
        new GoodsReturnsUpdateLineQuantityCtrl().process(mapping("Success"), view, request, null);
        parameters.put("reason", "25932");
        new GoodsReturnsUpdateLineReasonCtrl().process(mapping("Success"), view, request, null);
        parameters.put("caseSize", "each");
        new GoodsReturnsUpdateLineCaseSizeCtrl().process(mapping("Success"), view, request, null);
        parameters.put("returnPrice", "0.75");
        new GoodsReturnsUpdateLineReturnPriceCtrl().process(mapping("Success"), view, request, null);
        parameters.put("unitReturnPrice", "each");
        new GoodsReturnsUpdateLineUnitReturnPriceCtrl().process(mapping("Success"), view, request, null);
        // 3 each at 0.75 gives 2.25, which the last update puts on the request as
        // targetFieldValue1.
        assertEquals("2.25", request.getAttribute("targetFieldValue1"));

        parameters.clear();
        view.setSaveButton("Save");
        // Save stops at the pick list popup; the two answers below make the products step save and
        // forward to Success.
        assertEquals("/Popup", new GoodsReturnsAddCtrl().process(mapping("Success", "Save", "Popup", "Delete"), view, request, null).getPath());
        parameters.put("printPickListMessageShown", "true");
        parameters.put("print", "true");
        assertEquals("/Success", new GoodsReturnsProductsCtrl().process(mapping("Success", "Previous", "Popup"), view, request, null).getPath());
        // The fields are joined with spaces and cast so the quantity shows as 3 and the price as
        // 0.75, giving one fixed string to compare.
        assertEquals("4804 3 2250 0.75 25932", string("SELECT CONCAT_WS(' ', l.PROD_ID, CAST(l.DNLN_QTY_DISPATCHED AS INTEGER), l.UNOM_ID,"
            + " CAST(l.DNLN_RETURN_PRICE AS DECIMAL(9,2)), l.RESN_ID) FROM DISPATCH_NOTE n JOIN DISPATCH_NOTE_LINE l ON l.DISN_ID = n.DISN_ID"
            + " WHERE n.SUPP_ID = 25901"));

        // Taken before printing so that printed() only looks at files written from then on.
        long before = System.currentTimeMillis();
        assertEquals("/Success", new GoodsReturnsPrintCtrl().process(mapping("Success"), view, request, null).getPath());
        String printed = printed(before);
        // The printed text has all white space removed, so the expected XML is written without
        // spaces too, e.g. the description as "Peppermintte" + "a20".
        assertTrue(printed, printed.contains("<Heading>ReturnsPickList</Heading><Copy/><Number>" + view.getReturnsNumber() + "</Number>"));
        assertTrue(printed, printed.contains("<Line><Line>1</Line><Product>480004</Product><SellingCode/><Description>Peppermintte"
            + "a20</Description><Size/><SupplierCode>CW-MINT</SupplierCode><Unit>Each</Unit><Quantity>3</Quantity>"));
    }

    @Test
    public void theEntryBarListsNothingForASupplierNotLinkedToTheStore() throws Throwable {
        // Same search for a supplier the store is not linked to; the list must come back empty.
        parameters.put("criteria", "mint");
        parameters.put("suppCode", "H1SUP");
        SearchResultsView found = new SearchResultsView();
        new GoodsReturnsEntryBarCtrl().process(mapping("Success"), found, request, null);
        assertEquals(0, found.getList().size());
    }

    /** The newest goods return copied to the printer folder since the time given, without white space. */
    private static String printed(long since) throws Exception {
        // Keeps the newest goods return file modified no earlier than one second before since,
        // asserts one was found, reads it as UTF-8, and deletes it so a later run cannot pick the
        // same file.
        File printed = null;
        for (File f : new File(ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultPrinterRef")).listFiles()) {
            if (f.getName().startsWith("goodsreturns_") && f.lastModified() >= since - 1000
                && (printed == null || f.lastModified() > printed.lastModified())) {
                printed = f;
            }
        }
        assertTrue("no goods return printed", printed != null);
        String text = new String(Files.readAllBytes(printed.toPath()), "UTF-8").replaceAll("\\s", "");
        printed.delete();
        return text;
    }

    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        // All mappings share the goods returns page as input; only the forwards differ per call.
        mapping.setInput("/jsp/goodsreturns/goodsReturns.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as a string, or null when the query returns no
     * row.
     */
    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            s.executeUpdate("DELETE FROM DISPATCH_NOTE_LINE WHERE DISN_ID IN (SELECT DISN_ID FROM DISPATCH_NOTE WHERE SUPP_ID = 25901)");
            s.executeUpdate("DELETE FROM DISPATCH_NOTE WHERE SUPP_ID = 25901");
        } finally {
            c.close();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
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
         * Dispatches on the method name alone; there is no getAttributeNames branch, so that call,
         * setAttribute, removeAttribute and any unlisted method return null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

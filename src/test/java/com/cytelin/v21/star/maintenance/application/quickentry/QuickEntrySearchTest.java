/*
 * Drives the quick entry picker's Struts ctrls directly, with no servlet container, against the
 * Spring context and the database. Each test gets a fresh proxied request and session whose
 * attributes live in plain maps and whose parameters come from the shared params map, with a store
 * and a manager user already placed in the session. A test puts parameters into params, calls run
 * with the forward names the ctrl may choose, and then checks the returned path or the state of
 * the form. Parameters stay in params for the whole test, so a later ctrl also sees those set for
 * an earlier one unless they are overwritten. The promotion test inserts its own campaign row, and
 * removeTestRows deletes it both before and after every test.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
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
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.promotion.LocalPromoProductsPopNewLineCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.LocalPromotionAddCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.LocalPromotionProductsFindDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionAddCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsFindView;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsQuickEntryAddCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The quick entry picker's searches as their Ctrls run in store 0001 with the web app's Spring context
 * (struts-config-quickentry2.xml): the entry bar's search type chooses the search; the product group TEABAGS
 * of the company C01's structure lists its products, whose quantity and case size
 * change; supplier ORD49 lists its products; location SHOP (no data filter) its stocked products; the
 * lines a search chose reach a local promotion once. Own campaign 2241020, removed afterwards.
 */
public class QuickEntrySearchTest {

    /**
     * Rebuilt before every test, so attributes and session contents never carry from one test into
     * the next.
     */
    private HttpServletRequest request;
    /**
     * The request's getParameter reads from this map by reference, so entries put here after the
     * request is built are still seen by the ctrls.
     */
    private Map params;

    @BeforeClass
    public static void startContext() {
        // Built once for the class; the returned context is neither held nor closed here.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears a campaign row that a failed earlier run may have left, so the fixed-id INSERT in
        // the promotion test does not meet an existing row.
        removeTestRows();
        params = new HashMap();
        // The session's handler has no session or parameter map of its own; only the request hands
        // those out.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        // The request returns the session proxy above from every getSession call, so all ctrls in
        // a test share one session.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, params));
        // Ctrls that resolve messages find the "application" bundle on the request under the
        // Struts messages key.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // The organisational unit with key 1 serves as the logged-on store. Its BE goes into the
        // session, and its DTO goes into the user container.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(OrganisationalUnitServiceHome.create().findCompany(new SimplePrimaryKey("1")));
        // Stored in the same LOGON group as the store. Ctrls read both back through SessionObject
        // from the session proxy.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void productGroupTeaListsItsProductsWithQuantityAndCaseSize() throws Throwable {
        // With searchConstant "2", the entry bar ctrl must pick the forward named "2". run
        // registers "0" to "6", each with path "/" plus the name, so the expected result is "/2".
        params.put("searchConstant", "2");
        params.put("showQuantity", "true");
        params.put("showCaseSize", "true");
        assertEquals("/2", run(new EntryBarSearchCtrl(), new EntryBarSearchView(), "0", "1", "2", "3", "4", "5", "6"));

        // The same view object sits in the session and is also passed as the form, so the group
        // ctrls and the test both see one state.
        ProductGroupFindView groups = new ProductGroupFindView();
        request.getSession().setAttribute("productGroupFindView", groups);
        // The first run has no parent code. The loop then walks down ALL, FOOD, HOTDRINK and
        // HOTTEA in order before TEABAGS is selected.
        run(new ProductGroupSearchCtrl(), groups, "Success");
        for (String parent : new String[] {"ALL", "FOOD", "HOTDRINK", "HOTTEA"}) {
            params.put("productGroupCode", parent);
            run(new ProductGroupSearchCtrl(), groups, "Success");
        }
        params.put("productGroup", "TEABAGS");
        run(new ProductGroupSelectCtrl(), groups, "Success");
        // Both showQuantity and showCaseSize are still "true" in params from the start of the
        // test, and the assertion checks they reached the results view.
        SearchResultsView found = new SearchResultsView();
        params.put("productGroupCode", "TEABAGS");
        run(new PopulateSearchResultsCtrl(), found, "Success");
        assertTrue(found.isShowQuantity() && found.isShowCaseSize());
        // The displayer is kept by reference. The checks after the change ctrls pass only if those
        // ctrls update this same object in the list rather than replacing it.
        ProductDisplayer teaBags = line(found.getList(), "480001");

        params.put("sku", "480001");
        params.put("quantity", "3");
        // The quantity ctrl reads sku 480001 and quantity 3. The case size ctrl then still sees
        // the same sku parameter.
        run(new ProductGroupSearchChangeQuantityCtrl(), found, "Success");
        params.put("caseSize", "each");
        run(new ProductGroupSearchChangeCaseSizeCtrl(), found, "Success");
        assertTrue(teaBags.isSelected());
        assertEquals("3", teaBags.getQuantity());
        assertEquals("each", teaBags.getSelectedUnitContainer().getFullCommaDelimitedKey());
    }

    @Test
    public void supplierAndLocationListTheirProducts() throws Throwable {
        EntryBarSearchView view = new EntryBarSearchView();
        params.put("submitMode", "SEARCH");
        params.put("searchConstant", "3");
        params.put("criteria", "ORD49");
        // searchConstant "3" runs the supplier search with criteria ORD49, and "3" is the only
        // forward registered, so any other choice returns null.
        run(new EntryBarSearchCtrl(), view, "3");
        // The supplier ctrl may list suppliers or go straight to products. For ORD49 it must
        // choose displayProducts.
        assertEquals("/displayProducts", run(new EntryBarSearchSupplierCtrl(), view, "displaySuppliers", "displayProducts"));
        params.put("sku", "480001");
        params.put("quantity", "2");
        run(new EntrySearchChangeQuantityCtrl(), view, "Success");
        assertTrue(line(view.getProductList(), "480001").isSelected());

        // a location search with no global data filter (the entry bar sends none)
        params.put("searchConstant", "4");
        // sku and quantity from the supplier part are still in params while the location search
        // runs.
        params.put("criteria", "SHOP");
        run(new EntryBarSearchCtrl(), view, "4");
        assertEquals("/displayProducts",
            run(new EntryBarSearchLocationCtrl(), view, "displayLocations", "displayProducts", "addProducts", "Failure"));
        assertEquals("SHOP", line(view.getProductList(), "480003").getLocationRef());
    }

    @Test
    public void supplierProductCodeSearchWithAnUnknownSupplierListsNothing() throws Throwable {
        // No supplier has the code NOSUCH, so the search must finish on Success with an empty list
        // and with errors saved on the request under the Struts error key.
        params.put("supplierCode", "NOSUCH");
        params.put("criteria", "TT-TEA");
        SearchResultsView found = new SearchResultsView();
        assertEquals("/Success", run(new SupplierProductSearchCtrl(), found, "Success"));
        assertEquals(0, found.getList().size());
        assertTrue(request.getAttribute(Globals.ERROR_KEY) != null);
    }

    @Test
    public void linesChosenBySearchReachALocalPromotionOnce() throws Throwable {
        // The campaign is created at org unit 1 with a count of 0. Its id matches the one
        // removeTestRows deletes.
        update("INSERT INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, ORGU_ID_CREATED_AT, LCOUNT) VALUES (2241020, 'W3QETEST', 'W3QE', 1, 0)");
        // The campaign key is stored as a String in the PROMOTIONS_STORE group, where the local
        // promotion ctrls look it up.
        SessionObject.store("campaignPK", "PROMOTIONS_STORE", "2241020", request);
        PromotionView promotion = new PromotionView();
        run(new LocalPromotionAddCtrl(), promotion, "Success");
        promotion.setDescription("W3QE local");
        // Starts tomorrow and ends the day after, both as dd/MM/yyyy strings.
        promotion.setStartDateTime(daysAhead(1));
        promotion.setEndDateTime(daysAhead(2));
        promotion.setAllDay("on");
        promotion.setAllChecked("on");
        promotion.setPromType("0");
        promotion.setTypeSelection("3");
        // PromotionAddCtrl may forward to Simple or Advance. Which one it picks is not checked.
        run(new PromotionAddCtrl(), promotion, "Simple", "Advance");
        // Stored in the session as promotionForm so the product find and new line ctrls can reach
        // the promotion being built.
        request.getSession().setAttribute("promotionForm", promotion);
        PromotionProductsFindView products = new PromotionProductsFindView();
        run(new LocalPromotionProductsFindDisplayCtrl(), products, "Success");

        // two lines ticked on the product search, then taken through the picker
        params.put("criteria", "tea");
        run(new ProductSearchCtrl(), new SearchResultsView(), "Success");
        // Marks the first result row as chosen before the picker's EntryCtrl runs.
        params.put("radioSelected", "1");
        QuickEntryView quickEntry = new QuickEntryView();
        run(new EntryCtrl(), quickEntry, "Success");
        String[] skus = {"480001", "480003"};
        // Run for n=1 and n=2. The first pass toggles sku 480001 and sets key1=480001, value1=1,
        // and the second pass does the same for 480003 with key2 and value2.
        for (int n = 1; n <= 2; n++) {
            params.put("sku", skus[n - 1]);
            run(new ToggleProductLineCtrl(), new SearchResultsView(), "Success");
            params.put("key" + n, skus[n - 1]);
            params.put("value" + n, "1");
        }
        // reset runs with a null mapping after every key and value parameter is in place and
        // before the add ctrl reads the quick entry view.
        quickEntry.reset(null, request);
        assertEquals("/Success", run(new PromotionProductsQuickEntryAddCtrl(), quickEntry, "Success"));
        run(new LocalPromoProductsPopNewLineCtrl(), products, "Success", "Bundle", "Markdown", "Save", "Add");
        // Exactly two lines are expected, one per sku, so a line added twice would fail here.
        assertEquals(2, products.getList().size());
    }

    /**
     * Builds a fresh mapping for each call, with an empty module prefix and only the given forward
     * names, each with path "/" plus its name and no redirect. If the ctrl returns null, run
     * returns null. The response is passed as null, so a ctrl that uses it cannot run here.
     */
    private String run(Action ctrl, ActionForm form, String... forwards) throws Exception {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/input.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        ActionForward forward = ctrl.execute(mapping, form, request, null);
        return forward == null ? null : forward.getPath();
    }

    /**
     * Linear search by sku. A missing sku throws AssertionError, so the test fails with the sku
     * named in the message.
     */
    private static ProductDisplayer line(Collection lines, String sku) {
        for (Iterator i = lines.iterator(); i.hasNext();) {
            ProductDisplayer d = (ProductDisplayer) i.next();
            if (sku.equals(d.getSku())) {
                return d;
            }
        }
        throw new AssertionError(sku + " not listed");
    }

    /**
     * Calendar.add rolls over month and year ends, so adding one day to the last day of a month
     * gives the first day of the next.
     */
    private static String daysAhead(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    /**
     * Runs after every test, and logOnToStore also calls it before each test.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM PROM_CAMPAIGN WHERE PCMP_ID = 2241020");
    }

    /**
     * Opens a new connection for each statement. JDBC connections default to auto-commit, so each
     * change is visible at once, and closing the connection in finally also releases its
     * statement.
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
     * Attributes of a request, session or servlet context kept in a map; a request hands out the session
     * and its parameters, a session an empty servlet context (the default module).
     */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        /**
         * Null for the session's own handler, and the request proxy's session otherwise.
         */
        private final HttpSession session;
        /**
         * Null for sessions and servlet contexts, which are never asked for parameters here.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getServletContext")) {
                // Each call builds a new context with its own empty map, so attributes set on one
                // context are not seen through the next call.
                return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ServletContext.class},
                    new MapHandler(new HashMap(), null, null));
            } else if (name.equals("getServletPath")) {
                return "/quickEntry.do";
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
                // hashCode and equals use proxy identity, so the proxies behave correctly as map
                // keys and in equality checks.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

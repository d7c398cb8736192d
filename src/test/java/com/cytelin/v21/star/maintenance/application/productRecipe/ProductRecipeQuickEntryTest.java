/*
 * Chains the recipe Ctrls (edit, quick-entry add, recipe add, save) on two products it inserts,
 * 22985 as the recipe and 22986 as the ingredient. The saved ingredient link is then read back
 * over SQL. Before each test, leftovers are removed, request and session proxies are built over
 * maps, and store 1 plus a user container for MANAGER go into the session. Request parameters live
 * in one map that the request proxy reads, so the test sets and clears them between Ctrls to give
 * each step only its own input. The after method removes the rows by key range.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A recipe's ingredients entered through the quick-entry picker, as the web app chains the Ctrls
 * (recipe page, picker add, recipe add, save) in store 0001: the ingredient link is written with
 * its product type. Rows with keys 22985-22989 are removed afterwards.
 */
public class ProductRecipeQuickEntryTest {

    private HttpServletRequest request;
    /**
     * This same map instance is handed to the request proxy; putting or clearing entries here
     * changes what getParameter returns.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup runs first, so rows left by an aborted run do not clash with the inserts at the
        // end of this method.
        removeTestRows();
        parameters = new HashMap();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // The cast gives access to getDto and getCompany, which the user container set-up below
        // needs.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        // The user container carries logon name MANAGER, current org unit 1, the store's DTO and
        // its company's DTO, and is stored under USER_CONTAINER in the LOGON scope.
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // i = 5 gives product 22985 with SKU H22C05, and i = 6 gives 22986 with H22C06. Each
        // product also gets a store link, a unit of sale and a price, all keyed by the product's
        // own id.
        for (int i = 5; i < 7; i++) {
            update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, PROD_CREATED, LCOUNT) VALUES (2298" + i
                + ", 'H22C0" + i + "', 'H22C recipe " + i + "', 'H22C recipe " + i + "', 1, '2026121500000000+0000', 1)");
            update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, VALC_ID_STATUS, LCOUNT) VALUES (2298" + i + ", 2298" + i + ", 1, 2201, 1)");
            update("INSERT INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, LCOUNT, PROU_ID) VALUES (2298" + i
                + ", 2298" + i + ", 3501, 1, 3, 1, 2298" + i + ")");
            update("INSERT INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, PRIB_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE, PRCE_TAX_INCLUDED, LCOUNT)"
                + " VALUES (2298" + i + ", 2298" + i + ", 2298" + i + ", 3, 2301, 2.00, '2026010100000000+0000', '9999123023595900+0000', 1, 1)");
        }
    }

    @Test
    public void ingredientEnteredThroughThePickerIsSaved() throws Throwable {
        ProductRecipeView recipe = new ProductRecipeView();
        // primaryKey selects product 22985 as the recipe for the edit Ctrl; the map is cleared
        // right after, so later Ctrls do not see it.
        parameters.put("primaryKey", "22985");
        new ProductRecipeEditCtrl().process(mapping("Success"), recipe, request, null);
        parameters.clear();

        // key1 names the ingredient by SKU: H22C06 is product 22986. value1 is given as an empty
        // string.
        parameters.put("key1", "H22C06");
        parameters.put("value1", "");
        QuickEntryView picker = new QuickEntryView();
        // reset is called with a mapping that has no forwards, preparing the picker for this
        // request.
        picker.reset(mapping(), request);
        ActionForward forward = new ProductRecipeQuickEntryAddCtrl().process(mapping("Success"), picker, request, null);
        assertEquals("/Success", forward.getPath());
        // Clearing stops key1 and value1 from reaching the recipe add and save Ctrls.
        parameters.clear();

        new ProductRecipeAddCtrl().process(mapping("Success"), recipe, request, null);
        // Counts the recipe products held in the session data under PRODUCT_RECIPE_DATA. A view
        // with no list counts as 0, which fails the assertion.
        assertEquals(1, recipe.getList() == null ? 0 : ((ProductRecipeFindData) SessionObject.retrieve("PRODUCT_RECIPE_DATA", request))
            .getRecipeProducts().size());
        new ProductRecipeSaveCtrl().process(mapping("Success"), recipe, request, null);

        // The query yields PROD_ID_TO, a space, then the link's product type constant. "22986
        // 1004" therefore requires exactly one saved link from 22985 to 22986 carrying that type
        // constant.
        assertEquals("22986 1004", string("SELECT CONCAT(l.PROD_ID_TO, ' ', CAST(t.PRTY_CONST AS INT)) FROM PROD_TO_PROD_LINK l"
            + " JOIN PROD_TYPE t ON t.PRTY_ID = l.PRTY_ID WHERE l.PROD_ID_FROM = 22985"));
    }

    /**
     * Each name becomes a forward with path "/" plus the name; called with no names, it gives a
     * mapping with only the input page.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/productRecipe/productRecipe.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Returns the first column of the first row, or null when there is no row.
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
            // Ingredient links from the recipe products go first, then prices, units of sale,
            // store links and products, in the reverse order of the inserts.
            s.executeUpdate("DELETE FROM PROD_TO_PROD_LINK WHERE PROD_ID_FROM BETWEEN 22985 AND 22989");
            s.executeUpdate("DELETE FROM PRICE WHERE PRCE_ID BETWEEN 22985 AND 22989");
            s.executeUpdate("DELETE FROM PROD_UNIT_OF_SALE WHERE PUOS_ID BETWEEN 22985 AND 22989");
            s.executeUpdate("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID BETWEEN 22985 AND 22989");
            s.executeUpdate("DELETE FROM PRODUCT WHERE PROD_ID BETWEEN 22985 AND 22989");
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and its parameters. */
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
         * One handler type serves both proxies: the session's handler has no session and no
         * parameters, and the request's has both.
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
                // hashCode and equals are answered by identity, because null cannot be unboxed
                // into hashCode's int result.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

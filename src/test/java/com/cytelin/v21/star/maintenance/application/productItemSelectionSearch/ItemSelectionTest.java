/*
 * Exercises item selection lookups and saves on the seeded touch-screen structure, using two
 * products the test adds itself, 22980 and 22981. Both are linked to store 1 and to group 22912.
 * Before each test, leftovers are removed, the request and session proxies are built, store 1 is
 * stored in the session, and the rows are inserted over JDBC; after each test the same cleanup
 * runs. The tests call the search Ctrl, the product service and the save Ctrl directly with a
 * hand-built mapping, then read the results back through the views or plain SQL. One test moves a
 * store link to another org unit; the cleanup still removes that row because it deletes by key
 * range.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Item selections with the web app's Spring context, on the seeded touch-screen structure (Bakery
 * counter > Breads / Cakes): structures found by name through the search screen (the item selection
 * SQL map), a product's structures as the product's item selection tab reads them, and positions
 * saved through the positions screen. Rows with keys 22980-22989 are removed afterwards.
 */
public class ItemSelectionTest {

    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup runs first, so rows left by an aborted run cannot clash with the inserts below.
        removeTestRows();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        // The request handler gets the session proxy to return from getSession; the session's own
        // handler has none.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Store 1's org unit goes into the session under USER_STORE_ORG_UNIT_BE before any Ctrl or
        // service call.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
        // For i = 0 this gives product 22980, SKU H22C00, display sequence 1; for i = 1 it gives
        // 22981, H22C01, sequence 2. Each product's store link and group link reuse the product's
        // own id as their key.
        for (int i = 0; i < 2; i++) {
            update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, PROD_CREATED, LCOUNT) VALUES (2298" + i
                + ", 'H22C0" + i + "', 'H22C cake " + i + "', 'H22C cake " + i + "', 1, '2026121500000000+0000', 1)");
            update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, VALC_ID_STATUS, LCOUNT) VALUES (2298" + i + ", 2298" + i + ", 1, 2201, 1)");
            update("INSERT INTO PROD_PGRP_LINK (PPGL_ID, PROD_ID, PRGP_ID, PPGL_DISPLAY_SEQ, PPGL_REL_CONST, LCOUNT) VALUES (2298" + i
                + ", 2298" + i + ", 22912, " + (i + 1) + ", 0, 1)");
        }
    }

    @Test
    public void structuresFoundByName() throws Throwable {
        ProductItemSelectionFindView view = new ProductItemSelectionFindView();
        // "bre" must match only the Breads sub-category, giving one row.
        view.setCategorySearch("bre");
        view.setCategorySelection(1);
        ActionForward forward = new ProdItemSelectionSearchFindCtrl().process(mapping("Success"), view, request, null);
        assertEquals("/Success", forward.getPath());
        assertEquals(1, view.getStructuresList().size());
        ItemSelectionStructure found = (ItemSelectionStructure) view.getStructuresList().iterator().next();
        assertEquals("Touch screen", found.getStructureName());
        assertEquals("Bakery counter", found.getCategory());
        assertEquals("Breads", found.getSubCategory());

        // by structure name: both sub-categories; by a product in Cakes: Cakes only
        view.setCategorySearch("Touch");
        new ProdItemSelectionSearchFindCtrl().process(mapping("Success"), view, request, null);
        assertEquals(2, view.getStructuresList().size());
        // Clearing the category search lets the product search alone decide what is found.
        view.setCategorySearch(null);
        view.setSearch("H22C00");
        view.setSelection("0");
        new ProdItemSelectionSearchFindCtrl().process(mapping("Success"), view, request, null);
        // H22C00 is linked only to group 22912, and the single row found must be the Cakes
        // sub-category.
        assertEquals(1, view.getStructuresList().size());
        assertEquals("Cakes", ((ItemSelectionStructure) view.getStructuresList().iterator().next()).getSubCategory());
    }

    @Test
    public void productStructuresAsTheItemSelectionTabReadsThem() throws Throwable {
        // The fourth key is the geographic region of org unit 1, read through the org unit
        // service; "1" and "100" are passed as they stand.
        ProductControlData data = ProductServiceHome.create().findProductControlData(new SimplePrimaryKey("22980"),
            new SimplePrimaryKey("1"), new SimplePrimaryKey("100"),
            (SimplePrimaryKey) OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1")).getOrgUnit().getGeogRegionID());
        assertNotNull(data);
        ItemSelectionStructure cakes = null;
        // getAllStructures is a map; the loop keeps the last structure whose sub-category is
        // Cakes.
        for (Iterator i = data.getAllStructures().values().iterator(); i.hasNext();) {
            ItemSelectionStructure s = (ItemSelectionStructure) i.next();
            if ("Cakes".equals(s.getSubCategory())) {
                cakes = s;
            }
        }
        assertNotNull(cakes);
        assertEquals("Touch screen", cakes.getStructureName());
        assertEquals("Bakery counter", cakes.getCategory());
        // The products of a structure are looked up in getAllCatProductsCollection by that
        // structure's primary key. Both test products must be there, and H22C00, inserted with
        // display sequence 1, must come first.
        List products = (List) data.getAllCatProductsCollection().get(cakes.getPrimaryKey());
        assertEquals(2, products.size());
        assertEquals("H22C00", ((CategoryProductsStructure) products.get(0)).getProductSku());
    }

    @Test
    public void productLinkedOnlyToAnotherStoreHasNoLinkForThisStore() throws Throwable {
        // Moves the store link of 22981 to org unit 2, so no row links that product to store 1;
        // the cleanup still deletes the row by its key.
        update("UPDATE PROD_ORGU_LINK SET ORGU_ID = 2 WHERE PROU_ID = 22981");
        ProductControlData data = ProductServiceHome.create().findProductControlData(new SimplePrimaryKey("22981"),
            new SimplePrimaryKey("1"), new SimplePrimaryKey("100"),
            (SimplePrimaryKey) OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1")).getOrgUnit().getGeogRegionID());
        assertNull(data.getProductOrguLink());
    }

    @Test
    public void positionsSaved() throws Throwable {
        ItemSelectionStructureView view = new ItemSelectionStructureView();
        List products = new ArrayList();
        for (int i = 0; i < 2; i++) {
            CategoryProductsStructure p = new CategoryProductsStructure();
            // i = 0 gives key 22980 at position 2, and i = 1 gives 22981 at position 1. That
            // reverses the inserted sequences 1 and 2, so a save that wrote nothing would fail the
            // checks below.
            p.setPrimaryKey(new SimplePrimaryKey("2298" + i));
            p.setSubCategoryID(new SimplePrimaryKey("22912"));
            p.setProductSku("H22C0" + i);
            p.setPosition(2 - i);
            products.add(p);
        }
        view.setProductsList(products);
        ActionForward forward = new ItemSelectionSavePositionsCtrl().process(mapping("Success"), view, request, null);
        assertEquals("/Success", forward.getPath());
        // The cast makes the column read back as a whole number such as "2".
        assertEquals("2", string("SELECT CAST(PPGL_DISPLAY_SEQ AS INT) FROM PROD_PGRP_LINK WHERE PPGL_ID = 22980"));
        assertEquals("1", string("SELECT CAST(PPGL_DISPLAY_SEQ AS INT) FROM PROD_PGRP_LINK WHERE PPGL_ID = 22981"));
    }

    /**
     * Each forward name becomes a forward whose path is "/" plus the name: "Success" becomes
     * "/Success", the path the assertions compare against.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/productItemSelection/itemSelectionFind.jsp");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    /**
     * Each helper call opens its own connection and closes it in its finally block.
     */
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
     * Returns the first column of the first row as a string, or null when the query finds no row.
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
            // Panel items holding a test product id as event data go first, then group links,
            // store links and products, in the reverse order of the inserts.
            Statement s = c.createStatement();
            s.executeUpdate("DELETE FROM PANEL_ITEM WHERE PNIT_EVENT_DATA IN ('22980', '22981')");
            s.executeUpdate("DELETE FROM PROD_PGRP_LINK WHERE PPGL_ID BETWEEN 22980 AND 22989");
            s.executeUpdate("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID BETWEEN 22980 AND 22989");
            s.executeUpdate("DELETE FROM PRODUCT WHERE PROD_ID BETWEEN 22980 AND 22989");
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * The same handler serves the session (with a null session field) and the request; only
         * the request proxy gets a session to return from getSession.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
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

/*
 * Walks the Merchandising structure Ctrls of struts-config-prodgroupstructure.xml against the
 * seeded database and checks the results through the views and plain SQL. A non-persistent broker
 * named dds and the Spring context start once for the class. Before each test, two company groups
 * with no structure link are inserted; after each test, every row the tests could have made is
 * deleted. Requests and sessions are JDK proxies over maps, and all of them share one servlet
 * context proxy. The open and add helpers wrap the push, pop and display Ctrls, and pass their
 * input through the parameters map the request proxy reads.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.MenuRepository;
import org.apache.activemq.broker.BrokerService;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.framework.application.BaseCancelCtrl;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductGroupHelper;
import com.cytelin.v21.star.maintenance.application.productgroup.ProdGroupMaintDetailView;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The seed's Merchandising structure 2230 opened group by group as struts-config-prodgroupstructure.xml joins the Ctrls:
 * below TEA, beside its category LEAFTEA, a group not yet placed in a structure (GREENTEA, as the data distribution's
 * product grouping import sends groups) is added (level Category), below it SENCHA (Sub-category, the fifth level), which
 * lists by level and opens its attached products; Pears 1kg is attached and detached, then GREENTEA is deleted with
 * everything below it. The links and product links made here are removed afterwards.
 */
public class ProductGroupStructureTest {

    /**
     * Every StrutsMappings lookup in this class reads its action mapping from this file.
     */
    private static final String CONFIG = "struts-config-prodgroupstructure.xml";

    /**
     * A new map per test instance, handed to each request proxy: values put here are what
     * getParameter returns. add leaves the last code it typed in the map.
     */
    private final Map parameters = new HashMap();
    private HttpServletRequest request;

    /**
     * Static because it is started in the before-class method and stopped in the after-class
     * method.
     */
    private static BrokerService broker;

    /**
     * One context for the whole class; its handler keeps attributes only. Every request and
     * session proxy returns it from getServletContext, so an attribute set on it is reachable
     * through any request.
     */
    private static final ServletContext CONTEXT = (ServletContext) Proxy.newProxyInstance(
        ProductGroupStructureTest.class.getClassLoader(), new Class[] {ServletContext.class}, new MapHandler(null, null));

    /** A link saved publishes its change on dds.changeRequest: a broker on the port the tests' settings name. */
    @BeforeClass
    public static void startBrokerAndContext() throws Exception {
        // With persistence and JMX off, the broker keeps nothing on disk and registers no
        // management beans.
        broker = new BrokerService();
        broker.setBrokerName("dds");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // The TCP connector is added only when a socket could just be bound on the port; otherwise
        // the broker starts without one.
        if (portFree(61634)) {
            broker.addConnector("tcp://localhost:61634");
        }
        broker.start();
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Test
    public void groupAddedBelowTeaTakesAProductAndIsDeletedAgain() throws Throwable {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        ProductGroupStructureView view = new ProductGroupStructureView();

        // Pushing structure 2230 must forward to "/viewStructureFind.do", and the display then
        // lists the ALL group alone.
        view.setPrimaryKey("2230");
        assertEquals("/viewStructureFind.do", new StructurePushStruct().process(StrutsMappings.of(CONFIG, "/pushStruct"), view, request, null).getPath());
        new StructureFindDisplayCtrl().process(StrutsMappings.of(CONFIG, "/viewStructureFind"), view, request, null);
        assertEquals("ALL", codes(view));
        // Opening 2241 and then 2900 goes two link levels down; that list holds LEAFTEA alone, and
        // its level type is Category.
        open("2241", view);
        open("2900", view);
        assertEquals("Category|LEAFTEA", view.getProductGroupType() + "|" + codes(view));

        // NOSUCH matches no group, so the push does not forward to the pop action: add skips the
        // pop and display steps and leaves an error for productGroupCode on the request.
        add("NOSUCH", view);
        ActionErrors errors = (ActionErrors) request.getAttribute(Globals.ERROR_KEY);
        assertEquals("errors.invalidProductGroup", ((ActionMessage) errors.get("productGroupCode").next()).getKey());
        add("GREENTEA", view);
        // After the add, the list shows GREENTEA before LEAFTEA.
        assertEquals("GREENTEA LEAFTEA", codes(view));
        // The Ctrls made this link, so its key is read back from the database by GREENTEA's id
        // 2235011, parent 3107 and link type 2235001.
        String greenTea = string("SELECT PGSL_ID FROM PRODGP_STR_LINK WHERE PRGP_ID = 3107 AND PRGP_CHILD_ID = 2235011 AND PGPT_ID = 2235001");

        // Opening the new link moves one level down, where groups are added at level Sub-category.
        open(greenTea, view);
        assertEquals("Sub-category", view.getProductGroupType());
        add("SENCHA", view);
        assertEquals("SENCHA", codes(view));
        ProductGroupStructureAttachedProductsFindView byLevel = new ProductGroupStructureAttachedProductsFindView();
        // Lists the groups of the level now open. The check string starts with the level 5 name
        // and then each code in list order, so SENCHA must appear in sorted place among the seeded
        // groups.
        new ProductGroupsByLevelFindDisplayCtrl().process(StrutsMappings.of(CONFIG, "/viewProductGroupsByLevelFind"), byLevel, request, null);
        String level5 = byLevel.getLevel5Name();
        for (Object row : byLevel.getList()) {
            level5 += " " + ((ProductGroupStructureLinkDTO) row).getProductGroupCode();
        }
        assertEquals("Sub-category BAKESHLF EVERYDAY SENCHA SPECTEA TEABAGS TINVEG", level5);

        // SENCHA is the only row below GREENTEA; pushing its link key points the attached products
        // pages at it.
        view.setPrimaryKey(((ProductGroupStructureLinkDTO) view.getList().iterator().next()).getPrimaryKey().toString());
        assertEquals("/viewProductGroupAttachedProductsFind.do",
            new StructurePushStructLink().process(StrutsMappings.of(CONFIG, "/pushStructLink"), view, request, null).getPath());
        new ProductGroupAttachedProductsAddCtrl().process(StrutsMappings.of(CONFIG, "/addProductGroupAttachedProducts"), view, request, null);
        // 4602 is the product key; the cancel Ctrl, run with no form, must forward to the pop
        // action, and the pop Ctrl then attaches that product to SENCHA.
        view.setPrimaryKey("4602");
        assertEquals("/popProductGroupAttachedProduct.do",
            new BaseCancelCtrl().process(StrutsMappings.of(CONFIG, "/returnProductGroupAttachedProduct"), null, request, null).getPath());
        new ProductGroupAttachedProductsPopProduct().process(StrutsMappings.of(CONFIG, "/popProductGroupAttachedProduct"), view, request, null);
        ProductGroupStructureAttachedProductsFindView attached = new ProductGroupStructureAttachedProductsFindView();
        // The attached list must show parent group Sencha, product code 460002 and a total of 1
        // record.
        new ProductGroupAttachedProductsFindDisplayCtrl().process(StrutsMappings.of(CONFIG, "/viewProductGroupAttachedProductsFind"), attached, request, null);
        ProductProductGroupLinkDTO link = (ProductProductGroupLinkDTO) attached.getList().iterator().next();
        assertEquals("Sencha 460002 1", attached.getParentProductGroup() + " " + link.getProductCode() + " " + attached.getTotalRecords());
        view.setPrimaryKey(link.getPrimaryKey().toString());
        // Deleting by the link's own key must leave no product link on SENCHA's group 2235012.
        new ProductGroupAttachedProductsDeleteCtrl().process(StrutsMappings.of(CONFIG, "/deleteProductGroupAttachedProducts"), view, request, null);
        assertEquals("0", string("SELECT COUNT(*) FROM PROD_PGRP_LINK WHERE PRGP_ID = 2235012"));

        view.setPrimaryKey(greenTea);
        // Deleting GREENTEA's link must also remove the SENCHA link below it, so no structure link
        // names either group. Seeded link 29691 must still have child 2235033.
        new StructureDeleteProductGroupCtrl().process(StrutsMappings.of(CONFIG, "/deleteStructureProductGroup"), view, request, null);
        assertEquals("0", string("SELECT COUNT(*) FROM PRODGP_STR_LINK WHERE PRGP_ID IN (2235011, 2235012) OR PRGP_CHILD_ID IN (2235011, 2235012)"));
        assertEquals("2235033", string("SELECT PRGP_CHILD_ID FROM PRODGP_STR_LINK WHERE PGSL_ID = 29691"));
    }

    /** Products > Product groups at store 0001: the tree hangs each seeded group under its parent, below the root alone. */
    @Test
    public void productGroupTreeShowsEachGroupUnderItsParent() throws Throwable {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session, parameters));
        // Puts a new, empty MenuRepository on the shared context before the tree is built.
        CONTEXT.setAttribute("net.sf.navigator.menu.MENU_REPOSITORY", new MenuRepository());
        MenuRepository tree = ProductGroupHelper.buildProdGroupStructureMenu(request, 1, "/prodGroupMaintDetail.do",
            ProductGroupStructureLinkServiceHome.create().fetchRootNode(), OrganisationalUnitServiceHome.create().findByCode("0001"));
        // The sorted tree must have a single top-level component.
        assertEquals(1, ProductGroupHelper.sortMenuComponents(tree).size());
        String path = "";
        // Climbs from group 2235034 to the top. The first pass sets the path to "SPECTEA -
        // Speciality tea"; the next prepends "LEAFTEA - Leaf tea > ", and so on until "System
        // root", whose parent is null, ends the loop.
        for (MenuComponent group = tree.getMenu("2235034"); group != null; group = group.getParent()) {
            path = group.getTitle() + (path.isEmpty() ? "" : " > ") + path;
        }
        assertEquals("System root > ALL - All products > FOOD - Food > TEA - Tea > LEAFTEA - Leaf tea > SPECTEA - Speciality tea", path);
        // Group 3103 must hang directly under ALL.
        assertEquals("ALL - All products", tree.getMenu("3103").getParent().getTitle());
    }

    /** Products > Product groups: a group under LEAFTEA saved three times with allow resale unticked keeps its no-resale link and opens again. */
    @Test
    public void resaleUntickedStaysBarredWhenTheGroupIsSavedAgain() throws Throwable {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        Connection c = connection();
        try {
            // Adds group 2235016, NORESALE, with parent 2235033 at level 5, and a link for it in
            // structure 2230 under parent 3107 with link type 2235002.
            c.createStatement().executeUpdate("INSERT INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, PRGP_PARENT_ID,"
                + " PRGP_LEVEL, PRGP_STRUCTURE, ORGU_ID, LCOUNT, PRGT_ID, PRGP_CAN_BE_MERCH, PRGP_CREATED) VALUES (2235016, 'NORESALE',"
                + " 'Resale test', 'Resale test', 2235033, 5, 1, 100, 1, 2234, 1, '2026010100000000+0000')");
            c.createStatement().executeUpdate("INSERT INTO PRODGP_STR_LINK (PGSL_ID, PRGP_ID, PSTR_ID, PRGP_CHILD_ID, PRGP_PARENT_ID,"
                + " PGPT_ID, LCOUNT) VALUES (2235016, 2235033, 2230, 2235016, 3107, 2235002, 1)");
        } finally {
            c.close();
        }
        OrganisationalUnitDTO store = OrganisationalUnitServiceHome.create().findByCode("0001");
        // Each pass fetches the BE again, so every save starts from what the previous one wrote.
        // The view, marked modified and with allow resale off, goes through maintainBE, and the
        // result is saved for store 0001 and its home region.
        for (int save = 0; save < 3; save++) {
            IProductGroupBE be = ProductGroupServiceHome.create().fetchBE(new SimplePrimaryKey("2235016"),
                OrganisationalUnitServiceHome.create().fetchOrgUnitBE(store.getPrimaryKey()), 1);
            ProdGroupMaintDetailView view = new ProdGroupMaintDetailView();
            ProductGroupHelper.populateView(view, be, request);
            view.setGrAttributesModified(true);
            view.setAllowResale(false);
            ProductGroupServiceHome.create().saveBE(ProductGroupHelper.maintainBE(view, be, store), store,
                OrganisationalUnitServiceHome.create().getHomeGeogRegion(store));
        }
        // Three saves must leave one row for the group, not one per save.
        assertEquals("1", string("SELECT COUNT(*) FROM GR_PRODGP_LINK WHERE PRGP_ID = 2235016"));
    }

    /** "open" on a row: the groups below it, listed as the page lists them. */
    private void open(String link, ProductGroupStructureView view) throws Throwable {
        view.setPrimaryKey(link);
        // The push makes the given link current; the display then refreshes the view's list with
        // the groups below it.
        new StructurePushStructLink().process(StrutsMappings.of(CONFIG, "/pushStructLink"), view, request, null);
        new StructureFindDisplayCtrl().process(StrutsMappings.of(CONFIG, "/viewStructureFind"), view, request, null);
    }

    /** Add, the group's code typed on the add page, back to the list. */
    private void add(String code, ProductGroupStructureView view) throws Throwable {
        // The add page Ctrl runs first; the code then goes into parameters, and the push runs with
        // no form.
        new StructureAddProductGroupCtrl().process(StrutsMappings.of(CONFIG, "/addStructureProductGroup"), view, request, null);
        parameters.put("productGroupCode", code);
        String next = new StructurePushProductGroup().process(StrutsMappings.of(CONFIG, "/pushStructureProductGroup"), null, request, null).getPath();
        // Only a forward to the pop action goes on. For a rejected code the push returns another
        // path, the list is not refreshed, and its errors stay on the request.
        if (next.equals("/popStructureProductGroup.do")) {
            new StructurePopProductGroupCtrl().process(StrutsMappings.of(CONFIG, "/popStructureProductGroup"), view, request, null);
            new StructureFindDisplayCtrl().process(StrutsMappings.of(CONFIG, "/viewStructureFind"), view, request, null);
        }
    }

    /**
     * Rows ALL give "ALL", and rows GREENTEA and LEAFTEA give "GREENTEA LEAFTEA". A separator is
     * added only once the string is non-empty, so there is never a leading space.
     */
    private static String codes(ProductGroupStructureView view) {
        String codes = "";
        for (Object row : view.getList()) {
            codes += (codes.isEmpty() ? "" : " ") + ((ProductGroupStructureLinkDTO) row).getProductGroupCode();
        }
        return codes;
    }

    /** Two company groups not yet placed in a structure, removed afterwards. */
    @Before
    public void addUnplacedGroups() throws Exception {
        Connection c = connection();
        try {
            // Parent, level and structure columns are not set, so neither group is in any
            // structure when a test starts.
            c.createStatement().executeUpdate("INSERT INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_DESC, ORGU_ID, LCOUNT,"
                + " PRGT_ID, PRGP_CAN_BE_MERCH, PRGP_CREATED) VALUES (2235011, 'GREENTEA', 'Green tea', 'Green teas', 100, 1, 2234, 1,"
                + " '2026010100000000+0000'), (2235012, 'SENCHA', 'Sencha', 'Sencha green tea', 100, 1, 2234, 1, '2026010100000000+0000')");
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            // OPGL_TXGP_LINK rows are found through a subquery on ORGU_PRGP_LINK, so they must be
            // deleted before the ORGU_PRGP_LINK rows; once those are gone, the subquery would
            // match nothing.
            c.createStatement().executeUpdate("DELETE FROM PRODUCT_GROUP WHERE PRGP_ID IN (2235011, 2235012, 2235016)");
            c.createStatement().executeUpdate("DELETE FROM GR_PRODGP_LINK WHERE PRGP_ID = 2235016");
            c.createStatement().executeUpdate("DELETE FROM OPGL_TXGP_LINK WHERE OPGL_ID IN (SELECT OPGL_ID FROM ORGU_PRGP_LINK WHERE PRGP_ID = 2235016)");
            c.createStatement().executeUpdate("DELETE FROM ORGU_PRGP_LINK WHERE PRGP_ID = 2235016");
            c.createStatement().executeUpdate("DELETE FROM PRODGP_STR_LINK WHERE PRGP_ID = 2235016 OR PRGP_CHILD_ID = 2235016");
            // Product links on the test groups go before the structure links, covering a product
            // still attached when a test stops early.
            c.createStatement().executeUpdate("DELETE FROM PROD_PGRP_LINK WHERE PRGP_ID IN (2235011, 2235012)");
            c.createStatement().executeUpdate("DELETE FROM PRODGP_STR_LINK"
                + " WHERE PRGP_ID IN (2235011, 2235012) OR PRGP_CHILD_ID IN (2235011, 2235012)");
        } finally {
            c.close();
        }
    }

    /**
     * Binds a server socket on the port and closes it at once; any exception while binding counts
     * as taken.
     */
    private static boolean portFree(int port) {
        try {
            new ServerSocket(port).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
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

    /** Attributes of a request, session or servlet context kept in a map; a request hands out the session and its parameters. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes = new HashMap();
        private final HttpSession session;
        private final Map parameters;

        MapHandler(HttpSession session, Map parameters) {
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * The same handler serves the servlet context, the sessions and the requests.
         * getServletContext returns the shared CONTEXT, and getServletPath returns a non-null
         * path.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getServletContext")) {
                return CONTEXT;
            } else if (name.equals("getServletPath")) {
                return "";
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

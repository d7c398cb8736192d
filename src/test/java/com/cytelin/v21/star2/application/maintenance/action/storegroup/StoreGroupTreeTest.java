/*
 * Builds a store group in the database before each test and checks it from two sides. One side is
 * the tree action, run with proxied servlet objects and read back as JSON text. The other is the
 * picker's open, add and save actions, run over one shared SessionStore whose result holds the
 * picked store codes. The Spring context, JdbcTemplate, logged-on user and store group service are
 * set once for the class and shared by every test, and the rows under id 3885 are deleted before
 * and after each test.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A store group as the STAR organisation screens make it (an org unit of a group type placed below company C01
 * in a live organisation structure, stores 0001 and 0002 picked below it) is shown in the STAR2 store group
 * tree and, picked in the store group picker, stands for its two stores. Needs MariaDB with db/setup.sh loaded.
 */
public class StoreGroupTreeTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    private static IStoreGroupService service;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // Logs on as MANAGER and makes store 0001's unit the logged-on organisation; every tree
        // and picker action in the class gets this one user.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        service = (IStoreGroupService) ObjectFactory.getInstance().getInstance(IStoreGroupService.class);
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /** The rows the organisation structure screens write: root C01, group TG38 picked below it, 0001/0002 below TG38. */
    @Before
    public void makeGroup() {
        // Clears rows that a run stopped before its @After may have left, so the fixed ids below
        // are not inserted a second time.
        removeGroup();
        db.update("INSERT INTO ORG_TYPE (ORGT_TYPE_ID, ORGT_TYPE_CONST, ORGT_TYPE_NAME) VALUES (3885, 3885, 'Store group test')");
        db.update("INSERT INTO ORG_UNIT (ORGU_ID, ORGU_CODE, ORGU_NAME, ORGT_TYPE_ID) VALUES (3885, 'TG38', 'Test group 38', 3885)");
        db.update("INSERT INTO ORG_STRUCT_TYPE (ORST_ID, ORST_CONSTANT, ORST_LIVE, ORST_NAME) VALUES (3885, 3885, 1, 'Test groups 38')");
        String link = "INSERT INTO ORGU_OSTRUCT_LINK (OROL_ID, ORST_ID, ORGU_ID, ORGU_PARENT_ID, ORGU_CHILD_ID) VALUES (?, 3885, ?, ?, ?)";
        // The parameters are OROL_ID, ORGU_ID, ORGU_PARENT_ID and ORGU_CHILD_ID: unit 100 has no
        // parent and links down to 3885, 3885 has parent 100, and units 1 and 2 sit below 3885
        // with no child, which is what tree("TG38") expects to list.
        db.update(link, new Object[] {3885, 100, null, 3885});
        db.update(link, new Object[] {3886, 3885, 100, 2});
        db.update(link, new Object[] {3887, 1, 3885, null});
        db.update(link, new Object[] {3888, 2, 3885, null});
    }

    @After
    public void removeGroup() {
        // Link rows go first since they name the structure and the units; the type goes last,
        // after the unit that refers to it through ORGT_TYPE_ID.
        db.update("DELETE FROM ORGU_OSTRUCT_LINK WHERE ORST_ID = 3885");
        db.update("DELETE FROM ORG_STRUCT_TYPE WHERE ORST_ID = 3885");
        db.update("DELETE FROM ORG_UNIT WHERE ORGU_ID = 3885");
        db.update("DELETE FROM ORG_TYPE WHERE ORGT_TYPE_ID = 3885");
    }

    @Test
    public void groupShownInTreeAndPickedForItsTwoStores() throws Exception {
        // the tree (getStoreGroups.action?data={"node":{"widgetId":..}}): C01 holds the group, the group its stores
        assertEquals(true, tree("0").contains("{\"id\":\"C01\",\"title\":\"Company 01\",\"isFolder\":true}"));
        assertEquals(true, tree("C01").contains("{\"id\":\"TG38\",\"title\":\"Test group 38\",\"isFolder\":true}"));
        // Compared as the whole string: the group must list exactly these two stores, 0001 before
        // 0002, and nothing else.
        assertEquals("[{\"id\":\"0001\",\"title\":\"Store 0001\",\"isFolder\":false},"
                + "{\"id\":\"0002\",\"title\":\"Store 0002\",\"isFolder\":false}]", tree("TG38"));

        // the picker: open the group, add it, save -> its two stores
        SessionStore store = new SessionStore();
        // The three actions share one SessionStore and, through prepare, one scope; the saved
        // result is read from that store afterwards.
        ProcessStoreGroupSelectionAction open = prepare(new ProcessStoreGroupSelectionAction(service), store);
        open.setCode("TG38");
        assertEquals("success", open.execute());
        assertEquals(2, open.getStoreGroups().size());
        StoreSelectedStoreGroupsAction add = prepare(new StoreSelectedStoreGroupsAction(service), store);
        add.setCode("TG38");
        assertEquals("success", add.execute());
        assertEquals("success", prepare(new SaveStoreGroupSelectionAction(), store).execute());
        // The stored value is cast unchecked to a collection of codes; copying and sorting it
        // makes the check independent of the order the collection yields.
        List<String> codes = new ArrayList<String>((Collection<String>) store.retrieve("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION"));
        Collections.sort(codes);
        assertEquals("[0001, 0002]", codes.toString());
    }

    @Test
    public void everyUnitAtTheTopOfTheTreeOpens() throws Exception {
        // Opens every top-level node one level down; tree fails the test if execute throws or
        // returns anything but null. The length check keeps the loop from passing on an empty top
        // level.
        org.json.JSONArray top = new org.json.JSONArray(tree("0"));
        assertEquals(true, top.length() > 0);
        for (int i = 0; i < top.length(); i++) {
            tree(top.getJSONObject(i).getString("id"));
        }
    }

    /**
     * Gives an action the shared store and the STORE_GROUP_SELECTION scope; only actions
     * implementing IUserAware also get the logged-on user.
     */
    private static <A extends SessionAwareBaseAction> A prepare(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setScope("STORE_GROUP_SELECTION");
        if (action instanceof com.cytelin.v21.star2.application.common.action.IUserAware) {
            ((com.cytelin.v21.star2.application.common.action.IUserAware) action).setUser(user);
        }
        return action;
    }

    /** One level of the tree as GetStoreGroupsAction writes it to the response. */
    private static String tree(String widgetId) {
        // widgetId goes into the JSON unescaped, so it must not hold a quote or a backslash.
        final String data = "{\"node\":{\"widgetId\":\"" + widgetId + "\"}}";
        StringWriter out = new StringWriter();
        final PrintWriter writer = new PrintWriter(out);
        GetStoreGroupsAction action = new GetStoreGroupsAction(service);
        action.setUser(user);
        // The request proxy answers only getParameter("data") and returns null for every other
        // call; the response proxy hands out only the writer.
        action.setServletRequest((HttpServletRequest) Proxy.newProxyInstance(StoreGroupTreeTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> "getParameter".equals(m.getName()) && "data".equals(a[0]) ? data : null));
        action.setServletResponse((HttpServletResponse) Proxy.newProxyInstance(StoreGroupTreeTest.class.getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, a) -> "getWriter".equals(m.getName()) ? writer : null));
        // The action writes its JSON to the response itself and returns null instead of a result
        // name.
        assertNull(action.execute());
        writer.flush();
        return out.toString();
    }
}

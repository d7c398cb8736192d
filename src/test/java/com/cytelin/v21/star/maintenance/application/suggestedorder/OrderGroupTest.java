/*
 * Drives the order group screens of the maintenance web tier end to end against a local MariaDB
 * database, calling the Struts Ctrls directly instead of through a servlet container. Each test
 * starts from a request and session faked by dynamic proxies over plain maps, with store key 1 and
 * a MANAGER user put in the session. Ctrls pass state along through the view object handed from
 * one to the next and through the parameters map the fake request reads. Results are checked by
 * SQL against the tables, and the test rows are deleted both before and after each test.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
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
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.orderschedule.OrderGroupFindPopupCtrl;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Order groups as their Ctrls run in store 0001 (web app's Spring context): a new group OGT1 with the product
 * groups HOTDRINK and DAIRY saved, listed by the order schedule's lookup popup, opened again with HOTDRINK removed
 * and saved, then deleted; a new group with the code of the seed's TEA is refused. Groups with codes starting OGT
 * are removed afterwards.
 */
public class OrderGroupTest {

    /**
     * Proxy over a map; every Ctrl in a test gets this same instance, so attributes set by one,
     * session contents included, are seen by the next.
     */
    private HttpServletRequest request;
    /**
     * Backs the fake request's getParameter; a test puts a value in before the Ctrl that reads it
     * and clears it afterwards so the next Ctrl does not see it.
     */
    private Map parameters;

    @BeforeClass
    public static void startContext() {
        // Built once for the class and neither kept nor closed; only its construction matters, and
        // it happens before any Ctrl or Home lookup below runs.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup runs first as well, so groups left by a run that stopped halfway do not clash
        // with the OGT1 code this test creates.
        removeTestRows();
        parameters = new HashMap();
        // The session needs no parameters or session of its own, hence the nulls.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Struts looks up message resources under this request key; the bundle loaded is named
        // application.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Org unit key 1 is fetched as the store; the same entity gives the user its org unit and,
        // through getCompany, the company org unit below.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void groupSavedWithItsProductGroupsChangedAndDeleted() throws Throwable {
        // A new group OGT1 with calc type 79602 and balance type 79702 (set in general), then two
        // product group keys added and the group saved.
        OrderGroupView view = general(null, "OGT1");
        pick(view, "4801");
        pick(view, "3105");
        new OrderGroupSaveCtrl().process(mapping("Success"), view, request, null);
        // The new group's key is found by name and the same constant 18 the cleanup filters on;
        // its text form is pasted into the SQL below.
        String key = string("SELECT PSTR_ID FROM PRODGP_STRUCTURE WHERE PSTR_NAME = 'OGT1' AND PSTR_CONSTANT = 18");
        // GROUP_CONCAT sorts the links, so 4801 picked first still reads 3105,4801; the calc and
        // balance types joined with '|' follow, giving 3105,4801|79602|79702.
        assertEquals("3105,4801|79602|79702", groups(key) + "|" + string("SELECT CONCAT(VALC_ID_CALC_TYPE, '|', VALC_ID_BAL_TYPE)"
            + " FROM SBO_PSTR_PARAM WHERE PSTR_ID = " + key));

        BaseFindView popup = new BaseFindView();
        new OrderGroupFindPopupCtrl().process(mapping("Success"), popup, request, null);
        boolean listed = false;
        // The |= keeps listed true once any row of the popup list has the name OGT1, whatever its
        // position.
        for (Iterator i = popup.getList().iterator(); i.hasNext();) {
            listed |= "OGT1".equals(((ProductGroupStructureDTO) i.next()).getName());
        }
        assertTrue(listed);

        // Reopened by key, so the Detail Ctrl loads the saved group and its two links into the
        // fresh view.
        view = general(key, "OGT1");
        assertEquals(2, view.getAttachedProductGroups().size());
        // Prepare and delete both run with groupKey 4801 in the parameters; the save then leaves
        // only 3105 linked.
        parameters.put("groupKey", "4801");
        new OrderGroupProdGroupsPrepareDeleteCtrl().process(mapping("Success"), view, request, null);
        new OrderGroupProdGroupsDeleteCtrl().process(mapping("Success"), view, request, null);
        new OrderGroupSaveCtrl().process(mapping("Success"), view, request, null);
        assertEquals("3105", groups(key));

        view = general(key, "OGT1");
        new OrderGroupDeleteCtrl().process(mapping("Success"), view, request, null);
        // After the delete no structure row remains, and groups gives an empty string rather than
        // null because COALESCE turns the NULL of an empty GROUP_CONCAT into ''.
        assertEquals("0", string("SELECT COUNT(*) FROM PRODGP_STRUCTURE WHERE PSTR_ID = " + key));
        assertEquals("", groups(key));
    }

    @Test
    public void newGroupWithACodeInUseIsRefused() throws Throwable {
        // Opened with no primaryKey parameter, as a new group; the parameters map is empty here
        // because each setup makes a new one.
        OrderGroupView view = new OrderGroupView();
        new OrderGroupDetailCtrl().process(mapping("Success"), view, request, null);
        view.setCode("TEA");
        view.setName("Second tea group");
        view.setNextButton("Next");
        // The Process Ctrl answers Failure, one of the forwards in screen(), for a code already
        // held by another group.
        assertEquals("/Failure", new OrderGroupDetailProcessCtrl().process(screen(), view, request, null).getPath());
    }

    /** The group opened (new when key is null), code, name and types entered, Next to its product groups. */
    private OrderGroupView general(String key, String code) throws Throwable {
        OrderGroupView view = new OrderGroupView();
        // A null key is stored as a null value and comes back from getParameter as null, so the
        // Detail Ctrl opens a new group.
        parameters.put("primaryKey", key);
        new OrderGroupDetailCtrl().process(mapping("Success"), view, request, null);
        // Cleared so the Process Ctrl and the Ctrls after it do not see primaryKey.
        parameters.clear();
        view.setCode(code);
        view.setName("Coffee order group");
        view.setSelectedCalcType("79602");
        view.setSelectedBalType("79702");
        view.setNextButton("Next");
        // Any answer other than /Next, such as a refusal, stops the test here.
        assertEquals("/Next", new OrderGroupDetailProcessCtrl().process(screen(), view, request, null).getPath());
        return view;
    }

    /** A group picked in the merchandising tree and added. */
    private void pick(OrderGroupView view, String groupKey) throws Throwable {
        // groupKey is present only while the Prepare Ctrl runs; the Add Ctrl then runs with the
        // parameters cleared.
        parameters.put("groupKey", groupKey);
        new OrderGroupProdGroupsPrepareAddCtrl().process(mapping("Success"), view, request, null);
        parameters.clear();
        new OrderGroupProdGroupsAddCtrl().process(mapping("Success"), view, request, null);
    }

    /**
     * Comma list of the child product group keys linked to the group, in ascending order; '' when
     * there are none, since the aggregate always yields one row.
     */
    private static String groups(String key) throws Exception {
        return string("SELECT COALESCE(GROUP_CONCAT(PRGP_CHILD_ID ORDER BY PRGP_CHILD_ID), '') FROM PRODGP_STR_LINK WHERE PSTR_ID = " + key);
    }

    /**
     * The forwards a detail Process Ctrl can choose among; the asserted path tells which one it
     * took.
     */
    private static ActionMapping screen() {
        return mapping("Success", "Failure", "Previous", "Save", "Next");
    }

    /**
     * Each named forward gets the path '/' plus its name, so getPath of the chosen forward, such
     * as /Next, shows the choice; forwards not added here are looked up in the empty module config
     * instead.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * First column of the first row as text, or null when there is no row; each call opens its own
     * connection and closes it in finally.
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
            // Subquery shared by the first three deletes, which run before the PRODGP_STRUCTURE
            // delete because the subquery finds the groups through those rows.
            String groups = "(SELECT PSTR_ID FROM PRODGP_STRUCTURE WHERE PSTR_NAME LIKE 'OGT%' AND PSTR_CONSTANT = 18)";
            s.executeUpdate("DELETE FROM PRODGP_STR_LINK WHERE PSTR_ID IN " + groups);
            s.executeUpdate("DELETE FROM SBO_PSTR_PARAM WHERE PSTR_ID IN " + groups);
            s.executeUpdate("DELETE FROM PROD_GROUP_TYPE WHERE PSTR_ID IN " + groups);
            s.executeUpdate("DELETE FROM PRODGP_STRUCTURE WHERE PSTR_NAME LIKE 'OGT%' AND PSTR_CONSTANT = 18");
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
         * Dispatches on the method name alone; any method not listed returns null, which makes the
         * proxy throw NullPointerException for a method with a primitive return type.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // The key set is copied first, so removing attributes while walking the
                // enumeration does not touch the live key set.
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
                // Identity hashCode and equals keep each proxy usable as a map key and equal only
                // to itself.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

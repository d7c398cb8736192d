/*
 * Integration tests run the user-maintenance Ctrls directly, using a request and session built as
 * dynamic proxies over hash maps, after the Spring context is built once. Before each test, the
 * org unit keyed 100 is stored under the LOGON scope and an empty wizard map is put in the
 * session. The first test fills that map, a ROLE_OBJECT in the session and a UserDetailView as the
 * tabs would. It then calls SaveUserAvailabilityCtrl and checks the written rows with direct SQL
 * and the user's menu. The second test enters the logon name MANAGER and expects the input page
 * back with one logonName error. After each test, removeRows deletes everything tied to H19BTEST
 * and H19BROLE.
 */
package com.cytelin.v21.star.maintenance.application.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.availability.AvailabilityHome;
import com.cytelin.v21.star.domain.availability.IAvailability;
import com.cytelin.v21.star.domain.menu.INewMenu;
import com.cytelin.v21.star.domain.menu.INewMenuNode;
import com.cytelin.v21.star.domain.menu.MenuManagerHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;

/**
 * User maintenance (the user package) as its Ctrls run it, logged on to the company: the wizard's
 * tabs filled in the session map USER_MAINTENANCE_HASHMAP and saved by SaveUserAvailabilityCtrl
 * (person, contact address, user, store, role, availability), the user's menu as its role allows,
 * and the user tab refusing a logon name in use. Rows of logon H19BTEST and role H19BROLE are
 * removed afterwards.
 */
public class UserMaintenanceTest {

    /**
     * Rebuilt before every test by logOnToCompany, so no attributes carry over between tests.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    /**
     * The session proxy has no session of its own. The request proxy returns that session from
     * getSession, so whatever SessionObject stores lands in one of these two maps, where the Ctrls
     * read it back.
     */
    @Before
    public void logOnToCompany() throws Exception {
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // The org unit keyed 100 is fetched from the database, so this setup needs that row to
        // exist.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("100")), request);
        // as the user search leaves it
        SessionObject.store("USER_MAINTENANCE_HASHMAP", new HashMap(), request);
    }

    @Test
    public void newUserSavedByTheWizardGetsTheMenuOfItsRole() throws Throwable {
        RoleDTO role = RoleDTOHome.create();
        role.setCode("H19BROLE");
        role.setName("H19b role");
        role.setBonusPointsLimit(new BigDecimal(0));
        // The role is saved and then fetched again by code, because its database primary key is
        // needed for the access-point link and the user-role link below.
        RoleServiceHome.create().save(role);
        role = RoleServiceHome.create().fetchByCode("H19BROLE");
        AccessPointRoleLinkDTO apLink = AccessPointRoleLinkDTOHome.create();
        // Access point 1904 is granted read for this role. At the end, menu node 1904 must be
        // allowed, and node 1901, which gets no link, must not be.
        apLink.setAccessPointId(pk(1904));
        apLink.setRoleId(role.getPrimaryKey());
        apLink.setRead(true);
        AccessPointRoleLinkServiceHome.create().save(apLink);

        // user and contact tabs
        UserDetailView view = new UserDetailView();
        view.setPersonPrimaryKey("");
        view.setFirstTime(true);
        // clearOrPopulateView runs while the person key is empty and the first-time flag is set.
        // The tab fields are set only after that call.
        view.clearOrPopulateView(request);
        view.setLogonName("H19BTEST");
        view.setNewPassword("h19btest");
        // Entered as 919. The PERSON query below expects it stored as 000919, padded to six
        // digits.
        view.setEmployeeCode("919");
        view.setMenuIdSTAR("2000");
        view.setTaxDistrict("");
        view.setLanguageCode("ENG");
        view.setSurname("Tester");
        view.setForename("Hanna");
        view.setLine1("9 Test Street");
        // org units tab: store 0001 as home store
        UserOrguLinkDTO store = UserOrguLinkDTOHome.create();
        store.setOrguId(pk(1));
        store.setOrguCode("0001");
        store.setPreferred(true);
        HashMap orgUnits = new HashMap();
        orgUnits.put("0001", store);
        ((HashMap) SessionObject.retrieve("USER_MAINTENANCE_HASHMAP", request)).put("APPLICATION_USER_ORG_UNITS", orgUnits);
        // roles tab
        UserRoleDetailView roles = new UserRoleDetailView();
        // The link carries only the role's key. It joins the UserRoleDetailView's list, which is
        // stored in the session under ROLE_OBJECT.
        UserRoleLinkDTO roleLink = UserRoleLinkDTOHome.create();
        roleLink.setRoleId(role.getPrimaryKey());
        roles.getUserRoleLinks().add(roleLink);
        SessionObject.store("ROLE_OBJECT", roles, request);
        // availability tab
        IAvailability availability = AvailabilityHome.create();
        // Availability key 1900. The AVAILABILITY check later expects AVAC_ID 1900 for org unit 1
        // and this user's person.
        availability.setAvacKey(pk(1900));
        // 9 * 3600000 is 32,400,000, which is nine hours in milliseconds. The end time, 17 *
        // 3600000, is 61,200,000.
        availability.setStartTime(new TimeOnly(9 * 3600000L));
        availability.setEndTime(new TimeOnly(17 * 3600000L));
        availability.setTpUnitConstant(1);
        availability.setValue(" ");
        view.setList(new ArrayList());
        view.getList().add(availability);

        // Only a Success forward is registered, so getting its path back shows the save finished
        // on that forward. The response passed to process is null.
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("Success", "/cleanUpUser.do", false));
        assertEquals("/cleanUpUser.do", new SaveUserAvailabilityCtrl().process(mapping, view, request, null).getPath());

        ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName("H19BTEST");
        assertNotNull(user);
        assertEquals(pk(2000), user.getMenuIdStar());
        assertEquals(pk(1), user.getHomeOrguId());
        // The user's ids are inlined as subqueries, so every check stays tied to the H19BTEST row
        // without reading its keys first.
        String ausr = "(SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H19BTEST')";
        String pers = "(SELECT PERS_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H19BTEST')";
        // Each count must be exactly 1, which shows the row was written once and not duplicated.
        assertEquals(1, count("SELECT COUNT(*) FROM PERSON WHERE PERS_SURNAME = 'Tester' AND PERS_EMPLOYEE_NO = '000919' AND PERS_ID = " + pers));
        assertEquals(1, count("SELECT COUNT(*) FROM ADDRESS WHERE ADDR_LINE_1 = '9 Test Street' AND ADDR_OWNER_ID = " + pers));
        assertEquals(1, count("SELECT COUNT(*) FROM APP_USER_ORGU_LINK WHERE ORGU_ID = 1 AND AUOL_PREF_ORGU = 1 AND AUSR_ID = " + ausr));
        assertEquals(1, count("SELECT COUNT(*) FROM APP_USER_ROLE_LINK WHERE ROLE_ID = " + role.getPrimaryKey() + " AND AUSR_ID = " + ausr));
        assertEquals(1, count("SELECT COUNT(*) FROM AVAILABILITY WHERE AVAC_ID = 1900 AND ORGU_ID = 1 AND PERS_ID = " + pers));

        // the saved user is loaded back for the tabs
        assertEquals("H19BTEST", view.getLogonName());
        assertEquals("9 Test Street", view.getLine1());

        // The menu is built for the fetched user. Its root is node 2000, the menu id entered on
        // the view, and node 1900 is looked up directly beneath it.
        INewMenu menu = MenuManagerHome.create().getMenu(user);
        INewMenuNode security = child(menu.getRootNode(pk(2000)), 1900);
        assertTrue(child(security, 1904).isAllowed());
        assertFalse(child(security, 1901).isAllowed());
    }

    @Test
    public void userTabRefusesALogonNameInUse() throws Throwable {
        // No rows are created here. The refusal depends on the logon name MANAGER already being in
        // the database.
        UserDetailView view = new UserDetailView();
        view.setPersonPrimaryKey("");
        view.setLogonName("MANAGER");
        view.setNewPassword("x");
        view.setRetypeNewPassword("x");
        view.setNextButton("Next");
        ActionMapping mapping = new ActionMapping();
        // The mapping gets a module config because Struts reads the controller config from it when
        // it builds the input forward. The asserted path equals this input.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/user/userDetailTwo.jsp");

        ActionForward forward = new UserDetailTwoCtrl().process(mapping, view, request, null);

        assertEquals("/jsp/user/userDetailTwo.jsp", forward.getPath());
        // The request proxy keeps the errors in its map under Globals.ERROR_KEY. size("logonName")
        // counts only the messages for that property.
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        assertEquals(1, errors.size("logonName"));
    }

    /**
     * Builds keys from BigDecimal values. This form is compared with the user's menu and home-org
     * keys and with menu node keys.
     */
    private static SimplePrimaryKey pk(int id) {
        return new SimplePrimaryKey(new BigDecimal(id));
    }

    /**
     * Looks only at direct children, not deeper levels. A missing id fails the test with that id
     * in the message instead of returning null.
     */
    private static INewMenuNode child(INewMenuNode node, int id) {
        for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
            INewMenuNode child = (INewMenuNode) i.next();
            if (child.getPrimaryKey().equals(pk(id))) {
                return child;
            }
        }
        throw new AssertionError("no menu node " + id);
    }

    /**
     * Opens a new connection for each query and closes it in finally. It returns the first column
     * of the first row, which suits single COUNT(*) queries.
     */
    private static int count(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

    /**
     * Runs after both tests. After the logon-name test nothing matches, so nothing is deleted. The
     * child rows of availability, address and links go before APPLICATION_USER and PERSON, and
     * AP_ROLE_LINK goes before ROLE.
     */
    @After
    public void removeRows() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            // Captures AUSR_ID and PERS_ID before APPLICATION_USER is deleted, because the PERSON
            // delete still needs those ids after the user row is gone. A MariaDB temporary table
            // lasts only for this connection, which is closed in finally.
            s.executeUpdate("CREATE TEMPORARY TABLE H19B_USER AS SELECT AUSR_ID, PERS_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H19BTEST'");
            s.executeUpdate("DELETE FROM AVAILABILITY WHERE PERS_ID IN (SELECT PERS_ID FROM H19B_USER)");
            s.executeUpdate("DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (SELECT PERS_ID FROM H19B_USER)");
            s.executeUpdate("DELETE FROM PERSON_ORGU_LINK WHERE PERS_ID IN (SELECT PERS_ID FROM H19B_USER)");
            s.executeUpdate("DELETE FROM APP_USER_ROLE_LINK WHERE AUSR_ID IN (SELECT AUSR_ID FROM H19B_USER)");
            s.executeUpdate("DELETE FROM APP_USER_ORGU_LINK WHERE AUSR_ID IN (SELECT AUSR_ID FROM H19B_USER)");
            s.executeUpdate("DELETE FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H19BTEST'");
            s.executeUpdate("DELETE FROM PERSON WHERE PERS_ID IN (SELECT PERS_ID FROM H19B_USER)");
            s.executeUpdate("DELETE FROM AP_ROLE_LINK WHERE ROLE_ID IN (SELECT ROLE_ID FROM ROLE WHERE ROLE_CODE = 'H19BROLE')");
            s.executeUpdate("DELETE FROM ROLE WHERE ROLE_CODE = 'H19BROLE'");
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * The only store for one proxy's attributes. setAttribute, getAttribute and
         * removeAttribute all work on this map.
         */
        private final Map attributes;
        /**
         * Null for a session proxy. For a request proxy it is what getSession returns, whatever
         * arguments are passed.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so both getSession overloads return the session.
         * Every unlisted method returns null. hashCode and equals use identity, so a proxy can
         * serve as a map key.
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
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

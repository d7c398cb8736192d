/*
 * Creates a role with four access point links and a user holding that role. It logs that user on
 * into proxy request and session objects and asks AccessPermissions what each field or button of
 * the Persons page allows; MANAGER is then logged on the same way and expected to be allowed
 * everything. The logon stores a user container in the session, and PersonView.reset records the
 * form bean name that permission() reads back, so logOn must run before any lookup. removeRows
 * deletes the user, person, links and role by their fixed logon name and role code, child rows
 * before parents.
 */
package com.cytelin.v21.star.framework.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionMapping;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.person.PersonView;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;
import com.cytelin.v21.star.service.logon.LogonServiceHome;

/**
 * The permission lookup of the star field and button tags on the Persons page (set personForm,
 * access points of security-schema.sql), for a user logged on with a restricted role and for
 * MANAGER. Rows of logon H75TEST and role H75ROLE are removed afterwards.
 */
public class AccessPermissionsTest {

    /**
     * Loads the Spring context once for the class; the instance is not kept.
     */
    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void restrictedRoleGetsReadOnlyHiddenAndOffWhereItsLinksSay() throws Exception {
        RoleDTO role = RoleDTOHome.create();
        role.setCode("H75ROLE");
        role.setName("H75 role");
        role.setBonusPointsLimit(new BigDecimal(0));
        RoleServiceHome.create().save(role);
        // Fetched again by code, so the links below use the primary key of the stored row.
        role = RoleServiceHome.create().fetchByCode("H75ROLE");
        link(role, 1901, true, true);  // the screen (personForm)
        link(role, 1906, true, false); // surname: read, no update
        link(role, 1910, false, false); // dob: no read
        link(role, 1912, false, false); // saveButton: no read
        // The user must exist before logOn, and the password used there matches the one saveUser
        // sets.
        saveUser(role);

        HttpServletRequest request = logOn("H75TEST", "h75test");
        assertTrue(permission(request, "surname").getRead());
        assertFalse(permission(request, "surname").getUpdate());
        assertFalse(permission(request, "dob").getRead());
        assertFalse(permission(request, "saveButton").getRead());
        // forename has no H75ROLE link at all, and the test still expects update to be allowed on
        // it.
        assertTrue(permission(request, "forename").getUpdate());

        // A fresh request and session, so nothing of the H75TEST logon carries over.
        request = logOn("MANAGER", "manager");
        assertTrue(permission(request, "surname").getUpdate());
        assertTrue(permission(request, "dob").getRead());
        assertTrue(permission(request, "saveButton").getRead());
    }

    /** A logon as LogonCtrl keeps it, on the Persons page as the form's reset records it. */
    private HttpServletRequest logOn(String name, String password) throws Exception {
        // The session proxy has no session of its own to hand out, so its getSession answers null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        // The request proxy hands out the session above, so attributes stored in the session are
        // seen by later lookups on this request.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        SessionObject.store("USER_CONTAINER", "LOGON",
            new BaseUserContainer(LogonServiceHome.create().logon("localhost", name, password)), request);
        // The mapping name is the form name that reset records; permission() later reads it back
        // under FORM_BEAN_NAME.
        ActionMapping mapping = new ActionMapping();
        mapping.setName("personForm");
        new PersonView().reset(mapping, request);
        return request;
    }

    /** The lookup as the tags make it: the form bean name kept in the session, the property. */
    private static AccessPermission permission(HttpServletRequest request, String property) {
        return AccessPermissions.getPermission(request,
            (String) SessionObject.retrieve("FORM_BEAN_NAME", request), property);
    }

    /**
     * Saves one access point link for the role with its read and update flags; the role must
     * already carry its stored primary key.
     */
    private static void link(RoleDTO role, int accessPoint, boolean read, boolean update) throws Exception {
        AccessPointRoleLinkDTO link = AccessPointRoleLinkDTOHome.create();
        link.setAccessPointId(pk(accessPoint));
        link.setRoleId(role.getPrimaryKey());
        link.setRead(read);
        link.setUpdate(update);
        AccessPointRoleLinkServiceHome.create().save(link);
    }

    /**
     * Builds a person with one application user and saves both in one call. The user's role link
     * and org unit link are nested in the user data, and every object gets the same action value
     * 3. The home org unit and the single org unit link both use id 1, and that link is readable
     * and preferred.
     */
    private static void saveUser(RoleDTO role) throws Exception {
        PersonData data = new PersonData();
        data.setPerson(PersonDTOHome.create());
        data.setAction(3);
        data.getPerson().setSurname("Tester");
        UserData userData = new UserData();
        ApplicationUserDTO user = ApplicationUserDTOHome.create();
        user.setAction(3);
        user.setLogonName("H75TEST");
        user.setPassword("h75test");
        user.setLanguageId(pk(1));
        user.setHomeOrguId(pk(1));
        user.setMenuIdStar(pk(2000));
        userData.setUser(user);
        userData.setAction(3);
        UserRoleLinkDTO roleLink = UserRoleLinkDTOHome.create();
        roleLink.setAction(3);
        roleLink.setRoleId(role.getPrimaryKey());
        userData.getRoleLinks().add(roleLink);
        UserOrguLinkDTO orguLink = UserOrguLinkDTOHome.create();
        orguLink.setAction(3);
        orguLink.setOrguId(pk(1));
        orguLink.setRead(true);
        orguLink.setPreferred(true);
        userData.getOrguLinks().add(orguLink);
        data.getUsers().add(userData);
        PersonServiceHome.create().save(data);
    }

    /**
     * Wraps an int as a BigDecimal key, the form the DTO setters here take.
     */
    private static SimplePrimaryKey pk(int id) {
        return new SimplePrimaryKey(new BigDecimal(id));
    }

    @After
    public void removeRows() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            // The user and person ids are copied into a temporary table first, because the person
            // delete below runs after the APPLICATION_USER row holding PERS_ID is gone.
            s.executeUpdate("CREATE TEMPORARY TABLE H75_USER AS SELECT AUSR_ID, PERS_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H75TEST'");
            // Link rows are deleted before the user row they point to.
            s.executeUpdate("DELETE FROM APP_USER_ROLE_LINK WHERE AUSR_ID IN (SELECT AUSR_ID FROM H75_USER)");
            s.executeUpdate("DELETE FROM APP_USER_ORGU_LINK WHERE AUSR_ID IN (SELECT AUSR_ID FROM H75_USER)");
            s.executeUpdate("DELETE FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H75TEST'");
            s.executeUpdate("DELETE FROM PERSON WHERE PERS_ID IN (SELECT PERS_ID FROM H75_USER)");
            // The role's access point links are deleted before the role itself.
            s.executeUpdate("DELETE FROM AP_ROLE_LINK WHERE ROLE_ID IN (SELECT ROLE_ID FROM ROLE WHERE ROLE_CODE = 'H75ROLE')");
            s.executeUpdate("DELETE FROM ROLE WHERE ROLE_CODE = 'H75ROLE'");
        } finally {
            // Closed in finally even when a delete fails; the temporary table lasts only as long
            // as this connection.
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * The attributes of this one proxy; the request and the session each get their own map.
         */
        private final Map attributes;
        /**
         * The session a request proxy answers getSession with; null for the session proxy itself.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches by method name alone, so getSession with or without its boolean argument
         * returns the same session. Every other method answers null.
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
            }
            return null;
        }
    }
}

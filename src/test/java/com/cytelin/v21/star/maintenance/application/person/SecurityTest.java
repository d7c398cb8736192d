/*
 * Checks person, role and access point security through the services their screens call, in a
 * Spring context on the MariaDB v21 database. Each test saves through the services and reads back,
 * or builds the user's menu, to see what was stored and allowed. savePerson builds one person with
 * address, loyalty card and user, with a user role link and a store link, under the given role.
 * removeRows runs after each test and deletes whatever rows the logon H19TEST and role code
 * H19ROLE left, in an order that keeps each lookup working.
 */
package com.cytelin.v21.star.maintenance.application.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Iterator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.itellium.jack.bo.BOException;

import com.cytelin.v21.star.domain.menu.INewMenu;
import com.cytelin.v21.star.domain.menu.INewMenuNode;
import com.cytelin.v21.star.domain.menu.MenuManagerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTOHome;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;

/**
 * Security through the services the person, role and access point screens call, on the
 * reference rows of security-schema.sql. Each test removes the rows it made (logon H19TEST, role
 * H19ROLE).
 */
public class SecurityTest {

    /**
     * Built once for the class; the services are used through their Home classes afterwards.
     */
    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    /** A person with an address, a loyalty card and a user (start menu, store, role) as the person tabs save it. */
    @Test
    public void personWithAddressCardAndUserIsSavedAndReadBack() throws Exception {
        // Before the save the logon must be free, which also shows that the previous run's rows
        // were removed.
        assertFalse(PersonServiceHome.create().logonExists("H19TEST"));
        // Saves under role pk(1) and reads the whole person back by the key the save assigned.
        PersonData saved = PersonServiceHome.create().findByPrimaryKey(savePerson(pk(1)));

        assertEquals("Tester", saved.getPerson().getSurname());
        assertEquals(1, saved.getAddresses().size());
        assertEquals("1 Test Street", ((AddressDTO) saved.getAddresses().iterator().next()).getLine1());
        assertEquals(1, saved.getCards().size());
        assertEquals("H19-0001", ((LoyaltyCardDTO) saved.getCards().iterator().next()).getCardNo());
        assertEquals(1, saved.getUsers().size());
        UserData user = (UserData) saved.getUsers().iterator().next();
        assertEquals("H19TEST", user.getUser().getLogonName());
        // The start menu saved on the user is read back unchanged.
        assertEquals(pk(2000), user.getUser().getMenuIdStar());
        assertEquals(1, user.getRoleLinks().size());
        assertEquals(1, user.getOrguLinks().size());
        // the name is taken now: PersonUserCtrl refuses it for another user
        assertTrue(PersonServiceHome.create().logonExists("H19TEST"));
    }

    /** A role added and linked to the persons access point: its user's menu shows Persons, not Roles. */
    @Test
    public void roleLinkedToAnAccessPointAllowsOnlyThatMenuEntry() throws Exception {
        RoleDTO role = RoleDTOHome.create();
        role.setCode("H19ROLE");
        role.setName("H19 role");
        role.setBonusPointsLimit(new BigDecimal(0));
        // The save does not hand back the key, so the role is fetched again by code to get it.
        RoleServiceHome.create().save(role);
        role = RoleServiceHome.create().fetchByCode("H19ROLE");
        assertNotNull(role);

        AccessPointRoleLinkDTO link = AccessPointRoleLinkDTOHome.create();
        // Read access on access point 1901 for the new role.
        link.setAccessPointId(pk(1901));
        link.setRoleId(role.getPrimaryKey());
        link.setRead(true);
        AccessPointRoleLinkServiceHome.create().save(link);

        // The person's only user links to the new role, so the menu is built from that role's
        // access points.
        PersonData saved = PersonServiceHome.create().findByPrimaryKey(savePerson((SimplePrimaryKey) role.getPrimaryKey()));
        ApplicationUserDTO user = ((UserData) saved.getUsers().iterator().next()).getUser();
        INewMenu menu = MenuManagerHome.create().getMenu(user);
        // The menu is entered at node 2000, the start menu saved on the user; 1900 is the security
        // entry under it.
        INewMenuNode security = child(menu.getRootNode(pk(2000)), 1900);
        assertTrue(child(security, 1901).isAllowed());
        assertFalse(child(security, 1902).isAllowed());
        assertFalse(child(security, 1903).isAllowed());
    }

    /** Two users open the same role and both save it: the save made on the role as read before the first save is refused. */
    @Test
    public void roleSavedByTwoUsersKeepsTheFirstSave() throws Exception {
        RoleDTO role = RoleDTOHome.create();
        role.setCode("H19ROLE");
        role.setName("H19 role");
        role.setBonusPointsLimit(new BigDecimal(0));
        RoleServiceHome.create().save(role);
        // Both copies are read before either save, so both hold the same state of the role.
        RoleDTO first = RoleServiceHome.create().fetchByCode("H19ROLE");
        RoleDTO second = RoleServiceHome.create().fetchByCode("H19ROLE");

        first.setName("H19 role one");
        RoleServiceHome.create().save(first);
        second.setName("H19 role two");
        try {
            // The second copy was read before the first save changed the role, so its save must
            // throw BOException; saving without an exception fails the test.
            RoleServiceHome.create().save(second);
            fail("the second save overwrote the first");
        } catch (BOException expected) {
        }
        // The stored name is the first user's.
        assertEquals("H19 role one", RoleServiceHome.create().fetchByCode("H19ROLE").getName());
    }

    /**
     * Builds the person with one address, one loyalty card and one user, with one role link and
     * one store link, and saves it in one call. Every DTO and the PersonData get action 3. Returns
     * the primary key the save put on the person.
     */
    private SimplePrimaryKey savePerson(SimplePrimaryKey roleId) throws Exception {
        PersonData data = new PersonData();
        data.setPerson(PersonDTOHome.create());
        data.setAction(3);
        data.getPerson().setSurname("Tester");
        data.getPerson().setForename("H19");

        AddressDTO address = AddressDTOHome.create();
        address.setAction(3);
        address.setSubTypeId(pk(1900));
        address.setLine1("1 Test Street");
        data.getAddresses().add(address);

        LoyaltyCardDTO card = LoyaltyCardDTOHome.create();
        card.setAction(3);
        card.setCardNo("H19-0001");
        card.setCardTypeId(pk(1900));
        card.setLoyaltySchemeId(pk(1900));
        card.setLoyaltyCardTypeId(pk(1905));
        card.setLoyaltyCardStatusId(pk(1906));
        data.getCards().add(card);

        UserData userData = new UserData();
        ApplicationUserDTO user = ApplicationUserDTOHome.create();
        user.setAction(3);
        user.setLogonName("H19TEST");
        user.setPassword("h19test");
        user.setLanguageId(pk(1));
        user.setHomeOrguId(pk(1));
        // Start menu 2000, the root the menu test enters.
        user.setMenuIdStar(pk(2000));
        userData.setUser(user);
        userData.setAction(3);
        UserRoleLinkDTO roleLink = UserRoleLinkDTOHome.create();
        roleLink.setAction(3);
        roleLink.setRoleId(roleId);
        userData.getRoleLinks().add(roleLink);
        UserOrguLinkDTO orguLink = UserOrguLinkDTOHome.create();
        orguLink.setAction(3);
        orguLink.setOrguId(pk(1));
        orguLink.setRead(true);
        orguLink.setPreferred(true);
        userData.getOrguLinks().add(orguLink);
        data.getUsers().add(userData);

        PersonServiceHome.create().save(data);
        // The save must have set the person's primary key.
        assertNotNull(data.getPerson().getPrimaryKey());
        return (SimplePrimaryKey) data.getPerson().getPrimaryKey();
    }

    /**
     * Keys in these tests are BigDecimal ids wrapped in SimplePrimaryKey.
     */
    private static SimplePrimaryKey pk(int id) {
        return new SimplePrimaryKey(new BigDecimal(id));
    }

    /**
     * Returns the child whose key is pk(id). With no match, node is not null, so assertNull fails
     * the test with a message naming the id.
     */
    private static INewMenuNode child(INewMenuNode node, int id) {
        for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
            INewMenuNode child = (INewMenuNode) i.next();
            if (child.getPrimaryKey().equals(pk(id))) {
                return child;
            }
        }
        assertNull("no menu node " + id, node);
        return null;
    }

    @After
    public void removeRows() throws Exception {
        // Runs even when a test failed early; deletes that match nothing do no harm.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            String person = "SELECT PERS_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H19TEST'";
            String user = "SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H19TEST'";
            // Rows that point at the person and user go first, found through the H19TEST user row
            // while it still exists.
            s.executeUpdate("DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (" + person + ")");
            s.executeUpdate("DELETE FROM LOYALTY_CARD WHERE LOYC_CARD_NO = 'H19-0001'");
            s.executeUpdate("DELETE FROM APP_USER_ROLE_LINK WHERE AUSR_ID IN (" + user + ")");
            s.executeUpdate("DELETE FROM APP_USER_ORGU_LINK WHERE AUSR_ID IN (" + user + ")");
            // The person id is copied out before the user row is deleted, since after that the
            // subquery on APPLICATION_USER finds nothing; the temporary table lasts until the
            // connection closes.
            s.executeUpdate("CREATE TEMPORARY TABLE H19_PERSON AS " + person);
            s.executeUpdate("DELETE FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'H19TEST'");
            s.executeUpdate("DELETE FROM PERSON WHERE PERS_ID IN (SELECT PERS_ID FROM H19_PERSON)");
            // The role's access point links go before the role itself.
            s.executeUpdate("DELETE FROM AP_ROLE_LINK WHERE ROLE_ID IN (SELECT ROLE_ID FROM ROLE WHERE ROLE_CODE = 'H19ROLE')");
            s.executeUpdate("DELETE FROM ROLE WHERE ROLE_CODE = 'H19ROLE'");
        } finally {
            c.close();
        }
    }
}

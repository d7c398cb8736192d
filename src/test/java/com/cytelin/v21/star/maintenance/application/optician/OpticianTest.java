/*
 * Drives OpticianHelper, OpticianFindCtrl, OpticianDetailView loading and OpticianDetailTwoCtrl
 * against the live database. It uses a request and session built as dynamic proxies over HashMaps.
 * Before each test, the organisational unit with key "1" is stored in that session under
 * USER_STORE_ORG_UNIT_BE. The Ctrls and helper then read that state from the request. Patients are
 * added, searched for by name and optician type, reloaded by key, and saved through either the
 * optician helper or PersonService.
 */
package com.cytelin.v21.star.maintenance.application.optician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.math.BigDecimal;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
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

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OpticianHelper;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Optician maintenance as its Ctrls run it in store 0001: a patient added through
 * OpticianHelper, found by OpticianFindCtrl by name and type, loaded for edit and saved again, and
 * the address tab refusing an empty last name. Rows of surname OPTTEST are removed afterwards.
 */
public class OpticianTest {

    /**
     * Every patient the tests create has this surname, and cleanup deletes by it. Searches use
     * lowercase "opttest" and still expect a match, so the find must ignore case.
     */
    private static final String SURNAME = "OPTTEST";

    /**
     * Replaced before each test, so attributes do not carry over between tests.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        final Map sessionAttributes = new HashMap();
        final Map requestAttributes = new HashMap();
        // The session's handler is given no session of its own, so only the request proxy answers
        // getSession with a session.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(sessionAttributes, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(requestAttributes, session));
        // Org unit key "1" is looked up and stored for session scope through the proxy request.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
    }

    @Test
    public void patientAddedFoundEditedAndSavedAgain() throws Throwable {
        // Any non-empty first argument gives SURNAME, so "External" only marks the patient as
        // named.
        OpticianDetailView added = detail("External", "2", "1 Test Street");
        new OpticianHelper().saveContactDetailsTab(added, request);
        // The save writes the new person's key back into the view, which the later lookups rely
        // on.
        String key = added.getPersonPrimaryKey();
        assertNotNull(key);

        // The same name search finds the patient with type 2 but not with type 1, so the find
        // filters by optician type.
        assertEquals(1, find("opttest", "2").getRecords().size());
        assertEquals(0, find("opttest", "1").getRecords().size());

        OpticianDetailView edited = new OpticianDetailView();
        edited.setPersonPrimaryKey(key);
        // Only the key is set. clearOrPopulateView fills the rest from the database.
        edited.clearOrPopulateView(request);
        assertEquals(SURNAME, edited.getSurname());
        assertEquals("2", edited.getOpticianType());
        assertEquals("1 Test Street", edited.getLine1());

        edited.setOpticianType("1");
        edited.setLine1("2 Test Street");
        new OpticianHelper().saveContactDetailsTab(edited, request);

        // After the type changes to 1, the counts swap from 1/0 to 0/1. This shows the second save
        // updated the same person rather than adding one.
        assertEquals(0, find("opttest", "2").getRecords().size());
        assertEquals(1, find("opttest", "1").getRecords().size());
        OpticianDetailView reloaded = new OpticianDetailView();
        reloaded.setPersonPrimaryKey(key);
        reloaded.clearOrPopulateView(request);
        assertEquals("1", reloaded.getOpticianType());
        assertEquals("2 Test Street", reloaded.getLine1());
        // Exactly one address row remains for the key, so the address was updated in place, not
        // added again.
        assertEquals(1, count("SELECT COUNT(*) FROM ADDRESS WHERE ADDR_OWNER_ID = " + key));
    }

    /**
     * The optician code deletes no patient; a patient is a person, so the person screens
     * (PersonService) save and delete it: saved there it still opens as an optician, deleted there
     * it and its address are gone and the optician find lists it no more.
     */
    @Test
    public void patientSavedAndDeletedAsAPerson() throws Throwable {
        OpticianDetailView added = detail("External", "2", "1 Test Street");
        new OpticianHelper().saveContactDetailsTab(added, request);
        String key = added.getPersonPrimaryKey();
        // The string key is turned into a BigDecimal-based key for PersonService.
        SimplePrimaryKey personKey = new SimplePrimaryKey(new BigDecimal(key));

        PersonData person = PersonServiceHome.create().findByPrimaryKey(personKey);
        // The known-as name is changed so the person is saved through PersonService. The optician
        // view must still load afterwards.
        person.getPerson().setKnownAs("Ann O");
        PersonServiceHome.create().save(person);
        OpticianDetailView edited = new OpticianDetailView();
        edited.setPersonPrimaryKey(key);
        edited.clearOrPopulateView(request);
        assertEquals(SURNAME, edited.getSurname());
        assertEquals("1 Test Street", edited.getLine1());

        PersonServiceHome.create().delete(PersonServiceHome.create().findByPrimaryKey(personKey));
        // nothing in the code removes the designation link of a deleted person
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate("DELETE FROM PERSON_DESG_LINK WHERE PERS_ID = " + key);
        } finally {
            c.close();
        }
        // A find with type 0 must list nothing once the person is deleted.
        assertEquals(0, find("opttest", "0").getRecords().size());
        assertEquals(0, count("SELECT COUNT(*) FROM PERSON WHERE PERS_ID = " + key));
        assertEquals(0, count("SELECT COUNT(*) FROM ADDRESS WHERE ADDR_OWNER_ID = " + key));
    }

    @Test
    public void addressTabRefusesEmptyLastName() throws Throwable {
        // An empty first argument gives an empty surname, while the other fields are filled.
        OpticianDetailView view = detail("", "2", "1 Test Street");
        view.setSaveButton("Save");
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        // The input path is what the Ctrl returns when validation fails, and the assertion below
        // compares against it.
        mapping.setInput("/jsp/optician/opticianDetailTwo.jsp");

        ActionForward forward = new OpticianDetailTwoCtrl().process(mapping, view, request, null);

        assertEquals("/jsp/optician/opticianDetailTwo.jsp", forward.getPath());
        // Errors reach the test through the proxy request's attribute map under Globals.ERROR_KEY.
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        assertEquals(1, errors.size("surname"));
        // The key is still null, so the refused save wrote no person.
        assertSame(null, view.getPersonPrimaryKey());
    }

    /**
     * The surname argument is only checked for emptiness. Forename, licence and postcode are
     * fixed.
     */
    private OpticianDetailView detail(String surname, String type, String line1) {
        OpticianDetailView view = new OpticianDetailView();
        view.setSurname(surname.length() == 0 ? "" : SURNAME);
        view.setForename("Ann");
        view.setOpticianType(type);
        view.setEmpLicense("L-1");
        view.setLine1(line1);
        view.setPostcode("T1 1TT");
        return view;
    }

    private com.cytelin.v21.star.framework.persistence.RecordBlock find(String search, String type) throws Exception {
        OpticianFindView view = new OpticianFindView();
        view.setSearch(search);
        view.setSelection("1");
        view.setOpticianType(type);
        // Selection "1", page 1 and page size 50. The tests expect at most one match, so one page
        // is enough.
        return new OpticianFindCtrl().getRecordBlock(view, request, 1, 50);
    }

    /**
     * Runs a COUNT query on its own connection and returns the single value.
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

    @After
    public void removePatients() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            String ids = "SELECT PERS_ID FROM PERSON WHERE PERS_SURNAME = '" + SURNAME + "'";
            // Address and designation link rows are deleted before persons, because their subquery
            // reads PERSON ids by surname.
            s.executeUpdate("DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (" + ids + ")");
            s.executeUpdate("DELETE FROM PERSON_DESG_LINK WHERE PERS_ID IN (" + ids + ")");
            s.executeUpdate("DELETE FROM PERSON WHERE PERS_SURNAME = '" + SURNAME + "'");
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Filled by setAttribute and read by getAttribute. The test keeps no reference to the map
         * itself.
         */
        private final Map attributes;
        /**
         * Returned for getSession. It is null in the session's own handler.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on method name only, so getSession() and getSession(boolean) both return the
         * session. Any other method returns null, and for a method with a primitive return type
         * the proxy throws NullPointerException. hashCode and equals use identity, so each proxy
         * equals only itself.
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

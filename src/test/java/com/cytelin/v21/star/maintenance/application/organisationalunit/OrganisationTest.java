/*
 * Runs organisation maintenance Ctrls directly against the MariaDB v21 database and checks the
 * saved rows with plain JDBC queries. logOnToStore clears leftover H20T rows first. It then builds
 * a request and a session as proxies over maps and stores only the store BE under LOGON. Tests
 * fill views and run Ctrls in screen order. They stand in for a lookup pick by putting its DTO
 * straight into the session. One test follows the real struts-config forwards through
 * StrutsMappings. Refused saves are read from the ActionMessages that the Ctrls leave on the
 * request under Globals.ERROR_KEY.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.addresssubtype.AddressSubTypeAddCtrl;
import com.cytelin.v21.star.maintenance.application.addresssubtype.AddressSubTypeCtrl;
import com.cytelin.v21.star.maintenance.application.addresssubtype.AddressSubTypeEditCtrl;
import com.cytelin.v21.star.maintenance.application.addresssubtype.AddressSubTypeView;
import com.cytelin.v21.star.maintenance.application.calendar.CalendarTypeCtrl;
import com.cytelin.v21.star.maintenance.application.calendar.CalendarTypeView;
import com.cytelin.v21.star.maintenance.application.department.DepartmentGeneralCtrl;
import com.cytelin.v21.star.maintenance.application.department.DepartmentView;
import com.cytelin.v21.star.maintenance.application.geog.GeogRegionCtrl;
import com.cytelin.v21.star.maintenance.application.geog.GeogRegionTypeCtrl;
import com.cytelin.v21.star.maintenance.application.geog.GeogRegionTypeView;
import com.cytelin.v21.star.maintenance.application.geog.GeogRegionView;
import com.cytelin.v21.star.maintenance.application.language.LanguageCtrl;
import com.cytelin.v21.star.maintenance.application.language.LanguageView;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.maintenance.application.organisationalunittype.OrgUnitTypeCtrl;
import com.cytelin.v21.star.maintenance.application.organisationalunittype.OrgUnitTypeDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.organisationalunittype.OrgUnitTypeView;
import com.cytelin.v21.star.maintenance.service.addresssubtype.AddressSubTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Organisation as its Ctrls run in store 0001 with the web app's Spring context: a company
 * added through the org unit screens (type chosen, company tab saved), the region type and region
 * lookups returned to twice, a geographic region type and
 * region added, an org unit type added from its finder, an address sub type added after opening one, and the duplicate codes the language, calendar
 * type and department screens refuse. Rows with codes or names starting H20T are removed afterwards.
 */
public class OrganisationTest {

    /**
     * A fresh request, and so a fresh session, for each test.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        // Created once for the class and never kept or closed; only its creation matters.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Cleanup also runs first, so H20T rows left by an interrupted run cannot break the
        // duplicate-code or count checks.
        removeTestRows();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        // The request proxy answers getSession with the session above; getParameter is not handled
        // and yields null.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // the messages Struts hands each request (the date and time formats are read from them)
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Unlike a full logon, only the store BE (organisational unit key 1) is placed in the
        // session.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
    }

    @Test
    public void companyAddedThroughTheOrgUnitScreens() throws Throwable {
        OrganisationalUnitView view = new OrganisationalUnitView();
        // The add Ctrl runs first, before any field is filled, and prepares the unit held in the
        // session.
        new OrganisationalUnitAddCtrl().process(mapping("Success"), view, request, null);
        view.setCode("H20TC");
        view.setName("H20 test company");
        view.setAddressLineOne("1 Test Street");
        // Run with code, name and address line already entered, as when the user leaves the form
        // for the type lookup.
        new OrganisationalUnitLookupTypeSaveCtrl().process(mapping("Success"), view, request, null);
        // the pick of the org unit type lookup: type constant 1, company
        SessionObject.store("ORGANISATIONAL_UNIT_TYPE_DTO",
            OrganisationalUnitTypeServiceHome.create().findByConstant(1), request);
        // The pop Ctrl copies the picked type into the view, so the type constant reads back as
        // "1".
        new OrgUnitPopTypeCtrl().process(mapping("Success"), view, request, null);
        assertEquals("1", view.getTypeConstant());

        // "on" is the value a ticked checkbox submits.
        view.setCompanyTrading("on");
        view.setCompanyTradingDayCutOff("23:00:00");
        view.setCompanyChequePayee("H20 Ltd");
        view.setCompanyMinStaffAccPayIn("10.00");
        view.setCompanyPasswordExpiryDays("30");
        view.setCompanyAutoSecure("5");
        view.setCompanyDateOpened("01/01/2026");
        view.setSaveButton("Save");
        // With the save button set, the company Ctrl takes the "Save" forward rather than Next or
        // Previous.
        ActionForward forward = new OrganisationalUnitCompanyCtrl().process(
            mapping("Save", "Next", "Previous"), view, request, null);

        assertEquals("/Save", forward.getPath());
        // The company row is found through the unit's COMP_ID; "30" from the view must be stored
        // as the number 30.
        assertEquals(1, count("SELECT COUNT(*) FROM ORG_UNIT orgu JOIN COMPANY comp ON comp.COMP_ID = orgu.COMP_ID"
            + " WHERE orgu.ORGU_CODE = 'H20TC' AND comp.COMP_CHQ_PAYEE = 'H20 Ltd' AND comp.COMP_PWRD_VALIDITY = 30"));
        // The address is tied to the new unit through ADDR_OWNER_ID.
        assertEquals(1, count("SELECT COUNT(*) FROM ADDRESS addr JOIN ORG_UNIT orgu ON orgu.ORGU_ID = addr.ADDR_OWNER_ID"
            + " WHERE orgu.ORGU_CODE = 'H20TC' AND addr.ADDR_LINE_1 = '1 Test Street'"));
    }

    @Test
    public void regionTypeAndRegionLookupsReturnedTwice() throws Throwable {
        OrganisationalUnitView view = new OrganisationalUnitView();
        new OrganisationalUnitAddCtrl().process(mapping("Success"), view, request, null);
        // The second pass starts from the session state the first pass left, and the region lookup
        // must still return "/Success".
        for (int i = 0; i < 2; i++) {
            new OrgUnitPopGeogRegionTypeCtrl().process(mapping("Success"), view, request, null);
            assertEquals("/Success", new OrgUnitPopGeogRegionCtrl().process(mapping("Success"), view, request, null).getPath());
        }
    }

    /** A unit held without an address (as the company tab loads one) gets a dated address from the region type lookup. */
    @Test
    public void regionTypeLookupDatesTheAddressItCreates() throws Throwable {
        OrganisationalUnitView view = new OrganisationalUnitView();
        new OrganisationalUnitAddCtrl().process(mapping("Success"), view, request, null);
        // The unit data the add Ctrl put in the session; its address is cleared before the region
        // type lookup runs.
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        data.setAddress(null);
        new OrganisationalUnitLookupGeogRegionTypeSaveCtrl().process(mapping("Success"), view, request, null);
        // The check reads this same object after the Ctrl, so it relies on the Ctrl updating it in
        // place.
        assertNotNull(data.getAddress().getDateCreated());
    }

    @Test
    public void geographicRegionTypeAndRegionAdded() throws Throwable {
        GeogRegionTypeView type = new GeogRegionTypeView();
        type.setName("H20T type");
        type.setDescription("test");
        type.setConstant("99");
        type.setSaveButton("Save");
        new GeogRegionTypeCtrl().process(mapping("Success"), type, request, null);
        // The generated type key is read back by name; it becomes the region's type below.
        String typeKey = string("SELECT GRT_ID FROM GEOG_REGION_TYPE WHERE GRT_NAME = 'H20T type'");
        assertNotNull(typeKey);

        GeogRegionView region = new GeogRegionView();
        region.setCode("H20TR");
        region.setName("H20 test region");
        region.setGeogRegionType(typeKey);
        region.setSaveButton("Save");
        new GeogRegionCtrl().process(mapping("Success"), region, request, null);
        // The region row must carry exactly the key of the type just added.
        assertEquals(typeKey, string("SELECT GRT_ID FROM GEOG_REGION WHERE GEOR_CODE = 'H20TR'"));
    }

    /** Org unit types > Add (struts-config-organisation.xml) on the session form an earlier edit of Company left. */
    @Test
    public void orgUnitTypeAddedFromTheFinder() throws Throwable {
        OrgUnitTypeView view = new OrgUnitTypeView();
        // Key 2 stands in for what an earlier edit of Company left on the form; the last assertion
        // confirms that key 2 is Company.
        view.setPrimaryKey("2");
        // Follows the finder's Add forward, then strips ".do" to look up the action that forward
        // names.
        String add = StrutsMappings.of("struts-config-organisation.xml", "/OrgUnitTypeFind").findForward("Add").getPath();
        String forward = StrutsMappings.of("struts-config-organisation.xml", add.replace(".do", "")).getForward();
        // The part of the forward before ".do" names the edit action that is actually run.
        ActionMapping edit = StrutsMappings.of("struts-config-organisation.xml", forward.substring(0, forward.indexOf(".do")));
        // "primaryKey=" is 11 characters, so the substring starts right after '='; for
        // "...?primaryKey=N" it yields N.
        view.setPrimaryKey(forward.substring(forward.indexOf("primaryKey=") + 11));
        ((OrgUnitTypeDisplayCtrl) Class.forName(edit.getType()).newInstance()).process(edit, view, request, null);
        // A null name shows the add cleared the form left by the Company edit.
        assertNull(view.getName());
        view.setConstant("64");
        view.setName("H20T type");
        view.setSaveButton("Save");
        new OrgUnitTypeCtrl().process(mapping("Success"), view, request, null);
        assertEquals(1, count("SELECT COUNT(*) FROM ORG_TYPE WHERE ORGT_TYPE_NAME = 'H20T type' AND ORGT_TYPE_CONST = 64"));
        // Row 2 is still Company, so the save created a new row instead of overwriting the key
        // left on the form.
        assertEquals("Company", string("SELECT ORGT_TYPE_NAME FROM ORG_TYPE WHERE ORGT_TYPE_ID = 2"));
    }

    /** Address sub types (struts-config-organisation.xml): one opened and left, then Add and Save adds a new one. */
    @Test
    public void addressSubTypeAddedAfterOpeningOne() throws Throwable {
        AddressSubTypeDTO opened = (AddressSubTypeDTO) AddressSubTypeDTOHome.create();
        opened.setName("H20T opened");
        // Saved through the service so a real row exists to be opened.
        AddressSubTypeServiceHome.create().save(opened);
        AddressSubTypeView view = new AddressSubTypeView();
        view.setPrimaryKey(string("SELECT ADDS_ID FROM ADDRESS_SUB_TYPE WHERE ADDS_NAME = 'H20T opened'"));
        new AddressSubTypeEditCtrl().process(mapping("Success"), view, request, null);
        // Add must drop the state the edit Ctrl loaded, or the save below would rewrite the opened
        // row.
        new AddressSubTypeAddCtrl().process(mapping("Success"), view, request, null);
        view.setName("H20T added");
        view.setSaveButton("Save");
        new AddressSubTypeCtrl().process(mapping("Success"), view, request, null);
        // Both names are present once, so the opened row was left as it was.
        assertEquals(1, count("SELECT COUNT(*) FROM ADDRESS_SUB_TYPE WHERE ADDS_NAME = 'H20T opened'"));
        assertEquals(1, count("SELECT COUNT(*) FROM ADDRESS_SUB_TYPE WHERE ADDS_NAME = 'H20T added'"));
    }

    @Test
    public void duplicateCodesRefused() throws Throwable {
        // The first save takes "/Success"; repeating the same code returns the mapping input
        // "/input".
        assertEquals("/Success", language().getPath());
        assertEquals("/input", language().getPath());
        // Exactly one error is recorded, under the "code" property.
        assertEquals(1, errors().size("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM LANGUAGES WHERE LNGT_CODE = 'H20T'"));

        assertEquals("/Success", calendarType().getPath());
        assertEquals("/input", calendarType().getPath());
        assertEquals(1, errors().size("code"));

        assertEquals("/Success", department().getPath());
        assertEquals("/input", department().getPath());
        assertEquals(1, errors().size("code"));
        // The department was saved only once, for organisational unit key 1.
        assertEquals(1, count("SELECT COUNT(*) FROM DEPARTMENT WHERE DEPT_CODE = 'H20T' AND ORGU_ID = 1"));
    }

    private ActionForward language() throws Throwable {
        // The session DTO is removed so each call saves as a new entry, not as an edit of the row
        // saved before.
        SessionObject.remove("LANGUAGE_DTO", request);
        LanguageView view = new LanguageView();
        view.setCode("H20T");
        view.setName("H20 test language");
        view.setSaveButton("Save");
        return new LanguageCtrl().process(mapping("Success", "Previous"), view, request, null);
    }

    private ActionForward calendarType() throws Throwable {
        SessionObject.remove("CALENDAR_TYPE_DTO", request);
        CalendarTypeView view = new CalendarTypeView();
        view.setCode("H20T");
        view.setDescription("H20 test calendar");
        view.setConstant("9");
        view.setSaveButton("Save");
        return new CalendarTypeCtrl().process(mapping("Success"), view, request, null);
    }

    private ActionForward department() throws Throwable {
        SessionObject.remove("DEPARTMENT_DTO", request);
        DepartmentView view = new DepartmentView();
        view.setCode("H20T");
        view.setName("H20 test department");
        view.setOrgUnit("0001");
        view.setStatusCode("ACTIVE");
        view.setSaveButton("Save");
        return new DepartmentGeneralCtrl().process(mapping("Success"), view, request, null);
    }

    private ActionMessages errors() {
        // Null when no Ctrl stored errors, so size on the result would throw.
        return (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
    }

    /** A mapping with input "/input" and a forward "/name" for each name. */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        // An empty module prefix keeps forward paths as "/" plus the name.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/input");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static int count(String sql) throws Exception {
        // parseInt throws when string returns null; COUNT(*) always returns a row.
        return Integer.parseInt(string(sql));
    }

    private static String string(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // First column of the first row, or null when nothing matches.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            // Addresses and companies are found through ORG_UNIT, so they must go before the units
            // themselves.
            String units = "SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H20T%'";
            s.executeUpdate("DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN (" + units + ")");
            s.executeUpdate("DELETE FROM COMPANY WHERE COMP_ID IN (SELECT COMP_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H20T%')");
            s.executeUpdate("DELETE FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H20T%'");
            // Regions are removed before region types, since regions hold a GRT_ID.
            s.executeUpdate("DELETE FROM GEOG_REGION WHERE GEOR_CODE LIKE 'H20T%'");
            s.executeUpdate("DELETE FROM GEOG_REGION_TYPE WHERE GRT_NAME LIKE 'H20T%'");
            s.executeUpdate("DELETE FROM LANGUAGES WHERE LNGT_CODE LIKE 'H20T%'");
            s.executeUpdate("DELETE FROM CALENDAR_TYPE WHERE CALT_CODE LIKE 'H20T%'");
            s.executeUpdate("DELETE FROM DEPARTMENT WHERE DEPT_CODE LIKE 'H20T%'");
            s.executeUpdate("DELETE FROM ORG_TYPE WHERE ORGT_TYPE_NAME LIKE 'H20T%'");
            s.executeUpdate("DELETE FROM ADDRESS_SUB_TYPE WHERE ADDS_NAME LIKE 'H20T%'");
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
         * Dispatches on the method name; unhandled methods, getParameter and getAttributeNames
         * included, return null.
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
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

/*
 * Exercises the device maintenance services against the MariaDB database that the Spring context
 * uses. Each test builds devices, groups or session state through the service homes or Struts
 * controllers. It then checks the outcome through the same services, a JDBC query or the view a
 * controller filled. The context is built once before any test, and removeRows deletes by the H21
 * names and the H21TEST code after every test. Two tests drive controllers with a proxy request
 * whose session is a plain map, and the JDBC helpers open a new connection on every call.
 */
package com.cytelin.v21.star.maintenance.service.devicegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.device.DeviceManagerHome;
import com.cytelin.v21.star.domain.device.INewDevice;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.maintenance.application.device.DeviceSaveCtrl;
import com.cytelin.v21.star.maintenance.application.device.DeviceView;
import com.cytelin.v21.star.maintenance.application.devicegroup.DeviceGroupMembersFindCtrl;
import com.cytelin.v21.star.maintenance.application.devicegroup.GroupMemberFindView;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;
import com.cytelin.v21.star.maintenance.service.device.FuelDeviceService;
import com.cytelin.v21.star.maintenance.service.device.PumpBean;
import com.cytelin.v21.star.persistence.device.DeviceAbility;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.systemstatus.SystemStatusServiceHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTOHome;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTO;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTOHome;

/**
 * Devices through the services the back office joins: a device type, two tills of store 0001
 * of that type, and a device group holding both tills, where the same till is refused a second time;
 * a till allowed to authorise a fuel pump of the store (seed pump 3001) and the permission withdrawn;
 * a till's save refused for an unknown personality, and a group's members searched by till code.
 * Rows use names of their own (H21...) and are removed afterwards.
 */
public class DevicesTest {

    @BeforeClass
    public static void startContext() {
        // The context is built for its side effects and never kept; the Home.create() calls in the
        // tests run only after it has loaded.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @After
    public void removeRows() throws Exception {
        // Link tables are cleared before the DEVICE and DEVICE_GROUP rows they point at, and the
        // type goes last because the tills refer to it. The subqueries find test rows by name
        // only, so rows under any other name survive. A failing statement throws and leaves the
        // later ones unrun.
        sql("DELETE FROM DEVP_DEVC_LINK WHERE DEVC_ID IN (SELECT DEVC_ID FROM DEVICE WHERE DEVC_NAME LIKE 'H21 test till%')",
            "DELETE FROM DEVC_DEVC_LINK WHERE DEVC_ID_PARENT IN (SELECT DEVC_ID FROM DEVICE WHERE DEVC_NAME LIKE 'H21 test till%')",
            "DELETE FROM DEVC_DGRP_LINK WHERE DGRP_ID IN (SELECT DGRP_ID FROM DEVICE_GROUP WHERE DGRP_CODE = 'H21TEST')",
            "DELETE FROM DEVICE_GROUP WHERE DGRP_CODE = 'H21TEST'",
            "DELETE FROM DEVICE WHERE DEVC_NAME LIKE 'H21 test till%'",
            "DELETE FROM DEVICE_TYPE WHERE DVTP_NAME = 'H21 test type'");
    }

    @Test
    public void systemStatusFindsStoreTwosOutlet() throws Exception {
        // SystemStatusDisplayCtrl shows the user's store open or closed from the store's outlet, read with its status codes
        assertNotNull(OutletServiceHome.create().findByPrimaryKey(
            OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("2")).getOrgUnit().getOutlet()));
    }

    @Test
    public void scaleUpdateStatusIsFailureWithNoScaleDeviceType() throws Exception {
        // SystemStatusSummaryDisplayCtrl asks for the scales' update status; the seed has no device type for scales
        assertEquals(Constants.WEIGHSCALE_UPDATE_FAILURE,
            SystemStatusServiceHome.create().getScaleUpdateStatus(new SimplePrimaryKey("1")));
    }

    @Test
    public void tillsOfAStoreInADeviceGroup() throws Exception {
        DeviceTypeDTO type = DeviceTypeDTOHome.create();
        type.setName("H21 test type");
        type.setValidationCodeId(new SimplePrimaryKey("3001"));
        DeviceTypeServiceHome.create().save(type);
        // The tills below need the key of the stored row, so the type is read back by name and
        // that copy is used from here on.
        type = DeviceTypeServiceHome.create().findByName("H21 test type");
        assertNotNull(type);

        // The group is built only in memory; the loop adds its tills, and the single save after
        // the loop writes it.
        DeviceGroupData group = new DeviceGroupData();
        group.getDeviceGroup().setCode("H21TEST");
        group.getDeviceGroup().setDescription("H21 test group");
        group.getDeviceGroup().setGroupTypeConstant(1);
        group.getDeviceGroup().setOrganisation(new SimplePrimaryKey("1"));
        // For i = 1 and 2 this makes "H21 test till 1" with short description "H21T1" and "H21
        // test till 2" with "H21T2", both in org unit 1 and of the new type.
        for (int i = 1; i <= 2; i++) {
            DeviceDTO till = DeviceDTOHome.create();
            till.setNew();
            till.setAction(3);
            till.setName("H21 test till " + i);
            till.setOrganisation(new SimplePrimaryKey("1"));
            till.setHardwareId("H21HW" + i);
            till.setShortDescription("H21T" + i);
            till.setUsable(true);
            till.setDeviceType(type.getPrimaryKey());
            DeviceServiceHome.create().save(till);
            // Reloading by org unit and short description gives the stored till with its key and
            // joined device type name, and this copy is the one added to the group.
            till = DeviceServiceHome.create().findByOrgUnitAndDescription(new SimplePrimaryKey("1"), "H21T" + i);
            assertNotNull(till);
            assertEquals("H21 test type", till.getDeviceTypeName());
            // addTill's boolean tells whether the till was taken; the next line expects false for
            // the very same till.
            assertTrue(group.addTill(till));
            // the same till again is refused (DeviceGroupLinkProcessCtrl: errors.duplicateTillNumber)
            assertFalse(group.addTill(till));
        }
        DeviceGroupServiceHome.create().save(group);

        Iterator groups = DeviceGroupServiceHome.create().searchByCode("H21TEST", 0, 1, -1).getRecords().iterator();
        // The first record of the code search is wrapped again as DeviceGroupData; a count of 2
        // shows that each refused duplicate left no extra link behind.
        DeviceGroupData saved = new DeviceGroupData((DeviceGroupDTO) groups.next());
        assertEquals(2, saved.getTills().size());
    }

    @Test
    public void tillAuthorisesAPump() throws Exception {
        DeviceDTO till = DeviceDTOHome.create();
        till.setNew();
        till.setAction(3);
        till.setName("H21 test till POS");
        till.setOrganisation(new SimplePrimaryKey("1"));
        till.setHardwareId("H21POS");
        till.setShortDescription("H21POS");
        till.setUsable(true);
        till.setDeviceType(new SimplePrimaryKey("3001"));
        DeviceServiceHome.create().save(till);
        // The key is read back through the short description and parsed as an int, the form
        // setPumpsAuthorisableAtPos and byId take; a key that is not a whole number throws here.
        int tillId = Integer.parseInt(DeviceServiceHome.create()
            .findByOrgUnitAndDescription(new SimplePrimaryKey("1"), "H21POS").getPrimaryKey().getStringRepresentation());

        FuelDeviceService service = new FuelDeviceService();
        // Only the third PumpBean argument differs from the call below, and the assertions tie
        // true to the till being able to authorise pump 3001 and false to it not.
        service.setPumpsAuthorisableAtPos(tillId, Collections.singleton(new PumpBean(3001, "Pump 1", true)));
        INewDevice pos = DeviceManagerHome.create().byId(tillId);
        INewDevice pump = DeviceManagerHome.create().byId(3001);
        assertTrue(pos.isAbleTo(DeviceAbility.authorise(), pump));

        service.setPumpsAuthorisableAtPos(tillId, Collections.singleton(new PumpBean(3001, "Pump 1", false)));
        // pos and pump are not fetched again, so the same INewDevice objects are expected to
        // reflect the withdrawn permission.
        assertFalse(pos.isAbleTo(DeviceAbility.authorise(), pump));
    }

    /** Devices > a till's personalities (/saveDevice) with one unknown code: refused, and the till keeps its links. */
    @Test
    public void tillSavedWithAnUnknownPersonalityKeepsItsLinks() throws Throwable {
        DeviceDTO till = DeviceDTOHome.create();
        till.setNew();
        till.setAction(3);
        till.setName("H21 test till personality");
        till.setOrganisation(new SimplePrimaryKey("1"));
        till.setHardwareId("H21PERS");
        till.setShortDescription("H21PERS");
        till.setUsable(true);
        till.setDeviceType(new SimplePrimaryKey("3001"));
        DeviceServiceHome.create().save(till);
        till = DeviceServiceHome.create().findByOrgUnitAndDescription(new SimplePrimaryKey("1"), "H21PERS");
        // The till starts with exactly one personality link, the one with code STD, which the
        // refused save below must leave in place.
        DeviceServiceHome.create().savePersonalityLinks(till,
            Collections.singletonList(DevicePersonalityServiceHome.create().findByCode("STD")));
        HttpServletRequest request = request(new HashMap<>());
        // Storing the till in the map under DEVICE_DTO makes it available to anything that calls
        // getSession().getAttribute("DEVICE_DTO") on this request.
        SessionObject.store("DEVICE_DTO", till, request);
        DeviceView view = new DeviceView();
        view.setDefaultFloat("0");
        view.setDrawerLimit("0");
        view.setFloatLimit("0");
        view.setRcptFromVal("0");
        // EXP is a real code and H21NONE matches no personality; the query below shows EXP was not
        // linked either, so the save is refused as a whole.
        view.setPersonality("EXP,H21NONE");
        // The /saveDevice mapping is read from struts-config-devices.xml, and the response
        // argument is null.
        ActionForward forward = new DeviceSaveCtrl().process(StrutsMappings.of("struts-config-devices.xml", "/saveDevice"),
            view, request, null);
        // The forward returns to the till's edit page, which the test takes as the refusal.
        assertEquals("/jsp/device/device.jsp", forward.getPath());
        // GROUP_CONCAT joins every DEVP_ID linked to the till with commas, so "1" means a single
        // link with id 1 and nothing added. Two links would read like "1,5", and no links would
        // give null.
        assertEquals("1", string("SELECT GROUP_CONCAT(DEVP_ID) FROM DEVP_DEVC_LINK WHERE DEVC_ID = "
            + till.getPrimaryKey().getStringRepresentation()));
    }

    /** Device groups > members (/DeviceGroupMembers) searched for one till's code: that till alone is listed. */
    @Test
    public void groupMembersSearchedByTillCode() throws Throwable {
        // This group and its tills never reach the database: each till has only a made-up key, a
        // name and a short description, and the group lives in the session map alone.
        DeviceGroupData group = new DeviceGroupData();
        group.getDeviceGroup().setCode("H21TEST");
        for (int i = 1; i <= 2; i++) {
            DeviceDTO till = DeviceDTOHome.create();
            // String concatenation gives keys "990211" and "990212".
            till.setPrimaryKey(new SimplePrimaryKey("99021" + i));
            till.setName("H21 test till " + i);
            till.setShortDescription("H21T" + i);
            group.addTill(till);
        }
        HttpServletRequest request = request(new HashMap<>());
        SessionObject.store("DEVICE_GROUP", group, request);
        GroupMemberFindView view = new GroupMemberFindView();
        // The search text equals the second till's short description, so only one of the two can
        // match.
        view.setSearch("H21T2");
        view.setSelection("0");
        new DeviceGroupMembersFindCtrl().process(StrutsMappings.of("struts-config-devices.xml", "/DeviceGroupMembers"),
            view, request, null);
        assertEquals(1, view.getList().size());
        // The listed entries are DeviceGroupLinkDTO objects whose device code carries the till's
        // short description.
        assertEquals("H21T2", ((DeviceGroupLinkDTO) view.getList().iterator().next()).getDeviceCode());
    }

    /** A request with no parameters whose session keeps its attributes in SESSION. */
    private HttpServletRequest request(Map<Object, Object> session) {
        // Each getSession() call builds a new HttpSession proxy, but all of them share the one
        // map, so an attribute set through one call is read through the next. For example,
        // setAttribute("DEVICE_GROUP", g) followed by getAttribute("DEVICE_GROUP") returns g. Any
        // other method of the request or session returns null, so getParameter finds nothing.
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getSession")
                ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class},
                    (q, n, b) -> n.getName().equals("getAttribute") ? session.get(b[0])
                        : n.getName().equals("setAttribute") ? session.put(b[0], b[1])
                        : n.getName().equals("removeAttribute") ? session.remove(b[0]) : null)
                : null);
    }

    private static String string(String query) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
             Statement s = c.createStatement(); ResultSet r = s.executeQuery(query)) {
            // Only the first column of the first row is returned; with no row, or a SQL NULL in
            // that cell, the result is null.
            return r.next() ? r.getString(1) : null;
        }
    }

    private static void sql(String... statements) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
             Statement s = c.createStatement()) {
            // Statements run in the given order on one statement and connection, which are closed
            // even when one throws; under JDBC's default auto-commit, each is committed as it
            // finishes.
            for (String statement : statements) {
                s.executeUpdate(statement);
            }
        }
    }
}

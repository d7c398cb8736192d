/*
 * Runs the store device screens and the device type class lookup through their controllers, with
 * mappings read from the devices Struts configs and proxy requests whose parameters come from a
 * shared map. Setup inserts one till in store 1 with hardware id CPTEST1. Teardown deletes every
 * device with that hardware id, which also removes the copy saved to store 2. The copy test finds
 * the till, tries both target stores and saves. The lookup test goes out to the validation code
 * screen and back, and the terminal test edits a terminal that is still unsaved in the view's
 * list.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.maintenance.application.devicetype.DeviceTypeLookupClassCtrl;
import com.cytelin.v21.star.maintenance.application.devicetype.DeviceTypePopValidationCodeCtrl;
import com.cytelin.v21.star.maintenance.application.devicetype.DeviceTypeView;
import com.cytelin.v21.star.maintenance.application.validationcode.ValidationCodeProcessCtrl;
import com.cytelin.v21.star.maintenance.application.validationcode.ValidationCodeView;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;
import com.cytelin.v21.star.persistence.cards.AcquirerDTOHome;
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTO;

/**
 * The devices of store 0001 shown, narrowed to a till of the test's own (CP81) and copied to store 0002 as
 * /copyStoreDevices.do and the list's Save run it: copying to the store shown is refused, the copy is saved as a
 * new DEVICE row of store 0002. And a device class chosen in the device type's class lookup comes back to the
 * type (the pick's VALIDATION_CODE_DTO read by DeviceTypePopValidationCodeCtrl). Rows are removed afterwards.
 */
public class DeviceStoreCopyTest {

    /**
     * Shared with the request proxy; tests put parameters here before the controller call that
     * reads them and clear them after.
     */
    private final Map parameters = new HashMap();
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void tillOfStore0001() throws Exception {
        // Device type 3001 and short code CP81 are what the find below filters on; DEVC_ID 98201
        // tells the original apart from the saved copy.
        sql("INSERT INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC, DVTP_ID, DEVC_USABLE)"
            + " VALUES (98201, 1, 'CP81', 'Copy test till', 'CPTEST1', 'CP81', 3001, 1)");
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session, parameters));
    }

    @After
    public void removeRows() throws Exception {
        // Matches on hardware id rather than DEVC_ID so the copy, which is saved under another id,
        // is deleted too.
        sql("DELETE FROM DEVICE WHERE DEVC_HARDWARE_ID = 'CPTEST1'");
    }

    @Test
    public void devicesOfAStoreCopiedToAnotherStore() throws Throwable {
        DeviceStoreFindView view = new DeviceStoreFindView();
        // primaryKey picks the store shown, org unit 1; the map is cleared afterwards so the
        // filtered find sees no parameters.
        parameters.put("primaryKey", "1");
        new DeviceStoreFindDeviceByIDCtrl().process(
            StrutsMappings.of("struts-config-devices.xml", "/findStoreDevices"), view, request, null);
        parameters.clear();
        view.setDeviceType("3001");
        // Type 3001, selection 0 and search CP81 narrow the list to exactly the test's own till.
        view.setSelection("0");
        view.setSearch("CP81");
        new DeviceStoreFindDevicesCtrl().process(
            StrutsMappings.of("struts-config-devices2.xml", "/DeviceStoreFindDevices"), view, request, null);
        assertEquals(1, view.getDevicesList().size());

        ActionMapping copy = StrutsMappings.of("struts-config-devices2.xml", "/copyStoreDevices");
        // The target is the store already shown, so the controller returns to the copy page and
        // leaves an error in the request under Globals.ERROR_KEY; only the first message is
        // checked.
        parameters.put("orgUnit", "0001");
        assertEquals("/jsp/deviceStore/copyStoreDevices.jsp", new CopyStoreDevicesCtrl().process(copy, view, request, null).getPath());
        ActionMessage refused = (ActionMessage) ((ActionMessages) request.getAttribute(Globals.ERROR_KEY)).get().next();
        assertEquals("errors.sourceDestinationDeviceMatch", refused.getKey());

        // With another store the view switches to store 0002 with its devices marked as copied;
        // nothing is written until Save runs.
        parameters.put("orgUnit", "0002");
        assertEquals("/jsp/deviceStore/storeDevices.jsp", new CopyStoreDevicesCtrl().process(copy, view, request, null).getPath());
        assertEquals("0002", view.getOrgUnitDTO().getCode());
        assertTrue(view.isCopiedDevices());
        new SaveStoreDevicesCtrl().process(
            StrutsMappings.of("struts-config-devices.xml", "/saveStoreDevices"), view, request, null);

        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21")) {
            // The copy is told apart from the original by DEVC_ID; it must be in org unit 2 with
            // the till's name and short description.
            ResultSet rs = c.createStatement().executeQuery("SELECT ORGU_ID, DEVC_NAME, DEVC_SHORT_DESC FROM DEVICE"
                + " WHERE DEVC_HARDWARE_ID = 'CPTEST1' AND DEVC_ID <> 98201");
            assertTrue(rs.next());
            assertEquals(2, rs.getInt(1));
            assertEquals("Copy test till", rs.getString(2));
            assertEquals("CP81", rs.getString(3));
        }
    }

    @Test
    public void deviceClassChosenInTheLookupComesBackToTheDeviceType() throws Throwable {
        DeviceTypeView type = new DeviceTypeView();
        type.setName("Test scale");
        // The name set before the lookup is checked after the round trip, to show the type's
        // fields survive it.
        String lookup = new DeviceTypeLookupClassCtrl().process(
            StrutsMappings.of("struts-config-devices2.xml", "/lookupDeviceTypeClass"), type, request, null).getPath();
        assertEquals("/viewLookupDeviceClassFind.do", lookup);

        // the device class SCALE (3004) chosen: /processValidationCode.do returns through the global forward DeviceType
        ActionMapping pick = StrutsMappings.of("struts-config-payments.xml", "/processValidationCode");
        // The DeviceType forward read from devices2's global forwards is added to the module
        // config of the payments mapping, so the controller can resolve it there.
        pick.getModuleConfig().addForwardConfig(globalForward("DeviceType"));
        ValidationCodeView code = new ValidationCodeView();
        code.setPrimaryKey("3004");
        // The returned path without its .do suffix is the devices2 action path whose mapping the
        // pop controller gets; for /x.do it looks up /x.
        String back = new ValidationCodeProcessCtrl().process(pick, code, request, null).getPath();
        new DeviceTypePopValidationCodeCtrl().process(
            StrutsMappings.of("struts-config-devices2.xml", back.replace(".do", "")), type, request, null);
        assertEquals("SCALE", type.getValidationCodeCode());
        assertEquals("Test scale", type.getName());
    }

    @Test
    public void terminalAddedThenRenamedBeforeSavingIsStillInserted() throws Throwable {
        // One mapping serves the add, the pick and the rename.
        ActionMapping edit = StrutsMappings.of("struts-config-devices2.xml", "/saveStoreTerminals");
        DeviceTerminalView view = new DeviceTerminalView();
        AcquirerDTO acquirer = AcquirerDTOHome.create();
        acquirer.setPrimaryKey(new SimplePrimaryKey("1"));
        view.setAcquirerDTO(acquirer);
        // Starts from an empty list, so the first Next adds the only entry.
        view.setTerminalLists(new ArrayList());
        view.setTerminalID("TT000001");
        view.setNextButton("Next");
        new SaveStoreTerminalsCtrl().process(edit, view, request, null);
        AcquirerTerminalDTO terminal = (AcquirerTerminalDTO) view.getTerminalLists().iterator().next();

        // the new row chosen again from the list and given another id before the list is saved
        view.clearButtons();
        // With the buttons cleared and a primaryKey given, this call picks the listed terminal for
        // editing instead of adding one.
        parameters.put("primaryKey", terminal.getPrimaryKey().toString());
        new SaveStoreTerminalsCtrl().process(edit, view, request, null);
        parameters.clear();
        view.setTerminalID("TT000002");
        view.setNextButton("Next");
        new SaveStoreTerminalsCtrl().process(edit, view, request, null);

        // The rename replaced the picked entry rather than adding a second, and changed the same
        // object already held in the list.
        assertEquals(1, view.getTerminalLists().size());
        assertEquals("TT000002", terminal.getTerminalId());
        assertEquals(3, terminal.getAction()); // still an insert when the list is saved, not an update
    }

    /**
     * Reads the first forward of the first global-forwards element in devices2, resolved against
     * the working directory, and fails if its name differs from the one asked for, so a reordered
     * config shows up here.
     */
    private static ActionForward globalForward(String name) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Keeps the parser from loading any external DTD the config's DOCTYPE names, so parsing
        // needs neither network access nor a local DTD file.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Element forward = (Element) ((Element) factory.newDocumentBuilder()
            .parse(new File("015_maintenance/src/main/webapp/WEB-INF/struts-config-devices2.xml"))
            .getElementsByTagName("global-forwards").item(0)).getElementsByTagName("forward").item(0);
        assertEquals(name, forward.getAttribute("name"));
        return new ActionForward(name, forward.getAttribute("path"), false);
    }

    /**
     * The connection closes when the block ends; under JDBC's default autocommit the change is
     * committed by then.
     */
    private static void sql(String statement) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21")) {
            c.createStatement().executeUpdate(statement);
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and its parameters. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes = new HashMap();
        private final HttpSession session;
        private final Map parameters;

        MapHandler(HttpSession session, Map parameters) {
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatches on the method name only; hashCode, equals and every other unlisted method
         * return null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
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
            }
            return null;
        }
    }
}

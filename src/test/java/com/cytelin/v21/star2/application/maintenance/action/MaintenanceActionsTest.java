/*
 * Each test builds the maintenance actions itself, hands them services from ObjectFactory, and
 * drives one web flow by calling execute in page order. A Spring context, a logged-on user and a
 * thread-bound ActionContext are set up once and shared by every test. Actions in one flow share a
 * SessionStore and scope, so a later action reads the displayer an earlier one left there. Each
 * test checks its outcome through action results, JDBC queries, or the change XML that
 * TransactionContext collects on the thread. After each test, fixed updates and deletes put the
 * touched rows back to their seeded state.
 */
package com.cytelin.v21.star2.application.maintenance.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.action.airport.AddAirportStoreAction;
import com.cytelin.v21.star2.application.maintenance.action.airport.EditAirportAction;
import com.cytelin.v21.star2.application.maintenance.action.airport.ProcessAirportAction;
import com.cytelin.v21.star2.application.maintenance.action.airport.SaveAirportAction;
import com.cytelin.v21.star2.application.maintenance.action.flight.DeleteFlightAction;
import com.cytelin.v21.star2.application.maintenance.action.flight.EditFlightAction;
import com.cytelin.v21.star2.application.maintenance.action.flight.ProcessFlightAction;
import com.cytelin.v21.star2.application.maintenance.action.flight.SaveFlightAction;
import com.cytelin.v21.star2.application.maintenance.action.paymentmedia.SavePaymentMediaAction;
import com.cytelin.v21.star2.application.maintenance.action.paymentmedia.SavePaymentMediaTypeAction;
import com.cytelin.v21.star2.application.maintenance.action.paymentmedia.ViewPaymentMediaTypeAction;
import com.cytelin.v21.star2.application.maintenance.action.paymentmedia.ViewPaymentMediaAction;
import com.cytelin.v21.star2.application.maintenance.action.reasoncode.ReasonCtrl;
import com.cytelin.v21.star2.application.maintenance.action.reasoncode.zones.ReasonZoneLinkConfigAction;
import com.cytelin.v21.star2.application.maintenance.action.store.GetStoreAction;
import com.cytelin.v21.star2.application.maintenance.action.store.ProcessStoreAction;
import com.cytelin.v21.star2.application.maintenance.action.store.ProcessStoreDefaultsAction;
import com.cytelin.v21.star2.application.maintenance.action.store.ProcessStoreReceiptAction;
import com.cytelin.v21.star2.application.maintenance.action.store.GetStoreGroupAction;
import com.cytelin.v21.star2.application.maintenance.action.store.SaveStoreAction;
import com.cytelin.v21.star2.application.maintenance.action.store.SaveStoreGroupAction;
import com.cytelin.v21.star2.application.maintenance.action.user.GetUserAction;
import com.cytelin.v21.star2.application.maintenance.action.user.ProcessUserAction;
import com.cytelin.v21.star2.application.maintenance.action.user.ProcessUserContactDetailsAction;
import com.cytelin.v21.star2.application.maintenance.action.user.SaveUserAction;
import com.cytelin.v21.star2.application.maintenance.displayer.AirportDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.FlightDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.StoreDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.StoreGroupDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.UserDisplayer;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.transaction.TransactionContext;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.service.airport.IAirportService;
import com.cytelin.v21.star2.service.flight.IFlightService;
import com.cytelin.v21.star2.service.geog.IGeographicRegionService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.price.IPriceCodeService;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.reasontype.IReasonTypeService;
import com.cytelin.v21.star2.service.user.IUserService;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.w3c.dom.Document;

/**
 * Maintenance as the web app joins it (MANAGER at store 0001, each area in its own session-store scope):
 * an airport with a store and a flight from it (then deleted), a duplicate airport code refused, an edited airport's
 * change written as an update; letters in a payment media number shown on its page; a company payment media
 * saved at the store becomes the store's own, a media type saved; a store's defaults and receipt text saved, its address
 * opened and saved again updated; a reason added under
 * its parent, disabled and enabled again at zone Z38, a duplicate code refused; a user added with contact,
 * roles and stores, who then logs on; a store group's receipt footer sent to its two stores. Needs MariaDB with
 * db/setup.sh loaded.
 */
public class MaintenanceActionsTest {

    /**
     * Built once per class and closed in stopContext; every service and the data source come from
     * this context.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Used both to check what the actions wrote and to restore rows in cleanUp.
     */
    private static JdbcTemplate db;
    /**
     * Shared by every test; flightAddPageOpensForAUserWithNoPreferredStore changes its permissions
     * and must set them back, or later tests would see the change.
     */
    private static IUser user;
    /**
     * JUnit makes a new instance for each test, so this is null unless the running test
     * snapshotted outlet 1; cleanUp only restores it when it is set.
     */
    private Map<String, Object> outlet;
    /**
     * Same rule for outlet 3802's receipt footer, set only by the store group test.
     */
    private Map<String, Object> outlet2;

    /**
     * Runs once before all tests, in this order: context, logon, then the ActionContext the
     * actions read.
     */
    @BeforeClass
    public static void startContext() {
        // Loads the same configuration files as the back office, except the data distribution one,
        // so saves here put nothing on a queue.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // A logon failure here stops the whole class, since every test uses this user.
        user = ((ILogonService) service(ILogonService.class)).logonUser("MANAGER", "manager");
        // Store 0001 becomes the logged-on organisation; if getOrganisation returned null for that
        // code, this chained call would throw.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        // ActionContext is thread-local, so tests must run on the thread that set it; actions
        // reach session and value stack through it.
        ActionContext action = new ActionContext(new HashMap());
        HashMap session = new HashMap();
        // Under the key XWork's i18n interceptor uses, the session locale is UK; the flight dates
        // below are written day first to match.
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);
        // Lets getText calls in the actions resolve keys, such as field error messages, from
        // ApplicationResources.
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        // Releases the context's beans, including the data source.
        context.close();
    }

    /**
     * Runs after every test, even a failed one; each statement changes zero rows when its test did
     * not run. Rows that point at others go first: flights and store links to the airport before
     * the airport, links before reasons and users, the user before its person.
     */
    @After
    public void cleanUp() {
        // Writes the three columns the store tests change back from the snapshot.
        if (outlet != null) {
            db.update("UPDATE OUTLET SET OUTL_MARQUEE = ?, OUTL_RECEIPT_FTR = ?, OUTL_PWRD_VALIDITY = ? WHERE OUTL_ID = 1",
                    new Object[] {outlet.get("OUTL_MARQUEE"), outlet.get("OUTL_RECEIPT_FTR"), outlet.get("OUTL_PWRD_VALIDITY")});
        }
        if (outlet2 != null) {
            db.update("UPDATE OUTLET SET OUTL_RECEIPT_FTR = ? WHERE OUTL_ID = 3802", new Object[] {outlet2.get("OUTL_RECEIPT_FTR")});
        }
        db.update("DELETE FROM FLIGHT WHERE FLGT_CODE = 'TT38'");
        // Detaches the store the airport test linked, so the airport row can then be removed.
        db.update("UPDATE ORG_UNIT SET AIRP_ID = NULL WHERE AIRP_ID IN (SELECT AIRP_ID FROM AIRPORT WHERE AIRP_CODE = 'T38')");
        db.update("DELETE FROM AIRPORT WHERE AIRP_CODE = 'T38'");
        // Undoes the rename to "Paris 38" from editedAirportIsPublishedAsAnUpdate.
        db.update("UPDATE AIRPORT SET AIRP_NAME = 'Paris Charles de Gaulle' WHERE AIRP_ID = 3802");
        // Removes the store-own link that saving company media 3201 at store 1 creates.
        db.update("DELETE FROM PAYM_ORGU_LINK WHERE PAYM_ID = 3201 AND ORGU_ID = 1");
        db.update("UPDATE MEDIA_TYPE SET MEDT_DESC = 'Cheques', MEDT_ALLOW_PAY_IN = FALSE WHERE MEDT_ID = 27002");
        db.update("DELETE FROM RESN_ORGU_LINK WHERE RESN_ID IN (SELECT RESN_ID FROM REASON WHERE RESN_CODE = 'T38')");
        db.update("DELETE FROM REASON WHERE RESN_CODE = 'T38'");
        db.update("DELETE FROM APP_USER_ROLE_LINK WHERE AUSR_ID IN (SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'T38USER')");
        db.update("DELETE FROM APP_USER_ORGU_LINK WHERE AUSR_ID IN (SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'T38USER')");
        // The user's contact address is found by its test e-mail, as no key is known here.
        db.update("DELETE FROM ADDRESS WHERE ADDR_EMAIL = 't38@example.com'");
        db.update("DELETE FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'T38USER'");
        // The person row goes last, after the user row that refers to it.
        db.update("DELETE FROM PERSON WHERE PERS_EMPLOYEE_NUMBER = 'T38E'");
    }

    /**
     * Raw Class lookup; callers cast the result to the interface they asked for.
     */
    private static Object service(Class type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /** As the interceptors hand them in: the session store and the area's scope. */
    private static <A extends SessionAwareBaseAction> A prepare(A action, SessionStore store, String scope) {
        // These two setters do what the interceptors do in the web app. Actions given the same
        // store and scope share the displayer, and a fresh SessionStore starts a clean flow.
        action.setSessionStore(store);
        action.setScope(scope);
        return action;
    }

    @Test
    public void airportWithStoreAndFlightAndDuplicateCodeRefused() throws Exception {
        // Each service is fetched in the order the action constructors take it.
        IAirportService airports = (IAirportService) service(IAirportService.class);
        IPriceCodeService priceCodes = (IPriceCodeService) service(IPriceCodeService.class);
        IGeographicRegionService regions = (IGeographicRegionService) service(IGeographicRegionService.class);
        SessionStore store = new SessionStore();

        // With action "add", the edit page puts a new, empty airport displayer in the AIRPORT
        // scope for the next pages.
        EditAirportAction edit = prepare(new EditAirportAction(airports, priceCodes, regions), store, "AIRPORT");
        edit.setAction("add");
        assertEquals("success", edit.execute());
        ProcessAirportAction process = prepare(new ProcessAirportAction(airports, regions, priceCodes), store, "AIRPORT");
        // getModel returns the displayer from the store, so setting fields on it changes what
        // later actions see.
        AirportDisplayer airport = (AirportDisplayer) process.getModel();
        airport.getAirport().setCode("T38");
        airport.getAirport().setName("Test 38");
        airport.setCountry("S2-GB");
        // Price code "3" is checked below as PRCC_ID 3.
        airport.setPriceCode("3");
        // The Next button leads on to the stores page, result "next"; nothing is written yet.
        process.setNextButton("Stores");
        assertEquals("next", process.execute());
        AddAirportStoreAction addStore = prepare(new AddAirportStoreAction(
                (IOrganisationalUnitService) service(IOrganisationalUnitService.class)), store, "AIRPORT");
        // Org unit 2 is linked; the check below finds it as store code 0002.
        addStore.setPrimaryKey("2");
        assertEquals("next", addStore.execute());
        // Only the save action writes. The query then proves, in one row, both the price code and
        // the store link of airport T38.
        assertEquals("success", prepare(new SaveAirportAction(airports), store, "AIRPORT").execute());
        assertEquals("0002", db.queryForObject("SELECT O.ORGU_CODE FROM ORG_UNIT O JOIN AIRPORT A ON A.AIRP_ID = O.AIRP_ID"
                + " WHERE A.AIRP_CODE = 'T38' AND A.PRCC_ID = 3", String.class));

        // a second airport with the same code
        edit = prepare(new EditAirportAction(airports, priceCodes, regions), store, "AIRPORT");
        // Reuses the same store; "add" replaces the airport left in the scope with a new one.
        edit.setAction("add");
        // The result is not checked; this step only resets the model.
        edit.execute();
        process = prepare(new ProcessAirportAction(airports, regions, priceCodes), store, "AIRPORT");
        ((AirportDisplayer) process.getModel()).getAirport().setCode("T38");
        ((AirportDisplayer) process.getModel()).setCountry("S2-GB");
        process.setSaveButton("Save");
        // The code T38 already exists, so validation returns "input" with the error under
        // airport.code, and no second airport is saved.
        assertEquals("input", process.execute());
        assertTrue(process.getFieldErrors().containsKey("airport.code"));

        // The FLIGHT scope sits apart from AIRPORT inside the same SessionStore.
        IFlightService flights = (IFlightService) service(IFlightService.class);
        EditFlightAction editFlight = prepare(new EditFlightAction(flights,
                (IOrganisationalUnitService) service(IOrganisationalUnitService.class), (IUserService) service(IUserService.class)),
                store, "FLIGHT");
        editFlight.setUser(user);
        editFlight.setAction("add");
        assertEquals("success", editFlight.execute());
        ProcessFlightAction processFlight = prepare(new ProcessFlightAction(flights, airports), store, "FLIGHT");
        FlightDisplayer flight = (FlightDisplayer) processFlight.getModel();
        flight.getFlight().setCode("TT38");
        // Departure is given by the code just saved, destination by a seeded code.
        flight.setDeparture("T38");
        flight.setDestination("LHR");
        flight.setFromDate("01/01/2027");
        flight.setToDate("31/12/2027");
        processFlight.setSaveButton("Save");
        // The process action only validates and answers "save"; SaveFlightAction below does the
        // insert.
        assertEquals("save", processFlight.execute());
        assertEquals("success", prepare(new SaveFlightAction(flights), store, "FLIGHT").execute());
        // Joins on the destination airport column to show LHR was resolved to its row.
        assertEquals("LHR", db.queryForObject("SELECT A.AIRP_CODE FROM FLIGHT F JOIN AIRPORT A ON A.AIRP_ID = F.FLGT_DEST_AIRP_ID"
                + " WHERE F.FLGT_CODE = 'TT38'", String.class));

        // the flight deleted from its page
        processFlight = prepare(new ProcessFlightAction(flights, airports), store, "FLIGHT");
        // The result is not used. The flight saved above is still in the FLIGHT scope, and the
        // delete acts on it.
        processFlight.getModel();
        processFlight.setDeleteButton("Delete");
        assertEquals("delete", processFlight.execute());
        // The count of zero shows the row is gone, not just hidden.
        assertEquals("success", prepare(new DeleteFlightAction(flights), store, "FLIGHT").execute());
        assertEquals(0, db.queryForInt("SELECT COUNT(*) FROM FLIGHT WHERE FLGT_CODE = 'TT38'"));
    }

    @Test
    public void flightAddPageOpensForAUserWithNoPreferredStore() throws Exception {
        // Keeps only the permissions this test turns off, so the finally block restores exactly
        // those.
        ArrayList<IOrgPermission> preferred = new ArrayList<IOrgPermission>();
        for (Object o : user.getOrgPermissions()) {
            IOrgPermission permission = (IOrgPermission) o;
            if (permission.isPreferred()) {
                preferred.add(permission);
                permission.setPreferred(false);
            }
        }
        // try/finally restores the shared user even when an assertion fails.
        try {
            EditFlightAction editFlight = prepare(new EditFlightAction((IFlightService) service(IFlightService.class),
                    (IOrganisationalUnitService) service(IOrganisationalUnitService.class), (IUserService) service(IUserService.class)),
                    new SessionStore(), "FLIGHT");
            editFlight.setUser(user);
            editFlight.setAction("add");
            assertEquals("success", editFlight.execute());
            // Even with no preferred store, the add page gives the new flight a status.
            assertNotNull(editFlight.getFlightDisplayer().getFlight().getStatus());
        } finally {
            for (IOrgPermission permission : preferred) {
                permission.setPreferred(true);
            }
        }
    }

    @Test
    public void paymentMediaPageTakesBackLettersInANumber() throws Exception {
        // letters in maxChange: the conversion error sends the request to the action's "input" result
        XPath xpath = XPathFactory.newInstance().newXPath();
        DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
        // A Xerces feature: the DTD named in the file is not fetched, so parsing needs no network.
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document struts = parser.newDocumentBuilder().parse(getClass().getResourceAsStream("/struts-maintenance.xml"));
        // evaluate returns the string value of the input result element, its text, which must be
        // "custom".
        assertEquals("custom", xpath.evaluate("//action[@name='viewPaymentMedia']/result[@name='input']", struts));
    }

    @Test
    public void editedAirportIsPublishedAsAnUpdate() throws Exception {
        IAirportService airports = (IAirportService) service(IAirportService.class);
        IGeographicRegionService regions = (IGeographicRegionService) service(IGeographicRegionService.class);
        IPriceCodeService priceCodes = (IPriceCodeService) service(IPriceCodeService.class);
        SessionStore store = new SessionStore();
        EditAirportAction edit = prepare(new EditAirportAction(airports, priceCodes, regions), store, "AIRPORT");
        // Loads seeded airport 3802 rather than adding one.
        edit.setPrimaryKey("3802");
        assertEquals("success", edit.execute());
        ProcessAirportAction process = prepare(new ProcessAirportAction(airports, regions, priceCodes), store, "AIRPORT");
        ((AirportDisplayer) process.getModel()).getAirport().setName("Paris 38");
        process.setSaveButton("Save");
        assertEquals("save", process.execute());
        // TransactionContext collects change XML on the thread; clearing it here leaves only this
        // save's changes, not those of earlier tests.
        TransactionContext.cleardown();
        assertEquals("success", prepare(new SaveAirportAction(airports), store, "AIRPORT").execute());
        String xml = TransactionContext.getChangeXML().toString();
        // Action '2' is what this test takes as an update; the new name must be in the same
        // change.
        assertTrue(xml, xml.contains("<table name='AIRPORT' action='2'>") && xml.contains("<AIRP_NAME>Paris 38</AIRP_NAME>"));
    }

    @Test
    public void companyPaymentMediaSavedAtStoreBecomesTheStoresOwn() throws Exception {
        IPaymentMediaService media = (IPaymentMediaService) service(IPaymentMediaService.class);
        SessionStore store = new SessionStore();
        ViewPaymentMediaAction view = prepare(new ViewPaymentMediaAction(media), store, "PAYMENT_MEDIA");
        // The media page needs the user to know which store it is viewed from.
        view.setUser(user);
        view.setPrimaryKey("3201");
        assertEquals("success", view.execute());
        // The media shows store code C01 before the save, not 0001.
        assertEquals("C01", view.getStoreCode());

        SavePaymentMediaAction save = prepare(new SavePaymentMediaAction(media), store, "PAYMENT_MEDIA");
        save.setUser(user);
        // After the save, 77 is read from a PAYM_ORGU_LINK row for org unit 1, the store's own
        // link.
        save.setMaxChange(77);
        save.setCanBeUsed(true);
        save.setSaveButton("Save");
        assertEquals("success", save.execute());
        assertEquals("77", db.queryForObject("SELECT PMOU_MAX_CHANGE FROM PAYM_ORGU_LINK WHERE PAYM_ID = 3201 AND ORGU_ID = 1", String.class));

        // a media type: read, then saved with pay-in allowed
        ViewPaymentMediaTypeAction viewType = prepare(new ViewPaymentMediaTypeAction(media), store, "PAYMENT_MEDIA");
        viewType.setPrimaryKey("27002");
        assertEquals("success", viewType.execute());
        // No primary key is set: the save works on type 27002 that the view left in the
        // PAYMENT_MEDIA scope.
        SavePaymentMediaTypeAction saveType = prepare(new SavePaymentMediaTypeAction(media), store, "PAYMENT_MEDIA");
        saveType.setName("Cheque");
        saveType.setDescription("Cheques 38");
        saveType.setAllowPayIn(true);
        saveType.setSaveButton("Save");
        assertEquals("success", saveType.execute());
        // MEDT_ALLOW_PAY_IN serves as a boolean in the WHERE clause, so the count is 1 only if
        // both changes landed.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM MEDIA_TYPE WHERE MEDT_ID = 27002 AND MEDT_DESC = 'Cheques 38' AND MEDT_ALLOW_PAY_IN"));
    }

    @Test
    public void storeDefaultsAndReceiptTextSaved() throws Exception {
        // Snapshot for cleanUp before any page changes outlet 1.
        outlet = db.queryForMap("SELECT OUTL_MARQUEE, OUTL_RECEIPT_FTR, OUTL_PWRD_VALIDITY FROM OUTLET WHERE OUTL_ID = 1");
        IOrganisationalUnitService units = (IOrganisationalUnitService) service(IOrganisationalUnitService.class);
        SessionStore store = new SessionStore();
        GetStoreAction get = prepare(new GetStoreAction(units), store, "STORE");
        get.setPrimaryKey("1");
        assertEquals("success", get.execute());
        ProcessStoreAction details = prepare(new ProcessStoreAction(units), store, "STORE");
        // The store displayer is shared by the details, defaults and receipt pages; each sets its
        // own fields, then moves on.
        StoreDisplayer displayer = (StoreDisplayer) details.getModel();
        displayer.setAddress1("1 Market Street");
        details.setNextButton("Defaults");
        assertEquals("next", details.execute());
        ProcessStoreDefaultsAction defaults = prepare(new ProcessStoreDefaultsAction(units), store, "STORE");
        ((StoreDisplayer) defaults.getModel()).setPasswordExpiryDays("45");
        ((StoreDisplayer) defaults.getModel()).setMarqueeLine1("Test 38");
        defaults.setNextButton("Receipt");
        assertEquals("next", defaults.execute());
        ProcessStoreReceiptAction receipt = prepare(new ProcessStoreReceiptAction(units), store, "STORE");
        ((StoreDisplayer) receipt.getModel()).setReceiptFooterLine1("Thank you 38");
        receipt.setSaveButton("Save");
        assertEquals("save", receipt.execute());
        // One save writes what all three pages set.
        assertEquals("success", prepare(new SaveStoreAction(units), store, "STORE").execute());

        // startsWith is used because these columns hold further lines after the first one set
        // here.
        Map<String, Object> saved = db.queryForMap("SELECT OUTL_MARQUEE, OUTL_RECEIPT_HDR, OUTL_RECEIPT_FTR, OUTL_PWRD_VALIDITY FROM OUTLET WHERE OUTL_ID = 1");
        assertTrue(((String) saved.get("OUTL_MARQUEE")).startsWith("Test 38"));
        // The address line entered on the details page ends up at the start of the receipt header.
        assertTrue(((String) saved.get("OUTL_RECEIPT_HDR")).startsWith("1 Market Street"));
        assertTrue(((String) saved.get("OUTL_RECEIPT_FTR")).startsWith("Thank you 38"));
        // Read as Number, since the JDBC type for this column may vary; "45" was entered as text.
        assertEquals(45, ((Number) saved.get("OUTL_PWRD_VALIDITY")).intValue());
    }

    @Test
    public void storeAddressOpenedAndSavedAgainIsUpdated() throws Exception {
        IOrganisationalUnitService units = (IOrganisationalUnitService) service(IOrganisationalUnitService.class);
        // Two rounds, each with a fresh SessionStore, so the second reads the store and its
        // address back from the database.
        for (String line : new String[] {"3 Market Street", "4 Market Street"}) {
            SessionStore store = new SessionStore();
            GetStoreAction get = prepare(new GetStoreAction(units), store, "STORE");
            get.setPrimaryKey("1");
            assertEquals("success", get.execute());
            ProcessStoreAction details = prepare(new ProcessStoreAction(units), store, "STORE");
            ((StoreDisplayer) details.getModel()).setAddress1(line);
            details.setSaveButton("Save");
            assertEquals("save", details.execute());
            // Cleared before each save, so the XML checked below comes from the second save only.
            TransactionContext.cleardown();
            assertEquals("success", prepare(new SaveStoreAction(units), store, "STORE").execute());
        }
        // the address read with the store is the row the first save wrote: updated, not inserted again
        String xml = TransactionContext.getChangeXML().toString();
        // The old value 3 Market Street shows the second save updated the row the first wrote.
        assertTrue(xml, xml.contains("<table name='ADDRESS' action='2'>") && xml.contains("<ADDR_LINE_1_OLD>3 Market Street</ADDR_LINE_1_OLD>"));
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM ADDRESS WHERE ADDR_OWNER_ID = 1 AND ADDR_LINE_1 = '4 Market Street'"));
        // Exactly one address for owner 1 means no second insert.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM ADDRESS WHERE ADDR_OWNER_ID = 1"));
    }

    @Test
    public void reasonAddedUnderParentAndEnabledAtZone() throws Exception {
        IReasonService reasons = (IReasonService) service(IReasonService.class);
        IReasonTypeService types = (IReasonTypeService) service(IReasonTypeService.class);
        SessionStore store = new SessionStore();
        // Reason type 1 is in the REASON scope before any reason page runs.
        store.store("REASON_TYPE_PK", "REASON", "1");
        ReasonCtrl view = prepare(new ReasonCtrl(reasons, types), store, "REASON");
        view.setUser(user);
        view.setReasonPrimaryKey("1");
        assertEquals("success", view.execute());
        ReasonCtrl add = prepare(new ReasonCtrl(reasons, types), store, "REASON");
        add.setUser(user);
        add.setAddButton("Add");
        // Adding after viewing reason 1 makes it the parent; its code is 10.
        assertEquals("success", add.execute());
        assertEquals("10", add.getParentReason().getCode());

        ReasonCtrl save = prepare(new ReasonCtrl(reasons, types), store, "REASON");
        save.setUser(user);
        save.setNewRecord(true);
        save.setReasonCode("T38");
        save.setReasonCodeDesc("Test 38");
        save.setReasonDefaultDiscPct("0");
        save.setReasonMinDiscPct("0");
        save.setReasonMaxDiscPct("5");
        save.setSaveButton("Save");
        // A new reason saved with no error returns "parent". The query then reads its id as text,
        // used for the zone steps below.
        assertEquals("parent", save.execute());
        String id = (String) db.queryForObject("SELECT RESN_ID FROM REASON WHERE RESN_CODE = 'T38' AND RESN_PARENT_ID = 1 AND ORGU_ID = 100", String.class);

        // the same code again under the same parent
        add = prepare(new ReasonCtrl(reasons, types), store, "REASON");
        add.setUser(user);
        add.setAddButton("Add");
        add.execute();
        save = prepare(new ReasonCtrl(reasons, types), store, "REASON");
        save.setUser(user);
        save.setNewRecord(true);
        save.setReasonCode("T38");
        save.setReasonCodeDesc("Test 38 again");
        save.setReasonDefaultDiscPct("0");
        save.setReasonMinDiscPct("0");
        save.setReasonMaxDiscPct("0");
        save.setSaveButton("Save");
        // Same code under the same parent: validation returns "input", and no second T38 row is
        // written.
        assertEquals("input", save.execute());

        IOrganisationalUnitService units = (IOrganisationalUnitService) service(IOrganisationalUnitService.class);
        store.store("reasonType", "REASON", "1");
        // Round one disables the reason at zone 3810, round two enables it again, so it ends
        // enabled.
        for (String disabled : new String[] {"true", "false"}) {
            ReasonZoneLinkConfigAction zone = prepare(new ReasonZoneLinkConfigAction(reasons, types, units), store, "REASON");
            zone.setUser(user);
            zone.setZonePrimaryKey("3810");
            assertEquals("success", zone.execute());
            // Changes only the in-memory row for this reason; the next action, with the Save
            // button, writes it.
            zone.updateRowValueForField(id, disabled, "disabled");
            zone = prepare(new ReasonZoneLinkConfigAction(reasons, types, units), store, "REASON");
            zone.setUser(user);
            zone.setZonePrimaryKey("3810");
            zone.setSaveButton("Save");
            assertEquals("save", zone.execute());
            // RNOU_IS_ACTIVE is the negation of disabled: "true" gives false, "false" gives true.
            assertEquals(disabled.equals("false"), db.queryForObject(
                    "SELECT RNOU_IS_ACTIVE FROM RESN_ORGU_LINK WHERE RESN_ID = ? AND ORGU_ID = 3810", new Object[] {id}, Boolean.class));
        }
    }

    @Test
    public void userAddedWithContactRolesAndStoresLogsOn() throws Exception {
        IUserService users = (IUserService) service(IUserService.class);
        SessionStore store = new SessionStore();
        GetUserAction add = prepare(new GetUserAction(users), store, "USER");
        add.setUser(user);
        // Starts a new, empty user in the USER scope.
        add.setAction("add");
        assertEquals("success", add.execute());

        ProcessUserAction details = prepare(new ProcessUserAction(users), store, "USER");
        details.setUser(user);
        UserDisplayer displayer = (UserDisplayer) details.getModel();
        displayer.getUser().setUsername("T38USER");
        displayer.getUser().setSurname("Test");
        displayer.getUser().setEmployeeNumber("T38E");
        displayer.setNewPassword("pw38");
        displayer.setRetypePassword("pw38");
        displayer.setInitialMenu(true);
        ((IUserPI) displayer.getUser()).setForcePasswordChange(false);
        details.setNextButton("Next");
        assertEquals("next", details.execute());

        ProcessUserContactDetailsAction contact = prepare(new ProcessUserContactDetailsAction(users), store, "USER");
        contact.setUser(user);
        ((UserDisplayer) contact.getModel()).getUser().getAddress().setEmail("t38@example.com");
        contact.setNextButton("Next");
        assertEquals("next", contact.execute());

        ProcessUserAction roles = prepare(new ProcessUserAction(users), store, "USER");
        roles.setUser(user);
        ((UserDisplayer) roles.getModel()).setRole("CLERK");
        ((UserDisplayer) roles.getModel()).setOrganisationCode("0002");
        roles.setSaveButton("Save");
        assertEquals("save", roles.execute());
        // The save action persists what the details, contact and roles pages set.
        SaveUserAction save = prepare(new SaveUserAction(users), store, "USER");
        save.setUser(user);
        assertEquals("success", save.execute());

        assertEquals("CLERK", db.queryForObject("SELECT R.ROLE_CODE FROM APP_USER_ROLE_LINK L JOIN ROLE R ON R.ROLE_ID = L.ROLE_ID"
                + " JOIN APPLICATION_USER U ON U.AUSR_ID = L.AUSR_ID WHERE U.AUSR_LOGIN_NAME = 'T38USER'", String.class));
        assertEquals(2, db.queryForInt("SELECT COUNT(*) FROM APP_USER_ORGU_LINK L JOIN APPLICATION_USER U ON U.AUSR_ID = L.AUSR_ID"
                + " WHERE U.AUSR_LOGIN_NAME = 'T38USER' AND L.ORGU_ID IN (1, 2)"));
        // The address is found through the user's person id as its owner, with the e-mail the
        // contact page set.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM ADDRESS A JOIN APPLICATION_USER U ON U.PERS_ID = A.ADDR_OWNER_ID"
                + " WHERE U.AUSR_LOGIN_NAME = 'T38USER' AND A.ADDR_EMAIL = 't38@example.com'"));

        // the new user logs on with the password given, to the store menu "Maintenance"
        IUser logged = ((ILogonService) service(ILogonService.class)).logonUser("T38USER", "pw38");
        // Set with setInitialMenu(true) above, the initial menu reads back as "1".
        assertEquals("1", logged.getInitialMenu().getStringRepresentation());
    }

    @Test
    public void newUserGivenPasswordOfZerosHasItStoredEncrypted() throws Exception {
        IUserService users = (IUserService) service(IUserService.class);
        SessionStore store = new SessionStore();
        GetUserAction add = prepare(new GetUserAction(users), store, "USER");
        add.setUser(user);
        add.setAction("add");
        assertEquals("success", add.execute());

        ProcessUserAction details = prepare(new ProcessUserAction(users), store, "USER");
        details.setUser(user);
        UserDisplayer displayer = (UserDisplayer) details.getModel();
        displayer.getUser().setUsername("T38USER");
        displayer.getUser().setSurname("Test");
        displayer.getUser().setEmployeeNumber("T38E");
        // Same login name as the previous test, so cleanUp removes this user as well.
        displayer.setNewPassword("000000");
        displayer.setRetypePassword("000000");
        details.setSaveButton("Save");
        assertEquals("save", details.execute());
        SaveUserAction save = prepare(new SaveUserAction(users), store, "USER");
        save.setUser(user);
        assertEquals("success", save.execute());
        // The column holds this fixed value, not the six zeros typed.
        assertEquals("C984AED014AEC7623A54F0591DA07A85FD4B762D", db.queryForObject(
                "SELECT AUSR_PASSWORD FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'T38USER'", String.class));
    }

    @Test
    public void storeGroupSettingsSentToItsStores() throws Exception {
        // Snapshots outlets 1 and 3802 first; cleanUp writes their footers back.
        outlet = db.queryForMap("SELECT OUTL_MARQUEE, OUTL_RECEIPT_FTR, OUTL_PWRD_VALIDITY FROM OUTLET WHERE OUTL_ID = 1");
        outlet2 = db.queryForMap("SELECT OUTL_RECEIPT_FTR FROM OUTLET WHERE OUTL_ID = 3802");
        IOrganisationalUnitService units = (IOrganisationalUnitService) service(IOrganisationalUnitService.class);
        SessionStore store = new SessionStore();
        GetStoreGroupAction group = prepare(new GetStoreGroupAction(units), store, "STORE_GROUP");
        // No key is set; the page opens a new group displayer in the STORE_GROUP scope.
        assertEquals("success", group.execute());
        StoreGroupDisplayer displayer = (StoreGroupDisplayer) group.getModel();
        displayer.setSendReceiptFooter(true);
        displayer.setReceiptFooterLine1("Group 38");
        group = prepare(new GetStoreGroupAction(units), store, "STORE_GROUP");
        // The model read back from the store is handed to the action's setter, so the footer edits
        // above carry into the Next step.
        group.setStoreGroupDisplayer((StoreGroupDisplayer) group.getModel());
        group.setNextButton("Stores");
        assertEquals("next", group.execute());

        // the store group picker's result: the codes of the group's stores
        store.store("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION", new ArrayList<String>(Arrays.asList("0001", "0002")));
        assertEquals("success", prepare(new SaveStoreGroupAction(units), store, "STORE_GROUP").execute());
        // the footer lines left empty are empty lines, not "null"
        assertEquals(2, db.queryForInt("SELECT COUNT(*) FROM OUTLET O JOIN ORG_UNIT U ON U.OUTL_ID = O.OUTL_ID"
                + " WHERE U.ORGU_CODE IN ('0001', '0002') AND O.OUTL_RECEIPT_FTR = ?", new Object[] {"Group 38\n\n\n\n\n"}));
    }
}

/*
 * Covers the remaining popups against the real services with one session shared by the whole
 * class. logOn starts the context, logs MANAGER on and chooses store 0001 once. start() runs a
 * popup's first step into scope POPUP with the calling fields field and fieldName. inPopup() binds
 * any later action to that same store and scope. Each test then runs a list action and, with a row
 * from it, the matching process action, and checks what reaches the calling fields. Because the
 * store is shared, scope POPUP holds whatever the most recent start call put there.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.application.common.action.logon.LogonAction;
import com.cytelin.v21.star2.application.common.action.logon.StoreSelectionAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarAirportDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarValidationCodeDisplayer;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.acquirer.IAcquirerManager;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.airport.IAirportService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Popups besides payment media and product group: popupSearch keeps the criteria and the calling page's fields
 * in scope POPUP, the popup lists the rows found, processPopupSearch* hands the chosen row back. Needs MariaDB
 * with db/setup.sh loaded (store 0001: airports LHR/JFK/CDG, acquirers 3101/3102, banking methods 3103/3104).
 */
public class PopupSearchesTest {

    /**
     * Built in logOn and closed in stopContext.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Shared by every test; it holds the logon result and each popup's criteria and fields.
     */
    private static SessionStore store;
    /**
     * Logged on once in logOn, with store 0001 chosen, and given to the actions that need a user.
     */
    private static IUser user;

    @BeforeClass
    public static void logOn() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        // Created before the logon so the logon writes into the same store the popups read later.
        store = new SessionStore();
        LogonAction logon = new LogonAction((ILogonService) service(ILogonService.class));
        logon.setSessionStore(store);
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        logon.execute();
        // The user is read back under USER in scope LOGON, where the logon placed it.
        user = (IUser) store.retrieve("USER", "LOGON");
        StoreSelectionAction choice = new StoreSelectionAction();
        choice.setUser(user);
        choice.setCode("0001");
        choice.execute();
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /**
     * Fetches a service by its interface through ObjectFactory; callers cast the result to the
     * interface they need.
     */
    private static Object service(Class type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /**
     * First step of each popup: it keeps the criteria and the fields field and fieldName under
     * POPUP, and checks that execute returns the search type itself, so start("airport", "LH")
     * must return "airport".
     */
    private static void start(String searchType, String criteria) {
        BasePopupSearchAction start = new BasePopupSearchAction();
        start.setSessionStore(store);
        start.setScope("POPUP");
        start.setSearchType(searchType);
        start.setCriteria(criteria);
        start.setInputField("field");
        start.setOutputField("fieldName");
        assertEquals(searchType, start.execute());
    }

    /**
     * Binds an action to the shared store and scope POPUP and returns it with its own type, so the
     * caller needs no cast.
     */
    private static <T extends BasePopupSearchAction> T inPopup(T action) {
        action.setSessionStore(store);
        action.setScope("POPUP");
        return action;
    }

    @Test
    public void airportFoundByCodeIsHandedBack() {
        IAirportService airports = (IAirportService) service(IAirportService.class);
        // The partial code LH is expected to match one airport, LHR.
        start("airport", "LH");
        PopupSearchAirportAction popup = inPopup(new PopupSearchAirportAction(airports));
        assertEquals("success", popup.execute());
        assertEquals(1, popup.getAirports().size());
        EntryBarAirportDisplayer row = (EntryBarAirportDisplayer) popup.getAirports().iterator().next();
        assertEquals("LHR", row.getCode());

        ProcessPopupSearchAirportAction process = inPopup(new ProcessPopupSearchAirportAction(airports));
        // The selection is the row id; the process action turns it back into the code for field
        // and the name for fieldName.
        process.setSelectedAirport(row.getRowId());
        assertEquals("success", process.execute());
        assertEquals("field", process.getInputField());
        assertEquals("LHR", process.getInputResult());
        assertEquals("fieldName", process.getOutputField());
        assertEquals(row.getName(), process.getOutputResult());
    }

    @Test
    public void acquirersOfTheStoreAreListedAndTheChosenNameHandedBack() {
        IAcquirerManager acquirers = (IAcquirerManager) service(IAcquirerManager.class);
        // An empty criteria lists the store's acquirers, and the seed gives two.
        start("acquirer", "");
        PopupSearchAcquirerAction popup = inPopup(new PopupSearchAcquirerAction(acquirers));
        popup.setUser(user);
        assertEquals("success", popup.execute());
        assertEquals(2, popup.getAcquirers().size());

        ProcessPopupSearchAcquirerAction process = inPopup(new ProcessPopupSearchAcquirerAction(acquirers));
        process.setUser(user);
        // The acquirer is chosen directly by id 3102, with no row taken from the list, and it is
        // handed back by its name.
        process.setSelectedDeclarationType("3102");
        assertEquals("success", process.execute());
        assertEquals("Card acquirer B", process.getInputResult());
    }

    @Test
    public void bankingMethodsAreListedAndTheChosenDescriptionHandedBack() {
        IValidationCodeService codes = (IValidationCodeService) service(IValidationCodeService.class);
        start("bankMethod", "");
        // 540 is passed to the constructor as it stands; the listed codes are then checked by
        // their product ids.
        PopupSearchValidationCodesAction popup = inPopup(new PopupSearchValidationCodesAction(codes, 540));
        popup.setUser(user);
        assertEquals("success", popup.execute());
        // the store's methods 54001 and 54002 (seeded with this popup; the banking area seeds others)
        int seeded = 0;
        // Other methods may be listed as well, so only the two known ids are counted, each adding
        // 1; the total must be exactly 2.
        for (Object o : popup.getValidationCodes()) {
            String id = ((EntryBarValidationCodeDisplayer) o).getProduct().getId();
            seeded += "3103".equals(id) || "3104".equals(id) ? 1 : 0;
        }
        assertEquals(2, seeded);
        // Whichever row comes first is handed back, and its description must become the input
        // result.
        EntryBarValidationCodeDisplayer row = (EntryBarValidationCodeDisplayer) popup.getValidationCodes().iterator().next();

        ProcessPopupSearchBankMethodAction process = inPopup(new ProcessPopupSearchBankMethodAction(codes));
        process.setSelectedDeclarationType(row.getRowId());
        assertEquals("success", process.execute());
        assertEquals(row.getProduct().getDescription(), process.getInputResult());
    }

    /** A typed banking method is named by its description; one of several codes of the type once named nothing. */
    @Test
    public void typedBankingMethodIsNamed() {
        // No start step comes first here: updateFieldValue names a typed text directly, whatever
        // scope POPUP holds.
        PopupSearchValidationCodesAction popup = inPopup(new PopupSearchValidationCodesAction(
                (IValidationCodeService) service(IValidationCodeService.class), 540));
        popup.setUser(user);
        // The lower-case text is expected to come back with the stored capitalisation, so the
        // match ignores case.
        assertEquals("Banked by head office", popup.updateFieldValue("banked by head office", "fieldName"));
        // Unknown text yields an empty string, not null.
        assertEquals("", popup.updateFieldValue("nosuchmethod", "fieldName"));
    }

    /** The product popup searched the session's criteria whatever it was given, and named a typed code by a cast that failed. */
    @Test
    public void productPopupSearchesTheTextItIsGiven() {
        IProductService products = (IProductService) service(IProductService.class);
        // S2 is expected to list three products.
        start("product", "S2");
        PopupSearchProductAction popup = inPopup(new PopupSearchProductAction(products));
        popup.setUser(user);
        assertEquals("success", popup.execute());
        assertEquals(3, popup.getProducts().size());
        // The code passed in, S2MILK, is what gets named, not the session's criteria S2; an
        // unknown code gives an empty string.
        assertEquals("Semi-skimmed milk", popup.updateFieldValue("S2MILK", "fieldName"));
        assertEquals("", popup.updateFieldValue("nosuchproduct", "fieldName"));

        EntryBarProductDisplayer row = (EntryBarProductDisplayer) popup.getProducts().iterator().next();
        ProcessPopupSearchProductAction process = inPopup(new ProcessPopupSearchProductAction(products));
        process.setUser(user);
        process.setSelectedProduct(row.getRowId());
        assertEquals("success", process.execute());
        // The process step hands back both the code as the input result and the description as the
        // output result of the chosen product.
        assertEquals(row.getProduct().getCode(), process.getInputResult());
        assertEquals(row.getProduct().getDescription(), process.getOutputResult());
    }
}

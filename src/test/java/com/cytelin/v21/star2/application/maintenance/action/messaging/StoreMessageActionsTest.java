/*
 * Integration tests for the store message wizard, run as chained action calls. GetMessageAction
 * with action "add" creates a MessageDisplayer in the shared SessionStore under scope MESSAGE.
 * Each later step is a new action prepared with that store, so it works on the same model, and the
 * tests change the model directly as a form post would. The string from execute names the next
 * wizard page. Products arrive from a quick-entry action with its own store. Stores arrive as a
 * code list placed in the store, as the store group picker leaves it. Tests that save record
 * messageId, and removeMessage deletes that message's rows afterwards.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.entrybar.ProcessEntryBarQuickEntryAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.transaction.TransactionContext;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.messaging.IMessageService;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Store messaging as the web app joins it (scope MESSAGE, head office C01): a red alert message with its text,
 * product MSG3701 (the entry bar's quick entry) and stores 0001 and 0002 (the store group picker's result) is
 * saved, set live (the save makes the MESSAGE row's change XML with the live status) and read back by its stores'
 * response status; a message without a type, or a tender message without its tender, is refused. Needs
 * MariaDB with db/setup.sh loaded.
 */
public class StoreMessageActionsTest {

    /**
     * Shared by all tests and closed once in stopContext.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    /**
     * JUnit makes a new instance for each test, so this stays null unless that test saved a
     * message; removeMessage then has nothing to delete.
     */
    private String messageId;

    @BeforeClass
    public static void startContext() {
        // The same Spring files as a running app, without the reporting context.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // Every message is created and found as a user logged on at C01.
        user.setLoggedOnOrgainsation(user.getOrganisation("C01").getOrganisation());
        // dates are read in the session's locale, as in a request
        ActionContext action = new ActionContext(new HashMap());
        HashMap session = new HashMap();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @After
    public void removeMessage() {
        if (messageId != null) {
            // MESSAGE comes last, after every other table holding rows with its MESG_ID.
            for (String table : new String[] {"MESSAGE_TEXT", "MESSAGE_TARGET", "MESSAGE_PARAMETER", "MESG_ORGU_LINK", "MESSAGE"}) {
                db.update("DELETE FROM " + table + " WHERE MESG_ID = ?", new Object[] {messageId});
            }
        }
    }

    /** A request without display tag (paging) parameters. */
    private static final HttpServletRequest REQUEST = (HttpServletRequest) Proxy.newProxyInstance(
            HttpServletRequest.class.getClassLoader(), new Class[] {HttpServletRequest.class}, (proxy, method, args) -> new HashMap());

    /**
     * Looks services up through the application's ObjectFactory.
     */
    private static Object service(Class type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /** As Spring and the interceptors hand them in: services, the user, the session store and the scope. */
    private static <A extends BaseMessageAction> A prepare(A action, SessionStore store) {
        // IOrganisationalUnitService is not set here, so the store steps set it themselves before
        // they run.
        action.setMessageService((IMessageService) service(IMessageService.class));
        action.setProductService((IProductService) service(IProductService.class));
        action.setProductGroupService((IProductGroupService) service(IProductGroupService.class));
        action.setReasonService((IReasonService) service(IReasonService.class));
        action.setAppSubSysParmService((IApplicationSubsystemParameterService) service(IApplicationSubsystemParameterService.class));
        action.setUser(user);
        action.setSessionStore(store);
        // Every wizard step must use this scope and the same store to find the model that
        // GetMessageAction created.
        action.setScope("MESSAGE");
        return action;
    }

    @Test
    public void messageWithoutTypeOrTargetIsRefused() throws Exception {
        SessionStore store = new SessionStore();
        // Starting an "add" returns "messageType", the first page, and leaves the new model in the
        // store.
        GetMessageAction add = prepare(new GetMessageAction(), store);
        add.setAction("add");
        assertEquals("messageType", add.execute());

        ProcessMessageTypeAction type = prepare(new ProcessMessageTypeAction(), store);
        type.setNextButton("Next");
        // With no type chosen, Next stays on the page with a typeId field error.
        assertEquals("input", type.execute());
        assertTrue(type.getFieldErrors().containsKey("typeId"));

        // a tender message without the tender (its target, key type 3) that triggers it
        add.getModel().setTypeId("82907");
        type = prepare(new ProcessMessageTypeAction(), store);
        type.setNextButton("Next");
        assertEquals("next", type.execute());
        add.getModel().setMessageName("Card offer");
        add.getModel().setStartDate("01/01/2026");
        add.getModel().setNoExpiryDate("true");
        ProcessMessageDetailsAction details = prepare(new ProcessMessageDetailsAction(), store);
        details.setNextButton("Next");
        // Without the tender the details step refuses with input and a paymentMediaId error, and
        // adds no target to the message.
        assertEquals("input", details.execute());
        assertTrue(details.getFieldErrors().containsKey("paymentMediaId"));
        assertTrue(add.getModel().getMessage().getMessageTargets().isEmpty());
    }

    @Test
    public void tenderThresholdWithPenceIsKept() throws Exception {
        SessionStore store = new SessionStore();
        GetMessageAction add = prepare(new GetMessageAction(), store);
        add.setAction("add");
        assertEquals("messageType", add.execute());
        add.getModel().setTypeId("82907");
        ProcessMessageTypeAction type = prepare(new ProcessMessageTypeAction(), store);
        type.setNextButton("Next");
        assertEquals("next", type.execute());
        add.getModel().setMessageName("Card offer");
        add.getModel().setStartDate("01/01/2026");
        add.getModel().setNoExpiryDate("true");
        // Picks the first tender the model offers, as choosing it in the form would.
        add.getModel().setPaymentMedia(add.getModel().getPaymentMedias().get(0));
        // The threshold arrives as form text with pence, to check that the decimal part survives.
        add.getModel().setPaymentMediaThreshold("12.50");
        ProcessMessageDetailsAction details = prepare(new ProcessMessageDetailsAction(), store);
        details.setNextButton("Next");
        // For this message type the details step goes to "nextToStoreSelection" rather than
        // "next".
        assertEquals("nextToStoreSelection", details.execute());
        // Reads the targets of key type 3 (tenders) through the service; there must be exactly
        // one, carrying the threshold.
        List<IMessageTarget> tenders = ((IMessageService) service(IMessageService.class)).getTargets(add.getModel().getMessage(), 3);
        assertEquals(1, tenders.size());
        // compareTo ignores scale, so 12.5 stored would also pass; only the value matters here.
        assertEquals(0, new BigDecimal("12.50").compareTo(tenders.get(0).getTriggerValue()));
    }

    @Test
    public void seededProductsOfTheOtherAreasAreAddedToAMessage() throws Exception {
        SessionStore store = new SessionStore();
        GetMessageAction add = prepare(new GetMessageAction(), store);
        add.setAction("add");
        assertEquals("messageType", add.execute());
        add.getModel().setTypeId("82901");
        ProcessMessageTypeAction type = prepare(new ProcessMessageTypeAction(), store);
        type.setNextButton("Next");
        assertEquals("next", type.execute());

        // The quick entry runs in its own store and scope, as the entry bar does.
        ProcessEntryBarQuickEntryAction quickEntry = new ProcessEntryBarQuickEntryAction((IProductService) service(IProductService.class));
        SessionStore entryBar = new SessionStore();
        quickEntry.setSessionStore(entryBar);
        quickEntry.setScope("ENTRY_BAR");
        quickEntry.setUser(user);
        // Four product codes seeded for other test areas.
        quickEntry.setEntryValue(new String[] {"PRM3601", "PRM3602", "S2MILK", "BM3852"});
        assertEquals("success", quickEntry.execute());
        ProcessAssociatedProductsAction products = prepare(new ProcessAssociatedProductsAction(), store);
        products.setServletRequest(REQUEST);
        // Hands the entry bar's result list to the message step, as the interceptor would in a
        // request.
        products.setEntryBarResults((List) entryBar.retrieve("entryBarResult", "ENTRY_BAR"));
        assertEquals("success", products.execute());
        // Each of the four products became one target of the message.
        assertEquals(4, add.getModel().getMessage().getMessageTargets().size());
    }

    @Test
    public void redAlertGoesLiveAtTwoStores() throws Exception {
        SessionStore store = new SessionStore();
        GetMessageAction add = prepare(new GetMessageAction(), store);
        add.setAction("add");
        assertEquals("messageType", add.execute());
        // The same model object lives in the store, so setting fields on it here is what later
        // steps read.
        MessageDisplayer message = add.getModel();

        message.setTypeId("82901");
        ProcessMessageTypeAction type = prepare(new ProcessMessageTypeAction(), store);
        type.setNextButton("Next");
        assertEquals("next", type.execute());

        message.setMessageName("Soup recall");
        message.setStartDate("01/01/2026");
        message.setNoExpiryDate("true");
        message.setMessageText("Withdraw tomato soup from sale");
        ProcessMessageDetailsAction details = prepare(new ProcessMessageDetailsAction(), store);
        details.setNextButton("Next");
        // With the text filled in, this type goes on to the products page with "next".
        assertEquals("next", details.execute());

        // the quick entry's product, handed on as EntryBarResultsInterceptor does
        ProcessEntryBarQuickEntryAction quickEntry = new ProcessEntryBarQuickEntryAction((IProductService) service(IProductService.class));
        SessionStore entryBar = new SessionStore();
        quickEntry.setSessionStore(entryBar);
        quickEntry.setScope("ENTRY_BAR");
        quickEntry.setUser(user);
        quickEntry.setEntryValue(new String[] {"MSG3701"});
        assertEquals("success", quickEntry.execute());
        ProcessAssociatedProductsAction products = prepare(new ProcessAssociatedProductsAction(), store);
        products.setServletRequest(REQUEST);
        products.setEntryBarResults((List) entryBar.retrieve("entryBarResult", "ENTRY_BAR"));
        assertEquals("success", products.execute());

        // the store group picker's result: the codes of the stores chosen
        store.store("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION", new ArrayList<String>(Arrays.asList("0001", "0002")));
        ProcessMessageOrgUnitsAction stores = prepare(new ProcessMessageOrgUnitsAction(), store);
        stores.setOrganisationalUnitService((IOrganisationalUnitService) service(IOrganisationalUnitService.class));
        assertEquals("success", stores.execute());

        // The first save assigns the message id, which is then kept for removeMessage.
        assertEquals("success", prepare(new SaveMessageAction(), store).execute());
        messageId = message.getId();
        assertEquals("Withdraw tomato soup from sale",
                db.queryForObject("SELECT MSTX_TEXT FROM MESSAGE_TEXT WHERE MESG_ID = ?", new Object[] {messageId}, String.class));
        // The single product target (key type 1) has key 3701, the product entered through the
        // quick entry.
        assertEquals("3701", db.queryForObject("SELECT CAST(MSGT_KEY AS CHAR) FROM MESSAGE_TARGET WHERE MESG_ID = ? AND MSGT_KEY_TYPE = 1",
                new Object[] {messageId}, String.class));
        // One MESG_ORGU_LINK row for each chosen store.
        assertEquals(2, db.queryForInt("SELECT COUNT(*) FROM MESG_ORGU_LINK WHERE MESG_ID = ?", new Object[] {messageId}));

        // find it, tick it and set it live: the save writes status live (83002) and the approval date
        SessionStore findStore = new SessionStore();
        // The find screen is wired by hand with its own store, so it does not share the wizard's
        // model.
        FindMessageAction find = new FindMessageAction();
        find.setMessageService((IMessageService) service(IMessageService.class));
        find.setUser(user);
        find.setSessionStore(findStore);
        find.setScope("MESSAGE");
        find.setServletRequest(REQUEST);
        // Searches all users' messages, not only this user's.
        find.getModel().setOnlyMine(false);
        find.setSearchButton("Search");
        assertEquals("success", find.execute());
        // Ticks the saved message's row by its id, as the row checkbox would.
        find.updateRowValueForField(messageId, "true", "selected");
        find.setSearchButton(null);
        // The search button is cleared so this call takes the set-live path, which returns
        // "activate".
        find.setSaveButton("Set live");
        assertEquals("activate", find.execute());
        // Empties the transaction's change record so the XML read below holds only what the
        // set-live save writes.
        TransactionContext.cleardown();
        assertEquals("success", prepare(new SetMessageToLiveAction(), findStore).execute());
        // Both actions use findStore, where the find step left the ticked message.
        assertEquals("success", prepare(new SaveMessageAction(), findStore).execute());
        String changeXml = TransactionContext.getChangeXML().toString();
        // The MESSAGE row appears as action 2 with the new status id; the database check then
        // confirms its constant.
        assertTrue(changeXml, changeXml.contains("<table name='MESSAGE' action='2'>"));
        assertTrue(changeXml, changeXml.contains("<VALC_ID_STATUS>83002</VALC_ID_STATUS>"));
        assertEquals(83002, db.queryForInt("SELECT C.VALC_CONST FROM MESSAGE M JOIN VALIDATION_CODE C ON C.VALC_ID = M.VALC_ID_STATUS"
                + " WHERE M.MESG_ID = ?", new Object[] {messageId}));

        // its response status: one row a store, live since today, not yet actioned
        SessionStore statusStore = new SessionStore();
        // A fresh store and a primary key open the saved message; this returns "messageDetails"
        // instead of the type page.
        GetMessageAction open = prepare(new GetMessageAction(), statusStore);
        open.setPrimaryKey(messageId);
        assertEquals("messageDetails", open.execute());
        GetResponseStatusAction status = prepare(new GetResponseStatusAction(), statusStore);
        assertEquals("success", status.execute());
        // One response status row for each of the two linked stores.
        assertEquals(2, status.getResponseStatus().size());
        assertEquals("LIVE", open.getModel().getMessageStatus());
    }

    @Test
    public void aStoreTakenOffBeforeTheFirstSaveIsNotLinked() throws Exception {
        SessionStore store = new SessionStore();
        GetMessageAction add = prepare(new GetMessageAction(), store);
        add.setAction("add");
        assertEquals("messageType", add.execute());
        MessageDisplayer message = add.getModel();
        message.setTypeId("82901");
        ProcessMessageTypeAction type = prepare(new ProcessMessageTypeAction(), store);
        type.setNextButton("Next");
        assertEquals("next", type.execute());
        message.setMessageName("Soup recall");
        message.setStartDate("01/01/2026");
        message.setNoExpiryDate("true");
        message.setMessageText("Withdraw tomato soup from sale");
        ProcessMessageDetailsAction details = prepare(new ProcessMessageDetailsAction(), store);
        details.setNextButton("Next");
        assertEquals("next", details.execute());

        // stores 0001 and 0002 chosen, then 0002 ticked and deleted from the message's store list
        store.store("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION", new ArrayList<String>(Arrays.asList("0001", "0002")));
        ProcessMessageOrgUnitsAction stores = prepare(new ProcessMessageOrgUnitsAction(), store);
        stores.setOrganisationalUnitService((IOrganisationalUnitService) service(IOrganisationalUnitService.class));
        assertEquals("success", stores.execute());
        GetMessageOrgUnitsAction list = prepare(new GetMessageOrgUnitsAction(), store);
        list.setServletRequest(REQUEST);
        // Listing builds the message's store rows in the session so that the delete below can find
        // the ticked one.
        assertEquals("success", list.execute());
        stores = prepare(new ProcessMessageOrgUnitsAction(), store);
        stores.setOrganisationalUnitService((IOrganisationalUnitService) service(IOrganisationalUnitService.class));
        // Ticks store 0002's row by its organisational unit id, not by its code.
        stores.updateRowValueForField(((IOrganisationalUnitService) service(IOrganisationalUnitService.class)).getByCode("0002").getId(),
                "true", "selected");
        stores.setDeleteButton("Delete");
        // Delete removes only the ticked store from the unsaved message.
        assertEquals("success", stores.execute());

        assertEquals("success", prepare(new SaveMessageAction(), store).execute());
        messageId = message.getId();
        // Only store 0001 is linked, because 0002 was removed before the message was first saved.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM MESG_ORGU_LINK WHERE MESG_ID = ?", new Object[] {messageId}));
    }
}

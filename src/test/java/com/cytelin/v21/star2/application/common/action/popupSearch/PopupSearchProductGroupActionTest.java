/*
 * Runs the product group popup end to end against the real services through one shared
 * SessionStore. It logs MANAGER on, chooses store 0001, and starts the popup in scope POPUP with
 * an input and an output field. It then lists matching groups, names a typed code through
 * updateFieldValue, and hands the chosen row back. The start, list and process actions each get
 * the same store and scope, so the criteria and both field names set once on the start step are
 * read back by the later two.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.application.common.action.logon.LogonAction;
import com.cytelin.v21.star2.application.common.action.logon.StoreSelectionAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Product group popup: popupSearch keeps the criteria in scope POPUP, the popup lists the company's
 * groups whose code holds it, the chosen one is handed back (code and description), and the calling
 * field's typed code is named through JSON-RPC updateFieldValue. Needs MariaDB with db/setup.sh loaded.
 */
public class PopupSearchProductGroupActionTest {

    /**
     * Built once for the class and closed after the last test.
     */
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() {
        // Loads the same configuration files as the simple popup tests, without the shared file
        // used for payment media.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void findsGroupsByTextAndHandsTheChosenOneBack() {
        SessionStore store = new SessionStore();
        LogonAction logon = new LogonAction((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class));
        logon.setSessionStore(store);
        // LogonAction is given an empty map as its session.
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        logon.execute();
        // The user is read back from the session store under USER in scope LOGON, where logon
        // placed it.
        IUser user = (IUser) store.retrieve("USER", "LOGON");
        StoreSelectionAction choice = new StoreSelectionAction();
        choice.setUser(user);
        choice.setCode("0001");
        // Makes 0001 the logged-on store, whose company's groups are searched below.
        choice.execute();

        // Both an input and an output field are set, so the process step can fill a code and a
        // description.
        BasePopupSearchAction start = new BasePopupSearchAction();
        start.setSessionStore(store);
        start.setScope("POPUP");
        start.setSearchType("productGroup");
        // AIR is a fragment inside a code: it is expected to match DAIRY, the only group whose
        // code contains it.
        start.setCriteria("AIR");
        start.setInputField("pgFrom");
        start.setOutputField("pgFromName");
        assertEquals("productGroup", start.execute());

        IProductGroupService service = (IProductGroupService) ObjectFactory.getInstance().getInstance(IProductGroupService.class);
        PopupSearchProductGroupAction popup = new PopupSearchProductGroupAction(service);
        popup.setSessionStore(store);
        popup.setScope("POPUP");
        popup.setUser(user);
        // The criteria come from scope POPUP, since this action never has them set directly.
        assertEquals("success", popup.execute());
        assertEquals(1, popup.getProducts().size());
        EntryBarProductGroupDisplayer row = (EntryBarProductGroupDisplayer) popup.getProducts().iterator().next();
        assertEquals("DAIRY", row.getCode());
        // The typed code DAIRY is named for the output field pgFromName, giving Dairy; no search
        // or selection is needed for this call.
        assertEquals("Dairy", popup.updateFieldValue("DAIRY", "pgFromName"));

        // Constructed directly with the same service, unlike the payment media test, which takes
        // its process action from the context.
        ProcessPopupSearchProductGroupAction process = new ProcessPopupSearchProductGroupAction(service);
        process.setSessionStore(store);
        process.setScope("POPUP");
        process.setUser(user);
        // Selection is by row id; the process step turns it back into DAIRY for pgFrom and its
        // description for pgFromName.
        process.setSelectedProductGroup(row.getRowId());
        assertEquals("success", process.execute());
        assertEquals("pgFrom", process.getInputField());
        assertEquals("DAIRY", process.getInputResult());
        assertEquals("pgFromName", process.getOutputField());
        // The output result is the group's long description, which is not the same text as the
        // Dairy name returned by updateFieldValue above.
        assertEquals("Milk, cheese and eggs", process.getOutputResult());
    }
}

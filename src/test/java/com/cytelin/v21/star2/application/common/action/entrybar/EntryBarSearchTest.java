/*
 * Exercises the entry bar's quickEntryInvoke search and its popup selection steps against the
 * seeded database. Before each test, logOn builds a new XWork ActionContext with a UK locale and a
 * value stack, creates a new SessionStore, logs MANAGER on and picks store 0001. search() runs one
 * search into that store under the scope ENTRY_BAR and returns the controller's answer:
 * "MULTIPLE", "SINGLE" or a message. found() lists the codes of the stored result rows. The
 * selection actions then read that same stored result and write the chosen rows back under
 * entryBarResult.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.application.common.action.logon.LogonAction;
import com.cytelin.v21.star2.application.common.action.logon.StoreSelectionAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.action.entrybar.ProcessEntryBarStoreGroupSelection;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Entry bar, as its JSON-RPC search (entryBarSearch.action quickEntryInvoke) and its popup join it:
 * store 0001's products by selling code, supplier product code and text, its company's stores and
 * store groups; the rows ticked in the popup go back as the calling screen's entryBarResult; a search
 * that finds nothing says so. Needs MariaDB with db/setup.sh loaded (shared-reports-schema.sql's rows).
 */
public class EntryBarSearchTest {

    private static ClassPathXmlApplicationContext context;
    private SessionStore store;
    private IUser user;

    @BeforeClass
    public static void startContext() {
        // The bundle is registered before any action runs, so texts such as "Nothing was found."
        // come from ApplicationResources.
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-shared.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Before
    public void logOn() {
        // Each test gets its own ActionContext, so session and locale values do not carry over
        // between tests.
        ActionContext action = new ActionContext(new HashMap());
        HashMap session = new HashMap();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setLocale(Locale.UK);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);
        store = new SessionStore();
        LogonAction logon = new LogonAction((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class));
        logon.setSessionStore(store);
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        logon.execute();
        user = (IUser) store.retrieve("USER", "LOGON");
        StoreSelectionAction choice = new StoreSelectionAction();
        choice.setUser(user);
        choice.setCode("0001");
        choice.execute();
    }

    /**
     * "menu.action" is passed as the calling screen. The selection step later reports it back as
     * the parent action.
     */
    private String search(String criteria, String searchType, String type) {
        EntryBarSearchCtrl ctrl = new EntryBarSearchCtrl(
                (IOrganisationalUnitService) ObjectFactory.getInstance().getInstance(IOrganisationalUnitService.class));
        ctrl.setSessionStore(store);
        ctrl.setScope("ENTRY_BAR");
        ctrl.setUser(user);
        return ctrl.quickEntryInvoke(criteria, "menu.action", searchType, "", type, "1", "-1");
    }

    private List<String> found() {
        List<String> codes = new ArrayList<String>();
        // The cast expects every stored row to be either a store group or a product displayer. Any
        // other row type would throw ClassCastException.
        for (Object row : (Collection) store.retrieve("ENTRY_BAR_SEARCH_RESULT", "ENTRY_BAR")) {
            codes.add(row instanceof IStoreGroup ? ((IStoreGroup) row).getCode() : ((EntryBarProductDisplayer) row).getCode());
        }
        return codes;
    }

    @Test
    public void findsProductsBySellingCodeSupplierCodeAndText() {
        // Search type "0" with selling code 500000003 must match two products, listed as [S2BREAD,
        // S2MILK].
        assertEquals("MULTIPLE", search("500000003", "0", "search"));
        assertEquals("[S2BREAD, S2MILK]", found().toString());
        // Search type "3" looks up a supplier product code. A single hit with type "add" answers
        // "SINGLE".
        assertEquals("SINGLE", search("bake-0007", "3", "add"));
        assertEquals("[S2BREAD]", found().toString());
        assertEquals("MULTIPLE", search("semi-skimmed", "1", "search"));
        assertEquals("[S2MILK]", found().toString());
        // With no hit, the answer is the localized message rather than a result code.
        assertEquals("Nothing was found.", search("no such product", "1", "search"));

        EntryBarToggleSelectionAction toggle = new EntryBarToggleSelectionAction();
        toggle.setSessionStore(store);
        toggle.setScope("ENTRY_BAR");
        assertEquals("MULTIPLE", search("5000000031", "0", "search"));
        // Row key "3101" must be the key of the S2MILK row in the stored result, since that
        // product comes back as the only choice.
        toggle.updateRowValueForField("3101", "true", "selected");
        ProcessEntryBarSelectionAction process = new ProcessEntryBarSelectionAction();
        process.setSessionStore(store);
        process.setScope("ENTRY_BAR");
        assertEquals("success", process.execute());
        assertEquals("menu.action", process.getParentAction());
        // Only the ticked row reaches entryBarResult.
        Collection chosen = (Collection) store.retrieve("entryBarResult", "ENTRY_BAR");
        assertEquals(1, chosen.size());
        assertEquals("S2MILK", ((EntryBarProductDisplayer) chosen.iterator().next()).getCode());
    }

    @Test
    public void findsStoresAndStoreGroupsOfTheCompany() {
        // Type "8" searches the company's stores and type "7" its store groups.
        assertEquals("MULTIPLE", search("store 0", "8", "search"));
        assertEquals("[0001, 0002]", found().toString());
        assertEquals("MULTIPLE", search("stores", "7", "search"));
        assertEquals("[CITY, NORTH]", found().toString());

        ProcessEntryBarStoreGroupSelection process = new ProcessEntryBarStoreGroupSelection();
        process.setSessionStore(store);
        process.setScope("ENTRY_BAR");
        ((IStoreGroup) ((List) store.retrieve("ENTRY_BAR_SEARCH_RESULT", "ENTRY_BAR")).get(1)).setExcluded(false);
        assertEquals("success", process.execute());
        Collection chosen = (Collection) store.retrieve("entryBarResult", "ENTRY_BAR");
        assertEquals("NORTH", ((IStoreGroup) chosen.iterator().next()).getCode());
    }
}

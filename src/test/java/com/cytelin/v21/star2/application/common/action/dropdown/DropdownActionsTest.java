/*
 * Checks four dropdown actions for store 0001 against the seeded database. logOn starts the Spring
 * context once per class, logs MANAGER on through LogonAction and picks store 0001 through
 * StoreSelectionAction. The resulting user is shared by the test method. Each action gets that
 * user and its service from ObjectFactory. Its result entries are turned into "key=description"
 * strings, so one contains check tests both parts together.
 */
package com.cytelin.v21.star2.application.common.action.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.logon.LogonAction;
import com.cytelin.v21.star2.application.common.action.logon.StoreSelectionAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownReasonCodeService;
import com.cytelin.v21.star2.service.dropdown.IDropdownTaxRuleService;
import com.cytelin.v21.star2.service.dropdown.IDropdownTillLocationService;
import com.cytelin.v21.star2.service.dropdown.IDropdownTillNameService;
import com.cytelin.v21.star2.service.logon.ILogonService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Dropdowns: MANAGER in store 0001 gets the store's tills and till locations, its company's reason
 * codes of one type and the tax rules in force, through the dropdown actions and the services the web
 * app wires. Needs MariaDB with db/setup.sh loaded (shared-schema.sql seeds these rows).
 */
public class DropdownActionsTest {

    private static ClassPathXmlApplicationContext context;
    private static IUser user;

    @BeforeClass
    public static void logOn() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        // LogonAction leaves the logged-on user in this SessionStore under USER in scope LOGON,
        // which is where it is read back below.
        SessionStore store = new SessionStore();
        LogonAction logon = new LogonAction((ILogonService) service(ILogonService.class));
        logon.setSessionStore(store);
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        logon.execute();
        user = (IUser) store.retrieve("USER", "LOGON");
        // Choosing the store changes the user object in place, so the shared user carries store
        // 0001 as its logged-on organisation.
        StoreSelectionAction choice = new StoreSelectionAction();
        choice.setUser(user);
        choice.setCode("0001");
        choice.execute();
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    private static Object service(Class<?> type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /**
     * Each entry becomes, for example, "T01=Till 1". A wrong description then fails the check as
     * surely as a missing key.
     */
    private static List<String> keys(List<DropdownEntryVO> entries) {
        List<String> keys = new ArrayList<String>();
        for (DropdownEntryVO entry : entries) {
            keys.add(entry.getKey() + "=" + entry.getDescription());
        }
        return keys;
    }

    @Test
    public void listsTheLoggedOnStoresValues() throws Exception {
        DropdownTillNameAction tills = new DropdownTillNameAction();
        tills.setUser(user);
        tills.setService((IDropdownTillNameService) service(IDropdownTillNameService.class));
        assertEquals("success", tills.execute());
        assertTrue(keys(tills.getResults()).contains("T01=Till 1"));

        DropdownTillLocationAction locations = new DropdownTillLocationAction();
        locations.setUser(user);
        locations.setService((IDropdownTillLocationService) service(IDropdownTillLocationService.class));
        // Only the till action's return value is asserted; the later actions are judged by their
        // results alone.
        locations.execute();
        assertTrue(keys(locations.getResults()).contains("FRONT=Front of store"));

        // reasons of the store's company (C01), of reason type 1 only
        DropdownReasonCodeAction reasons = new DropdownReasonCodeAction();
        reasons.setUser(user);
        reasons.setService((IDropdownReasonCodeService) service(IDropdownReasonCodeService.class));
        // Type 1 must keep reason 10 in the list and leave reason 20 out.
        reasons.setType(1);
        reasons.execute();
        List<String> reasonKeys = keys(reasons.getResults());
        assertTrue(reasonKeys.contains("10=Faulty goods"));
        assertTrue(!reasonKeys.contains("20=Damaged packaging"));

        // the store has no tax rules of its own: those of its company are listed
        DropdownTaxRuleAction rules = new DropdownTaxRuleAction();
        rules.setUser(user);
        rules.setService((IDropdownTaxRuleService) service(IDropdownTaxRuleService.class));
        rules.execute();
        // This entry's description repeats the rule code before the text, as in "V20 - VAT 20%".
        assertTrue(keys(rules.getResults()).contains("V20=V20 - VAT 20%"));
    }
}

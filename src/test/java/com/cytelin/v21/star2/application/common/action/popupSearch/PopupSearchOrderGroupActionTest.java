/*
 * Tests the order group popup with no database. The product group service and the user are JDK
 * dynamic proxies. The service proxy copies the four arguments of searchByName into searched and
 * answers a list holding one Group. action() builds a fresh action for each test. execute() either
 * searches the criteria and fills getData(), or, when a row is selected, returns close without
 * calling the service.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cytelin.v21.star2.application.common.displayer.EntryBarDisplayer;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The order group popup lists the groups the service finds for the criteria, and hands back the
 * chosen row.
 */
public class PopupSearchOrderGroupActionTest {

    /**
     * Row returned by the service proxy; its id, code and name are the values the test expects to
     * see again on the displayed row.
     */
    public static class Group {
        public String getId() {
            return "42";
        }

        public String getCode() {
            return "OG1";
        }

        public String getName() {
            return "Chilled";
        }
    }

    /**
     * Every call on this organisational unit returns null; the tests only check that this same
     * instance reaches the search.
     */
    private final IOrganisationalUnit store = (IOrganisationalUnit) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {IOrganisationalUnit.class}, (p, m, a) -> null);

    /**
     * Filled by the service proxy with searchByName's arguments: the store, the criteria and two
     * numbers. It stays all null when no search is made.
     */
    private final Object[] searched = new Object[4];

    private PopupSearchOrderGroupAction action() {
        IProductGroupService service = (IProductGroupService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IProductGroupService.class}, (p, m, a) -> {
                    if (m.getName().equals("searchByName")) {
                        // Copies exactly four arguments, so a searchByName call with fewer would
                        // throw here.
                        System.arraycopy(a, 0, searched, 0, 4);
                        return Arrays.asList(new Group());
                    }
                    return null;
                });
        IUser user = (IUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IUser.class},
                (p, m, a) -> m.getName().equals("getLoggedOnOrganisation") ? store : null);
        PopupSearchOrderGroupAction action = new PopupSearchOrderGroupAction(service);
        // A new SessionStore for each action, so nothing carries over from one test to the next.
        action.setSessionStore(new SessionStore());
        action.setUser(user);
        return action;
    }

    @Test
    public void listsTheGroupsFoundForTheCriteria() {
        PopupSearchOrderGroupAction action = action();
        action.setCriteria("chi");
        assertEquals("success", action.execute());
        assertSame(store, searched[0]);
        // The criteria reach the service unchanged, followed by 3 and 18 exactly as the action
        // passes them.
        assertEquals(Arrays.asList("chi", 3, 18), Arrays.asList(searched).subList(1, 4));
        List<EntryBarDisplayer> data = action.getData();
        assertEquals(1, data.size());
        assertEquals("42", data.get(0).getRowId());
        assertEquals("OG1", data.get(0).getCode());
        assertEquals("Chilled", data.get(0).getName());
    }

    @Test
    public void aChosenRowClosesThePopup() {
        PopupSearchOrderGroupAction action = action();
        // With a row selected, execute returns close and the selected code becomes the input
        // result; searched staying null shows that no search ran.
        action.setSelected("OG1");
        assertEquals("close", action.execute());
        assertEquals("OG1", action.getInputResult());
        assertNull(searched[0]);
    }
}

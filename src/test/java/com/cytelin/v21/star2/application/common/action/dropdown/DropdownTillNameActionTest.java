/*
 * Tests the till name dropdown action without a database: proxies stand in for the user and the
 * store, and a lambda stands in for the service. The store proxy answers getCode with "0042" and
 * everything else with null. The user proxy answers only getLoggedOnOrganisation. The test checks
 * that the action passes that code to the service and exposes the service's list unchanged.
 */
package com.cytelin.v21.star2.application.common.action.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownTillNameService;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The till name dropdown lists the tills of the logged-on store.
 */
public class DropdownTillNameActionTest {

    @Test
    public void listsTheTillsOfTheLoggedOnStore() throws Exception {
        final List<DropdownEntryVO> tills = Arrays.asList(new DropdownEntryVO("T1", "Till 1"));
        // A one-element array lets the lambda record the code it receives, since a lambda may only
        // capture effectively final locals.
        final String[] asked = new String[1];
        IOrganisationalUnit store = (IOrganisationalUnit) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IOrganisationalUnit.class}, (p, m, a) -> m.getName().equals("getCode") ? "0042" : null);
        IUser user = (IUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IUser.class},
                (p, m, a) -> m.getName().equals("getLoggedOnOrganisation") ? store : null);
        DropdownTillNameAction action = new DropdownTillNameAction();
        action.setUser(user);
        // IDropdownTillNameService takes a lambda here, so it has a single abstract method taking
        // the store code.
        action.setService(code -> {
            asked[0] = code;
            return tills;
        });
        assertEquals("success", action.execute());
        assertEquals("0042", asked[0]);
        // assertSame requires the very list the service returned, not a copy of it.
        assertSame(tills, action.getResults());
    }
}

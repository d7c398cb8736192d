package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.apache.struts.action.ActionErrors;
import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

/**
 * The hospitality menu wizard's work (Utils as its Ctrls call it): a menu set of two menus for the
 * bar (seed location 3110) is saved and given to the bar till (3010), a second set of the same name
 * is refused; the set is loaded again (as "change the menu set" does, for a set with a name of its
 * own) and a button of its first menu's layout is saved and shown again. The set is deleted afterwards.
 */
public class HospitalityMenuTest {

    private static final PrimaryKey STORE = new SimplePrimaryKey("1");
    private String id;
    private String tillMenuSet;

    @After
    public void deleteMenuSet() throws Exception {
        if (id != null) {
            Utils.clearTillAssignmentForMenuSet(id, new SimplePrimaryKey("3110"), STORE);
            if (tillMenuSet != null) {
                Utils.assignMenuSetToTill(tillMenuSet, "3010");
            }
            Utils.deleteMenuSet(id);
        }
    }

    @Test
    public void menuSetSavedAssignedAndItsLayoutEdited() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        MenuSetBean menuSet = newMenuSet();
        tillMenuSet = tillMenuSet();
        ActionErrors errors = Utils.createMenuSet(menuSet, STORE);
        id = menuSet.getId();
        assertTrue(errors.isEmpty());
        assertNotNull(id);
        Utils.assignMenuSetToTill(id, "3010");
        assertEquals(id, tillMenuSet());

        ActionErrors again = Utils.createMenuSet(newMenuSet(), STORE);
        assertEquals(Utils.MENU_SET_EXISTS_MSG, ((org.apache.struts.action.ActionError) again.get().next()).getKey());

        MenuSetBean loaded = new MenuSetBean();
        Utils.loadMenuSet(loaded, id);
        assertEquals("H21 test set", loaded.getName());
        assertEquals(2, loaded.getMenus().size());
        assertEquals("H21 Soups", loaded.getMenu(0).getTitle());
        assertEquals("green", loaded.getMenu(1).getColor());

        MenuButtonGridBean grid = Utils.getButtonGridForMenu(loaded, 0);
        assertEquals(40, grid.getButtons().size());
        MenuButtonBean button = grid.getButton(0);
        button.setLabel("Soup");
        button.setArticleNumber("40011");
        button.setItemAction("menuSale");
        Utils.updateMenuButtonGrid(grid, STORE);

        button = Utils.getButtonGridForMenu(loaded, 0).getButton(0);
        assertEquals("Soup", button.getLabel());
        assertEquals("40011", button.getArticleNumber());
        assertEquals("menuSale", button.getItemAction());
    }

    private static MenuSetBean newMenuSet() throws Exception {
        MenuSetBean menuSet = new MenuSetBean();
        menuSet.setName("H21 test set");
        menuSet.setLocation(Utils.getLocation("3110"));
        menuSet.getMenus().add(new MenuBean(null, "H21 Soups", "red"));
        menuSet.getMenus().add(new MenuBean(null, "H21 Salads", "green"));
        return menuSet;
    }

    private static String tillMenuSet() throws Exception {
        for (Iterator i = Utils.getTillsForLocation(new SimplePrimaryKey("3110"), STORE).iterator(); i.hasNext();) {
            DeviceDTO till = (DeviceDTO) i.next();
            if ("3010".equals(till.getPrimaryKey().toString())) {
                return till.getSoftKeyPanelGroup() == null ? null : till.getSoftKeyPanelGroup().toString();
            }
        }
        return null;
    }
}

package com.cytelin.v21.star.maintenance.application.helper;

import com.cytelin.v21.star.domain.menu.INewMenuNode;

import java.util.HashMap;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.PermissionsAdapter;

/**
 * Decides menu visibility from stored menu nodes keyed by their primary key's string form. A
 * menu's name must equal that string to be found.
 */
public class SimplePermissionsAdapter implements PermissionsAdapter {

    private HashMap menuNames = new HashMap();

    /**
     * @see net.sf.navigator.menu.PermissionsAdapter#isAllowed(net.sf.navigator.menu.MenuComponent)
     *      A menu without a description is always displayed. Otherwise the stored menu node with the
     *      menu's name decides; menus without a stored node are not displayed.
     */
    public boolean isAllowed(MenuComponent menu) {

        if ((menu.getDescription() == null) || (menu.getDescription().trim().length() == 0)) {
            // No description, so always display
            return true;
        } else {
            // Look up the stored menu node and ask it whether access is allowed
            boolean allowed = false;
            if (menuNames.containsKey(menu.getName())) {
                INewMenuNode menuNode = (INewMenuNode) menuNames.get(menu.getName());

                allowed = menuNode.isAllowed();

            }
            return allowed;
        }
    }

    /**
     * Store a new menu node.
     * 
     * @param menuNode The INewMenuNode.
     */
    public void addMenuNode(INewMenuNode menuNode) {
        // A node with the same key replaces the one stored earlier.
        menuNames.put(menuNode.getPrimaryKey().getStringRepresentation(), menuNode);
    }
}

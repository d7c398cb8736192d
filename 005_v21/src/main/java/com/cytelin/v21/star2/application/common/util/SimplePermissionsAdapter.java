package com.cytelin.v21.star2.application.common.util;

import com.cytelin.v21.star2.domain.menu.IMenuNode;

import java.util.HashMap;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.PermissionsAdapter;

/**
 * Menu permissions adapter that decides access from the menu nodes registered with it,
 * keyed by the string representation of their primary key.
 */
public class SimplePermissionsAdapter implements PermissionsAdapter {

    /**
     * Keyed by the string form of each node's primary key and looked up by the menu component's
     * name, so the two must match.
     */
    private HashMap menuNames;
    
    
    
    public SimplePermissionsAdapter() {
        menuNames = new HashMap();
    }
    
    public boolean isAllowed(MenuComponent menu) {
        
        // A blank description means the item carries no permission check.
        if (menu.getDescription() == null || menu.getDescription().trim().length() == 0) {
            //Always allow those with no description defined
            return true;
        } else {
            if(menuNames.containsKey(menu.getName())) {
                IMenuNode menuNode = (IMenuNode)menuNames.get(menu.getName());
                return menuNode.isAllowed();
                
            } else {
                // A described item with no registered node is denied.
                return false;
            }
            
        }
    	
    }
    
    public void addMenuNode(IMenuNode menuNode) {
        // Adding a node whose key is already present replaces the earlier node.
        menuNames.put(menuNode.getPrimaryKey().getStringRepresentation(), menuNode);
    }
    
}

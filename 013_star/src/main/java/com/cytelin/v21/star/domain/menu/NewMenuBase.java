/*
 * Builds an in-memory menu tree from nodes added one at a time and keyed by primary key. The first
 * add also creates two root nodes from the user's menu ids. Added nodes wait in an orphan list
 * until getMenu links each one under its parent and then looks up the requested key.
 */
package com.cytelin.v21.star.domain.menu;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.menu.IPersistenceMenuDTO;
import com.cytelin.v21.star.persistence.menu.IPersistenceMenuNodeDTO;
import com.cytelin.v21.star.persistence.menu.NewMenuNodeDTOHome;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMenuBase implements IPersistenceMenuDTO {

    private HashMap menuNodes;
    protected ArrayList orphans;
    protected IPersistenceMenuNodeDTO rootStoreNode;
    protected IPersistenceMenuNodeDTO rootCentralNode;
    protected ApplicationUserDTO user;


    public ApplicationUserDTO getUser() {
        return user;
    }
    
    /**
     * The first call creates the map, the orphan list and both roots, so user must already be set
     * or user.getMenuIdStar() throws NullPointerException.
     */
    private void addMenuNode(IPersistenceMenuNodeDTO menuNode, boolean createOrphans) {
        if (this.menuNodes == null) {
            this.menuNodes = new HashMap();
            this.orphans = new ArrayList();

            rootStoreNode = NewMenuNodeDTOHome.create();
            rootStoreNode.setPrimaryKey(user.getMenuIdStar());
            rootStoreNode.setName("ROOT_STORE");
            this.menuNodes.put(rootStoreNode.getPrimaryKey(), rootStoreNode);
            
            rootCentralNode = NewMenuNodeDTOHome.create();
            rootCentralNode.setPrimaryKey(user.getMenuId());
            rootCentralNode.setName("ROOT_CENTRAL");
            this.menuNodes.put(rootCentralNode.getPrimaryKey(), rootCentralNode);
            
        }
        // A node whose key is already present replaces the map entry, but the earlier node stays
        // in the orphan list and can still be linked.
        this.menuNodes.put(menuNode.getPrimaryKey(), menuNode);
        if (createOrphans)
            this.orphans.add(menuNode);
    }

    public void addMenuNode(IPersistenceMenuNodeDTO menuNode) {
        addMenuNode(menuNode, true);
    }

    private void processOrphans() {
        if (orphans == null || orphans.isEmpty()) {
            return;
        }

        for (int i = 0; i < orphans.size(); i++) {
            IPersistenceMenuNodeDTO menuNode = (IPersistenceMenuNodeDTO) orphans.get(i);
            // Parents are looked up only here, so nodes may be added in any order; an orphan whose
            // parent key is absent is dropped from the list without being linked.
            if (menuNodes.containsKey(menuNode.getParent())) {
                IPersistenceMenuNodeDTO node =  (IPersistenceMenuNodeDTO) menuNodes.get(menuNode.getParent());
                node.addMenuNode(menuNode);
            }
        }
        orphans.clear();
    }

    public void setUser(ApplicationUserDTO user) {
        this.user = user;
    }

    /**
     * Returns null if no node has been added yet, since the map is created only then.
     */
    protected INewMenuNode getMenu(PrimaryKey node) {
        processOrphans();
        if (menuNodes == null) {
            return null;
        }
        return (INewMenuNode) menuNodes.get(node);
    }

}

package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.domain.menu.IMenuNode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.user.IUserDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds a menu tree from rows that may arrive in any order. Nodes whose parent is not yet known
 * are kept as orphans until processOrphans runs.
 */
public class MenuDTO implements IMenuPIDTO {

	protected IUserDTO user;
	protected ArrayList orphans;
	private HashMap menuNodes;

	public IUserDTO getUser() {
		return user;
	}

	/**
	 * Undertakes to map the child node to it's appropriate parent. createOrphans parameter determines if nodes whose parent
	 * has not been encountered yet are added to the orphan list. It is set to true from the 'addMenuNode' method. 
	 */
	private void addMenuNode(IMenuNodePIDTO menuNode, boolean createOrphans) {

		IMenuNodePIDTO node;
		IMenuNodePIDTO rootNode;

		/* Initialise on first call to addMenuNode */
		if (menuNodes == null) {
			// menuNodes and orphans stay null until the first node is added.
			menuNodes = new HashMap();
			orphans = new ArrayList();
			rootNode = (IMenuNodePIDTO) ObjectFactory.getInstance().getInstance(IMenuNode.class);
			// Rows whose parent key equals the user's initial menu attach under this synthetic
			// root.
			rootNode.setPrimaryKey(user.getInitialMenu());
			rootNode.setName("ROOT");
			menuNodes.put(rootNode.getPrimaryKey(), rootNode);
		}

		/* Does Map containing all MenuNodes (including this one), already contain it's parent? */
		if (menuNodes.containsKey(menuNode.getParent())) {
			/* Yes, so retrieve it */
			node = (IMenuNodePIDTO) menuNodes.get(menuNode.getParent());
			/* And add this node to it */
			node.addMenuNode(menuNode);
		} /* No, so register this menuNode as a stray that will be dealt with later */
		else if (createOrphans) {
			// The node is still registered below, so later children can attach to it even while it
			// waits for its own parent.
			orphans.add(menuNode);			
		}

		/* Add this menu node to menuNodes if it hasn't already been added */
		if (!menuNodes.containsKey(menuNode.getPrimaryKey())) {
			/* Map holds the node itself, keyed on its own primary key */
			menuNodes.put(menuNode.getPrimaryKey(), menuNode);
		}

	}

	public void addMenuNode(IMenuNodePIDTO menuNode) {
		addMenuNode(menuNode, true);
	}

	/**
	 * Undertakes to map all stray nodes onto their parents when all children have been mapped except parent nodes for orphan(s).
	 *
	 * Should only get called when asking for a particular Menu Node hence the visibility of this method.
     *
     * if an orphan is being removed from orphans list (by this method) then addMenuNode
     * should not add orphan back into the list as a stray will have recursed back to createOrphans = false.
	 */
	private void processOrphans() {
		if ((orphans == null) || (orphans.isEmpty())) {
			return;
		}
		// There is one pass with createOrphans false, so no orphan is re-queued. Any orphan whose
		// parent key is still unknown stays unattached after the clear.
		for (int i = 0; i < orphans.size(); i++) {
			IMenuNodePIDTO menuNode = (IMenuNodePIDTO) orphans.get(i);
			addMenuNode(menuNode, false);
		}
        orphans.clear();
	}

	public void setUser(IUserDTO user) {
		this.user = user;
	}

	/**
	 * Attaches any pending orphans, then returns the node with the given primary key.
	 */
	protected IMenuNode getMenu(PrimaryKey node) {
		processOrphans();
		// menuNodes is created only by addMenuNode, so it is null until a node has been added.
		// Returns null for an unknown key.
		if (menuNodes == null) {
			return null;
		}
		return (IMenuNode) menuNodes.get(node);
	}
}

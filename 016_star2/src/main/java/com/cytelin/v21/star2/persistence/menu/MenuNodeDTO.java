/*
 * A plain menu node holding its own key, its parent's key, display data and an allowed flag. It
 * also holds a lazily created list of child nodes, so that a menu can link nodes into a tree.
 */
package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.ArrayList;
import java.util.Collection;

public class MenuNodeDTO implements IMenuNodePIDTO {

	private PrimaryKey primaryKey;
	private PrimaryKey parent;
	private String name;
	private String url;
	private boolean isAllowed;
	/**
	 * This stays null until the first child is added, so a leaf node keeps it null.
	 */
	protected Collection children;

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public PrimaryKey getParent() {
		return parent;
	}

	public void setParent(PrimaryKey parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isAllowed() {
		return isAllowed;
	}

	public void setAllowed(boolean allowed) {
		isAllowed = allowed;
	}

	/**
	 * Children keep insertion order. Adding the same node twice stores it twice.
	 */
	public void addMenuNode(IMenuNodeDTO menuNode) {
		if (children == null) {
			children = new ArrayList();
		}
		children.add(menuNode);
	}
}

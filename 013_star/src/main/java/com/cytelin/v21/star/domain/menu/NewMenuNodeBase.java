/*
 * Holds one menu node's key, parent key, name, text, url and allowed flag, plus a child list
 * filled by addMenuNode. NewMenuBase links nodes through that method when it resolves parents, so
 * the list keeps children in the order they were attached.
 */
package com.cytelin.v21.star.domain.menu;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.menu.INewMenuNodeDTO;
import com.cytelin.v21.star.persistence.menu.IPersistenceMenuNodeDTO;

import java.util.ArrayList;
import java.util.Collection;

public class NewMenuNodeBase implements IPersistenceMenuNodeDTO {

    private PrimaryKey primaryKey;
    private PrimaryKey parent;
    private String name;
    private String url;
    /**
     * Defaults to false until setAllowed is called.
     */
    private boolean isAllowed;
    protected Collection children;
    private String text;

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
     * children is created on the first add, so a node that never gets a child keeps it null;
     * adding the same node twice adds two entries.
     */
    public void addMenuNode(INewMenuNodeDTO menuNode) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(menuNode);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

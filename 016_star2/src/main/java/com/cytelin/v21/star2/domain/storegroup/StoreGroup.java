/*
 * Store group node that tells stores from groups by type and collects every store below a group by
 * walking the child tree recursively. It also holds in-memory excluded, deleted and row-id state
 * that is not part of the DTO.
 */
package com.cytelin.v21.star2.domain.storegroup;

import com.cytelin.v21.star2.persistence.storegroup.StoreGroupDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Store Group object implementation
 * 
 * 
 */
public class StoreGroup extends StoreGroupDTO implements IStoreGroup {

    private boolean excluded;
    private boolean deleted;
    /**
     * Held only in this object and exposed through IRowId; nothing here assigns it beyond the
     * setter.
     */
    private int rowId;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    @Override
    public boolean isStore() {
        // A type of 2 marks a store; StoreGroupManager.searchStores passes the same value.
        return getType() == 2;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public boolean isIncluded() {
        return !excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    /**
     * Flattens the tree depth-first, keeping stores in child order. A store itself returns an
     * empty list, and a group with no children also returns an empty list. Every getChildren()
     * element must be an IStoreGroup or the cast fails.
     */
    @SuppressWarnings("unchecked")
    public Collection getAllChildStores() {
        Collection allChildren = new ArrayList();
        if (!isStore()) {
            for (Iterator i = getChildren().iterator(); i.hasNext();) {
                IStoreGroup child = (IStoreGroup) i.next();
                if (child.isStore()) {
                    allChildren.add(child);
                } else {
                    allChildren.addAll(child.getAllChildStores());
                }
            }
        }
        return allChildren;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

}

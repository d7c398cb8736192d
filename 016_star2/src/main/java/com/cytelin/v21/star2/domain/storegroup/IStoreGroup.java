/*
 * Contract for a store group node that is either a store or a grouping of children. It also
 * carries an excluded flag, a deleted flag and row-id tracking on top of its persistence fields.
 */
package com.cytelin.v21.star2.domain.storegroup;

import com.cytelin.v21.star2.inf.persistence.IRowId;
import com.cytelin.v21.star2.persistence.storegroup.IStoreGroupDTO;

import java.util.Collection;

/**
 * Store Group interface
 * 
 * 
 */
public interface IStoreGroup extends IStoreGroupDTO, IRowId {

    public boolean isStore();

    public boolean isExcluded();

    public boolean isIncluded();

    public void setExcluded(boolean excluded);

    public Collection getAllChildStores();

    public boolean isDeleted();

    public void setDeleted(boolean deleted);

}

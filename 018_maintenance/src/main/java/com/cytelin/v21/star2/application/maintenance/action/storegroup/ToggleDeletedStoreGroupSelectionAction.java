/*
 * Toggle variant for the selection view: a click sets the deleted flag of the matching selection
 * entry, which the delete button in SaveStoreGroupSelectionAction later acts on.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;

public class ToggleDeletedStoreGroupSelectionAction extends ToggleStoreGroupSelectionAction
{
    public ToggleDeletedStoreGroupSelectionAction(IStoreGroupService storeGroupService)
    {
        super(storeGroupService);
    }

    protected Collection getList()
    {
        return getStoreGroupSelectionFromSession().values();
    }

    protected void updateRecord(IStoreGroup storeGroup, String value)
    {
        // Only "true", in any letter case, marks the entry deleted. Anything else clears the mark.
        storeGroup.setDeleted(Boolean.valueOf(value));
    }
}

/*
 * Toggle variant that searches the session selection map instead of the browse list. It keeps the
 * inherited rule that a checked box means not excluded.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;

public class ToggleSelectedStoreGroupSelectionAction extends ToggleStoreGroupSelectionAction
{
    public ToggleSelectedStoreGroupSelectionAction(IStoreGroupService storeGroupService)
    {
        super(storeGroupService);
    }

    protected Collection getList()
    {
        return getStoreGroupSelectionFromSession().values();
    }
}

/*
 * Reuses the inherited store group toggle, but makes it act on the entry bar results. getList is
 * overridden to return the collection stored in the session under "ENTRY_BAR_SEARCH_RESULT".
 */
package com.cytelin.v21.star2.application.maintenance.action.entrybar;

import com.cytelin.v21.star2.application.maintenance.action.storegroup.ToggleStoreGroupSelectionAction;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;

public class EntryBarToggleStoreGroupSelectionAction extends ToggleStoreGroupSelectionAction
{
    public EntryBarToggleStoreGroupSelectionAction(IStoreGroupService storeGroupService)
    {
        super(storeGroupService);
    }

    @Override
    protected Collection getList()
    {
        return (Collection) getSessionStore().retrieve("ENTRY_BAR_SEARCH_RESULT", getScope());
    }
}

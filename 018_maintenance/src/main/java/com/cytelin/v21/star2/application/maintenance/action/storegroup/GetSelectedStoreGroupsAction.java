/*
 * Merges the groups found through the entry bar into the session selection map and exposes the
 * merged values for display.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.application.common.action.IEntryBarAware;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;
import java.util.HashMap;

public class GetSelectedStoreGroupsAction extends BaseStoreGroupAction implements IEntryBarAware
{
    private Collection selectedStoreGroups;
    private Collection entryBarResults;

    public GetSelectedStoreGroupsAction(IStoreGroupService storeGroupService)
    {
        super(storeGroupService);
    }

    @Override
    public String execute()
    {
        HashMap selected = getStoreGroupSelectionFromSession();
        // setEntryBarResults must be called before execute. A null collection throws a
        // NullPointerException here.
        for (Object o : entryBarResults)
        {
            IStoreGroup storeGroup = (IStoreGroup)o;
            // An existing entry keeps its session object, and only its excluded flag is cleared. A
            // code not yet selected is added. For example, if entry A1 is in the map as excluded,
            // it becomes included again.
            if (selected.containsKey(storeGroup.getCode()))
            {
                IStoreGroup sg = (IStoreGroup)selected.get(storeGroup.getCode());
                if (sg.isExcluded())
                {
                    sg.setExcluded(false);
                }
            }
            else
            {
                selected.put(storeGroup.getCode(), storeGroup);
            }
        }
        // values() is a live view of the map, so later changes to the map show in the view.
        selectedStoreGroups = selected.values();

        // Storing the map back is required. When the session held no map, the getter returned a
        // new one that would otherwise be lost.
        getSessionStore().store(STORE_GROUP_SELECTIION_SESSION_KEY, getScope(), selected);

        return SUCCESS;
    }

    public Collection getSelectedStoreGroups()
    {
        return selectedStoreGroups;
    }

    public void setEntryBarResults(Collection results)
    {
        this.entryBarResults = results;
    }
}

/*
 * Adds the entries of the current browse list to the session selection map, and also adds the
 * group the list came from. setUser and setCode supply the company and the code of the opened
 * group. Entries are keyed by code, so a later put replaces an existing entry with the same code.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;
import java.util.HashMap;

public class StoreSelectedStoreGroupsAction extends BaseStoreGroupAction implements IUserAware
{
    private String code;
    private IUser user;

    public StoreSelectedStoreGroupsAction(IStoreGroupService storeGroupService)
    {
        super(storeGroupService);
    }

    @Override
    public String execute()
    {
        IStoreGroup parentStoreGroup = getStoreGroupService().getStoreGroup(code,
                user.getLoggedOnOrganisation().getCompany());

        Collection groups = getStoreGroupListFromSession();
        HashMap selectedGroups = getStoreGroupSelectionFromSession();

        for (Object o : groups)
        {
            IStoreGroup sg = (IStoreGroup)o;

            boolean add = true;
            // When the parent is a group, included rows are skipped because the parent itself is
            // added below. For example, parent G with list [S1 included, S2 not included] adds S2
            // and G. If the parent is null or a store, every row is added.
            if (sg.isIncluded() && parentStoreGroup != null && !parentStoreGroup.isStore())
            {
                add = false;
            }

            if (add)
            {
                selectedGroups.put(sg.getCode(), sg);
            }
        }

        if (parentStoreGroup != null && !parentStoreGroup.isStore())
        {
            selectedGroups.put(parentStoreGroup.getCode(), parentStoreGroup);
        }

        // Storing the map back is required. The getter returns an unsaved new map when the session
        // holds none.
        getSessionStore().store(STORE_GROUP_SELECTIION_SESSION_KEY, getScope(), selectedGroups);

        return SUCCESS;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setUser(IUser user)
    {
        this.user = user;
    }
}

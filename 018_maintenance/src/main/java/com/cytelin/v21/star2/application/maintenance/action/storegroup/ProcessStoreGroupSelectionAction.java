/*
 * Loads the entries shown when the user opens a node in the picker. A store gives a list of
 * itself, and a group gives its children. Each loaded entry whose code is already in the session
 * selection map takes that entry's excluded flag, so the checkboxes keep their state while the
 * user browses. The list is stored under the browse-list key, which the toggle and
 * StoreSelectedStoreGroupsAction later read.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;

public class ProcessStoreGroupSelectionAction extends BaseStoreGroupAction implements IUserAware
{
    private String code;
    private Collection storeGroups;
    private IUser user;

    public ProcessStoreGroupSelectionAction(IStoreGroupService storeGroupService)
    {
        super(storeGroupService);
    }

    @Override
    public String execute()
    {
        // A blank code returns early and leaves the previously stored browse list in the session.
        if (GenericValidator.isBlankOrNull(code))
        {
            return SUCCESS;
        }

        IStoreGroup storeGroup = getStoreGroupService().getStoreGroup(code,
                user.getLoggedOnOrganisation().getCompany());

        if (storeGroup != null)
        {
            // A store has no children, so it is shown as a one-element list.
            if (storeGroup.isStore())
            {
                storeGroups = new ArrayList();
                storeGroups.add(storeGroup);
            }
            else
            {
                storeGroups = storeGroup.getChildren();
            }
        }

        // storeGroups is still null when the code matched no group. In that case null is stored
        // below, and getStoreGroupListFromSession turns it into an empty list.
        if (storeGroups != null)
        {
            for (Object o : storeGroups)
            {
                IStoreGroup sg = (IStoreGroup)o;
                if (getStoreGroupSelectionFromSession().containsKey(sg.getCode()))
                {
                    IStoreGroup selectedStoreGroup = (IStoreGroup) getStoreGroupSelectionFromSession().get(
                            sg.getCode());
                    // Only the excluded flag is copied. The listed object stays the one freshly
                    // loaded from the service, not the one in the selection map.
                    sg.setExcluded(selectedStoreGroup.isExcluded());
                }
            }
        }

        getSessionStore().store(STORE_GROUP_LIST_SESSION_KEY, getScope(), storeGroups);
        return SUCCESS;
    }

    /**
     * Never returns null, so the view can iterate without a check.
     */
    public Collection getStoreGroups()
    {
        if (storeGroups == null)
        {
            return new ArrayList();
        }

        return storeGroups;
    }

    public String getCode()
    {
        return code;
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

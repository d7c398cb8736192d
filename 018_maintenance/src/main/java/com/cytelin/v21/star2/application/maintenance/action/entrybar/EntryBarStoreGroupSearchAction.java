package com.cytelin.v21.star2.application.maintenance.action.entrybar;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.entrybar.BaseEntryBarAction;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;
import java.util.Iterator;

public class EntryBarStoreGroupSearchAction extends BaseEntryBarAction implements IUserAware
{
    private IStoreGroupService storeGroupService;
    private Collection storeGroups;
    private String search;
    private IUser appUser;

    public EntryBarStoreGroupSearchAction(IStoreGroupService storeGroupService)
    {
        this.storeGroupService = storeGroupService;
    }

    public String execute()
    {
        String result = "success";
        // The search field must be set before execute, since equals is called on it directly.
        if (search.equals("StoreGroup"))
        {
            storeGroups = storeGroupService.searchStoreGroups(getCriteria(),appUser.getLoggedOnOrganisation().getCompany());
        }
        else
        {
            storeGroups = storeGroupService.searchStores(getCriteria(),appUser.getLoggedOnOrganisation().getCompany());
        }

        if (storeGroups != null)
        {
            Iterator iter = storeGroups.iterator();
            while (iter.hasNext())
            {
                // mark all items as excluded to start with
                IStoreGroup storeGroup = (IStoreGroup)iter.next();
                // The marks are made on the objects returned by the service, so the stored
                // collection carries them.
                storeGroup.setExcluded(true);
            }
        }


        if (getType().equals("add"))
        {
            // Null, empty and multiple results all count as not found in add mode.
            if (storeGroups == null || storeGroups.size() == 0 || storeGroups.size() > 1)
            {
                setEntryBarErrorMessage(getText("entrybar.storeGroup.error.notFound"));
                getSessionStore().store("errorMessage", getScope(), getEntryBarErrorMessage());
            }
            // Only a single match is switched back from excluded, so it is the one entry selected
            // when this step ends.
            if (storeGroups != null && storeGroups.size() == 1)
            {
                // mark the item as included
                Iterator iter = storeGroups.iterator();
                while (iter.hasNext())
                {
                    IStoreGroup storeGroup = (IStoreGroup)iter.next();
                    storeGroup.setExcluded(false);
                }
            }
            result = "save";
        }

        // Stored in every mode, including a null result.
        getSessionStore().store("ENTRY_BAR_SEARCH_RESULT", getScope(), storeGroups);
        return result;
    }

    public Collection getStoreGroups()
    {
        return storeGroups;
    }

    public void setSearch(String search)
    {
        this.search = search;
    }

    public void setUser(IUser user)
    {
        this.appUser = user;
    }
}

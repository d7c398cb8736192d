/*
 * Completes an entry bar store group pick. The parent action is restored from the session, and
 * only the entries whose isIncluded is true are kept from "ENTRY_BAR_SEARCH_RESULT". Any error
 * message the search stored is carried over, and the kept groups are stored under
 * "entryBarResult".
 */
package com.cytelin.v21.star2.application.maintenance.action.entrybar;

import com.cytelin.v21.star2.application.common.action.entrybar.BaseEntryBarAction;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;

import java.util.ArrayList;
import java.util.Collection;

public class ProcessEntryBarStoreGroupSelection extends BaseEntryBarAction
{
    public String execute()
    {
        setParentAction((String) getSessionStore().retrieve("parentAction", getScope()));

        Collection storeGroups = (Collection) getSessionStore().retrieve("ENTRY_BAR_SEARCH_RESULT", getScope());
        Collection<IStoreGroup> results = new ArrayList<IStoreGroup>();
        // The session must hold the result collection, and every element must be an IStoreGroup,
        // because each one is cast without a check.
        for (Object o : storeGroups)
        {
            IStoreGroup storeGroup = (IStoreGroup) o;
            if (storeGroup.isIncluded())
            {
                results.add(storeGroup);
            }
        }

        setEntryBarErrorMessage((String) getSessionStore().retrieve("errorMessage", getScope()));
        getSessionStore().store("entryBarResult", getScope(), results);
        return "success";
    }
}

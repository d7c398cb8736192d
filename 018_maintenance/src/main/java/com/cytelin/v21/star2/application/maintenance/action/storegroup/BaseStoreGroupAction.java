/*
 * Base for the store-group picker actions. It holds the group service and the session keys under
 * which the picker keeps its state. The state is a browse list of groups, a selection map keyed by
 * group code, and the action to return to when the picker closes. The getters never return null.
 * When nothing is stored they return a new empty container that is not put back into the session.
 * Callers that fill that container must store it themselves.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class BaseStoreGroupAction extends SessionAwareBaseAction
{

    /**
     * Key for the groups currently listed for browsing, written by
     * ProcessStoreGroupSelectionAction.
     */
    protected static final String STORE_GROUP_LIST_SESSION_KEY = "storeGroupList";
    /**
     * Key for the selection map, keyed by group code. Several actions read, change and write this
     * map.
     */
    protected static final String STORE_GROUP_SELECTIION_SESSION_KEY = "storeGroupSelection";
    /**
     * Key for the name of the action the picker forwards to on save or cancel.
     */
    protected static final String STORE_GROUP_PARENT_ACTION_KEY = "parentAction";

    private IStoreGroupService storeGroupService;

    public BaseStoreGroupAction()
    {

    }

    public BaseStoreGroupAction(IStoreGroupService storeGroupService)
    {
        this.storeGroupService = storeGroupService;
    }

    public IStoreGroupService getStoreGroupService()
    {
        return storeGroupService;
    }

    public Collection getStoreGroupListFromSession()
    {
        Collection list = (Collection) getSessionStore().retrieve(STORE_GROUP_LIST_SESSION_KEY, getScope());

        if (list == null)
        {
            list = new ArrayList();
        }

        return list;
    }

    public HashMap getStoreGroupSelectionFromSession()
    {
        // Whatever is stored under this key must be a HashMap, or the cast throws
        // ClassCastException.
        HashMap list = (HashMap) getSessionStore().retrieve(STORE_GROUP_SELECTIION_SESSION_KEY, getScope());

        if (list == null)
        {
            list = new HashMap();
        }

        return list;
    }
}

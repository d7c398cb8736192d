/*
 * Exposes the store codes saved under "STORE_GROUP_RESULT" by SaveStoreGroupSelectionAction for
 * display.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

import java.util.ArrayList;
import java.util.Collection;

public class StoreGroupTestAction extends SessionAwareBaseAction
{
    private Collection stores;

    public StoreGroupTestAction()
    {
        super();
    }

    @Override
    public String execute()
    {
        // The stores value is set only when a result exists. Otherwise it stays null.
        if (getSessionStore().retrieve("STORE_GROUP_RESULT", getScope()) != null)
        {
            setStores((Collection)getSessionStore().retrieve("STORE_GROUP_RESULT", getScope()));
        }

        return SUCCESS;
    }

    public Collection getStores()
    {
        // Returns a new empty list instead of null, so the view can iterate without a check.
        if (stores == null)
        {
            return new ArrayList();
        }

        return stores;
    }

    public void setStores(Collection stores)
    {
        this.stores = stores;
    }
}

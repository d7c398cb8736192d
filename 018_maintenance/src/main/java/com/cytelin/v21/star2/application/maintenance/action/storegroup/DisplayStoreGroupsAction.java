/*
 * Opens the picker and records which action it should return to when it closes.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

public class DisplayStoreGroupsAction extends BaseStoreGroupAction
{
    private String parentAction;

    @Override
    public String execute()
    {
        // The value is stored only when the request supplies one. Otherwise the last stored parent
        // action remains in the session.
        if (getParentAction() != null)
        {
            getSessionStore().store(STORE_GROUP_PARENT_ACTION_KEY, getScope(), getParentAction());
        }
        return SUCCESS;
    }

    public String getParentAction()
    {
        return parentAction;
    }

    public void setParentAction(String parentAction)
    {
        this.parentAction = parentAction;
    }
}

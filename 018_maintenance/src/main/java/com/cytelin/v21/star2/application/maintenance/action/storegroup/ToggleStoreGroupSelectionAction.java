/*
 * Handles checkbox clicks in the store-group picker. The JSON plugin exposes
 * updateRowValueForField to the page for remote calls. That method finds the entries whose code
 * matches in the collection returned by getList, and applies updateRecord to each. Subclasses
 * override those two methods to target the selection map or the deleted flag. Entries are changed
 * in place inside session-held collections, so no store call is needed.
 */
package com.cytelin.v21.star2.application.maintenance.action.storegroup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;

public class ToggleStoreGroupSelectionAction extends BaseStoreGroupAction implements IUpdateRowValueAction
{

    public ToggleStoreGroupSelectionAction(IStoreGroupService storeGroupService)
    {
        super(storeGroupService);
    }

    public String smd()
    {
        return SUCCESS;
    }

    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname)
    {

        // The elements must be IStoreGroup objects, or the cast below throws ClassCastException.
        Collection storeGroups = getList();

        if (log.isDebugEnabled())
        {
            log.debug("Key: " + key);
            log.debug("Value: " + value);
            log.debug("Field Name: " + fieldname);
        }

        // Every entry with a matching code is updated. fieldname is only logged.
        for (Object o : storeGroups)
        {
            IStoreGroup storeGroup = (IStoreGroup)o;

            if (storeGroup.getCode().equals(key))
            {
                updateRecord(storeGroup, value);
            }
        }
    }

    protected Collection getList()
    {
        return getStoreGroupListFromSession();
    }

    protected void updateRecord(IStoreGroup storeGroup, String value)
    {
        // "true" means the box was checked, which clears excluded. Any other value, including
        // null, sets excluded to true.
        storeGroup.setExcluded(!Boolean.valueOf(value));
    }

}

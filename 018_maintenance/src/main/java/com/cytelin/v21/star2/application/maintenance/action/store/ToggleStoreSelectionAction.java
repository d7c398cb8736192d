/*
 * Handles checkbox clicks from a store table by changing a flag on the matching store objects held
 * in the session. The page calls updateRowValueForField remotely. It asks getList for the
 * collection to search, then hands each store whose code matches to updateRecord. Subclasses
 * change which collection is searched or which flag is set by overriding those two methods. The
 * objects are changed in place, so nothing is written back to the session.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;

public class ToggleStoreSelectionAction extends BaseStoreByGroupAction implements IUpdateRowValueAction
{

    public ToggleStoreSelectionAction(IOrganisationalUnitService organisationalUnitService)
    {
        super(organisationalUnitService);
    }

    public String smd()
    {
        return SUCCESS;
    }

    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname)
    {

        // The collection's elements must be IStore objects, or the cast below throws
        // ClassCastException.
        Collection stores = getList();

        if (log.isDebugEnabled())
        {
            log.debug("Key: " + key);
            log.debug("Value: " + value);
            log.debug("Field Name: " + fieldname);
        }

        // Every store with a matching code is updated, not just the first one. The fieldname
        // argument is only logged.
        for (Object o : stores)
        {
            IStore store = (IStore)o;

            // A store with a null code throws a NullPointerException here.
            if (store.getCode().equals(key))
            {
                updateRecord(store, value);
            }
        }
    }

    protected Collection getList()
    {
        return getStoreGroupSelectionFromSession();
    }

    protected void updateRecord(IStore store, String value)
    {
        // Boolean.valueOf gives true only for "true", in any letter case. Null and any other text
        // select false.
        store.setSelected(Boolean.valueOf(value));
    }

}

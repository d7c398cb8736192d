/*
 * Looks up one store by primary key on the airport held in the session and exposes it to the view.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

public class ViewAirportStoreAction extends AbstractAirportAction
{

    private String primaryKey;

    private IOrganisationalUnit store;

    @Override
    public String execute()
    {
        // Without a key, store keeps whatever was set, null by default, and the session is not
        // read.
        if (primaryKey != null)
        {
            store = helper.retrieveAirport().getStore(primaryKey);
        }
        return "success";
    }

    public String getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public IOrganisationalUnit getStore()
    {
        return store;
    }

    public void setStore(IOrganisationalUnit store)     {
        this.store = store;
    }
    
}

/*
 * Removes the store with the given primary key from the airport held in the session. It returns
 * "success" whatever the key.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

public class DeleteAirportStoreAction extends AbstractAirportAction
{
    private String primaryKey;

    @Override
    public String execute()
    {
        helper.retrieveAirport().removeStore(getPrimaryKey());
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
}

/*
 * Adds an organisational unit, chosen by primary key, to the airport held in the session, and
 * picks the result from whether a key was sent. It changes the session copy through
 * AirportSessionHelper rather than loading the airport itself.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

public class AddAirportStoreAction extends SessionAwareBaseAction
{
    private AirportSessionHelper helper = new AirportSessionHelper(this);
    private final IOrganisationalUnitService organisationalUnitService;
    private String search;
    private int searchType;
    private String primaryKey;

    public AddAirportStoreAction(IOrganisationalUnitService organisationalUnitService)
    {
        this.organisationalUnitService = organisationalUnitService;
    }

    @Override
    public String execute()
    {
        // A missing key means nothing was picked yet, so the page just shows with "success". With
        // a key, the result is "next" even when no unit matched.
        if (primaryKey != null)
        {
            addStore();
            return "next";
        }
        return "success";
    }

    private void addStore()
    {
        IOrganisationalUnit store = organisationalUnitService.getById(primaryKey);
        // An unknown key yields no unit here, and the airport is left unchanged.
        if (store != null) {
            helper.retrieveAirport().addStore(store);
        }
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}

/*
 * Searches organisational units by a search string and search type, so the user can pick stores to
 * add to an airport. It touches no session state; the results are exposed to the view only through
 * getStores.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;

public class FindAirportStoresToAddAction extends AbstractAirportAction
{
    private final IOrganisationalUnitService organisationalUnitService;
    private String search;
    private int searchType;

    private Collection<IOrganisationalUnit> stores;


    public FindAirportStoresToAddAction(IOrganisationalUnitService organisationalUnitService)
    {
        this.organisationalUnitService = organisationalUnitService;
    }


    @Override
    public String execute()
    {
        // Without the search button, stores stays null and the page shows with no results.
        if (isSearchButtonPressed())
        {
            search();
        }
        return "success";
    }

    /**
     * Passes search and searchType to the service unchanged. A null search is not checked here.
     */
    protected void search() {
        setStores(organisationalUnitService.findByCode(search, searchType));
    }



    private void setStores(Collection<IOrganisationalUnit> stores) {
        this.stores = stores;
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

    public Collection<IOrganisationalUnit> getStores() {
        return stores;
    }
}

/*
 * Searches stores by code or name and keeps the results in the session under
 * STORE_LIST_SESSION_KEY. On every request the list is reloaded from there, so the results last
 * across page changes. init resets to an empty search of type 3 and runs it.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;

/**
 * <p/>
 * A action to search for stores.
 */
public class StoreFindAction extends BaseStoreAction {

	private String search;
	private int searchType;

	private boolean doSearch;

	public StoreFindAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		// Only when doSearch is true is the service called; otherwise the results saved earlier
		// are shown.
		if (doSearch) {
			search();
		}

		// Get search result from session
		this.setStores((Collection) this.getSessionStore().retrieve(STORE_LIST_SESSION_KEY, this.getScope()));

		return SUCCESS;
	}

	public String getSearch() {
		// Null becomes "", so search() never passes null to the service.
		if (search == null) {
			return "";
		} else {
			return search;
		}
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

	public void init() {
		super.init();
		this.setSearch("");
		this.setSearchType(3);
		search();
	}

	protected void search() {

		// setStores drops any result that is not an IStore before the list is saved to the
		// session.
		this.setStores(getOrganisationalUnitService().searchByCodeOrName(getSearchType(), getSearch()));

		this.getSessionStore().store(STORE_LIST_SESSION_KEY, this.getScope(), this.getStores());
	}
}

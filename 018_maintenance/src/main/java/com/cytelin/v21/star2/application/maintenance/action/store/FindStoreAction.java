package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

/**
 * <p/>
 * A action to search for stores.
 */
public class FindStoreAction extends BaseStoreAction {

	private String search;
	private int searchType;

	public FindStoreAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		if (isSearchButtonPressed()) {
			search();
		}
		return SUCCESS;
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

	public void init() {
		super.init();
		this.setSearch("");
		// Because the search text is reset to empty, the initial search stores an empty list
		// rather than querying the service.
		this.setSearchType(3);
		
		search();  // run the search when first entering the page
	}

	protected void search() {

		// A null or empty search skips the service call. setStores(null) yields an empty list,
		// which still replaces any earlier result in the session.
		if (this.getSearch() != null && !this.getSearch().equals("")) {
			this.setStores(getOrganisationalUnitService().searchByCodeOrName(searchType, search));

		} else {
			// empty search string was entered so search for nothing  ...
			this.setStores(null);
		}
		this.getSessionStore().store(FindStoreAction.STORE_LIST_SESSION_KEY, this.getScope(), this.getStores());  // keep the found stores in the session

	}
}

package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.service.user.IUserService;

import java.util.Collection;

/**
 * <b>Find user</b>
 */
public class FindUserAction extends BaseUserAction {
	private String search;
	private String storeSearch;
	private int searchType;
	private int storeSearchType;
	private boolean includeExEmployees;

	/**
	 * Constructor
	 * @param userService
	 */
	public FindUserAction(IUserService userService) {
		super(userService);
	}

	/**
	 * This action will be called to search for users depending on the user
	 */
	public String execute() {
		if (isSearchButtonPressed()) {
			search();
		}
		setUsers((Collection) getSessionStore().retrieve(USER_LIST_SESSION_KEY, getScope()));
		return SUCCESS;
	}

	/**
	 * Get the search text
	 * @return the search text
	 */
	public String getSearch() {
		if (search == null) {
			return "";
		} else {
			return search;
		}
	}

	/**
	 * </p> if the ex-employees are included or not </p>
	 * 
	 * @return Boolean,
	 */
	public boolean isIncludeExEmployees() {
		return includeExEmployees;
	}

	/**
	 * <p> to include ex-employees</p>
	 * 
	 * @param includeExEmployees
	 *            boolean,
	 */
	public void setIncludeExEmployees(boolean includeExEmployees) {
		this.includeExEmployees = includeExEmployees;
	}

	/**
	 * <p> to specify the search</p>
	 * 
	 * @param search
	 *            String,
	 */
	public void setSearch(String search) {
		this.search = search;
	}

	/**
	 * 
	 * @return storeSearch
	 */
	public String getStoreSearch() {
		return storeSearch;
	}

	/**
	 * 
	 * @param storeSearch
	 */
	public void setStoreSearch(String storeSearch) {
		this.storeSearch = storeSearch;
	}

	/**
	 * 
	 * @return searchType
	 */
	public int getSearchType() {
		return searchType;
	}

	/**
	 * 
	 * @param searchType
	 */
	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	/**
	 * 
	 * @return storeSearchType
	 */
	public int getStoreSearchType() {
		return storeSearchType;
	}

	/**
	 * 
	 * @param storeSearchType
	 */
	public void setStoreSearchType(int storeSearchType) {
		this.storeSearchType = storeSearchType;
	}

	public void init() {
		super.init();
		setSearchType(3);
		setStoreSearchType(3);

		// do initial search
		search();
	}

	protected void search() {
		if (getUser().isCentralUser()) {
			setUsers(getUserService().searchByUsernameAndStore(getSearch(), getSearchType(), getStoreSearch(),
					getStoreSearchType(), isIncludeExEmployees()));
		} else {
			setUsers(getUserService().searchByUsername(getUser().getLoggedOnOrganisation(), getSearch(),
					getSearchType(), isIncludeExEmployees()));
		}
		getSessionStore().store(USER_LIST_SESSION_KEY, getScope(), getUsers());
	}

}

/*
 * Base action for the store maintenance pages: it holds the state that the page actions share and
 * defines the session keys under which that state is kept between requests. Subclasses read a
 * StoreDisplayer or store list from the session store under the current scope, act on it and write
 * it back. setStores filters any collection of organisational units down to the stores it
 * contains. The organisational unit service comes in through the constructor and is reached by
 * subclasses only through getOrganisationalUnitService.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.StoreDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p/>
 * Base Store Action Class
 */

public class BaseStoreAction extends SessionAwareBaseAction implements IUserAware {

	/**
	 * Session keys used with getScope(): the single store being edited, a local store, the last
	 * search results, and the search itself.
	 */
	protected static final String STORE_SESSION_KEY = "store";
	protected static final String LOCAL_STORE_SESSION_KEY = "localStore";
	protected static final String STORE_LIST_SESSION_KEY = "store_list";
	protected static final String STORE_SEARCH_SESSION_KEY = "store_search";
	/**
	 * Holds only IStore entries, because setStores filters its input through retrieveStores.
	 */
	private Collection stores;
	private Collection storeGroupList;
	private StoreDisplayer storeDisplayer;
	private String primaryKey;
	private IStore store;
	private IOrganisationalUnitService organisationalUnitService;
	private IUser user;

	public BaseStoreAction() {
	}

	public BaseStoreAction(IOrganisationalUnitService organisationalUnitService) {
		this.organisationalUnitService = organisationalUnitService;
	}

	public Collection getStores() {
		return stores;
	}

	/**
	 * Whatever is passed in is replaced by its filtered copy, so a null argument leaves an empty
	 * list rather than null.
	 */
	public void setStores(Collection stores) {
		stores = retrieveStores(stores);
		this.stores = stores;
	}

	/**
	 * Walks the units in order and keeps those that are IStore, so [store S1, group G, store S2]
	 * gives [S1, S2]; null input gives an empty list.
	 */
	private Collection retrieveStores(Collection orgUnits) {

		if (orgUnits == null) return new ArrayList();
		Collection stores = new ArrayList();
		for (Iterator it = orgUnits.iterator(); it.hasNext();) {
			IOrganisationalUnit orgUnit = (IOrganisationalUnit) it.next();
			if (orgUnit instanceof IStore) {

				stores.add(orgUnit);

			}
		}

		return stores;
	}

	public Collection getStoreGroupList() {

		return storeGroupList;
	}

	public void setStoreGroupList(Collection storeGroupList) {

		this.storeGroupList = storeGroupList;
	}

	public StoreDisplayer getStoreDisplayer() {
		return storeDisplayer;
	}

	public void setStoreDisplayer(StoreDisplayer storeDisplayer) {
		this.storeDisplayer = storeDisplayer;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	protected IOrganisationalUnitService getOrganisationalUnitService() {
		return organisationalUnitService;
	}

	public void setStore(IStore store) {
		this.store = store;
	}

	public IStore getStore() {
		return store;
	}

	/**
	 * Restores the displayer that GetStoreAction saved under the store key for this scope; it is
	 * null if nothing was saved.
	 */
	public String execute() {
		setStoreDisplayer((StoreDisplayer) this.getSessionStore().retrieve(BaseStoreAction.STORE_SESSION_KEY, this.getScope()));
		return SUCCESS;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public IUser getUser() {
		return user;
	}
}

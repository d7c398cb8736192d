/*
 * Base for the store-group pages, which edit one set of group fields and apply them to many
 * stores. The group displayer lives in the session under STORE_BY_GROUP_SESSION_KEY and the chosen
 * store list under STORE_GROUP_SESSION_KEY. A separate slot, keyed "STORE_GROUP_RESULT" in scope
 * "STORE_GROUP_SELECTION", holds the store codes picked for the group.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.application.maintenance.displayer.StoreGroupDisplayer;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.ArrayList;
import java.util.Collection;

public class BaseStoreByGroupAction extends BaseStoreAction {
	protected static final String STORE_BY_GROUP_SESSION_KEY = "storeByGroup";
	protected static final String STORE_GROUP_SESSION_KEY = "Store_Group_List_Session";
	/**
	 * These fields hide the same-named fields of BaseStoreAction, so group actions read and write
	 * this list and service, not the base ones.
	 */
	private Collection storeGroupList;
	private StoreGroupDisplayer storeGroupDisplayer;
	private IOrganisationalUnitService organisationalUnitService;

	public BaseStoreByGroupAction() {

	}

	/**
	 * Only this class's field is set, because the base constructor called is the no-argument one;
	 * the overridden getter below returns it.
	 */
	public BaseStoreByGroupAction(IOrganisationalUnitService organisationalUnitService) {

		this.organisationalUnitService = organisationalUnitService;
	}

	public Collection getStoreGroupList() {

		return storeGroupList;
	}

	public void setStoreGroupList(Collection storeGroupList) {

		this.storeGroupList = storeGroupList;
	}

	protected IOrganisationalUnitService getOrganisationalUnitService() {
		return organisationalUnitService;
	}

	public StoreGroupDisplayer getStoreGroupDisplayer() {

		return storeGroupDisplayer;
	}

	public void setStoreGroupDisplayer(final StoreGroupDisplayer storeGroupDisplayer) {

		this.storeGroupDisplayer = storeGroupDisplayer;
	}

	public String execute() {

		setStoreGroupDisplayer((StoreGroupDisplayer) this.getSessionStore().retrieve(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope()));
		return SUCCESS;
	}

	public Collection getStoreGroupSelectionFromSession() {

		// A missing list is replaced by an empty one, so callers never get null and can iterate
		// straight away.
		Collection list = (Collection) this.getSessionStore().retrieve(STORE_GROUP_SESSION_KEY, this.getScope());

		if (list == null) {
			list = new ArrayList();
		}
		return list;
	}

	public void initializeStoreGroupSelection() {

		// Clears the code-selection slot; it uses a literal scope rather than getScope(), as do
		// the other actions that read it.
		this.getSessionStore().store("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION", null);
	}
}

/*
 * Merges the store codes picked in the selection slot into the group's store list and then routes
 * on the pressed button. It starts from the list saved in the session, looks up only the codes not
 * already present and adds those stores. The merged list is saved back under
 * STORE_GROUP_SESSION_KEY. The displayer is made saveable once the list is non-empty or a
 * selection exists.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.application.maintenance.displayer.StoreGroupDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p/>
 * Confirm
 */
public class ConfirmStoreListAction extends BaseStoreByGroupAction {

	public ConfirmStoreListAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		final StoreGroupDisplayer storeGroupDisplayer = (StoreGroupDisplayer) this.getSessionStore().retrieve(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope());

		setStoreGroupDisplayer(storeGroupDisplayer);
		// Saveable starts false and is switched on below only if there is a list or a selection to
		// save.
		storeGroupDisplayer.setSaveable(false);

		setStoreGroupList(this.getStoreGroupSelectionFromSession());

		if (getStoreGroupList() != null && getStoreGroupList().size() > 0) {
			storeGroupDisplayer.setSaveable(true);
		}

		Collection orgUnits = (Collection) this.getSessionStore().retrieve("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION");
		if (orgUnits != null) {
			storeGroupDisplayer.setSaveable(true);

			if (getStoreGroupList() != null) {
				Collection currentStores = getStoreGroupList();
				Iterator it = orgUnits.iterator();
				Collection uniqueList = new ArrayList();

				// Example: the list holds stores A and B and the selection holds codes B and C.
				// Only C is new, so only C is fetched and the list becomes A, B, C.
				while (it != null && it.hasNext()) {
					String orgUnitCode = (String) it.next();
					if (!containsOrgUnit(currentStores, orgUnitCode)) {
						uniqueList.add(orgUnitCode);
					}
				}

				if (uniqueList != null) {
					currentStores.addAll(getOrganisationalUnitService().getStoresByCodes(uniqueList));
				}

				setStoreGroupList(currentStores);
			} else {
				setStoreGroupList(getOrganisationalUnitService().getStoresByCodes(orgUnits));
			}
			this.getSessionStore().store(BaseStoreByGroupAction.STORE_GROUP_SESSION_KEY, this.getScope(), getStoreGroupList());
		}
		// Buttons are checked in the order save, next, previous, delete, so the first one pressed
		// wins.
		if (isSaveButtonPressed()) {
			return "save";
		} else if (isNextButtonPressed()) {
			return "next";
		} else if (isPrevButtonPressed()) {
			return "previous";
		} else if (isDeleteButtonPressed()) {
			return "delete";
		} else {
			return SUCCESS;
		}
	}

	/**
	 * The framework binds request fields to the object returned here, which is the group displayer
	 * held in the session.
	 */
	public Object getModel() {
		setStoreGroupDisplayer((StoreGroupDisplayer) this.getSessionStore().retrieve(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope()));
		return this.getStoreGroupDisplayer();

	}

	/**
	 * Linear scan by store code that skips null entries; a null collection counts as not
	 * containing the code.
	 */
	private boolean containsOrgUnit(Collection collection, String orgUnitCode) {
		boolean contains = false;

		if (collection != null) {
			Iterator it = collection.iterator();

			while (it != null && it.hasNext()) {
				IStore store = (IStore) it.next();
				if (store != null && store.getCode().equals(orgUnitCode)) {
					return true;
				}
			}
		}

		return contains;
	}
}

package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.application.maintenance.displayer.StoreDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

/**
 * <p/>
 * Core action class for the save store process.
 * This would update the store details.
 */
public class SaveStoreAction extends BaseStoreAction {
	public SaveStoreAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {
		// Expects the displayer stored by GetStoreAction and throws if it is absent. It saves the
		// session store object with edits from all pages.
		StoreDisplayer storeDisplayer = (StoreDisplayer) this.getSessionStore().retrieve(BaseStoreAction.STORE_SESSION_KEY, this.getScope());
		IStore store = storeDisplayer.getStore();
		getOrganisationalUnitService().update(store); 

		return SUCCESS;
	}
}

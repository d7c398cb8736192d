/*
 * Loads a store by primary key, wraps it in a new StoreDisplayer and saves that in the session
 * under the store key for the later pages. If no primary key is given, no store is loaded and the
 * current displayer is saved as it is.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.application.maintenance.displayer.StoreDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

/**
 * <p/>
 * Core action class for the get store process.
 * Fetch store details using a primary key.
 */
public class GetStoreAction extends BaseStoreAction {


	public GetStoreAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {
		if (getPrimaryKey() != null) {
			IStore store = (IStore) getOrganisationalUnitService().getById(getPrimaryKey());
			// ProcessStoreAction later reads the address lines, so a store with no address gets a
			// fresh one from the service.
			if (store.getAddressPI() == null) {
				store.setAddressPI((IAddressPI) getOrganisationalUnitService().createAddress());
			}
			this.setStoreDisplayer(new StoreDisplayer(store));
		}
		this.getSessionStore().store(BaseStoreAction.STORE_SESSION_KEY, this.getScope(), getStoreDisplayer());


		return SUCCESS;
	}
}

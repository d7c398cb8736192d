/*
 * Routes from the receipt page; the only choices are save and previous. getModel binds the form
 * onto the session store displayer.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.StoreDisplayer;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

/**
 * <p/>
 * Core action class for the store receipt process.
 * Just go to another page.
 */
public class ProcessStoreReceiptAction extends BaseStoreAction implements ModelDriven {
	public ProcessStoreReceiptAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		if (isSaveButtonPressed()) {
			return "save";
		} else if (isPrevButtonPressed()) {
			return "previous";
		} else {
			return SUCCESS;
		}
	}

	public Object getModel() {
		this.setStoreDisplayer((StoreDisplayer) this.getSessionStore().retrieve(STORE_SESSION_KEY, this.getScope()));
		return this.getStoreDisplayer();
	}
}

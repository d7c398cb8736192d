/*
 * Routes from the store defaults page by the pressed button. getModel binds the form onto the
 * store displayer held in the session.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.StoreDisplayer;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

/**
 * <p/>
 * Core action class for the store defaults process.
 * Just go to another page.
 */
public class ProcessStoreDefaultsAction extends BaseStoreAction implements ModelDriven {
	public ProcessStoreDefaultsAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		// Save wins over next, and next over previous; with no button pressed the result is
		// SUCCESS.
		if (isSaveButtonPressed()) {  
			return "save";
		} else if (isNextButtonPressed()) {
			return "next";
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

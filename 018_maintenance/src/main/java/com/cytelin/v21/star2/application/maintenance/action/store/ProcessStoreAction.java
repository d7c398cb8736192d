package com.cytelin.v21.star2.application.maintenance.action.store;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.StoreDisplayer;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

/**
 * <p/>
 * Core action class for the process store process.
 * Calls the next page.
 */
public class ProcessStoreAction extends BaseStoreAction implements ModelDriven {
	public ProcessStoreAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		this.getStoreDisplayer().getStore().setReceiptHeaderLine1(this.getStoreDisplayer().getStore().getAddressPI().getAddress1());
		this.getStoreDisplayer().getStore().setReceiptHeaderLine2(this.getStoreDisplayer().getStore().getAddressPI().getAddress2());
		this.getStoreDisplayer().getStore().setReceiptHeaderLine3(this.getStoreDisplayer().getStore().getAddressPI().getAddress3());
		this.getStoreDisplayer().getStore().setReceiptHeaderLine4(this.getStoreDisplayer().getStore().getAddressPI().getAddress4());
		this.getStoreDisplayer().getStore().setReceiptHeaderLine5(this.getStoreDisplayer().getStore().getAddressPI().getAddress5());
		this.getStoreDisplayer().getStore().setReceiptHeaderLine6(this.getStoreDisplayer().getStore().getAddressPI().getPostalRef());

		// Routing is checked in the order save, next, previous, with SUCCESS when none was
		// pressed.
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

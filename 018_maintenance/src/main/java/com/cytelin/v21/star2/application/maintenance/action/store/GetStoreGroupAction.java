/*
 * Sets up and validates the store-group fields page. On the first visit, when no displayer is in
 * the session, it creates empty group fields, saves a new displayer and clears the code selection.
 * On later visits it checks the bound displayer: each option that is switched on needs its value.
 * It collects every missing value as a field error before returning INPUT, so all of them show at
 * once. Valid input is saved back to the session, and the Next button routes to "next".
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.StoreGroupDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

/**
 * <p/>
 * Get Store Group Action Class
 */
public class GetStoreGroupAction extends BaseStoreByGroupAction implements ModelDriven {

	public GetStoreGroupAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		if (this.getSessionStore().retrieve(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope()) == null) {

			IStoreGroupFields storeGroupFields = getOrganisationalUnitService().createStoreGroupFields();
			setStoreGroupDisplayer(new StoreGroupDisplayer(storeGroupFields));
			this.getSessionStore().store(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope(), getStoreGroupDisplayer());
			//initialise selection array
			this.getSessionStore().store("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION", null);
		} else {

			if (this.getStoreGroupDisplayer() != null) {
				boolean error = false;
				if (this.getStoreGroupDisplayer().isSendReceiptFooter()) {

					if (this.getStoreGroupDisplayer().getReceiptFooterLine1() == null || this.getStoreGroupDisplayer().getReceiptFooterLine1().trim().equals("")) {
						addFieldError("storeGroupDisplayer.receiptFooterLine1", this.getText("store.maintenance.error.receiptFooterLine1IsRequired"));
						error = true;
					}
				}

				if (getStoreGroupDisplayer().isSendPasswordExpiryDays()) {
					if (getStoreGroupDisplayer().getPasswordExpiryDays() == null || getStoreGroupDisplayer().getPasswordExpiryDays().trim().equals("")) {
						addFieldError("storeGroupDisplayer.passwordExpiryDays", this.getText("store.maintenance.error.passwordExpiryDaysRequired"));
						error = true;
					}
				}
				if (getStoreGroupDisplayer().isSendAutoSecureTime()) {
					if (getStoreGroupDisplayer().getAutoSecureTime() == null || getStoreGroupDisplayer().getAutoSecureTime().trim().equals("")) {
						addFieldError("storeGroupDisplayer.autoSecureTime", this.getText("store.maintenance.error.autoSecureTime"));
						error = true;
					}
				}
				// The checks above run before this return and all add their errors first; nothing
				// is saved when any of them fails.
				if (error) {
					return INPUT;
				}

				this.getSessionStore().store(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope(), this.getStoreGroupDisplayer());
			} else {
				setStoreGroupDisplayer((StoreGroupDisplayer) this.getSessionStore().retrieve(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope()));
			}
		}
		if (isNextButtonPressed()) {
			return "next";
		}
		return SUCCESS;
	}

	/**
	 * Returns the session displayer so that request fields are bound onto it before execute runs.
	 */
	public Object getModel() {
		setStoreGroupDisplayer((StoreGroupDisplayer) this.getSessionStore().retrieve(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope()));
		return this.getStoreGroupDisplayer();
	}
}

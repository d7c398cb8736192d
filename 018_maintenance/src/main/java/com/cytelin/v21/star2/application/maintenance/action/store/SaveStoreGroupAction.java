/*
 * Applies the edited group fields to every store whose code is in the selection slot, then clears
 * that slot. It uses the codes from the selection, not the confirmed store list under
 * STORE_GROUP_SESSION_KEY.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.application.maintenance.displayer.StoreGroupDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;

/**
 * <p/>
 * Save Store Group Action Class
 */
public class SaveStoreGroupAction extends BaseStoreByGroupAction {

	public SaveStoreGroupAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

		Collection orgUnits = (Collection) this.getSessionStore().retrieve("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION");
		setStoreGroupDisplayer(( StoreGroupDisplayer ) this.getSessionStore().retrieve(BaseStoreByGroupAction.STORE_BY_GROUP_SESSION_KEY, this.getScope()));
		IStoreGroupFields storeGroupFields = getStoreGroupDisplayer().getStoreGroupFields();

		// An empty or missing selection skips the update and still succeeds.
		if (orgUnits != null && orgUnits.size() > 0) {
			getOrganisationalUnitService().updateOrgUnitsByGroup(storeGroupFields, orgUnits);
		}
		// Runs whether or not anything was updated, so a later save cannot apply the same
		// selection again.
		this.initializeStoreGroupSelection();

		return SUCCESS;
	}
}

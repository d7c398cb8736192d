/*
 * Removes the stores flagged as selected from the group's store list and saves the rest back to
 * the session. For example, A (selected) and B leave just B. The code-selection slot is then
 * cleared, so the next confirm does not add the removed stores back.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p/>
 * Delete Store Group Action Class
 */
public class DeleteStoreGroupAction extends BaseStoreByGroupAction {

	public DeleteStoreGroupAction(IOrganisationalUnitService service) {
		super(service);
	}

	public String execute() {

        Collection selected = getStoreGroupSelectionFromSession();
        Collection newList = new ArrayList();

        if (selected != null) {
            Iterator it = selected.iterator();
            while (it != null && it.hasNext()) {
                IStore store = (IStore) it.next();
                if (!store.isSelected()) {
                    newList.add(store);
                }
            }
        }
        setStoreGroupList(newList);
        this.getSessionStore().store(BaseStoreByGroupAction.STORE_GROUP_SESSION_KEY, this.getScope(), getStoreGroupList());
        initializeStoreGroupSelection();
        return SUCCESS;
	}
}

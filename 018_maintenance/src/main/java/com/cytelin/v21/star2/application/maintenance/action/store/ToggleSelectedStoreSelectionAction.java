/*
 * Subclass of the store toggle action whose list override reads the store-group selection kept in
 * the session, so each row toggle flips the selected flag of a matching entry there.
 */
package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;

public class ToggleSelectedStoreSelectionAction extends ToggleStoreSelectionAction
{
    public ToggleSelectedStoreSelectionAction(IOrganisationalUnitService service)
    {
        super(service);
    }

    protected Collection getList()
    {
        return getStoreGroupSelectionFromSession();
    }
}

package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up organisational unit type rows of the corporate database by their business keys.
 */
public interface IDOrganisationalUnitTypeBoKeyLookup extends ISupport
{
    public IDOrganisationalUnitType[] fetchByName(String name) throws PosException;
}

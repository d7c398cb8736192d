package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up org unit rows of the corporate database by their business keys.
 */
public interface IDOrgUnitBoKeyLookup extends ISupport
{
    public IDOrgUnit[] fetchByCode(String code) throws PosException;
}

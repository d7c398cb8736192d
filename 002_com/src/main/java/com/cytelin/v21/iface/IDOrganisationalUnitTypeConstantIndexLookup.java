package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up organisational unit type rows of the corporate database by their constants.
 */
public interface IDOrganisationalUnitTypeConstantIndexLookup extends ISupport
{
    public IDOrganisationalUnitType[] fetchByConstant(int constant) throws PosException;
}

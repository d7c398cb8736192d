package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up address type rows of the corporate database by their constants.
 */
public interface IDAddressTypeConstantIndexLookup extends ISupport
{
    public IDAddressType[] fetchByConstant(int constant) throws PosException;
}

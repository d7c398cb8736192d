package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up address sub type rows of the corporate database by their constants.
 */
public interface IDAddressSubTypeConstantIndexLookup extends ISupport
{
    public IDAddressSubType[] fetchByConstant(int constant) throws PosException;
}

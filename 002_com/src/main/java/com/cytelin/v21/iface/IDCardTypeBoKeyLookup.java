package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up card type rows of the corporate database by their business keys.
 */
public interface IDCardTypeBoKeyLookup extends ISupport
{
    public IDCardType[] fetchByConstant(int constant) throws PosException;
}

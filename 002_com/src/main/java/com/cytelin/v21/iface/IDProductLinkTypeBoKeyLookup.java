package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product link type rows of the corporate database by their business keys.
 */
public interface IDProductLinkTypeBoKeyLookup extends ISupport
{
    public IDProductLinkType[] fetchByConstant(int constant) throws PosException;
}

package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price code rows of the corporate database by their constants.
 */
public interface IDPriceCodeConstantLookup extends ISupport
{
    public IDPriceCode[] fetchByConstant(int constant) throws PosException;
}

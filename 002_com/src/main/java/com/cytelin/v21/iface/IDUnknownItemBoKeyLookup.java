package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up unknown item rows of the corporate database by their business keys.
 */
public interface IDUnknownItemBoKeyLookup extends ISupport
{
    public IDUnknownItem[] fetchByPluCode(String pluCode) throws PosException;
}

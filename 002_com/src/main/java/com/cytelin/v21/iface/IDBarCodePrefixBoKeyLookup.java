package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up bar code prefix rows of the corporate database by their business keys.
 */
public interface IDBarCodePrefixBoKeyLookup extends ISupport
{
    public IDBarCodePrefix[] fetchByPrefixCode(String prefixCode) throws PosException;
}

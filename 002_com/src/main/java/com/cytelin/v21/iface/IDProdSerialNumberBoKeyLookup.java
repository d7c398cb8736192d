package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prod serial number rows of the corporate database by their business keys.
 */
public interface IDProdSerialNumberBoKeyLookup extends ISupport
{
    public IDProdSerialNumber[] fetchByCode(String code) throws PosException;
}

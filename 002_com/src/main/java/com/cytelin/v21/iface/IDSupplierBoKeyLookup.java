package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up supplier rows of the corporate database by their business keys.
 */
public interface IDSupplierBoKeyLookup extends ISupport
{
    public IDSupplier[] fetchByCode(String code) throws PosException;
}

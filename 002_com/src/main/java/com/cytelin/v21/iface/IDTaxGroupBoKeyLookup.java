package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up tax group rows of the corporate database by their business keys.
 */
public interface IDTaxGroupBoKeyLookup extends ISupport
{
    public IDTaxGroup[] fetchByCode(String code) throws PosException;
}

package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up payment media rows of the corporate database by their business keys.
 */
public interface IDPaymentMediaBoKeyLookup extends ISupport
{
    public IDPaymentMedia[] fetchByName(String name) throws PosException;
}

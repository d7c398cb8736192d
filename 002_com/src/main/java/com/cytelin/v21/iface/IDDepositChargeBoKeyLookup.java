package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up deposit charge rows of the corporate database by their business keys.
 */
public interface IDDepositChargeBoKeyLookup extends ISupport
{
    public IDDepositCharge[] fetchByCode(String code) throws PosException;
}

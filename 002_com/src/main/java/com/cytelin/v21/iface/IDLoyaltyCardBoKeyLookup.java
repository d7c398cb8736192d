package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up loyalty card rows of the corporate database by their business keys.
 */
public interface IDLoyaltyCardBoKeyLookup extends ISupport
{
    public IDLoyaltyCard[] fetchByCardNo(String cardNo) throws PosException;
}

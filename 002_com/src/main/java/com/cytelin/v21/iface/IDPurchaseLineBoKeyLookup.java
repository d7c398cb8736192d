package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up purchase line rows of the corporate database by their business keys.
 */
public interface IDPurchaseLineBoKeyLookup extends ISupport
{
    public IDPurchaseLine[] fetchByPoHeaderId(BigDecimal poHeaderId) throws PosException;
}

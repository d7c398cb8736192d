package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up key set rows of the corporate database.
 */
public interface IDKeySetLookup extends ISupport
{
    public IDKeySet fetchEqual(BigDecimal id) throws PosException;
}

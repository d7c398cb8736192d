package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up key group rows of the corporate database.
 */
public interface IDKeyGroupLookup extends ISupport
{
    public IDKeyGroup fetchEqual(BigDecimal id) throws PosException;
}

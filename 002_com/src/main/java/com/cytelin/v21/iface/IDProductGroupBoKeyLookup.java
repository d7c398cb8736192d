package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product group rows of the corporate database by their business keys.
 */
public interface IDProductGroupBoKeyLookup extends ISupport
{
    public IDProductGroup[] fetchById(BigDecimal id) throws PosException;
}

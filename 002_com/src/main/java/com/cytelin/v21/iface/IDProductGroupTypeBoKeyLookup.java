package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product group type rows of the corporate database by their business keys.
 */
public interface IDProductGroupTypeBoKeyLookup extends ISupport
{
    public IDProductGroupType[] fetchById(BigDecimal id) throws PosException;
}

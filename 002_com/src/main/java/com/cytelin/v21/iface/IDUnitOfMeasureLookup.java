package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up unit of measure rows of the corporate database.
 */
public interface IDUnitOfMeasureLookup extends ISupport
{
    public IDUnitOfMeasure fetchEmpty();

    public IDUnitOfMeasure fetchEqual(BigDecimal id) throws PosException;
}

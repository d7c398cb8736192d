package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up unit of measure rows of the corporate database by their business keys.
 */
public interface IDUnitOfMeasureBoKeyLookup extends ISupport
{
    public IDUnitOfMeasure[] fetchByCode(String code) throws PosException;
}

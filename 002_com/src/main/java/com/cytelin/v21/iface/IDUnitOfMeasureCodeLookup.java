package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up unit of measure rows of the corporate database by code.
 */
public interface IDUnitOfMeasureCodeLookup extends ISupport
{
    public IDUnitOfMeasure[] fetchByCode(String code) throws PosException;
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up car park rows of the corporate database by their business keys.
 */
public interface IDCarParkBoKeyLookup extends ISupport
{
    public IDCarPark[] fetchByOrguId(BigDecimal orguId) throws PosException;
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up uom conversion rows of the corporate database.
 */
public interface IDUomConversionLookup extends ISupport
{
    public IDUomConversion fetchEqual(BigDecimal fromUomId, BigDecimal toUomId) throws PosException;
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A geographical region type row of the corporate database.
 */
public interface IDGeographicalRegionType extends IData
{
    public BigDecimal getId();
}

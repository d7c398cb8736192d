package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A geographical region row of the corporate database.
 */
public interface IDGeographicalRegion extends IData
{
    public BigDecimal getId();

    public String getName();

    public BigDecimal getParent();
}

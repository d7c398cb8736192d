package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A tax rate chart row of the corporate database.
 */
public interface IDTaxRateChart extends IData
{
    public void setDescription(String description);

    public void setGeogRegionId(BigDecimal geogRegionId);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setRate(BigDecimal rate);

    public Object clone();
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A price band orgu link row of the corporate database.
 */
public interface IDPriceBandOrguLink extends IData
{
    public BigDecimal getOrgUnit();

    public BigDecimal getPriceBand();
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A geog region org unit link row of the corporate database.
 */
public interface IDGeogRegionOrgUnitLink extends IData
{
    public void setConstant(int constant);

    public BigDecimal getGeogRegion();
    public void setGeogRegion(BigDecimal geogRegion);

    public void setId(BigDecimal id);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);
}

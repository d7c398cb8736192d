package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An org unit org struct type link row of the corporate database.
 */
public interface IDOrgUnitOrgStructTypeLink extends IData
{
    public BigDecimal getChild();
    public void setChild(BigDecimal child);

    public void setId(BigDecimal id);

    public BigDecimal getOrgStructType();
    public void setOrgStructType(BigDecimal orgStructType);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public BigDecimal getParent();
    public void setParent(BigDecimal parent);
}

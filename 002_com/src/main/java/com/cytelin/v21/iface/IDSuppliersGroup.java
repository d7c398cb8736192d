package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A suppliers group row of the corporate database.
 */
public interface IDSuppliersGroup extends IData
{
    public void setCode(String code);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLeadTime(int leadTime);

    public void setSolId(BigDecimal solId);

    public Object clone();
}

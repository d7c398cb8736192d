/*
 * Defines a price band row, with code, id and org unit readable and the rest, such as name,
 * currency, category, tax-included and active flags, set only; clone returns an Object copy to be
 * cast.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A price band row of the corporate database.
 */
public interface IDPriceBand extends IData
{
    public void setActive(boolean active);

    public void setCategoryId(BigDecimal categoryId);

    public String getCode();
    public void setCode(String code);

    public void setCurrency(BigDecimal currency);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public void setTaxIncluded(boolean taxIncluded);

    public Object clone();
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prod property row of the corporate database.
 */
public interface IDProdProperty extends IData
{
    public void setId(BigDecimal id);

    public void setProdId(BigDecimal prodId);

    public void setPropertyValue(String propertyValue);

    public void setPrvcId(BigDecimal prvcId);

    public Object clone();
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product l type row of the corporate database.
 */
public interface IDProductLType extends IData
{
    public void setId(BigDecimal id);

    public void setProduct(BigDecimal product);

    public void setProductLinkType(BigDecimal productLinkType);
}

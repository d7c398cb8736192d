package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prod size link row of the corporate database.
 */
public interface IDProdSizeLink extends IData
{
    public void setId(BigDecimal id);

    public void setProductId(BigDecimal productId);

    public BigDecimal getProductSizeId();
    public void setProductSizeId(BigDecimal productSizeId);
}

package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A sum sales row of the corporate database.
 */
public interface IDSumSales extends IData
{
    public void setProdUnitOfSale(BigDecimal prodUnitOfSale);

    public void setProduct(BigDecimal product);

    public void setSellingCode(BigDecimal sellingCode);
}

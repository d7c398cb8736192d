package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prod unit of purch row of the corporate database.
 */
public interface IDProdUnitOfPurch extends IData
{
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setProductId(BigDecimal productId);

    public void setQuantity(double quantity);

    public void setUnomId(BigDecimal unomId);
}

/*
 * Declares a sol puop link row with getId as its one getter. Lead time is an int counted in the
 * unit given by leadUnom. The minimum order has both a double quantity and an ICurrency value.
 * currentSell and preferBuy are separate booleans.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * A sol puop link row of the corporate database.
 */
public interface IDSolPuopLink extends IData
{
    public void setCurrentSell(boolean currentSell);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    /**
     * The lead time is a bare int; the unit it is counted in is set apart through setLeadUnom.
     */
    public void setLeadTime(int leadTime);

    public void setLeadUnom(BigDecimal leadUnom);

    /**
     * Minimum order quantity and minimum order value are set on their own, and nothing here
     * requires both.
     */
    public void setMinOrderQty(double minOrderQty);

    public void setMinOrderValue(ICurrency minOrderValue);

    public void setPreferBuy(boolean preferBuy);

    public void setProdCode(String prodCode);

    public void setProdUnitOfPurchId(BigDecimal prodUnitOfPurchId);

    public void setSuppGroup(BigDecimal suppGroup);

    public void setSuppOrguLinkId(BigDecimal suppOrguLinkId);

    public void setValcIdShipMethod(BigDecimal valcIdShipMethod);

    /**
     * Returns Object, so callers must cast the copy to IDSolPuopLink.
     */
    public Object clone();
}

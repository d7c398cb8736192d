/*
 * Supplier product price row that declares setters only. Timestamps use LocalTimestamp, ids and
 * quantities use BigDecimal, the two preference flags are booleans, and the pricing amount is an
 * ICurrency.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A supp prod price row of the corporate database.
 */
public interface IDSuppProdPrice extends IData
{
    public void setCreated(LocalTimestamp created);

    public void setCurrentSell(boolean currentSell);

    public void setId(BigDecimal id);

    public void setLeadUnomId(BigDecimal leadUnomId);

    public void setLegalTenderId(BigDecimal legalTenderId);

    public void setModified(LocalTimestamp modified);

    public void setPreferBuy(boolean preferBuy);

    /**
     * This price is a bare BigDecimal, while setPricingPrice below takes an ICurrency value.
     */
    public void setPrice(BigDecimal price);

    public void setPricingPrice(ICurrency pricingPrice);

    public void setProdCode(String prodCode);

    public void setProdId(BigDecimal prodId);

    public void setSolId(BigDecimal solId);

    public void setUnomId(BigDecimal unomId);

    /**
     * This id sits beside unomId and leadUnomId; all three are separate BigDecimal columns.
     */
    public void setUnomIdPricing(BigDecimal unomIdPricing);

    public void setUnomQty(BigDecimal unomQty);

    public void setValcShipment(String valcShipment);

    /**
     * Redeclared public because Object.clone is protected. Callers must cast the returned Object.
     */
    public Object clone();
}

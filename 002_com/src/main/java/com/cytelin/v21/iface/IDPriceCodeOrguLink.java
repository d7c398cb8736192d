/*
 * Defines a write-only view of a price code orgu link row, joining a price code to an org unit by
 * id with a sequence and flags for price required, tax included and tax rules; no getter is
 * declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A price code orgu link row of the corporate database.
 */
public interface IDPriceCodeOrguLink extends IData
{
    public void setDefineTaxRules(boolean defineTaxRules);

    public void setId(BigDecimal id);

    public void setOrgUnit(BigDecimal orgUnit);

    public void setPriceCode(BigDecimal priceCode);

    public void setPriceRequired(boolean priceRequired);

    public void setSequence(BigDecimal sequence);

    public void setTaxIncluded(boolean taxIncluded);

    public Object clone();
}

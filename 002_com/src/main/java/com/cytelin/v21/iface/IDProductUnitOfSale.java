/*
 * Describes one product unit of sale record: a quantity and tare weight as BigDecimal, a unit of
 * measure id and unit of sale type, links to a prod id and prod orgu id, and created and modified
 * timestamps.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A product unit of sale row of the corporate database.
 */
public interface IDProductUnitOfSale extends IData
{
    public LocalTimestamp getCreatedDateTime();
    public void setCreatedDateTime(LocalTimestamp createdDateTime);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setModifiedDateTime(LocalTimestamp modifiedDateTime);

    public void setProdId(BigDecimal prodId);

    public void setProdOrguId(BigDecimal prodOrguId);

    /**
     * Quantity is a BigDecimal here, unlike the double quantity on product metric records, so
     * values moved between them need converting.
     */
    public BigDecimal getQuantity();
    public void setQuantity(BigDecimal quantity);

    public void setTareWeight(BigDecimal tareWeight);

    public BigDecimal getUnitOfMeasureId();
    public void setUnitOfMeasureId(BigDecimal unitOfMeasureId);

    public BigDecimal getUnitOfSaleType();
    public void setUnitOfSaleType(BigDecimal unitOfSaleType);
}

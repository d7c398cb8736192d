/*
 * Declares a purchase advice line row. It is tied to its header through purchaseAdviceHeaderId,
 * and getId is its one getter.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A purchase advice line row of the corporate database.
 */
public interface IDPurchaseAdviceLine extends IData
{
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setProductId(BigDecimal productId);

    public void setPurchaseAdviceHeaderId(BigDecimal purchaseAdviceHeaderId);

    /**
     * The quantity is a double, not a BigDecimal like the ids, so fractional amounts keep floating
     * point rounding.
     */
    public void setQuantity(double quantity);

    public void setSequenceNumber(int sequenceNumber);

    public void setUnitOfMeasureId(BigDecimal unitOfMeasureId);
}

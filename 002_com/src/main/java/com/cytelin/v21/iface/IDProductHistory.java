/*
 * Defines a record of a product change, holding an int action, a timestamp, the org unit, the sku
 * and selling code, and old and new values for descriptions, unit-of-sale quantity, uom factor,
 * weight and unit price. Only the old unit price can be read back through this interface, and no
 * clone is declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A product history row of the corporate database.
 */
public interface IDProductHistory extends IData
{
    public void setAction(int action);

    public void setDateTime(LocalTimestamp dateTime);

    public void setId(BigDecimal id);

    /**
     * Price constant, group code and status are recorded only as new values; each of the other new
     * fields has an old counterpart below.
     */
    public void setNewPriceConstant(BigDecimal newPriceConstant);

    public void setNewProductDescription(String newProductDescription);

    public void setNewProductGroupCode(String newProductGroupCode);

    /**
     * Status and uom factors are Integer objects rather than int, so they can be left null, while
     * action is a plain int.
     */
    public void setNewProductStatus(Integer newProductStatus);

    public void setNewProductUnitOfSaleQty(BigDecimal newProductUnitOfSaleQty);

    public void setNewReceiptDescription(String newReceiptDescription);

    public void setNewSellingCodeDescription(String newSellingCodeDescription);

    public void setNewUnitPrice(BigDecimal newUnitPrice);

    public void setNewUomFactor(Integer newUomFactor);

    public void setNewWeight(BigDecimal newWeight);

    public void setOldProductDescription(String oldProductDescription);

    public void setOldProductUnitOfSaleQty(BigDecimal oldProductUnitOfSaleQty);

    public void setOldReceiptDescription(String oldReceiptDescription);

    public void setOldSellingCodeDescription(String oldSellingCodeDescription);

    public BigDecimal getOldUnitPrice();
    public void setOldUnitPrice(BigDecimal oldUnitPrice);

    public void setOldUomFactor(Integer oldUomFactor);

    public void setOldWeight(BigDecimal oldWeight);

    public void setOrguId(BigDecimal orguId);

    public void setSellingCode(String sellingCode);

    public void setSkuCode(String skuCode);
}

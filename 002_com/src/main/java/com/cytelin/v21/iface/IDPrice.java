/*
 * Defines the columns of a price row, which holds a price and ties it by BigDecimal ids to a
 * product, price band, price code, price control, selling code and units of sale and purchase,
 * over a from and to timestamp. Several columns, such as toDate, taxIncluded and unitOfPurchaseId,
 * are set only and cannot be read through this interface, and clone returns Object, so callers
 * cast the copy.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A price row of the corporate database.
 */
public interface IDPrice extends IData
{
    public void setCreatedDateTime(LocalTimestamp createdDateTime);

    public LocalTimestamp getFromDate();
    public void setFromDate(LocalTimestamp fromDate);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setModifiedDateTime(LocalTimestamp modifiedDateTime);

    public BigDecimal getPrice();
    public void setPrice(BigDecimal price);

    public BigDecimal getPriceBandId();
    public void setPriceBandId(BigDecimal priceBandId);

    public BigDecimal getPriceCodeId();
    public void setPriceCodeId(BigDecimal priceCodeId);

    public BigDecimal getPriceControlId();
    public void setPriceControlId(BigDecimal priceControlId);

    public BigDecimal getProdId();
    public void setProdId(BigDecimal prodId);

    public BigDecimal getSellingCodeId();
    public void setSellingCodeId(BigDecimal sellingCodeId);

    public boolean getSetCentral();
    public void setSetCentral(boolean setCentral);

    public void setTaxIncluded(boolean taxIncluded);

    /**
     * No getToDate is declared, so the end of the period can be written here but not read back
     * through this interface.
     */
    public void setToDate(LocalTimestamp toDate);

    public void setUnitOfPurchaseId(BigDecimal unitOfPurchaseId);

    /**
     * Unit of sale has a getter, while unit of purchase above is set only.
     */
    public BigDecimal getUnitOfSaleId();
    public void setUnitOfSaleId(BigDecimal unitOfSaleId);

    public Object clone();
}

/*
 * Declares the product-day row, keyed by orguKey, dateKey, productKey and prodGroupKey. It carries
 * sold and refunded quantities and values, tax on sold and refunded values, scanned, keyed and
 * QtyDept quantities, and a promotion amount. IDetailFactDao.getProductDayDetailFact finds a row
 * with those same four keys, and insertProductDayDetailFact or updateProductDayDetailFact writes
 * it back.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IProductDayDetailFactDTO extends IBaseDetailFactDTO
{
    PrimaryKey getOrguKey();

    void setOrguKey(PrimaryKey orguKey);

    PrimaryKey getDateKey();

    void setDateKey(PrimaryKey dateKey);

    PrimaryKey getProductKey();

    void setProductKey(PrimaryKey productKey);
    
    PrimaryKey getProdGroupKey();

    void setProdGroupKey(PrimaryKey prodGroupKey);

    BigDecimal getQtySold();

    void setQtySold(BigDecimal qtySold);

    BigDecimal getQtyRefunded();

    void setQtyRefunded(BigDecimal qtyRefunded);

    BigDecimal getValueRefunded();

    void setValueRefunded(BigDecimal valueRefunded);

    BigDecimal getValueSold();

    void setValueSold(BigDecimal valueSold);

    BigDecimal getValueTaxSold();

    void setValueTaxSold(BigDecimal valueTaxSold);

    BigDecimal getValueTaxRefunded();

    void setValueTaxRefunded(BigDecimal valueTaxRefunded);

    BigDecimal getQtyScanned();

    void setQtyScanned(BigDecimal qtyScanned);

    BigDecimal getQtyKeyed();

    void setQtyKeyed(BigDecimal qtyKeyed);

    BigDecimal getQtyDept();

    void setQtyDept(BigDecimal qtyDept);

    BigDecimal getPromotionAmount();

    void setPromotionAmount(BigDecimal promotionAmount);
}

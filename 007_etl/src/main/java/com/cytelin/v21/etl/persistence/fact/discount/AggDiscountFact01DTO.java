/*
 * Discount aggregate row for SA_DISCOUNT_FACT_01. It adds prodGroupKey, productKey and two
 * counters to the orguKey, dateKey, promKey, amount and count held by DiscountFactBaseDTO.
 * DiscountFactDbDao.getAggDiscountFact01 finds a row by those five keys, and
 * insertAggDiscountFact01 or updateAggDiscountFact01 writes it.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class AggDiscountFact01DTO extends DiscountFactBaseDTO implements IAggDiscountFact01DTO {
    
    private static final long serialVersionUID = 12109473378077765L;

    private PrimaryKey prodGroupKey;
    private PrimaryKey productKey;
    
    /**
     * Both counters start at zero, so a new row never carries a null count; the two keys above
     * start as null.
     */
    private BigDecimal transCount = BigDecimal.ZERO;
    private BigDecimal prodTransCount = BigDecimal.ZERO;
    
    public BigDecimal getTransCount() {
        return transCount;
    }
    public void setTransCount(BigDecimal transCount) {
        this.transCount = transCount;
    }
    public PrimaryKey getProdGroupKey() {
        return prodGroupKey;
    }
    public void setProdGroupKey(PrimaryKey prodGroupKey) {
        this.prodGroupKey = prodGroupKey;
    }
    public PrimaryKey getProductKey() {
        return productKey;
    }
    public void setProductKey(PrimaryKey productKey) {
        this.productKey = productKey;
    }
    public BigDecimal getProdTransCount() {
        return prodTransCount;
    }
    public void setProdTransCount(BigDecimal prodTransCount) {
        this.prodTransCount = prodTransCount;
    }
    @Override
    public String getTableName() {
        return "SA_DISCOUNT_FACT_01";
    }

}

/*
 * Detail discount fact written to DW_DISCOUNT_FACT. It adds till, user, time, transaction type,
 * transaction number, detail type, product, product group and discount code dimensions, a discount
 * line number and an activation count to the base orguKey, dateKey and promKey.
 * DiscountFactDbDao.insertDiscountFact stores it. getDiscountFact reads it back by orguKey,
 * dateKey, tillKey, transaction number, transaction line number and discount line number, the last
 * of which is discountLineNum here.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class DiscountFactDTO extends DiscountFactBaseDTO implements IDiscountFactDTO {
    
    private static final long serialVersionUID = -8753196551396575782L;

    /**
     * All dimension keys start as null and stay so until set; the counters further down are the
     * only fields given defaults.
     */
    private PrimaryKey tillKey;
    private PrimaryKey appUserKey;
    private PrimaryKey timeKey;
    private PrimaryKey transTypeKey;
    /**
     * transNumber, discountLineNum and activationCount have no default, so a getter returns null
     * until the matching setter has run.
     */
    private BigDecimal transNumber;
    private PrimaryKey prodGroupKey;
    private PrimaryKey productKey;
    private PrimaryKey transDetailTypeKey;
    private PrimaryKey discountCodeKey;
    private BigDecimal discountLineNum;
    private BigDecimal activationCount;
    
    /**
     * Both counters start at zero. They share their names and types with the counters in
     * AggDiscountFact01DTO. transCount has accessors here but is not declared by IDiscountFactDTO.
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
    public PrimaryKey getTillKey() {
        return tillKey;
    }
    public void setTillKey(PrimaryKey tillKey) {
        this.tillKey = tillKey;
    }
    public PrimaryKey getTransTypeKey() {
        return transTypeKey;
    }
    public void setTransTypeKey(PrimaryKey transTypeKey) {
        this.transTypeKey = transTypeKey;
    }
    public PrimaryKey getAppUserKey() {
        return appUserKey;
    }
    public void setAppUserKey(PrimaryKey appUserKey) {
        this.appUserKey = appUserKey;
    }
    public PrimaryKey getTimeKey() {
        return timeKey;
    }
    public void setTimeKey(PrimaryKey timeKey) {
        this.timeKey = timeKey;
    }
    public BigDecimal getTransNumber() {
        return transNumber;
    }
    public void setTransNumber(BigDecimal transNumber) {
        this.transNumber = transNumber;
    }
    public PrimaryKey getTransDetailTypeKey() {
        return transDetailTypeKey;
    }
    public void setTransDetailTypeKey(PrimaryKey transDetailTypeKey) {
        this.transDetailTypeKey = transDetailTypeKey;
    }
    public PrimaryKey getDiscountCodeKey() {
        return discountCodeKey;
    }
    public void setDiscountCodeKey(PrimaryKey discountCodeKey) {
        this.discountCodeKey = discountCodeKey;
    }
    public BigDecimal getDiscountLineNum() {
        return discountLineNum;
    }
    public void setDiscountLineNum(BigDecimal discountLineNum) {
        this.discountLineNum = discountLineNum;
    }
    public BigDecimal getActivationCount() {
        return activationCount;
    }
    public void setActivationCount(BigDecimal activationCount) {
        this.activationCount = activationCount;
    }
    
    /**
     * Each discount row type returns a fixed table name: this one DW_DISCOUNT_FACT, the two
     * aggregates SA_DISCOUNT_FACT_01 and SA_DISCOUNT_FACT_02.
     */
    @Override
    public String getTableName() {
        return "DW_DISCOUNT_FACT";
    }
    
}

package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.persistence.stockhistory.IDwStockPositionDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data warehouse table class which represents stock positions.
 */
public  class DwStockPositionBase implements IDwStockPositionDTO {

    /** Core stock position field values. */
    private String companyCode;
    private String orguCode;
    private String productCode;
    /**
     * date holds the caller's Date instance; setDate and getDate share it, so changing it outside
     * changes this record.
     */
    private Date date;
    /**
     * DwStockPosition.setUpData does not set productGroupCode, sellingCode or locationReference;
     * on a new record they stay null unless a caller sets them.
     */
    private String productGroupCode;
    private String sellingCode;
    private String locationReference;
    /**
     * stockCategory, stockCondition, accountingMethod and ownKeyType are ints that read as 0 until
     * set, so 0 cannot be told apart from unset.
     */
    private int stockCategory;
    private int stockCondition;
    private int accountingMethod;
    private int ownKeyType;
    private String ownerCode;
    /**
     * BigDecimal is immutable, so holding the caller's reference cannot change this record later,
     * unlike date.
     */
    private BigDecimal qty;
    /**
     * unomCode and currencyCode are filled by setUpData only when the source position has them.
     */
    private String unomCode;
    /**
     * No relation is enforced between value, qty and unitCost; qty 10 with unitCost 2.50 need not
     * give value 25.00, as each is stored as supplied.
     */
    private BigDecimal value;
    private String currencyCode;
    private BigDecimal retailPrice;
    private BigDecimal unitCost;

    /**
     * Getter.
     * @return the companyCode
     */
    @Override
    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * Setter.
     * @param companyCode the companyCode to set
     */
    @Override
    public void setCompanyCode(final String companyCode) {
        // No validation is done; null is stored as given, as in every setter here.
        this.companyCode = companyCode;
    }

    /**
     * Getter.
     * @return the orguCode
     */
    @Override
    public String getOrguCode() {
        return orguCode;
    }

    /**
     * Setter.
     * @param orguCode the orguCode to set
     */
    @Override
    public void setOrguCode(final String orguCode) {
        this.orguCode = orguCode;
    }


    /**
     * Getter.
     * @return the productCode
     */
    @Override
    public String getProductCode() {
        return productCode;
    }

    /**
     * Setter.
     * @param productCode the productCode to set
     */
    @Override
    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    /**
     * Getter.
     * @return the date
     */
    @Override
    public Date getDate() {
        // Returns the held instance, not a copy.
        return date;
    }

    /**
     * Setter.
     * @param date the date to set
     */
    @Override
    public void setDate(final Date date) {
        // Stores the reference itself; the Date is not copied.
        this.date = date;
    }

    /**
     * Getter.
     * @return the productGroupCode
     */
    @Override
    public String getProductGroupCode() {
        return productGroupCode;
    }

    /**
     * Setter.
     * @param productGroupCode the productGroupCode to set
     */
    @Override
    public void setProductGroupCode(final String productGroupCode) {
        this.productGroupCode = productGroupCode;
    }

    /**
     * Getter.
     * @return the sellingCode
     */
    @Override
    public String getSellingCode() {
        return sellingCode;
    }

    /**
     * Setter.
     * @param sellingCode the sellingCode to set
     */
    @Override
    public void setSellingCode(final String sellingCode) {
        this.sellingCode = sellingCode;
    }

    /**
     * Getter.
     * @return the locationReference
     */
    @Override
    public String getLocationReference() {
        return locationReference;
    }

    /**
     * Setter.
     * @param locationReference the locationReference to set
     */
    @Override
    public void setLocationReference(final String locationReference) {
        this.locationReference = locationReference;
    }

    /**
     * Getter.
     * @return the stockCategory
     */
    @Override
    public int getStockCategory() {
        return stockCategory;
    }

    /**
     * Setter.
     * @param stockCategory the stockCategory to set
     */
    @Override
    public void setStockCategory(final int stockCategory) {
        this.stockCategory = stockCategory;
    }

    /**
     * Getter.
     * @return the stockCondition
     */
    @Override
    public int getStockCondition() {
        return stockCondition;
    }

    /**
     * Setter.
     * @param stockCondition the stockCondition to set
     */
    @Override
    public void setStockCondition(final int stockCondition) {
        this.stockCondition = stockCondition;
    }

    /**
     * Getter.
     * @return the accountingMethod
     */
    @Override
    public int getAccountingMethod() {
        return accountingMethod;
    }

    /**
     * Setter.
     * @param accountingMethod the accountingMethod to set
     */
    @Override
    public void setAccountingMethod(final int accountingMethod) {
        this.accountingMethod = accountingMethod;
    }

    /**
     * Getter.
     * @return the ownKeyType
     */
    @Override
    public int getOwnKeyType() {
        return ownKeyType;
    }

    /**
     * Setter.
     * @param ownKeyType the ownKeyType to set
     */
    @Override
    public void setOwnKeyType(final int ownKeyType) {
        // DwStockPosition.setUpData fills this from the position's owner key type.
        this.ownKeyType = ownKeyType;
    }

    /**
     * Getter.
     * @return the ownerCode
     */
    @Override
    public String getOwnerCode() {
        return ownerCode;
    }

    /**
     * Setter.
     * @param ownerCode the ownerCode to set
     */
    @Override
    public void setOwnerCode(final String ownerCode) {
        this.ownerCode = ownerCode;
    }

    /**
     * Getter.
     * @return the qty
     */
    @Override
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Setter.
     * @param qty the qty to set
     */
    @Override
    public void setQty(final BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * Getter.
     * @return the unomCode
     */
    @Override
    public String getUnomCode() {
        return unomCode;
    }

    /**
     * Setter.
     * @param unomCode the unomCode to set
     */
    @Override
    public void setUnomCode(final String unomCode) {
        this.unomCode = unomCode;
    }

    /**
     * Getter.
     * @return the value
     */
    @Override
    public BigDecimal getValue() {
        return value;
    }

    /**
     * Setter.
     * @param value the value to set
     */
    @Override
    public void setValue(final BigDecimal value) {
        this.value = value;
    }

    /**
     * Getter.
     * @return the currencyCode
     */
    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Setter.
     * @param currencyCode the currencyCode to set
     */
    @Override
    public void setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Getter.
     * @return the retailPrice
     */
    @Override
    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    /**
     * Setter.
     * @param retailPrice the retailPrice to set
     */
    @Override
    public void setRetailPrice(final BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Getter.
     * @return the unitCost
     */
    @Override
    public BigDecimal getUnitCost() {
        return unitCost;
    }

    /**
     * Setter.
     * @param unitCost the unitCost to set
     */
    @Override
    public void setUnitCost(final BigDecimal unitCost) {
        this.unitCost = unitCost;
    }

}

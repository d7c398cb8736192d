/*
 * Mutable holder of the criteria used to select stock records, exposed through the
 * persistence-layer IStockKeyDetails interface. Callers fill in whichever criteria they need
 * through the setters, leaving the rest null. The key getters turn the held domain objects into
 * PrimaryKey values and return null for any object not set, so an unset criterion yields a null
 * key rather than an exception.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stock.IStockKeyDetails;

import java.math.BigDecimal;

/**
 * Key details used to select stock records.
 */
public class StockKeyDetails implements IStockKeyDetails {

    private IOrganisationalUnitBE orgUnit;
    private ILocation location;
    private IProduct product;
    /**
     * Category, condition, owner type and accounting method are held as BigDecimal constants
     * rather than ints, unlike the int constants taken by StockInfo.getStockQuantity.
     */
    private BigDecimal categoryConstant;
    private BigDecimal conditionConstant;
    private BigDecimal ownerType;
    private PrimaryKey ownerKey;
    private PrimaryKey consignmentKey;
    private IUnitOfMeasure unom;
    private BigDecimal accountingMethodConstant;
    /**
     * A Java boolean field starts false, so product ordering is off unless setOrderByProduct(true)
     * is called.
     */
    private boolean orderByProduct;  //default is false
    /**
     * Also false until set, so zero quantities are not ignored by default.
     */
    private boolean ignoreZeroQuantities;


    public BigDecimal getCategoryConstant() {
        return categoryConstant;
    }

    public BigDecimal getConditionConstant() {
        return conditionConstant;
    }

    public ILocation getLocation() {
        return location;
    }

    public PrimaryKey getOwnerKey() {
        return ownerKey;
    }

    public BigDecimal getOwnerType() {
        return ownerType;
    }

    public IProduct getProduct() {
        return product;
    }

    public IUnitOfMeasure getUnom() {
        return unom;
    }

    public IOrganisationalUnitBE getOrgUnit() {
        return orgUnit;
    }

    public BigDecimal getAccountingMethodConstant() {
        return accountingMethodConstant;
    }

    public PrimaryKey getConsignmentKey() {
        return consignmentKey;
    }

    public void setUnom(IUnitOfMeasure unom) {
        this.unom = unom;
    }

    public void setProduct(IProduct product) {
        this.product = product;
    }

    public void setOwnerType(BigDecimal ownerType) {
        this.ownerType = ownerType;
    }

    public void setOwnerKey(PrimaryKey ownerKey) {
        this.ownerKey = ownerKey;
    }

    public void setLocation(ILocation location) {
        this.location = location;
    }

    public void setConditionConstant(BigDecimal conditionConstant) {
        this.conditionConstant = conditionConstant;
    }

    public void setCategoryConstant(BigDecimal categoryConstant) {
        this.categoryConstant = categoryConstant;
    }


    public void setOrgUnit(IOrganisationalUnitBE orgUnit) {
        this.orgUnit = orgUnit;
    }


    public void setAccountingMethodConstant(BigDecimal accountingMethodConstant) {
        this.accountingMethodConstant = accountingMethodConstant;
    }


    public void setConsignmentKey(PrimaryKey consignmentKey) {
        this.consignmentKey = consignmentKey;
    }

    /**
     * Reads the key from the product on each call, so it reflects the latest setProduct value;
     * null when no product is set.
     */
    public PrimaryKey getProductKey() {
        if (product != null) {
            return product.getPrimaryKey();
        } else {
            return null;
        }
    }

    /**
     * Null when no location is set; otherwise the location's own primary key.
     */
    public PrimaryKey getLocationKey() {
        if (location != null) {
            return location.getPrimaryKey();
        } else {
            return null;
        }
    }

    /**
     * Null when no unit of measure is set.
     */
    public PrimaryKey getUnomKey() {
        if (unom != null) {
            return unom.getPrimaryKey();
        } else {
            return null;
        }
    }

    /**
     * Derived from the single orgUnit field; null while that field is unset.
     */
    public PrimaryKey getOrgUnitResponsibleKey() {
        if (orgUnit != null) {
            return orgUnit.getPrimaryKey();
        } else {
            return null;
        }
    }

    /**
     * Reads the same orgUnit field as getOrgUnitResponsibleKey, so both getters return the same
     * key on every call.
     */
    public PrimaryKey getOrgUnitLocationKey() {
        if (orgUnit != null) {
            return orgUnit.getPrimaryKey();
        } else {
            return null;
        }
    }

    /**
     * Uses a get prefix rather than is, so a caller looking up the property by its getter name
     * must use getOrderByProduct.
     */
    public boolean getOrderByProduct() {
        return orderByProduct;
    }

    public void setOrderByProduct(boolean orderByProduct) {
        this.orderByProduct = orderByProduct;
    }

    public boolean getIgnoreZeroQuantities() {
        return ignoreZeroQuantities;
    }

    public void setIgnoreZeroQuantities(boolean ignoreZeroQuantities) {
        this.ignoreZeroQuantities = ignoreZeroQuantities;
    }


}

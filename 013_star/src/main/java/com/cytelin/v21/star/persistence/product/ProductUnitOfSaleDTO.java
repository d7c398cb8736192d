/*
 * Holds one product unit-of-sale row on top of the entity base class, as ten current values, each
 * paired with a saved old value. Setters of current values hand the previous and new value to
 * setModified before storing, so the base class sees each change, while setters of old values
 * store silently. equals and hashCode rest on the ten current values only. toString also prints
 * the old values and the base class's action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class ProductUnitOfSaleDTO extends PersistenceEntityImpl {

    // Fields

    protected SimplePrimaryKey primaryKey;
    /**
     * Every current field has an old_ partner written only by its setOld method; no setter of a
     * current value copies into these.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;
    protected SimplePrimaryKey prodOrguId;
    protected SimplePrimaryKey old_prodOrguId;
    protected SimplePrimaryKey unitOfMeasureKey;
    protected SimplePrimaryKey old_unitOfMeasureKey;
    protected BigDecimal quantity;
    protected BigDecimal old_quantity;
    protected BigDecimal tareWeight;
    protected BigDecimal old_tareWeight;
    protected Date createdDateTime;
    protected Date old_createdDateTime;
    protected Date modifiedDateTime;
    protected Date old_modifiedDateTime;
    protected BigDecimal unitOfSaleType;
    protected BigDecimal old_unitOfSaleType;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so only code in this package can call it directly; the empty body leaves
     * every field of this class null.
     */
    ProductUnitOfSaleDTO() throws BOException {
    }
    // Property accessors

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // Called before the assignment so setModified gets the value being replaced; swapping the
        // two lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        // The cast makes any PrimaryKey that is not a SimplePrimaryKey throw ClassCastException
        // here, after setModified has already run; null passes through.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Old-value setters do not call setModified, so storing a saved value leaves change
        // tracking untouched by this call.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getProductKey() {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey) {
        setModified(this.productKey, productKey);
        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey() {
        return old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey) {
        this.old_productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getProdOrguId() {
        return prodOrguId;
    }

    public void setProdOrguId(PrimaryKey prodOrguId) {
        setModified(this.prodOrguId, prodOrguId);
        this.prodOrguId = (SimplePrimaryKey) prodOrguId;
    }

    public PrimaryKey getOldProdOrguId() {
        return old_prodOrguId;
    }

    public void setOldProdOrguId(PrimaryKey prodOrguId) {
        this.old_prodOrguId = (SimplePrimaryKey) prodOrguId;
    }

    public PrimaryKey getUnitOfMeasureKey() {
        return unitOfMeasureKey;
    }

    public void setUnitOfMeasureKey(PrimaryKey unitOfMeasureKey) {
        setModified(this.unitOfMeasureKey, unitOfMeasureKey);
        this.unitOfMeasureKey = (SimplePrimaryKey) unitOfMeasureKey;
    }

    public PrimaryKey getOldUnitOfMeasureKey() {
        return old_unitOfMeasureKey;
    }

    public void setOldUnitOfMeasureKey(PrimaryKey unitOfMeasureKey) {
        this.old_unitOfMeasureKey = (SimplePrimaryKey) unitOfMeasureKey;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        // equals below compares this value with BigDecimal.equals, which checks scale, so a
        // quantity of 2.0 and one of 2.00 make two DTOs unequal.
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal getOldQuantity() {
        return old_quantity;
    }

    public void setOldQuantity(BigDecimal quantity) {
        this.old_quantity = quantity;
    }

    public BigDecimal getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(BigDecimal tareWeight) {
        setModified(this.tareWeight, tareWeight);
        this.tareWeight = tareWeight;
    }

    public BigDecimal getOldTareWeight() {
        return old_tareWeight;
    }

    public void setOldTareWeight(BigDecimal tareWeight) {
        this.old_tareWeight = tareWeight;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Date createdDateTime) {
        setModified(this.createdDateTime, createdDateTime);
        // The Date is stored by reference, so later changes to the caller's Date object alter this
        // field without any setModified call.
        this.createdDateTime = createdDateTime;
    }

    public Date getOldCreatedDateTime() {
        return old_createdDateTime;
    }

    public void setOldCreatedDateTime(Date createdDateTime) {
        this.old_createdDateTime = createdDateTime;
    }

    public Date getModifiedDateTime() {
        return modifiedDateTime;
    }

    public void setModifiedDateTime(Date modifiedDateTime) {
        setModified(this.modifiedDateTime, modifiedDateTime);
        this.modifiedDateTime = modifiedDateTime;
    }

    public Date getOldModifiedDateTime() {
        return old_modifiedDateTime;
    }

    public void setOldModifiedDateTime(Date modifiedDateTime) {
        this.old_modifiedDateTime = modifiedDateTime;
    }

    public BigDecimal getUnitOfSaleType() {
        return unitOfSaleType;
    }

    public void setUnitOfSaleType(BigDecimal unitOfSaleType) {
        setModified(this.unitOfSaleType, unitOfSaleType);
        this.unitOfSaleType = unitOfSaleType;
    }

    public BigDecimal getOldUnitOfSaleType() {
        return old_unitOfSaleType;
    }

    public void setOldUnitOfSaleType(BigDecimal unitOfSaleType) {
        this.old_unitOfSaleType = unitOfSaleType;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * The base class declares setLCount, so calls through a PersistenceEntityImpl reference land
     * here and are tracked like the other current values.
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    @Override
    public String toString() {
        // Each value is printed as the current value followed by the old one in parentheses;
        // StringBuffer writes null as the text null, giving e.g. quantity=5 (null) when no old
        // quantity was set.
        StringBuffer s = new StringBuffer("ProductUnitOfSaleDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" prodOrguId=").append(getProdOrguId()).append(" (").append(getOldProdOrguId()).append(")");
        s.append(" unitOfMeasureKey=").append(getUnitOfMeasureKey()).append(" (").append(getOldUnitOfMeasureKey()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" tareWeight=").append(getTareWeight()).append(" (").append(getOldTareWeight()).append(")");
        s.append(" createdDateTime=").append(getCreatedDateTime()).append(" (").append(getOldCreatedDateTime()).append(")");
        s.append(" modifiedDateTime=").append(getModifiedDateTime()).append(" (").append(getOldModifiedDateTime()).append(")");
        s.append(" unitOfSaleType=").append(getUnitOfSaleType()).append(" (").append(getOldUnitOfSaleType()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // The last three entries come from base-class state, not from fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Folds the ten current fields in declaration order with multiplier 29, a null counting as
        // 0; e.g. null primaryKey and a productKey hashing to h give 29*(29*1+0)+h = 841+h after
        // two steps. Old values are left out, as in equals.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (prodOrguId != null ? prodOrguId.hashCode() : 0);
        result = 29 * result + (unitOfMeasureKey != null ? unitOfMeasureKey.hashCode() : 0);
        result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 29 * result + (tareWeight != null ? tareWeight.hashCode() : 0);
        result = 29 * result + (createdDateTime != null ? createdDateTime.hashCode() : 0);
        result = 29 * result + (modifiedDateTime != null ? modifiedDateTime.hashCode() : 0);
        result = 29 * result + (unitOfSaleType != null ? unitOfSaleType.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Same-instance shortcut, then instanceof, so an instance of a subclass can equal a plain
        // instance when all ten current fields match.
        if (this == o) return true;
        if (!(o instanceof ProductUnitOfSaleDTO)) return false;
        final ProductUnitOfSaleDTO productUnitOfSaleDTO = (ProductUnitOfSaleDTO) o;
        // Each line treats two nulls as equal and null against non-null as different; all ten
        // lines must pass for the result to be true.
        if (primaryKey != null ? !primaryKey.equals(productUnitOfSaleDTO.primaryKey) : productUnitOfSaleDTO.primaryKey != null) return false;
        if (productKey != null ? !productKey.equals(productUnitOfSaleDTO.productKey) : productUnitOfSaleDTO.productKey != null) return false;
        if (prodOrguId != null ? !prodOrguId.equals(productUnitOfSaleDTO.prodOrguId) : productUnitOfSaleDTO.prodOrguId != null) return false;
        if (unitOfMeasureKey != null ? !unitOfMeasureKey.equals(productUnitOfSaleDTO.unitOfMeasureKey) : productUnitOfSaleDTO.unitOfMeasureKey != null) return false;
        if (quantity != null ? !quantity.equals(productUnitOfSaleDTO.quantity) : productUnitOfSaleDTO.quantity != null) return false;
        if (tareWeight != null ? !tareWeight.equals(productUnitOfSaleDTO.tareWeight) : productUnitOfSaleDTO.tareWeight != null) return false;
        if (createdDateTime != null ? !createdDateTime.equals(productUnitOfSaleDTO.createdDateTime) : productUnitOfSaleDTO.createdDateTime != null) return false;
        if (modifiedDateTime != null ? !modifiedDateTime.equals(productUnitOfSaleDTO.modifiedDateTime) : productUnitOfSaleDTO.modifiedDateTime != null) return false;
        if (unitOfSaleType != null ? !unitOfSaleType.equals(productUnitOfSaleDTO.unitOfSaleType) : productUnitOfSaleDTO.unitOfSaleType != null) return false;
        if (lCount != null ? !lCount.equals(productUnitOfSaleDTO.lCount) : productUnitOfSaleDTO.lCount != null) return false;
        return true;
    }
}

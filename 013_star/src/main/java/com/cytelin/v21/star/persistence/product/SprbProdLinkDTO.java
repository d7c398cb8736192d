/*
 * Holds one SPRB_PROD_LINK row: its own key, the product and stock profile keys, and five numeric
 * stock values. Each value has an old_ twin that keeps a second copy, and SprbProdLinkDbDAO
 * reports both copies side by side in its change XML. Setters for current values first pass the
 * old and new value to the inherited setModified and then assign. The old_ setters skip that call,
 * so recording a snapshot never affects the modification state. equals and hashCode use only the
 * eight current values.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class SprbProdLinkDTO
extends PersistenceEntityImpl {
    /**
     * Kept as SimplePrimaryKey, so any PrimaryKey passed to a setter is cast and must be that
     * class, or the cast throws ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;

    /**
     * Every old_ field is written only by its setOld method and takes no part in equals or
     * hashCode. When SprbProdLinkDbDAO loads a row, it copies only the three key values into their
     * old_ twins.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey productKey;

    protected SimplePrimaryKey old_productKey;

    protected SimplePrimaryKey stockProfileKey;

    protected SimplePrimaryKey old_stockProfileKey;

    /**
     * Numeric columns are kept as BigDecimal, and each can be null when the column is null.
     */
    protected BigDecimal minShelfStock;

    protected BigDecimal old_minShelfStock;

    protected BigDecimal maxShelfStock;

    protected BigDecimal old_maxShelfStock;

    protected BigDecimal minStoreStock;

    protected BigDecimal old_minStoreStock;

    protected BigDecimal daysCover;

    protected BigDecimal old_daysCover;

    protected BigDecimal lCount;

    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot construct the DTO directly, and
     * SprbProdLinkDbDAO obtains instances through SprbProdLinkDTOHome.create.
     */
    SprbProdLinkDTO()
    throws BOException {
    }

    // business methods
    public PrimaryKey getPrimaryKey() {
        return (PrimaryKey) primaryKey;
    }

    /**
     * setModified gets the value being replaced, so it must run before the assignment below;
     * swapping the two lines would hand it the new value twice.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return (PrimaryKey) old_primaryKey;
    }

    /**
     * Stores the snapshot value without calling setModified.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getProductKey() {
        return (PrimaryKey) productKey;
    }

    public void setProductKey(PrimaryKey productKey) {
        setModified(this.productKey, productKey);
        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey() {
        return (PrimaryKey) old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey) {
        this.old_productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getStockProfileKey() {
        return (PrimaryKey) stockProfileKey;
    }

    public void setStockProfileKey(PrimaryKey stockProfileKey) {
        setModified(this.stockProfileKey, stockProfileKey);
        this.stockProfileKey = (SimplePrimaryKey) stockProfileKey;
    }

    public PrimaryKey getOldStockProfileKey() {
        return (PrimaryKey) old_stockProfileKey;
    }

    public void setOldStockProfileKey(PrimaryKey stockProfileKey) {
        this.old_stockProfileKey = (SimplePrimaryKey) stockProfileKey;
    }

    public BigDecimal getMinShelfStock() {
        return minShelfStock;
    }

    public void setMinShelfStock(BigDecimal minShelfStock) {
        setModified(this.minShelfStock, minShelfStock);
        this.minShelfStock = minShelfStock;
    }

    public BigDecimal getOldMinShelfStock() {
        return old_minShelfStock;
    }

    public void setOldMinShelfStock(BigDecimal minShelfStock) {
        this.old_minShelfStock = minShelfStock;
    }

    public BigDecimal getMaxShelfStock() {
        return maxShelfStock;
    }

    public void setMaxShelfStock(BigDecimal maxShelfStock) {
        setModified(this.maxShelfStock, maxShelfStock);
        this.maxShelfStock = maxShelfStock;
    }

    public BigDecimal getOldMaxShelfStock() {
        return old_maxShelfStock;
    }

    public void setOldMaxShelfStock(BigDecimal maxShelfStock) {
        this.old_maxShelfStock = maxShelfStock;
    }

    public BigDecimal getMinStoreStock() {
        return minStoreStock;
    }

    public void setMinStoreStock(BigDecimal minStoreStock) {
        setModified(this.minStoreStock, minStoreStock);
        this.minStoreStock = minStoreStock;
    }

    public BigDecimal getOldMinStoreStock() {
        return old_minStoreStock;
    }

    public void setOldMinStoreStock(BigDecimal minStoreStock) {
        this.old_minStoreStock = minStoreStock;
    }

    public BigDecimal getDaysCover() {
        return daysCover;
    }

    public void setDaysCover(BigDecimal daysCover) {
        setModified(this.daysCover, daysCover);
        this.daysCover = daysCover;
    }

    public BigDecimal getOldDaysCover() {
        return old_daysCover;
    }

    public void setOldDaysCover(BigDecimal daysCover) {
        this.old_daysCover = daysCover;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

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

    /**
     * Each current value is followed by its old_ twin in parentheses, for example "
     * minShelfStock=5 (3)", and then by the action, modified and persisted state from the base
     * class.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("SprbProdLinkDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" stockProfileKey=").append(getStockProfileKey()).append(" (").append(getOldStockProfileKey()).append(")");
        s.append(" minShelfStock=").append(getMinShelfStock()).append(" (").append(getOldMinShelfStock()).append(")");
        s.append(" maxShelfStock=").append(getMaxShelfStock()).append(" (").append(getOldMaxShelfStock()).append(")");
        s.append(" minStoreStock=").append(getMinStoreStock()).append(" (").append(getOldMinStoreStock()).append(")");
        s.append(" daysCover=").append(getDaysCover()).append(" (").append(getOldDaysCover()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Combines the same eight current values that equals compares, in a fixed order, with
     * multiplier 29 and 0 for null. This keeps equal objects at equal hashes, and the int
     * arithmetic may wrap silently.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (stockProfileKey != null ? stockProfileKey.hashCode() : 0);
        result = 29 * result + (minShelfStock != null ? minShelfStock.hashCode() : 0);
        result = 29 * result + (maxShelfStock != null ? maxShelfStock.hashCode() : 0);
        result = 29 * result + (minStoreStock != null ? minStoreStock.hashCode() : 0);
        result = 29 * result + (daysCover != null ? daysCover.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Action, modified, persisted and the old_ snapshot are ignored, so two DTOs with the same
     * current values are equal whatever their state.
     */
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof SprbProdLinkDTO)) return false;

        final SprbProdLinkDTO sprbProdLinkDTO = (SprbProdLinkDTO) o;
        // Each line treats two nulls as equal. BigDecimal.equals also compares scale, so 2.0 and
        // 2.00 count as different values here.
        if (primaryKey != null ? !primaryKey.equals(sprbProdLinkDTO.primaryKey) : sprbProdLinkDTO.primaryKey != null) return false;
        if (productKey != null ? !productKey.equals(sprbProdLinkDTO.productKey) : sprbProdLinkDTO.productKey != null) return false;
        if (stockProfileKey != null ? !stockProfileKey.equals(sprbProdLinkDTO.stockProfileKey) : sprbProdLinkDTO.stockProfileKey != null) return false;
        if (minShelfStock != null ? !minShelfStock.equals(sprbProdLinkDTO.minShelfStock) : sprbProdLinkDTO.minShelfStock != null) return false;
        if (maxShelfStock != null ? !maxShelfStock.equals(sprbProdLinkDTO.maxShelfStock) : sprbProdLinkDTO.maxShelfStock != null) return false;
        if (minStoreStock != null ? !minStoreStock.equals(sprbProdLinkDTO.minStoreStock) : sprbProdLinkDTO.minStoreStock != null) return false;
        if (daysCover != null ? !daysCover.equals(sprbProdLinkDTO.daysCover) : sprbProdLinkDTO.daysCover != null) return false;
        if (lCount != null ? !lCount.equals(sprbProdLinkDTO.lCount) : sprbProdLinkDTO.lCount != null) return false;

        return true;
    }

}

/*
 * Holds one record of five columns as a persistence entity, keeping a current value and an old
 * value for each column. The current-value setters pass the stored and the new value to the
 * inherited setModified before they assign. The old-value setters assign directly, so loading old
 * values leaves the modified state untouched. toString prints both copies with the base class's
 * action, modified and persisted state. equals and hashCode use only the five current values.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class ProdUnitOfPurchDTO extends PersistenceEntityImpl {
    /**
     * Each column has a current field and an old_ twin; only the current fields take part in
     * equals and hashCode.
     */
    protected SimplePrimaryKey primaryKey; //Primary Key
    protected SimplePrimaryKey old_primaryKey; //Primary Key (old)


    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_productId;


    protected SimplePrimaryKey unomId;
    protected SimplePrimaryKey old_unomId;


    protected BigDecimal orderMultiple;
    protected BigDecimal old_orderMultiple;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package gets instances through
     * ProdUnitOfPurchDTOHome.create rather than by new.
     */
    ProdUnitOfPurchDTO() throws BOException {
    }

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // Called before the assignment so setModified still sees the stored value next to the new
        // one; swapping the two lines would hand it the same value twice.
        setModified(this.primaryKey, primaryKey);

        // The field type is SimplePrimaryKey, so any other PrimaryKey implementation fails here
        // with a ClassCastException; null passes the cast.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // There is no setModified call here, so filling the old values does not touch the modified
        // state.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getProductId() {
        return productId;
    }

    public void setProductId(PrimaryKey productId) {
        setModified(this.productId, productId);

        this.productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getOldProductId() {
        return old_productId;
    }

    public void setOldProductId(PrimaryKey productId) {
        this.old_productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getUnomId() {
        return unomId;
    }

    public void setUnomId(PrimaryKey unomId) {
        setModified(this.unomId, unomId);

        this.unomId = (SimplePrimaryKey) unomId;
    }

    public PrimaryKey getOldUnomId() {
        return old_unomId;
    }

    public void setOldUnomId(PrimaryKey unomId) {
        this.old_unomId = (SimplePrimaryKey) unomId;
    }

    public BigDecimal getOrderMultiple() {
        return orderMultiple;
    }

    public void setOrderMultiple(BigDecimal orderMultiple) {
        setModified(this.orderMultiple, orderMultiple);

        this.orderMultiple = orderMultiple;
    }

    public BigDecimal getOldOrderMultiple() {
        return old_orderMultiple;
    }

    public void setOldOrderMultiple(BigDecimal orderMultiple) {
        this.old_orderMultiple = orderMultiple;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Unlike the other setters, setLCount is declared in a supertype, so the base class can set it
     * through its own type.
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
        // Each column prints as the current value followed by the old value in parentheses; a null
        // value appears as the text null.
        StringBuffer s = new StringBuffer(ProdUnitOfPurchDTO.class.getSimpleName());
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
        s.append(" unomId=").append(getUnomId()).append(" (").append(getOldUnomId()).append(")");
        s.append(" orderMultiple=").append(getOrderMultiple()).append(" (").append(getOldOrderMultiple()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    @Override
    public int hashCode() {
        // With all five fields null the result is 1 multiplied by 29 five times, which is
        // 20511149; the old_ fields and base-class state are left out, matching equals.
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((productId != null) ? productId.hashCode() : 0);
        result = 29 * result + ((unomId != null) ? unomId.hashCode() : 0);
        result = 29 * result + ((orderMultiple != null) ? orderMultiple.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof ProdUnitOfPurchDTO)) { return false; }

        ProdUnitOfPurchDTO prodUnitOfPurchDTO = (ProdUnitOfPurchDTO) o;

        if (primaryKey != null ? !primaryKey.equals(prodUnitOfPurchDTO.primaryKey) : prodUnitOfPurchDTO.primaryKey != null) { return false; }
        if (productId != null ? !productId.equals(prodUnitOfPurchDTO.productId) : prodUnitOfPurchDTO.productId != null) { return false; }
        if (unomId != null ? !unomId.equals(prodUnitOfPurchDTO.unomId) : prodUnitOfPurchDTO.unomId != null) { return false; }
        // BigDecimal.equals also compares scale, so orderMultiple values of 2.0 and 2.00 make two
        // entities unequal, and their hash codes can differ too.
        if (orderMultiple != null ? !orderMultiple.equals(prodUnitOfPurchDTO.orderMultiple) : prodUnitOfPurchDTO.orderMultiple != null) { return false; }
        if (lCount != null ? !lCount.equals(prodUnitOfPurchDTO.lCount) : prodUnitOfPurchDTO.lCount != null) { return false; }

        return true;
    }
}

/*
 * Holds one stock take list line as a persistent entity, with each business value stored next to
 * an old_ copy. The setters for current values report every change to the inherited setModified
 * before storing the value, while the setOld… setters store silently. StockTakeListLineDTOHome
 * creates instances by reflection through the package-private no-argument constructor. toString
 * prints each current value with its old value in brackets, followed by the inherited action,
 * modified and persisted flags. equals and hashCode look only at the current values, so two lines
 * with different old_ values or persistence state can still be equal.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * A stock take line of a stock take list represents a stock location and a product at that location.
 */
public class StockTakeListLineDTO extends PersistenceEntityImpl {
    protected SimplePrimaryKey primaryKey;  //Uniquely identifies the stock take line. No other stock take line may have this value.
    /**
     * Copy of the primary key as it was before changes; only setOldPrimaryKey writes it and
     * setPrimaryKey never touches it, so callers fill it themselves.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey listKey;
    protected SimplePrimaryKey old_listKey;
    protected SimplePrimaryKey keyValue;
    protected SimplePrimaryKey old_keyValue;
    /**
     * A plain int, so an unset key type reads as 0 rather than null, and equals compares it with
     * !=.
     */
    protected int keyType;
    protected int old_keyType;
    protected BigDecimal lCount;  //The LCOUNT provides a control total for the number of physical items located by keyValue and product code
    protected BigDecimal old_lCount;  //The LCOUNT provides a control total for the number of physical items located by keyValue and product code
    protected String code;  //The product code
    protected String old_code;  //The product code
    protected String description;  //The product description
    protected String old_description;  //The product description
    protected String productName;  //The product name
    protected String old_productName;  //The product name
    protected String productStatus;  //The product status
    protected String old_productStatus;  //The product status
    protected String sizeDescription;  //The product size description
    protected String old_sizeDescription;  //The product size description

    /**
     * Package-private, so code outside this package gets instances through
     * StockTakeListLineDTOHome.create rather than new; the constructor does nothing itself, though
     * it declares BOException.
     */
    StockTakeListLineDTO() throws BOException {
        // Default constructor
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified receives the previous and the new key before the assignment, so it can compare
     * them; swapping the two steps would hand it the new value twice. The cast makes any
     * PrimaryKey that is not a SimplePrimaryKey throw ClassCastException here, while null passes
     * through.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Unlike setPrimaryKey, this does not call setModified, so recording the old key is not
     * reported as a change.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getListKey() {
        return listKey;
    }

    /**
     * Same order as setPrimaryKey: the change is reported first, then the cast to
     * SimplePrimaryKey, which throws ClassCastException for other PrimaryKey types.
     */
    public void setListKey(PrimaryKey listKey) {
        setModified(this.listKey, listKey);
        this.listKey = (SimplePrimaryKey) listKey;
    }

    public PrimaryKey getOldListKey() {
        return old_listKey;
    }

    public void setOldListKey(PrimaryKey listKey) {
        this.old_listKey = (SimplePrimaryKey) listKey;
    }

    public PrimaryKey getKeyValue() {
        return keyValue;
    }

    /**
     * Follows the same report-then-cast order, with the same ClassCastException for a PrimaryKey
     * that is not a SimplePrimaryKey.
     */
    public void setKeyValue(PrimaryKey keyValue) {
        setModified(this.keyValue, keyValue);
        this.keyValue = (SimplePrimaryKey) keyValue;
    }

    public PrimaryKey getOldKeyValue() {
        return old_keyValue;
    }

    public void setOldKeyValue(PrimaryKey keyValue) {
        this.old_keyValue = (SimplePrimaryKey) keyValue;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        setModified(this.keyType, keyType);
        this.keyType = keyType;
    }

    public int getOldKeyType() {
        return old_keyType;
    }

    public void setOldKeyType(int keyType) {
        this.old_keyType = keyType;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Stored as given, without copying or rounding, so the scale of the value passed in is what
     * equals and hashCode later compare.
     */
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String code) {
        this.old_code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String description) {
        this.old_description = description;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName() {
        return old_productName;
    }

    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        setModified(this.productStatus, productStatus);
        this.productStatus = productStatus;
    }

    public String getOldProductStatus() {
        return old_productStatus;
    }

    public void setOldProductStatus(String productStatus) {
        this.old_productStatus = productStatus;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        setModified(this.sizeDescription, sizeDescription);
        this.sizeDescription = sizeDescription;
    }

    public String getOldSizeDescription() {
        return old_sizeDescription;
    }

    public void setOldSizeDescription(String sizeDescription) {
        this.old_sizeDescription = sizeDescription;
    }

    /**
     * Each field appears as name=current (old), e.g. " code=A1 (A0)" when code is A1 and old_code
     * is A0; null values print as "null" because StringBuffer.append writes that text for a null
     * object.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("StockTakeListLineDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" listKey=").append(getListKey()).append(" (").append(getOldListKey()).append(")");
        s.append(" keyValue=").append(getKeyValue()).append(" (").append(getOldKeyValue()).append(")");
        s.append(" keyType=").append(getKeyType()).append(" (").append(getOldKeyType()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productStatus=").append(getProductStatus()).append(" (").append(getOldProductStatus()).append(")");
        s.append(" sizeDescription=").append(getSizeDescription()).append(" (").append(getOldSizeDescription()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }


    /**
     * Folds the ten current values into one int with multiplier 29, counting null as 0; with
     * primaryKey and listKey both null, for example, the result goes 1, then 29, then 841 before
     * the next field. Int overflow wraps around without error. old_ fields and inherited flags are
     * left out, matching equals.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
        result = 29 * result + (this.listKey != null ? this.listKey.hashCode() : 0);
        result = 29 * result + (this.keyValue != null ? this.keyValue.hashCode() : 0);
        // The key type is added directly; the int cast changes nothing.
        result = 29 * result + (int) this.keyType;
        result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
        result = 29 * result + (this.code != null ? this.code.hashCode() : 0);
        result = 29 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 29 * result + (this.productName != null ? this.productName.hashCode() : 0);
        result = 29 * result + (this.productStatus != null ? this.productStatus.hashCode() : 0);
        result = 29 * result + (this.sizeDescription != null ? this.sizeDescription.hashCode() : 0);

        return result;
    }


    /**
     * Compares the same ten current values as hashCode and treats two nulls as equal, so objects
     * that are equal get equal hash codes.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, so a subclass instance with the same values compares
        // equal to a plain StockTakeListLineDTO.
        if (!(o instanceof StockTakeListLineDTO)) return false;

        final StockTakeListLineDTO stockTakeListLineDTO = (StockTakeListLineDTO) o;

        if (this.primaryKey != null ? !this.primaryKey.equals(stockTakeListLineDTO.primaryKey) : stockTakeListLineDTO.primaryKey != null)
            return false;
        if (this.listKey != null ? !this.listKey.equals(stockTakeListLineDTO.listKey) : stockTakeListLineDTO.listKey != null)
            return false;
        if (this.keyValue != null ? !this.keyValue.equals(stockTakeListLineDTO.keyValue) : stockTakeListLineDTO.keyValue != null)
            return false;
        if (this.keyType != stockTakeListLineDTO.keyType)
            return false;
        // BigDecimal.equals counts scale, so a count of 1.0 and one of 1.00 make two lines
        // unequal.
        if (this.lCount != null ? !this.lCount.equals(stockTakeListLineDTO.lCount) : stockTakeListLineDTO.lCount != null)
            return false;
        if (this.code != null ? !this.code.equals(stockTakeListLineDTO.code) : stockTakeListLineDTO.code != null)
            return false;
        if (this.description != null ? !this.description.equals(stockTakeListLineDTO.description) : stockTakeListLineDTO.description != null)
            return false;
        if (this.productName != null ? !this.productName.equals(stockTakeListLineDTO.productName) : stockTakeListLineDTO.productName != null)
            return false;
        if (this.productStatus != null ? !this.productStatus.equals(stockTakeListLineDTO.productStatus) : stockTakeListLineDTO.productStatus != null)
            return false;
        if (this.sizeDescription != null ? !this.sizeDescription.equals(stockTakeListLineDTO.sizeDescription) : stockTakeListLineDTO.sizeDescription != null)
            return false;

        return true;
    }
}

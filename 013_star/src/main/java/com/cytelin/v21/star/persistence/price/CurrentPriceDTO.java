/*
 * Holds one current-price row in memory: keys for the price itself, its org unit and its puos
 * record, plus unit of measure code, price, puos type, unit of sale quantity, lCount and from
 * date. Every attribute is paired with an old_ copy. CurrentPriceDbDAO fills both copies from the
 * same column when it reads a row, and its change XML writes both. The value setters never touch
 * old_, so the loaded value stays there after a change. Value setters pass each change to the
 * inherited setModified before overwriting, while old_ setters only store. equals and hashCode
 * look at current values alone.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Persistence data object.
 */
public class CurrentPriceDTO extends PersistenceEntityImpl {
    // Identity

    protected SimplePrimaryKey primaryKey;
    /**
     * Snapshot of the key as it was loaded. Only setOldPrimaryKey writes it, so it keeps the
     * stored key after setPrimaryKey replaces the current one; every old_ field below follows the
     * same rule.
     */
    protected SimplePrimaryKey old_primaryKey;

    // Relationships

    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;

    // Attributes

    protected String unitOfMeasureCode;
    protected String old_unitOfMeasureCode;
    protected BigDecimal price;
    protected BigDecimal old_price;
    /**
     * Primitive, so a row with no value arrives as 0, and the change XML always writes this field.
     */
    protected int puosType;
    protected int old_puosType;
    /**
     * Primitive like puosType: never null, 0 when the column is NULL.
     */
    protected int unitOfSaleQty;
    protected int old_unitOfSaleQty;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected Date fromDate;
    protected Date old_fromDate;
    protected SimplePrimaryKey puosKey;
    protected SimplePrimaryKey old_puosKey;

    /**
     * Construct a new persistence data object.
     *
     * @throws com.itellium.jack.bo.BOException if problem constructing entity
     */
    CurrentPriceDTO() throws BOException {
        // Package-private: code outside this package gets instances through
        // CurrentPriceDTOHome.create, which builds them by reflection with this no-argument
        // constructor.
        super();
    }

    /**
     * Get the entity's primary key.
     *
     * @return primary key
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /** @noinspection ObjectEquality*/
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified runs before the assignment so it receives the value being replaced alongside
        // the new one; reversing the two lines would hand it the new value twice.
        setModified(this.primaryKey, primaryKey);
        // The cast lets null through but throws ClassCastException for any PrimaryKey that is not
        // a SimplePrimaryKey.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Get the entity's primary key before an unflushed update.
     *
     * @return old primary key
     */
    public PrimaryKey getOldPrimaryKey() {
        return this.old_primaryKey;
    }

    /** @noinspection ObjectEquality*/
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Stores without calling setModified, so recording the snapshot does not go through change
        // tracking.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }

    /** @noinspection ObjectEquality*/
    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (SimplePrimaryKey)orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return this.old_orgUnitKey;
    }

    /** @noinspection ObjectEquality*/
    public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey)orgUnitKey;
    }

    public String getUnitOfMeasureCode() {
        return unitOfMeasureCode;
    }

    public void setUnitOfMeasureCode(String unitOfMeasureCode) {
        setModified(this.unitOfMeasureCode, unitOfMeasureCode);
        this.unitOfMeasureCode = unitOfMeasureCode;
    }

    public String getOldUnitOfMeasureCode() {
        return this.old_unitOfMeasureCode;
    }

    public void setOldUnitOfMeasureCode(String unitOfMeasureCode) {
        this.old_unitOfMeasureCode = unitOfMeasureCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        setModified(this.price, price);
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return this.old_price;
    }

    public void setOldPrice(BigDecimal price) {
        this.old_price = price;
    }

    public int getPuosType() {
        return puosType;
    }

    public void setPuosType(int puosType) {
        // The int is passed to setModified in the same order as the object setters, current value
        // first, then the incoming one.
        setModified(this.puosType, puosType);
        this.puosType = puosType;
    }

    public int getOldPuosType() {
        return this.old_puosType;
    }

    public void setOldPuosType(int puosType) {
        this.old_puosType = puosType;
    }

    public int getUnitOfSaleQty() {
        return unitOfSaleQty;
    }

    public void setUnitOfSaleQty(int unitOfSaleQty) {
        setModified(this.unitOfSaleQty, unitOfSaleQty);
        this.unitOfSaleQty = unitOfSaleQty;
    }

    public int getOldUnitOfSaleQty() {
        return this.old_unitOfSaleQty;
    }

    public void setOldUnitOfSaleQty(int unitOfSaleQty) {
        this.old_unitOfSaleQty = unitOfSaleQty;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    public Date getOldFromDate() {
        return this.old_fromDate;
    }

    public void setOldFromDate(Date fromDate) {
        this.old_fromDate = fromDate;
    }

    public PrimaryKey getPuosKey() {
        return puosKey;
    }

    /** @noinspection ObjectEquality*/
    public void setPuosKey(PrimaryKey puosKey) {
        setModified(this.puosKey, puosKey);
        this.puosKey = (SimplePrimaryKey)puosKey;
    }

    public PrimaryKey getOldPuosKey() {
        return this.old_puosKey;
    }

    /** @noinspection ObjectEquality*/
    public void setOldPuosKey(PrimaryKey puosKey) {
        this.old_puosKey = (SimplePrimaryKey)puosKey;
    }

    /**
     * Produces a representation of the object, suitable
     * for debugging.
     *
     * @return a representation of the object
     */
    public String toString() {
        // Each field is printed with its old_ value in parentheses, e.g. " price=12.50 (10.00)"; a
        // null field prints as "null".
        StringBuffer s = new StringBuffer("CurrentPriceDTO");
        s
            .append(" primaryKey=").append(getPrimaryKey())
            .append(" (").append(getOldPrimaryKey()).append(")")
            .append(" orgUnitKey=").append(getOrgUnitKey())
            .append(" (").append(getOldOrgUnitKey()).append(")")
            .append(" unitOfMeasureCode=").append(getUnitOfMeasureCode())
            .append(" (").append(getOldUnitOfMeasureCode()).append(")")
            .append(" price=").append(getPrice())
            .append(" (").append(getOldPrice()).append(")")
            .append(" puosType=").append(getPuosType())
            .append(" (").append(getOldPuosType()).append(")")
            .append(" unitOfSaleQty=").append(getUnitOfSaleQty())
            .append(" (").append(getOldUnitOfSaleQty()).append(")")
            .append(" lCount=").append(getLCount())
            .append(" (").append(getOldLCount()).append(")")
            .append(" fromDate=").append(getFromDate())
            .append(" (").append(getOldFromDate()).append(")")
            .append(" puosKey=").append(getPuosKey())
            .append(" (").append(getOldPuosKey()).append(")");
        // The inherited action and the modified and persisted flags come last, after all field
        // pairs.
        s
            .append(" dtoAction=").append(getAction())
            .append(" dtoModified=").append(isModified())
            .append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Combines the same nine fields that equals compares, so equal objects hash alike; old_ values
     * and state flags are ignored. Each step multiplies by 29 and adds the field's hash, 0 for
     * null and the raw value for the two ints. For example, a puosType of 2 adds 2, which is then
     * multiplied by 29 once for each of the three later fields. Overflow wraps silently.
     */
    public int hashCode() {
        int result = 1;
        result = 29*result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29*result + ((orgUnitKey != null) ? orgUnitKey.hashCode() : 0);
        result = 29*result + ((unitOfMeasureCode != null) ? unitOfMeasureCode.hashCode() : 0);
        result = 29*result + ((price != null) ? price.hashCode() : 0);
        result = 29*result + puosType;
        result = 29*result + unitOfSaleQty;
        result = 29*result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29*result + ((fromDate != null) ? fromDate.hashCode() : 0);
        result = 29*result + ((puosKey != null) ? puosKey.hashCode() : 0);
        return result;
    }

    /**
     * Equal when every current field matches, with null matching only null; old_ values, action
     * and flags are not compared. The instanceof test lets an extension subclass equal a plain
     * CurrentPriceDTO holding the same values.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurrentPriceDTO)) {
            return false;
        }
        final CurrentPriceDTO currentPriceDTO = (CurrentPriceDTO)o;
        if (primaryKey != null ? !primaryKey.equals(currentPriceDTO.primaryKey) : currentPriceDTO.primaryKey != null) {
            return false;
        }
        if (orgUnitKey != null ? !orgUnitKey.equals(currentPriceDTO.orgUnitKey) : currentPriceDTO.orgUnitKey != null) {
            return false;
        }
        if (unitOfMeasureCode != null ? !unitOfMeasureCode.equals(currentPriceDTO.unitOfMeasureCode) : currentPriceDTO.unitOfMeasureCode != null) {
            return false;
        }
        // BigDecimal.equals counts scale, so prices of 1.5 and 1.50 make two DTOs unequal.
        if (price != null ? !price.equals(currentPriceDTO.price) : currentPriceDTO.price != null) {
            return false;
        }
        if (!(puosType == currentPriceDTO.puosType)) {
            return false;
        }
        if (!(unitOfSaleQty == currentPriceDTO.unitOfSaleQty)) {
            return false;
        }
        if (lCount != null ? !lCount.equals(currentPriceDTO.lCount) : currentPriceDTO.lCount != null) {
            return false;
        }
        if (fromDate != null ? !fromDate.equals(currentPriceDTO.fromDate) : currentPriceDTO.fromDate != null) {
            return false;
        }
        if (puosKey != null ? !puosKey.equals(currentPriceDTO.puosKey) : currentPriceDTO.puosKey != null) {
            return false;
        }
        return true;
    }
}

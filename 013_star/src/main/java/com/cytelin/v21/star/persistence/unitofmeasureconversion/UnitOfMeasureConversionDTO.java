package com.cytelin.v21.star.persistence.unitofmeasureconversion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Class to represent data transfer object for UnitOfMeasureConversionDTO
 */
public class UnitOfMeasureConversionDTO extends PersistenceEntityImpl {

    /** unomFromID */
    protected SimplePrimaryKey unomFromID;

    /** old unomFromID */
    protected SimplePrimaryKey old_unomFromID;

    /** unomToID */
    protected SimplePrimaryKey unomToID;

    /** old unomToID */
    protected SimplePrimaryKey old_unomToID;

    /** multiplicationFactor */
    protected BigDecimal multiplicationFactor;

    /** old multiplicationFactor */
    protected BigDecimal old_multiplicationFactor;

    /** lCount */
    protected BigDecimal lCount;

    /** old lCount */
    protected BigDecimal old_lCount;

    /**
     * Creates a UnitOfMeasureConversionDTO object.
     *
     * @throws com.itellium.jack.bo.BOException
     *          on error
     */
    UnitOfMeasureConversionDTO() throws BOException {
        super();
    }

    /**
     * Gets the unomFromID.
     *
     * @return the unomFromID value
     */
    public PrimaryKey getUnomFromID() {
        return unomFromID;
    }

    /**
     * Sets the unomFromID to unomFromID.
     * <p/>
     * Parameter to set.
     *
     * @param unomFromID parameter
     */
    public void setUnomFromID(PrimaryKey unomFromID) {
        // setModified receives the current value and the new one, so it must run before the field
        // is overwritten; after the assignment both arguments would be the same.
        setModified(this.unomFromID, unomFromID);
        // Only SimplePrimaryKey is accepted; any other PrimaryKey implementation throws
        // ClassCastException here, while null passes through.
        this.unomFromID = (SimplePrimaryKey) unomFromID;
    }

    /**
     * Gets the old unomFromID.
     *
     * @return the old unomFromID value
     */
    public PrimaryKey getOldUnomFromID() {
        return this.old_unomFromID;
    }

    /**
     * Set the old unomFromID.
     *
     * @param unomFromID parameter
     */
    public void setOldUnomFromID(PrimaryKey unomFromID) {
        // The old_ setters never call setModified, so recording the value as loaded does not count
        // as a change.
        this.old_unomFromID = (SimplePrimaryKey) unomFromID;
    }

    /**
     * Gets the unomToID.
     *
     * @return the unomToID value
     */
    public PrimaryKey getUnomToID() {
        return unomToID;
    }

    /**
     * Sets the unomToID to unomToID.
     * <p/>
     * Parameter to set.
     *
     * @param unomToID parameter
     */
    public void setUnomToID(PrimaryKey unomToID) {
        setModified(this.unomToID, unomToID);
        this.unomToID = (SimplePrimaryKey) unomToID;
    }

    /**
     * Gets the old unomToID.
     *
     * @return the old unomToID value
     */
    public PrimaryKey getOldUnomToID() {
        return this.old_unomToID;
    }

    /**
     * Set the old unomToID.
     *
     * @param unomToID parameter
     */
    public void setOldUnomToID(PrimaryKey unomToID) {
        this.old_unomToID = (SimplePrimaryKey) unomToID;
    }

    /**
     * Gets the multiplicationFactor.
     *
     * @return the multiplicationFactor value
     */
    public BigDecimal getMultiplicationFactor() {
        return multiplicationFactor;
    }

    /**
     * Sets the multiplicationFactor to multiplicationFactor.
     * <p/>
     * Parameter to set.
     *
     * @param multiplicationFactor parameter
     */
    public void setMultiplicationFactor(BigDecimal multiplicationFactor) {
        setModified(this.multiplicationFactor, multiplicationFactor);
        this.multiplicationFactor = multiplicationFactor;
    }

    /**
     * Gets the old multiplicationFactor.
     *
     * @return the old multiplicationFactor value
     */
    public BigDecimal getOldMultiplicationFactor() {
        return this.old_multiplicationFactor;
    }

    /**
     * Set the old multiplicationFactor.
     *
     * @param multiplicationFactor parameter
     */
    public void setOldMultiplicationFactor(BigDecimal multiplicationFactor) {
        this.old_multiplicationFactor = multiplicationFactor;
    }

    /**
     * Gets the lCount.
     *
     * @return the lCount value
     */
    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Sets the lCount to lCount.
     * <p/>
     * Parameter to set.
     *
     * @param lCount parameter
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        // This overrides the superclass setter, so framework code that sets lCount through
        // PersistenceEntityImpl writes this field.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Gets the old lCount.
     *
     * @return the old lCount value
     */
    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }

    /**
     * Set the old lCount.
     *
     * @param lCount parameter
     */
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * Returns instace values as string.
     *
     * @return string representation of object.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("UnitOfMeasureConversionDTO");
        // The old value is printed in brackets after the current one; an unset value prints as
        // null.
        s.append(" unomFromID=").append(getUnomFromID()).append(" (").append(getOldUnomFromID()).append(")");
        s.append(" unomToID=").append(getUnomToID()).append(" (").append(getOldUnomToID()).append(")");
        s.append(" multiplicationFactor=").append(getMultiplicationFactor()).append(" (").append(getOldMultiplicationFactor()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        int result = 1;
        // Only the current values take part, never the old_ fields or the action and flags, which
        // matches equals. With all four fields null the result is 29^4 = 707281. A setter changes
        // the hash, so a DTO must not be changed while it sits in a hashed collection.
        result = 29 * result + (unomFromID != null ? unomFromID.hashCode() : 0);
        result = 29 * result + (unomToID != null ? unomToID.hashCode() : 0);
        result = 29 * result + (multiplicationFactor != null ? multiplicationFactor.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also admits extension subclasses registered through DTOHome, so a base and an
        // extension instance with equal fields compare equal.
        if (!(o instanceof UnitOfMeasureConversionDTO)) return false;

        final UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = (UnitOfMeasureConversionDTO) o;

        if (unomFromID != null ? !unomFromID.equals(unitOfMeasureConversionDTO.unomFromID) : unitOfMeasureConversionDTO.unomFromID != null) return false;
        if (unomToID != null ? !unomToID.equals(unitOfMeasureConversionDTO.unomToID) : unitOfMeasureConversionDTO.unomToID != null) return false;
        // BigDecimal.equals also compares scale, so a factor of 2.0 and one of 2.00 are unequal
        // and hash differently.
        if (multiplicationFactor != null ? !multiplicationFactor.equals(unitOfMeasureConversionDTO.multiplicationFactor) : unitOfMeasureConversionDTO.multiplicationFactor != null) return false;
        if (lCount != null ? !lCount.equals(unitOfMeasureConversionDTO.lCount) : unitOfMeasureConversionDTO.lCount != null) return false;

        return true;
    }

}

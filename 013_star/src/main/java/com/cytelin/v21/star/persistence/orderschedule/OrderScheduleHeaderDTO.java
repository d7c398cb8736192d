package com.cytelin.v21.star.persistence.orderschedule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Header of an order schedule. Every field has an old_ twin. Setters of current values pass the
 * previous and new value to setModified, while the setOld* methods store a value without marking
 * the entity modified.
 */
public class OrderScheduleHeaderDTO extends PersistenceEntityImpl
{
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected String scheduleCode;
    protected String old_scheduleCode;

    protected String description;
    protected String old_description;

    protected SimplePrimaryKey storeKey;
    protected SimplePrimaryKey old_storeKey;

    /**
     * frequency is a primitive, so it starts at 0 and can never be null, unlike the other fields.
     */
    protected int frequency;
    protected int old_frequency;

    protected Date startDate;
    protected Date old_startDate;

    protected Date endDate;
    protected Date old_endDate;

    protected Date dateCreated;
    protected Date old_dateCreated;

    protected Date dateAmended;
    protected Date old_dateAmended;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot call it directly.
     * OrderScheduleHeaderDTOHome, in the same package, creates instances by reflection.
     */
    OrderScheduleHeaderDTO()
            throws BOException
    {
    }

    @Override
    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    /**
     * Sets the primary key for this entity.
     *
     * @param primaryKey the primary key that uniquely identifies this
     *                   entity.
     */
    public void setPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
    {
        // setModified must run before the assignment so that it still sees the previous key.
        setModified(this.primaryKey, primaryKey);
        // Only a SimplePrimaryKey or null is accepted; any other PrimaryKey throws
        // ClassCastException.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Retrieves the previous primary key for this entity.
     *
     * @return previous primary key for this entity
     */
    public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldPrimaryKey()
    {
        return this.old_primaryKey;
    }

    /**
     * Sets the previous primary key for this entity.
     *
     * @param primaryKey the previous primary key of this entity.
     */
    public void setOldPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
    {
        // Stores the previous key without change tracking. The same SimplePrimaryKey cast applies.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }


    /**
     * Retrieves the schedule code for this schedule.
     *
     * @return string of scheduleCode.
     */
    public String getScheduleCode()
    {
        return this.scheduleCode;
    }

    /**
     * Sets the schedule code for this schedule.
     *
     * @param scheduleCode the schedule code
     */
    public void setScheduleCode(String scheduleCode)
    {
        setModified(this.scheduleCode, scheduleCode);
        this.scheduleCode = scheduleCode;
    }

    /**
     * Retrieves the previous schedule code for this schedule.
     *
     * @return string of scheduleCode.
     */
    public String getOldScheduleCode()
    {
        return this.old_scheduleCode;
    }

    /**
     * Sets the previous schedule code for this schedule.
     *
     * @param scheduleCode the previous schedule code
     */
    public void setOldScheduleCode(String scheduleCode)
    {
        this.old_scheduleCode = scheduleCode;
    }


    /**
     * Retrieves the description for this schedule.
     *
     * @return string of description.
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Sets the description for this schedule.
     *
     * @param description for this schedule.
     */
    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    /**
     * Retrieves the previous description for this schedule.
     *
     * @return string description.
     */
    public String getOldDescription()
    {
        return this.old_description;
    }

    /**
     * Sets the previous description for this schedule.
     *
     * @param description the previous description for this schedule.
     */
    public void setOldDescription(String description)
    {
        this.old_description = description;
    }

    /**
     * Retrieves the store key for this schedule.
     *
     * @return primary key of the store.
     */
    public PrimaryKey getStoreKey()
    {
        return this.storeKey;
    }

    /**
     * Sets the store key for this schedule.
     *
     * @param storeKey for this schedule.
     */
    public void setStoreKey(com.cytelin.v21.star.framework.persistence.PrimaryKey storeKey)
    {
        setModified(this.storeKey, storeKey);
        // Same SimplePrimaryKey-only cast as setPrimaryKey.
        this.storeKey = (SimplePrimaryKey) storeKey;
    }

    /**
     * Retrieves the previous store key for this schedule.
     *
     * @return previous primary key of the store.
     */
    public PrimaryKey getOldStoreKey()
    {
        return this.old_storeKey;
    }

    /**
     * Sets the previous store key for this schedule.
     *
     * @param storeKey the previous store key for this schedule.
     */
    public void setOldStoreKey(com.cytelin.v21.star.framework.persistence.PrimaryKey storeKey)
    {
        this.old_storeKey = (SimplePrimaryKey) storeKey;
    }


    /**
     * Retrieves the frequency for this schedule.
     *
     * @return int of frequency
     */
    public int getFrequency()
    {
        return this.frequency;
    }

    /**
     * Sets the frequency for this schedule.
     *
     * @param frequency for this schedule
     */
    public void setFrequency(int frequency)
    {
        setModified(this.frequency, frequency);
        this.frequency = frequency;
    }

    /**
     * Retrieves the previous frequency for this schedule.
     *
     * @return int of frequency
     */
    public int getOldFrequency()
    {
        return this.old_frequency;
    }

    /**
     * Sets the previous frequency for this schedule.
     *
     * @param frequency the previous frequency for this schedule.
     */
    public void setOldFrequency(int frequency)
    {
        this.old_frequency = frequency;
    }


    /**
     * Retrieves the startDate for this schedule.
     *
     * @return Date of startDate
     */
    public java.util.Date getStartDate()
    {
        return this.startDate;
    }

    /**
     * Sets the startDate for this schedule.
     *
     * @param startDate the startDate for this schedule
     */
    public void setStartDate(java.util.Date startDate)
    {
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    /**
     * Retrieves the previous startDate for this schedule.
     *
     * @return Date of startDate
     */
    public java.util.Date getOldStartDate()
    {
        return this.old_startDate;
    }

    /**
     * Sets the previous startDate for this schedule.
     *
     * @param startDate the previous startDate for this schedule.
     */
    public void setOldStartDate(java.util.Date startDate)
    {
        this.old_startDate = startDate;
    }


    /**
     * Retrieves the endDate for this schedule.
     *
     * @return Date of endDate
     */
    public java.util.Date getEndDate()
    {
        return this.endDate;
    }

    /**
     * Sets the endDate for this schedule.
     *
     * @param endDate the endDate for this schedule
     */
    public void setEndDate(java.util.Date endDate)
    {
        setModified(this.endDate, endDate);
        this.endDate = endDate;
    }

    /**
     * Retrieves the previous endDate for this schedule.
     *
     * @return Date of endDate
     */
    public java.util.Date getOldEndDate()
    {
        return this.old_endDate;
    }

    /**
     * Sets the previous endDate for this schedule.
     *
     * @param endDate the previous endDate for this schedule.
     */
    public void setOldEndDate(java.util.Date endDate)
    {
        this.old_endDate = endDate;
    }


    /**
     * Retrieves the dateCreated for this schedule.
     *
     * @return Date of dateCreated
     */
    public java.util.Date getDateCreated()
    {
        return this.dateCreated;
    }

    /**
     * Sets the dateCreated for this schedule.
     *
     * @param dateCreated for this schedule.
     */
    public void setDateCreated(java.util.Date dateCreated)
    {
        setModified(this.dateCreated, dateCreated);
        this.dateCreated = dateCreated;
    }

    /**
     * Retrieves the previous dateCreated for this schedule.
     *
     * @return Date of dateCreated
     */
    public java.util.Date getOldDateCreated()
    {
        return this.old_dateCreated;
    }

    /**
     * Sets the previous dateCreated for this schedule.
     *
     * @param dateCreated for this schedule.
     */
    public void setOldDateCreated(java.util.Date dateCreated)
    {
        this.old_dateCreated = dateCreated;
    }


    /**
     * Retrieves the dateAmended for this schedule.
     *
     * @return Date of dateAmended
     */
    public java.util.Date getDateAmended()
    {
        return this.dateAmended;
    }

    /**
     * Sets the dateAmended for this schedule.
     *
     * @param dateAmended for this schedule
     */
    public void setDateAmended(java.util.Date dateAmended)
    {
        setModified(this.dateAmended, dateAmended);
        this.dateAmended = dateAmended;
    }

    /**
     * Retrieves the previous dateAmended for this schedule.
     *
     * @return Date of dateAmended
     */
    public java.util.Date getOldDateAmended()
    {
        return this.old_dateAmended;
    }

    /**
     * Sets the previous dateAmended for this schedule.
     *
     * @param dateAmended for this schedule
     */
    public void setOldDateAmended(java.util.Date dateAmended)
    {
        this.old_dateAmended = dateAmended;
    }


    /**
     * Retrieves the lCount for this schedule.
     *
     * @return BigDecimal of lCount
     */
    public BigDecimal getLCount()
    {
        return this.lCount;
    }

    /**
     * Sets the lCount for this schedule.
     *
     * @param lCount for this schedule
     */
    @Override
    public void setLCount(BigDecimal lCount)
    {
        // This overrides the base type's setter, so calls made through that type also go through
        // change tracking.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Retrieves the previous lCount for this schedule.
     *
     * @return BigDecimal of lCount
     */
    public BigDecimal getOldLCount()
    {
        return this.old_lCount;
    }

    /**
     * Sets the previous lCount for this schedule.
     *
     * @param lCount for this schedule
     */
    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }


    @Override
    public String toString()
    {
        // Each field prints its current value followed by the previous one in brackets, for
        // example "frequency=7 (5)". Null values print as "null".
        StringBuffer s = new StringBuffer("OrderScheduleHeaderDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");

        s.append(" scheduleCode=").append(getScheduleCode()).append(" (").append(getOldScheduleCode()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" storeKey=").append(getStoreKey()).append(" (").append(getOldStoreKey()).append(")");
        s.append(" frequency=").append(getFrequency()).append(" (").append(getOldFrequency()).append(")");
        s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
        s.append(" endDate=").append(getEndDate()).append(" (").append(getOldEndDate()).append(")");
        s.append(" dateCreated=").append(getDateCreated()).append(" (").append(getOldDateCreated()).append(")");
        s.append(" dateAmended=").append(getDateAmended()).append(" (").append(getOldDateAmended()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    @Override
    public int hashCode()
    {
        // Only current values are hashed, matching equals. The old_ values and persistence flags
        // are left out of both. Any setter call changes the hash, so an instance must not be
        // changed while it is held in a hash-based collection.
        int result;
        result = 1;
        // A null field contributes 0.
        result = (29 * result) + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = (29 * result) + ((scheduleCode != null) ? scheduleCode.hashCode() : 0);
        result = (29 * result) + ((description != null) ? description.hashCode() : 0);
        result = (29 * result) + ((storeKey != null) ? storeKey.hashCode() : 0);
        // Raising frequency by 1 shifts the result by 29^5 = 20511149, because five more fields
        // are folded in after it; int overflow wraps silently.
        result = (29 * result) + frequency;
        result = (29 * result) + ((startDate != null) ? startDate.hashCode() : 0);
        result = (29 * result) + ((endDate != null) ? endDate.hashCode() : 0);
        result = (29 * result) + ((dateCreated != null) ? dateCreated.hashCode() : 0);
        result = (29 * result) + ((dateAmended != null) ? dateAmended.hashCode() : 0);
        result = (29 * result) + ((lCount != null) ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a base instance that has the same values.
        if (!(o instanceof OrderScheduleHeaderDTO)) return false;

        final OrderScheduleHeaderDTO orderScheduleHeaderDTO = (OrderScheduleHeaderDTO) o;

        // Compares the same ten current fields that hashCode uses. Keep the two lists in step when
        // adding a field.
        if (primaryKey != null ? !primaryKey.equals(orderScheduleHeaderDTO.primaryKey) : orderScheduleHeaderDTO.primaryKey != null)
            return false;
        if (scheduleCode != null ? !scheduleCode.equals(orderScheduleHeaderDTO.scheduleCode) : orderScheduleHeaderDTO.scheduleCode != null)
            return false;
        if (description != null ? !description.equals(orderScheduleHeaderDTO.description) : orderScheduleHeaderDTO.description != null)
            return false;
        if (storeKey != null ? !storeKey.equals(orderScheduleHeaderDTO.storeKey) : orderScheduleHeaderDTO.storeKey != null)
            return false;
        if (frequency != orderScheduleHeaderDTO.frequency) return false;
        // Date.equals compares millisecond values.
        if (startDate != null ? !startDate.equals(orderScheduleHeaderDTO.startDate) : orderScheduleHeaderDTO.startDate != null)
            return false;
        if (endDate != null ? !endDate.equals(orderScheduleHeaderDTO.endDate) : orderScheduleHeaderDTO.endDate != null)
            return false;
        if (dateCreated != null ? !dateCreated.equals(orderScheduleHeaderDTO.dateCreated) : orderScheduleHeaderDTO.dateCreated != null)
            return false;
        if (dateAmended != null ? !dateAmended.equals(orderScheduleHeaderDTO.dateAmended) : orderScheduleHeaderDTO.dateAmended != null)
            return false;
        // BigDecimal.equals also compares scale, so an lCount of 1.0 and one of 1.00 make two DTOs
        // unequal.
        if (lCount != null ? !lCount.equals(orderScheduleHeaderDTO.lCount) : orderScheduleHeaderDTO.lCount != null)
            return false;

        return true;
    }
}

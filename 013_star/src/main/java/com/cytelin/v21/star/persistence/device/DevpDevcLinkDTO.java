package com.cytelin.v21.star.persistence.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * <p>This is the DTO implementation for persisting instances of DevpDevcLink.</p>
 * <p>
 * The DEVP_DEVC_LINK table specifies links between devices and personalities.
 */
public class DevpDevcLinkDTO extends PersistenceEntityImpl
{
    /**
     * Each column is held twice. The plain field is the current value, and the old_ field is the
     * value as loaded from the database.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ setters never call setModified, so loading them does not mark the DTO as changed.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey deviceKey;
    protected SimplePrimaryKey old_deviceKey;
    protected SimplePrimaryKey personalityKey;
    protected SimplePrimaryKey old_personalityKey;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected BigDecimal active;
    protected BigDecimal old_active;

    /**
     * Creates a new empty DevpDevcLinkDTO.
     * <p/>
     * <p>Note that creating an new DTO instance does not persist it.</p>
     *
     * @throws BOException
     */
    DevpDevcLinkDTO() throws BOException
    {
    }

    /**
     * Retrieves the primaryKey of this DevpDevcLinkDTO.
     *
     * @return the DevpDevcLink's primaryKey of this DevpDevcLinkDTO.
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Sets the primaryKey of this DevpDevcLinkDTO.
     *
     * @param instanceId of this DevpDevcLinkDTO
     */
    public void setPrimaryKey(PrimaryKey instanceId)
    {
        // setModified runs before the assignment so it sees the previous and the new value
        // together. Swapping these two lines would pass the new value twice.
        setModified(primaryKey, instanceId);
        // A PrimaryKey that is not a SimplePrimaryKey fails this cast with ClassCastException, and
        // the field keeps its previous value.
        primaryKey = (SimplePrimaryKey) instanceId;
    }

    /**
     * Retrieves the old value of the primaryKey of this DevpDevcLinkDTO.
     *
     * @return the old value of the primaryKey (as loaded from the db) of this DevpDevcLinkDTO.
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Sets the old value of the primaryKey of this DevpDevcLinkDTO.
     *
     * @param instanceId the old value of the primaryKey (as loaded from the db) of this DevpDevcLinkDTO
     */
    public void setOldPrimaryKey(PrimaryKey instanceId)
    {
        old_primaryKey = (SimplePrimaryKey) instanceId;
    }

    /**
     * Retrieves the deviceId of this DevpDevcLinkDTO.
     *
     * @return the DevpDevcLink's deviceId of this DevpDevcLinkDTO.
     */
    public PrimaryKey getDeviceKey()
    {
        return deviceKey;
    }

    /**
     * Sets the deviceId of this DevpDevcLinkDTO.
     *
     * @param deviceId of this DevpDevcLinkDTO
     */
    public void setDeviceKey(PrimaryKey deviceId)
    {
        setModified(deviceKey, deviceId);
        deviceKey = (SimplePrimaryKey) deviceId;
    }

    /**
     * Retrieves the old value of the deviceId of this DevpDevcLinkDTO.
     *
     * @return the old value of the deviceId (as loaded from the db) of this DevpDevcLinkDTO.
     */
    public PrimaryKey getOldDeviceKey()
    {
        return old_deviceKey;
    }

    /**
     * Sets the old value of the deviceId of this DevpDevcLinkDTO.
     *
     * @param deviceId the old value of the deviceId (as loaded from the db) of this DevpDevcLinkDTO
     */
    public void setOldDeviceKey(PrimaryKey deviceId)
    {
        old_deviceKey = (SimplePrimaryKey) deviceId;
    }

    /**
     * Retrieves the personalityId of this DevpDevcLinkDTO.
     *
     * @return the DevpDevcLink's personalityId of this DevpDevcLinkDTO.
     */
    public PrimaryKey getPersonalityKey()
    {
        return personalityKey;
    }

    /**
     * Sets the personalityId of this DevpDevcLinkDTO.
     *
     * @param personalityId of this DevpDevcLinkDTO
     */
    public void setPersonalityKey(PrimaryKey personalityId)
    {
        setModified(personalityKey, personalityId);
        personalityKey = (SimplePrimaryKey) personalityId;
    }

    /**
     * Retrieves the old value of the personalityId of this DevpDevcLinkDTO.
     *
     * @return the old value of the personalityId (as loaded from the db) of this DevpDevcLinkDTO.
     */
    public PrimaryKey getOldPersonalityKey()
    {
        return old_personalityKey;
    }

    /**
     * Sets the old value of the personalityId of this DevpDevcLinkDTO.
     *
     * @param personalityId the old value of the personalityId (as loaded from the db) of this DevpDevcLinkDTO
     */
    public void setOldPersonalityKey(PrimaryKey personalityId)
    {
        old_personalityKey = (SimplePrimaryKey) personalityId;
    }

    /**
     * Retrieves the lCount of this DevpDevcLinkDTO.
     *
     * @return the DevpDevcLink's lCount of this DevpDevcLinkDTO.
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * Sets the lCount of this DevpDevcLinkDTO.
     *
     * @param lCount of this DevpDevcLinkDTO
     */
    public void setLCount(BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Retrieves the old value of the lCount of this DevpDevcLinkDTO.
     *
     * @return the old value of the lCount (as loaded from the db) of this DevpDevcLinkDTO.
     */
    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    /**
     * Sets the old value of the lCount of this DevpDevcLinkDTO.
     *
     * @param lCount the old value of the lCount (as loaded from the db) of this DevpDevcLinkDTO
     */
    public void setOldLCount(BigDecimal lCount)
    {
        old_lCount = lCount;
    }

    /**
     * Retrieves the active of this DevpDevcLinkDTO.
     *
     * @return the DevpDevcLink's active of this DevpDevcLinkDTO.
     */
    public BigDecimal getActive()
    {
        return active;
    }

    /**
     * Sets the active of this DevpDevcLinkDTO.
     *
     * @param active of this DevpDevcLinkDTO
     */
    public void setActive(BigDecimal active)
    {
        // BigDecimal equality counts scale, so 1 and 1.0 are different values wherever they are
        // compared with equals.
        setModified(this.active, active);
        this.active = active;
    }

    /**
     * Retrieves the old value of the active of this DevpDevcLinkDTO.
     *
     * @return the old value of the active (as loaded from the db) of this DevpDevcLinkDTO.
     */
    public BigDecimal getOldActive()
    {
        return old_active;
    }

    /**
     * Sets the old value of the active of this DevpDevcLinkDTO.
     *
     * @param active the old value of the active (as loaded from the db) of this DevpDevcLinkDTO
     */
    public void setOldActive(BigDecimal active)
    {
        old_active = active;
    }

    /**
     * Returns a String description of this object
     *
     * @return String
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("DevpDevcLinkDTO");
        // Each field prints as current (old). For example, lCount=5 (3) means 3 was loaded from
        // the database and 5 is pending.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" deviceKey=").append(getDeviceKey()).append(" (").append(getOldDeviceKey()).append(")");
        s.append(" personalityKey=").append(getPersonalityKey()).append(" (").append(getOldPersonalityKey()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" active=").append(getActive()).append(" (").append(getOldActive()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Returns a hash value for this object.
     *
     * @return This object's hash code.
     */
    public int hashCode()
    {
        // Only current values feed the hash. Old values and the action, modified and persisted
        // state do not. With every field null the result is 29^5 = 20511149. Changing a field
        // changes the hash, so do not mutate an instance while it is stored in a hash-based
        // collection.
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((deviceKey != null) ? deviceKey.hashCode() : 0);
        result = 29 * result + ((personalityKey != null) ? personalityKey.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((active != null) ? active.hashCode() : 0);
        return result;
    }

    /**
     * Compares this DevpDevcLinkDTO to the specified object.
     *
     * @param o the object to compare this DevpDevcLinkDTO against
     * @return true if the DevpDevcLinkDTO are equal; false otherwise.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof accepts subclasses, so an extension instance can equal a plain
        // DevpDevcLinkDTO holding the same current values.
        if (!(o instanceof DevpDevcLinkDTO))
        {
            return false;
        }
        final DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) o;
        // Two nulls count as equal. Old values are ignored, so DTOs loaded differently but holding
        // the same current values are equal.
        if (primaryKey != null ? !primaryKey.equals(devpDevcLinkDTO.primaryKey) : devpDevcLinkDTO.primaryKey != null)
        {
            return false;
        }
        if (deviceKey != null ? !deviceKey.equals(devpDevcLinkDTO.deviceKey) : devpDevcLinkDTO.deviceKey != null)
        {
            return false;
        }
        if (personalityKey != null ? !personalityKey.equals(devpDevcLinkDTO.personalityKey) : devpDevcLinkDTO.personalityKey != null)
        {
            return false;
        }
        if (lCount != null ? !lCount.equals(devpDevcLinkDTO.lCount) : devpDevcLinkDTO.lCount != null)
        {
            return false;
        }
        if (active != null ? !active.equals(devpDevcLinkDTO.active) : devpDevcLinkDTO.active != null)
        {
            return false;
        }
        return true;

    }
}

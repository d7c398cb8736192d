package com.cytelin.v21.star.persistence.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Each attribute is kept twice, as a current value and as an old_ value. The regular setters call
 * setModified with the previous and the new value before assigning, so setModified still sees the
 * value being replaced. The setOld* methods assign directly and never call setModified.
 */
public class DeviceGroupDTO extends PersistenceEntityImpl
{

    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields change only through the setOld* methods. The regular setters never touch
     * them.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String code;
    protected String old_code;

    protected SimplePrimaryKey organisation;
    protected SimplePrimaryKey old_organisation;

    protected String description;
    protected String old_description;

    protected java.util.Date created;
    protected java.util.Date old_created;

    protected int groupTypeConstant;
    protected int old_groupTypeConstant;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * constructor
     *
     * @throws BOException object config error
     */
    DeviceGroupDTO()  throws BOException
    {
    }

    /**
     * Get the PrimaryKey of this object
     *
     * @return the PrimaryKey
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Set the value for primaryKey
     *
     * @param primaryKey value for primaryKey
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // A PrimaryKey that is not a SimplePrimaryKey makes the cast throw ClassCastException.
        // Null passes the cast.
        this.setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Get the old value for primaryKey
     *
     * @return old_value old value for primaryKey
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Set the original value for primaryKey
     *
     * @param primaryKey original value for primaryKey
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // No setModified call here, so recording an original key leaves the modified state as it
        // was.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Get the value of code of the BO.
     *
     * @return The value of code attribute.
     */
    public String getCode()
    {
        return code;
    }

    /**
     * Set the value of code of the BO.
     *
     * @param code value to be set
     */
    public void setCode(String code)
    {
        this.setModified(this.code, code);
        this.code = code;
    }

    /**
     * Get the old value for code
     *
     * @return old_value old value for code
     */
    public String getOldCode()
    {
        return old_code;
    }

    /**
     * Set the original value for code
     *
     * @param code original value for code
     */
    public void setOldCode(String code)
    {
        this.old_code = code;
    }

    /**
     * Get the organisation Id of this object
     *
     * @return the organisation
     */
    public PrimaryKey getOrganisation()
    {
        return organisation;
    }

    /**
     * Set the value for organisation
     *
     * @param organisation value for organisation
     */
    public void setOrganisation(PrimaryKey organisation)
    {
        this.setModified(this.organisation, organisation);
        // The same cast rule as setPrimaryKey applies: only a SimplePrimaryKey or null is
        // accepted.
        this.organisation = (SimplePrimaryKey)organisation;
    }

    /**
     * Get the old value for organisation
     *
     * @return old_value old value for organisation
     */
    public PrimaryKey getOldOrganisation()
    {
        return old_organisation;
    }

    /**
     * Set the original value for organisation
     *
     * @param organisation original value for organisation
     */
    public void setOldOrganisation(PrimaryKey organisation)
    {
        this.old_organisation = (SimplePrimaryKey)organisation;
    }

    /**
     * Get the value of description of the BO.
     *
     * @return The value of description attribute.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Set the value of description of the BO.
     *
     * @param description value to be set
     */
    public void setDescription(String description)
    {
        this.setModified(this.description, description);
        this.description = description;
    }

    /**
     * Get the old value for description
     *
     * @return old_value old value for description
     */
    public String getOldDescription()
    {
        return old_description;
    }

    /**
     * Set the original value for description
     *
     * @param description original value for description
     */
    public void setOldDescription(String description)
    {
        this.old_description = description;
    }

    /**
     * Get the value of created
     *
     * @return The value of created attribute.
     */
    public java.util.Date getCreated()
    {
        return created;
    }

    /**
     * Set the value of created
     *
     * @param created value to be set
     */
    public void setCreated(java.util.Date created)
    {
        this.setModified(this.created, created);
        // The Date is stored by reference. Changing it afterwards alters this DTO without going
        // through setModified.
        this.created = created;
    }

    /**
     * Get the old value for created
     *
     * @return old_value old value for created
     */
    public java.util.Date getOldCreated()
    {
        return old_created;
    }

    /**
     * Set the original value for created
     *
     * @param created original value for created
     */
    public void setOldCreated(java.util.Date created)
    {
        this.old_created = created;
    }

    /**
     * Get the value of groupTypeConstant
     */
    public int getGroupTypeConstant()
    {
        return groupTypeConstant;
    }

    /**
     * Set the value of groupTypeConstant
     *
     * @param groupTypeConstant value to be set
     */
    public void setGroupTypeConstant(int groupTypeConstant)
    {
        this.setModified(this.groupTypeConstant, groupTypeConstant);
        this.groupTypeConstant = groupTypeConstant;
    }

    /**
     * Get the old value for groupTypeConstant
     *
     * @return old_value old value for groupTypeConstant
     */
    public int getOldGroupTypeConstant()
    {
        return old_groupTypeConstant;
    }

    /**
     * Set the original value for groupTypeConstant
     *
     * @param groupTypeConstant original value for groupTypeConstant
     */
    public void setOldGroupTypeConstant(int groupTypeConstant)
    {
        this.old_groupTypeConstant = groupTypeConstant;
    }

    /**
     * Get the value of l_count of the BO.
     *
     * @return The value of lCount attribute.
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * Set the value of l_count of the BO.
     *
     * @param lCount value to be set
     */
    public void setLCount(BigDecimal lCount)
    {
        // BigDecimal values with different scales, such as 1.0 and 1.00, count as unequal in
        // equals and usually give different hashCode values.
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Get the old value for l_count
     *
     * @return old_value old value for l_count
     */
    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    /**
     * Set the original value for l_count
     *
     * @param lCount original value for l_count
     */
    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    /**
     * Get the string represtation of this object
     *
     * @return string represtation of this object
     */
    public String toString()
    {
        // Each current value is followed by its old value in parentheses. A null value prints as
        // "null".
        StringBuffer s = new StringBuffer("DeviceGroupDTO");
        s.append(" primaryKey=");
        s.append(this.getPrimaryKey());
        s.append(" (");
        s.append(this.getOldPrimaryKey());
        s.append(")");
        s.append(" code=");
        s.append(this.getCode());
        s.append(" (");
        s.append(this.getOldCode());
        s.append(")");
        s.append(" organisation=");
        s.append(this.getOrganisation());
        s.append(" (");
        s.append(this.getOldOrganisation());
        s.append(")");
        s.append(" description=");
        s.append(this.getDescription());
        s.append(" (");
        s.append(this.getOldDescription());
        s.append(")");
        s.append(" created=");
        s.append(this.getCreated());
        s.append(" (");
        s.append(this.getOldCreated());
        s.append(")");
        s.append(" groupTypeConstant=");
        s.append(this.getGroupTypeConstant());
        s.append(" (");
        s.append(this.getOldGroupTypeConstant());
        s.append(")");        
        s.append(" lCount=");
        s.append(this.getLCount());
        s.append(" (");
        s.append(this.getOldLCount());
        s.append(")");
        s.append(" dtoAction=");
        s.append(this.getAction());
        s.append(" dtoModified=");
        s.append(this.isModified());
        s.append(" dtoPersisted=");
        s.append(this.isPersisted());
        return s.toString();
    }

    /**
     * Returns code which wraps hashCodes from all the attributes of class
     * @return int hashCode for this object
     */
    public int hashCode()
    {
        // Only the current values are hashed, matching equals. The old_ values and the action,
        // modified and persisted state are left out. With every field null and groupTypeConstant 0
        // the result is 29^7, which wraps in int arithmetic to 70007125. The hash changes whenever
        // a setter runs, so a DTO should not be changed while it is stored in a hash-based
        // collection.
        int result = 1;
        result = 29 * result + ((this.primaryKey != null) ? this.primaryKey.hashCode() : 0);
        result = 29 * result + ((this.code != null) ? this.code.hashCode() : 0);
        result = 29 * result + ((this.organisation != null) ? this.organisation.hashCode() : 0);
        result = 29 * result + ((this.description != null) ? this.description.hashCode() : 0);
        result = 29 * result + ((this.created != null) ? this.created.hashCode() : 0);
        result = 29 * result + this.groupTypeConstant;
        result = 29 * result + ((this.lCount != null) ? this.lCount.hashCode() : 0);

        return result;
    }

    /**
     * Compares two objects of this class, typically used in Criteria finders
     * @param object Object to compare with this one
     * @return boolean true if are equal
     */
    public boolean equals(Object object)
    {
        // Equality covers only the current attribute values. Two DTOs with the same values are
        // equal even if their old_ values or their persisted state differ.
        if (this == object) {
            return true;
        }
        // Because instanceof is used, an instance of an extension subclass can equal a plain
        // DeviceGroupDTO.
        if (!(object instanceof DeviceGroupDTO)) {
            return false;
        }
        final DeviceGroupDTO deviceGroupDTO = (DeviceGroupDTO)object;
        if (this.primaryKey != null ? !this.primaryKey.equals(deviceGroupDTO.primaryKey) : deviceGroupDTO.primaryKey != null) {
            return false;
        }
        if (this.code != null ? !this.code.equals(deviceGroupDTO.code) : deviceGroupDTO.code != null) {
            return false;
        }
        if (this.organisation != null ? !this.organisation.equals(deviceGroupDTO.organisation) : deviceGroupDTO.organisation != null) {
            return false;
        }
        if (this.description != null ? !this.description.equals(deviceGroupDTO.description) : deviceGroupDTO.description != null) {
            return false;
        }
        if (this.created != null ? !this.created.equals(deviceGroupDTO.created) : deviceGroupDTO.created != null) {
            return false;
        }
        if (this.groupTypeConstant != deviceGroupDTO.groupTypeConstant) {
            return false;
        }
        if (this.lCount != null ? !this.lCount.equals(deviceGroupDTO.lCount) : deviceGroupDTO.lCount != null) {
            return false;
        }
        return true;
    }

}

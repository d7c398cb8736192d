/*
 * Holds one ACCESS_POINT_SET row as a pair of values per column. The current value is changed by
 * the public setters, each of which reports the change to the inherited setModified. The old_
 * value is set through the setOldX methods with no change tracking. The DAO fills both sides from
 * a query, so old_ values record what was read and later setters move only the current side.
 * equals and hashCode compare only the six current values, and toString prints each current value
 * beside its old one along with the inherited action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The ACCESS_POINT_SET table.
 */
public class AccessPointSetDTO
    extends PersistenceEntityImpl
{
    /**
     * Current key. setPrimaryKey casts whatever it receives to SimplePrimaryKey, so any other
     * PrimaryKey implementation fails there with ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Key as it was read from the database; the DAO copies it from primaryKey right after loading
     * a row.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String name;
    protected String old_name;
    protected String description;
    protected String old_description;
    protected Date created;
    protected Date old_created;
    protected Date modified;
    protected Date old_modified;
    /**
     * Row version counter; the DAO matches it in the WHERE clause of update and delete, and the
     * database raises it by one on each update.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Not public, so instances are normally obtained through AccessPointSetDTOHome.create, which
     * instantiates the configured class reflectively.
     */
    AccessPointSetDTO()
        throws BOException
    {
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // The inherited setModified runs before the field is overwritten, so it receives the value
        // being replaced as well as the incoming one.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // No setModified call here or in any other setOldX method, so recording an old value never
        // marks the DTO as changed.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName()
    {
        return old_name;
    }

    public void setOldName(String name)
    {
        this.old_name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription()
    {
        return old_description;
    }

    public void setOldDescription(String description)
    {
        this.old_description = description;
    }

    public Date getCreated()
    {
        return created;
    }

    public void setCreated(Date created)
    {
        setModified(this.created, created);
        this.created = created;
    }

    public Date getOldCreated()
    {
        return old_created;
    }

    public void setOldCreated(Date created)
    {
        this.old_created = created;
    }

    public Date getModified()
    {
        return modified;
    }

    public void setModified(Date modified)
    {
        // With two Date arguments this resolves to the inherited two-argument setModified, not to
        // this one-argument setter, so it does not recurse.
        setModified(this.modified, modified);
        this.modified = modified;
    }

    public Date getOldModified()
    {
        return old_modified;
    }

    public void setOldModified(Date modified)
    {
        this.old_modified = modified;
    }

    public BigDecimal getLCount()
    {
        return lCount;
    }

    public void setLCount(BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    public String toString()
    {
        StringBuffer s = new StringBuffer("AccessPointSetDTO");
        // Each column prints as current value then old value in parentheses; for example name "A"
        // read as "B" gives " name=A (B)".
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
        s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode()
    {
        int result = 1;
        // Folds the six current fields with multiplier 29 and 0 for null; old_ fields and
        // inherited state are left out, matching the fields equals compares.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (created != null ? created.hashCode() : 0);
        result = 29 * result + (modified != null ? modified.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof AccessPointSetDTO))
        {
            return false;
        }

        AccessPointSetDTO accessPointSetDTO = (AccessPointSetDTO) o;

        // A field is equal when both sides are null or equals holds; the first differing current
        // field returns false, and old_ values never affect the result.
        if (primaryKey != null ? !primaryKey.equals(accessPointSetDTO.primaryKey) : accessPointSetDTO.primaryKey != null)
        {
            return false;
        }
        if (name != null ? !name.equals(accessPointSetDTO.name) : accessPointSetDTO.name != null)
        {
            return false;
        }
        if (description != null ? !description.equals(accessPointSetDTO.description) : accessPointSetDTO.description != null)
        {
            return false;
        }
        if (created != null ? !created.equals(accessPointSetDTO.created) : accessPointSetDTO.created != null)
        {
            return false;
        }
        if (modified != null ? !modified.equals(accessPointSetDTO.modified) : accessPointSetDTO.modified != null)
        {
            return false;
        }
        if (lCount != null ? !lCount.equals(accessPointSetDTO.lCount) : accessPointSetDTO.lCount != null)
        {
            return false;
        }
        return true;
    }
}

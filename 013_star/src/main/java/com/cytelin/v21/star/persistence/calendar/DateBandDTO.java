package com.cytelin.v21.star.persistence.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * DateBandDTO - Data Transfer Object for database table DATE_BAND.
 *
 * Data Transfer Objects (DTO) provide a layer of separation between the data in an underlying data access layer
 * and the client layer, thus reducing the effect of any
 * change within the data access layer.
 * <p>
 * DTO objects, in contrast to business objects (BO), are shallow: all attributes are simple
 * data elements - no references to other BO/DTOs are provided.
 *
 */
public class DateBandDTO extends PersistenceEntityImpl
{
    // ------------------------------------------------------------
    // - Fields
    // ------------------------------------------------------------
    /**
    * Primary key for DateBand.
    */
    protected SimplePrimaryKey primaryKey;
    /**
    * Old Primary key for DateBand.
    */
    protected SimplePrimaryKey old_primaryKey;
    /**
    * name for DateBand.
    */
    protected String name;
    /**
    * Old name for DateBand.
    */
    protected String old_name;
    /**
    * constant for DateBand.
    */
    protected int constant;
    /**
    * Old constant for DateBand.
    */
    protected int old_constant;
    /**
    * lCount for DateBand.
    */
    protected BigDecimal lCount;
    /**
    * Old lCount for DateBand.
    */
    protected BigDecimal old_lCount;

    // ------------------------------------------------------------
    // - Constructors
    // ------------------------------------------------------------

    /**
    * Constructs a new <code>DateBandDTO</code>.
    * <p>
    * This constructor has default access
    * in order to prevent it from being instantiated directly.
    * Instantiation must be performed using the
    * corresponding home method.
    * <p>
    *
    * @throws BOException If a problem with the request occurs
    */
    DateBandDTO() throws BOException {}

    // ------------------------------------------------------------
    // - Accessor Methods
    // ------------------------------------------------------------

    /**
    * Gets the primary key.
    *
    * @return the primary key
    */
    public PrimaryKey getPrimaryKey()
    {
      return primaryKey;
    }

    /**
    * Sets the primary key.
    *
    * @param primaryKey the primary key
    */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified must see the current key before it is replaced; assigning first would hand
        // it the new key twice. The cast rejects any PrimaryKey that is not a SimplePrimaryKey
        // with a ClassCastException, while null passes through.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
    * Gets the primary key that existed before this entity object was updated.
    *
    * @return the primary key
    */
    public PrimaryKey getOldPrimaryKey()
    {
      return old_primaryKey;
    }

    /**
    * Sets the primary key that existed before this entity object was updated.
    *
    * @param primaryKey the old primary key
    */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Old-value setters skip setModified. createDTO uses them to record the values read from
        // the row.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }


    /**
    * Gets the name for DateBand.
    *
    * @return the name
    */
    public String getName() { return name;
     }

    /**
    * Sets the name for DateBand.
    *
    * @param name the name
    */
    public void setName(String name)
    {
        // Called before the assignment so it compares the stored name with the incoming one.
        setModified(this.name, name);

        this.name = name;
    }

    /**
    * Gets the name for DateBand that existed before this entity object was updated.
    *
    * @return the name
    */
    public String getOldName() { return old_name;
     }

    /**
    * Sets the name for DateBand that existed before this entity object was updated.
    *
    * @param name the old name
    */
    public void setOldName(String name)
    {
        this.old_name = name;
    }


    /**
    * Gets the constant for DateBand.
    *
    * @return the constant
    */
    public int getConstant() { return constant;
     }

    /**
    * Sets the constant for DateBand.
    *
    * @param constant the constant
    */
    public void setConstant(int constant)
    {
        // Same order as the other setters: the stored constant is compared before it is
        // overwritten.
        setModified(this.constant, constant);

        this.constant = constant;
    }

    /**
    * Gets the constant for DateBand that existed before this entity object was updated.
    *
    * @return the constant
    */
    public int getOldConstant() { return old_constant;
     }

    /**
    * Sets the constant for DateBand that existed before this entity object was updated.
    *
    * @param constant the old constant
    */
    public void setOldConstant(int constant)
    {
        this.old_constant = constant;
    }


    /**
    * Gets the lCount for DateBand.
    *
    * @return the lCount
    */
    public BigDecimal getLCount() { return lCount;
     }

    /**
    * Sets the lCount for DateBand.
    *
    * @param lCount the lCount
    */
    public void setLCount(BigDecimal lCount)
    {
        // lCount is the row counter that the DAO's update and delete statements match in their
        // WHERE clauses. Changing it by hand changes which row version those statements will hit.
        setModified(this.lCount, lCount);

        this.lCount = lCount;
    }

    /**
    * Gets the lCount for DateBand that existed before this entity object was updated.
    *
    * @return the lCount
    */
    public BigDecimal getOldLCount() { return old_lCount;
     }

    /**
    * Sets the lCount for DateBand that existed before this entity object was updated.
    *
    * @param lCount the old lCount
    */
    public void setOldLCount(BigDecimal lCount)
    {
        // createDTO never sets this, so a DTO loaded from the database keeps old_lCount null
        // unless a caller sets it.
        this.old_lCount = lCount;
    }


    // ------------------------------------------------------------
    // - Instance Methods
    // ------------------------------------------------------------

    /**
    * Returns the <code>String</code> representation of this object.
    *
    * @return the <code>String</code> representation
    */
    public String toString()
    {
        // Each current value is followed by its old value in brackets, for example " constant=5
        // (3)".
        StringBuffer s = new StringBuffer("DateBandDTO");

        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());

        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
    * Responsible for generating a hash code
    * @return value the hashCode
    **/
    public int hashCode()
    {
        int result = 1;

        // Only current fields take part, matching equals; old values and state flags are left out.
        // Nulls add 0. With every object field null and constant 5, the result runs 1 → 29 → 841 →
        // 24394 → 707426.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((name != null) ? name.hashCode() : 0);
        result = 29 * result + constant;
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        return result;
    }

    /**
    * Compares the specified object with this DateBandDTO for equality.
    *
    * @param  implementationObject - the object to compare against
    * @return a boolean indicating whether the objects are equal
    */
    public boolean equals(Object implementationObject)
    {
        if (this == implementationObject) return true;
        // instanceof lets a subclass instance created through DateBandDTOHome compare equal to a
        // plain DateBandDTO with the same fields.
        if (!(implementationObject instanceof DateBandDTO)) return false;

        final DateBandDTO dateBandDTO = (DateBandDTO) implementationObject;

        if (primaryKey != null ? !primaryKey.equals(dateBandDTO.primaryKey) : dateBandDTO.primaryKey != null) return false;
        if (name != null ? !name.equals(dateBandDTO.name) : dateBandDTO.name != null) return false;
        if (constant != dateBandDTO.constant) return false;
        // BigDecimal.equals is scale-sensitive, so an lCount of 1 and one of 1.0 make the DTOs
        // unequal and hash differently.
        if (lCount != null ? !lCount.equals(dateBandDTO.lCount) : dateBandDTO.lCount != null) return false;

        return true;
    }
}

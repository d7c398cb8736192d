package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * This class represents a promotion discount type, with its description, an internal constant
 * and a count of how many times it has been used.
 */
public class DeprecatedPromDiscTypeDTO extends PersistenceEntityImpl
{
    /**
     * Stores the discount id and is the primary key for this DTO.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Holds the original primary key for persistence operations.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * Stores the description of the discount type.
     */
    protected String description;
    /**
     * Holds the original description for persistence operations.
     */
    protected String old_description;

    /**
     * Stores an internal value used by the system to define special type of discount.
     */
    protected int constant;
    /**
     * Holds the original constant value for persistence operations.
     */
    protected int old_constant;

    /**
     * Stores the number of times the discount type has been used.
     */
    protected BigDecimal lCount;
    /**
     * Holds the original count for persistence operations
     */
    protected BigDecimal old_lCount;

    /**
     * Default constructor.
     */
    DeprecatedPromDiscTypeDTO() throws BOException
    {
    }

    /**
     * Returns The discount id for this record.
     *
     * @return The discount id for this record.
     */
    @Override
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Sets The discount id for this record.
     *
     * @param primaryKey The discount id for this record.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified gets the current and the new value, so it must run before the field is
        // overwritten.
        setModified(this.primaryKey, primaryKey);
        // Only a SimplePrimaryKey is accepted; any other PrimaryKey throws ClassCastException.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Returns The original discount id for this record.
     *
     * @return The original discount id for this record.
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Sets The original discount id for this record.
     *
     * @param primaryKey The original discount id for this record.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // The old_ setters never call setModified, so recording original values does not mark the
        // DTO as modified.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Returns The description of the discount type.
     *
     * @return The description of the discount type.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets The description of the discount type.
     *
     * @param description The description of the discount type.
     */
    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    /**
     * Returns The original description of the discount type.
     *
     * @return The original description of the discount type.
     */
    public String getOldDescription()
    {
        return old_description;
    }

    /**
     * Sets The original description of the discount type.
     *
     * @param description The original description of the discount type.
     */
    public void setOldDescription(String description)
    {
        this.old_description = description;
    }

    /**
     * Returns An internal value used by the system to define special type of discount.
     *
     * @return An internal value used by the system to define special type of discount.
     */
    public int getConstant()
    {
        return constant;
    }

    /**
     * Sets An internal value used by the system to define special type of discount.
     *
     * @param constant An internal value used by the system to define special type of discount.
     */
    public void setConstant(int constant)
    {
        setModified(this.constant, constant);
        this.constant = constant;
    }

    /**
     * Returns The original internal value used by the system to define special type of discount.
     *
     * @return The original internal value used by the system to define special type of discount.
     */
    public int getOldConstant()
    {
        return old_constant;
    }

    /**
     * Sets The original internal value used by the system to define special type of discount.
     *
     * @param constant The original internal value used by the system to define special type of discount.
     */
    public void setOldConstant(int constant)
    {
        this.old_constant = constant;
    }

    /**
     * Returns The number of times the discount type has been used.
     *
     * @return The number of times the discount type has been used.
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * Sets The number of times the discount type has been used.
     *
     * @param lCount The number of times the discount type has been used.
     */
    @Override
    public void setLCount(BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Returns The original number of times the discount type has been used.
     *
     * @return The original number of times the discount type has been used.
     */
    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    /**
     * Sets The original number of times the discount type has been used.
     *
     * @param lCount The original number of times the discount type has been used.
     */
    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    /**
     * This method creates a string representation of this object to assist in logging.
     *
     * @return String A string representation of the object.
     */
    @Override
    public String toString()
    {
        // Each current value is followed by its original in parentheses, e.g. "constant=3 (1)"
        // after a change from 1 to 3.
        StringBuffer s = new StringBuffer("DeprecatedPromDiscTypeDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Returns the hash code for a DeprecatedPromDiscTypeDTO
     */
    @Override
    public int hashCode()
    {
        // Uses only the current fields, the same four that equals compares, so equal objects hash
        // alike. With every field null and constant 0 the result is 29^4 = 707281.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + constant;
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Compares two DeprecatedPromDiscTypeDTO objects - the method iterates through each of the properties and only return
     * true if the two objects are the same value.
     *
     * @param o Object DeprecatedPromDiscTypeDTO to compare against this.
     * @return boolean result of property value comparison - the parameter DeprecatedPromDiscTypeDTO to this object.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof rather than a class check, so an extension subclass can equal a base instance
        // holding the same values.
        if (!(o instanceof DeprecatedPromDiscTypeDTO))
        {
            return false;
        }
        final DeprecatedPromDiscTypeDTO deprecatedPromDiscTypeDTO = (DeprecatedPromDiscTypeDTO)o;

        // Null-safe: two null keys count as equal, and a null never equals a non-null key.
        if (primaryKey != null ? !primaryKey.equals(deprecatedPromDiscTypeDTO.primaryKey) : deprecatedPromDiscTypeDTO.primaryKey != null)
        {
            return false;
        }
        if (description != null ? !description.equals(deprecatedPromDiscTypeDTO.description) : deprecatedPromDiscTypeDTO.description != null)
        {
            return false;
        }
        if (constant != deprecatedPromDiscTypeDTO.constant)
        {
            return false;
        }
        // BigDecimal.equals is scale-sensitive, so counts of 1.0 and 1.00 are unequal. Their hash
        // codes differ too, which keeps equals and hashCode consistent.
        if (lCount != null ? !lCount.equals(deprecatedPromDiscTypeDTO.lCount) : deprecatedPromDiscTypeDTO.lCount != null)
        {
            return false;
        }
        return true;
    }
}

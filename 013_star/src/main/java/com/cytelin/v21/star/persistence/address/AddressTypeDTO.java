/*
 * Holds one ADDRESS_TYPE row as a key, a name, an integer constant and an lCount, each paired with
 * an old_ copy holding the value as it was last read. The setters for current values pass the
 * existing and the incoming value to setModified before they overwrite the field. The old-value
 * setters only store the value. AddressTypeDbDAO fills both sides when it maps a row, and it binds
 * the current values into its SQL. equals and hashCode compare only current values, and toString
 * prints each current value with its old one in parentheses.
 */
package com.cytelin.v21.star.persistence.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class AddressTypeDTO extends PersistenceEntityImpl
{
    /**
     * The field is declared as SimplePrimaryKey, so setPrimaryKey and setOldPrimaryKey cast
     * whatever PrimaryKey they receive, and any other key type fails with ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected String name;
    protected String old_name;

    protected int constant;
    protected int old_constant;

    /**
     * AddressTypeDbDAO uses this as a row counter in its update and delete WHERE clauses; neither
     * lCount field affects how the entity is identified beyond the equals and hashCode below.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * The constructor is package-private, so only code in this package can call it;
     * AddressTypeDbDAO gets its instances through AddressTypeDTOHome.create.
     */
    AddressTypeDTO() throws BOException
    {
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified must receive the field's value before it is replaced, so this call has to
        // stay ahead of the assignment.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Old-value setters do not call setModified, so filling them from a database read is kept
        // apart from edits.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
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



    public int getConstant()
    {
        return constant;
    }

    public void setConstant(int constant)
    {
        setModified(this.constant, constant);
        this.constant = constant;
    }

    public int getOldConstant()
    {
        return old_constant;
    }

    public void setOldConstant(int constant)
    {
        this.old_constant = constant;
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
        // Each pair prints as current (old); for example, a name of Home that was read as Work
        // prints " name=Home (Work)".
        StringBuffer s = new StringBuffer("AddressTypeDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());

        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    public int hashCode()
    {
        // Combines only current fields, with null counting as 0, so it stays consistent with
        // equals. Example: with every reference null and constant 5, the result goes 1 → 29 → 841
        // → 24394 → 707426.
        int result = 1;

        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((name != null) ? name.hashCode() : 0);
        result = 29 * result + ((int)constant);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);

        return result;
    }

    public boolean equals(Object o)
    {
        if (this==o)
        {
            return true;
        }
        // instanceof accepts subclasses, such as a class registered through
        // AddressTypeDTOHome.setExtension, so a subclass instance can equal a plain AddressTypeDTO
        // with the same current values.
        if (!(o instanceof AddressTypeDTO))
        {
            return false;
        }

        final AddressTypeDTO addressTypeDTO = (AddressTypeDTO)o;

        if (primaryKey!=null?!primaryKey.equals(addressTypeDTO.primaryKey):addressTypeDTO.primaryKey!=null)
        {
            return false;
        }
        if (name!=null?!name.equals(addressTypeDTO.name):addressTypeDTO.name!=null)
        {
            return false;
        }
        if (constant!=addressTypeDTO.constant)
        {
            return false;
        }
        if (lCount!=null?!lCount.equals(addressTypeDTO.lCount):addressTypeDTO.lCount!=null)
        {
            return false;
        }

        return true;
    }
}

/*
 * Holds one address sub-type row as a persistence entity: a primary key, a name, an integer
 * constant and an lCount value, each paired with an "old" copy. Setters for current values pass
 * the previous and new value to the inherited setModified before assigning, while the old-value
 * setters assign directly, so only current values feed change tracking. AddressSubTypeDbDAO fills
 * both copies from one result row, so a freshly loaded entity starts with matching pairs. equals
 * and hashCode use only the four current values, never the old copies or the action, modified and
 * persisted flags.
 */
package com.cytelin.v21.star.persistence.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class AddressSubTypeDTO extends PersistenceEntityImpl {

    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String           name;
    protected String           old_name;
    protected int              constant;
    protected int              old_constant;
    /**
     * The DAO uses LCOUNT as a row version: inserts store it as Constants.ZERO, and updates and
     * deletes only match a row whose LCOUNT equals this value.
     */
    protected BigDecimal       lCount;
    protected BigDecimal       old_lCount;



    /**
     * Package-private, so code outside this package gets instances through
     * AddressSubTypeDTOHome.create rather than by calling new.
     */
    AddressSubTypeDTO() throws BOException {
                   
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        this.setModified(this.primaryKey, primaryKey);
        // Any PrimaryKey that is not a SimplePrimaryKey fails this cast with ClassCastException,
        // after setModified has already been called.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Old-value setters bypass setModified; the DAO writes these values as the _OLD elements of
     * the change XML.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return old_name;
    }

    public void setOldName(String name) {
        this.old_name = name;
    }

    public int getConstant() {
        return constant;
    }

    public void setConstant(int constant) {
        this.setModified(this.constant, constant);
        this.constant = constant;
    }

    public int getOldConstant() {
        return old_constant;
    }

    public void setOldConstant(int constant) {
        this.old_constant = constant;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * Each current value is followed by its old value in parentheses, then the three inherited
     * state flags.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("AddressSubTypeDTO");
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
     * With every field null and constant 0 the result goes 1, 29, 841, 24389, 707281. BigDecimal
     * hashing depends on scale, so an lCount of 1 and one of 1.00 give different hashes.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? (int)primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? (int)name.hashCode() : 0);
        result = 29 * result + constant;
        result = 29 * result + (lCount != null ? (int)lCount.hashCode() : 0);
        return result;
    }

    /**
     * The instanceof test lets an extension subclass compare equal to a base instance with the
     * same four values; BigDecimal.equals treats 1 and 1.00 as unequal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressSubTypeDTO)) return false;

        AddressSubTypeDTO addressSubTypeDTO = (AddressSubTypeDTO) o;

        if (primaryKey != null ? !primaryKey.equals(addressSubTypeDTO.primaryKey) : addressSubTypeDTO.primaryKey != null) return false;
        if (name != null ? !name.equals(addressSubTypeDTO.name) : addressSubTypeDTO.name != null) return false;
        if (constant != addressSubTypeDTO.constant) return false;
        if (lCount != null ? !lCount.equals(addressSubTypeDTO.lCount) : addressSubTypeDTO.lCount != null) return false;

        return true;
    }

}

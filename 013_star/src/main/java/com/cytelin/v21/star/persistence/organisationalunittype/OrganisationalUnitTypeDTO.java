package com.cytelin.v21.star.persistence.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * @generated
 */
public class OrganisationalUnitTypeDTO extends PersistenceEntityImpl {

    /**
     * @generated
     */
    protected SimplePrimaryKey primaryKey;

    /**
     * @generated
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * @generated
     */
    protected String name;

    /**
     * @generated
     */
    protected String old_name;

    /**
     * @generated
     */
    protected int constant;

    /**
     * @generated
     */
    protected int old_constant;

    /**
     * @generated
     */
    protected BigDecimal lCount;

    /**
     * @generated
     */
    protected BigDecimal old_lCount;

    /**
     * Constructor
     * 
     * @generated
     */
    OrganisationalUnitTypeDTO() throws BOException {

    }

    /**
     * Get primaryKey
     * 
     * @return primaryKey
     * @generated
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    /**
     * Set primaryKey
     * 
     * @generated
     */
    public void setPrimaryKey(PrimaryKey newPrimaryKey) {
        setModified(this.primaryKey, newPrimaryKey);
        this.primaryKey = (SimplePrimaryKey) newPrimaryKey;
    }

    /**
     * Get old primaryKey
     * 
     * @return old primaryKey
     * @generated
     */
    public PrimaryKey getOldPrimaryKey() {
        return this.old_primaryKey;
    }

    /**
     * Set old primaryKey
     * 
     * @generated
     */
    public void setOldPrimaryKey(PrimaryKey newPrimaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) newPrimaryKey;
    }

    /**
     * Get name
     * 
     * @return name
     * @generated
     */
    public String getName() {
        return this.name;
    }

    /**
     * Set name
     * 
     * @generated
     */
    public void setName(String newName) {
        setModified(this.name, newName);
        this.name = newName;
    }

    /**
     * Get old name
     * 
     * @return old name
     * @generated
     */
    public String getOldName() {
        return this.old_name;
    }

    /**
     * Set old name
     * 
     * @generated
     */
    public void setOldName(String newName) {
        this.old_name = newName;
    }

    /**
     * Get constant
     * 
     * @return constant
     * @generated
     */
    public int getConstant() {
        return this.constant;
    }

    /**
     * Set constant
     * 
     * @generated
     */
    public void setConstant(int newConstant) {
        setModified(this.constant, newConstant);
        this.constant = newConstant;
    }

    /**
     * Get old constant
     * 
     * @return old constant
     * @generated
     */
    public int getOldConstant() {
        return this.old_constant;
    }

    /**
     * Set old constant
     * 
     * @generated
     */
    public void setOldConstant(int newConstant) {
        this.old_constant = newConstant;
    }

    /**
     * Get lCount
     * 
     * @return lCount
     * @generated
     */
    public BigDecimal getLCount() {
        return this.lCount;
    }

    /**
     * Set lCount
     * 
     * @generated
     */
    @Override
    public void setLCount(BigDecimal newLCount) {
        setModified(this.lCount, newLCount);
        this.lCount = newLCount;
    }

    /**
     * Get old lCount
     * 
     * @return old lCount
     * @generated
     */
    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }

    /**
     * Set old lCount
     * 
     * @generated
     */
    public void setOldLCount(BigDecimal newLCount) {
        this.old_lCount = newLCount;
    }

    /**
     * toString
     * 
     * @generated
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer("OrganisationalUnitTypeDTO");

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
     * hashCode
     * 
     * @generated
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + constant;
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

        return result;
    }

    /**
     * equals
     * 
     * @generated
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OrganisationalUnitTypeDTO))
            return false;

        final OrganisationalUnitTypeDTO organisationalUnitTypeDTO = (OrganisationalUnitTypeDTO) o;

        if (primaryKey != null ? !primaryKey.equals(organisationalUnitTypeDTO.primaryKey)
                : organisationalUnitTypeDTO.primaryKey != null)
            return false;

        if (name != null ? !name.equals(organisationalUnitTypeDTO.name) : organisationalUnitTypeDTO.name != null)
            return false;

        if (constant != organisationalUnitTypeDTO.constant)
            return false;

        if (lCount != null ? !lCount.equals(organisationalUnitTypeDTO.lCount) : organisationalUnitTypeDTO.lCount != null)
            return false;

        return true;
    }
}

/*
 * Holds one transaction-type record in memory as pairs of fields, a current value and an old_
 * value for the key, description, multiplier, access level, class name and count. The
 * current-value setters report each change to the inherited modification tracking, while the old_
 * setters store values without reporting, so the two sets are filled independently. Equality,
 * hashing and the string form are built from these fields, and the package-private constructor
 * keeps creation inside this package, as TransactionTypeDTOHome does.
 */
package com.cytelin.v21.star.persistence.transactiontype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data Transfer Object for TransactionTypes
 */
public class TransactionTypeDTO extends PersistenceEntityImpl {

    /**
     * Stored as SimplePrimaryKey, so setPrimaryKey and setOldPrimaryKey cast their argument and
     * throw ClassCastException for any other PrimaryKey type.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields are written only through their setOld methods, which never call setModified,
     * and they are left out of equals and hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String transDesc;
    protected String old_transDesc;

    protected BigDecimal transMult;
    protected BigDecimal old_transMult;

    protected String transAccessLevel;
    protected String old_transAccessLevel;

    protected String transClassName;
    protected String old_transClassName;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private with an empty body, so every field starts null until a setter fills it.
     */
    TransactionTypeDTO() throws BOException {}

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must run before the assignment so it receives the previous value alongside
        // the new one; swapping the two lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getTransDesc() {
        return transDesc;
    }

    public void setTransDesc(String transDesc) {
        setModified(this.transDesc, transDesc);
        this.transDesc = transDesc;
    }

    public String getOldTransDesc() {
        return old_transDesc;
    }

    public void setOldTransDesc(String transDesc) {
        this.old_transDesc = transDesc;
    }

    public BigDecimal getTransMult() {
        return transMult;
    }

    public void setTransMult(BigDecimal transMult) {
        setModified(this.transMult, transMult);
        this.transMult = transMult;
    }

    public BigDecimal getOldTransMult() {
        return old_transMult;
    }

    public void setOldTransMult(BigDecimal transMult) {
        this.old_transMult = transMult;
    }

    public String getTransAccessLevel() {
        return transAccessLevel;
    }

    public void setTransAccessLevel(String transAccessLevel) {
        setModified(this.transAccessLevel, transAccessLevel);
        this.transAccessLevel = transAccessLevel;
    }

    public String getOldTransAccessLevel() {
        return old_transAccessLevel;
    }

    public void setOldTransAccessLevel(String transAccessLevel) {
        this.old_transAccessLevel = transAccessLevel;
    }

    public String getTransClassName() {
        return transClassName;
    }

    public void setTransClassName(String transClassName) {
        setModified(this.transClassName, transClassName);
        this.transClassName = transClassName;
    }

    public String getOldTransClassName() {
        return old_transClassName;
    }

    public void setOldTransClassName(String transClassName) {
        this.old_transClassName = transClassName;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * Returns a String representation of this DTO.
     *
     * @return a String containing a representation of this object.
     */
    public String toString() {
        // Each field is printed as its current value followed by the old value in parentheses, for
        // example transDesc=Cash (null) when only the current value is set, then the inherited
        // action, modified and persisted flags.
        StringBuffer s = new StringBuffer("TransactionTypeDTO");

        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (")
                .append(this.getOldPrimaryKey()).append(")");

        s.append(" transDesc=").append(this.getTransDesc()).append
                (" (").append(this.getOldTransDesc()).append(")");

        s.append(" transMult=").append(this.getTransMult()).append(" (")
                .append(this.getOldTransMult()).append(")");

        s.append(" transAccessLevel=").append(this.getTransAccessLevel()).append(" (").append(
                this.getOldTransAccessLevel()).append(")");

        s.append(" transClassName=").append(this.getTransClassName()).append(" (")
                .append(this.getOldTransClassName()).append(")");

        s.append(" lCount=").append(this.getLCount()).append(" (")
                .append(this.getOldLCount()).append(")");

        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }


    /**
     * Mixes the six current fields with multiplier 29, using 0 for null, so a DTO with every field
     * null hashes to 29^6 = 594823321; old values and status flags are excluded, matching equals
     * so that equal objects share a hash.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (transDesc != null ? transDesc.hashCode() : 0);
        result = 29 * result + (transMult != null ? transMult.hashCode() : 0);
        result = 29 * result + (transAccessLevel != null ? transAccessLevel.hashCode() : 0);
        result = 29 * result + (transClassName != null ? transClassName.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Compares only the six current fields, null-safe on both sides; old_ values and the action,
     * modified or persisted state do not affect the result.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, so an extension instance can equal a plain
        // TransactionTypeDTO holding the same values.
        if (!(o instanceof TransactionTypeDTO)) return false;

        TransactionTypeDTO transactionTypeDTO = (TransactionTypeDTO) o;

        if (primaryKey != null ? !primaryKey.equals(transactionTypeDTO.primaryKey) : transactionTypeDTO.primaryKey != null) return false;
        if (transDesc != null ? !transDesc.equals(transactionTypeDTO.transDesc) : transactionTypeDTO.transDesc != null) return false;
        // BigDecimal.equals also compares scale, so a multiplier of 1.0 does not equal 1.00 here,
        // and the same holds for lCount below.
        if (transMult != null ? !transMult.equals(transactionTypeDTO.transMult) : transactionTypeDTO.transMult != null) return false;
        if (transAccessLevel != null ? !transAccessLevel.equals(transactionTypeDTO.transAccessLevel) : transactionTypeDTO.transAccessLevel != null) return false;
        if (transClassName != null ? !transClassName.equals(transactionTypeDTO.transClassName) : transactionTypeDTO.transClassName != null) return false;
        if (lCount != null ? !lCount.equals(transactionTypeDTO.lCount) : transactionTypeDTO.lCount != null) return false;

        return true;
    }
}

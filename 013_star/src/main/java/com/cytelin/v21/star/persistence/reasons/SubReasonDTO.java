/*
 * Holds one sub-reason record as a persistence entity, keeping each persisted attribute (key,
 * code, parent reason key, description, group constant and lCount) twice: as a current value and
 * as an old_ copy of the previous persistent state. Current-value setters pass the replaced and
 * the new value to the inherited setModified before storing, while the setOld* setters store
 * directly. equals and hashCode look only at current values, and toString prints each current
 * value beside its old one together with the inherited action, modified and persisted flags. The
 * constructor is package-private, and SubReasonDTOHome.create instantiates the class reflectively.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * SubReason persistence class.
 *
 */
public class SubReasonDTO extends PersistenceEntityImpl {

    /**
     * Each old_ field mirrors the current field declared after it and is written only by its
     * setOld* method; none of the old_ fields take part in equals or hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey primaryKey;
    protected String old_code;
    protected String code;
    protected SimplePrimaryKey old_reason;
    protected SimplePrimaryKey reason;
    protected String old_description;
    protected String description;
    protected int old_groupConstant;
    protected int groupConstant;
    protected BigDecimal old_lCount;
    protected BigDecimal lCount;

   /**
    * Package-private and empty, so all fields start as null, or 0 for the int pair, until a setter
    * runs.
    */
   SubReasonDTO() throws BOException {
    }


    /**
     * See {@link com.cytelin.v21.star.framework.persistence.PersistenceEntity#getPrimaryKey()}
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Set the simple primary key
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified runs before the assignment so that it receives the value being replaced
        // together with the new one; swapping the two lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A null key passes the cast, but any PrimaryKey that is not a SimplePrimaryKey throws
        // ClassCastException here.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Get the primary key from previous persistent state. Do NOT use this for
     * persisting operations
     * 
     * @return PrimaryKey object
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Set the previous persistent state of primary key. Do NOT use this if you
     * want to persist object
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this does not call setModified, so recording the previous state
        // leaves the modified bookkeeping untouched.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    
    public String getCode() {
        return code;
    }

    
    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }

    
    public String getOldCode() {
        return old_code;
    }

    
    public void setOldCode(String code) {
        this.old_code = code;
    }

    /**
     * Get the key of the parent reason
     */
    public PrimaryKey getReason() {
        return reason;
    }

    /**
     * Set the key of the parent reason
     */
    public void setReason(PrimaryKey reason) {
        setModified(this.reason, reason);
        // Same cast rule as the primary key: only a SimplePrimaryKey or null is accepted as the
        // parent reason key.
        this.reason = (SimplePrimaryKey)reason;
    }

    /**
     * Get the reason key from previous persistent state. Do NOT use this for
     * persisting operations
     * 
     * @return PrimaryKey object
     */
    public PrimaryKey getOldReason() {
        return old_reason;
    }

    /**
     * Set the previous persistent state of reason key. Do NOT use this if you
     * want to persist object
     */
    public void setOldReason(PrimaryKey reason) {
        this.old_reason = (SimplePrimaryKey) reason;
    }

    
    public String getDescription() {
        return description;
    }

    
    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }

    
    public String getOldDescription() {
        return old_description;
    }

    
    public void setOldDescription(String description) {
        this.old_description = description;
    }
    
    public int getGroupConstant() {
        return groupConstant;
    }

    
    public void setGroupConstant(int groupConstant) {
        setModified(this.groupConstant, groupConstant);
        this.groupConstant = groupConstant;
    }

    
    public int getOldGroupConstant() {
        return old_groupConstant;
    }

    
    public void setOldGroupConstant(int groupConstant) {
        this.old_groupConstant = groupConstant;
    }

    
    public BigDecimal getLCount() {
        return lCount;
    }

    
    @Override
    public void setLCount(BigDecimal lCount) {
        // Same pattern as the other setters: setModified sees the old and new BigDecimal before
        // the field is replaced.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    
    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    @Override
    public String toString() {
        // Each attribute prints as current value then old value in brackets, and nulls print as
        // "null", for example " code=A1 (null)" for a new, unsaved code.
        StringBuffer s = new StringBuffer("SubReasonDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" reason=").append(getReason()).append(" (").append(getOldReason()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" groupConstant=").append(getGroupConstant()).append(" (").append(getOldGroupConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses 29 as the multiplier, with 0 for each null field; with every reference field null
        // and groupConstant 1, the result is 29^6 + 1*29 = 594823321 + 29 = 594823350.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (reason != null ? reason.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (groupConstant);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class comparison lets a subclass instance equal a plain
        // SubReasonDTO when all current fields match.
        if (!(o instanceof SubReasonDTO)) {
            return false;
        }

        SubReasonDTO subCategoryDTO = (SubReasonDTO) o;

        if (primaryKey != null ? !primaryKey.equals(subCategoryDTO.primaryKey) : subCategoryDTO.primaryKey != null) {
            return false;
        }
        if (code != null ? !code.equals(subCategoryDTO.code) : subCategoryDTO.code != null) {
            return false;
        }
        if (reason != null ? !reason.equals(subCategoryDTO.reason) : subCategoryDTO.reason != null) {
            return false;
        }
        if (description != null ? !description.equals(subCategoryDTO.description) : subCategoryDTO.description != null) {
            return false;
        }
        if (groupConstant != subCategoryDTO.groupConstant) {
            return false;
        }
        // BigDecimal.equals also compares scale, so an lCount of 1.0 is not equal to 1.00, and
        // hashCode likewise treats them as different.
        if (lCount != null ? !lCount.equals(subCategoryDTO.lCount) : subCategoryDTO.lCount != null) {
            return false;
        }
        return true;
    }

}

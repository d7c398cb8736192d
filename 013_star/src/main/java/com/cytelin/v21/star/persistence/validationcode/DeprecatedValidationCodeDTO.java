/*
 * Holds one validation code record, including columns joined from its validation type, as a
 * persistence entity that tracks changes. Every field has a current value and an old_ twin. The
 * regular setters pass the previous and the new value to the inherited setModified before
 * assigning, while the setOld setters assign without it, so the old values form a separate
 * snapshot that only those methods change. toString prints each current value beside its old one,
 * and equals and hashCode look only at current values.
 */
package com.cytelin.v21.star.persistence.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * The sole constructor is package-private, so code outside this package gets instances through
 * DeprecatedValidationCodeDTOHome.create rather than through new.
 */
public class DeprecatedValidationCodeDTO extends PersistenceEntityImpl {

    // simple entity fields


    /**
     * primaryKey
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Like every old_ field, this is written only by its setOld method and never by the matching
     * regular setter, so it keeps its default until set explicitly.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * validationTypeId
     */
    protected SimplePrimaryKey validationTypeId;
    protected SimplePrimaryKey old_validationTypeId;

    /**
     * code
     */
    protected String code;
    protected String old_code;

    /**
     * orguId
     */
    protected SimplePrimaryKey orguId;
    protected SimplePrimaryKey old_orguId;

    /**
     * description
     */
    protected String description;
    protected String old_description;

    /**
     * constant
     */
    protected int constant;
    /**
     * Primitive fields start at 0, so an unset constant looks the same as a stored 0, while the
     * object fields start as null.
     */
    protected int old_constant;

    /**
     * sequenceNo
     */
    protected int sequenceNo;
    protected int old_sequenceNo;

    /**
     * lCount
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * validationTypeCode
     */
    protected String validationTypeCode;
    protected String old_validationTypeCode;

    /**
     * validationTypeDescription
     */
    protected String validationTypeDescription;
    protected String old_validationTypeDescription;

    /**
     * validationTypeConstant
     */
    protected int validationTypeConstant;
    protected int old_validationTypeConstant;

    /**
     * codeAndDescription
     */
    protected String codeAndDescription;
    /**
     * Stored like any other field: nothing in this class derives it from code and description, so
     * it is only as current as the last call to its setter.
     */
    protected String old_codeAndDescription;


    // primary constructor

    DeprecatedValidationCodeDTO()
            throws BOException {
    }

    // primary key methods


    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * @param primaryKey
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified gets the previous value first so it can compare it with the new one. The
        // assignment has to come after the call, or both arguments would be the new value.
        setModified(this.primaryKey, primaryKey);
        // The cast makes any PrimaryKey that is not a SimplePrimaryKey throw ClassCastException,
        // and this happens only after setModified has already run. The same holds for the other
        // key setters.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Goes straight to the field without setModified, so recording an old value leaves the
        // change tracking alone.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    // field methods

    public PrimaryKey getValidationTypeId() {
        return validationTypeId;
    }

    public void setValidationTypeId(PrimaryKey validationTypeId) {
        setModified(this.validationTypeId, validationTypeId);
        this.validationTypeId = (SimplePrimaryKey) validationTypeId;
    }

    public PrimaryKey getOldValidationTypeId() {
        return old_validationTypeId;
    }

    public void setOldValidationTypeId(PrimaryKey validationTypeId) {
        this.old_validationTypeId = (SimplePrimaryKey) validationTypeId;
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

    public PrimaryKey getOrguId() {
        return orguId;
    }

    public void setOrguId(PrimaryKey orguId) {
        setModified(this.orguId, orguId);
        this.orguId = (SimplePrimaryKey) orguId;
    }

    public PrimaryKey getOldOrguId() {
        return old_orguId;
    }

    public void setOldOrguId(PrimaryKey orguId) {
        this.old_orguId = (SimplePrimaryKey) orguId;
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

    public int getConstant() {
        return constant;
    }

    public void setConstant(int constant) {
        setModified(this.constant, constant);
        this.constant = constant;
    }

    public int getOldConstant() {
        return old_constant;
    }

    public void setOldConstant(int constant) {
        this.old_constant = constant;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        setModified(this.sequenceNo, sequenceNo);
        this.sequenceNo = sequenceNo;
    }

    public int getOldSequenceNo() {
        return old_sequenceNo;
    }

    public void setOldSequenceNo(int sequenceNo) {
        this.old_sequenceNo = sequenceNo;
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

    public String getValidationTypeCode() {
        return validationTypeCode;
    }

    public void setValidationTypeCode(String validationTypeCode) {
        setModified(this.validationTypeCode, validationTypeCode);
        this.validationTypeCode = validationTypeCode;
    }

    public String getOldValidationTypeCode() {
        return old_validationTypeCode;
    }

    public void setOldValidationTypeCode(String validationTypeCode) {
        this.old_validationTypeCode = validationTypeCode;
    }

    public String getValidationTypeDescription() {
        return validationTypeDescription;
    }

    public void setValidationTypeDescription(String validationTypeDescription) {
        setModified(this.validationTypeDescription, validationTypeDescription);
        this.validationTypeDescription = validationTypeDescription;
    }

    public String getOldValidationTypeDescription() {
        return old_validationTypeDescription;
    }

    public void setOldValidationTypeDescription(String validationTypeDescription) {
        this.old_validationTypeDescription = validationTypeDescription;
    }

    public int getValidationTypeConstant() {
        return validationTypeConstant;
    }

    public void setValidationTypeConstant(int validationTypeConstant) {
        setModified(this.validationTypeConstant, validationTypeConstant);
        this.validationTypeConstant = validationTypeConstant;
    }

    public int getOldValidationTypeConstant() {
        return old_validationTypeConstant;
    }

    public void setOldValidationTypeConstant(int validationTypeConstant) {
        this.old_validationTypeConstant = validationTypeConstant;
    }

    public String getCodeAndDescription() {
        return codeAndDescription;
    }

    public void setCodeAndDescription(String codeAndDescription) {
        setModified(this.codeAndDescription, codeAndDescription);
        this.codeAndDescription = codeAndDescription;
    }

    public String getOldCodeAndDescription() {
        return old_codeAndDescription;
    }

    public void setOldCodeAndDescription(String codeAndDescription) {
        this.old_codeAndDescription = codeAndDescription;
    }

    public String toString() {
        // Each field is written as name=current (old). With code "A1" and no old code set, for
        // example, the part reads " code=A1 (null)", because a null object appends as the text
        // null.
        StringBuffer s = new StringBuffer("DeprecatedValidationCodeDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" validationTypeId=").append(getValidationTypeId()).append(" (").append(getOldValidationTypeId()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" orguId=").append(getOrguId()).append(" (").append(getOldOrguId()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
        s.append(" sequenceNo=").append(getSequenceNo()).append(" (").append(getOldSequenceNo()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" validationTypeCode=").append(getValidationTypeCode()).append(" (").append(getOldValidationTypeCode()).append(")");
        s.append(" validationTypeDescription=").append(getValidationTypeDescription()).append(" (").append(getOldValidationTypeDescription()).append(")");
        s.append(" validationTypeConstant=").append(getValidationTypeConstant()).append(" (").append(getOldValidationTypeConstant()).append(")");
        s.append(" codeAndDescription=").append(getCodeAndDescription()).append(" (").append(getOldCodeAndDescription()).append(")");
        // getAction, isModified and isPersisted are inherited from PersistenceEntityImpl, so the
        // persistence state is printed after the field values.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return (s.toString());
    }

    /**
     * Folds the twelve current fields in declaration order as result = 29 * result + fieldHash,
     * with null adding 0. With only code "A" set (hash 65), the first three steps give 29, 841 and
     * 24454. Later steps can exceed the int range and wrap around. No old_ value and no entity
     * flag is included, which matches equals.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((validationTypeId != null) ? validationTypeId.hashCode() : 0);
        result = 29 * result + ((code != null) ? code.hashCode() : 0);
        result = 29 * result + ((orguId != null) ? orguId.hashCode() : 0);
        result = 29 * result + ((description != null) ? description.hashCode() : 0);
        // An int field adds its own value directly as its hash.
        result = 29 * result + constant;
        result = 29 * result + sequenceNo;
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((validationTypeCode != null) ? validationTypeCode.hashCode() : 0);
        result = 29 * result + ((validationTypeDescription != null) ? validationTypeDescription.hashCode() : 0);
        result = 29 * result + validationTypeConstant;
        result = 29 * result + ((codeAndDescription != null) ? codeAndDescription.hashCode() : 0);
        return (result);
    }

    /**
     * Compares the same twelve current fields as hashCode and treats two nulls as equal. Old
     * values and persistence flags are ignored, so two DTOs with different snapshots but the same
     * current data are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return (true);
        }
        // Because instanceof accepts subclasses, an instance of a subclass can equal a base
        // instance when all twelve fields match.
        if (!(o instanceof DeprecatedValidationCodeDTO)) {
            return (false);
        }
        DeprecatedValidationCodeDTO deprecatedValidationCodeDTO = (DeprecatedValidationCodeDTO) o;
        // If our value is null, the other one must be null too. Otherwise SimplePrimaryKey.equals
        // decides. Each object field below follows the same pattern.
        if ((primaryKey != null) ? !primaryKey.equals(deprecatedValidationCodeDTO.primaryKey) : deprecatedValidationCodeDTO.primaryKey != null) {
            return (false);
        }
        if ((validationTypeId != null) ? !validationTypeId.equals(deprecatedValidationCodeDTO.validationTypeId) : deprecatedValidationCodeDTO.validationTypeId != null) {
            return (false);
        }
        if ((code != null) ? !code.equals(deprecatedValidationCodeDTO.code) : deprecatedValidationCodeDTO.code != null) {
            return (false);
        }
        if ((orguId != null) ? !orguId.equals(deprecatedValidationCodeDTO.orguId) : deprecatedValidationCodeDTO.orguId != null) {
            return (false);
        }
        if ((description != null) ? !description.equals(deprecatedValidationCodeDTO.description) : deprecatedValidationCodeDTO.description != null) {
            return (false);
        }
        if (constant != deprecatedValidationCodeDTO.constant) {
            return (false);
        }
        if (sequenceNo != deprecatedValidationCodeDTO.sequenceNo) {
            return (false);
        }
        // BigDecimal.equals also compares scale, so values of 2.0 and 2.00 make two DTOs unequal.
        if ((lCount != null) ? !lCount.equals(deprecatedValidationCodeDTO.lCount) : deprecatedValidationCodeDTO.lCount != null) {
            return (false);
        }
        if ((validationTypeCode != null) ? !validationTypeCode.equals(deprecatedValidationCodeDTO.validationTypeCode) : deprecatedValidationCodeDTO.validationTypeCode != null) {
            return (false);
        }
        if ((validationTypeDescription != null) ? !validationTypeDescription.equals(deprecatedValidationCodeDTO.validationTypeDescription) : deprecatedValidationCodeDTO.validationTypeDescription != null) {
            return (false);
        }
        if (validationTypeConstant != deprecatedValidationCodeDTO.validationTypeConstant) {
            return (false);
        }
        if ((codeAndDescription != null) ? !codeAndDescription.equals(deprecatedValidationCodeDTO.codeAndDescription) : deprecatedValidationCodeDTO.codeAndDescription != null) {
            return (false);
        }
        return (true);
    }
}

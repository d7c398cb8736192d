package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * The InformationLine DTO.
 */
public class InformationLineDTO extends PersistenceEntityImpl {
    /**
     * Relatie Composite list field.
     */
    protected CompoundPrimaryKey primaryKey;
    /**
     * Original PRIMARYKEY value. Used for optimistic locking.
     */
    protected CompoundPrimaryKey old_primaryKey;
/**
 * Relatie BigDecimal field.
 */
protected java.math.BigDecimal sequenceNumber;
/**
 * Original SEQUENCENUMBER value. Used for optimistic locking.
 */
protected java.math.BigDecimal old_sequenceNumber;
/**
 * Relatie String.
 */
protected String organisationalUnitCode;
/**
 * Original ORGANISATIONALUNITCODE value. Used for optimistic locking.
 */
protected String old_organisationalUnitCode;
/**
 * Relatie String.
 */
protected String companyCode;
/**
 * Original COMPANYCODE value. Used for optimistic locking.
 */
protected String old_companyCode;
/**
 * Relatie String.
 */
protected String tillShortDescription;
/**
 * Original TILLSHORTDESCRIPTION value. Used for optimistic locking.
 */
protected String old_tillShortDescription;
/**
 * Relatie BigDecimal field.
 */
protected java.math.BigDecimal transactionDetailNumber;
/**
 * Original TRANSACTIONDETAILNUMBER value. Used for optimistic locking.
 */
protected java.math.BigDecimal old_transactionDetailNumber;
/**
 * Relatie BigDecimal field.
 */
protected java.math.BigDecimal transactionNumber;
/**
 * Original TRANSACTIONNUMBER value. Used for optimistic locking.
 */
protected java.math.BigDecimal old_transactionNumber;
/**
 * Relatie String.
 */
protected String value;
/**
 * Original VALUE value. Used for optimistic locking.
 */
protected String old_value;
/**
 * Relatie BigDecimal field.
 */
protected java.math.BigDecimal validationCodeKey;
/**
 * Original VALIDATIONCODEKEY value. Used for optimistic locking.
 */
protected java.math.BigDecimal old_validationCodeKey;
/**
 * Concurrency BigDecimal field.
 */
protected java.math.BigDecimal lCount;
/**
 * Original LCOUNT value. Used for optimistic locking.
 */
protected java.math.BigDecimal old_lCount;

    /**
     * C'tor.
     *
     * @throws BOException BOException
     */
    InformationLineDTO()
        throws BOException {

        // The constructor is package-private, so an extension subclass must live in this package
        // to call it. InformationLineDTOHome.create reaches it reflectively from this package.
        super();
    }

    /**
     * Retrieve the primaryKey.
     * <p>
     * Relatie Composite list field
     *
     * @return CompoundPrimaryKey primaryKey
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        // Declared as PrimaryKey to satisfy the override, but it only ever holds a
        // CompoundPrimaryKey or null, because setPrimaryKey casts.
        return primaryKey;
    }

    /**
     * Set the primaryKey.
     * <p>
     * Relatie Composite list field
     *
     * @param primaryKey PrimaryKey
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the current value before it is overwritten, so this call must stay
        // ahead of the assignment. Every setter below keeps the same order.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a CompoundPrimaryKey throws ClassCastException here, after
        // setModified has already run, and the field keeps its previous key.
        this.primaryKey = (CompoundPrimaryKey) primaryKey;
    }

    /**
     * Retrieve the primaryKey.
     * <p>
     * Used for optimistic locking.
     *
     * @return PrimaryKey oldPrimaryKey
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Set the primaryKey.
     * <p>
     * Used for optimistic locking
     *
     * @param primaryKey PrimaryKey
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // The old-value setters skip setModified, so recording an original value for the
        // optimistic-locking check never marks the DTO as modified. The same cast rule as
        // setPrimaryKey applies.
        this.old_primaryKey = (CompoundPrimaryKey) primaryKey;
    }

    /**
     * Retrieve the sequenceNumber.
     * <p>
     * Relatie BigDecimal field
     *
     * @return BigDecimal sequenceNumber
     */
    public java.math.BigDecimal getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Set the sequenceNumber.
     * <p>
     * Relatie BigDecimal field
     *
     * @param sequenceNumber BigDecimal
     */
    public void setSequenceNumber(java.math.BigDecimal sequenceNumber) {
        setModified(this.sequenceNumber, sequenceNumber);
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Retrieve the sequenceNumber.
     * <p>
     * Used for optimistic locking.
     *
     * @return BigDecimal oldSequenceNumber
     */
    public java.math.BigDecimal getOldSequenceNumber() {
        return old_sequenceNumber;
    }

    /**
     * Set the sequenceNumber.
     * <p>
     * Used for optimistic locking
     *
     * @param sequenceNumber BigDecimal
     */
    public void setOldSequenceNumber(java.math.BigDecimal sequenceNumber) {
        this.old_sequenceNumber = sequenceNumber;
    }

    /**
     * Retrieve the organisationalUnitCode.
     * <p>
     * Relatie String
     *
     * @return String organisationalUnitCode
     */
    public String getOrganisationalUnitCode() {
        return organisationalUnitCode;
    }

    /**
     * Set the organisationalUnitCode.
     * <p>
     * Relatie String
     *
     * @param organisationalUnitCode String
     */
    public void setOrganisationalUnitCode(String organisationalUnitCode) {
        setModified(this.organisationalUnitCode, organisationalUnitCode);
        this.organisationalUnitCode = organisationalUnitCode;
    }

    /**
     * Retrieve the organisationalUnitCode.
     * <p>
     * Used for optimistic locking.
     *
     * @return String oldOrganisationalUnitCode
     */
    public String getOldOrganisationalUnitCode() {
        return old_organisationalUnitCode;
    }

    /**
     * Set the organisationalUnitCode.
     * <p>
     * Used for optimistic locking
     *
     * @param organisationalUnitCode String
     */
    public void setOldOrganisationalUnitCode(String organisationalUnitCode) {
        this.old_organisationalUnitCode = organisationalUnitCode;
    }

    /**
     * Retrieve the companyCode.
     * <p>
     * Relatie String
     *
     * @return String companyCode
     */
    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * Set the companyCode.
     * <p>
     * Relatie String
     *
     * @param companyCode String
     */
    public void setCompanyCode(String companyCode) {
        setModified(this.companyCode, companyCode);
        this.companyCode = companyCode;
    }

    /**
     * Retrieve the companyCode.
     * <p>
     * Used for optimistic locking.
     *
     * @return String oldCompanyCode
     */
    public String getOldCompanyCode() {
        return old_companyCode;
    }

    /**
     * Set the companyCode.
     * <p>
     * Used for optimistic locking
     *
     * @param companyCode String
     */
    public void setOldCompanyCode(String companyCode) {
        this.old_companyCode = companyCode;
    }

    /**
     * Retrieve the tillShortDescription.
     * <p>
     * Relatie String
     *
     * @return String tillShortDescription
     */
    public String getTillShortDescription() {
        return tillShortDescription;
    }

    /**
     * Set the tillShortDescription.
     * <p>
     * Relatie String
     *
     * @param tillShortDescription String
     */
    public void setTillShortDescription(String tillShortDescription) {
        setModified(this.tillShortDescription, tillShortDescription);
        this.tillShortDescription = tillShortDescription;
    }

    /**
     * Retrieve the tillShortDescription.
     * <p>
     * Used for optimistic locking.
     *
     * @return String oldTillShortDescription
     */
    public String getOldTillShortDescription() {
        return old_tillShortDescription;
    }

    /**
     * Set the tillShortDescription.
     * <p>
     * Used for optimistic locking
     *
     * @param tillShortDescription String
     */
    public void setOldTillShortDescription(String tillShortDescription) {
        this.old_tillShortDescription = tillShortDescription;
    }

    /**
     * Retrieve the transactionDetailNumber.
     * <p>
     * Relatie BigDecimal field
     *
     * @return BigDecimal transactionDetailNumber
     */
    public java.math.BigDecimal getTransactionDetailNumber() {
        return transactionDetailNumber;
    }

    /**
     * Set the transactionDetailNumber.
     * <p>
     * Relatie BigDecimal field
     *
     * @param transactionDetailNumber BigDecimal
     */
    public void setTransactionDetailNumber(java.math.BigDecimal transactionDetailNumber) {
        setModified(this.transactionDetailNumber, transactionDetailNumber);
        this.transactionDetailNumber = transactionDetailNumber;
    }

    /**
     * Retrieve the transactionDetailNumber.
     * <p>
     * Used for optimistic locking.
     *
     * @return BigDecimal oldTransactionDetailNumber
     */
    public java.math.BigDecimal getOldTransactionDetailNumber() {
        return old_transactionDetailNumber;
    }

    /**
     * Set the transactionDetailNumber.
     * <p>
     * Used for optimistic locking
     *
     * @param transactionDetailNumber BigDecimal
     */
    public void setOldTransactionDetailNumber(java.math.BigDecimal transactionDetailNumber) {
        this.old_transactionDetailNumber = transactionDetailNumber;
    }

    /**
     * Retrieve the transactionNumber.
     * <p>
     * Relatie BigDecimal field
     *
     * @return BigDecimal transactionNumber
     */
    public java.math.BigDecimal getTransactionNumber() {
        return transactionNumber;
    }

    /**
     * Set the transactionNumber.
     * <p>
     * Relatie BigDecimal field
     *
     * @param transactionNumber BigDecimal
     */
    public void setTransactionNumber(java.math.BigDecimal transactionNumber) {
        setModified(this.transactionNumber, transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    /**
     * Retrieve the transactionNumber.
     * <p>
     * Used for optimistic locking.
     *
     * @return BigDecimal oldTransactionNumber
     */
    public java.math.BigDecimal getOldTransactionNumber() {
        return old_transactionNumber;
    }

    /**
     * Set the transactionNumber.
     * <p>
     * Used for optimistic locking
     *
     * @param transactionNumber BigDecimal
     */
    public void setOldTransactionNumber(java.math.BigDecimal transactionNumber) {
        this.old_transactionNumber = transactionNumber;
    }

    /**
     * Retrieve the value.
     * <p>
     * Relatie String
     *
     * @return String value
     */
    public String getValue() {
        return value;
    }

    /**
     * Set the value.
     * <p>
     * Relatie String
     *
     * @param value String
     */
    public void setValue(String value) {
        setModified(this.value, value);
        this.value = value;
    }

    /**
     * Retrieve the value.
     * <p>
     * Used for optimistic locking.
     *
     * @return String oldValue
     */
    public String getOldValue() {
        return old_value;
    }

    /**
     * Set the value.
     * <p>
     * Used for optimistic locking
     *
     * @param value String
     */
    public void setOldValue(String value) {
        this.old_value = value;
    }

    /**
     * Retrieve the validationCodeKey.
     * <p>
     * Relatie BigDecimal field
     *
     * @return BigDecimal validationCodeKey
     */
    public java.math.BigDecimal getValidationCodeKey() {
        return validationCodeKey;
    }

    /**
     * Set the validationCodeKey.
     * <p>
     * Relatie BigDecimal field
     *
     * @param validationCodeKey BigDecimal
     */
    public void setValidationCodeKey(java.math.BigDecimal validationCodeKey) {
        setModified(this.validationCodeKey, validationCodeKey);
        this.validationCodeKey = validationCodeKey;
    }

    /**
     * Retrieve the validationCodeKey.
     * <p>
     * Used for optimistic locking.
     *
     * @return BigDecimal oldValidationCodeKey
     */
    public java.math.BigDecimal getOldValidationCodeKey() {
        return old_validationCodeKey;
    }

    /**
     * Set the validationCodeKey.
     * <p>
     * Used for optimistic locking
     *
     * @param validationCodeKey BigDecimal
     */
    public void setOldValidationCodeKey(java.math.BigDecimal validationCodeKey) {
        this.old_validationCodeKey = validationCodeKey;
    }

    /**
     * Retrieve the lCount.
     * <p>
     * Concurrency BigDecimal field
     *
     * @return BigDecimal lCount
     */
    public java.math.BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Set the lCount.
     * <p>
     * Concurrency BigDecimal field
     *
     * @param lCount BigDecimal
     */
    @Override
    public void setLCount(java.math.BigDecimal lCount) {
        // This overrides the base class setter, so a change to the concurrency counter made
        // through the base type is still tracked by setModified like any other field.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Retrieve the lCount.
     * <p>
     * Used for optimistic locking.
     *
     * @return BigDecimal oldLCount
     */
    public java.math.BigDecimal getOldLCount() {
        return old_lCount;
    }

    /**
     * Set the lCount.
     * <p>
     * Used for optimistic locking
     *
     * @param lCount BigDecimal
     */
    public void setOldLCount(java.math.BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * toString.
     *
     * @return String
     */
    @Override
    public String toString() {
        // Each field prints as name=current (old). For example, a sequence number changed from 2
        // to 3 shows " sequenceNumber=3 (2)". Getters are used, so subclass overrides change the
        // output.
        StringBuffer s = new StringBuffer("InformationLineDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" sequenceNumber=").append(getSequenceNumber()).append(" (").append(getOldSequenceNumber())
                .append(")");
        s.append(" organisationalUnitCode=").append(getOrganisationalUnitCode()).append(" (")
                .append(getOldOrganisationalUnitCode()).append(")");
        s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
        s.append(" tillShortDescription=").append(getTillShortDescription()).append(" (")
                .append(getOldTillShortDescription()).append(")");
        s.append(" transactionDetailNumber=").append(getTransactionDetailNumber()).append(" (")
                .append(getOldTransactionDetailNumber()).append(")");
        s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber())
                .append(")");
        s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");
        s.append(" validationCodeKey=").append(getValidationCodeKey()).append(" (").append(getOldValidationCodeKey())
                .append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// The entity state held by the base class is appended after the fields.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();
	}

	/**
	 * hashCode.
	 *
	 * @return int
	 */
	@Override
	public int hashCode() {
		// Covers exactly the current values that equals compares. For example, a primaryKey hash
		// of 5 gives 29*1+5 = 34, then a null sequenceNumber gives 29*34+0 = 986; int overflow
		// wraps silently. Every field is mutable, so a DTO changed after being put into a HashSet
		// or used as a HashMap key can no longer be found there.
		int result = 1;
		result = 29 * result + (null == this.primaryKey ? 0 : this.primaryKey.hashCode());
		result = 29 * result + (null == this.sequenceNumber ? 0 : this.sequenceNumber.hashCode());
		result = 29 * result + (null == this.organisationalUnitCode ? 0 : this.organisationalUnitCode.hashCode());
		result = 29 * result + (null == this.companyCode ? 0 : this.companyCode.hashCode());
		result = 29 * result + (null == this.tillShortDescription ? 0 : this.tillShortDescription.hashCode());
		result = 29 * result + (null == this.transactionDetailNumber ? 0 : this.transactionDetailNumber.hashCode());
		result = 29 * result + (null == this.transactionNumber ? 0 : this.transactionNumber.hashCode());
		result = 29 * result + (null == this.value ? 0 : this.value.hashCode());
		result = 29 * result + (null == this.validationCodeKey ? 0 : this.validationCodeKey.hashCode());
		result = 29 * result + (null == this.lCount ? 0 : this.lCount.hashCode());
		return result;
	}

	/**
	 * equals.
	 *
	 * @param o Object
	 * @return boolean
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof lets an extension subclass equal a base instance with the same field values.
		// Equality stays symmetric as long as subclasses do not override equals.
		if (!(o instanceof InformationLineDTO)) {
			return false;
		}
		final InformationLineDTO informationLineDTO = (InformationLineDTO) o;
		// Null-safe: two null values count as equal, while a null and a non-null value never do.
		// Every field below follows the same pattern.
		if (this.primaryKey != null ? !this.primaryKey.equals(informationLineDTO.primaryKey) : informationLineDTO.primaryKey != null) {
			return false;
		}
		// BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal here and hash
		// differently. This holds for every BigDecimal field.
		if (this.sequenceNumber != null ? !this.sequenceNumber.equals(informationLineDTO.sequenceNumber) : informationLineDTO.sequenceNumber != null) {
			return false;
		}
		if (this.organisationalUnitCode != null ? !this.organisationalUnitCode.equals(informationLineDTO.organisationalUnitCode) : informationLineDTO.organisationalUnitCode != null) {
			return false;
		}
		if (this.companyCode != null ? !this.companyCode.equals(informationLineDTO.companyCode) : informationLineDTO.companyCode != null) {
			return false;
		}
		if (this.tillShortDescription != null ? !this.tillShortDescription.equals(informationLineDTO.tillShortDescription) : informationLineDTO.tillShortDescription != null) {
			return false;
		}
		if (this.transactionDetailNumber != null ? !this.transactionDetailNumber.equals(informationLineDTO.transactionDetailNumber) : informationLineDTO.transactionDetailNumber != null) {
			return false;
		}
		if (this.transactionNumber != null ? !this.transactionNumber.equals(informationLineDTO.transactionNumber) : informationLineDTO.transactionNumber != null) {
			return false;
		}
		if (this.value != null ? !this.value.equals(informationLineDTO.value) : informationLineDTO.value != null) {
			return false;
		}
		if (this.validationCodeKey != null ? !this.validationCodeKey.equals(informationLineDTO.validationCodeKey) : informationLineDTO.validationCodeKey != null) {
			return false;
		}
		// The concurrency counter is compared too, so two DTOs with identical data but different
		// lCount values are unequal.
		if (this.lCount != null ? !this.lCount.equals(informationLineDTO.lCount) : informationLineDTO.lCount != null) {
			return false;
		}
		// The old values and the base-class state (action, modified, persisted) take no part in
		// equality or the hash.
		return true;
	}
}

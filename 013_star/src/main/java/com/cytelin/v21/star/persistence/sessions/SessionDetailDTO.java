package com.cytelin.v21.star.persistence.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * SessionDetailDTO
 *
 */
public class SessionDetailDTO
		extends PersistenceEntityImpl {
	/**
	 * Each attribute has a current field and an old_ field. Only the current values take part in
	 * equals and hashCode.
	 */
	protected CompoundPrimaryKey primaryKey;
	protected CompoundPrimaryKey old_primaryKey;
	protected String companyCode;
	protected String old_companyCode;
	protected String orgUnitCode;
	protected String old_orgUnitCode;
	protected SimplePrimaryKey sessionKey;
	protected SimplePrimaryKey old_sessionKey;
	protected BigDecimal sequenceNumber;
	protected BigDecimal old_sequenceNumber;
	protected SimplePrimaryKey mediaTypeKey;
	protected SimplePrimaryKey old_mediaTypeKey;
	protected SimplePrimaryKey paymentKey;
	protected SimplePrimaryKey old_paymentKey;
	protected BigDecimal detailNumber;
	protected BigDecimal old_detailNumber;
	protected BigDecimal detailValue;
	protected BigDecimal old_detailValue;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
	 * Constructor.
	 */
	SessionDetailDTO()
			throws BOException {
	}


	/**
	 * Returns primaryKey
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	/**
	 * Sets primaryKey attribute.
	 *
	 * @param primaryKey New value to set.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified must run before the assignment so it receives the value being replaced.
		// After the assignment, both arguments would be the new key.
		setModified(this.primaryKey, primaryKey);
		// Only a CompoundPrimaryKey or null gets past this cast; any other PrimaryKey throws
		// ClassCastException.
		this.primaryKey = (CompoundPrimaryKey) primaryKey;
	}

	/**
	 * Returns the old value of primaryKey.
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	}

	/**
	 * Sets old primaryKey attribute.
	 *
	 * @param primaryKey New value to set.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// The setOld methods skip setModified, so recording an old value never marks the DTO
		// modified.
		this.old_primaryKey = (CompoundPrimaryKey) primaryKey;
	}

	/**
	 * Returns companyCode
	 *
	 * @return String
	 */
	public String getCompanyCode() {
		return this.companyCode;
	}

	/**
	 * Sets companyCode attribute.
	 *
	 * @param companyCode New value to set.
	 */
	public void setCompanyCode(String companyCode) {
		setModified(this.companyCode, companyCode);
		this.companyCode = companyCode;
	}

	/**
	 * Returns the old value of companyCode.
	 *
	 * @return String
	 */
	public String getOldCompanyCode() {
		return this.old_companyCode;
	}

	/**
	 * Sets old companyCode attribute.
	 *
	 * @param companyCode New value to set.
	 */
	public void setOldCompanyCode(String companyCode) {
		this.old_companyCode = companyCode;
	}

	/**
	 * Returns orgUnitCode
	 *
	 * @return String
	 */
	public String getOrgUnitCode() {
		return this.orgUnitCode;
	}

	/**
	 * Sets orgUnitCode attribute.
	 *
	 * @param orgUnitCode New value to set.
	 */
	public void setOrgUnitCode(String orgUnitCode) {
		setModified(this.orgUnitCode, orgUnitCode);
		this.orgUnitCode = orgUnitCode;
	}

	/**
	 * Returns the old value of orgUnitCode.
	 *
	 * @return String
	 */
	public String getOldOrgUnitCode() {
		return this.old_orgUnitCode;
	}

	/**
	 * Sets old orgUnitCode attribute.
	 *
	 * @param orgUnitCode New value to set.
	 */
	public void setOldOrgUnitCode(String orgUnitCode) {
		this.old_orgUnitCode = orgUnitCode;
	}

	/**
	 * Returns sessionKey
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getSessionKey() {
		return this.sessionKey;
	}

	/**
	 * Sets sessionKey attribute.
	 *
	 * @param sessionKey New value to set.
	 */
	public void setSessionKey(PrimaryKey sessionKey) {
		setModified(this.sessionKey, sessionKey);
		// The session, media type and payment keys must each be a SimplePrimaryKey or null, or the
		// cast throws ClassCastException.
		this.sessionKey = (SimplePrimaryKey) sessionKey;
	}

	/**
	 * Returns the old value of sessionKey.
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getOldSessionKey() {
		return this.old_sessionKey;
	}

	/**
	 * Sets old sessionKey attribute.
	 *
	 * @param sessionKey New value to set.
	 */
	public void setOldSessionKey(PrimaryKey sessionKey) {
		this.old_sessionKey = (SimplePrimaryKey) sessionKey;
	}

	/**
	 * Returns sequenceNumber
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getSequenceNumber() {
		return this.sequenceNumber;
	}

	/**
	 * Sets sequenceNumber attribute.
	 *
	 * @param sequenceNumber New value to set.
	 */
	public void setSequenceNumber(BigDecimal sequenceNumber) {
		setModified(this.sequenceNumber, sequenceNumber);
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Returns the old value of sequenceNumber.
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getOldSequenceNumber() {
		return this.old_sequenceNumber;
	}

	/**
	 * Sets old sequenceNumber attribute.
	 *
	 * @param sequenceNumber New value to set.
	 */
	public void setOldSequenceNumber(BigDecimal sequenceNumber) {
		this.old_sequenceNumber = sequenceNumber;
	}

	/**
	 * Returns mediaTypeKey
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getMediaTypeKey() {
		return this.mediaTypeKey;
	}

	/**
	 * Sets mediaTypeKey attribute.
	 *
	 * @param mediaTypeKey New value to set.
	 */
	public void setMediaTypeKey(PrimaryKey mediaTypeKey) {
		setModified(this.mediaTypeKey, mediaTypeKey);
		this.mediaTypeKey = (SimplePrimaryKey) mediaTypeKey;
	}

	/**
	 * Returns the old value of mediaTypeKey.
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getOldMediaTypeKey() {
		return this.old_mediaTypeKey;
	}

	/**
	 * Sets old mediaTypeKey attribute.
	 *
	 * @param mediaTypeKey New value to set.
	 */
	public void setOldMediaTypeKey(PrimaryKey mediaTypeKey) {
		this.old_mediaTypeKey = (SimplePrimaryKey) mediaTypeKey;
	}

	/**
	 * Returns paymentKey
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getPaymentKey() {
		return this.paymentKey;
	}

	/**
	 * Sets paymentKey attribute.
	 *
	 * @param paymentKey New value to set.
	 */
	public void setPaymentKey(PrimaryKey paymentKey) {
		setModified(this.paymentKey, paymentKey);
		this.paymentKey = (SimplePrimaryKey) paymentKey;
	}

	/**
	 * Returns the old value of paymentKey.
	 *
	 * @return PrimaryKey
	 */
	public PrimaryKey getOldPaymentKey() {
		return this.old_paymentKey;
	}

	/**
	 * Sets old paymentKey attribute.
	 *
	 * @param paymentKey New value to set.
	 */
	public void setOldPaymentKey(PrimaryKey paymentKey) {
		this.old_paymentKey = (SimplePrimaryKey) paymentKey;
	}

	/**
	 * Returns detailNumber
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getDetailNumber() {
		return this.detailNumber;
	}

	/**
	 * Sets detailNumber attribute.
	 *
	 * @param detailNumber New value to set.
	 */
	public void setDetailNumber(BigDecimal detailNumber) {
		setModified(this.detailNumber, detailNumber);
		this.detailNumber = detailNumber;
	}

	/**
	 * Returns the old value of detailNumber.
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getOldDetailNumber() {
		return this.old_detailNumber;
	}

	/**
	 * Sets old detailNumber attribute.
	 *
	 * @param detailNumber New value to set.
	 */
	public void setOldDetailNumber(BigDecimal detailNumber) {
		this.old_detailNumber = detailNumber;
	}

	/**
	 * Returns detailValue
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getDetailValue() {
		return this.detailValue;
	}

	/**
	 * Sets detailValue attribute.
	 *
	 * @param detailValue New value to set.
	 */
	public void setDetailValue(BigDecimal detailValue) {
		setModified(this.detailValue, detailValue);
		this.detailValue = detailValue;
	}

	/**
	 * Returns the old value of detailValue.
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getOldDetailValue() {
		return this.old_detailValue;
	}

	/**
	 * Sets old detailValue attribute.
	 *
	 * @param detailValue New value to set.
	 */
	public void setOldDetailValue(BigDecimal detailValue) {
		this.old_detailValue = detailValue;
	}

	/**
	 * Returns lCount
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getLCount() {
		return this.lCount;
	}

	/**
	 * Sets lCount attribute.
	 *
	 * @param lCount New value to set.
	 */
	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	/**
	 * Returns the old value of lCount.
	 *
	 * @return BigDecimal
	 */
	public BigDecimal getOldLCount() {
		return this.old_lCount;
	}

	/**
	 * Sets old lCount attribute.
	 *
	 * @param lCount New value to set.
	 */
	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	/**
	 * Returns a string representation of the object.
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {
		// Each attribute prints as name=current (old), and nulls print as "null", for example "
		// companyCode=C1 (null)".
		StringBuffer s = new StringBuffer("SessionDetailDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
		s.append(" orgUnitCode=").append(getOrgUnitCode()).append(" (").append(getOldOrgUnitCode()).append(")");
		s.append(" sessionKey=").append(getSessionKey()).append(" (").append(getOldSessionKey()).append(")");
		s.append(" sequenceNumber=").append(getSequenceNumber()).append(" (").append(getOldSequenceNumber()).append(")");
		s.append(" mediaTypeKey=").append(getMediaTypeKey()).append(" (").append(getOldMediaTypeKey()).append(")");
		s.append(" paymentKey=").append(getPaymentKey()).append(" (").append(getOldPaymentKey()).append(")");
		s.append(" detailNumber=").append(getDetailNumber()).append(" (").append(getOldDetailNumber()).append(")");
		s.append(" detailValue=").append(getDetailValue()).append(" (").append(getOldDetailValue()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// These state flags are printed here but take no part in equals or hashCode.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/** {@inheritDoc} */
	public int hashCode() {
		// Hashes the same ten current fields that equals compares, so equal DTOs hash alike. A
		// null field adds 0. With a null primaryKey and a companyCode hashing to h, two steps give
		// 29 * (29 * 1 + 0) + h = 841 + h. The int result wraps silently on overflow. Every
		// current setter can change the hash, so a DTO should not be mutated while it is a key in
		// a hash-based collection.
		int result = 1;
		result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
		result = 29 * result + (this.companyCode != null ? this.companyCode.hashCode() : 0);
		result = 29 * result + (this.orgUnitCode != null ? this.orgUnitCode.hashCode() : 0);
		result = 29 * result + (this.sessionKey != null ? this.sessionKey.hashCode() : 0);
		result = 29 * result + (this.sequenceNumber != null ? this.sequenceNumber.hashCode() : 0);
		result = 29 * result + (this.mediaTypeKey != null ? this.mediaTypeKey.hashCode() : 0);
		result = 29 * result + (this.paymentKey != null ? this.paymentKey.hashCode() : 0);
		result = 29 * result + (this.detailNumber != null ? this.detailNumber.hashCode() : 0);
		result = 29 * result + (this.detailValue != null ? this.detailValue.hashCode() : 0);
		result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
		return result;
	}

	/** {@inheritDoc} */
	public boolean equals(Object o) {
		// Old values and the action, modified and persisted flags are ignored, so two DTOs that
		// differ only in those compare equal.
		if (this == o) return true;
		// Using instanceof lets a subclass instance equal a plain SessionDetailDTO that holds the
		// same values.
		if (!(o instanceof SessionDetailDTO)) return false;

		final SessionDetailDTO sessionDetailDTO = (SessionDetailDTO) o;

		if (this.primaryKey != null ? !this.primaryKey.equals(sessionDetailDTO.primaryKey) : sessionDetailDTO.primaryKey != null) return false;
		if (this.companyCode != null ? !this.companyCode.equals(sessionDetailDTO.companyCode) : sessionDetailDTO.companyCode != null) return false;
		if (this.orgUnitCode != null ? !this.orgUnitCode.equals(sessionDetailDTO.orgUnitCode) : sessionDetailDTO.orgUnitCode != null) return false;
		if (this.sessionKey != null ? !this.sessionKey.equals(sessionDetailDTO.sessionKey) : sessionDetailDTO.sessionKey != null) return false;
		// BigDecimal equality depends on scale, so sequence numbers 1.0 and 1.00 are unequal here,
		// and their hash codes differ too.
		if (this.sequenceNumber != null ? !this.sequenceNumber.equals(sessionDetailDTO.sequenceNumber) : sessionDetailDTO.sequenceNumber != null) return false;
		if (this.mediaTypeKey != null ? !this.mediaTypeKey.equals(sessionDetailDTO.mediaTypeKey) : sessionDetailDTO.mediaTypeKey != null) return false;
		if (this.paymentKey != null ? !this.paymentKey.equals(sessionDetailDTO.paymentKey) : sessionDetailDTO.paymentKey != null) return false;
		if (this.detailNumber != null ? !this.detailNumber.equals(sessionDetailDTO.detailNumber) : sessionDetailDTO.detailNumber != null) return false;
		if (this.detailValue != null ? !this.detailValue.equals(sessionDetailDTO.detailValue) : sessionDetailDTO.detailValue != null) return false;
		if (this.lCount != null ? !this.lCount.equals(sessionDetailDTO.lCount) : sessionDetailDTO.lCount != null) return false;

		return true;
	}


}

/*
 * Holds one payment group row as current values plus an old_ copy of each, so a change can be
 * compared with what was loaded. The current-value setters pass both the previous and the new
 * value to the inherited setModified before assigning, while the old-value setters only assign.
 * Equality and hashing use current values alone, and toString prints each field as current (old)
 * followed by the inherited action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class PaymentGroupDTO extends PersistenceEntityImpl {

	/**
	 * Key fields are stored as SimplePrimaryKey, although their accessors use the PrimaryKey
	 * interface.
	 */
	protected SimplePrimaryKey primaryKey;

	/**
	 * Each old_ field mirrors the field above it and is written only through its setOld... method,
	 * which never touches the modified state.
	 */
	protected SimplePrimaryKey old_primaryKey;

	protected String code;

	protected String old_code;

	protected SimplePrimaryKey orgUnit;

	protected SimplePrimaryKey old_orgUnit;

	protected String description;

	protected String old_description;

	protected int sequenceNumber;

	protected int old_sequenceNumber;

	protected BigDecimal lCount;

	protected BigDecimal old_lCount;


	/**
	 * Package-private, so code outside this package cannot construct a DTO directly.
	 */
	PaymentGroupDTO() throws BOException {
	}


	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey pKey) {
		// setModified receives the value being replaced and the new one. It runs before the
		// assignment so that it still sees the previous value.
		this.setModified(this.primaryKey, pKey);
		// The cast throws ClassCastException for any PrimaryKey that is not a SimplePrimaryKey;
		// null passes through.
		this.primaryKey = (SimplePrimaryKey)pKey;
	}


	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey pKey) {
		this.old_primaryKey = (SimplePrimaryKey)pKey;
	}


	public String getCode(){
		return code ;
	}

	public void setCode(String code) {
		this.setModified(this.code, code);
		this.code = code;
	}


	public String getOldCode(){
		return old_code ;
	}

	public void setOldCode(String code) {
		this.old_code = code;
	}


	public PrimaryKey getOrgUnit() {
		return orgUnit;
	}

	public void setOrgUnit(PrimaryKey pKey) {
		this.setModified(this.orgUnit, pKey);
		this.orgUnit = (SimplePrimaryKey)pKey;
	}


	public PrimaryKey getOldOrgUnit() {
		return old_orgUnit;
	}

	public void setOldOrgUnit(PrimaryKey pKey) {
		this.old_orgUnit = (SimplePrimaryKey)pKey;
	}


	public String getDescription(){
		return description ;
	}

	public void setDescription(String description) {
		this.setModified(this.description, description);
		this.description = description;
	}


	public String getOldDescription(){
		return old_description ;
	}

	public void setOldDescription(String description) {
		this.old_description = description;
	}


	public int getSequenceNumber(){
		return sequenceNumber ;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.setModified(this.sequenceNumber, sequenceNumber);
		this.sequenceNumber = sequenceNumber;
	}


	public int getOldSequenceNumber(){
		return old_sequenceNumber ;
	}

	public void setOldSequenceNumber(int sequenceNumber) {
		this.old_sequenceNumber = sequenceNumber;
	}


	public BigDecimal getLCount(){
		return lCount ;
	}

	public void setLCount(BigDecimal lCount) {
		this.setModified(this.lCount, lCount);
		this.lCount = lCount;
	}


	public BigDecimal getOldLCount(){
		return old_lCount ;
	}

	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}



	public String toString() {
		StringBuffer s = new StringBuffer("PaymentGroupDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
		s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" sequenceNumber=").append(getSequenceNumber()).append(" (").append(getOldSequenceNumber()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}


	/**
	 * Combines the six current fields with multiplier 29, using 0 for nulls. For example, with
	 * every reference null and sequenceNumber 3, the steps give 29, 841, 24389, 707281, 20511152
	 * and 594823408.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (this.primaryKey!= null ? this.primaryKey.hashCode() : 0);
		result = 29 * result + (this.code != null ? this.code.hashCode() : 0);
		result = 29 * result + (this.orgUnit!= null ? this.orgUnit.hashCode() : 0);
		result = 29 * result + (this.description != null ? this.description.hashCode() : 0);
		result = 29 * result + (int)this.sequenceNumber;
		result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
		return result;
	}


	/**
	 * Compares the same six current fields as hashCode, so equal objects hash alike; old values
	 * and the inherited flags are ignored.
	 */
	public boolean equals(Object o) {
		if(this == o)
			return true;

		if(!(o instanceof PaymentGroupDTO))
			return false;

		PaymentGroupDTO paymentGroupDTO = (PaymentGroupDTO)o;

		if(this.primaryKey != null ? !this.primaryKey.equals(paymentGroupDTO.primaryKey) : paymentGroupDTO.primaryKey != null)
			return false;

		if(this.code != null ? !this.code.equals(paymentGroupDTO.code) : paymentGroupDTO.code != null)
			return false;

		if(this.orgUnit != null ? !this.orgUnit.equals(paymentGroupDTO.orgUnit) : paymentGroupDTO.orgUnit != null)
			return false;

		if(this.description != null ? !this.description.equals(paymentGroupDTO.description) : paymentGroupDTO.description != null)
			return false;

		if(this.sequenceNumber != paymentGroupDTO.sequenceNumber)
			return false;

		// BigDecimal.equals also compares scale, so lCount values 1.0 and 1.00 make two DTOs
		// unequal.
		if(this.lCount != null ? !this.lCount.equals(paymentGroupDTO.lCount) : paymentGroupDTO.lCount != null)
			return false;

		return true;
	}
}

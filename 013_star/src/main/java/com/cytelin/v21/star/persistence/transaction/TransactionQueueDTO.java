/*
 * Holds one transaction queue entry: its compound key, till and transaction identity, status, cash
 * session key and lCount, each kept beside an old_ copy. Setters for current values call the
 * inherited setModified with the previous and new value before assigning. The setOld methods only
 * store the value. toString prints each field with its old value and the entity flags. equals and
 * hashCode use only the current values.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class TransactionQueueDTO extends PersistenceEntityImpl
{
	/**
	 * Each old_ field changes only through its setOld method and never through the current-value
	 * setter, so whoever loads the DTO must fill both.
	 */
	protected CompoundPrimaryKey primaryKey;
	protected CompoundPrimaryKey old_primaryKey;
	protected String organisationalUnitCode;
	protected String old_organisationalUnitCode;
	protected String companyCode;
	protected String old_companyCode;
	protected String tillShortDescription;
	protected String old_tillShortDescription;
	protected BigDecimal transactionNumber;
	protected BigDecimal old_transactionNumber;
	protected String status;
	protected String old_status;
	protected SimplePrimaryKey cashSessionId;
	protected SimplePrimaryKey old_cashSessionId;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
	 * The constructor is package-private, so code outside this package cannot create an instance
	 * directly.
	 */
	TransactionQueueDTO() throws BOException
	{
	}

	// Fields

	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		// setModified is called before the assignment so that it still receives the value being
		// replaced together with the new one.
		setModified(this.primaryKey, primaryKey);
		// The argument is cast to CompoundPrimaryKey, so any other PrimaryKey type fails with
		// ClassCastException.
		this.primaryKey = (CompoundPrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey oldValue)
	{
		// This stores the value without calling setModified, so setting an old value leaves the
		// entity's change tracking alone.
		this.old_primaryKey = (CompoundPrimaryKey) oldValue;
	}

	public String getOrganisationalUnitCode()
	{
		return organisationalUnitCode;
	}

	public void setOrganisationalUnitCode(String organisationalUnitCode)
	{
		setModified(this.organisationalUnitCode, organisationalUnitCode);
		this.organisationalUnitCode = organisationalUnitCode;
	}

	public String getOldOrganisationalUnitCode()
	{
		return old_organisationalUnitCode;
	}

	public void setOldOrganisationalUnitCode(String oldValue)
	{
		this.old_organisationalUnitCode = oldValue;
	}

	public String getCompanyCode()
	{
		return companyCode;
	}

	public void setCompanyCode(String companyCode)
	{
		setModified(this.companyCode, companyCode);
		this.companyCode = companyCode;
	}

	public String getOldCompanyCode()
	{
		return old_companyCode;
	}

	public void setOldCompanyCode(String oldValue)
	{
		this.old_companyCode = oldValue;
	}

	public String getTillShortDescription()
	{
		return tillShortDescription;
	}

	public void setTillShortDescription(String tillShortDescription)
	{
		setModified(this.tillShortDescription, tillShortDescription);
		this.tillShortDescription = tillShortDescription;
	}

	public String getOldTillShortDescription()
	{
		return old_tillShortDescription;
	}

	public void setOldTillShortDescription(String oldValue)
	{
		this.old_tillShortDescription = oldValue;
	}

	public BigDecimal getTransactionNumber()
	{
		return transactionNumber;
	}

	public void setTransactionNumber(BigDecimal transactionNumber)
	{
		setModified(this.transactionNumber, transactionNumber);
		this.transactionNumber = transactionNumber;
	}

	public BigDecimal getOldTransactionNumber()
	{
		return old_transactionNumber;
	}

	public void setOldTransactionNumber(BigDecimal oldValue)
	{
		this.old_transactionNumber = oldValue;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		setModified(this.status, status);
		this.status = status;
	}

	public String getOldStatus()
	{
		return old_status;
	}

	public void setOldStatus(String oldValue)
	{
		this.old_status = oldValue;
	}

	public PrimaryKey getCashSessionId()
	{
		return cashSessionId;
	}

	public void setCashSessionId(PrimaryKey cashSessionId)
	{
		setModified(this.cashSessionId, cashSessionId);
		// Only a SimplePrimaryKey is accepted; any other PrimaryKey implementation fails the cast
		// with ClassCastException.
		this.cashSessionId = (SimplePrimaryKey) cashSessionId;
	}

	public PrimaryKey getOldCashSessionId()
	{
		return old_cashSessionId;
	}

	public void setOldCashSessionId(PrimaryKey oldValue)
	{
		this.old_cashSessionId = (SimplePrimaryKey) oldValue;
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

	public void setOldLCount(BigDecimal oldValue)
	{
		this.old_lCount = oldValue;
	}

	public String toString()
	{
		// Each field is printed as its current value followed by its old value in brackets, e.g.
		// status A with old value P appears as " status=A (P)", and null prints as "null".
		StringBuffer s = new StringBuffer("TransactionQueueDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" organisationalUnitCode=").append(getOrganisationalUnitCode()).append(" (").append(getOldOrganisationalUnitCode()).append(")");
		s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
		s.append(" tillShortDescription=").append(getTillShortDescription()).append(" (").append(getOldTillShortDescription()).append(")");
		s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
		s.append(" status=").append(getStatus()).append(" (").append(getOldStatus()).append(")");
		s.append(" cashSessionId=").append(getCashSessionId()).append(" (").append(getOldCashSessionId()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();
	}

	public int hashCode()
	{
		// Folds the eight current fields with multiplier 29, counting a null field as 0, so old_
		// fields and the entity flags never affect the hash.
		int result = 1;
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((organisationalUnitCode != null) ? organisationalUnitCode.hashCode() : 0);
		result = 29 * result + ((companyCode != null) ? companyCode.hashCode() : 0);
		result = 29 * result + ((tillShortDescription != null) ? tillShortDescription.hashCode() : 0);
		result = 29 * result + ((transactionNumber != null) ? transactionNumber.hashCode() : 0);
		result = 29 * result + ((status != null) ? status.hashCode() : 0);
		result = 29 * result + ((cashSessionId != null) ? cashSessionId.hashCode() : 0);
		result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
		return result;
	}

	public boolean equals(Object another)
	{
		if (this == another)
		{
			return true;
		}
        if (!(another instanceof TransactionQueueDTO))
        {
       		return false;
        }
        // The null-safe comparisons treat two null fields as equal, and the old_ fields and the
        // action, modified and persisted flags are not compared, so two DTOs that differ only in
        // old values are equal.
        TransactionQueueDTO that = (TransactionQueueDTO) another;
		if (primaryKey != null ? !primaryKey.equals(that.primaryKey) : that.primaryKey != null) return false;
		if (organisationalUnitCode != null ? !organisationalUnitCode.equals(that.organisationalUnitCode) : that.organisationalUnitCode != null) return false;
		if (companyCode != null ? !companyCode.equals(that.companyCode) : that.companyCode != null) return false;
		if (tillShortDescription != null ? !tillShortDescription.equals(that.tillShortDescription) : that.tillShortDescription != null) return false;
		if (transactionNumber != null ? !transactionNumber.equals(that.transactionNumber) : that.transactionNumber != null) return false;
		if (status != null ? !status.equals(that.status) : that.status != null) return false;
		if (cashSessionId != null ? !cashSessionId.equals(that.cashSessionId) : that.cashSessionId != null) return false;
		if (lCount != null ? !lCount.equals(that.lCount) : that.lCount != null) return false;

		return true;
	}

}

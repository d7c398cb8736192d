/*
 * Holds one hot card record. It uses the same pattern as the other DTOs: a current and an old
 * value for each property, and current-value setters that pass the previous and new value to the
 * inherited setModified. Old-value setters only assign. toString shows both values of each
 * property plus the inherited action, modified and persisted state. equals and hashCode use only
 * the current values. Code outside this package cannot call the constructor, so instances come
 * from HotCardDTOHome.create.
 */
package com.cytelin.v21.star.persistence.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class HotCardDTO extends PersistenceEntityImpl
{

	/**
	 * The body is empty, so a BOException can come only from the implicit superclass constructor.
	 */
	HotCardDTO() throws BOException
	{
	}

	// properties

	protected SimplePrimaryKey primaryKey;
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}
	/**
	 * Notification has to come before the assignment. A key that is not a SimplePrimaryKey fails
	 * the cast after setModified has run.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}
	protected SimplePrimaryKey old_primaryKey;
	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}
	public void setOldPrimaryKey(PrimaryKey primaryKey)
	{
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	protected String cardNumber;
	public String getCardNumber()
	{
		return cardNumber;
	}
	public void setCardNumber(String cardNumber)
	{
		// The previous number is handed over first, then replaced.
		setModified(this.cardNumber, cardNumber);
		this.cardNumber = cardNumber;
	}
	protected String old_cardNumber;
	public String getOldCardNumber()
	{
		return old_cardNumber;
	}
	public void setOldCardNumber(String cardNumber)
	{
		this.old_cardNumber = cardNumber;
	}

	protected int issueNumber;
	public int getIssueNumber()
	{
		return issueNumber;
	}
	public void setIssueNumber(int issueNumber)
	{
		// Receives both int values before the field changes.
		setModified(this.issueNumber, issueNumber);
		this.issueNumber = issueNumber;
	}
	protected int old_issueNumber;
	public int getOldIssueNumber()
	{
		return old_issueNumber;
	}
	public void setOldIssueNumber(int issueNumber)
	{
		this.old_issueNumber = issueNumber;
	}

	protected String bankCode;
	public String getBankCode()
	{
		return bankCode;
	}
	public void setBankCode(String bankCode)
	{
		setModified(this.bankCode, bankCode);
		this.bankCode = bankCode;
	}
	protected String old_bankCode;
	public String getOldBankCode()
	{
		return old_bankCode;
	}
	public void setOldBankCode(String bankCode)
	{
		this.old_bankCode = bankCode;
	}

	protected int sourceConstant;
	public int getSourceConstant()
	{
		return sourceConstant;
	}
	public void setSourceConstant(int sourceConstant)
	{
		setModified(this.sourceConstant, sourceConstant);
		this.sourceConstant = sourceConstant;
	}
	protected int old_sourceConstant;
	public int getOldSourceConstant()
	{
		return old_sourceConstant;
	}
	public void setOldSourceConstant(int sourceConstant)
	{
		this.old_sourceConstant = sourceConstant;
	}

	protected String source;
	public String getSource()
	{
		return source;
	}
	public void setSource(String source)
	{
		setModified(this.source, source);
		this.source = source;
	}
	protected String old_source;
	public String getOldSource()
	{
		return old_source;
	}
	public void setOldSource(String source)
	{
		this.old_source = source;
	}

	protected Date created;
	public Date getCreated()
	{
		return created;
	}
	/**
	 * The caller's Date object is stored, not a copy. If the caller later mutates it, this DTO and
	 * its hashCode change too.
	 */
	public void setCreated(Date created)
	{
		setModified(this.created, created);
		this.created = created;
	}
	protected Date old_created;
	public Date getOldCreated()
	{
		return old_created;
	}
	public void setOldCreated(Date created)
	{
		this.old_created = created;
	}

	protected Date modified;
	public Date getModified()
	{
		return modified;
	}
	/**
	 * This one-argument setter overloads the inherited two-argument setModified. The call inside
	 * has two arguments, so it resolves to the inherited version and does not recurse.
	 */
	public void setModified(Date modified)
	{
		setModified(this.modified, modified);
		this.modified = modified;
	}
	protected Date old_modified;
	public Date getOldModified()
	{
		return old_modified;
	}
	public void setOldModified(Date modified)
	{
		this.old_modified = modified;
	}

	protected BigDecimal lCount;
	public BigDecimal getLCount()
	{
		return lCount;
	}
	public void setLCount(BigDecimal lCount)
	{
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}
	protected BigDecimal old_lCount;
	public BigDecimal getOldLCount()
	{
		return old_lCount;
	}
	public void setOldLCount(BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}

	// misc methods

	public String toString()
	{
		// Dates print with Date.toString, and nulls print as "null". For example, a null created
		// field gives " created=null (null)".
		StringBuffer s = new StringBuffer("HotCardDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");
		s.append(" issueNumber=").append(getIssueNumber()).append(" (").append(getOldIssueNumber()).append(")");
		s.append(" bankCode=").append(getBankCode()).append(" (").append(getOldBankCode()).append(")");
		s.append(" sourceConstant=").append(getSourceConstant()).append(" (").append(getOldSourceConstant()).append(")");
		s.append(" source=").append(getSource()).append(" (").append(getOldSource()).append(")");
		s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
		s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Uses the same scheme as the other DTOs: start at 1, multiply by 29 and add each property's
	 * hash. Null adds 0, and issueNumber and sourceConstant add their raw values. With a null key
	 * and cardNumber "A", the second step gives 29*29+"A".hashCode() = 841+65 = 906.
	 */
	public int hashCode()
	{
		int result;
		result = 1;
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((cardNumber != null) ? cardNumber.hashCode() : 0);
		result = 29 * result + issueNumber;
		result = 29 * result + ((bankCode != null) ? bankCode.hashCode() : 0);
		result = 29 * result + sourceConstant;
		result = 29 * result + ((source != null) ? source.hashCode() : 0);
		result = 29 * result + ((created != null) ? created.hashCode() : 0);
		result = 29 * result + ((modified != null) ? modified.hashCode() : 0);
		result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
		return result;
	}

	/**
	 * Null fails the instanceof check, and subclasses with equal current values compare equal.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (!(o instanceof HotCardDTO))
			return false;

		HotCardDTO hotCardDTO = (HotCardDTO) o;

		if (primaryKey != null ? !primaryKey.equals(hotCardDTO.primaryKey) : hotCardDTO.primaryKey != null)
			return false;
		if (cardNumber != null ? !cardNumber.equals(hotCardDTO.cardNumber) : hotCardDTO.cardNumber != null)
			return false;
		if (issueNumber != hotCardDTO.issueNumber)
			return false;
		if (bankCode != null ? !bankCode.equals(hotCardDTO.bankCode) : hotCardDTO.bankCode != null)
			return false;
		if (sourceConstant != hotCardDTO.sourceConstant)
			return false;
		if (source != null ? !source.equals(hotCardDTO.source) : hotCardDTO.source != null)
			return false;
		// Date.equals compares millisecond times, so two separate Date objects for the same
		// instant match.
		if (created != null ? !created.equals(hotCardDTO.created) : hotCardDTO.created != null)
			return false;
		if (modified != null ? !modified.equals(hotCardDTO.modified) : hotCardDTO.modified != null)
			return false;
		// BigDecimal.equals is sensitive to scale, so 2.0 and 2.00 differ here.
		if (lCount != null ? !lCount.equals(hotCardDTO.lCount) : hotCardDTO.lCount != null)
			return false;

		return true;
	}
}

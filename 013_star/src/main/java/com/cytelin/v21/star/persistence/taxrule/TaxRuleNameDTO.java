package com.cytelin.v21.star.persistence.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data Transfer Object for <code>TaxRuleName</code>.
 */
public class TaxRuleNameDTO extends PersistenceEntityImpl
{
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected String name;
	protected String old_name;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

    /**
     * Package-private, so only code in this package can construct it.
     */
    TaxRuleNameDTO()
    throws BOException
    {
    }
    
	/**
	 * {@inheritDoc}
	 */
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * Sets the current value of primary key
	 * @param pk 
	 */
	public void setPrimaryKey(PrimaryKey pk) {
		// setModified gets the previous value before the field is overwritten, so it can compare
		// the two.
		setModified(this.primaryKey, pk);
		this.primaryKey = (SimplePrimaryKey)pk;
	}

	/**
	 * Gets the previous value of primary key
	 * <br>Column : <code>TXRN_ID</code>
	 * @return PrimaryKey 
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Sets the previous value of primary key
	 * @param pk 
	 */
	public void setOldPrimaryKey(PrimaryKey pk) {
		// Old-value setters do not call setModified, so restoring the previous snapshot never
		// flags the DTO as modified.
		old_primaryKey=(SimplePrimaryKey)pk;	
		
	}
		
	/**
	 * Gets the current value of name
	 * <br>Column : <code>TXRN_NAME</code>
	 * @return String 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the current value of name
	 * @param name 
	 */
	public void setName(String name) {
		setModified(this.name, name);
		this.name=name;
	}

	/**
	 * Gets the previous value of name
	 * <br>Column : <code>TXRN_NAME</code>
	 * @return String 
	 */
	public String getOldName() {
		return old_name;
	}

	/**
	 * Sets the previous value of name
	 * @param name 
	 */
	public void setOldName(String name) {
		old_name=name;	
	}

	/**
	 * @return Returns the lCount.
	 */
	public BigDecimal getLCount()
	{
		return lCount;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLCount(BigDecimal lCount)
	{
		// Both values are BigDecimal, so any equality check on them is scale-sensitive: 1.0 and
		// 1.00 differ.
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	/**
	 * @return Returns the oldLCount.
	 */
	public BigDecimal getOldLCount()
	{
		return old_lCount;
	}

	/**
	 * Sets the previous value of lCount
	 * @param lCount
	 */
	public void setOldLCount(BigDecimal lCount)
	{
		old_lCount = lCount;
	}
	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer("TaxRuleNameDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").
			append(getOldPrimaryKey()).append(")");
		s.append(" name=").append(getName()).append(" (").
			append(getOldName()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").
			append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}
	/**
	 * {@inheritDoc}
	 */
	public int hashCode()
	{
		// Only current values count. Old values and status flags are ignored, matching equals.
		// With all fields null the result is 29*(29*(29*1)) = 24389. Changing a field alters the
		// hash, so a DTO stored in a hash set or map goes missing.
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode(): 0);
		result = 29 * result + (name != null ? name.hashCode(): 0);
		result = 29 * result + (lCount != null ? lCount.hashCode(): 0);
		return result;
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// A null argument fails instanceof, so equals(null) is false.
		if (!(obj instanceof TaxRuleNameDTO))
		{
			return false;
		}
		TaxRuleNameDTO dto = (TaxRuleNameDTO)obj;
		if (primaryKey != null ? !primaryKey.equals(dto.primaryKey) :
			dto.primaryKey != null)
		{
			return false;
		}
		if (name != null ? !name.equals(dto.name) : dto.name != null)
		{
			return false;
		}
		// BigDecimal.equals compares scale too, so 2.0 and 2.00 make two DTOs unequal.
		if (lCount != null ? !lCount.equals(dto.lCount) : dto.lCount != null)
		{
			return false;
		}
		return true;
	}
}

/*
 * Holds one row's values as pairs of current and old fields: primary key, description, constant
 * and lCount. Setters for current values pass the previous and new value to setModified before
 * storing. The setOld* methods store without that call, so a loader can record a baseline without
 * marking the entity changed. Only current values take part in hashCode and equals, while old
 * values and the action, modified and persisted flags appear only in toString.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class DeprecatedPromTargetTypeDTO extends PersistenceEntityImpl
{
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected String description;
	protected String old_description;
	protected BigDecimal constant;
	protected BigDecimal old_constant;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
 	 * Instantiate the DTO.
 	 * <code>DeprecatedPromTargetTypeDTOHome.create();</code>
 	 */
	DeprecatedPromTargetTypeDTO() throws BOException
	{}


  //  ---------- Accessors ----------

	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		// setModified receives the old and new value before the field changes. The cast below
		// throws ClassCastException for PrimaryKey types other than SimplePrimaryKey.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}
	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey primaryKey)
	{
		// Same cast as setPrimaryKey, but with no modification tracking.
		this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	}
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		setModified(this.description, description);
		this.description = description;
	}
	public String getOldDescription()
	{
		return old_description;
	}

	public void setOldDescription(String description)
	{
		this.old_description = description;
	}
	public BigDecimal getConstant()
	{
		return constant;
	}

	public void setConstant(BigDecimal constant)
	{
		setModified(this.constant, constant);
		this.constant = constant;
	}
	public BigDecimal getOldConstant()
	{
		return old_constant;
	}

	public void setOldConstant(BigDecimal constant)
	{
		this.old_constant = constant;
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

	public void setOldLCount(BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}
  // ---------- Overrides ----------

	/**
	 * @see Object#toString
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer("DeprecatedPromTargetTypeDTO");

		// Each field prints as its current value followed by the old value in parentheses.
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();
	}

	public int hashCode()
	{
		int result;

		// Combines the four current fields with multiplier 29, and a null field adds 0. With all
		// four null the result is 29^4 = 707281. It uses the same fields as equals, so equal DTOs
		// hash alike.
		result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + (constant != null ? constant.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

		return result;
	}

	public boolean equals(Object o)
	{
		if (this == o) return true;
		// instanceof also accepts subclasses of this DTO.
		if (!(o instanceof DeprecatedPromTargetTypeDTO)) return false;

		final DeprecatedPromTargetTypeDTO deprecatedPromTargetTypeDTO = (DeprecatedPromTargetTypeDTO)o;

		if (primaryKey != null ? !primaryKey.equals(deprecatedPromTargetTypeDTO.primaryKey) : deprecatedPromTargetTypeDTO.primaryKey != null) return false;
		if (description != null ? !description.equals(deprecatedPromTargetTypeDTO.description) : deprecatedPromTargetTypeDTO.description != null) return false;
		// BigDecimal equals also compares scale, so constants 1.0 and 1.00 make two DTOs unequal.
		if (constant != null ? !constant.equals(deprecatedPromTargetTypeDTO.constant) : deprecatedPromTargetTypeDTO.constant != null) return false;
		if (lCount != null ? !lCount.equals(deprecatedPromTargetTypeDTO.lCount) : deprecatedPromTargetTypeDTO.lCount != null) return false;

		return true;
	}
}

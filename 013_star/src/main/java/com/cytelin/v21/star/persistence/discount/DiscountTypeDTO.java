package com.cytelin.v21.star.persistence.discount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * The default implementation for a discount type. This class is
 * meant to be instantiated by <code>DiscountTypeDTOHome</code>.
 */
@SuppressWarnings(value={"unused", "ClassReferencesSubclass", "UnusedAssignment"})
public class DiscountTypeDTO extends PersistenceEntityImpl
{
	/** The primary key value */
	protected SimplePrimaryKey primaryKey;
	/** The old primary key value */
	protected SimplePrimaryKey old_primaryKey;
	/** The discount description */
	protected String description;
	/** The old discount description */
	protected String old_description;
	/** Whether a reason is required */
	protected boolean reasonRequired;
	/** The old value of whether a reason is required */
	protected boolean old_reasonRequired;
	/** A foreign key to the reason type, in the form of a SimplePrimaryKey */
	protected SimplePrimaryKey reasonTypeKey;
	/** The old foreign key to the reason type, in the form of a SimplePrimaryKey */
	protected SimplePrimaryKey old_reasonTypeKey;
	/** The record lock count */
	protected BigDecimal lCount;
	/** The old record lock count */
	protected BigDecimal old_lCount;
	/** The discount type constant */
	protected int constant;
	/** The old discount type constant */
	protected int old_constant;

	/**
	 * Package internal constructor.
	 */
	DiscountTypeDTO () throws BOException
	{

	}

	/**
	 * Get the primary key as a PrimaryKey instance.
	 */
	@Override
	public PrimaryKey getPrimaryKey ()
	{
		return primaryKey;
	}

	/**
	 * Set the primary key from a PrimaryKey instance.
	 */
	public void setPrimaryKey(PrimaryKey value)
	{
		// setModified gets the value being replaced and the new one, so it must run before the
		// field is overwritten; after the assignment both arguments would be the new key.
		setModified(primaryKey, value);
		// Only SimplePrimaryKey is accepted: any other PrimaryKey throws ClassCastException here,
		// after setModified has already run.
		primaryKey = (SimplePrimaryKey)value;
	}

	/**
	 * Get the old primary key as a PrimaryKey instance.
	 */
	public PrimaryKey getOldPrimaryKey ()
	{
		return old_primaryKey;
	}

	/**
	 * Set the old primary key from a PrimaryKey instance.
	 */
	public void setOldPrimaryKey(PrimaryKey value)
	{
		// The old_ setters never call setModified, so recording the loaded value does not mark the
		// entity modified.
		old_primaryKey = (SimplePrimaryKey)value;
	}

	/**
	 * Get the description of type String
	 */
	public String getDescription ()
	{
		return description;
	}

	/**
	 * Set the description of type String
	 */
	public void setDescription(String value)
	{
		setModified(description, value);
		description = value;
	}

	/**
	 * Get the old description of type String
	 */
	public String getOldDescription ()
	{
		return old_description;
	}

	/**
	 * Set the old description of type String
	 */
	public void setOldDescription(String value)
	{
		old_description = value;
	}

	/**
	 * Get the reasonRequired of type boolean
	 */
	public boolean getReasonRequired ()
	{
		return reasonRequired;
	}

	/**
	 * Set the reasonRequired of type boolean
	 */
	public void setReasonRequired(boolean value)
	{
		setModified(reasonRequired, value);
		reasonRequired = value;
	}

	/**
	 * Get the old reasonRequired of type boolean
	 */
	public boolean getOldReasonRequired ()
	{
		return old_reasonRequired;
	}

	/**
	 * Set the old reasonRequired of type boolean
	 */
	public void setOldReasonRequired(boolean value)
	{
		old_reasonRequired = value;
	}

	/**
	 * Get the reasonTypeKey as a PrimaryKey instance.
	 */
	public PrimaryKey getReasonTypeKey ()
	{
		return reasonTypeKey;
	}

	/**
	 * Set the reasonTypeKey from a PrimaryKey instance.
	 */
	public void setReasonTypeKey(PrimaryKey value)
	{
		setModified(reasonTypeKey, value);
		reasonTypeKey = (SimplePrimaryKey)value;
	}

	/**
	 * Get the old reasonTypeKey as a PrimaryKey instance.
	 */
	public PrimaryKey getOldReasonTypeKey ()
	{
		return old_reasonTypeKey;
	}

	/**
	 * Set the old reasonTypeKey from a PrimaryKey instance.
	 */
	public void setOldReasonTypeKey(PrimaryKey value)
	{
		old_reasonTypeKey = (SimplePrimaryKey)value;
	}

	/**
	 * Get the lCount of type BigDecimal
	 */
	public BigDecimal getLCount ()
	{
		return lCount;
	}

	/**
	 * Set the lCount of type BigDecimal
	 */
	@Override
	public void setLCount(BigDecimal value)
	{
		setModified(lCount, value);
		lCount = value;
	}

	/**
	 * Get the old lCount of type BigDecimal
	 */
	public BigDecimal getOldLCount ()
	{
		return old_lCount;
	}

	/**
	 * Set the old lCount of type BigDecimal
	 */
	public void setOldLCount(BigDecimal value)
	{
		old_lCount = value;
	}

	/**
	 * Get the constant of type int
	 */
	public int getConstant ()
	{
		return constant;
	}

	/**
	 * Set the constant of type int
	 */
	public void setConstant(int value)
	{
		setModified(constant, value);
		constant = value;
	}

	/**
	 * Get the old constant of type int
	 */
	public int getOldConstant ()
	{
		return old_constant;
	}

	/**
	 * Set the old constant of type int
	 */
	public void setOldConstant(int value)
	{
		old_constant = value;
	}

	// Prints each field with its old value in parentheses, such as "description=A (B)"; null
	// fields print as "null".
	@Override
	public String toString ()
	{
		StringBuffer s = new StringBuffer("DiscountTypeDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" reasonRequired=").append(getReasonRequired()).append(" (").append(getOldReasonRequired()).append(")");
		s.append(" reasonTypeKey=").append(getReasonTypeKey()).append(" (").append(getOldReasonTypeKey()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	// Uses only the current values, matching equals; old_ values and the action, modified and
	// persisted flags are ignored. With every field null, false or 0 the result is 29^6 =
	// 594823321; larger field hashes wrap silently in int arithmetic.
	@Override
	public int hashCode()
	{
		int result = 1;

		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		// The boolean adds 1 or 0 rather than Boolean.hashCode.
		result = 29 * result + (reasonRequired ? 1 : 0);
		result = 29 * result + (reasonTypeKey != null ? reasonTypeKey.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		result = 29 * result + constant;

		return result;
	}

	// The instanceof test lets a configured subclass from DiscountTypeDTOHome compare equal to a
	// plain DiscountTypeDTO with the same current values. Two DTOs with different old_ values are
	// still equal.
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof DiscountTypeDTO))
		{
			return false;
		}

		final DiscountTypeDTO discountTypeDTO = (DiscountTypeDTO)o;

		if (primaryKey != null ? !primaryKey.equals(discountTypeDTO.primaryKey) : discountTypeDTO.primaryKey != null)
		{
			return false;
		}
		if (description != null ? !description.equals(discountTypeDTO.description) : discountTypeDTO.description != null)
		{
			return false;
		}
		if (reasonRequired != discountTypeDTO.reasonRequired)
		{
			return false;
		}
		if (reasonTypeKey != null ? !reasonTypeKey.equals(discountTypeDTO.reasonTypeKey) : discountTypeDTO.reasonTypeKey != null)
		{
			return false;
		}
		// BigDecimal.equals is scale-sensitive: a lock count of 1 and one of 1.0 are not equal.
		// Counts read by the DAO go through minimiseScale first.
		if (lCount != null ? !lCount.equals(discountTypeDTO.lCount) : discountTypeDTO.lCount != null)
		{
			return false;
		}
		if (constant != discountTypeDTO.constant)
		{
			return false;
		}

		return true;
	}

}

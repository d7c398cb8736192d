/*
 * Holds one card type record. Each property has a current value and a separate "old" value. The
 * current-value setters pass the previous and new value to the inherited setModified before they
 * assign. The old-value setters only assign, and nothing here copies current values into the old
 * fields, so callers must fill them. toString prints both values of each property plus the
 * inherited action, modified and persisted state. equals and hashCode compare only the current
 * values. Code outside this package cannot call the constructor, so instances come from
 * CardTypeDTOHome.create, which instantiates whatever class DTOHome resolves for CardTypeDTO.
 */
package com.cytelin.v21.star.persistence.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class CardTypeDTO extends PersistenceEntityImpl
{

	/**
	 * The body is empty, so any BOException can come only from the implicit superclass
	 * constructor.
	 */
	CardTypeDTO() throws BOException
	{
	}

	// properties

	protected SimplePrimaryKey primaryKey;
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}
	/**
	 * setModified must run before the assignment; afterwards both arguments would be the same
	 * object and no change could be seen. The cast accepts null, but any other PrimaryKey
	 * implementation throws ClassCastException after setModified has already been called.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}
	/**
	 * Old-value fields never go through setModified, so setting them does not feed the inherited
	 * change tracking.
	 */
	protected SimplePrimaryKey old_primaryKey;
	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}
	/**
	 * Same SimplePrimaryKey cast as setPrimaryKey, but with no change notification.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey)
	{
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	protected String name;
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		setModified(this.name, name);
		this.name = name;
	}
	protected String old_name;
	public String getOldName()
	{
		return old_name;
	}
	public void setOldName(String name)
	{
		this.old_name = name;
	}

	protected String description;
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		setModified(this.description, description);
		this.description = description;
	}
	protected String old_description;
	public String getOldDescription()
	{
		return old_description;
	}
	public void setOldDescription(String description)
	{
		this.old_description = description;
	}

	protected int constant;
	public int getConstant()
	{
		return constant;
	}
	public void setConstant(int constant)
	{
		// Receives the two int values, as the other setters receive their references, before the
		// field changes.
		setModified(this.constant, constant);
		this.constant = constant;
	}
	protected int old_constant;
	public int getOldConstant()
	{
		return old_constant;
	}
	public void setOldConstant(int constant)
	{
		this.old_constant = constant;
	}

	protected String mask;
	public String getMask()
	{
		return mask;
	}
	public void setMask(String mask)
	{
		setModified(this.mask, mask);
		this.mask = mask;
	}
	protected String old_mask;
	public String getOldMask()
	{
		return old_mask;
	}
	public void setOldMask(String mask)
	{
		this.old_mask = mask;
	}

	protected SimplePrimaryKey orgUnit;
	public PrimaryKey getOrgUnit()
	{
		return orgUnit;
	}
	/**
	 * Like setPrimaryKey, this needs a SimplePrimaryKey or null, and it notifies setModified
	 * before the cast can fail.
	 */
	public void setOrgUnit(PrimaryKey orgUnit)
	{
		setModified(this.orgUnit, orgUnit);
		this.orgUnit = (SimplePrimaryKey) orgUnit;
	}
	protected SimplePrimaryKey old_orgUnit;
	public PrimaryKey getOldOrgUnit()
	{
		return old_orgUnit;
	}
	public void setOldOrgUnit(PrimaryKey orgUnit)
	{
		this.old_orgUnit = (SimplePrimaryKey) orgUnit;
	}

	/**
	 * The getter is named getPoints rather than isPoints, and toString calls it under that name.
	 */
	protected boolean points;
	public boolean getPoints()
	{
		return points;
	}
	public void setPoints(boolean points)
	{
		setModified(this.points, points);
		this.points = points;
	}
	protected boolean old_points;
	public boolean getOldPoints()
	{
		return old_points;
	}
	public void setOldPoints(boolean points)
	{
		this.old_points = points;
	}

	protected SimplePrimaryKey owner;
	public PrimaryKey getOwner()
	{
		return owner;
	}
	/**
	 * Same cast rule and call order as setOrgUnit.
	 */
	public void setOwner(PrimaryKey owner)
	{
		setModified(this.owner, owner);
		this.owner = (SimplePrimaryKey) owner;
	}
	protected SimplePrimaryKey old_owner;
	public PrimaryKey getOldOwner()
	{
		return old_owner;
	}
	public void setOldOwner(PrimaryKey owner)
	{
		this.old_owner = (SimplePrimaryKey) owner;
	}

	protected String ownerType;
	public String getOwnerType()
	{
		return ownerType;
	}
	public void setOwnerType(String ownerType)
	{
		setModified(this.ownerType, ownerType);
		this.ownerType = ownerType;
	}
	protected String old_ownerType;
	public String getOldOwnerType()
	{
		return old_ownerType;
	}
	public void setOldOwnerType(String ownerType)
	{
		this.old_ownerType = ownerType;
	}

	protected BigDecimal lCount;
	public BigDecimal getLCount()
	{
		return lCount;
	}
	/**
	 * The reference is stored as given, and BigDecimal is immutable, so the DTO cannot be altered
	 * through it.
	 */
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

	protected String productGroupName;
	public String getProductGroupName()
	{
		return productGroupName;
	}
	public void setProductGroupName(String productGroupName)
	{
		setModified(this.productGroupName, productGroupName);
		this.productGroupName = productGroupName;
	}
	protected String old_productGroupName;
	public String getOldProductGroupName()
	{
		return old_productGroupName;
	}
	public void setOldProductGroupName(String productGroupName)
	{
		this.old_productGroupName = productGroupName;
	}

	protected String loyaltySchemeName;
	public String getLoyaltySchemeName()
	{
		return loyaltySchemeName;
	}
	public void setLoyaltySchemeName(String loyaltySchemeName)
	{
		setModified(this.loyaltySchemeName, loyaltySchemeName);
		this.loyaltySchemeName = loyaltySchemeName;
	}
	protected String old_loyaltySchemeName;
	public String getOldLoyaltySchemeName()
	{
		return old_loyaltySchemeName;
	}
	public void setOldLoyaltySchemeName(String loyaltySchemeName)
	{
		this.old_loyaltySchemeName = loyaltySchemeName;
	}

	// misc methods

	public String toString()
	{
		// Each property prints as " name=current (old)", and null prints as "null". For example,
		// name "Gold" with no old name gives " name=Gold (null)". The last three entries come from
		// inherited state.
		StringBuffer s = new StringBuffer("CardTypeDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
		s.append(" mask=").append(getMask()).append(" (").append(getOldMask()).append(")");
		s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
		s.append(" points=").append(getPoints()).append(" (").append(getOldPoints()).append(")");
		s.append(" owner=").append(getOwner()).append(" (").append(getOldOwner()).append(")");
		s.append(" ownerType=").append(getOwnerType()).append(" (").append(getOldOwnerType()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" productGroupName=").append(getProductGroupName()).append(" (").append(getOldProductGroupName()).append(")");
		s.append(" loyaltySchemeName=").append(getLoyaltySchemeName()).append(" (").append(getOldLoyaltySchemeName()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Starts at 1 and, for each property in turn, multiplies by 29 and adds that property's hash.
	 * Null adds 0, booleans add 1 or 0, and the int adds its own value. With primaryKey and name
	 * both null, the first two steps give 29*1+0=29, then 29*29+0=841. Overflow wraps silently.
	 * Old values and inherited state are left out, as they are in equals, so objects that are
	 * equal get the same hash.
	 */
	public int hashCode()
	{
		int result;
		result = 1;
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((name != null) ? name.hashCode() : 0);
		result = 29 * result + ((description != null) ? description.hashCode() : 0);
		result = 29 * result + constant;
		result = 29 * result + ((mask != null) ? mask.hashCode() : 0);
		result = 29 * result + ((orgUnit != null) ? orgUnit.hashCode() : 0);
		result = 29 * result + (points ? 1 : 0);
		result = 29 * result + ((owner != null) ? owner.hashCode() : 0);
		result = 29 * result + ((ownerType != null) ? ownerType.hashCode() : 0);
		result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
		result = 29 * result + ((productGroupName != null) ? productGroupName.hashCode() : 0);
		result = 29 * result + ((loyaltySchemeName != null) ? loyaltySchemeName.hashCode() : 0);
		return result;
	}

	/**
	 * The instanceof test returns false for null. It also lets any subclass, such as a registered
	 * extension, compare equal to this class when the current values match.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (!(o instanceof CardTypeDTO))
			return false;

		CardTypeDTO cardTypeDTO = (CardTypeDTO) o;

		// Each reference check counts two nulls as equal and a single null as unequal.
		if (primaryKey != null ? !primaryKey.equals(cardTypeDTO.primaryKey) : cardTypeDTO.primaryKey != null)
			return false;
		if (name != null ? !name.equals(cardTypeDTO.name) : cardTypeDTO.name != null)
			return false;
		if (description != null ? !description.equals(cardTypeDTO.description) : cardTypeDTO.description != null)
			return false;
		if (constant != cardTypeDTO.constant)
			return false;
		if (mask != null ? !mask.equals(cardTypeDTO.mask) : cardTypeDTO.mask != null)
			return false;
		if (orgUnit != null ? !orgUnit.equals(cardTypeDTO.orgUnit) : cardTypeDTO.orgUnit != null)
			return false;
		if (points != cardTypeDTO.points)
			return false;
		if (owner != null ? !owner.equals(cardTypeDTO.owner) : cardTypeDTO.owner != null)
			return false;
		if (ownerType != null ? !ownerType.equals(cardTypeDTO.ownerType) : cardTypeDTO.ownerType != null)
			return false;
		// BigDecimal.equals is sensitive to scale, so 1.0 and 1.00 are not equal here, and
		// hashCode also tells them apart.
		if (lCount != null ? !lCount.equals(cardTypeDTO.lCount) : cardTypeDTO.lCount != null)
			return false;
		if (productGroupName != null ? !productGroupName.equals(cardTypeDTO.productGroupName) : cardTypeDTO.productGroupName != null)
			return false;
		if (loyaltySchemeName != null ? !loyaltySchemeName.equals(cardTypeDTO.loyaltySchemeName) : cardTypeDTO.loyaltySchemeName != null)
			return false;

		// Reached only when all twelve current values match.
		return true;
	}
}

/*
 * Describes a stored location record as getters and setters over its keys, names and measures. It
 * extends IPersistenceEntity, whose getPrimaryKey lets LocationDAO.save choose between insert
 * (null key) and update. The location's type and category each appear in three forms: a key, an
 * int constant and a name.
 */
package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 *	Interface for LocationDTO<br>
 *  <br>
 */
public interface ILocationDTO extends IPersistenceEntity {

	public PrimaryKey getTypeId();

	public void setTypeId(PrimaryKey primaryKey);

	public PrimaryKey getOrguId();

	public void setOrguId(PrimaryKey primaryKey);

	public int getType();

	public void setType(int type);

	public String getTypeName();

	public void setTypeName(String typeName);

	public PrimaryKey getCategoryId();

	public void setCategoryId(PrimaryKey primaryKey);

	public int getCategory();

	public void setCategory(int category);

	public String getCategoryName();

	public void setCategoryName(String categoryName);

	public String getDescription();

	public void setDescription(String description);

	public String getReference();

	public void setReference(String reference);

	public PrimaryKey getUnomIdVolume();

	public void setUnomIdVolume(PrimaryKey primaryKey);

	public PrimaryKey getUnomIdLocationWeight();

	public void setUnomIdLocationWeight(PrimaryKey primaryKey);

	public PrimaryKey getUnomIdLocationDimension();

	public void setUnomIdLocationDimension(PrimaryKey primaryKey);

	public PrimaryKey getValcIdLocationHazard();

	public void setValcIdLocationHazard(PrimaryKey primaryKey);

	/**
	 * The volume unit is carried both as a key (getUnomIdVolume) and as a code string. The maximum
	 * volume is a BigDecimal, so the limit is kept without binary rounding.
	 */
	public String getUnomCodeVolume();

	public void setUnomCodeVolume(String unomCodeVolume);
    
    public BigDecimal getMaxVolume();
    
    public void setMaxVolume(BigDecimal maxVolume);
}

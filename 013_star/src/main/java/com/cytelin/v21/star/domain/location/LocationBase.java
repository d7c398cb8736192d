/*
 * Holds the column values of one LOCATION row as plain fields with getters and setters, for the
 * persistence framework that BasePersistenceEntity belongs to. Setters store values as given with
 * no checks, and the int fields type and category read 0 until they are set. Beyond its
 * properties, the class supplies two hooks: getTableName and getChangeXMLColumns.
 */
package com.cytelin.v21.star.domain.location;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.location.ILocationDTO;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Persistence entity for the location.
 */
public class LocationBase extends BasePersistenceEntity implements ILocationDTO
{
	
	/**
	 * Returned by getTableName and the same for every instance, including instances of the
	 * Location subclass, which adds nothing.
	 */
	private static final String TABLE_NAME = "LOCATION";
	protected PrimaryKey orguId;	
	/**
	 * Type is kept three ways: this key, the int constant in type and the text in typeName.
	 * Nothing here keeps the three consistent, so a caller that sets one must set the others.
	 */
	protected PrimaryKey typeId;    
	protected int type;    
	protected String typeName;	
	/**
	 * Category follows the same key, constant and name pattern as type, and the three are not
	 * checked against each other.
	 */
	protected PrimaryKey categoryId;	
	protected int category;	
	protected String categoryName;	
	protected String description;	
	protected String reference;	
    /**
     * The unom and valc fields hold keys as PrimaryKey objects and stay null until set; nothing
     * here links unomCodeVolume to unomIdVolume.
     */
    protected PrimaryKey unomIdVolume;
    protected PrimaryKey unomIdLocationWeight;
    protected PrimaryKey unomIdLocationDimension;
    protected PrimaryKey valcIdLocationHazard;
    protected String unomCodeVolume;
    /**
     * BigDecimal keeps the volume exact; null means no value was set.
     */
    protected BigDecimal maxVolume;

    public int getCategory()
    {
        return category;
    }

    public void setCategory(int category)
    {
        this.category = category;
    }

    public PrimaryKey getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(PrimaryKey categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public BigDecimal getMaxVolume()
    {
        return maxVolume;
    }

    public void setMaxVolume(BigDecimal maxVolume)
    {
        this.maxVolume = maxVolume;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public PrimaryKey getTypeId()
    {
        return typeId;
    }

    public void setTypeId(PrimaryKey typeId)
    {
        this.typeId = typeId;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public String getUnomCodeVolume()
    {
        return unomCodeVolume;
    }

    public void setUnomCodeVolume(String unomCodeVolume)
    {
        this.unomCodeVolume = unomCodeVolume;
    }

    public PrimaryKey getUnomIdVolume()
    {
        return unomIdVolume;
    }

    public void setUnomIdVolume(PrimaryKey unomIdVolume)
    {
        this.unomIdVolume = unomIdVolume;
    }

    public PrimaryKey getOrguId()
    {
        return orguId;
    }

    public void setOrguId(PrimaryKey orguId)
    {
        this.orguId = orguId;
    }

    public PrimaryKey getUnomIdLocationWeight()
    {
        return unomIdLocationWeight;
    }

    public void setUnomIdLocationWeight(PrimaryKey unomIdLocationWeight)
    {
        this.unomIdLocationWeight = unomIdLocationWeight;
    }

    public PrimaryKey getUnomIdLocationDimension()
    {
        return unomIdLocationDimension;
    }

    public void setUnomIdLocationDimension(PrimaryKey unomIdLocationDimension)
    {
        this.unomIdLocationDimension = unomIdLocationDimension;
    }

    public PrimaryKey getValcIdLocationHazard()
    {
        return valcIdLocationHazard;
    }

    public void setValcIdLocationHazard(PrimaryKey valcIdLocationHazard)
    {
        this.valcIdLocationHazard = valcIdLocationHazard;
    }

	public HashMap getChangeXMLColumns()
	{
		// Builds a new empty map on each call, so no columns are reported and any change a caller
		// makes to the map is not kept on this object.
		return new HashMap();
	}
	
	public String getTableName()
	{
		return TABLE_NAME;
	}

}

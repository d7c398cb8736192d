/*
 * Persistent geographic region with a code, a name, an int type and a parent key; each setter
 * passes the old and new value to the inherited setModified before storing.
 */
package com.cytelin.v21.star2.persistence.geog;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * DTO of GeographicRegion, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class GeographicRegionDTO extends PersistenceEntity implements IGeographicRegionPI
{
    private String code;
    private String name;
    // Primitive int, so an unset region has type 0.
    private int type;
    // Regions link to a parent by PrimaryKey; null, the default, means no parent has been set.
    private PrimaryKey parentKey;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        setModified(this.type, type);
        this.type = type;
    }

    public PrimaryKey getParentKey()
    {
        return parentKey;
    }

    public void setParentKey(PrimaryKey parentKey)
    {
        setModified(this.parentKey, parentKey);
        this.parentKey = parentKey;
    }

    public String getTableName()
    {
        return "GEOG_REGION";
    }


}

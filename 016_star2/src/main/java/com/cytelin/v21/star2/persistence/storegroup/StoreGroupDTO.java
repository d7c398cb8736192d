/*
 * Holds a STORE_GROUP row with an int type, a PrimaryKey held as orguId, a code, a name and a raw
 * collection of children; setters report old and new values to setModified before storing.
 */
package com.cytelin.v21.star2.persistence.storegroup;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import java.util.Collection;

/**
 * DTO of StoreGroup, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StoreGroupDTO extends PersistenceEntity implements IStoreGroupPI
{
    // Primitive int, so a type that was never set reads as 0.
    private int type;
    private PrimaryKey orguId;
    private String code;
    private String name;
    // Has no setter here, and getChildren returns the held reference itself, so callers share the
    // collection with this object.
    private Collection children;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        setModified(this.type, type);
        this.type = type;
    }

    public PrimaryKey getOrguId()
    {
        return orguId;
    }

    public void setOrguId(PrimaryKey orguId)
    {
        setModified(this.orguId, orguId);
        this.orguId = orguId;
    }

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

    public Collection getChildren()
    {
        return children;
    }

    public String getTableName()
    {
        return "STORE_GROUP";
    }


}

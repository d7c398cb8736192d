/*
 * Holds a ROLE row's code and name plus a raw collection of access points; setters report old and
 * new values to the inherited setModified before storing.
 */
package com.cytelin.v21.star2.persistence.role;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import java.util.Collection;

/**
 * DTO of Role, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RoleDTO extends PersistenceEntity implements IRolePI
{
    private String code;
    private String name;
    private Collection accessPoints;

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

    // Returns the held collection itself, and nothing here calls setModified when it is changed
    // through it.
    public Collection getAccessPoints()
    {
        return accessPoints;
    }

    public String getTableName()
    {
        return "ROLE";
    }


}

/*
 * Persistent language with code, name and altCode; every setter hands the inherited setModified
 * the old and new value, then assigns.
 */
package com.cytelin.v21.star2.persistence.language;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of Language, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LanguageDTO extends PersistenceEntity implements ILanguagePI
{
    private String code;
    private String name;
    private String altCode;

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

    public String getAltCode()
    {
        return altCode;
    }

    public void setAltCode(String altCode)
    {
        // The old value is read before the assignment, so setModified sees what is replaced.
        setModified(this.altCode, altCode);
        this.altCode = altCode;
    }

    public String getTableName()
    {
        // Fixed literal, plural unlike the class name.
        return "LANGUAGES";
    }


}

/*
 * Holds a loyalty scheme's name and code, both null until set, and reports LOYALTY_SCHEME as its
 * table name.
 */
package com.cytelin.v21.star2.persistence.loyaltyscheme;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of LoyaltyScheme, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LoyaltySchemeDTO extends PersistenceEntity implements ILoyaltySchemePI
{
    private String name;
    private String code;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        // Runs before the assignment so setModified still gets the old name; with the two lines
        // reversed it would receive the new value twice.
        setModified(this.name, name);
        this.name = name;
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

    public String getTableName()
    {
        return "LOYALTY_SCHEME";
    }


}

package com.cytelin.v21.star.framework.persistence;

import java.math.BigDecimal;

/**
 * A primary key made of one numeric id column. Two keys are equal when their ids are.
 */
public class SimplePrimaryKey extends PrimaryKey
{
    private BigDecimal id;

    public SimplePrimaryKey()
    {
    }

    public SimplePrimaryKey(BigDecimal id)
    {
        this.id = id;
    }

    /**
     * A null or blank string gives a key with no id.
     */
    public SimplePrimaryKey(String id)
    {
        this.id = (id == null || id.trim().length() == 0) ? null : new BigDecimal(id.trim());
    }

    public BigDecimal getId()
    {
        return id;
    }

    public void setId(BigDecimal id)
    {
        this.id = id;
    }

    public String getStringRepresentation()
    {
        return id == null ? null : id.toPlainString();
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof SimplePrimaryKey))
        {
            return false;
        }
        BigDecimal other = ((SimplePrimaryKey) o).id;
        return id == null ? other == null : other != null && id.compareTo(other) == 0;
    }

    public int hashCode()
    {
        return id == null ? 0 : id.stripTrailingZeros().hashCode();
    }

    public String toString()
    {
        return getStringRepresentation();
    }

    public Object clone()
    {
        return new SimplePrimaryKey(id);
    }
}

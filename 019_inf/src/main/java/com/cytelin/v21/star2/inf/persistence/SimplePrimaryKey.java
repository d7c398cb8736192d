package com.cytelin.v21.star2.inf.persistence;

import java.math.BigDecimal;

/**
 * A primary key made of one numeric id column.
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

    public SimplePrimaryKey(PrimaryKey key)
    {
        this(key == null ? null : key.getStringRepresentation());
    }

    public BigDecimal getId()
    {
        return id;
    }

    /**
     * Used by the SQL maps, which build keys from result columns.
     */
    public void setId(BigDecimal id)
    {
        this.id = id;
    }

    public String getStringRepresentation()
    {
        return id == null ? null : id.toPlainString();
    }
}

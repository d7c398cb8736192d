/*
 * A key holding one String id, compared with String.equals and hashed with String.hashCode, so
 * equal keys find each other in hash tables. A null id equals only another null id and hashes to
 * 0.
 */
package com.cytelin.v21.star.framework.persistence;

/**
 * A primary key made of one text id column. Two keys are equal when their ids are.
 */
public class SimpleStringPrimaryKey extends PrimaryKey
{
    private String id;

    public SimpleStringPrimaryKey(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public String getStringRepresentation()
    {
        return id;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof SimpleStringPrimaryKey))
        {
            return false;
        }
        String other = ((SimpleStringPrimaryKey) o).id;
        // The comparison is exact, so "A1" and "a1", or an id with trailing blanks, are different
        // keys.
        return id == null ? other == null : id.equals(other);
    }

    public int hashCode()
    {
        return id == null ? 0 : id.hashCode();
    }

    public String toString()
    {
        return id;
    }

    public Object clone()
    {
        return new SimpleStringPrimaryKey(id);
    }
}

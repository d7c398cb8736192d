package com.cytelin.v21.star2.inf.persistence;

import java.io.Serializable;

/**
 * Primary key of a persistence entity. Keys are compared by class and by their string form, so two
 * keys of the same type holding the same value are equal.
 */
public abstract class PrimaryKey implements Serializable
{
    /**
     * @return the key as a string, as it is written to the database and the change XML
     */
    public abstract String getStringRepresentation();

    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        String mine = getStringRepresentation();
        String theirs = ((PrimaryKey) o).getStringRepresentation();
        return mine == null ? theirs == null : mine.equals(theirs);
    }

    public int hashCode()
    {
        String s = getStringRepresentation();
        return s == null ? 0 : s.hashCode();
    }

    public String toString()
    {
        return getStringRepresentation();
    }
}

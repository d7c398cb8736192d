package com.cytelin.v21.star.framework.persistence;

public class PersistenceInfosCloneable implements PersistenceInfos,
                                                  Cloneable
{
    /**
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        try
        {
            // Object.clone copies fields shallowly, so subclasses share any referenced mutable
            // objects with their clone.
            return super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // Should not occur, since the class implements Cloneable.
            return null;
        }
    }
}

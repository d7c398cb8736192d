package com.cytelin.v21.star2.inf.persistence;

/**
 * An entity stored as a child row of another: the parent set by the DAO on a write gives the key
 * the change XML maps as "parent.primaryKey".
 */
public abstract class HasParentPersistenceEntity extends PersistenceEntity
{
    public IPersistenceInfo getParent()
    {
        return getParentEntity();
    }
}

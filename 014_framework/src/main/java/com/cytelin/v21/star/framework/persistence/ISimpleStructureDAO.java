package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

/**
 * a normal DAO able to persist parents and children in a simple hierarchical structure where table relations in
 * the database are reflected in the collection attributes of the persistence entities.
 * This works in one direction only: from the root of that hierarchical tree to the leaves.
 * Parent and child are always meant in this order: the parent is the father of the child in the hierarchical tree.
 *
 */
public interface ISimpleStructureDAO {

    /**
     * persists a parent and its children into the database
     * @param parent the parent
     * @param children a collection of child persistence entities
     * @param dao a DAO for parent and children
     * @throws PersistenceException any error in persisting the entities
     */
    void persistSimpleStructure(ITransactionContext ctx, PersistenceEntity parent,
            Collection children, IDbDAO dao) throws PersistenceException;

    /**
     * sets the child's parent primary key with the primary key of the parent entity.
     * must be implemented in every DAO.
     * @param parentKey the parent's primary key
     * @param child
     * @throws PersistenceException any error in setting the parent's primary key
     */
    void setChildsParentKey(PrimaryKey parentKey, PersistenceEntity child)
    throws PersistenceException;
}

package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Additional methods for persistence.
 *
 */
public interface IDbDAO extends IDAO {

    /**
     * Creates a new entity in the database using the defined schema.
     * 
     * @param pe The entity
     * @throws PersistenceException Any error
     */
    PersistenceEntity create(ITransactionContext ctx, PersistenceEntity pe) throws PersistenceException;

    /**
     * Updates an entity in the database using the defined schema.
     * @param pe The entity
     * @throws PersistenceException Any error
     */
   PersistenceEntity update(ITransactionContext ctx, PersistenceEntity pe) throws PersistenceException;

    /**
     * Deletes an entity in the database using the defined schema.
     * @param ctx
     * @param pe
     */
    void delete(ITransactionContext ctx, PersistenceEntity pe) throws PersistenceException;

    /**
     * Fetches a batch of results of size 'count' from the specified 'startRecord'.
     * @param startRecord Index of the first record to return
     * @param count Number of records to return
     * @return The block of fetched records
     */
    RecordBlock fetchAll(ITransactionContext ctx, int startRecord, int count) throws PersistenceException;

    /**
     * Fetches an entity by its primary key.
     * @param ctx The transaction context.
     * @param key The primary key of the entity.
     * @return The entity, or a null is none could be found in the database.
     * @throws PersistenceException Any error.
     */
    PersistenceEntity fetchByPrimaryKey(ITransactionContext ctx, PrimaryKey key) throws PersistenceException;

    /**
     * Return the xml containing all persistent attributes
     * @param pe
     * @return
     * @throws UnsupportedMethodException, if the store uses relational database management system instead of an XML file
     */
    String getChangeXML(PersistenceEntity pe) throws UnsupportedMethodException;

}

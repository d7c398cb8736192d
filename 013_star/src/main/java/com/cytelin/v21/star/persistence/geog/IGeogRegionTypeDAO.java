package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This interface defines the methods that must be implemented by DAO classes for GeogRegionType Data Transfer  Objects.
 */
public interface IGeogRegionTypeDAO extends IDbDAO
{
    /**
     * Returns the GeogRegionTypeDTO with the name given
     *
     * @param transactionContext
     * @param name               The name used in the query
     * @return GeogRegionTypeDTO
     */
    GeogRegionTypeDTO fetchByName( ITransactionContext transactionContext,    
                                      String name ) throws PersistenceException;

    /**
     * Returns the GeogRegionTypeDTO with the constant given
     *
     * @param transactionContext
     * @param constant           The constant used in the query
     * @return GeogRegionTypeDTO
     */
    GeogRegionTypeDTO fetchByConstant( ITransactionContext transactionContext,    
                                       int constant ) throws PersistenceException;

    /**
     * Search for GeographicalRegionTypes, using the supplied starts with name
     *
     * @param transactionContext
     * @param startsWithName     The starts with name used in the query
     * @param startRow           Row from which the search was performed.
     * @param numberOfRows       The number of rows retrieved.
     * @param sortOrder          The sort order
     */
    RecordBlock searchByName( ITransactionContext transactionContext,
        String startsWithName, int startRow, int numberOfRows, int sortOrder )
            throws PersistenceException;

    /**
     * Returns the GeogRegionTypeDTO with the description given
     *
     * @param transactionContext
     * @param description        The description used in the query
     * @return GeogRegionTypeDTO
     */
    GeogRegionTypeDTO fetchByDescription( ITransactionContext transactionContext,    
                                          String description ) throws PersistenceException;   

    /**
     * Search for GeographicalRegionTypes, using the supplied starts with description
     *
     * @param transactionContext
     * @param startsWithDescription The starts with description used in the query
     * @param startRow              Row from which the search was performed.
     * @param numberOfRows          The number of rows retrieved.
     * @param sortOrder             The sort order
     */
    RecordBlock searchByDescription( ITransactionContext transactionContext,
        String startsWithDescription, int startRow, int numberOfRows, int sortOrder )
            throws PersistenceException;

}

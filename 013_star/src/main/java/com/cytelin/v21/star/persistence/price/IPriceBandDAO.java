package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface definition for the  Price Band Entity Data Access Object
 * 
 *
 */
public interface IPriceBandDAO extends IDbDAO
    {
    
    /**
     * Fetch a price band by code.
     * 
     * @param context
     * @param code
     * @return price band
     * @throws PersistenceException
     */
    PriceBandDTO fetchByCode( ITransactionContext context, String code )
        throws PersistenceException;
    
    /**
     * Perform a search for price bands by code.
     * 
     * @param context
     * @param pattern
     * @param startIndex
     * @param pageSize
     * @param qualifier
     * @return pages
     * @throws PersistenceException
     */
    RecordBlock searchByCode( ITransactionContext context, String pattern, 
        int startIndex, int pageSize, int qualifier ) throws PersistenceException;
    
    /**
     * Fetch a price band by name.
     * 
     * @param context
     * @param name
     * @return price band
     * @throws PersistenceException
     */
    PriceBandDTO fetchByName( ITransactionContext context, String name )
        throws PersistenceException;
    
    /**
     * Perform a search for price bands by name.
     * 
     * @param context
     * @param pattern
     * @param startIndex
     * @param pageSize
     * @param qualifier
     * @return pages
     * @throws PersistenceException
     */
    RecordBlock searchByName( ITransactionContext context, String pattern, 
        int startIndex, int pageSize, int qualifier ) throws PersistenceException;

    /**
     * Search for active Price Bands by the organisationUnit.
     *
     * @param context the transaction context
     * @param organisationUnitID organisationUnitID
     * @return PriceBandDTO
     * @throws PersistenceException on data layer failure
     */
    PriceBandDTO fetchByOrgu( ITransactionContext context, PrimaryKey organisationUnitID )
        throws PersistenceException;


    }

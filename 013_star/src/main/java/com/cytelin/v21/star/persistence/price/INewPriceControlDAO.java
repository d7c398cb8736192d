package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.Date;

/**
 * Interface of the New Price Control Data Access Object.
 * 
 */
public interface INewPriceControlDAO
    {
    
    /**
     * Persist a new price control record.
     * 
     * @param priceControl
     * @param context
     * @throws PersistenceException
     */
    void persist( INewPriceControlDTO priceControl, ITransactionContext context )
        throws PersistenceException;

    /**
     * Get the price control record with the specified primary key.
     * 
     * @param priceControlPK
     * @return price control
     * @throws PersistenceException
     */
    INewPriceControlDTO byPrimaryKey( PrimaryKey priceControlPK )
        throws PersistenceException;
    
    /**
     * Find price control records that match the specified search terms.
     * 
     * @param batchName
     * @param dateFrom
     * @param dateTo
     * @param startRow 
     * @param numRows 
     * @param priceType 
     * @return Collection of matching price control records
     * @throws PersistenceException
     */
    Collection searchPriceControlByStructure( String batchName, Date dateFrom, Date dateTo, int startRow, int numRows, PrimaryKey priceType )
        throws PersistenceException;

    }

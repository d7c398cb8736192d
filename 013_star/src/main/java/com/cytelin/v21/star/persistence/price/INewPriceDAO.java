package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.Collection;
import java.util.Date;

/**
 * Interface of the Price Data Access Object.
 * 
 */
public interface INewPriceDAO
    {
    
    /**
     * Persist the price to the database.
     * 
     * @param transactionContext
     * @param price
     * @throws PersistenceException
     */
    void savePrice( ITransactionContext transactionContext, IPriceBEDTO price )
        throws PersistenceException;
    
    /**
     * Find all prices for the specified price control Id.
     * 
     * @param priceControlPK
     * @param priceControl
     * @param transactionContext
     * @return collection of price objects
     * @throws PersistenceException
     */
    Collection byPriceControl( PrimaryKey priceControlPK, INewPriceControlDTO priceControl, ITransactionContext transactionContext ) 
        throws PersistenceException;
    
    /**
     * Find the price with the specified primary key.
     * 
     * @param pricePK
     * @return price
     * @throws PersistenceException
     */
    SingleRecordBlock findByPrimaryKey( PrimaryKey pricePK )
        throws PersistenceException;
    
    /**
     * Find prices for the specified product.
     * 
     * @param product
     * @param sourceType
     * @return prices
     * @throws PersistenceException
     */
    RecordBlock findPricesByProduct( IProductDTO product, String sourceType )
        throws PersistenceException;

    /**
     * Get prices for the specified organisational unit.
     * 
     * @param product
     * @param orgUnitPK
     * @param priceType
     * @param effectiveDate
     * @param startRow
     * @param excludeFuturePrices
     * @return prices
     * @throws PersistenceException
     */
    RecordBlock getPrices( IProductDTO product, PrimaryKey orgUnitPK,
        PrimaryKey priceType, Date effectiveDate, int startRow, boolean excludeFuturePrices )
        throws PersistenceException;
    
    }

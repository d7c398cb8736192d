/*
 * Declares reads of stock movement history: one record by primary key, or the movements for an org
 * unit and a product between two dates. A boolean queryCurrent is passed through to the
 * implementation.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.Date;

/**
 * The interface definition for the stock movement history database operations
 * 
 */
public interface IStockMovementDAO
{
    /**
     * A key lookup returns a SingleRecordBlock. The date query returns a RecordBlock that can hold
     * many rows.
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey key)  throws PersistenceException;
    public RecordBlock findByDate(IPersistenceOrgUnit orgUnit, 
                                     IProductDTO product, 
                                     Date    from,
                                     Date    to,
                                     boolean queryCurrent)throws PersistenceException;

}

/*
 * Declares the lookup and save operations for stock position movement records: fetch one by key,
 * fetch all for one stock position, and save one DTO or a collection of them inside a
 * caller-supplied transaction context.
 */
package com.cytelin.v21.star.persistence.stockPositionMovement;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

public interface IStockPositionMovementDAO
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
    
    public RecordBlock findByStockPositionID(PrimaryKey stockPositionID) throws PersistenceException;
    
    /**
     * The collection is untyped; the shown implementation casts each element to
     * IStockPositionMovementDTO.
     */
    public void save(ITransactionContext transactionContext, Collection dtos) throws PersistenceException;

    public void save(ITransactionContext transactionContext, IStockPositionMovementDTO dto) throws PersistenceException;
    

}

/*
 * Declares reads of stock movement types by primary key, by int constant, by code or all at once,
 * plus a save that writes one type using the given transaction context.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockMovementTypeDAO
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey key) throws PersistenceException;

    /**
     * The int argument is matched against the value IStockMovementTypeDTO exposes through
     * getConstant.
     */
    public SingleRecordBlock findByConstant(int constant) throws PersistenceException;
    
    public SingleRecordBlock findByCode(String code) throws PersistenceException;
    
    public RecordBlock fetchAll() throws PersistenceException;
    
    public void save(ITransactionContext ctx, IStockMovementTypeDTO dto)throws PersistenceException;
    

}

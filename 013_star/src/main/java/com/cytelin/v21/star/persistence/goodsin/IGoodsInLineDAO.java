package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * DAO interface for goods in lines. Insert or Update operation both are allowed
 *
 */
public interface IGoodsInLineDAO
{
    /** find goods in line by primary key
    * @param primaryKey
    * @return SingleRecordBlock
    * @throws PersistenceException
    */
    SingleRecordBlock findByPrimaryKey( PrimaryKey primaryKey ) throws PersistenceException;
  
    /** Save the Goods In Lines of the given header
     * @param transactionContext
     * @param goodsInHeaderDTO
     * @throws PersistenceException
     */
    void save( ITransactionContext transactionContext, IGoodsInHeaderDTO goodsInHeaderDTO ) throws PersistenceException;
  
}

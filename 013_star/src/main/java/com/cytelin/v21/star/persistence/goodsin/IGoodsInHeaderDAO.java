package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for goods in headers. Insert or Update operation both are allowed
 */
public interface IGoodsInHeaderDAO
{
    /** find goods in header by primary key
     * @param primaryKey
     * @return SingleRecordBlock
     * @throws PersistenceException
     */
    SingleRecordBlock findByPrimaryKey( PrimaryKey primaryKey ) throws PersistenceException;

    /** find goods in header by goods in number
     * @param goodsInNumber
     * @return SingleRecordBlock
     * @throws PersistenceException
     */
    SingleRecordBlock findByGoodsInNumber( String goodsInNumber ) throws PersistenceException;

    /** Save the Goods In Header 
      * @param transactionContext
      * @param goodsInHeaderDTO
      * @throws PersistenceException
      */
    void save( ITransactionContext transactionContext, IGoodsInHeaderDTO goodsInHeaderDTO ) throws PersistenceException;
  
   
}

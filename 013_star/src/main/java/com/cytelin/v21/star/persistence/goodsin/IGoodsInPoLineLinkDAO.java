package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * DAO interface for goods in PO line links. Insert or Update operation both are allowed
 *
 */
public interface IGoodsInPoLineLinkDAO
{
    /** find goods in PO line link by primary key
    * @param primaryKey
    * @return SingleRecordBlock
    * @throws PersistenceException
    */
    SingleRecordBlock findByPrimaryKey( PrimaryKey primaryKey ) throws PersistenceException;
    
    /** find goods in PO line link by goods in line key
    * @param goodsInLinePrimaryKey
    * @return SingleRecordBlock
    * @throws PersistenceException
    */
    SingleRecordBlock findByGoodsInLineKey( PrimaryKey goodsInLinePrimaryKey) throws PersistenceException;
  
    /** Save the Goods In PO Line Link
     * @param transactionContext
     * @param goodsInPoLineLinkDTO
     * @throws PersistenceException
     */
    void save( ITransactionContext transactionContext, IGoodsInPoLineLinkDTO goodsInPoLineLinkDTO ) throws PersistenceException;
  
}

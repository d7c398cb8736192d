/*
 * Reads and writes goods-in header records through named statements run by the BaseIBatisDAO base
 * class, looked up by primary key or by goods-in number. Saving cascades down: the header is
 * inserted or updated first, then the header is handed to the line DAO, which in turn saves each
 * line's purchase-order link, all under the same transaction context.
 */
package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * Goods in header DAO implementation 
 */
public class GoodsInHeaderDAO extends BaseIBatisDAO implements IGoodsInHeaderDAO
{
    /**
     * @param primaryKey
     *
     * @throws PersistenceException
     */
    public SingleRecordBlock findByPrimaryKey( PrimaryKey primaryKey )
        throws PersistenceException
    {
        // Statement parameters go in a map, and the key name "primaryKey" and the statement id
        // must match the SQL mapping, so renaming one here means changing the mapping too.
        HashMap params = new HashMap();

        params.put( "primaryKey", primaryKey );
        return queryForObject( "getGoodsInHeaderByPrimaryKey", params );
    }


    /**
     * @param goodsInNumber
     *
     * @return              GoodsInHeader Data
     *
     * @throws PersistenceException
     */
    public SingleRecordBlock findByGoodsInNumber( String goodsInNumber )
        throws PersistenceException
    {
        HashMap params = new HashMap();

        params.put( "goodsInNumber", goodsInNumber );
        return queryForObject( "getGoodsInHeaderByGoodsInNumber", params );
    }
  

    /**
     * @param transactionContext
     * @param goodsInHeaderDTO
     *
     * @throws PersistenceException
     */
    public void save( ITransactionContext transactionContext,
                      IGoodsInHeaderDTO goodsInHeaderDTO )
        throws PersistenceException
    {
        // A null primary key marks a header that was never stored, so it is inserted; any key
        // means the row exists and is updated.
        if ( goodsInHeaderDTO.getPrimaryKey() != null )
        {
            update( transactionContext, goodsInHeaderDTO );
        }
        else
        {
            insert( transactionContext, goodsInHeaderDTO );
        }

        // A null line list skips the cascade entirely, while an empty list reaches the line DAO,
        // whose loop then does nothing.
        if ( goodsInHeaderDTO.getGoodsInLines() != null )
        {
            // The line DAO is fetched from the factory on each save and is given the whole header,
            // not just its lines.
            IGoodsInLineDAO goodsInLineDAO = GoodsInLineDAOHome.create();
            
            goodsInLineDAO.save( transactionContext, goodsInHeaderDTO );
        }        
    }
    

    /**
     * @param transactionContext
     * @param goodsInHeaderDTO
     *
     * @throws PersistenceException
     */
    protected void insert( ITransactionContext transactionContext, IGoodsInHeaderDTO goodsInHeaderDTO )
        throws PersistenceException
    {
        // Only picks the statement id; the base class runs it within the given transaction.
        insert( "insertGoodsInHeader", goodsInHeaderDTO, transactionContext );
    }


    /**
     * @param transactionContext
     * @param goodsInHeaderDTO
     *
     * @throws PersistenceException
     */
    protected void update( ITransactionContext transactionContext, IGoodsInHeaderDTO goodsInHeaderDTO )
        throws PersistenceException
    {
        update( "updateGoodsInHeader", goodsInHeaderDTO, transactionContext );
    }

   
    /**
     * @param transactionContext
     * @param goodsInHeaderDTO
     *
     * @throws PersistenceException
     */
    protected void delete( ITransactionContext transactionContext, IGoodsInHeaderDTO goodsInHeaderDTO )
        throws PersistenceException
    {
        delete( "deleteGoodsInHeader", goodsInHeaderDTO, transactionContext );
    }
}

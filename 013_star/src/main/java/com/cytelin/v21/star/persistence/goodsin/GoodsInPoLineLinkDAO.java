/*
 * Reads and writes the records that link a goods-in line to a purchase-order line, through named
 * statements run by the BaseIBatisDAO base class. Lookups go by the link's own primary key or by
 * the goods-in line key. Save chooses insert or update from whether the link has a primary key.
 * GoodsInLineDAO fills in the link's fields from its line before calling save.
 */
package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * Goods in PO line link DAO implementation
 */
public class GoodsInPoLineLinkDAO extends BaseIBatisDAO implements IGoodsInPoLineLinkDAO
{

    /**
     * @param primaryKey
     *
     * @throws PersistenceException
     */
    public SingleRecordBlock findByPrimaryKey( PrimaryKey primaryKey )
        throws PersistenceException
    {
        // This is the named parameter map, and its key and the statement id must match the SQL
        // mapping.
        HashMap params = new HashMap();

        params.put( "primaryKey", primaryKey );
        return queryForObject( "getGoodsInPoLineLinkByPrimaryKey", params );
    }


    /**
     * @param goodsInLinePrimaryKey
     *
     * @throws PersistenceException
     */
    public SingleRecordBlock findByGoodsInLineKey( PrimaryKey goodsInLinePrimaryKey )
        throws PersistenceException
    {
        HashMap params = new HashMap();

        // Finds the link through the goods-in line's key, the same key GoodsInLineDAO copies into
        // the link's ginlKey when that is unset.
        params.put( "goodsInLinePrimaryKey", goodsInLinePrimaryKey );
        return queryForObject( "getGoodsInPoLineLinkByGoodsInLinePrimaryKey", params );
    }

    /**
     * @param transactionContext
     * @param goodsInPoLineLinkDTO
     *
     * @throws PersistenceException
     */
    public void save( ITransactionContext transactionContext, IGoodsInPoLineLinkDTO goodsInPoLineLinkDTO )
        throws PersistenceException
    {
        // A null primary key means the link was never stored, so it is inserted; otherwise the
        // existing row is updated. Save never deletes.
        if ( goodsInPoLineLinkDTO.getPrimaryKey() != null )
        {
            update( transactionContext, goodsInPoLineLinkDTO );
        }
        else
        {
            insert( transactionContext, goodsInPoLineLinkDTO );
        }
    }


    /**
     * @param transactionContext
     * @param goodsInPoLineLinkDTO
     *
     * @throws PersistenceException
     */
    protected void insert( ITransactionContext transactionContext, IGoodsInPoLineLinkDTO goodsInPoLineLinkDTO )
        throws PersistenceException
    {
        // Only chooses the statement id; the base class runs it within the given transaction.
        insert( "insertGoodsInPoLineLink", goodsInPoLineLinkDTO, transactionContext );
    }


    /**
     * @param transactionContext
     * @param goodsInPoLineLinkDTO
     *
     * @throws PersistenceException
     */
    protected void update( ITransactionContext transactionContext, IGoodsInPoLineLinkDTO goodsInPoLineLinkDTO )
        throws PersistenceException
    {
        update( "updateGoodsInPoLineLink", goodsInPoLineLinkDTO, transactionContext );
    }


    /**
     * @param transactionContext
     * @param goodsInPoLineLinkDTO
     *
     * @throws PersistenceException
     */
    protected void delete( ITransactionContext transactionContext, IGoodsInPoLineLinkDTO goodsInPoLineLinkDTO )
        throws PersistenceException
    {
        delete( "deleteGoodsInPoLineLink", goodsInPoLineLinkDTO, transactionContext );
    }
}

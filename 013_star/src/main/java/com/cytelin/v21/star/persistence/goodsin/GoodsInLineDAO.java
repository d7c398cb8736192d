/*
 * Saves the goods-in lines held by a header, and looks single lines up by primary key. For each
 * line it writes the line row, then, if the line carries a purchase-order line link, copies the
 * line's key, quantities and unit keys onto that link and saves it through the link DAO.
 * GoodsInHeaderDAO.save calls it with the header and the shared transaction context.
 */
package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Goods in line DAO implementation
 */
public class GoodsInLineDAO extends BaseIBatisDAO implements IGoodsInLineDAO
{

    /**
     * @param primaryKey
     *
     * @throws PersistenceException
     */
    public SingleRecordBlock findByPrimaryKey( PrimaryKey primaryKey )
        throws PersistenceException
    {
        // The "primaryKey" map key and the statement id must agree with the SQL mapping.
        HashMap params = new HashMap();

        params.put( "primaryKey", primaryKey );
        return queryForObject( "getGoodsInLineByPrimaryKey", params );
    }


    /**
     * @param transactionContext
     * @param goodsInHeaderDTO
     *
     * @throws PersistenceException
     */
    public void save( ITransactionContext transactionContext, IGoodsInHeaderDTO goodsInHeaderDTO )
        throws PersistenceException
    {
		// Requires a non-null line list; the header DAO checks this before calling.
		for ( Iterator goodsInLinesIt = goodsInHeaderDTO.getGoodsInLines().iterator(); goodsInLinesIt.hasNext(); )
		{
			IGoodsInLineDTO goodsInLineDTO = (IGoodsInLineDTO) goodsInLinesIt.next();
            // The link is captured up front, and the later null check reads it again from the
            // line.
            IGoodsInPoLineLinkDTO goodsInPoLineLink = goodsInLineDTO.getPurchaseOrderLineLink();
            // A null key means a new line to insert, otherwise an update, and in both cases the
            // header DTO goes to the base call alongside the line.
            if ( goodsInLineDTO.getPrimaryKey() != null )
            {
				update( transactionContext, goodsInHeaderDTO, goodsInLineDTO );
			}
			else
			{
				insert( transactionContext, goodsInHeaderDTO, goodsInLineDTO );
            }

            // Lines without a purchase-order link are stored on their own, and nothing else is
            // written for them.
            if ( goodsInLineDTO.getPurchaseOrderLineLink() != null )
            {
                // A link key that is already set is kept. Only an unset one takes the line's key,
                // which is read after the write above, so it reflects the line as it stands after
                // the insert or update.
                if ( goodsInPoLineLink.getGinlKey() == null )
                {
                    goodsInPoLineLink.setGinlKey( goodsInLineDTO.getPrimaryKey() );
                }
                // Quantities and unit keys are copied from the line on every save, so the link
                // mirrors the line's latest values: outers received becomes the outer quantity,
                // and the unit key becomes the contents unit key.
                goodsInPoLineLink.setOuterQuantity( goodsInLineDTO.getOutersReceived() );
                goodsInPoLineLink.setUnomContentsKey( goodsInLineDTO.getUnomKey() );
                goodsInPoLineLink.setInnerQuatity( goodsInLineDTO.getInnerQuantity() );
                goodsInPoLineLink.setUnomInnerKey( goodsInLineDTO.getUnomInnerKey() );
                // A link DAO is obtained for each linked line, and its save again chooses insert
                // or update from the link's own primary key.
                IGoodsInPoLineLinkDAO goodsInPoLineLinkDAO = GoodsInPoLineLinkDAOHome.create();
                goodsInPoLineLinkDAO.save( transactionContext, goodsInPoLineLink );
            }
        }
    }
    
    
    /**
     * @param transactionContext
     * @param goodsInHeaderDTO
     * @param goodsInLineDTO
     *
     * @throws PersistenceException
     */
    protected void update( ITransactionContext transactionContext,
                           IGoodsInHeaderDTO goodsInHeaderDTO,
                           IGoodsInLineDTO goodsInLineDTO )
        throws PersistenceException
    {
        update( "updateGoodsInLine", goodsInLineDTO, goodsInHeaderDTO, transactionContext );
    }


    /**
     * @param transactionContext
     * @param goodsInHeaderDTO
     * @param goodsInLineDTO
     *
     * @throws PersistenceException
     */
    protected void insert( ITransactionContext transactionContext,
                           IGoodsInHeaderDTO goodsInHeaderDTO,
                           IGoodsInLineDTO goodsInLineDTO )
        throws PersistenceException
    {
        insert( "insertGoodsInLine", goodsInLineDTO,  goodsInHeaderDTO, transactionContext );
    }

    
    /**
     * @param transactionContext
     * @param goodsInLineDTO
     *
     * @throws PersistenceException
     */
    protected void insert( ITransactionContext transactionContext,
                           IGoodsInLineDTO goodsInLineDTO )
        throws PersistenceException
    {
        insert( "insertGoodsInLine", goodsInLineDTO, transactionContext );
    } 

    
    /**
     * @param transactionContext
     * @param goodsInLineDTO
     *
     * @throws PersistenceException
     */
    protected void update( ITransactionContext transactionContext, IGoodsInLineDTO goodsInLineDTO )
        throws PersistenceException
    {
        update( "updateGoodsInLine", goodsInLineDTO, transactionContext );
    }


    /**
     * @param transactionContext
     * @param goodsInLineDTO
     *
     * @throws PersistenceException
     */
    protected void delete( ITransactionContext transactionContext, IGoodsInLineDTO goodsInLineDTO )
        throws PersistenceException
    {
        update( "deleteGoodsInLine", goodsInLineDTO, transactionContext );
    }
}

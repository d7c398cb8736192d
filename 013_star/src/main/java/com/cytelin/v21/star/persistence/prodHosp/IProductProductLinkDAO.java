package com.cytelin.v21.star.persistence.prodHosp;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * Data access object interface.  Persistent operations on ProductProductLink entities are defined here.
 *
 */
public interface IProductProductLinkDAO extends IDbDAO {
    /**
    * This method fetches the specific product product link based on product id from.
    */
    public RecordBlock fetchByProductId(ITransactionContext txContext, PrimaryKey productId, int firstRow, int consecutiveRows) throws PersistenceException;

    /**
    * This method fetches the specific product product link based on product id from and product type.
    */
    public RecordBlock fetchByProductIdProductType(ITransactionContext txContext, PrimaryKey productId, BigDecimal productType, int firstRow, int consecutiveRows) throws PersistenceException;
}

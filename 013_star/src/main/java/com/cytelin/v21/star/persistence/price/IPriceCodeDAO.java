package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

/**
 * Price Code DAO.
 *
 * 
 */
public interface IPriceCodeDAO
{
    /**
     * Get BE with the specified constant.
     *
     * @param priceCodeConstant
     * @return price code
     * @throws PersistenceException
     */
    SingleRecordBlock findByConstant( int priceCodeConstant )
        throws PersistenceException;

    /**
     * Find the price code with the specified primary key.
     *
     * @param priceCodePK
     * @return price code BE DTO object
     * @throws PersistenceException
     */
    SingleRecordBlock findByPrimaryKey( PrimaryKey priceCodePK )
        throws PersistenceException;

}

package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface defining the data access object for LoyaltyParamsDTO objects
 */
public interface ILoyaltyParamsDAO extends IDbDAO
{
    /**
     * Fetch the params with the given scheme name. There should only be one
     * match.
     *
     * @param transactionContext ITransactionContext
     * @param schemeName String
     * @return LoyaltyParamsDTO
     * @throws PersistenceException
     */
    public LoyaltyParamsDTO fetchByName( ITransactionContext transactionContext, String schemeName )
        throws PersistenceException;

    /**
     * Search for schemes by name.
     *
     * @param transactionContext ITransactionContext
     * @param schemeName String
     * @param matchType int
     * @param pageSize int
     * @param pageNo int
     * @return RecordBlock of LoyaltyParamsDTOs
     * @throws PersistenceException
     */
    public RecordBlock searchByName( ITransactionContext transactionContext, String schemeName, int matchType, int pageSize, int pageNo )
        throws PersistenceException;

    /**
     * Fetch by staff discount category id.
     *
     * @param transactionContext ITransactionContext
     * @param sdcId PrimaryKey
     * @param pageSize int
     * @param pageNo int
     * @return Recordblock of LoyaltyParamsDTOs
     */
    public RecordBlock fetchByStaffDiscountCategory(ITransactionContext transactionContext, PrimaryKey sdcId, int pageSize, int pageNo)
        throws PersistenceException;

}

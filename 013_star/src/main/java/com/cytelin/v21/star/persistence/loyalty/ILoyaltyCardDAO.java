package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface defining the data access object for LoyaltyCardDTO objects
 */
public interface ILoyaltyCardDAO extends IDbDAO
{
    /**
     * Search for cards by card number.
     *
     * @param transactionContext ITransactionContext
     * @param cardNo String
     * @param matchType int
     * @param pageSize int
     * @param pageNo int
     * @return Recordblock of LoyaltyCardDTOs
     */
    public RecordBlock searchByCardNo(ITransactionContext transactionContext, String cardNo, int matchType, int pageSize, int pageNo)
        throws PersistenceException;

    /**
     * Fetch by card (primary) number.
     *
     * @param transactionContext ITransactionContext
     * @param cardNo String
     * @return LoyaltyCardDTO
     */
    public LoyaltyCardDTO fetchByLoyaltyCardNo(ITransactionContext transactionContext, String cardNo)
        throws PersistenceException;

    /**
     * Fetch by person id.
     *
     * @param transactionContext ITransactionContext
     * @param personId PrimaryKey
     * @param pageSize int
     * @param pageNo int
     * @return Recordblock of LoyaltyCardDTOs
     */
    public RecordBlock fetchByPersonId(ITransactionContext transactionContext, PrimaryKey personId, int pageSize, int pageNo)
        throws PersistenceException;

    /**
     * Fetch by person id (count variant).
     *
     * @param transactionContext ITransactionContext
     * @param personId PrimaryKey
     * @return LoyaltyCardDTO
     */
    public LoyaltyCardDTO fetchByPersonIdCount(ITransactionContext transactionContext, PrimaryKey personId)
        throws PersistenceException;

}

/*
 * Extends the database DAO for promotion history so that each create and update also passes the
 * same entity to a messaging DAO. That messaging DAO is obtained in the constructor, and the
 * hand-off happens after the inherited database write returns.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public class PromotionHistoryCompositeDAO extends PromotionHistoryDbDAO implements IPromotionHistoryDAO
{
    private IPromotionHistoryMessagingDAO message = null;

    public PromotionHistoryCompositeDAO() throws PersistenceConfigException
    {
        message = PromotionHistoryMessagingDAOHome.create();
    }

    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        PersistenceEntity result = super.create(transactionContext, dto);
        // Runs only if super.create returned without throwing; the cast means a dto that is not a
        // PromotionHistoryDTO fails here, after the database write.
        message.publishChange(transactionContext, (PromotionHistoryDTO) dto);
        return result;
    }

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        PersistenceEntity result = super.update(transactionContext, dto);
        message.publishChange(transactionContext, (PromotionHistoryDTO) dto);
        return result;
    }

}

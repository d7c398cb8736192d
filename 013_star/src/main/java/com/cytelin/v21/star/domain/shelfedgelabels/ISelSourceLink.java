package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTO;

/**
 * Business object interface for the sel source link.
 */
public interface ISelSourceLink {

    /**
     * Creates a sel source link.
     * @param selSourceLink SelSourceLinkDTO
     * @return createdSelSourceLink SelSourceLinkDTO
     * @throws BOException
     */
    public SelSourceLinkDTO create(SelSourceLinkDTO selSourceLink) throws BOException;

    /**
     * Creates a sel source link.
     * @param transactionContext ITransactionContext
     * @param selSourceLink SelSourceLinkDTO
     * @return createdSelSourceLink SelSourceLinkDTO
     * @throws BOException
     */
    public SelSourceLinkDTO create(ITransactionContext transactionContext, SelSourceLinkDTO selSourceLink)
        throws BOException;

    /**
     * Return a DTO by source type and source ID.
     * @param sourceType int
     * @param sourceId PrimaryKey
     * @return selSourceLink SelSourceLinkDTO
     * @throws BOException
     */
    public SelSourceLinkDTO findBySourceTypeAndId(int sourceType, PrimaryKey sourceId) throws BOException;

    /**
     * Return a DTO by source type and source ID.
     * @param transactionContext ITransactionContext
     * @param sourceType int
     * @param sourceId PrimaryKey
     * @return selSourceLink SelSourceLinkDTO
     * @throws BOException
     */
    public SelSourceLinkDTO findBySourceTypeAndId(
            ITransactionContext transactionContext, int sourceType, PrimaryKey sourceId)
            throws BOException;

    /**
     * Return a DTO by selbId ID.
     * @param selbId PrimaryKey
     * @return selSourceLink SelSourceLinkDTO
     * @throws BOException
     */
    public SelSourceLinkDTO findBySelbId(PrimaryKey selbId) throws BOException;

    /**
     * Return a DTO by selbId ID.
     * @param transactionContext ITransactionContext
     * @param selbId PrimaryKey
     * @return selSourceLink SelSourceLinkDTO
     * @throws BOException
     */
    public SelSourceLinkDTO findBySelbId(
            ITransactionContext transactionContext, PrimaryKey selbId)
            throws BOException;

}

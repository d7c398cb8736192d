/*
 * Declares a single lookup: given a transaction context and an organisation product group key, it
 * returns the matching OpglTxgpLinkDTO.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Returns one DTO rather than a RecordBlock, so at most one link is expected per organisation
 * product group key.
 */
public interface IOpglTxgpLinkDAO extends IDbDAO {

    /**
     * Fetch opglTxgp by organisation product group
     * @param transaction must be protected!
     * @param organisationProductGroupKey
     */
    public OpglTxgpLinkDTO fetchByOrganisationProductGroup(ITransactionContext transaction, PrimaryKey organisationProductGroupKey)
                                                                    throws PersistenceException;
}

package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface defining the data access object for LoyaltySchemeDTO objects
 */
public interface ILoyaltySchemeDAO extends IDbDAO
{
    /**
     * Fetch the scheme with the given scheme code.
     *
     * @param transactionContext ITransactionContext
     * @param schemeCode String
     * @return LoyaltySchemeDTO
     * @throws PersistenceException
     */
    public LoyaltySchemeDTO fetchByCode( ITransactionContext transactionContext, String schemeCode )
        throws PersistenceException;

    /**
     * Search for schemes by matching name or code.
     *
     * @param transactionContext ITransactionContext
     * @param schemeCode String
     * @param codeMatchType int
     * @param schemeName String
     * @param nameMatchType int
     * @param recordsPerPage int
     * @param pageNumber int
     * @return RecordBlock of LoyaltySchemeDTOs
     * @throws PersistenceException
     */
    public RecordBlock searchByCodeOrName( ITransactionContext transactionContext, String schemeCode, int codeMatchType,
            String schemeName, int nameMatchType, int recordsPerPage, int pageNumber )
        throws PersistenceException;


}

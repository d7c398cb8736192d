package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * fetchByConstant takes a String unitUsed, not an int as the name suggests, and pages with start
 * then pageSize. searchByCode pages with rowOffSet then pageSize. fetchByCode returns one DTO.
 */
public interface IDeprecatedUnitOfMeasureDAO extends IDbDAO {

    /**
     * Fetch UOM by code
     * @param transaction must be protected!
     */
    public DeprecatedUnitOfMeasureDTO fetchByCode(ITransactionContext transaction,
                                        String uomCode) throws PersistenceException;

    /**
     * Fetch UOM by unitUsed delimited by record block
     * @param transaction must be protected!
     */
    public RecordBlock fetchByConstant(ITransactionContext transaction,
                                       String unitUsed,
                                       int start,
                                       int pageSize) throws PersistenceException;

    /**
     * Search UOM by code
     * @param transaction must be protected!
     * @param code to search for
     * @param searchScheme Exact | Begins with | Contains
     * @param rowOffSet
     * @param pageSize
     * @throws PersistenceException
     */
    public RecordBlock searchByCode(ITransactionContext transaction,
                                    String code,
                                    int searchScheme,
                                    int rowOffSet,
                                    int pageSize) throws PersistenceException;

}

/*
 * Declares a single lookup that returns the SboPstrParamDTO for a structure key, run inside a
 * caller-supplied transaction context and failing with PersistenceException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ISboPstrParamDAO extends IDbDAO {
    SboPstrParamDTO fetchByStructureKey(ITransactionContext transactionContext, PrimaryKey structureKey) throws PersistenceException;
}

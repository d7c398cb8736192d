/*
 * Declares a DAO that fetches the SprbProdLinkDTO for one product key inside a caller-supplied
 * transaction context, reporting failures as PersistenceException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ISprbProdLinkDAO extends IDbDAO {

    SprbProdLinkDTO fetchByProduct(ITransactionContext context, PrimaryKey productKey) throws PersistenceException;
}

/*
 * Looks up one product group level type by a constant given as a String, not an int, using the
 * caller's transaction context.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductGroupLevelTypeDAO extends IDbDAO
{
	public ProductGroupLevelTypeDTO fetchByConst(ITransactionContext transactionContext, final String constant)
	        throws PersistenceException;
}

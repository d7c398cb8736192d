package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Access to the minimum shelf stock held in stock profiles. ProductStockProfileDAOHome.create
 * casts the registered implementation to this interface. The database implementation returns null
 * when no row matches, and rejects a null productKey with IllegalArgumentException.
 */
public interface IProductStockProfileDAO extends IDbDAO
{
	/**
	 * Fetches minimum shelf stock for the specified product based on the provided org unit keys (company and
	 * store) and product key.
	 * 
	 * The search includes:
	 * <ul>
	 * <li> The companyKey provided if it is not null.
	 * <li> The parent organisation unit key of the specified store key if this is not null.
	 * 
	 * @param companyKey company key, can be null for this parameter.
	 * @param storeKey store key, can be null for this parameter.
	 * @param productKey product key, must be provided (non null).
	 * 
	 * @return The product stock profile DTO reference found.
	 * 
	 * @throws PersistenceException
	 */
	public ProductStockProfileDTO fetchByCompanyStoreProduct(ITransactionContext     transactionContext,
	                                                         PrimaryKey              companyKey,
                                                             PrimaryKey              storeKey,
	                                                         PrimaryKey              productKey)				
	throws PersistenceException;

}

package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * updateStock runs in the caller's transaction context. Unlike IStockMovementRequestData,
 * getOrgUnit here may throw BOException.
 */
public interface IStockMovementRequestUpdate
{

	/**
	 * Update the stock.
	 * 
	 */
	void updateStock(ITransactionContext context, boolean lock) throws BOException;

	/**
	 * Get the organizational unit for this update.
	 * 
	 * @return the IOrganisationalUnitBE for this update.
	 */
	IOrganisationalUnitBE getOrgUnit() throws BOException;

}

package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.util.Date;

/**
 * Takes one org unit and one location plus a transaction date. Condition and category are not set
 * through this interface.
 */
public interface IStockTakeMovement extends IStockMovementRequest
{
	/**
	 * Set the org unit for this update
	 */
	void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException;

	/**
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

	/**
	 * Set location.
	 * 
	 */
	void setLocation(ILocation location);

	/**
	 * Set the transaction date.
	 * 
	 */
	void setTransactionDate(Date transactionDate);

}

package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The implementation puts org unit and location only on the to side, the opposite of a POS sale. A
 * refund also carries the POS transaction number.
 */
public interface IPOSRefundStockMovement extends IStockMovementRequest
{
	
	/**
	 * Set the org unit for this update
	 */
	void setOrgUnit(IOrganisationalUnitBE organisationalUnitCode) throws BOException; 

	/**
	 * Set the transaction date.
	 * 
	 */
	void setTransactionDate(Date transactionDate);

	/**
	 * Set the POS transaction number
	 */
	void setTransactionNumber(BigDecimal posTransactionNumber);
	
	/**
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

	/**
	 * Set selling price
	 * 
	 */
	void setSellingPrice(BigDecimal sellingPrice);

	/**
	 * Set location.
	 * 
	 */
	void setLocation(ILocation location);

}

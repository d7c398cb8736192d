package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Category and location each have separate from and to setters, but the org unit has only one.
 * Condition has no setter here. Transaction date and selling price are carried as in the POS
 * movements.
 */
public interface ITestSamplingStockMovement extends IStockMovementRequest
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
	 * Set selling price
	 * 
	 */
	void setSellingPrice(BigDecimal sellingPrice);

	/**
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

	/**
	 * Set category to constant.
	 * 
	 */
	void setCategoryToConstant(int categoryToConstant);

	/**
	 * Set category from constant.
	 * 
	 */
	void setCategoryFromConstant(int categoryFromConstant);

	/**
	 * Set the location which you are moving from.
	 * 
	 */
	void setLocationFrom(ILocation locationFrom);

  /**
   * Set the location which you are moving to.
   *
   */
  void setLocationTo(ILocation locationTo);

}

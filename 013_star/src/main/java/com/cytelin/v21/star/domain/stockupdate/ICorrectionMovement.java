package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * One org unit serves both sides, but there are separate from and to locations. The two locations
 * may differ while the org unit does not.
 */
public interface ICorrectionMovement extends IStockMovementRequest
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

/*
 * Implements a delivery-note movement that fills only the to side of the inherited request: org
 * unit, condition, category and location each go to their to setter. Supplier, cost, document type
 * and date use the setters StockMovementRequest supplies, because this class does not override
 * them.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class DeliveryNoteMovement extends StockMovementRequest implements IDeliveryNoteMovement
{
	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IDeliveryNoteMovement#setOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException
	{
		// Only the receiving org unit is set; the from org unit is not touched here.
		super.setOrgUnitTo(orgUnit);
	}

	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IDeliveryNoteMovement#setConditionConstant(int)
	 */
	public void setConditionConstant(int condition)
	{
		super.setConditionToConstant(condition);
	}

	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IDeliveryNoteMovement#setCategoryConstant(int)
	 */
	public void setCategoryConstant(int category)
	{
		super.setCategoryToConstant(category);
	}


	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IDeliveryNoteMovement#setLocation(com.cytelin.v21.star.domain.location.ILocation)
	 */
	public void setLocation(ILocation location)
	{
		super.setLocationTo(location);
	}

	
}

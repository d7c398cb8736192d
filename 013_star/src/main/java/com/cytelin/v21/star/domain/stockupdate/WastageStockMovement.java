/*
 * Builds a wastage stock movement by sending condition, category, location and org unit only to
 * the "from" setters of StockMovementRequest.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class WastageStockMovement extends StockMovementRequest implements IWastageStockMovement {

public void setConditionConstant(int condition) {
	super.setConditionFromConstant(condition);
}

public void setCategoryConstant(int category) {
	super.setCategoryFromConstant(category);
}

public void setLocation(ILocation location) {
	super.setLocationFrom(location);
}

/**
 * Unlike the test sampling movement, no "to" org unit is set here.
 */
public void setOrgUnit(IOrganisationalUnitBE orgUnit)
throws BOException {
	super.setOrgUnitFrom(orgUnit);
}

}

/*
 * Base class for the fuel pricing controllers; service() asks
 * FuelPriceManagementServiceHome.create() for the fuel price management service on every call and
 * keeps no reference between calls.
 */
package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.fuel.FuelPriceManagementServiceHome;
import com.cytelin.v21.star.maintenance.service.fuel.IFuelPriceManagementService;

public abstract class AbstractFuelPricingAction extends BaseCtrl {
	/**
	 * @return a fuel price management service
	 */
	protected final IFuelPriceManagementService service() {
		return FuelPriceManagementServiceHome.create();
	}
}

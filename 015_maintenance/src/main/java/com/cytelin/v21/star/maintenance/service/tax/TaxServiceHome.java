package com.cytelin.v21.star.maintenance.service.tax;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home for TaxService.
 *
 */
public class TaxServiceHome {

	/**
	 * Returns a reference to the ITaxService.
	 * 
	 * @return ITaxService
	 */
	public static ITaxService create() {
		DomainFactory f = DomainFactory.getInstance();
		// Resolved by interface through DomainFactory, so callers never depend on TaxService
		// directly.
		return (ITaxService)f.getInstance(ITaxService.class);
	}
}

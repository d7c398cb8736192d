package com.cytelin.v21.star.maintenance.service.sales;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * This class implements a static factory method "create" that is used to create a Stub
 * implementation of the ITotalDeptSalesService interface.
 */

public class TotalDeptSalesServiceHome {

	public static ITotalDeptSalesService create() {
		DomainFactory.getInstance();

		// If the factory returns an object that does not implement ITotalDeptSalesService, this
		// cast throws ClassCastException.
		return (ITotalDeptSalesService) DomainFactory.getInstance(ITotalDeptSalesService.class);
	}

}

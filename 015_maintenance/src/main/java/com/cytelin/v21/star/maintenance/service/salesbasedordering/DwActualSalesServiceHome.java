package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * This class implements a static factory method "create" that is used to 
 * create a Stub implementation of the {@link com.cytelin.v21.star.
 * maintenance.service.salesbasedordering.IDwActualSalesService} interface.
 */
public class DwActualSalesServiceHome  {

	public static IDwActualSalesService create() throws BOException {        
		// Return remote interface
		DomainFactory.getInstance();
        // If the factory returns an object that does not implement IDwActualSalesService, this
        // cast throws ClassCastException.
        return (IDwActualSalesService) 
        	    DomainFactory.getInstance(IDwActualSalesService.class);
	}
}

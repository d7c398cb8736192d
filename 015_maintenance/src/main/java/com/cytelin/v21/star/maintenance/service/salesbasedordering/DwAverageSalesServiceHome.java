package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * This class implements a static factory method "create" that is used to 
 * create a Stub implementation of the {@link com.cytelin.v21.star.
 * maintenance.service.salesbasedordering.IDwAverageSalesService} interface.
 */
public class DwAverageSalesServiceHome  {

	public static IDwAverageSalesService create() throws BOException {        
		// Return remote interface
		DomainFactory.getInstance();
        // If the factory returns an object that does not implement IDwAverageSalesService, this
        // cast throws ClassCastException.
        return (IDwAverageSalesService) 
        	    DomainFactory.getInstance(IDwAverageSalesService.class);
	}
}

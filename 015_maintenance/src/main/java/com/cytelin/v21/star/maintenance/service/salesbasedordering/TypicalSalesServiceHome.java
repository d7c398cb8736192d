package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * This class implements a static factory method "create" that is used to 
 * create a Stub implementation of the {@link com.cytelin.v21.star.
 * maintenance.service.salesbasedordering.ITypicalSalesService} interface.
 */

public class TypicalSalesServiceHome {
	
	public static ITypicalSalesService create() throws BOException {
        DomainFactory.getInstance();
        // If the factory returns an object that does not implement ITypicalSalesService, this cast
        // throws ClassCastException.
        return (ITypicalSalesService) DomainFactory.getInstance(
                ITypicalSalesService.class);
    }
}

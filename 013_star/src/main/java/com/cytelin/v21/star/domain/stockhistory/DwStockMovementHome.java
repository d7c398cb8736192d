package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory for creation of persistent domain objects.
 */
public class DwStockMovementHome {

    /**
     * Creates a new dw stock movement using a factory.
     * 
     * @return dw stock movement created
     */
    public static IDwStockMovement create() {
        // The result is cast, so an instance that does not implement IDwStockMovement fails here
        // with ClassCastException.
        return (IDwStockMovement) ObjectFactory.getInstance().getInstance(IDwStockMovement.class, DwStockMovement.class);
    }
    
}

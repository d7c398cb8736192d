package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory for creation of persistent domain objects.
 */
public class DwStockPositionHome {

    /**
     * Creates a new dw stock position using a factory.
     * 
     * @return dw stock position created
     */
    public static IDwStockPosition create() {
        // The result is cast, so an instance that does not implement IDwStockPosition fails here
        // with ClassCastException.
        return (IDwStockPosition) ObjectFactory.getInstance().getInstance(IDwStockPosition.class, DwStockPosition.class);
    }
}

package com.cytelin.v21.star.domain.stockhistory;

/**
 * Factory for creation of dw stock position updaters.
 */
public class DwStockPositionUpdaterHome {

    /**
     * Creates a new dw stock position updater.
     * 
     * @return dw stock position updater created
     */
    public static IDwStockPositionUpdater create() {
        // Each call builds a new updater; none is shared.
        return new DwStockPositionUpdater();
    }
}

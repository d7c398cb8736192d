package com.cytelin.v21.star.domain.stockhistory;

/**
 * Factory for creation of dw stock movements updaters.
 */
public class DwStockMovementsUpdaterHome {

    /**
     * Creates a new dw stock movements updater.
     * 
     * @return dw stock movements updater created
     */
    public static IDwStockMovementsUpdater create() {
        // A new updater is returned on every call; none is shared.
        return new DwStockMovementsUpdater();
    }
}

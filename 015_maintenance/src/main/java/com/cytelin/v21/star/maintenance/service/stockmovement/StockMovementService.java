/*
 * Exposes stock movement operations by passing each call on to a domain manager. Both updateStock
 * overloads forward a batch or a single request to a stock manager, and the adjustment document
 * reference comes from a stock movement manager. No state is kept, because each call creates its
 * own manager through a home class. Calls therefore need no set order, and manager exceptions
 * reach the caller unchanged.
 */
package com.cytelin.v21.star.maintenance.service.stockmovement;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stock.IStockManager;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementManager;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequest;
import com.cytelin.v21.star.framework.domain.BusinessObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * The class is final and its constructor is protected, so only code in this package can construct
 * it.
 */
public final class StockMovementService extends BusinessObject implements IStockMovementService {
    protected StockMovementService() throws BOException, RemoteException {
        super();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star.domain.stock.IStockManager#updateStock(java.util.Collection)
     */
    public void updateStock(Collection stockMovementRequests) throws BOException, RemoteException {
        // The collection goes to the manager unchanged, with no null or empty check in this layer.
        IStockManager stockManager = StockManagerHome.create();
        stockManager.updateStock(stockMovementRequests);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService#updateStock(com.cytelin.v21.star.domain.stockupdate.IStockMovementRequest)
     */
    public void updateStock(IStockMovementRequest stockMovementRequest) throws BOException, RemoteException {
        IStockManager stockManager = StockManagerHome.create();
        stockManager.updateStock(stockMovementRequest);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService#generateStockAdjustmentDocumentRef()
     */
    public String generateStockAdjustmentDocumentRef() throws BOException, RemoteException {
        IStockMovementManager stockMovement = StockMovementManagerHome.create();
        return stockMovement.generateStockAdjustmentDocumentRef();
    }

}

package com.cytelin.v21.star.maintenance.service.stockmovement;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequest;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Service entry point for stock movements. Every method declares RemoteException as well as
 * BOException, so callers must handle both checked exceptions.
 */
public interface IStockMovementService {
    /**
     * Perform stock movement business processing for a provided set of
     * {@link IStockMovementRequest} objects.
     *
     * @param stockMovementRequests A {@link Collection} of
     *                              {@link IStockMovementRequest} objects to
     *                              be processed for stock movement.
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     * @see IStockMovementRequest
     */
    public void updateStock(Collection stockMovementRequests) throws BOException, RemoteException;

    /**
     * Methode om individueel stock movement toe te passen
     *
     * @param stockMovementRequest
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public void updateStock(IStockMovementRequest stockMovementRequest) throws BOException, RemoteException;

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.stockmovement.IStockMovementManager#generateStockAdjustmentDocumentRef()
     */
    public String generateStockAdjustmentDocumentRef() throws BOException, RemoteException;

}

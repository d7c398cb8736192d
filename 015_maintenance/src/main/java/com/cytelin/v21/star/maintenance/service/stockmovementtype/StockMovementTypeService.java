/*
 * Looks up a stock movement type by its numeric constant. It passes the opcode to a newly created
 * stock movement manager and returns whatever that manager yields, including null.
 */
package com.cytelin.v21.star.maintenance.service.stockmovementtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;

import java.rmi.RemoteException;

public final class StockMovementTypeService extends BusinessObject implements IStockMovementTypeService {
    protected StockMovementTypeService() throws BOException, RemoteException {
        super();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.stockmovementtype.IStockMovementTypeService#findByConst(int)
     */
    public IStockMovementType findByConst(int opCode) throws BOException {
        IStockMovementType dto = null;
        try {
            dto = StockMovementManagerHome.create().fetchMovementTypeByConstant(opCode);
        } catch (RemoteException re) {
            // Wrapping the remote failure keeps this method's signature to BOException alone, so
            // callers need not handle RemoteException.
            throw new BOException(re);
        }
        return dto;
    }

}

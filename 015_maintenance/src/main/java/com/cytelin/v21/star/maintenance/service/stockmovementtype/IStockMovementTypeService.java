package com.cytelin.v21.star.maintenance.service.stockmovementtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;

/**
 * findByConst declares only BOException, so an implementation must wrap any remote failure instead
 * of throwing it.
 */
public interface IStockMovementTypeService {
    /**
     * Finds the stock movement type for the given constant.
     *
     * @param opCode the opcode used to get the stock movement type
     * @return StockMovementType entity requested
     * @throws BOException
     */
    public IStockMovementType findByConst(int opCode) throws BOException;
}

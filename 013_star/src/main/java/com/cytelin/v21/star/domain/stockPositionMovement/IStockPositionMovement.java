/*
 * Declares the stock position movement contract: the persisted movement data plus quantity
 * arithmetic and access to the movement type business entity. StockPositionMovement supplies the
 * arithmetic over the quantity inherited from StockPositionMovementBase.
 */
package com.cytelin.v21.star.domain.stockPositionMovement;

import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.stockPositionMovement.IStockPositionMovementDTO;

import java.math.BigDecimal;

public interface IStockPositionMovement extends IStockPositionMovementDTO {

    /**
     * Adds to the stored quantity and returns the new total; a null argument leaves it unchanged,
     * and a null stored quantity becomes the argument.
     */
    BigDecimal addQuantity(BigDecimal movementQuantity);

    /**
     * A null stored quantity becomes the negated argument, so subtracting 5 from null gives -5.
     */
    BigDecimal subtractQuantity(BigDecimal movementQuantity);

    IStockMovementType getMovementType() throws BOException;

    void setMovementType(IStockMovementType stockMovementType) throws BOException;
}

package com.cytelin.v21.star.domain.stockPositionMovement;

import java.math.BigDecimal;

/**
 * Special subclass represents a change in stock (i.e. a movement).
 */
public class StockPositionMovement extends StockPositionMovementBase implements IStockPositionMovement {

    /**
     * A null movement leaves the quantity unchanged. A null base takes the movement itself, so
     * null plus 5 gives 5.
     */
    public BigDecimal addQuantity(BigDecimal movementQuantity) {
        if (movementQuantity == null) {
            return getQuantity();
        }

        if (getQuantity() == null) {
            // if the base is null then turn it into a copy of the movement
            setQuantity(movementQuantity);
        } else {
            setQuantity(getQuantity().add(movementQuantity));
        }

        return getQuantity();
    }

    public BigDecimal subtractQuantity(BigDecimal movementQuantity) {
        if(movementQuantity == null) {
            return getQuantity();
        }

        // A null base minus 5 gives -5, the same result as 0 minus 5.
        if (getQuantity() == null) {
            // if the base is null then turn it into a copy of the movement (as negative)
            setQuantity(movementQuantity.negate());
        } else {
            setQuantity(getQuantity().subtract(movementQuantity));
        }

        return getQuantity();
    }
}

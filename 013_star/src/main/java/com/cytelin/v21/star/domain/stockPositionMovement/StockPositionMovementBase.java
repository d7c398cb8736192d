/*
 * Holds a movement's position key, movement type key, quantity, value and type constant for
 * persistence. The type key and the cached type object are linked: setStockMovementTypeID clears
 * the cache and getMovementType refills it once through StockMovementManagerHome. setMovementType
 * routes through setStockMovementTypeID so that the key and the object stay in step.
 */
package com.cytelin.v21.star.domain.stockPositionMovement;

import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stockPositionMovement.IStockPositionMovementDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * <p>Title: Stock Position Movement Base</p>
 * <p>Description: Persistence entity holding the data of a stock position movement:
 * the stock position, the movement type, the quantity and the value of the movement.
 * The movement type business entity is loaded lazily from its primary key.</p>
 */
public class StockPositionMovementBase extends BasePersistenceEntity implements IStockPositionMovementDTO {

    /**
     * Returned by getTableName for every instance.
     */
    private static final String TABLE_NAME = "STOCK_PSTN_MVMT".intern();

    private PrimaryKey stockPositionID;
    private PrimaryKey stockMovementTypeID;
    /**
     * Starts at Constants.ZERO, but setQuantity accepts null, and the add and subtract methods in
     * StockPositionMovement handle a null quantity.
     */
    private BigDecimal quantity = Constants.ZERO;
    private BigDecimal value = Constants.ZERO;
    private int stockMovementTypeConstant;

    /**
     * Cache for getMovementType; the flag records that a load was tried, whether or not it
     * produced a type.
     */
    private IStockMovementType movementType;
    private boolean movementTypeLoaded;

    public StockPositionMovementBase() {
    }

    public HashMap getChangeXMLColumns() {
        // A new empty map on each call.
        return new HashMap();
    }

    public PrimaryKey getStockPositionID() {
        return stockPositionID;
    }

    public void setStockPositionID(PrimaryKey key) {
        stockPositionID = key;
    }

    public PrimaryKey getStockMovementTypeID() {
        return stockMovementTypeID;
    }

    public void setStockMovementTypeID(PrimaryKey key) {
        stockMovementTypeID = key;
        // Clearing the cache here makes the next getMovementType fetch the type for the new key
        // instead of returning the old one.
        movementType = null;
        movementTypeLoaded = false;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getValue() { return value; }

    public int getStockMovementTypeConstant() { return stockMovementTypeConstant; }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public void setStockMovementTypeConstant(int stockMovementTypeConstant) {
        this.stockMovementTypeConstant = stockMovementTypeConstant;
    }

    public IStockMovementType getMovementType() throws BOException {
        if (!movementTypeLoaded) {
            //avoid repeatedly trying to get the Business Entity for the MovementType if it doesn't work the first time
            movementTypeLoaded = true;
            // With a null key nothing is fetched and null is returned; because the flag is already
            // set, later calls also return null until the key is set again.
            if (stockMovementTypeID != null) {
                try {
                    movementType = StockMovementManagerHome.create().fetchMovementTypeByPrimaryKey(stockMovementTypeID);
                } catch (com.itellium.jack.bo.BOException ex) {
                    // The flag stays true after a failure, so the next call returns null instead
                    // of retrying the fetch.
                    throw BOException.wrapJackBOException(ex);
                } catch (RemoteException ex) {
                   throw new BOException("Error fetching Stock movement type", ex);
                }
            }
        }
        return movementType;
    }

    public void setMovementType(IStockMovementType stockMovementType) {
        if (stockMovementType != null) {
            // This call clears movementType, so the assignment must follow it. The flag is left
            // false, so the next getMovementType still fetches the type by this key and replaces
            // the object stored here.
            this.setStockMovementTypeID(stockMovementType.getPrimaryKey());
            movementType = stockMovementType;
        } else {
            // Clears both the key and the cached type; the next getMovementType returns null.
            this.setStockMovementTypeID(null);
        }
    }

    public String getTableName() {
        return TABLE_NAME;
    }


}

/*
 * Describes a persisted stock position movement: it links a stock position key to a movement type,
 * held both as a key and as an int constant, and carries a quantity and a value as BigDecimal.
 */
package com.cytelin.v21.star.persistence.stockPositionMovement;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IStockPositionMovementDTO extends IPersistenceEntity
{
    public PrimaryKey getStockPositionID();
    
    public void setStockPositionID(PrimaryKey stockPositionID);
    
    public PrimaryKey getStockMovementTypeID();

    public int getStockMovementTypeConstant();

    public void setStockMovementTypeConstant(int stockMovementTypeConstant);

    public void setStockMovementTypeID(PrimaryKey stockMovementTypeID);

    public BigDecimal getQuantity();

    public void setQuantity(BigDecimal quantity);

    public BigDecimal getValue();

    public void setValue(BigDecimal value);

}

/*
 * Setters for a correction movement: the location comes as separate from and to values.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;

public interface ICorrectionMovement extends IStockMovementRequest
{
     void setLocationFrom(final ILocation location);

     void setLocationTo(final ILocation location);
}

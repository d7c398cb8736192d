/*
 * Marker contract for the stock position movement manager.
 */
package com.cytelin.v21.star.domain.stockPositionMovement;

public interface IStockPositionMovementManager {
}

/*
 * Names the stock position movement service type; it declares no methods.
 */
package com.cytelin.v21.star.maintenance.service.stockPositionMovement;

public interface IStockPositionMovementService {

}

/*
 * Implements the stock position movement interface, adding no members.
 */
package com.cytelin.v21.star.maintenance.service.stockPositionMovement;

public class StockPositionMovementService implements IStockPositionMovementService{

}

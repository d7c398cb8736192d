/*
 * Dispatch-note movement; StockMovementRequest supplies every interface method unchanged.
 */
package com.cytelin.v21.star.domain.stockupdate;

class DispatchNoteMovement extends StockMovementRequest implements IDispatchNoteMovement 
{
}

/*
 * Marker type for exchange requests, with no members beyond the base.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface IExchangeMovementRequest extends IMonetaryMovementRequest {

}

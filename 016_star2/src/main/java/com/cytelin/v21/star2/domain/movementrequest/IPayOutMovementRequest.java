/*
 * Marker type for pay-out requests; it adds no members.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface IPayOutMovementRequest extends IMonetaryMovementRequest {

}

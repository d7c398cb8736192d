/*
 * Marker type for pay-in requests; it adds no members.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface IPayInMovementRequest extends IMonetaryMovementRequest {

}

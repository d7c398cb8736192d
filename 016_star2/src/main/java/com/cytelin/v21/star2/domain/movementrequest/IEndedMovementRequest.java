/*
 * Marker type for ended requests; it declares no members of its own.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface IEndedMovementRequest extends IMonetaryMovementRequest {

}

/*
 * Marker type for declaration-cancel requests; it adds no members.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface ICancelDeclarationMovementRequest extends IMonetaryMovementRequest {

}

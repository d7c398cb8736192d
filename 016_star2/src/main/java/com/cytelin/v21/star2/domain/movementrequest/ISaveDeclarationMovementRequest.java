/*
 * Marker type for save-declaration requests; it adds no members.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface ISaveDeclarationMovementRequest extends IMonetaryMovementRequest {

}

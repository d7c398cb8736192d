/*
 * Marker type for declaration requests; it adds nothing to the base.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface IDeclarationMovementRequest extends IMonetaryMovementRequest {

}

/*
 * Marker type that extends reconciliation requests without adding members.
 */
package com.cytelin.v21.star2.domain.movementrequest;

public interface ISafeReconciliationRequest extends IReconciliationMovementRequest {

}

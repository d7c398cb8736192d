/*
 * Access point contract extending the DTO interface with two string constants naming the
 * reconcile-session submit and authorise declaration access points.
 */
package com.cytelin.v21.star2.domain.accesspoint;

import com.cytelin.v21.star2.persistence.accesspoint.IAccessPointDTO;

public interface IAccessPoint extends IAccessPointDTO {
	/*
	 * Access point name list
	 */
	public static final String RECONCILE_SESSION_SUBMIT_DECLARATION = "ReconcileSessionSubmitDeclaration";
	public static final String RECONCILE_SESSION_AUTHORISE_DECLARATION = "ReconcileSessionAuthoriseDeclaration";
}

package com.cytelin.v21.star.domain.applicationuser;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The single, concrete-implemented interface to the
 * <code>UserRoleLink</code> Business Object.
 * 
 */
public class UserRoleLinkHome {

	/**
	 * Creates and returns an instance of a <code>UserRoleLink</code> business object
	 * which implements the <code>IUserRoleLink</code> interface.
	 * 
	 * @return A <code>UserRoleLink</code> business object which implements the
	 *         <code>IUserRoleLink</code> interface.
	 */
	public static IUserRoleLink create() throws BOException, RemoteException {
		// Builds a new instance on every call. The home is in the same package, so it can reach
		// the protected constructor.
		return new UserRoleLink();
	}
}

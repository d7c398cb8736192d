/*
 * Gives callers a new UserAuthentication on every create call, exposed only through the
 * IUserAuthentication interface.
 */
package com.cytelin.v21.star.domain.userauth;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class UserAuthenticationHome
{
	public static IUserAuthentication create() throws BOException, RemoteException
	{
		return (IUserAuthentication)new UserAuthentication();
	}	
}

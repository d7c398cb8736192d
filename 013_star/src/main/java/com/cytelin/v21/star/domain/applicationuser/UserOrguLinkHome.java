/*
 * A factory that returns a new UserOrguLink on each call through its protected constructor.
 */
package com.cytelin.v21.star.domain.applicationuser;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class UserOrguLinkHome 
{
	public static IUserOrguLink create() throws BOException, RemoteException 
	{
		return new UserOrguLink();
	}   

}

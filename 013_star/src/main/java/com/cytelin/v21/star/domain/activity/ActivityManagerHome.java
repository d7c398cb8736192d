package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

/**
 * @see ActivityManager
 */

public class ActivityManagerHome
{
	/**
	 * Method to create an Activity Manager
	 */
	public static IActivityManager create() throws BOException, RemoteException
	{
		return new ActivityManager();
	}
}

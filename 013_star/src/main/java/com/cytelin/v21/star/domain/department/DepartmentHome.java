package com.cytelin.v21.star.domain.department;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home factory for creating new Department instances.
 * 
 */
public class DepartmentHome
{

	/**
	 * Creates a new Department instance.
	 * @return IDepartment
	 * @throws BOException the BO exception
	 * @throws RemoteException the remote exception
	 */
	public static IDepartment create() throws BOException, RemoteException
	{
		// Builds a new Department on every call; nothing is cached or shared.
		return new Department();
	}
}

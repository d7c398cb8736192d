package com.cytelin.v21.star.domain.designation;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * 
 * DesignationManagerHome
 *
 */
public class DesignationManagerHome
{
	/**
	 * Factory to create the designation business object.
	 * 
	 * @return IDesignationManager
	 *             A new Designation Manager.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public static IDesignationManager create() throws BOException, RemoteException
	{
		// Returns a new DesignationManager on every call. The constructor takes no arguments and
		// does no work of its own.
		return new DesignationManager();
	}

}

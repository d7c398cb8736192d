package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This is the interface that should be implemented by java tasks
 * run from a script.
 *
 **/
public interface IJavaTask {

	/**
	 * The return code that indicates success of executing the task
	 **/
	public static final int SUCCESS = 0;

	/**
	 * The return code that indicates failure of executing the task
	 **/
	public static final int FAILURE = 1;
	
	/**
	 * executeTask
	 *
	 * @param parameters the parameters of the task.
	 * @return int, the return code. Either 'SUCCESS' (0), or 'FAILURE' (1).
	 * @throws BOException.
	 * @throws RemoteException.
	 **/
	public int executeTask(ITaskParameters parameters) throws BOException, RemoteException;

}

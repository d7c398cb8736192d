package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * Provides an interface to the ServerActivity process for managing messages.
 * 
 */
public interface IServerActivityManager {

	/**
	 * Return a list of messages awaiting processing from the ServerActivity
	 * queue.
	 * 
	 * @param inConnection
	 *                A valid {@link QueueConnection}.
	 * @param inSession
	 *                A valid {@link QueueSession}.
	 * @param inServerActivityQueue
	 *                A valid {@link Queue}.
	 * @return {@link Collection} of {@link IServerActivityMessage}
	 * @throws BOException
	 * @throws RemoteException
	 */
	public Collection getAwaitingMessages(QueueConnection inConnection, QueueSession inSession, Queue inServerActivityQueue)
	        throws BOException, RemoteException;

	/**
	 * Return a list of rejected messages from the ServerActivity queue.
	 * 
	 * @param inConnection
	 *                A valid {@link QueueConnection}.
	 * @param inSession
	 *                A valid {@link QueueSession}.
	 * @param inServerActivityQueue
	 *                A valid {@link Queue}.
	 * @return {@link Collection} of {@link IServerActivityMessage}
	 * @throws BOException
	 * @throws RemoteException
	 */
	public Collection getRejectedMessages(QueueConnection inConnection, QueueSession inSession, Queue inServerActivityQueue)
	        throws BOException, RemoteException;

	/**
	 * Reject the given message.
	 * 
	 * @param inConnection
	 *                A valid {@link QueueConnection}.
	 * @param inSession
	 *                A valid {@link QueueSession}.
	 * @param inServerActivityQueue
	 *                A valid {@link Queue}.
	 * @param inMessage
	 *                A valid {@link IServerActivityMessage}.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void rejectMessage(QueueConnection inConnection, QueueSession inSession, Queue inServerActivityQueue, IServerActivityMessage inMessage)
	        throws BOException, RemoteException;

}

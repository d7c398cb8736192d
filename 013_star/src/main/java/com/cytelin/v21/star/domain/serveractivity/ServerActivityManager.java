/*
 * Thin business layer over the server activity DAO, used to read and reject queued messages. Each
 * method creates a fresh DAO, passes the caller's connection, session and queue through, and turns
 * a PersistenceException into a BOException that carries it as the cause.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.persistence.serveractivity.ServerActivityDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

public class ServerActivityManager implements IServerActivityManager {

    public Collection getAwaitingMessages(QueueConnection queueConnection, QueueSession queueSession, Queue queue) throws BOException, RemoteException {
        try {
            return ServerActivityDAOHome.create().getAwaitingMessages(queueConnection, queueSession, queue);
        } catch (PersistenceException e) {
            throw new BOException("Could not get messages", e);
        }
    }


    /**
     * Works like getAwaitingMessages but delegates to the DAO's rejected-message read;
     * ServerActivity passes its rejection queue here in resubmit mode.
     */
    public Collection getRejectedMessages(QueueConnection queueConnection, QueueSession queueSession, Queue queue) throws BOException, RemoteException {
        try {
            return ServerActivityDAOHome.create().getRejectedMessages(queueConnection, queueSession, queue);
        } catch (PersistenceException e) {
            throw new BOException("Could not get messages", e);
        }
    }


    /**
     * Stores the message on the given queue through storeRejectedMessage; ServerActivity calls it
     * with the rejection queue in both modes.
     */
    public void rejectMessage(QueueConnection queueConnection, QueueSession queueSession, Queue queue, IServerActivityMessage message) throws BOException, RemoteException {
        try {
            ServerActivityDAOHome.create().storeRejectedMessage(queueConnection, queueSession, queue, message);
        } catch (PersistenceException e) {
            throw new BOException("Could not get messages", e);
        }
    }
}

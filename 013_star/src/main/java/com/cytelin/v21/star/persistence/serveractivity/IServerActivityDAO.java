package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Collection;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * This extends IDAO rather than IDbDAO and works on JMS queues. The caller supplies the
 * connection, session and queue on every call, so this DAO holds none of them.
 */
public interface IServerActivityDAO extends IDAO
{
   /**
    * Get any awaiting (un read) messages in the destination queues.
    */
   Collection getAwaitingMessages(QueueConnection queueConnection, QueueSession queueSession, Queue queue) throws PersistenceException;

   /**
    * Gets the messages from the rejected messages delivery queue.
    */
   Collection getRejectedMessages(QueueConnection connection, QueueSession session, Queue queue) throws PersistenceException;

   /**
    * Stores a message from the rejected messages delivery queue.
    */
   void storeRejectedMessage(QueueConnection connection, QueueSession session, Queue queue, IServerActivityMessageDTO rejectedStmsDto) throws PersistenceException;
}

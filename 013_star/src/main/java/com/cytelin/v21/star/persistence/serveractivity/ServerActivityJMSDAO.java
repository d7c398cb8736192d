/*
 * Reads and writes server-activity messages on JMS queues, using the connection, session and queue
 * that the caller passes in. Both read methods first load a shared message limit through init,
 * then drain the queue into message DTOs through readMessageQueue. storeRejectedMessage sends a
 * DTO's underlying TextMessage onto a queue. Each operation starts the caller's connection. Its
 * finally block closes the receiver or sender it created and stops the connection again, leaving
 * the connection and session for the caller to reuse or close.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
 * Implementation of IServerActivityDAO.
 * This implementation uses JMS queues for the retrieval and storage of the data.
 *
 */

public class ServerActivityJMSDAO implements IServerActivityDAO
{

    /*************************************************************
     *                 	 Private attributes  					  		 *
     *************************************************************/
    /** Reference to the Logger. */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Upper bound on receive attempts per read, shared by all instances; zero means not yet
     * loaded, which is why init only acts while it is zero.
     */
    private static int maxMessages;
    private static final int DEFAULT_MAX_MESSAGES = 25;
    private static final String CONFIG_MAX_SERVER_ACTIVITY_MESSAGES = "serverActivity.maxMessages";


    private void init() {
        if (maxMessages == 0) {
            // The default is assigned before the configuration lookup so that a ConfigException
            // still leaves a usable limit of 25.
            maxMessages = DEFAULT_MAX_MESSAGES;

            //try and obtain max messages from config
            try {
                // A configured value replaces the default; if the lookup throws, this assignment
                // never happens and the default stays.
                maxMessages = ConfigManager.getInstance().getConfiguration().getInteger(CONFIG_MAX_SERVER_ACTIVITY_MESSAGES);

                if(log.isInfoEnabled()) {
                    log.info("Setting maxMessages from jack-config: " + maxMessages);
                }
            } catch (ConfigException ce) {
               //couldnt find the property, so leave default
            }
        }
    }

    /**
     * @see com.cytelin.v21.star.persistence.serveractivity.IServerActivityDAO#getAwaitingMessages(javax.jms.QueueConnection, javax.jms.QueueSession, javax.jms.Queue)
     */
    public Collection getAwaitingMessages(QueueConnection queueConnection, QueueSession session, Queue queue) throws PersistenceException
    {
        init();
        //retrieve messages from queue
        return readMessageQueue(queueConnection, session, queue);
    }

    /**
     * @see com.cytelin.v21.star.persistence.serveractivity.IServerActivityDAO#getRejectedMessages(javax.jms.QueueConnection, javax.jms.QueueSession, javax.jms.Queue)
     */
    public Collection getRejectedMessages(QueueConnection queueConnection, QueueSession session, Queue queue) throws PersistenceException
    {
        // Reads exactly as getAwaitingMessages does; which messages come back depends only on the
        // queue the caller passes.
        init();
        //retrieve messages from queue
        return readMessageQueue(queueConnection, session, queue);
    }


    /**
     * @see com.cytelin.v21.star.persistence.serveractivity.IServerActivityDAO#storeRejectedMessage(javax.jms.QueueConnection, javax.jms.QueueSession, javax.jms.Queue, com.cytelin.v21.star.persistence.serveractivity.IServerActivityMessageDTO)
     */
    public void storeRejectedMessage(QueueConnection queueConnection, QueueSession session, Queue queue, IServerActivityMessageDTO message) throws PersistenceException
    {
        //store message on queue
        QueueSender sender = null;

        try
        {
            sender = session.createSender(queue);
            // The connection must be started before the provider delivers or sends; the finally
            // block stops it again.
            queueConnection.start();

            // The DTO's source object must be a TextMessage; any other type fails here with a
            // ClassCastException, which is not wrapped in PersistenceException.
            TextMessage msg = (TextMessage) message.getSourceMessage();
            sender.send(msg);
        }
        catch (JMSException e)
        {
            throw new PersistenceException("Error reading messages from queue", e);
        }
        finally
        {
            // Closing and stopping sit in separate try blocks, so a failure to close the sender
            // still stops the connection; cleanup errors are discarded, so the caller only sees
            // the PersistenceException from the send, if any.
            try
            {
                if (sender != null)
                {
                    sender.close();
                }
            }
            catch (JMSException e)
            {
            }
            try
            {
                if (queueConnection != null)
                {
                    queueConnection.stop();
                }
            }
            catch (JMSException e)
            {
            }
        }
    }

    /**
     * Reads messages from the specified queue.
     *
     * @param queue to read messages from
     * @return list of IServerActivityMessageDTO items.
     * @throws PersistenceException if an error occurs while reading the queue
     */
    private Collection readMessageQueue(QueueConnection queueConnection, QueueSession session, Queue queue) throws PersistenceException
    {
        List messages = new ArrayList();

        QueueReceiver receiver = null;
        TextMessage textMsg = null;
        Message msg = null;
        try
        {
            receiver = session.createReceiver(queue);
            queueConnection.start();

            boolean processing = true;
            int messageCount = 0;
            while (processing)
            {
                // Waits at most 100 milliseconds; a null return is taken to mean the queue is
                // empty and ends the loop.
                msg = receiver.receive(100);
                // Counts receive attempts, not messages kept, so an empty poll also counts. With
                // the default limit of 25 and 3 text messages queued, the fourth receive returns
                // null and 3 DTOs come back. With 40 queued, the loop stops after the 25th and 15
                // stay on the queue.
                messageCount++;

                if (msg != null)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Found message");
                    }

                    if (msg instanceof TextMessage)
                    {
                        textMsg = (TextMessage) msg;
                        // Each text message gets a new DTO from ServerActivityMessageDTOHome, and
                        // setSourceMessage is handed the raw TextMessage.
                        IServerActivityMessageDTO message = ServerActivityMessageDTOHome.create();
                        message.setSourceMessage(textMsg);
                        messages.add(message);
                    }
                    else
                    {
                        if (log.isDebugEnabled())
                        {
                            log.debug("Not TextMessage message, finishing");
                        }

                        // A non-text message ends reading without being added to the list, and any
                        // later messages are left for a later call.
                        processing = false;
                    }
                }
                else
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("No message, finishing");
                    }

                    processing = false;
                }

                //Guards against case, theoretically possible, where there are always some messages
                //in the queue.
                if (messageCount >= maxMessages)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Reached MaxMessages limit: " + maxMessages);
                    }

                    processing = false;
                }
            }
        }
        catch (JMSException e)
        {
            throw new PersistenceException("Error reading messages from queue", e);
        }
        finally
        {
            // Same cleanup order as storeRejectedMessage: close the receiver, then stop the
            // connection, each failure ignored on its own.
            try
            {
                if (receiver != null)
                {
                    receiver.close();
                }
            }
            catch (JMSException e)
            {
            }
            try
            {
                if (queueConnection != null)
                {
                    queueConnection.stop();
                }
            }
            catch (JMSException e)
            {
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("Returning messages: " + messages.size());
        }

        // The result is an empty list, not null, when no message arrives within the first 100
        // milliseconds.
        return messages;
    }

}

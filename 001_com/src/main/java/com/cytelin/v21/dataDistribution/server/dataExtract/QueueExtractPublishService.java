/*
 * Publishes each object handed to publish as the text of a message on a JMS queue that is found
 * through JNDI. init opens the connection, transacted session and sender through openQueues, and
 * it logs an opening failure instead of throwing it. All naming settings and JMS objects are
 * static, so every instance shares one connection, and a setter changes the value for all of them.
 * The settings are read only in openQueues, so they must be set before init to take effect.
 * closeQueues stops the connection and then closes the objects.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import uk.co.calvanex.beanstore.tp.BasicTransactionPublishService;
import uk.co.calvanex.system.error.VException;

/**
 * JMS Publisher for transactions in store wave format
 *
 */

public class QueueExtractPublishService extends BasicTransactionPublishService
{
    private static String          factoryName = "factory";       // JMS Factory Name for Storewave
    private static String          publishQueueName = "extract";  // JMS JNDI Name for Storewave (publish queue)
    /**
     * When set to an empty string, openQueues ignores both this and namingURL and uses the default
     * JNDI environment.
     */
    private static String          namingFactory = "com.sun.jndi.fscontext.RefFSContextFactory";
    private static String          namingURL = "file:///var/imq/imq_admin_objects";
    private static QueueConnection connection;                    // JMS Connection for Storewave
    private static QueueSession    session;                       // JMS Session for Storewave
    private static QueueSender     publisher;                     // JMS Publisher for Storewave

    /**
     * A counter shared by all instances; it is incremented on success and on failure alike, so the
     * logged index counts publish attempts.
     */
    private static long            processedMessages = 0;         // No. of processed transactions

    private String                 publishFormat = "object";      // Format label shown in the publish log

    /**
     * Use this call to create the JMS objects
     */
    @Override
    public void init()
    {
        super.init();

        try
        {
            openQueues();                            // Open the queues used to publish files
        }
        catch (Exception e)
        {
            log.logError("Error opening publish queue", e);
        }
    }

    /**
     * Publish method, called at the end of transaction
     */

    public void publish(Object data) throws VException
    {
        boolean ok = false;
        try
        {
            // Sending and committing under one lock keeps each commit paired with its own send
            // when several threads publish through the same instance.
            synchronized (this)
            {
                TextMessage tmsg = session.createTextMessage();
                tmsg.setText(data.toString());
                publisher.send(tmsg);
                // The session is transacted, so the message only reaches the queue on this commit.
                session.commit();

                ok = true;

                log.logValues("Message publish - format:" + publishFormat + " index " + (++processedMessages));
            }
        }
        catch (Exception e)
        {
            log.logError("Error publishing transaction" + (++processedMessages), e);
            throw new VException("Error publishing transaction", e);
        }
        finally
        {
            // After a failed send or commit, one more commit is attempted and its failure is only
            // logged; the VException from the catch is still thrown.
            if (!ok && session != null) try { session.commit(); } catch (JMSException jme)
            {
                log.logError("JMS Error commiting to JMS queue", jme);
            }
        }
    }

    /**
     * Opens the publish JMS queue
     */

    private void openQueues() throws NamingException, JMSException
    {
        Context ctx;

        /*
        ** Provide JNDI Context
        */

        if (namingFactory.length() == 0)
        {
            // An empty naming factory falls back to the default JNDI environment, ignoring the
            // configured URL.
            ctx = new InitialContext();
        }
        else
        {
            Hashtable env = new Hashtable();

            env.put(Context.INITIAL_CONTEXT_FACTORY, namingFactory);
            env.put(Context.PROVIDER_URL, namingURL);

            ctx = new InitialContext(env);
        }

        QueueConnectionFactory factory;
        Queue                  publishQueue;

        try
        {
            factory      = (QueueConnectionFactory) ctx.lookup(factoryName);
            publishQueue = (Queue) ctx.lookup(publishQueueName);
        }
        finally
        {
            // The context is closed once both lookups finish, and the objects it returned are used
            // after that.
            ctx.close();
        }

        connection = factory.createQueueConnection();
        // true makes the session transacted, and JMS then ignores the acknowledge mode passed as
        // 0.
        session    = connection.createQueueSession(true, 0);
        publisher  = session.createSender(publishQueue);

        connection.start();
    }

    public String getFactoryName()
    {
        return factoryName;
    }

    public void setFactoryName(String value)
    {
        factoryName = value;
    }

    public String getPublishQueueName()
    {
        return publishQueueName;
    }

    public void setPublishQueueName(String value)
    {
        publishQueueName = value;
    }

    public String getNamingFactory()
    {
        return namingFactory;
    }

    public void setNamingFactory(String value)
    {
        namingFactory = value;
    }

    public String getNamingURL()
    {
        return namingURL;
    }

    public void setNamingURL(String value)
    {
        namingURL = value;
    }

    public String getPublishFormat()
    {
        return publishFormat;
    }

    public void setPublishFormat(String value)
    {
        publishFormat = value;
    }

    /**
     * Closes the JMS queue objects
     */

    public void closeQueues() throws Exception
    {
        // Stops delivery first, then closes in reverse order of creation; any exception ends the
        // sequence and passes to the caller.
        connection.stop();
        publisher.close();
        session.close();
        connection.close();
    }
}

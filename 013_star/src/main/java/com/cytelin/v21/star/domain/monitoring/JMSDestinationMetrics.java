package com.cytelin.v21.star.domain.monitoring;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.jms.QueueConnectionHelper;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.QueueBrowser;
import javax.naming.NamingException;

/**
 * Provides utiltity functionality to assist in JMS monitoring.
 * <p/>
 * Unlike JMX the JMS implementation is not standard across the variety of JMS providers.
 *
 */
public class JMSDestinationMetrics
{
    //========================================================================
    //  Attributes
    //========================================================================
    /**
     * The debug/general error log.
     */
    private static ILog log = LogFactory.getLog(JMSDestinationMetrics.class);

    //======================================================================
    //  Attribute
    //======================================================================
    /**
     * The helper for establishing a JMS connection to the bus.
     */
    private QueueConnectionHelper helper = null;

    /**
     * The JMS bus queue browser.
     */
    private QueueBrowser browser = null;

    //========================================================================
    //  Methods
    //========================================================================
    /**
     * Establishes a connection to the JMS bus.
     *
     * @param destinationName The name of the JMS destination.
     *
     * @throws JMSException If an IM JMS related error occurs.
     * @throws NamingException If an IM JNDI related error occurs.
     */
    protected void initialiseJMSSession(String destinationName)
            throws JMSException, NamingException
    {
        // Get the connection details from a connection helper
        String queueName = destinationName;
        // The queue is looked up under destinationName, and the connection factory under this
        // fixed name.
        String factoryName = "factory";
        // This is the file-system JNDI context factory, so the names are resolved from the
        // directory given by url.
        String initial = "com.sun.jndi.fscontext.RefFSContextFactory";
        String url = "file:///var/imq/imq_admin_objects";

        // Each call replaces helper and browser, so one instance serves one count at a time.
        helper = new QueueConnectionHelper(initial, url, queueName, factoryName);

        // Connect without a transacted session
        helper.connect(false);
        // The guard avoids building the helper's string form when debug is off.
        if (log.isDebugEnabled())
        {
            log.debug("created helper: " + helper);
        }

        // A browser reads messages without consuming them, so counting leaves the queue unchanged.
        browser = helper.createQueueBrowser();
    }


    /**
     * Closes the currently open JMS connection.
     */
    protected void closeJMSSession()
    {
        // JMSException is logged and swallowed, so closing never throws. With no helper yet, this
        // does nothing.
        try
        {
            if (null != helper)
            {
                helper.disconnect();
            }
        } catch (JMSException jmse)
        {
            log.error("Failed to close JMS connecttion: ", jmse);
        }
    }


    /**
     * Establishes a connection to the bus and counts the messages
     * currently on the browsed queue.
     *
     * @param destinationName The name of the JMS destination.
     * @return The number of messages on the queue, or -1 if they could not be counted.
     */
    public long getMessageCount(String destinationName)
    {
        try
        {
            // Setup the connection.
            initialiseJMSSession(destinationName);

            // An empty queue counts 0, which keeps it distinct from the -1 failure value.
            long messageCount = 0;
            Enumeration en = browser.getEnumeration();
            while (en.hasMoreElements())
            {
                // The element is fetched only to advance the enumeration. Its content is ignored.
                en.nextElement();
                messageCount ++;
            }
            return messageCount;
        } catch (Exception e)
        {
            // Any exception, including a naming or connection failure, ends up here. The method
            // then returns -1 instead of throwing.
            log.error("Failed to retrieve metrics from destination: " + destinationName, e);
        } finally
        {
            // This runs on every exit, including the successful return above.
            closeJMSSession();
        }
        return -1;
    }
}

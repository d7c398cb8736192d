/*
 * Publishes an XML string to a JMS queue as one text message, opening a new connection, session
 * and sender on each call. The naming provider settings are applied only when present, while the
 * queue and factory names are required. A naming failure is wrapped in a VException, and a JMS
 * failure during setup is rethrown unchanged. A failed send is wrapped in a VException, and the
 * connection is closed once the send has been tried.
 */
package com.cytelin.v21.dataDistribution.server.endOfBatch;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * Reads the queue name, factory name and naming settings from inherited fields, which must be
 * filled in before publishXml is called.
 */
public class EndOfBatchExceptionPublisherIQueue     extends                         EndOfBatchExceptionPublisher
{
    private                 IDebugManager                   debugManager                = null;                                 /*  AppDebugManager - Debug Manager             */
    
    private                 IServiceManager                 serviceManager              = null;                                 /*  AppServiceManager - Lookup Componant        */

    private                 IInstanceComponent              instance                    = null;                                 /*  AppInstanceComponant  - Instance Group      */

    
    /**
     * These three fields are reassigned on every publishXml call, and each call closes its
     * connection, so no connection outlives a call.
     */
    private QueueConnection connection;
    private QueueSession session;
    private QueueSender sender;
    
    protected void publishXml(String batchRef,String xml) throws VException,JMSException{
    	
    // Create the JMS connection objects
    try {
        Properties props = new Properties();
        // When a setting is absent, InitialContext falls back to its usual environment defaults,
        // such as system properties or a jndi.properties file.
        if (initial!=null){
          props.put("java.naming.factory.initial", initial);
        }    
        if (url!=null){
          props.put("java.naming.provider.url", url);
        }    
        // These checks fail before any lookup. The JMSException is caught below, logged, and
        // rethrown unchanged.
        if (queueName==null){
        	throw new JMSException("ChangeRequest Queue Name is null");
        }   
        if (factoryName==null){
        	throw new JMSException("ChangeRequest factory Name is null");
        } 
        
        InitialContext ctx = new InitialContext(props);
        Queue queue = (Queue)ctx.lookup(queueName);
        QueueConnectionFactory factory = (QueueConnectionFactory)ctx.lookup(factoryName);
        
        // The context is only needed for the two lookups, so it is closed before the connection is
        // opened.
        ctx.close();
        
        connection = factory.createQueueConnection();        
        // The session is not transacted and uses auto-acknowledge, so the send needs no commit.
        session = connection.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);      
        sender=session.createSender(queue);
        
    }
    catch (NamingException e) 
    {
            if (debugManager!=null) {
                debugManager.debug(4,this.getName(),"Failed to create lookup JMS Information "+e);
            }
            // The NamingException is kept as the cause, so callers see a VException that still
            // carries the lookup failure.
            throw new VException ("Failed to create lookup JMS Information",e);
    }
    catch (JMSException e) 
    {
        if (debugManager!=null) {
            debugManager.debug(4,this.getName(),"Failed to create JMS Session "+e);
        }
        throw e;
    }
         
        
       
    // This block runs only when setup succeeded, so session and sender are non-null here.
    try {
    TextMessage message = session.createTextMessage();
    message.setText(xml);
    sender.send(message);

        
    }
    catch (JMSException jmse) 
    {
        if (debugManager!=null) {
            debugManager.debug(4,this.getName(),"Failed to write  to Intervention Queue "+queueName+" "+jmse);
        }
        
        throw new VException ("Failed to write to Intervention Queue "+queueName,jmse);
    }
    finally
    {
        // Closing the connection also closes its session and sender. A failure here escapes this
        // method as a JMSException.
        if (connection!=null) {
            connection.close();
        }
    }
}
}

/*
 * Sends XML text to a JMS queue, opening and closing a fresh connection for each message.
 * readParametersFromDatabase loads the queue name, factory name and JNDI settings once into static
 * fields under a shared lock. initJMS looks up the queue and factory through JNDI and stores a new
 * connection, session and sender in instance fields. sendXML(String) runs initJMS, sends through
 * the three-argument overload, then always calls cleanupJMS, so those fields hold only one send's
 * resources at a time. Each failure reaches the caller as a PersistenceException.
 */
package com.cytelin.v21.star2.application.common.datadistribution;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.datadistribution.BaseDDSend;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Responsible for sending data distribution change request messages to a JMS queue
 *
 */
public class DDSend extends BaseDDSend
{
	private static Object synchObj = new Object();
	
	private QueueConnection connection = null;
	private QueueSession session = null;
	private QueueSender sender = null;
	
	private static String queueName = null;
	private static String factoryName = null;
	private static String initial = null;
	private static String url = null;

	private void readParametersFromDatabase()
	{
		synchronized (synchObj)
		{
			// A null queue name marks the parameters as not yet loaded; if the queue parameter is
			// absent, every call queries the service again.
			if (queueName == null)
			{
				IApplicationSubsystemParameterService service = (IApplicationSubsystemParameterService)ObjectFactory.getInstance().getInstance(IApplicationSubsystemParameterService.class);
				IApplicationSubsystemParameter parameter = null;
				parameter = service.getValue("DATADIST", "changeRequest.messageQueue");
				if (parameter != null)
				{
					queueName = parameter.getValue();
				}
				parameter = service.getValue("DATADIST", "changeRequest.factory");
				if (parameter != null)
				{
					factoryName = parameter.getValue();
				}
				parameter = service.getValue("DATADIST", "java.naming.factory.initial");
				if (parameter != null)
				{
					initial = parameter.getValue();
				}
				parameter = service.getValue("DATADIST", "java.naming.provider.url");
				if (parameter != null)
				{
					url = parameter.getValue();
				}		
			}
		}
	}
	
	protected void initJMS()
	{
		readParametersFromDatabase();
		
		try
		{
			Properties props = new Properties();
			// Only settings found in the database are set, so missing ones fall back to the
			// InitialContext defaults.
			if (initial != null) props.put("java.naming.factory.initial", initial);
			if (url != null) props.put("java.naming.provider.url", url);
			InitialContext ctx = new InitialContext(props);
			Queue queue;
			QueueConnectionFactory factory;
			try
			{
				if (log.isDebugEnabled()) log.debug("Got initial context");
				
				if (queueName == null)
				{
					// This exception is caught by the Throwable handler below, which cleans up and
					// rethrows it wrapped in another PersistenceException.
					throw new PersistenceException("Could not get JMS queue, queue name is null");	
				}
				queue = (Queue) ctx.lookup(queueName);
				factory = (QueueConnectionFactory) ctx.lookup(factoryName);
			}
			finally
			{
				// The context is closed whether or not the lookups succeed; the catch blocks still
				// receive any lookup failure.
				ctx.close();
			}
			if (log.isDebugEnabled()) log.debug("Got queue and connection factory");
			
			connection = factory.createQueueConnection();
			if (log.isDebugEnabled()) log.debug("Got connection");
			// A non-transacted session means each send takes effect without a commit.
			session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			if (log.isDebugEnabled()) log.debug("Got session");
			sender = session.createSender(queue);
			if (log.isDebugEnabled()) log.debug("Got sender");
		}
		catch (NamingException ne)
		{
			// Closes whatever was opened before the failure, since later fields may still be null.
			cleanupJMS();
			log.fatal("Error locating JMS Queue", ne);
			throw new PersistenceException("Error locating JMS Queue", ne);
		}
		catch (JMSException jmse)
		{
			cleanupJMS();
			log.fatal("Error connecting to JMS Queue", jmse);
			if (jmse.getLinkedException() != null)
			{
				// The linked exception is logged separately because it often holds the provider's
				// underlying cause.
				log.error("Linked exception: " + jmse.getLinkedException());
			}
			throw new PersistenceException("Error connecting to JMS Queue", jmse);
		}
		catch (Throwable th)
		{
			cleanupJMS();
			log.fatal("Error connecting to JMS Queue", th);
			throw new PersistenceException("Error connecting to JMS Queue", th);
		}
	}
	
	/**
	 * Closes in reverse order of creation; an error closing one resource skips the ones after it.
	 */
	private void cleanupJMS()
	{
		try
		{
			if (log.isDebugEnabled()) log.debug("closing JMS sender, session and connection");
			if (sender != null) sender.close();
			if (session != null) session.close();
			if (connection != null) connection.close();
		}
		catch (JMSException e)
		{
			log.error("Failed to clean up JMS resources: ", e);
		}

	}

	protected void sendXML(String xml)
	{
		try 
		{
			initJMS();
			sendXML(sender, session, xml);
		} 
		catch (PersistenceException pe) 
		{
			throw pe;
		} 
		finally 
		{
			// Runs after both success and failure, so no connection outlives a single call.
			cleanupJMS();
		}
	}
	
	protected void sendXML(QueueSender sender, QueueSession session, String xml)
	{
		try
		{
			TextMessage message = session.createTextMessage();
			message.setText(xml);
			sendMessage(sender, message);
		}
		catch (PersistenceException pe) 
       	{
              // Rethrown unchanged so a failure from sendMessage is not wrapped a second time.
              throw pe;
       	} 
		catch (JMSException jmse)
		{
			throw new PersistenceException("Error sending DD ChangeRequest", jmse);
		}
	}
	
	protected void sendMessage(QueueSender sender, Message message)
	{
		try
		{
			sender.send(message);
		}
		catch (JMSException jmse)
		{
			throw new PersistenceException("Error sending message", jmse);
		}
	}

}

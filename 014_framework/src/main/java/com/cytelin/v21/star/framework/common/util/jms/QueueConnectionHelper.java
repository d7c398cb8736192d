package com.cytelin.v21.star.framework.common.util.jms;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Wraps the JNDI lookup of one queue and its connection factory, which happens once in the
 * constructor. Call connect before any create method; disconnect closes everything the create
 * methods handed out.
 */
public class QueueConnectionHelper
{
	private ILog log = LogFactory.getLog(getClass());

	private String initialContext = null;
	private String url = null;
	private String queueName = null;
	private String factoryName = null;
	private Queue queue = null;
	private QueueConnectionFactory factory = null;
	private QueueConnection connection = null;
	private QueueSession session = null;
	private List receivers = null;
	private List senders = null;
	private List browsers = null;

	public QueueConnectionHelper(String queueName, String factoryName) throws NamingException
	{
		// Null context factory and URL leave both keys unset, so InitialContext falls back to its
		// environment defaults.
		this(null, null, queueName, factoryName);
	}

	/**
	 * Construct a helper which can be used to help with tedious Java Message Service API details.  Constructor which specifies all
	 * parameters needed to get a queue and connection factory.  initialContext and url may be null to use the defaults.
	 * @throws NamingException
	 */
	public QueueConnectionHelper(String initialContext, String url, String queueName, String factoryName)
		throws NamingException
	{
		this.initialContext = initialContext;
		this.url = url;
		this.queueName = queueName;
		this.factoryName = factoryName;
		init();
	}

	/**
	 * Get the initial context and then find the queue and queue connection factory.
	 */
	private void init() throws NamingException
	{
		if (queueName == null)
		{
			throw new IllegalArgumentException("queueName cannot be null");
		}
		if (factoryName == null)
		{
			throw new IllegalArgumentException("factoryName cannot be null");
		}
		Properties props = new Properties();
		if (initialContext != null)
		{
			props.put(Context.INITIAL_CONTEXT_FACTORY, initialContext);
		}
		if (url != null)
		{
			props.put(Context.PROVIDER_URL, url);
		}
		InitialContext ctx = new InitialContext(props);
		try
		{
			if (log.isDebugEnabled())
			{
				log.debug("Got initial context");
			}
			queue = (Queue) ctx.lookup(queueName);
			factory = (QueueConnectionFactory) ctx.lookup(factoryName);
		}
		finally
		{
			// Only the looked-up queue and factory are kept, so the context can be closed right away.
			ctx.close();
		}
		if (log.isDebugEnabled())
		{
			log.debug("Got queue and connection factory");
		}
	}

	/**
	 * Create JMS connection and session, and start the connection.
	 */
	public void connect(boolean transactional) throws JMSException
	{
		connection = factory.createQueueConnection();
		if (log.isDebugEnabled())
		{
			log.debug("Got connection");
		}
		try
		{
			// When transactional is true, JMS ignores the acknowledge mode and acknowledgement follows
			// commit.
			session = connection.createQueueSession(transactional, Session.AUTO_ACKNOWLEDGE);
			if (log.isDebugEnabled())
			{
				log.debug("Got session");
			}
			// Receivers get no messages until the connection is started; sending works either way.
			connection.start();
		}
		catch (JMSException e)
		{
			try
			{
				connection.close();
			}
			catch (JMSException ignored)
			{
				// The original exception is rethrown below.
			}
			session = null;
			connection = null;
			throw e;
		}
		// The lists exist only after connect. The create methods and disconnect need them, and
		// disconnect nulls them, so a second disconnect needs another connect first.
		receivers = new ArrayList();
		senders = new ArrayList();
		browsers = new ArrayList();
	}

	/**
	 * Disconnect JMS session, JMS connection and release all related resources.
	 */
	public void disconnect() throws JMSException
	{
		// Receivers, senders and browsers are closed before the session, and the session before
		// the connection.
		QueueReceiver receiver = null;
		for (Iterator it = receivers.iterator(); it.hasNext();)
		{
			receiver = (QueueReceiver) it.next();
			receiver.close();
		}
		receivers = null;
		QueueSender sender = null;
		for (Iterator it = senders.iterator(); it.hasNext();)
		{
			sender = (QueueSender) it.next();
			sender.close();
		}
		senders = null;
		QueueBrowser browser = null;
		for (Iterator it = browsers.iterator(); it.hasNext();)
		{
			browser = (QueueBrowser) it.next();
			browser.close();
		}
		browsers = null;
		if (session != null)
		{
			session.close();
		}
		if (connection != null)
		{
			connection.stop();
			connection.close();
		}
		session = null;
		connection = null;
	}

	/**
	 * Get the JMS queue session.
	 */
	public QueueSession getSession()
	{
		// Null before connect and after disconnect.
		return session;
	}

	/**
	 * Create a receiver for the JMS queue associated with this helper.
	 */
	public QueueReceiver createQueueReceiver() throws JMSException
	{
		QueueReceiver receiver = session.createReceiver(queue);
		receivers.add(receiver);
		return receiver;
	}

	/**
	 * Create a browser for the JMS queue associated with this helper.
	 */
	public QueueBrowser createQueueBrowser() throws JMSException
	{
		QueueBrowser browser = session.createBrowser(queue);
		browsers.add(browser);
		return browser;
	}

	
	/**
	 * Create a sender for the JMS queue associated with this helper.
	 */
	public QueueSender createQueueSender() throws JMSException
	{
		QueueSender sender = session.createSender(queue);
		senders.add(sender);
		return sender;
	}
}

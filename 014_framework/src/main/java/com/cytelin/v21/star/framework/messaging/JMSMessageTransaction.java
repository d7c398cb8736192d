/*
 * Sends a messaging DOM document as one JMS text message to a queue described by host, port, queue
 * name, initial context factory and connection factory name, all set through setters before send.
 * Each send builds its own JNDI contexts, connection, transacted session and sender, sends,
 * commits the session and closes everything, so no JMS resources outlive a call. useJNDI and
 * retrieveSpecificFactory are protected hooks that let a subclass supply the factory itself and
 * get the queue from the session by name. The Transaction methods throw and isTransacted reports
 * false.
 */
package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.common.DOMWriter;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.w3c.dom.Document;

/**
 * 
 * @see IMessageQueueTransaction
 * @see IMessagingTransaction
 * 
 * 
 */
public class JMSMessageTransaction implements IMessageQueueTransaction {

	/* ------------ Attributes --------------------------------------------- */
	private ILog log = LogFactory.getLog(JMSMessageTransaction.class);

	private String hostName;

	private String port;

	private String queueName;

	private String intialContextFactory;

	private String queueConnectionFactory;

	/* ------------ Interface implementation ------------------------------- */
	/**
	 * @see IMessageQueueTransaction#setHostName(String)
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * @see IMessageQueueTransaction#setPort(String)
	 */
	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * @see IMessageQueueTransaction#setQueueName(String)
	 */
	public void setQueueName(String queue) {
		this.queueName = queue;
	}

	/**
	 * @see IMessageQueueTransaction#setInitialContextFactory(String)
	 */
	public void setInitialContextFactory(String intialContextFactory) {
		this.intialContextFactory = intialContextFactory;		
	}

	/**
	 * @see IMessageQueueTransaction#setQueueConnectionFactory(String)
	 */
	public void setQueueConnectionFactory(String queueConnectionFactory) {
		this.queueConnectionFactory = queueConnectionFactory;
	}

	/**
	 * @see IMessagingTransaction#send(Document message)
	 */
	public void send(Document message) throws MessagingException {
		// NamingException and JMSException from any step are logged and wrapped in
		// MessagingException; a MessagingException from retrieveSpecificFactory passes through
		// unwrapped.
		try {
			log.debug("Host: " + hostName);
			log.debug("Port: " + port);
			log.debug("Queue: " + queueName);
			log.debug("Message: " + message);
			log.debug("QueueConnectionFactory" + queueConnectionFactory);
			QueueSender sender = null;
			QueueSession qSes = null;
			QueueConnection con = null;
			// This is set only after the commit succeeds. The finally block therefore rolls back
			// a transacted session otherwise.
			boolean commit = false;
			try {
				con = createConnection();
				qSes = createSession(con);
				Queue q = retrieveQueue(qSes);
				sender = qSes.createSender(q);
				Message msg = createMessage(message, qSes);
				sender.send(msg);
				// createSession always opens a transacted session, so this commit runs on every
				// successful send; until it runs the message is not delivered.
				if (qSes.getTransacted()) {
					log.debug("commit");
					qSes.commit();
				}
				commit = true;
			} finally {
				/* close sender */
				try {
					// Closing runs in the order sender, session, connection; close failures are
					// only printed to standard error, so they do not hide an exception from the
					// try block.
					if (sender != null) {
						sender.close();
					}
				} catch (JMSException e) {
					e.printStackTrace();
				}
				try {
					if (qSes != null) {
						if (qSes.getTransacted()) {
							// Rolls back when any step after the session was created failed,
							// including a failed commit, so the message is discarded.
							if (!commit) {
								qSes.rollback();
							}
						}
						qSes.close();
					}
				} catch (JMSException e) {
					e.printStackTrace();
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (JMSException e) {
					e.printStackTrace();
				}
			}
		} catch (NamingException e) {
			log.error(e.toString(), e);
			throw new MessagingException(e.toString(), e);
		} catch (JMSException e) {
			log.error(e.toString(), e);
			throw new MessagingException(e.toString(), e);
		}
	}

	/**
	 * Always true here; a subclass returning false makes retrieveFactory use
	 * retrieveSpecificFactory and retrieveQueue call session.createQueue instead of JNDI lookups.
	 */
	protected boolean useJNDI() {
		return true;
	}

	private Context createContext() throws NamingException {
		Hashtable properties = new Hashtable();
		properties.put(Context.INITIAL_CONTEXT_FACTORY, this.intialContextFactory);
		properties.put(Context.PROVIDER_URL, "rmi://" + hostName + ":" + port + "/");
		Context ctx = new InitialContext(properties);
		return ctx;
	}

	/**
	 * Only reached when useJNDI returns false; the default returns null.
	 */
	protected QueueConnectionFactory retrieveSpecificFactory() throws MessagingException {
		/* do nothing override if needed */
		return null;
	}

	private QueueConnectionFactory retrieveFactory() throws NamingException, MessagingException {
		if (useJNDI()) {
			Context ctx = createContext();
			try {
				// The name from setQueueConnectionFactory is the JNDI name looked up; this context
				// is closed right after, and retrieveQueue opens a new one.
				QueueConnectionFactory qcf = (QueueConnectionFactory) ctx.lookup(queueConnectionFactory);
				return qcf;
			} finally {
				ctx.close();
			}
		}
		return retrieveSpecificFactory();
	}

	private QueueConnection createConnection() throws JMSException, NamingException, MessagingException {
		QueueConnectionFactory qcf = retrieveFactory();
		QueueConnection qCon = qcf.createQueueConnection();
		qCon.start();
		return qCon;
	}

	private QueueSession createSession(QueueConnection qCon) throws JMSException {
		// The first argument makes the session transacted, so JMS ignores the acknowledge mode and
		// send has to commit.
		QueueSession qSes = qCon.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
		return qSes;
	}

	private Queue retrieveQueue(QueueSession session) throws NamingException, JMSException {
		Queue queue;
		if (useJNDI()) {
			Context ctx = createContext();
			try {
				queue = (Queue) ctx.lookup(queueName);
			} finally {
				ctx.close();
			}
		} else {
			// Without JNDI the queue name is passed straight to the provider as the queue's
			// identity.
			queue = session.createQueue(queueName);
		}
		return queue;
	}

	private Message createMessage(Document message, QueueSession qSes) throws JMSException {
		// The document is serialized into one string and carried as the text body.
		TextMessage msg = qSes.createTextMessage(DOMWriter.writeToString(message));
		return msg;
	}

	/* ------------ Transaction implementation ----------------------------- */
	/**
	 * throws UnsupportedMethodException
	 * @see Transaction#rollback()
	 */
	public void rollback() throws PersistenceException {
		// begin, commit and rollback all throw UnsupportedMethodException; the JMS session is
		// committed or rolled back only inside send.
		throw new UnsupportedMethodException("no rollback in JMSMessageTransaction");
	}

	/**
	 * throws UnsupportedMethodException
	 * @see Transaction#begin()
	 */
	public void begin() throws PersistenceException {
		throw new UnsupportedMethodException("no begin in JMSMessageTransaction");
	}

	/**
	 * throws UnsupportedMethodException
	 * @see Transaction#commit()
	 */
	public void commit() throws PersistenceException {
		throw new UnsupportedMethodException("no commit in JMSMessageTransaction");
	}

	/**
	 * Returns the hostName.
	 * @return String
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Returns the port.
	 * @return String
	 */
	public String getPort() {
		return port;
	}

	/**
	 * Returns the queueName.
	 * @return String
	 */
	public String getQueueName() {
		return queueName;
	}

	/**
	 * @see IMessagingTransaction#isTransacted()
	 */
	public boolean isTransacted() throws MessagingException {
		// The JMS transaction begins and ends within one send call, so there is none for a caller
		// to take part in.
		return false;
	}
}

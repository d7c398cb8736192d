/*
 * Drains a batch of server activity messages from a JMS queue and hands each one to the configured
 * listeners. processMessages(int) calls init, which opens a database transaction, finds the queue
 * settings for this server's organisation and opens a transacted queue session. It then reads
 * either the request queue or the rejection queue, depending on the mode. Each message is posted
 * in its own retried database transaction; a failing message is sent to the rejection queue, and
 * the queue session commits once for the whole batch. closedown runs last in every case and
 * releases the transaction, session and connection held in fields.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.ConcurrentUpdateException;
import com.cytelin.v21.star.framework.persistence.CreateException;
import com.cytelin.v21.star.framework.persistence.DeletionException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServerActivity implements IServerActivity {

	protected ILog log = LogFactory.getLog(this.getClass());

	private static final int MODE_VALUE_NORMAL = 1;
	private static final int MODE_VALUE_RESUBMIT = 2;

	private static int TIMES_TO_RETRY = 5; //times to retry a transaction.  How often before we give up

	private static int RETRY_SLEEP_TIME = 25; //milliseconds

	private static final String SUB_SYSTEM = "SA";
	private static final String INITIAL_CONTEXT_FACTORY = "java.naming.factory.initial";
	private static final String PROVIDER_URL = "java.naming.provider.url";
	private static final String FACTORY = "serverActivity.factory";
	private static final String REQUEST_QUEUE = "serverActivityRequest.messageQueue";
	private static final String REJECTIONS_QUEUE = "serverActivityRejections.messageQueue";

	/**
	 * Connection, session, queues and transaction are filled by init and released by closedown
	 * within a single processMessages(int) call.
	 */
	private QueueConnection queueConnection = null;
	private QueueSession queueSession = null;
	private Queue requestQueue = null;
	private Queue rejectionQueue = null;
	private ITransactionContext transactionContext = null;
	private ServerActivityListenerController controller = ServerActivityListenerController.getInstance();
	private IServerActivityManager manager = null;

	/**
	 * Mode 1 reads waiting requests and mode 2 reads earlier rejections; any other mode leaves the
	 * list empty, so nothing is posted. When init returns false no messages are read, but
	 * closedown still runs.
	 */
	public void processMessages(int mode) throws BOException {
		try {
			if (init()) {
				manager = ServerActivityManagerHome.create();
				Collection messages = new ArrayList();
				switch (mode) {
					case MODE_VALUE_NORMAL :
						messages = manager.getAwaitingMessages(queueConnection, queueSession, requestQueue);
						break;
					case MODE_VALUE_RESUBMIT :
						messages = manager.getRejectedMessages(queueConnection, queueSession, rejectionQueue);
						break;
				}
				processMessages(messages);
			}
		} catch (BOException e) {
			// Failures roll back the queue session so the received messages are not consumed; a
			// rollback error is ignored so that the original exception is the one thrown.
			try {
				if (queueSession != null) {
					queueSession.rollback();
				}
			} catch (JMSException je2) {
			}
			throw e;
		} catch (Exception e) {
			try {
				if (queueSession != null) {
					queueSession.rollback();
				}
			} catch (JMSException je2) {
			}
			throw new BOException("Error processing messages", e);
		} finally {
			closedown();
		}
	}

	protected boolean init() throws BOException {
		String requestQueueName = null;
		String rejectionQueueName = null;
		String factoryName = null;
		String initial = null;
		String url = null;
		
		try {
			// start a transaction
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			
			IDeviceDAO deviceDAO = DeviceDAOHome.create();
			// The server's host name is matched against a terminal's hardware id to find the
			// organisation whose parameters apply.
			DeviceDTO d = deviceDAO.fetchTerminalByHardwareId(transactionContext, ServerUtils.getServerHostName());
			PrimaryKey orgunit = d.getOrganisation();
			IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();
			
			
			requestQueueName = dao.fetchValueDefaultNull(transactionContext, orgunit, SUB_SYSTEM, REQUEST_QUEUE);
			rejectionQueueName = dao.fetchValueDefaultNull(transactionContext, orgunit, SUB_SYSTEM, REJECTIONS_QUEUE);
			factoryName = dao.fetchValueDefaultNull(transactionContext, orgunit, SUB_SYSTEM, FACTORY);
			initial = dao.fetchValueDefaultNull(transactionContext, orgunit, SUB_SYSTEM, INITIAL_CONTEXT_FACTORY);
			url = dao.fetchValueDefaultNull(transactionContext, orgunit, SUB_SYSTEM, PROVIDER_URL);

			// Only the request queue name decides whether to search further up the tree. Each
			// ancestor checked overwrites all five values, so the factory, URL and rejection queue
			// come from the same organisation as the request queue name.
			if (requestQueueName == null || requestQueueName.length() == 0) {
				//lets keep going up the organisational tree until we get a result, or reach one with no parent
				if (log.isDebugEnabled()) {
					log.debug("Queue name is null for org id " + orgunit.getStringRepresentation());
				}	

				
				OrganisationalUnitDTO org = OrganisationalUnitDAOHome.create().fetchParent(transactionContext, orgunit);
				while (org != null) {
					requestQueueName = dao.fetchValueDefaultNull(transactionContext, org.getPrimaryKey(), SUB_SYSTEM, REQUEST_QUEUE);
					rejectionQueueName = dao.fetchValueDefaultNull(transactionContext, org.getPrimaryKey(), SUB_SYSTEM, REJECTIONS_QUEUE);
					factoryName = dao.fetchValueDefaultNull(transactionContext, org.getPrimaryKey(), SUB_SYSTEM, FACTORY);
					initial = dao.fetchValueDefaultNull(transactionContext, org.getPrimaryKey(), SUB_SYSTEM, INITIAL_CONTEXT_FACTORY);
					url = dao.fetchValueDefaultNull(transactionContext, org.getPrimaryKey(), SUB_SYSTEM, PROVIDER_URL);
					
					if (requestQueueName != null && requestQueueName.length() > 0) {
						if (log.isDebugEnabled()) {
							log.debug("Queue name is not null for org id " + org.getPrimaryKey().getStringRepresentation());
						}	
						break;
					}
					if (log.isDebugEnabled()) {
						log.debug("Queue name is null for org id " + org.getPrimaryKey().getStringRepresentation());
					}
					org = OrganisationalUnitDAOHome.create().fetchParent(transactionContext, org.getPrimaryKey());
				}
				
			}
			
		} catch (PersistenceException e) {
			// A database failure makes init return false, so processMessages(int) reads nothing.
			if (log.isErrorEnabled()) {
				log.error("Problem trying to access database parameters: " + e.getMessage());
			}
			return false;
		}
		Properties props = new Properties();
		        
		// Only non-empty values are set; when they are absent, InitialContext falls back to the
		// JNDI settings of the environment.
		if (initial != null && !initial.equals("")) {
			props.put(Context.INITIAL_CONTEXT_FACTORY, initial);
		}
		if (url != null && !url.equals("")) {
			props.put(Context.PROVIDER_URL, url);
		}

		Context jndiContext;
		try {
			jndiContext = new InitialContext(props);
		} catch (NamingException e) {
			if (log.isDebugEnabled()) {
				log.debug("Problem trying to access context: " + e.getMessage());
			}
			return false;
		}

		try {
			QueueConnectionFactory queueConnectionFactory = (QueueConnectionFactory) jndiContext.lookup(factoryName);
			requestQueue = (Queue) jndiContext.lookup(requestQueueName);
			rejectionQueue = (Queue) jndiContext.lookup(rejectionQueueName);
			queueConnection = queueConnectionFactory.createQueueConnection();
			// The session is transacted, so receives and rejection sends take effect only when
			// processMessages(Collection) commits; the acknowledge mode argument is ignored for
			// such a session.
			queueSession = queueConnection.createQueueSession(true, 0);
		} catch (JMSException e) {
			log.error("Problem trying to access queue: " + e.getMessage());
			return false;
		} catch (NamingException e) {
			log.error("Problem trying to get queue information from jndi: " + e.getMessage());
			return false;
		} finally {
			try {
				// The naming context is closed on every path, on success or failure, and a close
				// error is ignored.
				jndiContext.close();
			} catch (NamingException e) {
			}
		}

		return true;
	}

	/**
	 * Rolls back the init transaction, then closes the session and then the connection;
	 * persistence and JMS errors here are logged rather than thrown.
	 */
	protected void closedown() throws BOException {
		try {
			if (log.isDebugEnabled()) {
				log.debug("Closing transaction, session and connection");
			}
			if (transactionContext != null) {
				transactionContext.rollback();
			}
			if (queueSession != null) {
				queueSession.close();
			}
			if (queueConnection != null) {
				queueConnection.close();
			}

		} catch (PersistenceException e) {
			log.error("Failed to clean up transaction context: ", e);
		} catch (JMSException e) {
			log.error("Failed to clean up JMS resources: ", e);
		}
	}

	protected void processMessages(Collection messages) throws BOException {
		// Null or empty input returns without touching the session.
		if (messages == null || messages.size() == 0) {
			return;
		}

		try {
			if (log.isDebugEnabled()) {
				log.debug("Got messages: " + messages.size());
			}

			Iterator iterator = messages.iterator();
			while (iterator.hasNext()) {
				IServerActivityMessage message = (IServerActivityMessage) iterator.next();

				// A message that fails is logged and sent to the rejection queue in the same
				// session, and the loop goes on to the next one. Each message's database work has
				// already been committed or rolled back on its own inside postMessage.
				try {
					// process the message
					postMessage(message);
				} catch (Exception e) {
					log.error("Problem processing message, posted to reject queue", e);
					manager.rejectMessage(queueConnection, queueSession, rejectionQueue, message);
				}

			}
			// One commit covers every receive and rejection send of the batch; if a rejection send
			// or this commit fails, the session is rolled back and the receives are undone.
			queueSession.commit();

		} catch (Exception e) {
			try {
				queueSession.rollback();
			} catch (JMSException je2) {
			}
			throw new BOException("Problem processing messages", e);
		}

	}

	/**
	 * Posts one message to every listener inside a fresh database transaction, retrying when the
	 * cause is a concurrent update, update, create or deletion error. Any other error, or a
	 * failure on the fifth attempt, is rethrown to processMessages(Collection), which then rejects
	 * the message.
	 */
	private void postMessage(IServerActivityMessage message) throws Exception {
		//db locks may appear, so a failed update caused by concurrent update, update, create or delete
		//errors is retried a few times
		int retryCount = 0;
		// retryCount is incremented inside the test, so attempts run with counts 1 to 5; a
		// retryable failure at count 5 is rethrown instead of retried.
		while (retryCount++ < TIMES_TO_RETRY) {
			try {
				ITransactionContext transactionContext = null;
				try {
					transactionContext = TransactionContextHome.create(this);
					transactionContext.begin(this.getClass().getName());

					controller.postMessage(transactionContext, message);
					transactionContext.commit();
				} finally {
					// Rollback runs on every path, even after a successful commit, and a rollback
					// error is only logged.
					try {
						if (transactionContext != null) {
							transactionContext.rollback();						
						}
					} catch (PersistenceException pe2) {
						log.error("Error attempting to rollback after earlier error", pe2);
					}
				}
			} catch (BOException ex) {
				if (retryCount == TIMES_TO_RETRY) {
					throw ex;
				}
				Throwable t = ex.getOriginalError();
				if (t != null && (t instanceof ConcurrentUpdateException || t instanceof UpdateException
						|| (Object) t instanceof CreateException || (Object) t instanceof DeletionException)) {
					// Sleeps 25 ms between attempts, so there are at most four sleeps, 100 ms in
					// all, before the last failure.
					if (RETRY_SLEEP_TIME > 0) {
						try {
							Thread.sleep(RETRY_SLEEP_TIME);
						} catch (InterruptedException ex2) {
						}
					}
					continue;
				}
				throw ex;
			}
			break; //if it worked exit the loop
		}//while

	}
}

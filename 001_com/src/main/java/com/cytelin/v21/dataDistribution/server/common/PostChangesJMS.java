/*
 * Sends change requests to a JMS queue as serialized byte messages on a transacted session, so
 * nothing reaches consumers until commit. initialize reads the queue and factory names from
 * ConfigManager, looks them up over JNDI and builds a connection, session and sender. post then
 * sends, and commit or rollback ends the transaction. pendingSends records whether the open
 * session holds uncommitted sends; it decides whether a failed send may be retried after
 * reconnecting. post, commit and rollback are synchronized on the instance, so they take turns on
 * the shared session.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.ModeStopwatch;

public class PostChangesJMS extends BasicSupport implements IInitializeEx, IPostChanges {

  private QueueConnection connection = null;
  private QueueSession session = null;
  private QueueSender sender = null;
  /**
   * True once a send has succeeded on the current session since its last commit or rollback.
   * Closing that session would roll those sends back.
   */
  private boolean pendingSends = false;
  private IServiceManager serviceManager = null;
  private IInstanceComponent instance = null;
  private String queueName = null;
  private String factoryName = null;
  /**
   * Config key under which the queue name is stored, not the name itself. A value set through
   * setChangeRequestQueue is read by the next initializeQueue.
   */
  private String changeRequestQueue = "changeRequest.messageQueue";

  /**
   * Timed by the stopwatch, which the finally block stops even when initialization fails.
   */
  public void initialize(IInstanceComponent instance) {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("PostChangesJMS.initialize");
    try {
      this.instance = instance;
      serviceManager = ServiceManagerFactory.findServiceManager(instance);
      initializeQueue();
    } finally {
      sw.modeStop("PostChangesJMS.initialize");
    }
  }

  /**
   * Failures are logged and not thrown, so a caller can go on with no session; post checks for
   * that. A missing queue or factory name is raised as a JMSException only so that it reaches the
   * same logging catch.
   */
  private void initializeQueue() {
    queueName = ConfigManager.getString(changeRequestQueue);
    factoryName = ConfigManager.getString("changeRequest.factory");
    String initial = ConfigManager.getString("java.naming.factory.initial");
    String url = ConfigManager.getString("java.naming.provider.url");
    try {
      Properties props = new Properties();
      // Both JNDI properties are optional. When one is absent, InitialContext falls back to its
      // own defaults for it.
      if (initial != null){
        props.put("java.naming.factory.initial",initial);
      }
      if (url != null){
        props.put("java.naming.provider.url",url);
      }
      if (queueName == null) {
        throw new JMSException("ChangeRequest Queue Name is null");
      }
      if (factoryName == null) {
        throw new JMSException("ChangeRequest factory Name is null");
      }
      InitialContext ctx = new InitialContext(props);
      Queue queue;
      QueueConnectionFactory factory;
      try {
        queue = (Queue) ctx.lookup(queueName);
        factory = (QueueConnectionFactory) ctx.lookup(factoryName);
      } finally {
        // The context is closed whether or not the lookups succeed.
        ctx.close();
      }
      // close previous connection (if any) before establishing a new one
      this.closeQueue();
      connection = factory.createQueueConnection();
      // The session is transacted, so the acknowledge mode is ignored and sends are delivered only
      // on commit.
      session = connection.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
      // A fresh session holds no uncommitted sends.
      pendingSends = false;
      sender = session.createSender(queue);
      log.logInfo(getName() + ": Connection to JMS queue " + queueName + " successfully established." + 
        " Transacted=" + session.getTransacted() + ".");
    } catch (NamingException e) {
      log.logError(getName() + ": Failed to create lookup JMS Information.", e);
    } catch (JMSException e) {
      log.logError(getName() + ": Failed to create JMS Session.", e);
    } 
  }

  /**
   * Closes the sender, then the session, then the connection. Each close error is swallowed so
   * that it cannot stop the next close. Closing the transacted session discards its uncommitted
   * sends.
   */
  private void closeQueue() {
    if (sender != null) {
        try {
            sender.close();
        } catch (JMSException e) { }
    }
    if (session != null) {
        try {
            session.close();
        } catch (JMSException e) { }
    }
    if (connection != null) {
      try {
        connection.close();
      } catch (JMSException e) { }
    }
  }

  /**
   * Waits 5000 ms (logged as 5000 / 1000 = 5 seconds) before rebuilding the connection. An
   * interrupt ends the wait early and restores the thread's interrupt flag. Callers hold the
   * object's lock during the wait, so other posts block for it.
   */
  public void resetQueue() { 
    final int millisecondsToWait = 5000;
    log.logInfo(getName() + ": Wait " + millisecondsToWait / 1000 + " seconds until resetting the queue " + queueName + ".");
    try {
        Thread.currentThread();
        Thread.sleep(millisecondsToWait);
    } catch (InterruptedException ie) {
        Thread.currentThread().interrupt();
    }
    log.logInfo(getName() + ": Try to reset the queue " + queueName + ".");
    initializeQueue();
  }

  /**
   * The base cleanup runs first, then the JMS resources are closed.
   */
  public void destroy() {
   super.destroy();
   this.closeQueue();
  }

  /**
   * Each change request is serialized whole. The byte count goes into the int property "length",
   * so a 300-byte request carries length 300.
   */
  public synchronized void post(IChangeRequest theChange) throws VException {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("PostChangesJMS.post");
    if (log.isLogTraceEnabled()) {
      log.logTrace(getName() + ": " + theChange.getChangeCount() + " records posted.");
    }
    ByteArrayOutputStream b = null;
    try {
      b = new ByteArrayOutputStream();
      ObjectOutputStream o = new ObjectOutputStream(b);
      o.writeObject(theChange);
      // Closing the ObjectOutputStream flushes its buffer into b. Without it, b.size() and
      // toByteArray() could miss trailing data.
      o.close();
    } catch (IOException ioe) {
      log.logError(getName() + ": Error converting changeRequest to bytes.", ioe);
      // Stopped here because this path leaves before the try whose finally stops the stopwatch.
      sw.modeStop("PostChangesJMS.post");
      throw new VException("Failed to convert changeRequest to bytes", ioe);
    }
    try {
      // Covers a first initialization that failed and left no session or sender.
      if (session == null || sender == null) {
        throw new JMSException("JMS session is not available");
      }
      BytesMessage message = session.createBytesMessage();
      message.setIntProperty("length", b.size());
      message.writeBytes(b.toByteArray());
      try {
        sender.send(message);
      } catch (JMSException e) {
        // Retries once, after the 5 second reset, with the same message object. A second
        // failure goes to the outer catch and becomes a VException. Closing the old session rolls
        // back any earlier uncommitted sends; in that case no retry is made and the failure is thrown.
        log.logError(getName() + ": Failed to write changeRequest to Queue " + queueName + " once, will retry.", e);
        // Read before resetQueue, because the reconnect sets pendingSends back to false.
        boolean earlierSendsLost = pendingSends;
        // close queue, reopen, and retry once
        this.resetQueue();
        if (earlierSendsLost) {
          throw e;
        }
        sender.send(message);
      }
      // Set after either the first send or the retry succeeds.
      pendingSends = true;
    } catch (JMSException jmse) {
      log.logError(getName() + ": Failed to write changeRequest to Queue " + queueName + ".", jmse);
      throw new VException("Failed to write changeRequest to Queue " + queueName, jmse);
    } finally {
      sw.modeStop("PostChangesJMS.post");
    }
  }

  /**
   * Delivers every message sent since the last commit as one unit; for example, post A, post B,
   * then commit delivers both together. On failure the connection is rebuilt after the 5 second
   * wait, so later posts have a session. The VException is still thrown.
   */
  public synchronized void commit() throws VException {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("PostChangesJMS.commit");
    try {
      session.commit();
      pendingSends = false;
      if (log.isLogTraceEnabled()) {
        log.logTrace(getName() + ": Commit to queue " + queueName + " sucessful.");
      }
    } catch (JMSException jmse) {
      log.logError(getName() + "Could not commit to queue " + queueName + ".", jmse);
      // try to reset the queue in case of failure, so that next message can be posted
      this.resetQueue();
      throw new VException("Failed to commit to Queue!", jmse);
    } finally {
      sw.modeStop("PostChangesJMS.commit");
    }
  }

  /**
   * Discards every send since the last commit. A failure triggers the same reset-then-throw path
   * as commit.
   */
  public synchronized void rollback() throws VException {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("PostChangesJMS.rollback");
    try {
      session.rollback();
      pendingSends = false;
      if (log.isLogTraceEnabled()) {
        log.logTrace(getName() + ": Rollback successfully performed on queue " + queueName + ".");
      }
    } catch (JMSException jmse) {
      log.logError(getName() + "Could not perform rollback to queue " + queueName + ".", jmse);
      // try to reset the queue in case of failure, so that next message can be posted
      this.resetQueue();
      throw new VException("Failed to rollback to Queue!", jmse);
    } finally {
      sw.modeStop("PostChangesJMS.rollback");
    }
  }

  public String getChangeRequestQueue() {
    return changeRequestQueue;
  }

  /**
   * Takes effect at the next initializeQueue, which includes a reset after a failure.
   */
  public void setChangeRequestQueue(String changeRequestQueue) {
    this.changeRequestQueue = changeRequestQueue;
  }

}

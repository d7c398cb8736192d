/*
 * Sends intervention details to a JMS queue as serialized byte messages on a transacted session.
 * The queue and factory names come from the "interventionList." config keys and are looked up over
 * JNDI. initialize builds the connection, session and sender. post sends, and commit or rollback
 * ends the transaction. When a send fails, post reconnects by calling releaseQueueConnection and
 * then initialize again. Errors are reported to the debug manager at level 4.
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
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;

public class PostInterventionDetailsJMS extends BasicSupport implements IInitializeEx, IPostInterventionDetails {

  private QueueConnection connection;
  private QueueSession session;
  private QueueSender sender;
  /**
   * True while the current session holds sends that were not yet committed or rolled back.
   */
  private boolean pendingSends = false;
  private IDebugManager debugManager = null;
  private IServiceManager serviceManager = null;
  private IInstanceComponent instance = null;
  private String queueName = null;
  private String factoryName = null;

  /**
   * Also used by post to reconnect. Failures are logged and not thrown, so after a failed first
   * run session stays null; post turns that into a JMSException.
   */
  public void initialize(IInstanceComponent instance) {
    this.instance = instance;
    this.debugManager = DebugManagerFactory.findDebugManager(instance);
    serviceManager = ServiceManagerFactory.findServiceManager(instance);
    queueName = ConfigManager.getString("interventionList.messageQueue");
    factoryName = ConfigManager.getString("interventionList.factory");
    String initial = ConfigManager.getString("java.naming.factory.initial");
    String url = ConfigManager.getString("java.naming.provider.url");
    try {
      Properties props = new Properties();
      if (initial != null){
        props.put("java.naming.factory.initial",initial);
      }
      if (url != null){
        props.put("java.naming.provider.url",url);
      }
      InitialContext ctx = new InitialContext(props);
      Queue queue;
      QueueConnectionFactory factory;
      try {
        queue = (Queue) ctx.lookup(queueName);
        factory = (QueueConnectionFactory) ctx.lookup(factoryName);
      }
      finally {
        ctx.close();
      }
      connection = factory.createQueueConnection();
      // The session is transacted, so messages reach the queue only on commit and the acknowledge
      // mode is ignored.
      session = connection.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
      pendingSends = false;
      sender = session.createSender(queue);
    } 
    catch (NamingException e) {
      debugManager.debug(4, getName(), "Failed to create lookup JMS Information " + e);
    } 
    catch (JMSException e) {
      debugManager.debug(4, getName(), "Failed to create JMS Session " + e);
    } 
  }

  /**
   * Retries once, immediately and without any delay, after closing and rebuilding the connection.
   * Closing the session rolls back earlier uncommitted sends; in that case no retry is made and the
   * failure is thrown.
   */
  public void post(IInterventionDetails theInterventionDetails)
    throws VException {

    // Closing the ObjectOutputStream flushes all serialized bytes into b before the size is taken
    // for the "length" property.
    ByteArrayOutputStream b = null;
    try {
      b = new ByteArrayOutputStream();
      ObjectOutputStream o = new ObjectOutputStream(b);
      o.writeObject(theInterventionDetails);
      o.close();
    } 
    catch (IOException ioe) {
      debugManager.debug(4, getName(), "Error converting intervention details to bytes  " + ioe);
      throw new VException("Failed to convert intervention details to bytes", ioe);
    }
    try {
      // Without a session, the JMSException sends this call into the reconnect-and-retry path.
      if (session == null) {
        throw new JMSException("No JMS session for Queue " + queueName);
      }
      BytesMessage message = session.createBytesMessage();
      message.setIntProperty("length", b.size());
      message.writeBytes(b.toByteArray());
      sender.send(message);
      pendingSends = true;
    } 
    catch (JMSException jmse) {
      debugManager.debug(4, getName(), "Failed to write intervention details to Queue " + queueName + " " + jmse + "will retry once...");
      // Read before initialize, which sets pendingSends to false. If earlier sends existed,
      // closing the session has already lost them, so retrying only this message would hide the
      // loss.
      boolean earlierSendsLost = pendingSends;
      releaseQueueConnection();
      initialize(instance);
      if (earlierSendsLost) {
        throw new VException("Failed to write intervention details to Queue " + queueName, jmse);
      }
      // The retry builds a new message from the same bytes, on the session that initialize has
      // just rebuilt.
      try {
        if (session == null) {
          throw new JMSException("No JMS session for Queue " + queueName);
        }
        BytesMessage message = session.createBytesMessage();
        message.setIntProperty("length", b.size());
        message.writeBytes(b.toByteArray());
        sender.send(message);
        pendingSends = true;
      } 
      catch (JMSException jmse2) {
        debugManager.debug(4, getName(), "Failed to write intervention details to Queue " + queueName + " " + jmse2);
        throw new VException("Failed to write intervention details to Queue " + queueName, jmse);
      }
    }
  }

  /**
   * Closes the sender, session and connection, each in its own try. A failure, including a
   * NullPointerException from a field never set, is logged and the next close still runs.
   */
  protected void releaseQueueConnection() {
    try {
      sender.close();
    } 
    catch (Exception e) {
      debugManager.debug(4, getName(), "Failed to close JMS sender " + e);
    }
    try {
      session.close();
    } 
    catch (Exception e) {
      debugManager.debug(4, getName(), "Failed to close JMS session " + e);
    }
    try {
      connection.close();
    } 
    catch (Exception e) {
      debugManager.debug(4, getName(), "Failed to close JMS connection " + e);
    }
  }

  /**
   * Unlike post, a failed commit does not reconnect; it only wraps the error in a VException.
   */
  public void commit()
      throws VException {
    try {
      session.commit();
      pendingSends = false;
    } catch (JMSException jmse) {
      throw new VException("Failed to commit to Queue!", jmse);
    }

  }

  /**
   * Discards all sends since the last commit and clears the pending flag.
   */
  public void rollback()
      throws VException {
    try {
      session.rollback();
      pendingSends = false;
    } catch (JMSException jmse) {
      throw new VException("Failed to rollback to Queue!", jmse);
    }
  }
}

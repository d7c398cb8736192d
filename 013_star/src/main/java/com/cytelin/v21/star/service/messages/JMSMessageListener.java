/*
 * Servlet context listener that, at startup, builds one JMS queue listener for each configured
 * JMSMessageListener sub-node, connects it to its queue and hands every incoming text message to
 * MessageListenerHelper without a reply stream; at shutdown it disconnects the listeners it
 * created. Each sub-node supplies a queueName, which QueueConfigHome turns into connection
 * details, and an envelopeManagerAlias, which names the manager used to unwrap that queue's
 * messages. Errors are logged rather than thrown, so the web application still starts when
 * listeners fail.
 */
package com.cytelin.v21.star.service.messages;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.jms.QueueConnectionHelper;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.EnvelopeManagerHome;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.queue.IQueueConfig;
import com.cytelin.v21.star.framework.persistence.messaging.queue.QueueConfigHome;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;
import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.bind.JAXBException;

public class JMSMessageListener implements ServletContextListener {
	public static final String CONFIG_NODE_NAME = "JMSMessageListener";
	public static final String ENVELOPE_MANAGER_ALIAS = "envelopeManagerAlias";
	public static final String QUEUE_NAME = "queueName";

	/**
	 * Created in contextInitialized, so contextDestroyed relies on that having run first; it keeps
	 * listeners in creation order.
	 */
	private List queueListeners = null;

	protected ILog log = LogFactory.getLog(getClass());
	
	public JMSMessageListener() {
		
	}
	
	public void contextInitialized(ServletContextEvent event) {
		queueListeners = new ArrayList();
		
		try {
			Configuration config = ConfigManager.getInstance().getConfiguration();
			// Get all listener nodes in config			
			Iterator it = config.getSubNodes(CONFIG_NODE_NAME);
			while(it.hasNext()) {
				String nodeName = (String) it.next();
				
				// Drops the prefix and its separator: a node named JMSMessageListener.orders gives
				// the listener name orders, which is used only in the debug log.
				String listenerName = nodeName.substring(CONFIG_NODE_NAME.length() + 1);
				
				// Keys are built from the full node name, for example
				// JMSMessageListener.orders.queueName.
				String queueName = config.getString(nodeName + "." + QUEUE_NAME);
				String envelopeManagerAlias = config.getString(nodeName + "." + ENVELOPE_MANAGER_ALIAS);
				
				// The listener is added before connect, so it is disconnected at shutdown even if
				// connecting fails, because connect logs JMS errors instead of throwing them.
				QueueListener listener = new QueueListener(queueName,envelopeManagerAlias);
				queueListeners.add(listener);
				// Start receiving messages from the queue
				listener.connect();
				
				if(log.isDebugEnabled()) {
					log.debug("Created JMS Listener '" + listenerName + "'" + 
							   "(queueName=" + queueName +  
							   ",envelopeManagerAlias=" + envelopeManagerAlias + ")");
					
				}
			}
		} catch(NamingException ne) {
            // A failing node ends the loop: listeners already created stay connected and later
            // nodes are skipped.
            log.error("Could not create JMS Message listeners", ne);
        } catch(ConfigException ce) {
            log.error("Could not create JMS Message listeners", ce);
        } catch(PersistenceException pe) {
        	log.error("Could not create JMS Message listeners", pe);
        }
	}
	
	public void contextDestroyed(ServletContextEvent event) {
		
		Iterator it = queueListeners.iterator();
		while(it.hasNext()) {
			QueueListener listener = (QueueListener) it.next();
			listener.disconnect();
		}
	}
	
	/**
	 * Binds one queue to one envelope manager; the constructor resolves both, and connect
	 * registers this object as the receiver's message listener.
	 */
	private class QueueListener implements MessageListener {
		private QueueConnectionHelper connHelper = null;
		private IEnvelopeManager envelopeManager = null;
		
		
		public QueueListener(String queueName, String envelopeManagerAlias) throws PersistenceException, NamingException {
								
			IQueueConfig queueConfig = QueueConfigHome.create(queueName);
			
			connHelper = new QueueConnectionHelper(queueConfig.getInitialContext(),
					                               queueConfig.getUrl(),
					                               queueConfig.getQueueName(),
					                               queueConfig.getFactoryName());
			envelopeManager = EnvelopeManagerHome.getManagerByAlias(envelopeManagerAlias);			
		}
		public void connect() {
			try {
				connHelper.connect(false);			
				// From here the JMS provider calls onMessage for each message that arrives on the
				// queue.
				connHelper.createQueueReceiver().setMessageListener(this);
			} catch(JMSException je) {
				log.error("eeek",je);
			}
		}
		public void disconnect() {
			try {
				connHelper.disconnect();
			} catch(JMSException je) {
				log.error("eeek",je);
			}
		}
        /**
         * Only TextMessage is accepted; any other type is logged and dropped, and handling errors
         * are logged without being rethrown to the provider.
         */
        public void onMessage(Message message) {
        	if(message instanceof TextMessage) {
        		try {
					String text = ((TextMessage) message).getText();					
					// The text is encoded as UTF-8, the XML default encoding. No reply stream is given,
					// so the handler is called with metadata only.
					MessageListenerHelper.messageReceived(envelopeManager, new ByteArrayInputStream(text.getBytes(Charset.forName("UTF-8"))));
				} catch(JMSException je) {
					log.error("eeek",je);
                } catch(PersistenceException pe) {
                    log.error("eeek",pe);
                } catch(BOException boe) {
                        log.error("eeek",boe);
				} catch(JAXBException je) {
					log.error("eeek",je);
				} 
        	} else {
        		log.error("JMS Message Listener only supports text messages");
        	}
        }
	}
}

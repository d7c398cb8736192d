/*
 * Publishes transaction text to a JMS topic through a transacted session, so posted messages are
 * held until commit or rollback. initialize reads the topic name, connection factory name and
 * optional JNDI settings from ConfigManager, looks both objects up, and opens the connection,
 * session and publisher. Lookup or JMS failures are only logged and leave these fields null, so
 * post, commit and rollback then fail with VException. initialize must run before any other call.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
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

public class PublishTransactionJMS extends BasicSupport implements IInitializeEx, IPublishTransaction {

    private IDebugManager debugManager = null;

    private IServiceManager serviceManager = null;

    private IInstanceComponent instance = null;

    private String topicName = null;

    private String factoryName = null;

    /**
     * connection, session and publisher stay null if initialize failed at or before the step that
     * creates them.
     */
    private TopicConnection connection;

    private TopicSession     session;

    private TopicPublisher   publisher;

    public void initialize(IInstanceComponent instance) {
        this.instance = instance;
        debugManager = DebugManagerFactory.findDebugManager(instance);
        serviceManager = ServiceManagerFactory.findServiceManager(instance);

        topicName = ConfigManager.getString("transactionPublisher.topic");

        factoryName = ConfigManager.getString("transactionPublisher.factory");

        String initial = ConfigManager.getString("java.naming.factory.initial");
        String url = ConfigManager.getString("java.naming.provider.url");

        try {
            Properties props = new Properties();

            // Each JNDI key is set only when configured, so a missing key leaves the
            // InitialContext to its default environment sources.
            if (initial != null) {
                props.put("java.naming.factory.initial", initial);
            }

            if (url != null) {
                props.put("java.naming.provider.url", url);
            }

            InitialContext ctx = new InitialContext(props);
            Topic topic;
            TopicConnectionFactory factory;
            try {
                topic = (Topic) ctx.lookup(topicName);
                factory = (TopicConnectionFactory) ctx.lookup(factoryName);
            } finally {
                ctx.close();
            }
            connection = factory.createTopicConnection();
            // Because the session is transacted, the acknowledge mode is ignored, and publishes
            // are buffered until commit or rollback on this session.
            session = connection.createTopicSession(true,
                Session.AUTO_ACKNOWLEDGE);
            publisher = session.createPublisher(topic);
        } catch (NamingException e) {
            debugManager.debug(4, getName(),
                "Failed to create lookup JMS Information " + e);
        } catch (JMSException e) {
            debugManager.debug(4, getName(),
                "Failed to create JMS Session " + e);
        }
    }

    public void post(String transaction,
        Vector types) throws VException {
        try {
            // The JMSException thrown here goes to the catch below, so callers always receive a
            // VException.
            if (publisher == null) {
                throw new JMSException("JMS publisher is not available");
            }
            TextMessage message = session.createTextMessage();
            // The "length" property holds the character count of the text, e.g. "abc" gives 3.
            message.setIntProperty("length", transaction.length());
            message.setText(transaction);

            // Each entry of types must be a String; each becomes a boolean property set to true,
            // e.g. types {"ORDER"} sets ORDER=true, which subscribers can test in a message
            // selector.
            Enumeration typeEnum = types.elements();
            while (typeEnum.hasMoreElements()) {
                message.setBooleanProperty((String) typeEnum.nextElement(), true);
            }

            // The message is delivered only when commit is called on the shared session.
            publisher.publish(message);
        } catch (JMSException jmse) {
            debugManager.debug(4, getName(),
                "Failed to transaction to Topic " + topicName + " " + jmse);
            throw new VException("Failed to write transaction to Topic " +
                topicName, jmse);
        }
    }

    /**
     * Delivers every message posted since the last commit or rollback in this session.
     */
    public void commit() throws VException {
        try {
            if (session == null) {
                throw new JMSException("JMS session is not available");
            }
            session.commit();
        } catch (JMSException jmse) {
            throw new VException("Failed to commit to Queue!", jmse);
        }
    }

    /**
     * Discards every message posted since the last commit or rollback.
     */
    public void rollback() throws VException {
        try {
            if (session == null) {
                throw new JMSException("JMS session is not available");
            }
            session.rollback();
        } catch (JMSException jmse) {
            throw new VException("Failed to rollback to Queue!", jmse);
        }
    }
}

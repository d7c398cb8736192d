package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Receives change data and publishes it onto a JMS topic.
 *
 * <p>All acceptable Phtm changes will be passed onto pre configured
 * topic.</p>
 */
public class ChangeReceiverTopic extends BasicChangeServlet {

    /**
     * These fields stay null if init fails, because failures there are only logged.
     */
    private TopicConnection connection;
    private TopicSession session;
    private TopicPublisher sender;

    /**
     * Init the servlet config for this servlet
     *
     * @param config   The servlet configuration contains all the servlet
     *                 container's configuration for this application.
     *
     * @throws javax.servlet.ServletException
     */

    public void init(ServletConfig config) throws ServletException {

        super.init(config);
        // The topic name is read from input.messageQueue, the same property ChangeReceiver uses
        // for its queue.
        String queueName = ConfigManager.getString("input.messageQueue");
        String factoryName = ConfigManager.getString("input.factory");
        String initial = ConfigManager.getString("java.naming.factory.initial");
        String url = ConfigManager.getString("java.naming.provider.url");

        try {
            Properties props = new Properties();
            if (initial != null) {
                props.put(Context.INITIAL_CONTEXT_FACTORY, initial);
            }
            if (url != null) {
                props.put(Context.PROVIDER_URL, url);
            }
            Context ctx = new InitialContext(props);
            Topic topic;
            TopicConnectionFactory factory;
            try {
                topic = (Topic) ctx.lookup(queueName);
                factory = (TopicConnectionFactory) ctx.lookup(factoryName);
            } finally {
                ctx.close();
            }

            connection = factory.createTopicConnection();
            // Non-transacted with auto-acknowledge, so publish delivers without a commit.
            session = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
            sender = session.createPublisher(topic);
        } catch (NamingException e) {
            localLog("Naming Exception:", e);
        } catch (JMSException e) {
            localLog("JMSException:", e);
        }
    }

    /**
     * Process the incoming request xml document.
     *
     * @param xml the object representing the current request,
     *            will <strong>always</strong> be an XML string used to
     *            publish onto the topic.
     * @param request the received request for which this object was created.
     * @param response the response for the request.
     * @throws javax.jms.JMSException if the attempt to post to the topic failed.
     */
    protected void process(Object xml, HttpServletRequest request, HttpServletResponse response) throws JMSException {
        // The changeid header is copied onto the message only when it is present, where consumers
        // can read it as a string property, for example in a message selector.
        String changeId = request.getHeader("changeid");
        localLog("Posting");
        TextMessage message = session.createTextMessage((String) xml);
        if (changeId != null)
            message.setStringProperty("changeid", changeId);
        // There is no reconnect or retry here, so a JMSException from publish reaches the caller.
        sender.publish(message);
        localLog("Posted");
    }

    /**
     * Releases the JMS connection when the servlet is taken out of service.
     */
    public void destroy() {
        if (connection != null) {
            try {
                connection.close();
            } catch (JMSException e) {
                localLog("JMSException:", e);
            }
            connection = null;
        }
        super.destroy();
    }
}

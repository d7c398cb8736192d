package com.cytelin.v21.star.framework.persistence.messaging.transport;

import com.cytelin.v21.star.framework.common.util.jms.QueueConnectionHelper;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.queue.IQueueConfig;
import com.cytelin.v21.star.framework.persistence.messaging.queue.QueueConfigHome;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.NamingException;
import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Transport sending XML messages over a JMS queue.
 * 
 */
public class JMSTransport extends BaseTransport {

    private String initialContext = null;
    private String url = null;
    private String queueName = null;
    private String factoryName = null;

    public JMSTransport() {
    }

    /**
     * Configure this transport with the following properties: <code>queue</code>,
     * A reference to the name of a queue to publish to.
     * 
     * @param props
     *            configuration for this instance
     * @throws PersistenceException
     *             if instances cannot be created or retrieved
     */
    public void configure(Properties props) throws PersistenceException {
        // Only the "queue" property is read; it names a queue config whose values are copied here
        // for use on each invoke.
        IQueueConfig queueConfig = QueueConfigHome.create(props
                .getProperty("queue"));
        initialContext = queueConfig.getInitialContext();
        url = queueConfig.getUrl();
        queueName = queueConfig.getQueueName();
        factoryName = queueConfig.getFactoryName();
    }

    /**
     * Invoke the server.
     * 
     * @param jc
     *            the jaxbcontext this transport can use to create its jaxb
     *            objects needed
     * @param e
     *            the jaxb representation (element) of the java object
     * @return the element returned by the server
     * @throws PersistenceException
     *             if there are any problems transmitting to the server or
     *             handling the response
     */
    @Override
    public Element invoke(JAXBContext jc, Element e, boolean expectResponse)
            throws PersistenceException {
        try {
            // A new helper and connection are made on every call; no connection is kept in fields
            // between invokes.
            QueueConnectionHelper helper = new QueueConnectionHelper(
                    initialContext, url, queueName, factoryName);
            QueueSession session = null;
            QueueSender sender = null;

            helper.connect(false);
            session = helper.getSession();
            try {
            sender = helper.createQueueSender();
            if (log.isDebugEnabled())
                log.debug("Got sender");

            // work out action name from the type of e
            String action = e.getClass().getName();
            // Same action naming as HttpTransport: the simple class name after the last '.'.
            int idx = action.lastIndexOf(46);
            action = idx >= 0 ? action.substring(idx + 1) : action;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The envelope is built in memory so it can be sent as one text message.
            enveloperManager.wrap(baos, jc, e, null, action,
                    "urn:example:retail:eai");

            if (log.isDebugEnabled())
                log.debug("XML message: " + baos.toString());

            TextMessage message = session.createTextMessage();
            message.setText(baos.toString());
            sender.send(message);
            } finally {
                helper.disconnect();
            }

            // The message has already been sent when a reply is requested, so a two-way call
            // delivers it and then fails.
            if (expectResponse)
                throw new PersistenceException(
                        "JMSTransport does not support replies");
            else
                return null;

        } catch (JMSException jmse) {
            // Each checked failure is rethrown as PersistenceException with the cause attached.
            throw new PersistenceException("JMS problem", jmse);
        } catch (NamingException ne) {
            throw new PersistenceException("JMS problem", ne);
        } catch (JAXBException e1) {
            throw new PersistenceException("JAXBException", e1);
        } catch (IOException e1) {
            throw new PersistenceException("IOException", e1);
        }
    }
}

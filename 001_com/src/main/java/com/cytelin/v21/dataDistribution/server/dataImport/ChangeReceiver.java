package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.io.IOException;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * Receives change data and posts it onto a JMS queue.
 *
 * <p>All acceptable PHTM changes will be passed onto preconfigured
 * queue.</p>
 */
public class ChangeReceiver extends BasicChangeServlet {

    /**
     * Internal JMS objects
     */
    protected QueueConnection connection;
    protected QueueSession session;
    protected QueueSender sender;

	/**
	 * Takes messages whose xmlVersion header differs from buildVersion. It targets the same queue
	 * as sender when no veo queue is configured.
	 */
	protected QueueSender veoSender;

    /**
     * Logging
     */
    protected ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());

    /**
     * Properties
     */
    protected String queueName;

	protected String veoQueueName;

    protected String factoryName;
    protected String initial;
    protected String url;
	
	protected String buildVersion;

    /**
     * Used in synchronized block around sending and commit calls as the
     * QueueSession is not thread safe.
     */
    public final static Object senderLock = new Object();

    public static final int BUFFER_SIZE = 4096;

    /**
     * Init the servlet config for this servlet
     *
     * @param config The servlet configuration contains all the servlet
     *               container's configuration for this application.
     */

    public void init(ServletConfig config) throws ServletException {

        super.init(config);
		
		// After init, buildVersion is never null or empty: a missing or empty parameter becomes
		// "3.91".
		buildVersion = config.getInitParameter("buildVersion");
		// If no build version was configured, use a default value
		if(buildVersion == null || buildVersion.equals("")) {
			buildVersion = "3.91";
		}
		
        queueName     = ConfigManager.getString("input.messageQueue");
		veoQueueName = ConfigManager.getString("input.veo.messageQueue");
		
		// If no veo queue has been provided, fall back to the messageQueue property
		if(veoQueueName == null) {
			veoQueueName = queueName;
		}
		
        factoryName   = ConfigManager.getString("input.factory");
        initial       = ConfigManager.getString("java.naming.factory.initial");
        url           = ConfigManager.getString("java.naming.provider.url");

        // Failures are only logged, so init still completes without throwing.
        try {
           initQueueImpl(queueName, factoryName, initial, url);
        } catch (NamingException e) {
            log.logError("Naming Exception:", e);
        } catch (javax.jms.JMSException e) {
            log.logError("JMSException:", e);
        }
    }

    public void destroy() {
        super.destroy();
        releaseQueueImpl();
    }

    /**
     * Opens the connection, session and senders for the queues.
     *
     * @param queueName The queue
     * @param factoryName The factory object to get the queue
     * @param initial The initial context factory name
     * @param url information to initialize the context
     */
    protected void initQueueImpl(String queueName, String factoryName, String initial, String url)
            throws javax.jms.JMSException, javax.naming.NamingException {
        ModeStopwatch sw = ModeStopwatch.getInstance();
        sw.modeStart("ChangeReceiver.initQueueImpl");

        Properties props = new Properties();
        if (initial != null) {
            props.put(Context.INITIAL_CONTEXT_FACTORY, initial);
        }
        if (url != null) {
            props.put(Context.PROVIDER_URL, url);
        }
        Context ctx = new InitialContext(props);
        Queue queue;
        Queue veoQueue;
        QueueConnectionFactory factory;
        try {
            queue = (Queue) ctx.lookup(queueName);
            veoQueue = (Queue) ctx.lookup(veoQueueName);
            factory = (QueueConnectionFactory) ctx.lookup(factoryName);
        } finally {
            ctx.close();
        }

        connection = factory.createQueueConnection();
        // Non-transacted with auto-acknowledge, so sends are delivered at once and the commit in
        // sendData is skipped.
        session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
        sender = session.createSender(queue);
		veoSender = session.createSender(veoQueue);
        log.logInfo("ChangeReceiver: opened a javax.jms.QueueConnection and a QueueSession");
        sw.modeStop("ChangeReceiver.initQueueImpl");
    }

    /**
     *  Close the queue connection, if one is open.
     */
    protected void releaseQueueImpl() {
        ModeStopwatch sw = ModeStopwatch.getInstance();
        sw.modeStart("ChangeReceiver.releaseQueueImpl");
        try {
            if (connection != null)
                connection.close();
        } catch (javax.jms.JMSException je) {
            log.logError("Could not close QueueConnection", je);
        }
        sw.modeStop("ChangeReceiver.releaseQueueImpl");
    }

    /**
     * Process the incoming request object.
     *
     * @param data the object representing the current request,
     *             will <strong>always</strong> be a String used to write
     *             onto the queue.
     * @param request the received request object.
	 * @param response the response for the request.
     * @throws javax.jms.JMSException if the attempt to post to the queue failed.
     */
    protected void process(Object data, HttpServletRequest request, HttpServletResponse response) throws JMSException {
        ModeStopwatch sw = ModeStopwatch.getInstance();
        sw.modeStart("ChangeReceiver.process");
        try {
			if(buildVersion != null && !buildVersion.equals(request.getHeader("xmlVersion"))) {
				sendData(data, true);
			} else {
				sendData(data, false);
			}
        } catch (JMSException jmse) {
            // This is the first time we have tried to put this on the destination queue
            // so it could have just failed.
            log.logError("Couldn't post received file to input queue. Will try again.", jmse);

            synchronized (senderLock) {
            // First release the broken connection to the queue.
            releaseQueueImpl();

            // re initalize the connection to the queue
            try {
                initQueueImpl(queueName, factoryName, initial, url);
				
				if(buildVersion != null && !buildVersion.equals(request.getHeader("xmlVersion"))) {
					sendData(data, true);
				} else {
					sendData(data, false);
				}
				
                // A successful retry is still logged at error level.
                log.logError("Second posting to the input queue was successful.");

            } catch (NamingException e) {
                log.logError("Couldn't recreate JMS connection, Naming Exception:", e);
                try {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                            "Couldn't recreate JMS connection, Naming Exception: " + e.getMessage());
                } catch (IOException ex) {
                    log.logError("Could not reply with error:", ex);
                }
            } catch (JMSException e) {
                log.logError("Couldn't recreate JMS connection or resend the XML, JMSException:", e);
                try {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                            "Couldn't recreate JMS connection or resend the XML, JMSException: " + e.getMessage());
                } catch (IOException ex) {
                    log.logError("Could not reply with error:", ex);
                }
            }
            }
        } finally {
            sw.modeStop("ChangeReceiver.process");
        }
    }

	private void sendData(Object data, boolean veo) throws JMSException {
		// The QueueSession is not thread safe, so sending and committing are synchronized.
		synchronized (senderLock) {
			if (session == null) {
				throw new JMSException("No JMS session is open");
			}
			TextMessage message = session.createTextMessage();
			message.setText((String) data);
			if(veo) {
				veoSender.send(message);
			} else {
				sender.send(message);
			}
			// Commits only for a transacted session. The session from initQueueImpl is not
			// transacted.
			if (session.getTransacted()) {
				session.commit();
			}
		}
	}

    /**
     * Log a message and an exception e
     *
     * @param message the clients message text to log
     * @param e a throwable object that will contain a stack trace when logged
     */
    protected void localLog(String message, Exception e) {
        log.logError(message, e);
    }

    /**
     * Log a message
     *
     * @param message the clients message text to log
     */
    protected void localLog(String message) {
        log.logError(message);
    }
}

/*
 * Lets a web session inspect and act on failed-document messages held on a JMS queue. readQueue
 * connects lazily, counts up to 200 queued messages, then receives the head message in a
 * transacted session and rolls back so it stays queued, caching its fields for the getters.
 * resubmit receives the head again and checks it still has the caller's message ID. It then either
 * forwards the edited XML to the input queue or records an ignore reason, updating process records
 * through a pooled instance before committing. The JMS connection, session, receiver and sender
 * are static and shared, so both operations also lock on the class.
 */
package com.cytelin.v21.dataDistribution.server.resubmit;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IInterventionDetails;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentTransLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessException;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.util.LocalTimestamp;

public class ResubmissionController
		implements HttpSessionBindingListener {
	/**
	 * Result codes returned by resubmit.
	 */
	public final static int SUCCESS = 0;
	public final static int NO_MESSAGE = 1;
	public final static int MESSAGE_DELETED = 2;
	public final static int ERROR = 3;

	/**
	 * Shared by every controller; set by connectToJMS and reused while connection is non-null.
	 */
	private static QueueConnection connection;
	private static Queue queue;
	private static QueueSession session;
	private static QueueReceiver receiver;
	private static QueueSender sender;
	/**
	 * Wait in milliseconds for each receive, so a call can block up to 10 seconds.
	 */
	private long timeout = 10000L;
	private ILogHandler log;
	/**
	 * Chooses the text getExceptionType returns; it is cleared when a process exception has
	 * segment number 0.
	 */
	private boolean orgUnitException = false;
	private String documentType = null;
	private String messageId = null;
	private String exceptionDate;
	private Vector exceptions = null;
	private String xml = null;
	/**
	 * Stays "no" until countMessages runs, then holds a count or "200+".
	 */
	private String count = "no";
	private String lastError = "";
	private Exception jmsException = null;

	public String getQueueCount() {
		return count;
	}

	public String getLastError() {
		return lastError;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getXMLType() {
		return documentType;
	}

	public String getExceptionDate() {
		return exceptionDate;
	}

	/**
	 * Joins each exception with a trailing newline; returns an empty string before any message has
	 * been read.
	 */
	public String getException() {
		StringBuffer reasons = new StringBuffer();
		if (exceptions == null)
			return "";
		for (int x = 0; x < exceptions.size(); x++) {
			reasons.append(exceptions.get(x).toString() + "\n");
		}
		return reasons.toString();
	}

	public Exception getJMSException() {
		return jmsException;
	}

	public String getExceptionType() {
		String data = "The rest of the Transaction was committed sucessfully";
		if (!orgUnitException)
			data = "The Transaction was aborted";
		return data;
	}

	public String getXMLContent() {
		return xml;
	}

	/**
	 * Both binding callbacks call init first so log is set before they write to it.
	 */
	public void valueBound(HttpSessionBindingEvent event) {
		init();
		log.logValues("Added to session");

	}

	public void valueUnbound(HttpSessionBindingEvent event) {
		init();
		log.logValues("removed from session");

	}

	/**
	 * Fetches the log handler once; later calls return early.
	 */
	public void init() {
		if (log != null)
			return;
		String name = getClass().getName();
		log = IDebug.debug.getLogHandler(name);
	}

	/**
	 * The method lock guards this object's cached fields and the class lock guards the static JMS
	 * objects shared with other controllers.
	 */
	public synchronized boolean readQueue() {
		synchronized (ResubmissionController.class) {
		try {
			if (connection == null)
				connectToJMS();
			if (!countMessages())
				return false;
			IInterventionDetails details = getMessage();
			// Rolling back returns the received message to the queue, so it is only peeked here
			// and resubmit must receive it again.
			session.rollback();
			if (details == null)
				return false;
			orgUnitException = true;
			documentType = details.getDocumentType();
			messageId = details.getMessageId();
			exceptions = details.getExceptions();
			xml = formatXML(details.getXML());
			Vector processExceptions = details.getProcessExceptions();
			// The date comes from the first process exception; if that date is null the previous
			// exceptionDate is kept.
			if (processExceptions.size() == 0)
				exceptionDate = "unknown";
			else {
				LocalTimestamp date = ((IProcessException) processExceptions.
															 get(0)).
															getDateTime();
				if (date != null)
					exceptionDate = date.toString();
			}

			Enumeration enumeration = processExceptions.elements();
			while (enumeration.hasMoreElements()) {
				IProcessException pe = (IProcessException) enumeration.
															 nextElement();
				if (pe.getSegmentNo() == 0)
					orgUnitException = false;
			}
			return true;
		} catch (Exception e) {
			log.logError("Failed to access JMS Queues", e);
		}
		return false;
		}
	}

	public synchronized int resubmit(String xml, String messageId,
																		 String reason) {
		synchronized (ResubmissionController.class) {
		log.logAlert("resubmitting xml: " + xml + " messageId: " + messageId +
								 " reason: " + reason);
		// An empty reason counts as no reason, which means resubmit rather than ignore.
		if (reason != null && reason.equals(""))
			reason = null;
		int ret = SUCCESS;
		IInstanceComponent instance = null;
		try {
			IInterventionDetails details = getMessage();
			if (details == null)
				ret = NO_MESSAGE;
			else {
				// A different head ID means the message the caller saw is no longer first; this
				// returns MESSAGE_DELETED and the finally block rolls back.
				if (!details.getMessageId().equals(messageId)) {
					ret = MESSAGE_DELETED;
				} else {
					instance = ResubmissionSupport.getInstance();
					// Only a resubmit sends the edited XML to the input queue; with a reason
					// nothing is sent and the records are marked ignored.
					if (reason == null) {
						TextMessage msg = session.createTextMessage( xml);
						sender.send(msg);
					}
					updateDB(details.getProcessExceptions(), reason, instance);
					// Commit consumes the received message and releases the send together, since
					// both use the same transacted session.
					session.commit();
				}
			}
		} catch (Exception e) {
			lastError = e.toString();
			log.logError("Caught exception", e);
			ret = ERROR;
		} finally {
			// Any non-success result rolls back, so the message stays queued and no send takes
			// effect.
			if (ret != SUCCESS && session != null) {
				try {
					session.rollback();
				} catch (JMSException e) {
					log.logError("Failed to roll back JMS Session ", e);
				}
			}
			// Runs on every path; instance may still be null here, which releaseInstance accepts.
			ResubmissionSupport.releaseInstance(instance);
		}
		return ret;
		}
	}

	/**
	 * Each process exception's transaction record is fetched. A resubmit stamps it with the
	 * resubmitted time, while an ignore sets status 13 and the reason and marks its linked
	 * documents status 7. Missing records are logged and skipped.
	 */
	private void updateDB(Vector procErrors, String reason,
												IInstanceComponent instance) throws VException {
		// One timestamp is shared by every record updated in this call.
		LocalTimestamp now = new LocalTimestamp(new Timestamp((new Date()).
				 getTime()));
		IProcessTransLookup tLookup = (IProcessTransLookup)
																	 ServiceManagerFactory.findServiceManager(instance).
																	 getServiceObject("ProcessTransLookup");
		IProcessDocumentTransLookup docTransLookup = (IProcessDocumentTransLookup)
				ServiceManagerFactory.findServiceManager(instance).
				getServiceObject("ProcessDocumentTransLookup");
		IProcessDocumentLookup docLookup = (IProcessDocumentLookup)
																			 ServiceManagerFactory.findServiceManager(instance).
																			 getServiceObject("ProcessDocumentLookup");
		Enumeration enumeration = procErrors.elements();
		while (enumeration.hasMoreElements()) {
			IProcessException process = (IProcessException) enumeration.
																	nextElement();
			IProcessTrans trans = tLookup.fetchEqual(process.getProcessTransId());

			IProcessDocument doc = null;
			if (reason == null) {
				if (trans == null) {
					log.logError("No Transaction record found for exception " +
											 process + " Resubmitting", null);
					continue;
				}
				trans.setReSubmittedDateTime(now);
				tLookup.post(trans);
			} else {
				if (trans == null) {
					log.logError("No Transaction record found for exception " +
											 process + " Can't ignore transaction", null);
					continue;
				}
				trans.setStatus(13); // Ignored
				log.logInfo("Updating " + trans, null);
				trans.setReason(reason);
				tLookup.post(trans);

				IProcessDocument[] docs = docTransLookup.
																	fetchByProcessTrans(trans);
				for (int x = 0; x < docs.length; x++) {
					docs[x].setModifiedDateTime(now);
					docs[x].setStatus(7); // Ignored
					docLookup.post(docs[x]);
				}
			}
			// Commits once per process exception, so updates for earlier exceptions stay committed
			// if a later one throws.
			TransactionManagerFactory.findTransactionManager(instance).commit();
		}
	}

	/**
	 * Returns the raw XML unchanged if parsing fails.
	 */
	private String formatXML(String rawXml) {
		Handler handler = new Handler();
		String xml = rawXml;
		try {
			xml = handler.process(rawXml);
		} catch (Exception e) {
			log.logError("Exception from SAXParser ", e);
		}
		handler = null;
		return xml;
	}

	/**
	 * Queue and factory names come from ConfigManager. Naming properties are set only when
	 * configured. The session is transacted, so a receive is only acknowledged on commit. On a JMS
	 * failure the connection is closed and nulled so the next readQueue tries again.
	 */
	private void connectToJMS() {
		String queueName = ConfigManager.getString(
				"interventionList.messageQueue");
		String inputQueueName = ConfigManager.getString(
				"input.messageQueue");
		String factoryName = ConfigManager.getString(
				"input.factory");
		String initial = ConfigManager.getString(
				"java.naming.factory.initial");
		String url = ConfigManager.getString(
				"java.naming.provider.url");
		try {
			Properties props = new Properties();
			if (initial != null)
				props.put("java.naming.factory.initial", initial);
			if (url != null)
				props.put("java.naming.provider.url", url);
			InitialContext ctx = new InitialContext(props);
			queue = (Queue) ctx.lookup(queueName);
			Queue input = (Queue) ctx.lookup(inputQueueName);
			QueueConnectionFactory factory = (QueueConnectionFactory) ctx.
					lookup(factoryName);
			// The context is needed only for these lookups.
			ctx.close();
			connection = factory.createQueueConnection();
			session = connection.createQueueSession(true,
					Session.AUTO_ACKNOWLEDGE);
			receiver = session.createReceiver(queue);
			sender = session.createSender(input);
			// Messages are not delivered to the receiver until the connection is started.
			connection.start();
		} catch (NamingException e) {
			log.logError("Failed to create lookup JMS Information ", e);
		} catch (JMSException e) {
			log.logError("Failed to create JMS Session ", e);
			if (connection != null) {
				try {
					connection.close();
				} catch (JMSException ce) {
					log.logError("Failed to close JMS Connection ", ce);
				}
				connection = null;
			}
		}
	}

	/**
	 * Browses without consuming and stops counting past 200. With 250 messages, the 201st step
	 * sets x to -1, count becomes "200+" and it returns true. With none, count is "0" and it
	 * returns false.
	 */
	private boolean countMessages() throws JMSException {
		QueueBrowser browser = null;
		try {
			browser = session.createBrowser(queue);
			Enumeration enumeration = browser.getEnumeration();
			int x = 0;
			while (enumeration.hasMoreElements()) {
				if (++x > 200) {
					x = -1;
					break;
				}
				enumeration.nextElement();
			}
			if (x == -1)
				count = "200+";
			else
				count = "" + x;
			if (x != 0)
				return true;
			else
				return false;
		} finally {
			// The browser is closed even when browsing throws.
			if (browser != null) {
				browser.close();
				browser = null;
			}
		}
	}

	/**
	 * Waits up to timeout for the head message. The message must carry an int property "length"
	 * giving the body size, and its body is read as a BytesMessage and deserialized as a Java
	 * object. Returns null on timeout, a missing length or an object of another type.
	 */
	private IInterventionDetails getMessage() throws JMSException,
					IOException, ClassNotFoundException {
		IInterventionDetails details = null;
		Message msg = receiver.receive(timeout);
		if (msg == null)
			return null;
		if (!msg.propertyExists("length")) {
			log.logError("No property 'length' in message. Rejecting", null);
			return null;
		}

		int length = msg.getIntProperty("length");
		byte[] body = new byte[length];
		((BytesMessage) msg).readBytes(body);
		Object obj = new ObjectInputStream(new ByteArrayInputStream(body)).
				readObject();
		if (obj instanceof IInterventionDetails) {
			details = (IInterventionDetails) obj;
			// Attaches the JMS message ID so resubmit can compare it with the caller's ID.
			details.setMessageId(msg.getJMSMessageID());
			return details;
		}
		return null;
	}

	/**
	 * Rebuilds the parsed document as text, escaping text and attribute values and adding a
	 * newline after each end tag. For example, <a x="1">b&amp;c</a> comes back the same with a
	 * trailing newline.
	 */
	public class Handler
			extends HandlerBase {
		StringBuffer data = new StringBuffer();

		public String process(String rawXml) throws java.lang.Exception {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities or DTDs from the message content
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new InputSource(new StringReader(rawXml)), this);
			return data.toString();
		}

		public void startElement(String name, AttributeList atts) throws
				SAXException {
			data.append("<" + name);
			for (int i = 0; i < atts.getLength(); i++) {
				data.append(" " + atts.getName(i) + "=\"");
				data.append(escape(atts.getValue(i)) + "\"");
			}
			data.append(">");
		}

		public void characters(char[] ch, int start, int length) {
			data.append(escape(new String(ch, start, length)));
		}

		public void endElement(String name) throws SAXException {
			data.append("</" + name + ">\n");
		}

		public void endDocument() throws SAXException {}

		/**
		 * Escapes four characters, so a<b becomes a&lt;b; apostrophes pass through unchanged.
		 */
		private String escape(String s) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '&')
					sb.append("&amp;");
				else if (c == '<')
					sb.append("&lt;");
				else if (c == '>')
					sb.append("&gt;");
				else if (c == '"')
					sb.append("&quot;");
				else
					sb.append(c);
			}
			return sb.toString();
		}
	}
}

/*
 * Receives serialized logging events as UDP datagrams on a configured port and turns each one into
 * an alert log line and an event row in the database. start loads the database manager class named
 * in configuration and connects it. It then registers a shutdown hook that ends that manager and
 * runs run on its own thread. run deserializes each datagram, accepting only class names that pass
 * isAllowedClass, and hands the object to processMessage, which other receivers also call
 * directly. processMessage and getDateTime rely on databaseMgr, which start or setDatabaseMgr must
 * set before any message is processed.
 */
package com.cytelin.v21.events;

import com.cytelin.v21.common.ISysMonitorDbMgr;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.sql.Timestamp;

import org.apache.log4j.spi.LoggingEvent;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.logging.LoggingEventContext;
import uk.co.calvanex.util.DebugThread;

public class EventMonitor implements Runnable {
	/**
	 * UDP port the receive loop binds; it is read once at class load and is 5259 when the setting
	 * is absent.
	 */
	private final static int ERROR_NOTIFICATION_SOCKET = NetworkConfig.getInteger("beanstore.management.errorNotificationSocket", 5259);

	/*
	 * Create this classes log handler
	 */
	protected static ILogHandler log = IDebug.debug.getLogHandler("com.cytelin.v21.events.EventMonitor");
	protected ISysMonitorDbMgr databaseMgr;

	/*** App methods ***/

	public static void main(String[] args) {
		//Create new Monitor and start it
		new EventMonitor().start();
	}

	public void start() {
		String dbMgr = NetworkConfig.getString("beanstore.management.monitor.databaseManager",
				"com.cytelin.v21.common.SysMonitorDbMgr");
		try {
			// The manager class needs a public no-argument constructor; any of the four caught
			// failures ends the process with status -1 before the hook or the thread exist.
			databaseMgr = (ISysMonitorDbMgr)Class.forName(dbMgr).newInstance();
			databaseMgr.connectToDatabase();
		} catch (java.sql.SQLException e) {
			log.logAlert("1000# EventMonitor exiting", e);
			System.exit(-1);
		} catch (InstantiationException e) {
			log.logAlert("1000# EventMonitor exiting", e);
			System.exit(-1);
		} catch (IllegalAccessException e) {
			log.logAlert("1000# EventMonitor exiting", e);
			System.exit(-1);
		} catch (ClassNotFoundException e) {
			log.logAlert("1000# EventMonitor exiting", e);
			System.exit(-1);
		}

		//Add shutdown hook
		Runtime.getRuntime().addShutdownHook(new St());

		//Create thread
		Thread thread = new DebugThread(this, "EventMonitor");
		//Start thread
		thread.start();
	}


	/*** Get/Set methods ***/

	public ISysMonitorDbMgr getDatabaseMgr()
    {
        return databaseMgr;
    }

    /**
     * Lets an embedding caller such as EventMonitorServlet supply a manager without calling start,
     * so no socket thread or shutdown hook is created.
     */
    public void setDatabaseMgr(ISysMonitorDbMgr databaseMgr)
    {
        this.databaseMgr = databaseMgr;
    }

    /*** Helper methods ***/

	private static final String[] ALLOWED_PACKAGES = {
		"java.lang.", "java.util.", "org.apache.log4j.", "uk.co.calvanex.system.logging."
	};

	/**
	 * Accepts a serialized class name when, after any array brackets are stripped, it is a
	 * primitive array or starts with one of the ALLOWED_PACKAGES prefixes. For
	 * "[[Ljava.lang.String;" the two brackets are skipped, the 'L' is dropped and
	 * "java.lang.String;" matches "java.lang.". "[I" has no 'L' after the bracket and is accepted
	 * at once.
	 */
	private static boolean isAllowedClass(String name) {
		int i = 0;
		while (i < name.length() && name.charAt(i) == '[') {
			i++;
		}
		if (i > 0) {
			if (i >= name.length() || name.charAt(i) != 'L') {
				return true;
			}
			name = name.substring(i + 1);
		}
		for (int p = 0; p < ALLOWED_PACKAGES.length; p++) {
			if (name.startsWith(ALLOWED_PACKAGES[p])) {
				return true;
			}
		}
		return false;
	}

	public void processMessage(Object recvd) throws Exception {
		// Any other object type, or a non-String event message at the cast below, throws
		// ClassCastException; run logs it and keeps receiving, and the servlet answers with an
		// error.
		LoggingEventContext message = (LoggingEventContext)recvd;
		
		LoggingEvent event = message.getLoggingEvent();
		Timestamp eventTimestamp = new Timestamp(event.timeStamp);
		event.getLevel();
		String hostName = message.getHostName();

		String msg = (String)event.getMessage();
		String textMessage = null;
		// Keeps the text after the first ':' if there is one, else the text after the first '#',
		// else the whole message; a colon wins even when a '#' comes first. For example, "1000#
		// EventMonitor exiting" yields " EventMonitor exiting", with its leading space kept.
		int hashSign = msg.indexOf("#");
		int semiColon = msg.indexOf(":");

		if (semiColon >= 0) {
			/*** XXXXX: Message or XXXXX#: Message 
			 * ***/
			textMessage = msg.substring(semiColon + 1);
		}
		else if (hashSign >= 0) {
			//XXXXX# Message
			textMessage = msg.substring(hashSign + 1);
		}
		else {
			textMessage = msg;
		}

		// An empty remainder, as for a message ending in ':', drops the message field from the
		// alert line.
		if (textMessage.equals("")) {
			log.logAlert(
				"timestamp= " +
				getDateTime(eventTimestamp) +
				" event=" +
				message.getEventType() +
				" host=" +
				hostName +
				" sequence=" +
				message.getSequence());
		}
		else {
			log.logAlert(
				"timestamp= " +
				getDateTime(eventTimestamp) +
				" event=" +
				message.getEventType() +
				" host=" +
				hostName +
				" sequence=" +
				message.getSequence() +
				" message=" +
				textMessage);
		}

		// The row takes the compact yyyyMMddHHmmss time and passes 0 as the last argument, where
		// EventMonitorXML passes its parsed extended error code.
		databaseMgr.createEventLine(
				getDateTime(eventTimestamp),
				hostName,
				message.getEventType(),
				message.getSequence(),
				textMessage,
				message.getErrorCode(),
				0);
	}

	/**
	 * Reformats Timestamp.toString output, yyyy-mm-dd hh:mm:ss.fffffffff, into the 14-digit
	 * yyyyMMddHHmmss form by cutting at fixed offsets around the first '-' and the first ':';
	 * fractional seconds are dropped.
	 */
	protected String getDateTime(Timestamp ts)
	{
		String s = ts.toString();

		int ptr = s.indexOf("-");
		String year = s.substring(0, ptr);
		String month = s.substring(ptr + 1, ptr + 3);
		String day = s.substring(ptr + 4, ptr + 6);

		ptr = s.indexOf(":");
		// The hour is the two characters before the first colon, which is safe because the date
		// part contains no colon.
		String hour = s.substring(ptr - 2, ptr);
		String minute = s.substring(ptr + 1, ptr + 3);
		String second = s.substring(ptr + 4, ptr + 6);

		return "" + year + month + day + hour + minute + second;
	}

	/*** Thread methods ***/

	/*
	 * Entry point for thread
	 */
	public void run() {
		try {
			DatagramSocket datagramSocket = new DatagramSocket(ERROR_NOTIFICATION_SOCKET);
			// With a 5 second timeout, receive throws SocketTimeoutException, an
			// InterruptedIOException, after each quiet period; the handler below ignores it so the
			// loop goes back to waiting.
			datagramSocket.setSoTimeout(5000);

			// Datagrams longer than 5000 bytes are truncated to this buffer, so a larger
			// serialized event cannot be read whole.
			byte[] recvBuf = new byte[5000];

			DatagramPacket packet = new DatagramPacket(recvBuf, recvBuf.length);

			while (true) {
				try {
					// Wait for a message ...
					packet.setData(recvBuf);
					// receive shrinks the packet length to each datagram's size, so the length is
					// reset to the full buffer before every call.
					packet.setLength(recvBuf.length);

					datagramSocket.receive(packet);

					// The stream covers the whole buffer, not just the packet length; readObject
					// stops at the end of the first object, so leftover bytes from earlier
					// datagrams are not interpreted.
					ByteArrayInputStream byteStream = new ByteArrayInputStream(recvBuf);
					ObjectInputStream is = new ObjectInputStream(new BufferedInputStream(byteStream)) {
						// Every class descriptor in the stream, including nested field types, must
						// pass isAllowedClass, and dynamic proxies are refused outright. As a
						// result, only primitive arrays and types from the listed packages are
						// instantiated.
						protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
							if (!isAllowedClass(desc.getName())) {
								throw new InvalidClassException(desc.getName(), "class not accepted");
							}
							return super.resolveClass(desc);
						}
						protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
							throw new InvalidClassException("proxy classes not accepted");
						}
					};
					Object event = is.readObject();
					is.close();

					if (log.isLogTraceEnabled()) {
						log.logTrace("process message");
					}
					// Process the message
					processMessage(event);
				}
				
				catch (InterruptedIOException ie) {
					// Catch and ignore these so the server is persistent
				}
				catch (ThreadDeath t) {
					// If we are dying then record the death and rethro the thread death exception to actually
					// kill the thread.
					log.logError("Thread death:", t);
					throw t;
				}
				catch (Throwable t) {
					// If this is some other error then just log it and continue.
					log.logError("Exception thrown in log monitor:", t);
				}
			}
		}
		catch (SocketException e) {
			// Reached only when the socket cannot be created or configured, such as when another
			// process holds the port; the process then exits with status 0.
			System.err.println("Server socket already in use");
			System.exit(0);
		}
	}
	
    /*** Inner classes ***/

	/**
	 * Event monitor shutdown hook
	 */
	private class St extends Thread {
		/**
		 * Ends the database manager when the JVM shuts down, then logs the stop alert.
		 */
		public void run() {
			if (databaseMgr != null) {
				databaseMgr.dbMgrEnd();
				log.logAlert("7001# EventMonitor");
			}
		}
	}
}

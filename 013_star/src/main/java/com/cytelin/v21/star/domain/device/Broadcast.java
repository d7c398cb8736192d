package com.cytelin.v21.star.domain.device;

import com.cytelin.v21.star.framework.common.URLDecoder;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Broadcast listener and queryable cache of till settings. When created it will immediately begin listening for
 * broadcasts about till settings. When these broadcasts are heard, the data in the broadcast is updated into an object
 * representing the till. This object is looked up by till number and can be retrieved for examination. This object
 * also describes a "lifetime". If no more broadcasts are received from that till for a given amount of time, the
 * object determines that the till is no longer active.
 */
public class Broadcast {
	//The read socket
	MulticastSocket socket;
	//The multicast group address to listen on
	static String broadcast = "228.15.15.15";
	//The port to listen on
	static int port = 5258;
	//The number of hops we want the packet to obey
	static int timeToLive = 1;
	//The lifetime of the data
	static int LIFETIME = 65;
	//The multicast group joined by the socket
	InetAddress address;
	//The hash of data
	private Hashtable hash = new Hashtable();
	protected ILog log = LogFactory.getLog(getClass());
	private Listener listener = null;
	private Age age = null;
	
	/**
	 * Create a broadcast listener which immediately starts listening for data
	 */
	public Broadcast() throws IOException {
		// The socket must exist before the listener thread starts, because run() calls receive on
		// it straight away.
		initialiseNetwork();
		listener = new Listener();
		listener.start();
		age = new Age();
		age.start();
	}

	/**
	 * Start listening to the socket
	 */
	public void initialiseNetwork() throws IOException {
		address =  InetAddress.getByName(broadcast);
		socket = new MulticastSocket(port);
		socket.joinGroup(address);            
		socket.setTimeToLive(timeToLive);
	}

	/**
	 * Stop listening to the socket
	 */
	public void stop() {
		// The listener closes the socket, which is what unblocks a pending receive. An interrupt
		// alone does not end a blocking DatagramSocket receive.
		listener.stop();		
		age.stop();
	}
	
	/**
	 * Return an unordered vector of the current till information
	 */
	public Vector fetchAll() {
		Vector v = new Vector();
		// The lock keeps the Age thread from changing age or tillActive while entries are copied.
		// Callers get clones, so later aging never changes what they hold.
		synchronized (hash) {
			for (Enumeration enumeration = hash.elements();enumeration.hasMoreElements();) {
				TillInfo info = (TillInfo)enumeration.nextElement();
				v.addElement(info.clone());
			}
		}
		return v;

	}
	
	/**
	 * Update the hash structure with the data received
	 */
	synchronized void update(String till, BigDecimal id, BigDecimal cacheVersion, String schemaVersion, boolean online, String operator, String lastTrans, String notSent) {
		synchronized (hash) {
			hash.put(till, new TillInfo(till, id, cacheVersion, schemaVersion, online, operator, lastTrans, notSent));
		}
	}
	
	/**
	 * Decode a URL-encoded value as UTF-8
	 */
	private static String decode(String s) {
		return URLDecoder.decode(s, "UTF-8");	
	}
	
	/**
	 * A class used to hold the data for a till
	 */
	public static class TillInfo implements Cloneable {
		private BigDecimal tillId;
		private String tillNumber;
		private BigDecimal cacheVersionNo;
		private String schemaVersionNo;
		private boolean tillActive;
		private String operatorCode;
		private String lastTransaction;
		private String notSentTransactions;
		private int age;
		
		/**
		 * Create a till object with the given data
		 */
		public TillInfo(String till, BigDecimal id, BigDecimal cacheVersion, String schemaVersion, boolean online, String operator, String lastTrans, String notSent) {
			tillNumber = till;
			tillId = id;
			cacheVersionNo = cacheVersion;
			schemaVersionNo = schemaVersion;
			tillActive = online;
			// Age ticks about once a second, and age() first reports expiry when the count goes
			// below zero. With LIFETIME 65, a till is marked inactive after about 66 seconds
			// without a broadcast.
			age = LIFETIME;
			operatorCode = operator;
			lastTransaction = lastTrans;
			notSentTransactions = notSent;
		}
		public String getTillNumber() {
			return tillNumber;
		}
		
		public BigDecimal getTillId() {
			return tillId;
		}
		
		public BigDecimal getCacheVersionNo() {
			return cacheVersionNo;
		}
		
		public String getSchemaVersionNo() {
			return schemaVersionNo;
		}
		
		public boolean getTillActive() {
			return tillActive;
		}
		
		public String getOperatorCode() {
			return operatorCode;
		}
		
		/**
		 * Decrement a lifetime counter and return true if it has expired
		 */
		public boolean age() {
			// The counter keeps falling after expiry. Only a fresh broadcast, which builds a new
			// entry, makes the till active again.
			return --age < 0;
		}
		
		public int getAge() {
			return age;
		}
		
		public String getLastTransaction() {
			return lastTransaction;
		}
		
		public String getNotSentTransactions() {
			return notSentTransactions;
		}
		
		/**
		 * Return a clone of this object
		 */
		@Override
		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException cnse) {
				return null;	
			}
		}
	}
	
	/**
	 * A thread to handle the incoming data
	 */
	public class Listener implements Runnable  {
		private Thread thread = null;
		private boolean running = false;
		private boolean shouldStop = false;		
		
		/**
		 * Start the thread
		 */
		public void start() {
			// The running flag is cleared only when run() exits. A start() call made after stop()
			// but before the thread finishes does nothing.
			if (!running) {
				shouldStop = false;
				thread = new Thread(this, "Broadcast Listener");
				thread.start();		
				running = true;
			}
		}
		
		/**
		 * Stop the thread
		 */
		public void stop() {
			if (running) {
				shouldStop = true;
				thread.interrupt();
				// The socket is not reopened by start(). Listening again needs initialiseNetwork()
				// first.
				socket.close();
				thread = null;
			}
		}
		
		/**
		 * The main code
		 *
		 */
		public void run() {
			while (!shouldStop) {
				try {					
					// Java discards datagram bytes beyond 1024. A cut-off packet normally lacks
					// the closing ";" and is skipped.
					byte[] buff = new byte[1024];
					DatagramPacket recv = new DatagramPacket(buff, buff.length);
					socket.receive(recv);
					String till = null;
					BigDecimal cache = null;
					BigDecimal id = null;
					String schema = null;
					int online = -1;
					String operator = null;
					BigDecimal lastTrans = null;
					BigDecimal notSent = null;					
					// The bytes are decoded with the platform default charset.
					String s = new String(recv.getData(), 0, recv.getLength());
					//  If the string does not end with a ";" then it is not a complete
					//  packet, so ignore it				
					if (!s.endsWith(";"))
						continue;					
					
					//  Format of string is
					//  
					//  till=22,cache=17,schema=1.2,online=0; 
					StringTokenizer tok = new StringTokenizer(s, ",;");
					while (tok.hasMoreTokens()) {
						String s1 = tok.nextToken();
						if (s1.startsWith("till=")) {
							till = s1.substring(5);
						} else if (s1.startsWith("cache=")) {
							String value = s1.substring(6);
							// A value of "null" in any case leaves the field null. A malformed
							// number throws, and the packet is dropped by the catch below.
							if (!value.equalsIgnoreCase("null")) {
								cache = new BigDecimal(value);
							}	
						} else if (s1.startsWith("id=")) {
							String value = s1.substring(3);
							if (!value.equalsIgnoreCase("null")) {
								id = new BigDecimal(value);
							}							
						} else if (s1.startsWith("schema=")) {
							schema = s1.substring(7);
						} else if (s1.startsWith("online=")) {
							// A missing online key leaves -1. Only a value above 0 counts as
							// online.
							online = Integer.parseInt(s1.substring(7));
						} else if (s1.startsWith("operator=")) {
							operator = Broadcast.decode(s1.substring(9));
						} else if (s1.startsWith("lastTrans=")) {
							String value = s1.substring(10);
							if (!value.equalsIgnoreCase("null")) {
								lastTrans = new BigDecimal(value);
							}
						} else if (s1.startsWith("notSent=")) {
							String value = s1.substring(8);
							if (!value.equalsIgnoreCase("null")) {
								notSent = new BigDecimal(value);
							}
						}
					}					
					// A packet without a till number has no key in the hash and is dropped.
					if (till == null) {
						continue;
					}
					// A missing lastTrans or notSent, or one whose integer part is -1, is shown as
					// "Unknown". For example, "-1.9" truncates to -1 and gives "Unknown".
					update(till, id, cache, schema, online > 0, operator, (lastTrans == null || lastTrans.intValue() == -1  ? "Unknown" : lastTrans.toString()), (notSent == null || notSent.intValue() == -1 ? "Unknown" : notSent.toString()));
				} catch (ThreadDeath t) {
					// ThreadDeath is rethrown so the thread can still be killed. Any other
					// failure, including the closed socket after stop(), pauses one second and
					// then rechecks shouldStop.
					throw t;
				} catch (Throwable t) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						;
					}
				}
			}
			running = false;
		}		
	}
	
	/**
	 * Thread used to mark stale data as inactive
	 *
	 */
	private class Age implements Runnable  {
		private Thread thread = null;
		private boolean running = false;
		private boolean shouldStop = false;		
		
		/**
		 * Start the age thread
		 */
		public void start() {
			if (!running) {
				shouldStop = false;
				thread = new Thread(this, "Broadcast Age");
				thread.start();		
				running = true;
			}
		}
		
		/**
		 * Stop the age thread
		 */
		public void stop() {
			if (running) {
				shouldStop = true;
				thread.interrupt();
				thread = null;
			}
		}
		
		/**
		 * The main code
		 *
		 */
		public void run() {
			while (!shouldStop) {
				// Entries are never removed here, only marked inactive. The lock keeps this
				// consistent with update() and fetchAll().
				synchronized (hash) {
					for (Enumeration e = hash.elements();e.hasMoreElements();) {
						TillInfo info = (TillInfo)e.nextElement();
						if (info.age()) {
							//Mark the till as inactive, but do not remove it
							info.tillActive = false;						
						}
					}
				}
				try {
					// This one-second pause sets the time unit of LIFETIME.
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
				}
			}
			running = false;
		}
	}
}

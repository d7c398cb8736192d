/*
 * A Swing test tool that writes simulated POS till events and monitor rows into a database through
 * an ISysMonitorDbMgr, whose class is named in network config and loaded by reflection. The
 * constructor connects, fills both date fields with yesterday as YYYYMMDD and builds four panels
 * whose buttons feed two listeners: doGen for writing data and doClear for clearing or exiting.
 * Random events pass through a per-host state machine in HostStatus, so that for example an
 * application end is only accepted after a start. All timestamps come from getDateTime, which
 * advances the shared eventTime clock and keeps it across button presses. Once that clock passes
 * hour 23 it throws "End of day".
 */
package com.cytelin.v21.test;

import com.cytelin.v21.common.ISysMonitorDbMgr;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Random;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

public class Generator extends JFrame implements WindowListener {
	/**
	 * Number of simulated hosts, named POS0 to POS4 in the constructor; getSequence also loops to
	 * this bound.
	 */
	private static final int NR_HOSTS = 5;
	/**
	 * Exclusive upper bound, in seconds, of the random gap getDateTime adds between single events.
	 */
	private static final int EVENT_INTERVAL = 300;
	/**
	 * 7 * 3600 = 25200 seconds after midnight, so the first timestamp falls shortly after 070000.
	 */
	private static final int START_TIME = 7 * 3600;
	/**
	 * These three arrays are parallel by index. The event combo box index goes straight into
	 * eventText, and eventType drives the random-event switch.
	 */
	String[] availableEvents = { "MACHINE_OFFLINE", "MACHINE_ONLINE",
			"APPLICATION_START", "APPLICATION_END", "INIT_FAILURE",
			"PRINTER_ERROR", "EFT_MAX_RESPONSE_EXCEEDED",
			"EFT_CARD_READER_OFFLINE", "EFT_CARD_READER_ONLINE",
			"EFT_DEVICE_ERROR", "SCANNER_ERROR",
			"EFT_INIT_FAIL","EFT_START"};
	/**
	 * Each entry has the form type#[error:]text, which doEvent splits apart. For example
	 * "4002#201:POS printer error" gives type 4002, error 201 and text "POS printer error".
	 */
	String[] eventText = { "4000#Till off line", "5000#Till on line",
			"7000#POS application start", "7001#POS application end",
			"1000#POS application failed to initialize",
			"4002#201:POS printer error", "3002#EFT response time exceeded",
			"3003#EFT card device offline","3004#EFT card device online", "4003#901:EFT card device error",
			"4004#101:POS scanner error","3000#999:EFT system failed to initialize",
			"3001#EFT system start" };
	/**
	 * Each value must equal the numeric prefix of eventText at the same index, because
	 * doRandomEvents filters on these values while doEvent parses the text.
	 */
	int[] eventType = { 4000, 5000, 7000, 7001, 1000, 4002, 3002, 3003, 3004,
			4003, 4004,3000,3001 };
	public static ILogHandler log=IDebug.debug.getLogHandler(Generator.class.getName());
	JTextField nrEvents = new JTextField("100");
	JTextField date;
	JButton random = new JButton("Generate random events");
	JComboBox host;
	JComboBox event;
	JButton generate = new JButton("Generate event");
	JTextField monitorDate;
	JTextField monitorInterval = new JTextField("10");
	JTextField monitorCount = new JTextField("10");
	JButton monitor = new JButton("Generate monitor data");
	JButton clearMonitor = new JButton("Clear monitor");
	JButton clearEvents = new JButton("Clear events");
	JButton exit = new JButton("Exit");
	String hosts[];
	HostStatus hostStatus[];
	Vector events = new Vector();
	ISysMonitorDbMgr databaseMgr;
	/**
	 * Seconds since midnight of the simulated day. Only getDateTime advances it, and it is never
	 * reset, so a second run continues from where the first stopped.
	 */
	int eventTime = START_TIME;
	int eventCount;
	/**
	 * Date prefix YYYYMMDD for every timestamp. It is null when a date field was left empty, and
	 * getDateTime then throws "No date".
	 */
	String day = null;
	/**
	 * True writes rows through databaseMgr. The "uselog4j" argument switches doEvent to sending
	 * the raw event text to log.logAlert instead.
	 */
	static boolean postDirect = true;
	/**
	 * Owner of the modal error dialog in showError.
	 */
	static JFrame parent;

	public static void main(String[] args) {
		for (int i = 0; i < args.length; i++) {
			// Every argument is logged with its position at error level, whether or not it is
			// recognised.
			log.logError(i + " " + args[i]);
			if (args[i].equalsIgnoreCase("uselog4j")) {
				postDirect = false;
			}
		}
		parent = new Generator();
	}

	public Generator() {
		try {
			// The config key chooses the database manager implementation, falling back to the
			// default class when the key is not set.
			String dbMgr = NetworkConfig
					.getString(
							"beanstore.management.monitor.databaseManager",
							"com.cytelin.v21.common.SysMonitorDbMgr");
			databaseMgr = (ISysMonitorDbMgr) Class.forName(dbMgr)
					.newInstance();
			databaseMgr.connectToDatabase();
		} catch (SQLException e) {
			log.logError("Database maanger exception" + e.getMessage());
			System.exit(-1);
		} catch (ClassNotFoundException e) {
			log.logError("Database maanger exception" + e.getMessage());
			if (databaseMgr != null) {
				databaseMgr.dbMgrEnd();
			}
			System.exit(-1);
		} catch (InstantiationException e) {
			log.logError("Database maanger exception" + e.getMessage());
			if (databaseMgr != null) {
				databaseMgr.dbMgrEnd();
			}
			System.exit(-1);
		} catch (IllegalAccessException e) {
			log.logError("Database maanger exception" + e.getMessage());
			if (databaseMgr != null) {
				databaseMgr.dbMgrEnd();
			}
			System.exit(-1);
		}
		// Today minus 24 hours. Date.toString gives yyyy-mm-dd, and the loop below drops the
		// dashes to leave the eight digits validDate expects.
		String d = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))
				.toString();
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<d.length();i++){
			if(d.charAt(i)!='-')sb.append(d.charAt(i));
		}
		day=new String(sb);
		addWindowListener(this);
		setTitle("Event Generator");
		setLocation(100, 100);
		// Four rows in order: random events, single event, monitor data, then clear and exit
		// buttons.
		getContentPane().setLayout(new GridLayout(4, 1, 20, 20));
		JPanel top = new JPanel(new GridLayout(4, 2, 10, 10));
		top.setBorder(new BevelBorder(BevelBorder.RAISED));
        JPanel middle = new JPanel(new GridLayout(4, 2, 10, 10));
        middle.setBorder(new BevelBorder(BevelBorder.RAISED));
        JPanel bottom = new JPanel(new GridLayout(4, 2, 10, 10));
        bottom.setBorder(new BevelBorder(BevelBorder.RAISED));
        JPanel last=new JPanel(new GridLayout(4,2,10,10));
        last.setBorder(new BevelBorder(BevelBorder.RAISED));  
		top.add(new JLabel("Nr events"));
		top.add(nrEvents);
        // random gets its own doGen instance; the handler tells buttons apart by event source, not
        // by instance.
        random.addActionListener(new doGen());
		top.add(new JLabel("Date YYYYMMDD"));
		date = new JTextField(day);
		top.add(date);
		top.add(random);
		getContentPane().add(top);
		hosts = new String[NR_HOSTS];
		hostStatus = new HostStatus[NR_HOSTS];
		// hosts and hostStatus hold the same names at the same index, which doRandomEvents relies
		// on when it posts hosts[hostIndex].
		for (int i = 0; i < NR_HOSTS; i++) {
			hosts[i] = "POS" + i;
			hostStatus[i] = new HostStatus("POS" + i);
		}
		host = new JComboBox(hosts);
		host.setBackground(Color.white);
		for (int i = 0; i < availableEvents.length; i++) {
			events.add(availableEvents[i]);
		}
		// acl is attached to clearMonitor, clearEvents and exit. doClear treats any source other
		// than the two clear buttons as exit.
		ActionListener al = new doGen();
		ActionListener acl = new doClear();
		event = new JComboBox(events);
		event.setBackground(Color.white);
		middle.add(new JLabel("Host"));
		middle.add(host);
		middle.add(new JLabel("Event"));
		middle.add(event);		
		generate.addActionListener(al);
		middle.add(generate);
		getContentPane().add(middle);			
		bottom.add(new JLabel("Interval(mins)"));
		bottom.add(monitorInterval);
		bottom.add(new JLabel("Count"));
		bottom.add(monitorCount);
		bottom.add(new JLabel("Date YYYYMMDD"));
		monitorDate = new JTextField(day);
		bottom.add(monitorDate);
		monitor.addActionListener(al);
		bottom.add(monitor);
		getContentPane().add(bottom);
		clearMonitor.addActionListener(acl);
		last.add(clearMonitor);
		clearEvents.addActionListener(acl);
		last.add(clearEvents);
		last.add(new JLabel());
		last.add(new JLabel());
		last.add(new JLabel());
		last.add(new JLabel());
		exit.addActionListener(acl);
		last.add(exit);
		last.add(new JLabel());
		getContentPane().add(last);
		getContentPane().doLayout();
		pack();
		show();
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Both closing callbacks call terminate, which ends the database manager and exits the JVM.
	 */
	public void windowClosing(WindowEvent e) {
		terminate();
	}

	public void windowClosed(WindowEvent e) {
		terminate();
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Builds a modal dialog owned by parent. show blocks until OK, through ButtonListener,
	 * disposes it. Its position is computed from the frame size and the dialog size read before
	 * pack.
	 */
	public void showError(String msg) {
		double w = this.getSize().getWidth();
		double h = this.getSize().getHeight();
		Dialog d = new Dialog(parent, true);
		d.setLayout(new GridLayout(2, 1));
		d.setTitle("Error");
		d.setResizable(false);
		double dw = d.getSize().getWidth();
		double dh = d.getSize().getHeight();
		int x = new Double((w - dw) / 2).intValue();
		int y = new Double((h - dh) / 2).intValue();
		d.setLocation(x, y);
		JPanel p1 = new JPanel(new GridLayout(1, 1));
		JLabel txt = new JLabel(msg);
		txt.setHorizontalAlignment(SwingConstants.CENTER);
		p1.add(txt);
		JPanel p2 = new JPanel(new GridLayout(1, 3));
		JButton ok = new JButton("OK");
		ok.addActionListener(new ButtonListener(d));
		p2.add(new JLabel());
		p2.add(ok);
		p2.add(new JLabel());
		d.add(p1);
		d.add(p2);
		d.pack();
		d.show();
	}

	/**
	 * Ends the database manager first when one exists, then exits with status 0.
	 */
	public void terminate() {
		log.logError("Generator terminating");
		if (databaseMgr != null) {
			databaseMgr.dbMgrEnd();
		}
		System.exit(0);
	}

	/**
	 * Per-host simulation state. doRandomEvents reads and flips the flags, doEvent draws sequence
	 * numbers, and doDoc advances the two transaction counters, which both start at 100.
	 */
	private class HostStatus {
		public String host;
		public boolean started;
		public boolean eftStarted;
		public boolean online;
		public boolean eftDevOnline;
		public int offlineCount;
		public int eftOfflineCount;
		public int sequence;
		public boolean eftInitFailed;
		public int lastTxn=100;
		public int lastTxnsent=100;

		public HostStatus(String h) {
			host = h;
		}

		/**
		 * Returns the current value and then increments it, so the first event of a host gets 0.
		 */
		public int getSequence() {
			return sequence++;
		}
	}

	private class ButtonListener implements ActionListener {
		Dialog d;

		public ButtonListener(Dialog d) {
			this.d = d;
		}

		public void actionPerformed(ActionEvent e) {
			d.dispose();
		}
	}

	private class doClear implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
				if (e.getSource().equals(clearMonitor)) {
					// The loop stops at the first SQLException, leaving later hosts uncleared, and
					// the message is shown in the error dialog.
					for (int i = 0; i < hostStatus.length; i++) {
						databaseMgr.clearMonitorData(hostStatus[i].host);
					}
				} else if (e.getSource().equals(clearEvents)) {
					for (int i = 0; i < hostStatus.length; i++) {
						log.logError("clear events for "+hostStatus[i].host);
						databaseMgr.clearEvents(hostStatus[i].host);
					}
				} else {
					terminate();
				}
			} catch (SQLException e1) {
				showError(e1.getMessage());
			}
		}
	}

	private class doGen implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Reset on every press. The random path counts accepted events and a single event sets
			// it to 1.
			eventCount = 0;
			try {
				if (e.getSource().equals(random)) {
					if (date.getText() != null) {
						// validDate returns null for empty text, which later makes getDateTime
						// throw "No date".
						day = validDate(date.getText());
					}
					// A non-numeric count throws NumberFormatException, which the catch below
					// shows in the dialog.
					int n = Integer.parseInt(nrEvents.getText());
					doRandomEvents(n);
					if (log.isLogTraceEnabled())
						log.logTrace("Random generation, number of events "
								+ nrEvents.getText());
				} else if (e.getSource().equals(generate)) {
					if (log.isLogTraceEnabled())
						log.logTrace("Generate event "
								+ event.getSelectedItem() + " from host "
								+ host.getSelectedItem());
					doEvent((String) host.getSelectedItem(), event
							.getSelectedIndex());
					eventCount = 1;
				} else {
					if (monitorDate.getText() != null) {
						day = validDate(monitorDate.getText());
					}
					int n = Integer.parseInt(monitorCount.getText());
					doMonitor(n);
					if (log.isLogTraceEnabled())
						log.logTrace("Monitoring, interval "
								+ monitorInterval.getText());
				}
			} catch (Exception e1) {
				showError(e1.getMessage());
				log.logError("Exception generating data", e1);
			}
		}

		/**
		 * For each of n events it redraws a random event and host pair until the pair is accepted,
		 * updating that host's state on the way, then posts it. Types without a case, namely 3002,
		 * 4002, 4003 and 4004, are always accepted.
		 */
		private void doRandomEvents(int n) throws SQLException {
			for (int i = 0; i < n; i++) {
				boolean ignore;
				int eventIndex;
				int hostIndex;
				do {
					ignore = false;
					eventIndex = new Random().nextInt(availableEvents.length);
					hostIndex = new Random().nextInt(hosts.length);
					if (log.isLogTraceEnabled())
						log.logTrace("Host " + hostStatus[hostIndex].host
								+ " event " + eventText[eventIndex]);
					switch (eventType[eventIndex]) {
					case 1000: // init fail
						if (hostStatus[hostIndex].started)
							ignore = true;
						break;
					case 3000: // eft init fail
						// eftInitFailed is set even when this draw is ignored. From then on every
						// EFT start draw for that host is rejected.
						if (hostStatus[hostIndex].eftStarted)
							ignore = true;
						hostStatus[hostIndex].eftInitFailed = true;
						break;
					case 3001: // eft start
						if (hostStatus[hostIndex].eftInitFailed)
							ignore = true;
						break;
					case 3003:
						// eft offline
						if (hostStatus[hostIndex].eftDevOnline
								&& hostStatus[hostIndex].eftOfflineCount > 1) {
							// reset
							hostStatus[hostIndex].eftDevOnline = false;
							hostStatus[hostIndex].eftOfflineCount = 0;
							break;
						} else if (hostStatus[hostIndex].eftDevOnline) {
							hostStatus[hostIndex].eftOfflineCount++;
						}
						ignore = true;
						break;
					case 3004:
						// eft online
						if (hostStatus[hostIndex].eftDevOnline) {
							ignore = true;
						} else {
							hostStatus[hostIndex].eftDevOnline = true;
						}
						break;
					case 4000:
						// machine offline
						if (hostStatus[hostIndex].online
								&& hostStatus[hostIndex].offlineCount > 1) {
							// reset
							hostStatus[hostIndex].online = false;
							hostStatus[hostIndex].offlineCount = 0;
							break;
						} else if (hostStatus[hostIndex].online) {
							hostStatus[hostIndex].offlineCount++;
						}
						ignore = true;
						break;
					case 5000:
						// machine online
						if (hostStatus[hostIndex].online) {
							ignore = true;
						} else {
							hostStatus[hostIndex].online = true;
						}
						break;
					case 7000:
						// app start
						if (hostStatus[hostIndex].started) {
							ignore = true;
						} else {
							hostStatus[hostIndex].started = true;
						}
						break;
					case 7001:
						// app end
						if (!hostStatus[hostIndex].started) {
							ignore = true;
						} else {
							hostStatus[hostIndex].started = false;
							// An application end restarts the host's event sequence at 0.
							hostStatus[hostIndex].sequence = 0;
						}
						break;
					}
				} while (ignore);
				eventCount++;
				doEvent(hosts[hostIndex], eventIndex);
			}
		}

		/**
		 * Splits eventText[event] into type, error and text. "3003#EFT card device offline" gives
		 * type 3003, error -1 and text from index 5. With "4003#901:..." the digits between '#'
		 * and ':' become error 901, and the text starts after the colon.
		 */
		private void doEvent(String source, int event) throws SQLException {
			String message = eventText[event];
			int textStart = 0;
			int type = 10000; // undefined
			int typePtr = message.indexOf("#");
			String eventType = null;
			if (typePtr > -1) {
				eventType = message.substring(0, typePtr);
				textStart = typePtr + 1;
				try {
					type = Integer.parseInt(eventType);
				} catch (NumberFormatException e) {
					type = 10000; // undefined
				}
			}
			int error = -1; // undefined
			int errPtr = message.indexOf(":");
			String errorCode = null;
			if (errPtr > -1) {
				// When there is no '#', typePtr is -1, so the error code is read from the start of
				// the message.
				errorCode = message.substring(typePtr + 1, errPtr);
				textStart = errPtr + 1;
				try {
					error = Integer.parseInt(errorCode);
				} catch (NumberFormatException e) {
					error = -1; // undefined
				}
			}
			String text = message.substring(textStart);
			if (postDirect) {
				if (log.isLogTraceEnabled())
					log.logTrace("Posting directly to database");
				// getDateTime(0) moves the clock forward by a random 0 to 299 seconds before each
				// event.
				databaseMgr.createEventLine(getDateTime(0),
						source,
						type, getSequence(source), text, error,Integer.MIN_VALUE);
			} else {
				if (log.isLogTraceEnabled())
					log.logTrace("Using log4j");
				// The log path sends the unparsed text, including its type and error prefix.
				log.logAlert(eventText[event]);
			}
		}

		/**
		 * Each of the n rounds advances the clock once by the interval in minutes and writes one
		 * row per host with that same timestamp. With interval 10 and count 10 this gives ten rows
		 * per host, 600 seconds apart.
		 */
		private void doMonitor(int n) throws SQLException {
			for (int i = 0; i < n; i++) {
				String dateTime = getDateTime(new Integer(monitorInterval
						.getText()).intValue());
				for (int j = 0; j < hostStatus.length; j++) {
					doDoc(hostStatus[j], dateTime);
				}
			}
		}

		/**
		 * Writes one monitor row for a host with mostly fixed values. The random fields are the
		 * stand-alone flag, the operator and the EFT figures.
		 */
		private void doDoc(HostStatus hostStatus, String dateTime)
				throws SQLException {
			int cacheActive = 1;
			int cacheVersion = 100;
			int importing = 0;
			int lastImpStatus = -1;
			int recordCount = -1;
			String lastImpException = "";
			int waitingToImport = 0;
			// Post-increment, so the first row of a host reports 100, the next 101.
			int lastTxnNr = hostStatus.lastTxn++;
			int lastSentNr = hostStatus.lastTxnsent++;
			int trainingMode = 0;
			int scaleDisabled = 0;
			// nextInt(10) below 7 covers 7 of the 10 values, so a row is stand-alone (1) about 30%
			// of the time.
			int standAlone = (new Random().nextInt(10)) < 7 ? 0 : 1;
			int memTotal = 1000000;
			int memFree = 500000;
			int deliveryQueue = 0;
			// Random count from 0 to interval minus 1. An interval of 0 or less makes nextInt
			// throw IllegalArgumentException, which doGen shows as an error.
			int eftTxnCount = new Random().nextInt(new Integer(monitorInterval
					.getText()).intValue());
			int eftPeakTime = new Random().nextInt(5) + 10;
			int eftAverage = new Random().nextInt(10) + 5;
			// With no transactions both EFT times are zeroed. With exactly one, peak and average
			// are set to the same random value from 0 to 9.
			if (eftTxnCount == 0) {
				eftPeakTime = 0;
				eftAverage = 0;
			}
			if (eftTxnCount == 1) {
				eftAverage = eftPeakTime = new Random().nextInt(10);
			}
			int redAlertStatus = -1;
			int cashDrwrStatus = 0;
			
			int availableMem=500000;
			int disk1=2000000;
			int disk2=1000000;
			int disk3=500000;
			int status=0;
			String state="main.state.sale";
			String buildDate="Fri Aug 03 11:02:11 BST 2007";
			String event="@init";
			String ppi="SaleInit";
			String fixpacks="none";
			String schemaVersion="3.155.2";
			String serverURL="http://localhost:8888/BeanstoreServer";
			String startTime="Mon Aug 06 15:15:26 BST 2007";
			String storeCode="2571";
			String tillHardwareId="666";
			String tillNumber="666";
			String deviceErrors="POSPrinter=null";
				
			// The operator is "OPER0" or "OPER1" at random.
			databaseMgr.createMonitorLine(dateTime,
					hostStatus.host, status, cacheActive, cacheVersion, importing, lastImpStatus, recordCount, lastImpException, waitingToImport, lastTxnNr, lastSentNr, "OPER"+new Random().nextInt(2), trainingMode, scaleDisabled, "Simulator V1", standAlone, memTotal, memFree, deliveryQueue, eftTxnCount, eftPeakTime, eftAverage, redAlertStatus, cashDrwrStatus, "OS99",availableMem,disk1,disk2,disk3,state,buildDate,event,ppi,fixpacks,schemaVersion,serverURL,startTime,storeCode,tillHardwareId,tillNumber,deviceErrors);
		}

		/**
		 * Returns null for empty text. Otherwise it requires exactly eight digits, with year 2000
		 * to 2100, month 1 to 12 and day 1 to 31. The day is not checked against the length of its
		 * month.
		 */
		private String validDate(String text) throws Exception {
			if (text.length() == 0 || text.equals("")) {
				return null;
			}
			if (text.length() != 8) {
				log.logError("Bad format date");
				throw new Exception("Bad format date");
			}
			try {
				int year = Integer.parseInt(text.substring(0, 4));
				if (year < 2000 || year > 2100) {
					log.logError("Invalid year");
					throw new Exception("Invalid year");
				}
				int month = Integer.parseInt(text.substring(4, 6));
				if (month < 1 || month > 12) {
					log.logError("Invalid month");
					throw new Exception("Invalid month");
				}
				int day = Integer.parseInt(text.substring(6, 8));
				if (day < 1 || day > 31) {
					log.logError("Invalid day");
					throw new Exception("Invalid day");
				}
			} catch (NumberFormatException nf) {
				log.logError("Bad format date");
				throw new Exception("Bad format date");
			}
			return text;
		}

		/**
		 * Matches the host name ignoring case and returns -1 for an unknown name without touching
		 * any counter.
		 */
		private int getSequence(String source) {
			for (int i = 0; i < NR_HOSTS; i++) {
				if (source.equalsIgnoreCase(hostStatus[i].host)) {
					return hostStatus[i].getSequence();
				}
			}
			return -1;
		}

		/**
		 * Advances eventTime by a random 0 to 299 seconds when interval is 0, otherwise by
		 * interval minutes, then formats day + HHMMSS. For example 26130 seconds gives hour 7,
		 * minute 930 / 60 = 15 and second 30, so the suffix is "071530".
		 */
		private String getDateTime(int interval) throws SQLException {
			if (day == null) {
				throw new SQLException("No date");
			}
			int hour = 0;
			int minute = 0;
			int seconds = 0;
			if (interval == 0) {
				eventTime += new Random().nextInt(EVENT_INTERVAL);
			} else {
				eventTime += (interval * 60);
			}
			hour = eventTime / 3600;
			minute = (eventTime % 3600) / 60;
			seconds = (eventTime % 60);
			// Reached once eventTime is 86400 or more. The clock has already advanced by then, so
			// every later call also throws until the tool is restarted.
			if(hour>23)
				throw new SQLException("End of day");
			String s = day + twoDigit(hour) + twoDigit(minute)
					+ twoDigit(seconds);
			return s;
		}

		/**
		 * Pads values below 10 with one zero. Values of 100 or more would be left unpadded, but
		 * getDateTime only passes hours up to 23 and minutes and seconds up to 59.
		 */
		private String twoDigit(int n) {
			if (n == 0)
				return "00";
			else if (n < 10)
				return "0" + n;
			else
				return "" + n;
		}
	}
}

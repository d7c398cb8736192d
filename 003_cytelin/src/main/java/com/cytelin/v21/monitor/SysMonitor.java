/*
 * Polls a configured list of machines at a fixed interval, fetches a JMX bean as an XML document
 * from each, and hands the result with a connection status code to a pluggable document processor.
 * The constructor loads the configuration source, the document processor and an optional
 * post-processor by class names from NetworkConfig. It then reads the machine list, registers a
 * shutdown hook and starts a daemon polling thread. run polls every target, runs the
 * post-processor, then sleeps repeat seconds until terminate is set, ending both processors on
 * exit. offlineList records which addresses are down so that alerts fire only on a change.
 */
package com.cytelin.v21.monitor;

import com.cytelin.v21.common.ISysMonitorConfig;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.engine.server.RemoteDeviceSupport;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.util.DebugThread;

public class SysMonitor implements Runnable {
	public static ILogHandler log = IDebug.debug.getLogHandler("com.cytelin.v21.monitor.SysMonitor");
	/**
	 * Name of the JMX bean read from every target.
	 */
	String jmxBean = NetworkConfig.getString("beanstore.management.monitor.jmxBean",
			"ClientStatusManager:instance=ClientStatus");

	protected ISysMonitorConfig sysMonitorConfig;
	protected IMonitorProcessor monitorProcessor;
	protected IPostProcessor postProcessor;

	/**
	 * Seconds between polling cycles, 180 by default.
	 */
	protected long repeat = NetworkConfig.getInteger("beanstore.management.monitor.repeat", 180);

	protected Vector offlineList = new Vector();
	protected Vector targets = new Vector();
	private String documentProcessor;

	public boolean isTerminate()
    {
        return terminate;
    }

    public void setTerminate(boolean terminate)
    {
        this.terminate = terminate;
    }

    private boolean terminate = false;

	/**
	 * Entry point for SysMonitor utility.
	 * 
	 * @param args
	 *            Command line arguments (ignored).
	 */
	public static void main(String[] args) throws Exception {
		log.logAlert("7000# Monitor");
		SysMonitor monitor = new SysMonitor();
		// The polling thread is a daemon: the tool runs while main waits for it
		while (!monitor.isTerminate()) {
			Thread.sleep(1000);
		}
	}

	public SysMonitor() {
		try {
			String configManager = NetworkConfig.getString("beanstore.management.monitor.configManager",
					"com.cytelin.v21.common.SysMonitorConfigFile");

			String postProcessorClass = NetworkConfig.getString("beanstore.management.monitor.postProcessor",
					"com.cytelin.v21.monitor.PostProcessor");

			documentProcessor = NetworkConfig.getString("beanstore.management.monitor.documentProcessor",
					"com.cytelin.v21.monitor.SysMonitorProcessor");

			sysMonitorConfig = (ISysMonitorConfig)Class.forName(configManager).newInstance();
			monitorProcessor = (IMonitorProcessor)Class.forName(documentProcessor).newInstance();

			try {
				postProcessor = (IPostProcessor)Class.forName(postProcessorClass).newInstance();
				// The interval is passed in whole minutes, rounded up: 180 seconds gives 239 / 60
				// = 3, and 200 seconds gives 4.
				postProcessor.processorInit((int)((repeat + 59) / 60));
			}
			catch (Exception e) {
				// A missing or failing post-processor is not fatal; it is left null and run skips
				// it.
				log.logAlert("1000# Monitor", e);
				postProcessor = null;
			}

			// A processor that reports a failed initialisation stops the process with status -1.
			if (!monitorProcessor.processorInit()) {
				System.exit(-1);
			}

			// Create list of machines to poll
			targets = sysMonitorConfig.getMachineList();
		}
		catch (InstantiationException e) {
			log.logAlert("1000# Monitor", e);
			System.exit(-1);
		}
		catch (IllegalAccessException e) {
			log.logAlert("1000# Monitor", e);
			System.exit(-1);
		}
		catch (ClassNotFoundException e) {
			log.logAlert("1000# Monitor", e);
			System.exit(-1);
		}

		//Add shutdown hook
		Runtime.getRuntime().addShutdownHook(new St());

		//Create thread
		Thread thread = new DebugThread(this, "SysMonitor");
		thread.setDaemon(true);

		//Start thread
		thread.start();
	}

	/**
	 * Main loop of SysMonitor
	 */
	public void run() {
		try {
			RemoteDeviceSupport service = new RemoteDeviceSupport();
			service.setPort(NetworkConfig.getInteger("beanstore.management.monitor.jmxXmlPort", 9876));

			do {
				// Do the report
				log.logInfo("\n\n");

				// A null machine list makes each cycle skip both polling and the post-processor
				// and only sleep.
				if (targets != null) {
					for (int i = 0; i < targets.size(); i++) {
						String address = (String)targets.elementAt(i);
						pollMachine(address, service);
					}
					if (postProcessor != null) {
						postProcessor.process();
					}
				}

				try {
					// repeat is a long, so the milliseconds are computed in long arithmetic; an
					// interrupt only cuts the sleep short, after which the loop checks terminate.
					Thread.sleep(repeat * 1000);
				}
				catch (InterruptedException e) {
				}
			}
			while (!terminate); // ... until shutdown signalled
		}
		finally {
			// Thread is closing => data must be closed
			if (monitorProcessor != null) {
				// Runs when the loop ends or throws; the shutdown hook does the same work when the
				// JVM exits.
				monitorProcessor.processorEnd();
				log.logAlert("7001# Monitor");
			}
			if (postProcessor != null) {
				postProcessor.processorEnd();
			}
		}
	}

	protected void pollMachine(String address, RemoteDeviceSupport service) {
		log.logInfo("Polling machine " + address);

		Document doc = null;
		int connectionStatus = IMonitorProcessor.ONLINE;

		try {
			doc = service.fetchJmxBeanData(address, jmxBean);
			markOnline(address);
		}
		catch (UnknownHostException e) {
			// UnknownHostException and ConnectException are IOExceptions, so they are caught
			// before the general case. An unresolvable name gives NO_HOST, a refused connection
			// gives NO_RESPONSE, and any other I/O failure gives NO_CONNECTION; each marks the
			// machine offline.
			log.logError("Polling exception" + e.getMessage());
			connectionStatus = IMonitorProcessor.NO_HOST;
			markOffline(address);
		}
		catch (ConnectException e) {
			log.logError("Polling exception" + e.getMessage());
			connectionStatus = IMonitorProcessor.NO_RESPONSE;
			markOffline(address);
		}
		catch (IOException e) {
			log.logError("Polling exception" + e.getMessage());
			connectionStatus = IMonitorProcessor.NO_CONNECTION;
			markOffline(address);
		}
		catch (ParserConfigurationException e) {
			// A reply that cannot be parsed still shows the host answered, so it counts as online
			// with status STARTING.
			log.logError("Polling exception" + e.getMessage());
			connectionStatus = IMonitorProcessor.STARTING;
			markOnline(address);
		}
		catch (SAXException e) {
			log.logError("Polling exception" + e.getMessage());
			connectionStatus = IMonitorProcessor.STARTING;
			markOnline(address);
		}
		catch (Exception e) {
			// Any other failure gives UNKNOWN and leaves the offline list unchanged.
			log.logError("Polling exception" + e.getMessage());
			connectionStatus = IMonitorProcessor.UNKNOWN;
		}

		try {
			// doc is null for every failure status, so the processor has to accept a null
			// document.
			monitorProcessor.processDocument(doc, address, getDateTime(), connectionStatus);
		}
		catch (Exception e) {
			// After a processing failure the processor is ended and replaced with a fresh instance
			// of the configured class. If that fails it stays null, the next poll's call throws
			// into this block again, and creation is retried.
			log.logAlert("8000#Exception processing document for " + address, e);
			if (monitorProcessor != null) {
				monitorProcessor.processorEnd();
			}
			try {
				monitorProcessor = (IMonitorProcessor)Class.forName(documentProcessor).newInstance();
				monitorProcessor.processorInit();
			}
			catch (Exception e2) {
				monitorProcessor = null;
			}
		}
	}

	/**
	 * Alerts only on the change from offline to online; an address never marked offline, including
	 * on its first poll, logs nothing.
	 */
	private void markOnline(String address) {
		if (offlineList.contains(address)) {
			log.logError(address + " now online");
			log.logAlert("5000#" + address + " is online");
			offlineList.remove(address);
		}
	}

	/**
	 * Alerts only on the first failure of a run; repeated failures add nothing while the address
	 * stays in the list.
	 */
	private void markOffline(String address) {
		if (!offlineList.contains(address)) {
			log.logError("Exception polling " + address);
			log.logAlert("4000#" + address + " is offline");
			offlineList.add(address);
		}
	}

	/**
	 * Same yyyyMMddHHmmss local-time format as MonitorServlet, with MONTH shifted from its 0-based
	 * value and each field padded to two digits.
	 */
	protected String getDateTime() {
		Calendar cl = Calendar.getInstance();
	
		String year = "" + cl.get(Calendar.YEAR);
		String month = (((cl.get(Calendar.MONTH) + 1) < 10) ? "0" : "") + (cl.get(Calendar.MONTH) + 1);
		String day = ((cl.get(Calendar.DATE) < 10) ? "0" : "") + cl.get(Calendar.DATE);
		String hour = ((cl.get(Calendar.HOUR_OF_DAY) < 10) ? "0" : "") + cl.get(Calendar.HOUR_OF_DAY);
		String minute = ((cl.get(Calendar.MINUTE) < 10) ? "0" : "") + cl.get(Calendar.MINUTE);
		String second = ((cl.get(Calendar.SECOND) < 10) ? "0" : "") + cl.get(Calendar.SECOND);
	
		return "" + year + month + day + hour + minute + second;
	}

	/**
	 * SysMonitor shutdown hook
	 */
	private class St extends Thread {
		/**
		 * Runs at JVM shutdown, ending the document processor and then the post-processor.
		 */
		public void run() {
			if (monitorProcessor != null) {
				monitorProcessor.processorEnd();
				log.logAlert("7001# Monitor");
			}
			if (postProcessor != null) {
				postProcessor.processorEnd();
			}
		}
	}

}

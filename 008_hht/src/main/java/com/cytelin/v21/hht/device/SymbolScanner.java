package com.cytelin.v21.hht.device;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;

import java.util.Vector;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;
import jpos.services.EventCallbacks;
import jpos.services.ScannerService12;

import org.apache.log4j.Logger;

import symbol.Decoder;
import symbol.ScanReadInfo;
import symbol.Scanner;
import symbol.ScannerDevice;
import symbol.ScannerListener;
import symbol.ScannerParams;
import symbol.Symbol;
import symbol.TextData;

/**
 * Wrapper for the Symbol Scanner
 */
public class SymbolScanner implements Runnable,
		ScannerListener, JposServiceInstanceFactory, JposServiceInstance, ScannerService12{
	/**
	 * Only the first Symbol device is used. If setup fails this stays null and run() ends on its
	 * first read after logging.
	 */
	private Scanner scanner;
	private ScannerParams params;
	private Decoder[] decoders;
	private VHScannerListener listener;
	/**
	 * Holds barcodeLength - prodcodeLength - 1 zeros, e.g. lengths 14 and 12 give "0". With the
	 * defaults of 13 and 13 it stays empty.
	 */
	private String pad = "";
	/**
	 * Both lengths come from HHTProperties; a non-numeric value throws NumberFormatException
	 * during construction.
	 */
	private  int barcodeLength = Integer.parseInt(HHTProperties
			.getProperty("barcode.length", "13"));
	private  int prodcodeLength = Integer.parseInt(HHTProperties
			.getProperty("productcode.length", "13"));
	private  boolean zeroPad = Boolean.valueOf(
			HHTProperties.getProperty("barcodes.zeropad", "false")).booleanValue();
	private static final Logger log = Logger.getLogger(SymbolScanner.class);
	/**
	 * Replaced on each read; a dispatcher fires whatever this holds when it runs.
	 */
	private VHScannerEvent event;
	private class ReadDispatcher extends Thread {
		/**
		 * Queues itself and fires the data event. If it heads the queue it calls reStart, which
		 * wakes the read loop and removes the head entry. cb must be set by open() first.
		 */
		public void run() {
			scanList.addElement(ReadDispatcher.this);
			cb.fireDataEvent(new DataEvent(event, 0));
			// the first queued dispatcher restarts the scanner
			if(scanList.size() != 0 
			   && (ReadDispatcher)scanList.elementAt(0) == ReadDispatcher.this) {
				SymbolScanner.this.reStart();
			}
		}
	}//end ReadDispatcher
	
	/**
	 * Dispatchers waiting to restart the scanner, oldest first.
	 */
	private Vector scanList;

	private EventCallbacks cb;
	public SymbolScanner() {
		this.scanList = new Vector();
		if (zeroPad) {
			for (int i = 1; i < barcodeLength - prodcodeLength; i++) {
				pad = pad + "0";
			}
		}
		try {
			Symbol.initPackage();
			ScannerDevice[] devList = Symbol.getScannerDeviceList();
			scanner = new Scanner(devList[0]);
			scanner.enable();
			params = new ScannerParams(scanner);
			decoders = scanner.getSupportedDecoders();
		}
		// Catch anything in case the Symbol Scanner is NOT found
		catch (Throwable t) {
			log.error("Caught Throwable: ", t);
		}

		// Started last so the read loop begins only after setup has run.
		new Thread(this).start();
	}

	/**
	 * Evaluates to 60; the Byte.toString round trip does not change it.
	 */
	public static final int CODE_128 = Integer.parseInt(Byte.toString((byte) 60));

	/**
	 * One read at a time: after each read the loop waits for notify() from reStart, readNotify or
	 * setDeviceEnabled. wait() releases this object's monitor, which lets the other synchronized
	 * methods run.
	 */
	public synchronized void run() {
		try {
			while (true) {
				scanner.read(decoders, params, this);
				log.debug("Waiting After Read");
				synchronized(this) {
					this.wait();
				}
				log.debug("Finished Waiting");
			}
		} catch (Throwable t) {
			log.error("Caught Throwable: ", t);
		}
	}

	// Receive barcode from scanner and fire a data event
	public synchronized void readNotify(ScanReadInfo reader) {
		// Check scan read status
		// 2 : data is available
		if (reader.getStatus() == 2 && reader.data instanceof TextData) {
			// Only text data with status 2 gets here. Other reads start no dispatcher; the read loop
			// is woken directly for them.
			event = new VHScannerEvent();
			String text = ((TextData) reader.data).text;
			// Zero-padded only when longer than the product code and shorter than the barcode. For
			// example, with 14 and 12 a 13-character text gains one leading zero. pad is exactly
			// long enough for the shortest text that gets padded.
			if (text.length() > prodcodeLength && zeroPad 
					&& text.length() < barcodeLength) {
				text = pad.substring(0, barcodeLength - text.length()) + text;
			}
			
			event.setText(text);
			event.setId(reader.getID());
			event.setType(reader.type);
			
			// Firing from a separate thread keeps listener work out of this synchronized callback.
			ReadDispatcher rd = new ReadDispatcher();
			rd.start();
		} else {
			this.notify();
		}
	}

	/**
	 * Wakes the read loop and drops the oldest queued dispatcher; an empty queue is left as is.
	 */
	public synchronized void reStart() {
		log.debug("Re-Starting");
		this.notify();
		if (scanList.size() != 0) {
			scanList.removeElementAt(0);
		}
	}

	/**
	 * Register listener for scan events
	 * 
	 * @param scannerListener the listener to register
	 */
	public void register(VHScannerListener scannerListener) {
		// Only one listener is held; registering replaces the previous one.
		this.listener = scannerListener;
	}
	
	/**
	 * Get registered listener for scan events
	 * 
	 * @return the registered listener, or null
	 */
	public VHScannerListener getScannerListener(){
		return listener;
	}

	/**
	 * Unregister
	 *  
	 */
	public void unRegister() {
		this.listener = null;
	}

	// --------------- BEGIN: JPOS Device Properties -------
	
	/* (non-Javadoc)
	 * @see jpos.loader.JposServiceInstanceFactory#createInstance(java.lang.String, jpos.config.JposEntry)
	 */
	public JposServiceInstance createInstance(String logicalName, JposEntry entry)
			throws JposException {
		// Every logical name and entry get this same instance.
		return this;
	}
	/* (non-Javadoc)
	 * @see jpos.loader.JposServiceInstance#deleteInstance()
	 */
	public void deleteInstance() throws JposException {

	}
	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#getAutoDisable()
	 */
	public boolean getAutoDisable() throws JposException {
		return false;
	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#setAutoDisable(boolean)
	 */
	public void setAutoDisable(boolean autoDisable) throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#getDataCount()
	 */
	public int getDataCount() throws JposException {
		return 0;
	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#getDataEventEnabled()
	 */
	public boolean getDataEventEnabled() throws JposException {
		return false;
	}

	public void setDataEventEnabled(boolean dataEventEnabled) throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#getDecodeData()
	 */
	public boolean getDecodeData() throws JposException {
		return false;
	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#setDecodeData(boolean)
	 */
	public void setDecodeData(boolean decodeData) throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#getScanData()
	 */
	public byte[] getScanData() throws JposException {
		return null;
	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#getScanDataLabel()
	 */
	public byte[] getScanDataLabel() throws JposException {
		return null;
	}

	/* (non-Javadoc)
	 * @see jpos.services.ScannerService12#getScanDataType()
	 */
	public int getScanDataType() throws JposException {
		return 0;
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#clearInput()
	 */
	public void clearInput() throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getCheckHealthText()
	 */
	public String getCheckHealthText() throws JposException {
		return "";
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getClaimed()
	 */
	public boolean getClaimed() throws JposException {
		return false;
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getDeviceEnabled()
	 */
	public boolean getDeviceEnabled() throws JposException {
		return false;
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#setDeviceEnabled(boolean)
	 */
	public synchronized void setDeviceEnabled(boolean enabled) throws JposException {
		// Disabling cancels pending reads first. Either way, notify() wakes the read loop.
		// Failures, including a missing scanner, are only logged.
		try {
			if (enabled) {
				scanner.enable();
			}
			else {
				scanner.cancelAll();
				scanner.disable();
			}
			this.notify();
			
		}catch (Exception ex) {
			log.error("", ex);
		}
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getDeviceServiceDescription()
	 */
	public String getDeviceServiceDescription() throws JposException {
		return "";
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getDeviceServiceVersion()
	 */
	public int getDeviceServiceVersion() throws JposException {
		return 0;
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getFreezeEvents()
	 */
	public boolean getFreezeEvents() throws JposException {
		return false;
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#setFreezeEvents(boolean)
	 */
	public void setFreezeEvents(boolean freeze) throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getPhysicalDeviceDescription()
	 */
	public String getPhysicalDeviceDescription() throws JposException {
		return "";
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#getPhysicalDeviceName()
	 */
	public String getPhysicalDeviceName() throws JposException {
		return "";
	}

	public int getState() throws JposException {
		return 0;
	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#claim(int)
	 */
	public void claim(int timeout) throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#close()
	 */
	public void close() throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#checkHealth(int)
	 */
	public void checkHealth(int level) throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#directIO(int, int[], java.lang.Object)
	 */
	public void directIO(int command, int[] data, Object object)
			throws JposException {

	}

	/* (non-Javadoc)
	 * @see jpos.services.BaseService#open(java.lang.String, jpos.services.EventCallbacks)
	 */
	public void open(String logicalName, EventCallbacks cb) throws JposException {
		// Stores the callbacks that ReadDispatcher uses to fire data events.
		this.cb = cb;
	}
	/* (non-Javadoc)
	 * @see jpos.services.BaseService#release()
	 */
	public void release() throws JposException {

	}
	// --------------- END: JPOS Device Properties -------
}

/*
 * Acts as both the JavaPOS factory and the printer service. createInstance reads the host and port
 * from the jpos entry and returns the same object, open connects a TCP socket, and printNormal
 * writes text bytes straight to it. The socket is the main state: getState, printNormal and close
 * all depend on whether it is null. Claim and enable are kept as plain flags, and nearly every
 * other capability, property and method of the printer interface returns false, zero or an empty
 * string, or does nothing.
 */
package com.cytelin.v21.hht.device;

import java.io.IOException;
import java.net.Socket;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;
import jpos.services.EventCallbacks;
import jpos.services.POSPrinterService17;

import org.apache.log4j.Logger;

/**
 * JavaPOS printer service for a printer on the network: the text given to printNormal is sent as
 * it is (e.g. printer commands made by the server) to the printer's TCP port. The jpos entry names
 * the printer with the properties "host" and "port". The socket is opened with the service and
 * closed with it. The other printer properties keep their default values.
 */
public class SocketPrinter implements JposServiceInstanceFactory, JposServiceInstance,
		POSPrinterService17 {

	private static final Logger log = Logger.getLogger(SocketPrinter.class);

	/** The connection to the printer while the service is open. */
	protected Socket sock;

	/**
	 * These defaults apply when the jpos entry gives no host or port property; createInstance
	 * overwrites them.
	 */
	private String host = "localhost";
	private int port = 6101;
	private EventCallbacks cb;
	/**
	 * The claim and enable flags are only stored and reported back, and close resets both.
	 */
	private boolean claimed;
	private boolean deviceEnabled;

	/**
	 * The factory and the service are the same object.
	 */
	public JposServiceInstance createInstance(String logicalName, JposEntry entry)
			throws JposException {
		// The factory and the service share these fields, so each createInstance call overwrites
		// host and port for this one object.
		if (entry.getPropertyValue("host") != null) {
			host = (String) entry.getPropertyValue("host");
		}
		if (entry.getPropertyValue("port") != null) {
			// The port property must be a decimal string; anything else makes Integer.parseInt
			// throw NumberFormatException, which is not a JposException.
			port = Integer.parseInt((String) entry.getPropertyValue("port"));
		}
		return this;
	}

	public void deleteInstance() throws JposException {
	}

	public void open(String logicalName, EventCallbacks cb) throws JposException {
		// The callbacks are stored before connecting, so they are kept even when the connection
		// fails.
		this.cb = cb;
		try {
			log.info("connecting to printer " + host + ":" + port);
			// The Socket constructor blocks until the printer accepts or the connect fails. An
			// unreachable printer surfaces as JPOS_E_OFFLINE, with the IOException as its cause.
			sock = new Socket(host, port);
		} catch (IOException ex) {
			throw new JposException(JposConst.JPOS_E_OFFLINE, "printer " + host + ":" + port + " not reachable", ex);
		}
	}

	public void close() throws JposException {
		claimed = false;
		deviceEnabled = false;
		// A second close finds sock null and only resets the flags, so close may be called more
		// than once.
		if (sock != null) {
			try {
				sock.close();
			} catch (IOException ex) {
				// A failed close is logged at debug level only and the socket is dropped anyway,
				// so close does not throw because of it.
				log.debug("Error closing printer connection", ex);
			}
			// Setting the socket to null is what moves getState to closed and makes printNormal
			// refuse to send.
			sock = null;
		}
	}

	public void claim(int timeout) throws JposException {
		// Only sets the flag: the timeout is not used and no waiting happens.
		claimed = true;
	}

	public void release() throws JposException {
		claimed = false;
	}

	public boolean getClaimed() throws JposException {
		return claimed;
	}

	public boolean getDeviceEnabled() throws JposException {
		return deviceEnabled;
	}

	public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
		this.deviceEnabled = deviceEnabled;
	}

	public int getState() throws JposException {
		// The state follows the socket alone: an open socket reports idle whether or not the
		// device is claimed or enabled.
		return sock == null ? JposConst.JPOS_S_CLOSED : JposConst.JPOS_S_IDLE;
	}

	/**
	 * Sends the data to the printer as it is; the station is not used.
	 */
	public void printNormal(int station, String data) throws JposException {
		// Writing after close or before open is refused with JPOS_E_CLOSED rather than failing on
		// a null socket.
		if (sock == null) {
			throw new JposException(JposConst.JPOS_E_CLOSED, "printer not open");
		}
		try {
			// getBytes uses the platform default charset, so the bytes sent for non-ASCII text
			// depend on that platform. Each call is flushed at once, so nothing waits in a buffer.
			sock.getOutputStream().write(data.getBytes());
			sock.getOutputStream().flush();
		} catch (IOException ex) {
			// A write failure leaves the socket open, and the caller sees JPOS_E_FAILURE with the
			// IOException as its cause.
			throw new JposException(JposConst.JPOS_E_FAILURE, "error sending to printer", ex);
		}
	}

	/**
	 * No health check is made: the level is ignored and getCheckHealthText stays empty.
	 */
	public void checkHealth(int level) throws JposException {
	}

	public String getCheckHealthText() throws JposException {
		return "";
	}

	public String getDeviceServiceDescription() throws JposException {
		return "Network socket printer";
	}

	public int getDeviceServiceVersion() throws JposException {
		// JavaPOS encodes versions as major times 1000000, plus minor times 1000, plus build, so
		// this reports 1.7.0, in line with the POSPrinterService17 interface implemented here.
		return 1007000;
	}

	public String getPhysicalDeviceDescription() throws JposException {
		// With the default values this reads "Printer at localhost:6101".
		return "Printer at " + host + ":" + port;
	}

	public String getPhysicalDeviceName() throws JposException {
		return host + ":" + port;
	}

	// --------------- properties and methods this printer does not support: defaults -------

	public boolean getCapMapCharacterSet() throws JposException {
		// These capability getters all answer false or zero, which tells an application that
		// checks them that none of these features is present.
		return false;
	}

	public boolean getMapCharacterSet() throws JposException {
		return false;
	}

	/**
	 * Setters in this section accept their value and drop it, so the matching getter still returns
	 * its fixed default.
	 */
	public void setMapCharacterSet(boolean p0) throws JposException {
	}

	public String getRecBitmapRotationList() throws JposException {
		return "";
	}

	public String getSlpBitmapRotationList() throws JposException {
		return "";
	}

	/**
	 * Cartridge capabilities, states and current-cartridge settings are all reported as 0, and
	 * setting them has no effect.
	 */
	public int getCapJrnCartridgeSensor() throws JposException {
		return 0;
	}

	public int getCapJrnColor() throws JposException {
		return 0;
	}

	public int getCapRecCartridgeSensor() throws JposException {
		return 0;
	}

	public int getCapRecColor() throws JposException {
		return 0;
	}

	public int getCapRecMarkFeed() throws JposException {
		return 0;
	}

	public boolean getCapSlpBothSidesPrint() throws JposException {
		return false;
	}

	public int getCapSlpCartridgeSensor() throws JposException {
		return 0;
	}

	public int getCapSlpColor() throws JposException {
		return 0;
	}

	public int getCartridgeNotify() throws JposException {
		return 0;
	}

	public void setCartridgeNotify(int p0) throws JposException {
	}

	public int getJrnCartridgeState() throws JposException {
		return 0;
	}

	public int getJrnCurrentCartridge() throws JposException {
		return 0;
	}

	public void setJrnCurrentCartridge(int p0) throws JposException {
	}

	public int getRecCartridgeState() throws JposException {
		return 0;
	}

	public int getRecCurrentCartridge() throws JposException {
		return 0;
	}

	public void setRecCurrentCartridge(int p0) throws JposException {
	}

	public int getSlpCartridgeState() throws JposException {
		return 0;
	}

	public int getSlpCurrentCartridge() throws JposException {
		return 0;
	}

	public void setSlpCurrentCartridge(int p0) throws JposException {
	}

	public int getSlpPrintSide() throws JposException {
		return 0;
	}

	/**
	 * Side changes and mark feeds are accepted as no-ops, and nothing is sent to the printer.
	 */
	public void changePrintSide(int p0) throws JposException {
	}

	public void markFeed(int p0) throws JposException {
	}

	/**
	 * The power reporting capability, notify setting and state all come back as 0, whatever the
	 * state of the connection.
	 */
	public int getCapPowerReporting() throws JposException {
		return 0;
	}

	public int getPowerNotify() throws JposException {
		return 0;
	}

	public void setPowerNotify(int p0) throws JposException {
	}

	public int getPowerState() throws JposException {
		return 0;
	}

	public int getCapCharacterSet() throws JposException {
		return 0;
	}

	/**
	 * Concurrent-station capabilities are false: the service has one socket and ignores the
	 * station.
	 */
	public boolean getCapConcurrentJrnRec() throws JposException {
		return false;
	}

	public boolean getCapConcurrentJrnSlp() throws JposException {
		return false;
	}

	public boolean getCapConcurrentRecSlp() throws JposException {
		return false;
	}

	public boolean getCapCoverSensor() throws JposException {
		return false;
	}

	public boolean getCapJrn2Color() throws JposException {
		return false;
	}

	public boolean getCapJrnBold() throws JposException {
		return false;
	}

	public boolean getCapJrnDhigh() throws JposException {
		return false;
	}

	public boolean getCapJrnDwide() throws JposException {
		return false;
	}

	public boolean getCapJrnDwideDhigh() throws JposException {
		return false;
	}

	public boolean getCapJrnEmptySensor() throws JposException {
		return false;
	}

	public boolean getCapJrnItalic() throws JposException {
		return false;
	}

	public boolean getCapJrnNearEndSensor() throws JposException {
		return false;
	}

	public boolean getCapJrnPresent() throws JposException {
		return false;
	}

	public boolean getCapJrnUnderline() throws JposException {
		return false;
	}

	public boolean getCapRec2Color() throws JposException {
		return false;
	}

	public boolean getCapRecBarCode() throws JposException {
		return false;
	}

	public boolean getCapRecBitmap() throws JposException {
		return false;
	}

	public boolean getCapRecBold() throws JposException {
		return false;
	}

	public boolean getCapRecDhigh() throws JposException {
		return false;
	}

	public boolean getCapRecDwide() throws JposException {
		return false;
	}

	public boolean getCapRecDwideDhigh() throws JposException {
		return false;
	}

	public boolean getCapRecEmptySensor() throws JposException {
		return false;
	}

	public boolean getCapRecItalic() throws JposException {
		return false;
	}

	public boolean getCapRecLeft90() throws JposException {
		return false;
	}

	public boolean getCapRecNearEndSensor() throws JposException {
		return false;
	}

	public boolean getCapRecPapercut() throws JposException {
		return false;
	}

	public boolean getCapRecPresent() throws JposException {
		return false;
	}

	public boolean getCapRecRight90() throws JposException {
		return false;
	}

	public boolean getCapRecRotate180() throws JposException {
		return false;
	}

	public boolean getCapRecStamp() throws JposException {
		return false;
	}

	public boolean getCapRecUnderline() throws JposException {
		return false;
	}

	public boolean getCapSlp2Color() throws JposException {
		return false;
	}

	public boolean getCapSlpBarCode() throws JposException {
		return false;
	}

	public boolean getCapSlpBitmap() throws JposException {
		return false;
	}

	public boolean getCapSlpBold() throws JposException {
		return false;
	}

	public boolean getCapSlpDhigh() throws JposException {
		return false;
	}

	public boolean getCapSlpDwide() throws JposException {
		return false;
	}

	public boolean getCapSlpDwideDhigh() throws JposException {
		return false;
	}

	public boolean getCapSlpEmptySensor() throws JposException {
		return false;
	}

	public boolean getCapSlpFullslip() throws JposException {
		return false;
	}

	public boolean getCapSlpItalic() throws JposException {
		return false;
	}

	public boolean getCapSlpLeft90() throws JposException {
		return false;
	}

	public boolean getCapSlpNearEndSensor() throws JposException {
		return false;
	}

	public boolean getCapSlpPresent() throws JposException {
		return false;
	}

	public boolean getCapSlpRight90() throws JposException {
		return false;
	}

	public boolean getCapSlpRotate180() throws JposException {
		return false;
	}

	public boolean getCapSlpUnderline() throws JposException {
		return false;
	}

	/**
	 * Transaction printing is reported as unsupported, and transactionPrint below does nothing.
	 */
	public boolean getCapTransaction() throws JposException {
		return false;
	}

	/**
	 * printNormal writes synchronously, so asynchronous mode stays off and setAsyncMode changes
	 * nothing.
	 */
	public boolean getAsyncMode() throws JposException {
		return false;
	}

	public void setAsyncMode(boolean p0) throws JposException {
	}

	public int getCharacterSet() throws JposException {
		return 0;
	}

	public void setCharacterSet(int p0) throws JposException {
	}

	public String getCharacterSetList() throws JposException {
		return "";
	}

	public boolean getCoverOpen() throws JposException {
		return false;
	}

	/**
	 * Error level, station and string stay at neutral values; failures reach the caller as thrown
	 * JposExceptions instead.
	 */
	public int getErrorLevel() throws JposException {
		return 0;
	}

	public int getErrorStation() throws JposException {
		return 0;
	}

	public String getErrorString() throws JposException {
		return "";
	}

	public boolean getFlagWhenIdle() throws JposException {
		return false;
	}

	public void setFlagWhenIdle(boolean p0) throws JposException {
	}

	public String getFontTypefaceList() throws JposException {
		return "";
	}

	public boolean getJrnEmpty() throws JposException {
		return false;
	}

	public boolean getJrnLetterQuality() throws JposException {
		return false;
	}

	public void setJrnLetterQuality(boolean p0) throws JposException {
	}

	/**
	 * Line geometry for the journal, receipt and slip stations is always reported as 0 and the
	 * setters ignore their input, so any line layout has to be part of the data sent.
	 */
	public int getJrnLineChars() throws JposException {
		return 0;
	}

	public void setJrnLineChars(int p0) throws JposException {
	}

	public String getJrnLineCharsList() throws JposException {
		return "";
	}

	public int getJrnLineHeight() throws JposException {
		return 0;
	}

	public void setJrnLineHeight(int p0) throws JposException {
	}

	public int getJrnLineSpacing() throws JposException {
		return 0;
	}

	public void setJrnLineSpacing(int p0) throws JposException {
	}

	public int getJrnLineWidth() throws JposException {
		return 0;
	}

	public boolean getJrnNearEnd() throws JposException {
		return false;
	}

	public int getMapMode() throws JposException {
		return 0;
	}

	public void setMapMode(int p0) throws JposException {
	}

	/**
	 * No output IDs are handed out, because no output is queued.
	 */
	public int getOutputID() throws JposException {
		return 0;
	}

	public String getRecBarCodeRotationList() throws JposException {
		return "";
	}

	/**
	 * The paper sensors report false for empty and near-end on every station, whatever the
	 * printer's real state.
	 */
	public boolean getRecEmpty() throws JposException {
		return false;
	}

	public boolean getRecLetterQuality() throws JposException {
		return false;
	}

	public void setRecLetterQuality(boolean p0) throws JposException {
	}

	public int getRecLineChars() throws JposException {
		return 0;
	}

	public void setRecLineChars(int p0) throws JposException {
	}

	public String getRecLineCharsList() throws JposException {
		return "";
	}

	public int getRecLineHeight() throws JposException {
		return 0;
	}

	public void setRecLineHeight(int p0) throws JposException {
	}

	public int getRecLineSpacing() throws JposException {
		return 0;
	}

	public void setRecLineSpacing(int p0) throws JposException {
	}

	public int getRecLinesToPaperCut() throws JposException {
		return 0;
	}

	public int getRecLineWidth() throws JposException {
		return 0;
	}

	public boolean getRecNearEnd() throws JposException {
		return false;
	}

	public int getRecSidewaysMaxChars() throws JposException {
		return 0;
	}

	public int getRecSidewaysMaxLines() throws JposException {
		return 0;
	}

	public int getRotateSpecial() throws JposException {
		return 0;
	}

	public void setRotateSpecial(int p0) throws JposException {
	}

	public String getSlpBarCodeRotationList() throws JposException {
		return "";
	}

	public boolean getSlpEmpty() throws JposException {
		return false;
	}

	public boolean getSlpLetterQuality() throws JposException {
		return false;
	}

	public void setSlpLetterQuality(boolean p0) throws JposException {
	}

	public int getSlpLineChars() throws JposException {
		return 0;
	}

	public void setSlpLineChars(int p0) throws JposException {
	}

	public String getSlpLineCharsList() throws JposException {
		return "";
	}

	public int getSlpLineHeight() throws JposException {
		return 0;
	}

	public void setSlpLineHeight(int p0) throws JposException {
	}

	public int getSlpLinesNearEndToEnd() throws JposException {
		return 0;
	}

	public int getSlpLineSpacing() throws JposException {
		return 0;
	}

	public void setSlpLineSpacing(int p0) throws JposException {
	}

	public int getSlpLineWidth() throws JposException {
		return 0;
	}

	public int getSlpMaxLines() throws JposException {
		return 0;
	}

	public boolean getSlpNearEnd() throws JposException {
		return false;
	}

	public int getSlpSidewaysMaxChars() throws JposException {
		return 0;
	}

	public int getSlpSidewaysMaxLines() throws JposException {
		return 0;
	}

	public void beginInsertion(int p0) throws JposException {
	}

	public void beginRemoval(int p0) throws JposException {
	}

	/**
	 * Output is written at once in printNormal, so there is no queue for clearOutput to empty.
	 */
	public void clearOutput() throws JposException {
	}

	/**
	 * Cutting paper sends nothing; a cut has to be part of the data given to printNormal.
	 */
	public void cutPaper(int p0) throws JposException {
	}

	public void endInsertion() throws JposException {
	}

	public void endRemoval() throws JposException {
	}

	/**
	 * Sends a CPCL Code 128 barcode command of the data at the given height; symbology, width,
	 * alignment and text position are not used.
	 */
	public void printBarCode(int p0, String p1, int p2, int p3, int p4, int p5, int p6) throws JposException {
		// This goes through printNormal, so it fails with JPOS_E_CLOSED when the socket is not
		// open. For example, data "12345" at height 50 sends "BARCODE 128 1 1 50 0 0 12345"
		// followed by CR LF.
		printNormal(p0, "BARCODE 128 1 1 " + p3 + " 0 0 " + p1 + "\r\n");
	}

	/**
	 * Bitmaps are not sent, and the call returns without error.
	 */
	public void printBitmap(int p0, String p1, int p2, int p3) throws JposException {
	}

	/**
	 * Unlike printNormal, this sends nothing, so text given here is dropped without error.
	 */
	public void printImmediate(int p0, String p1) throws JposException {
	}

	/**
	 * Two-station printing sends nothing either.
	 */
	public void printTwoNormal(int p0, String p1, String p2) throws JposException {
	}

	public void rotatePrint(int p0, int p1) throws JposException {
	}

	public void setBitmap(int p0, int p1, String p2, int p3, int p4) throws JposException {
	}

	/**
	 * Logos and bitmaps set here are not stored, so they cannot be printed later.
	 */
	public void setLogo(int p0, String p1) throws JposException {
	}

	public void transactionPrint(int p0, int p1) throws JposException {
	}

	/**
	 * Validation always passes, because the method returns without throwing for any station or
	 * data.
	 */
	public void validateData(int p0, String p1) throws JposException {
	}

	/**
	 * Event freezing is reported as off, and the setter ignores its value.
	 */
	public boolean getFreezeEvents() throws JposException {
		return false;
	}

	public void setFreezeEvents(boolean p0) throws JposException {
	}

	/**
	 * directIO does nothing with its command, data or object, so raw commands have to go through
	 * printNormal as data.
	 */
	public void directIO(int p0, int[] p1, Object p2) throws JposException {
	}
}

package com.cytelin.v21.hht.device;

import com.cytelin.v21.hht.VHFocusManager;
import com.cytelin.v21.hht.event.VHScannerEvent;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;
import jpos.services.EventCallbacks;
import jpos.services.ScannerService12;

import org.apache.log4j.Logger;

/** Barcode scanner compatibility class for connecting scanners in keyboard wedge HID mode.
 * Scan data is recognised between a start sentinel and an end sentinel character.
 */

public class WedgeScanner implements JposServiceInstance,
        JposServiceInstanceFactory,
        ScannerService12 {

    private EventCallbacks cb;

    private static final Logger log = Logger.getLogger(WedgeScanner.class);

    /** Character to used to determine when a valid barcode scan has started producing data */
    private char start;
    /** Character to used to determine when a barcode scan has completed */
    private char end;
    /** Key event id of the 'keys' that are actually barcode scan data */
    private int keyId = KeyEvent.KEY_PRESSED;

    public WedgeScanner () {
        // Installs a focus manager for the whole application, so every key event passes through
        // the scan filter from construction on.
        FocusManager.setCurrentManager(new WedgeFocusManager(this));
    }

    public void deleteInstance ()
            throws JposException {
    }

    /**
     * Only the first character of each sentinel property is used; an empty value throws
     * StringIndexOutOfBoundsException. Defaults are ';' to start and newline to end.
     */
    public JposServiceInstance createInstance (String logicalName, JposEntry entry)
            throws JposException {
        if (entry.getPropertyValue("startSentinel") != null) {
            start = ((String) entry.getPropertyValue("startSentinel")).charAt(0);
        }
        else
            start = ';';
        if (entry.getPropertyValue("endSentinel") != null) {
            end = ((String) entry.getPropertyValue("endSentinel")).charAt(0);
        }
        else
            end = '\n';
        if (entry.getPropertyValue("keyId") != null) {
            // Must parse as an int key event id; when absent, KEY_PRESSED is kept.
            keyId = Integer.parseInt((String) entry.getPropertyValue("keyId"));
        }
        // The factory and the service are the same object, so repeated calls reconfigure and
        // return this single instance.
        return this;
    }

    /**
     * The remaining service methods are no-ops with fixed results; scan data reaches clients only
     * through fireDataEvent.
     */
    public boolean getAutoDisable ()
            throws JposException {
        return false;
    }

    public void setAutoDisable (boolean autoDisable)
            throws JposException {
    }

    public int getDataCount ()
            throws JposException {
        return 0;
    }

    public boolean getDataEventEnabled ()
            throws JposException {
        return false;
    }

    public void setDataEventEnabled (boolean dataEventEnabled)
            throws JposException {
    }

    public boolean getDecodeData ()
            throws JposException {
        return false;
    }

    public void setDecodeData (boolean decodeData)
            throws JposException {
    }

    public byte[] getScanData ()
            throws JposException {
        return null;
    }

    public byte[] getScanDataLabel ()
            throws JposException {
        return null;
    }

    public int getScanDataType ()
            throws JposException {
        return 0;
    }

    public void clearInput ()
            throws JposException {
    }

    public String getCheckHealthText ()
            throws JposException {
        return "";
    }

    public boolean getClaimed ()
            throws JposException {
        return false;
    }

    public boolean getDeviceEnabled ()
            throws JposException {
        return false;
    }

    public void setDeviceEnabled (boolean deviceEnabled)
            throws JposException {
    }

    public String getDeviceServiceDescription ()
            throws JposException {
        return "";
    }

    public int getDeviceServiceVersion ()
            throws JposException {
        return 0;
    }

    public boolean getFreezeEvents ()
            throws JposException {
        return false;
    }

    public void setFreezeEvents (boolean freezeEvents)
            throws JposException {
    }

    public String getPhysicalDeviceDescription ()
            throws JposException {
        return "";
    }

    public String getPhysicalDeviceName ()
            throws JposException {
        return "";
    }

    public int getState ()
            throws JposException {
        return 0;
    }

    public void claim (int timeout)
            throws JposException {
    }

    public void close ()
            throws JposException {
    }

    public void checkHealth (int level)
            throws JposException {
    }

    public void directIO (int command, int[] data, Object object)
            throws JposException {
    }

    public void open (String logicalName, EventCallbacks cb)
            throws JposException {
        // open must run before the first completed scan, because the end-sentinel branch calls cb.
        this.cb = cb; // keep reference to event callbacks so we can send event
    }

    public void release ()
            throws JposException {
    }

    private static class WedgeFocusManager extends VHFocusManager {

        private final WedgeScanner scanner;
        /**
         * Buffer for the characters between the sentinels; reset only when a new start sentinel
         * arrives.
         */
        private String scanData;
        private boolean scanStarted;

        WedgeFocusManager (WedgeScanner scanner) {
            this.scanner = scanner;
            scanStarted = false;
            scanData = "";
        }

        public void processKeyEvent (Component focusedComponent, KeyEvent anEvent) {
            // continue if not already processed. Only key events with the configured id are taken as scan data.
            if (anEvent.isConsumed())
                return;
            // A start character seen during a scan does not restart it; it falls through to the
            // scan-data branch.
            if (anEvent.getKeyChar() == scanner.start && !scanStarted) {
                scanStarted = true;
                scanData = "";
            }
            else if (anEvent.getKeyChar() == scanner.end && scanStarted) {
                // The pressed and typed events of the end key are consumed; its release ends the scan.
                if (anEvent.getID() == KeyEvent.KEY_RELEASED) {
                scanStarted = false;
                    // now dispatch event to JPos listeners
                log.debug(scanData);
                    VHScannerEvent ev = new VHScannerEvent();
                    ev.setText(scanData);
                    // Id, type and the DataEvent status are all zero.
                    ev.setId(0); // initialize event fields first
                    ev.setType(0);
                    scanner.cb.fireDataEvent(new DataEvent(ev, 0));
                }
            }
            else if (scanStarted) {
                // Other event ids for the same key, such as typed or released, are consumed
                // without being appended, so each character is added only once.
                if (anEvent.getID() == scanner.keyId && anEvent.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                    log.debug("Adding Key " + anEvent.getKeyChar());
                    scanData += anEvent.getKeyChar();
                }
            }
            else {
                // send event to other old regular focus manager
                super.processKeyEvent(focusedComponent, anEvent);
                // Returns before consume so keys outside a scan reach normal handling unchanged.
                return;
            }
            // Marks the event so a second pass through this manager returns at the isConsumed
            // check.
            anEvent.consume(); // we have processed it
        }
    }
}

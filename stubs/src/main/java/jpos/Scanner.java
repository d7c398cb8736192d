/*
 * Stand-in for the JavaPOS device control Scanner (the control layer that the JavaPOS committee
 * ships apart from the interfaces): it finds the device service of a logical name through the
 * JavaPOS service loader (jpos.xml), opens it and passes every call on to it; the service's events
 * go to the listeners added here.
 */
package jpos;

import java.util.Vector;

import jpos.events.*;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;
import jpos.services.EventCallbacks;
import jpos.services.ScannerService12;

public class Scanner implements ScannerControl12 {
    private JposServiceConnection connection;
    private ScannerService12 service;
    private final Vector dataListeners = new Vector();
    private final Vector directIOListeners = new Vector();
    private final Vector errorListeners = new Vector();

    public Scanner() {
    }

    private ScannerService12 service() throws JposException {
        if (service == null) {
            throw new JposException(JposConst.JPOS_E_CLOSED, "control not opened");
        }
        return service;
    }

    public String getDeviceControlDescription() {
        return "JavaPOS Scanner control stand-in";
    }

    /**
     * Reports JavaPOS version 1.14 while the class implements only the 1.2 control interface, so
     * members that the JavaPOS 1.14 Scanner control adds after level 1.2, such as power reporting
     * and statistics, are absent here.
     */
    public int getDeviceControlVersion() {
        return 1014003;
    }

    public int getState() {
        try {
            return service == null ? JposConst.JPOS_S_CLOSED : service.getState();
        } catch (JposException e) {
            return JposConst.JPOS_S_ERROR;
        }
    }

    public synchronized void open(String logicalName) throws JposException {
        if (service != null) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "control already opened");
        }
        JposServiceConnection sc = JposServiceLoader.findService(logicalName);
        sc.connect();
        try {
            ScannerService12 s = (ScannerService12) sc.getService();
            // Unlike the JavaPOS control, which after opening reads the service's version to
            // choose the service interface levels it may call, this stub only casts to the 1.2
            // service interface and never asks the service for its version.
            s.open(logicalName, new Callbacks());
            connection = sc;
            service = s;
        } catch (ClassCastException e) {
            sc.disconnect();
            throw new JposException(JposConst.JPOS_E_NOSERVICE, "service of " + logicalName + " is no ScannerService12", e);
        }
    }

    public synchronized void close() throws JposException {
        service().close();
        service = null;
        connection.disconnect();
        connection = null;
    }

    public boolean getAutoDisable() throws JposException {
        return service().getAutoDisable();
    }

    public void setAutoDisable(boolean p0) throws JposException {
        service().setAutoDisable(p0);
    }

    public int getDataCount() throws JposException {
        return service().getDataCount();
    }

    public boolean getDataEventEnabled() throws JposException {
        return service().getDataEventEnabled();
    }

    public void setDataEventEnabled(boolean p0) throws JposException {
        service().setDataEventEnabled(p0);
    }

    public boolean getDecodeData() throws JposException {
        return service().getDecodeData();
    }

    public void setDecodeData(boolean p0) throws JposException {
        service().setDecodeData(p0);
    }

    public byte[] getScanData() throws JposException {
        return service().getScanData();
    }

    public byte[] getScanDataLabel() throws JposException {
        return service().getScanDataLabel();
    }

    public int getScanDataType() throws JposException {
        return service().getScanDataType();
    }

    public void clearInput() throws JposException {
        service().clearInput();
    }

    public void addDataListener(DataListener p0) {
        dataListeners.addElement(p0);
    }

    public void removeDataListener(DataListener p0) {
        dataListeners.removeElement(p0);
    }

    public void addDirectIOListener(DirectIOListener p0) {
        directIOListeners.addElement(p0);
    }

    public void removeDirectIOListener(DirectIOListener p0) {
        directIOListeners.removeElement(p0);
    }

    public void addErrorListener(ErrorListener p0) {
        errorListeners.addElement(p0);
    }

    public void removeErrorListener(ErrorListener p0) {
        errorListeners.removeElement(p0);
    }

    public String getCheckHealthText() throws JposException {
        return service().getCheckHealthText();
    }

    public boolean getClaimed() throws JposException {
        return service().getClaimed();
    }

    public boolean getDeviceEnabled() throws JposException {
        return service().getDeviceEnabled();
    }

    public void setDeviceEnabled(boolean p0) throws JposException {
        service().setDeviceEnabled(p0);
    }

    public String getDeviceServiceDescription() throws JposException {
        return service().getDeviceServiceDescription();
    }

    public int getDeviceServiceVersion() throws JposException {
        return service().getDeviceServiceVersion();
    }

    public boolean getFreezeEvents() throws JposException {
        return service().getFreezeEvents();
    }

    public void setFreezeEvents(boolean p0) throws JposException {
        service().setFreezeEvents(p0);
    }

    public String getPhysicalDeviceDescription() throws JposException {
        return service().getPhysicalDeviceDescription();
    }

    public String getPhysicalDeviceName() throws JposException {
        return service().getPhysicalDeviceName();
    }

    public void claim(int p0) throws JposException {
        service().claim(p0);
    }

    public void checkHealth(int p0) throws JposException {
        service().checkHealth(p0);
    }

    public void directIO(int p0, int[] p1, Object p2) throws JposException {
        service().directIO(p0, p1, p2);
    }

    public void release() throws JposException {
        service().release();
    }

    private class Callbacks implements EventCallbacks {
        public void fireDataEvent(DataEvent e) {
            Vector targets = (Vector) dataListeners.clone();
            for (int i = 0; i < targets.size(); i++) {
                ((DataListener) targets.elementAt(i)).dataOccurred(e);
            }
        }
        public void fireDirectIOEvent(DirectIOEvent e) {
            Vector targets = (Vector) directIOListeners.clone();
            for (int i = 0; i < targets.size(); i++) {
                ((DirectIOListener) targets.elementAt(i)).directIOOccurred(e);
            }
        }
        public void fireErrorEvent(ErrorEvent e) {
            Vector targets = (Vector) errorListeners.clone();
            for (int i = 0; i < targets.size(); i++) {
                ((ErrorListener) targets.elementAt(i)).errorOccurred(e);
            }
        }
        public void fireOutputCompleteEvent(OutputCompleteEvent e) {
        }
        /**
         * Status update events from the service are dropped because the stub keeps no status
         * update listeners, whereas the JavaPOS control at level 1.3 and above passes them on to
         * its StatusUpdateListeners.
         */
        public void fireStatusUpdateEvent(StatusUpdateEvent e) {
        }

        public BaseControl getEventSource() {
            return Scanner.this;
        }
    }
}

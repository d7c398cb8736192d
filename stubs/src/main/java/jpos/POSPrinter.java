/*
 * Stand-in for the JavaPOS device control POSPrinter (the control layer that the JavaPOS committee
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
import jpos.services.POSPrinterService17;

public class POSPrinter implements POSPrinterControl17 {
    private JposServiceConnection connection;
    private POSPrinterService17 service;
    private final Vector directIOListeners = new Vector();
    private final Vector errorListeners = new Vector();
    private final Vector outputCompleteListeners = new Vector();
    private final Vector statusUpdateListeners = new Vector();

    public POSPrinter() {
    }

    private POSPrinterService17 service() throws JposException {
        if (service == null) {
            throw new JposException(JposConst.JPOS_E_CLOSED, "control not opened");
        }
        return service;
    }

    public String getDeviceControlDescription() {
        return "JavaPOS POSPrinter control stand-in";
    }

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
            // Any service that does not implement POSPrinterService17 is refused here with
            // JPOS_E_NOSERVICE. The JavaPOS control instead also accepts services of older
            // releases and calls only the methods of the version the service reports.
            POSPrinterService17 s = (POSPrinterService17) sc.getService();
            s.open(logicalName, new Callbacks());
            connection = sc;
            service = s;
        } catch (ClassCastException e) {
            sc.disconnect();
            throw new JposException(JposConst.JPOS_E_NOSERVICE, "service of " + logicalName + " is no POSPrinterService17", e);
        }
    }

    public synchronized void close() throws JposException {
        service().close();
        service = null;
        connection.disconnect();
        connection = null;
    }

    public boolean getCapMapCharacterSet() throws JposException {
        return service().getCapMapCharacterSet();
    }

    public boolean getMapCharacterSet() throws JposException {
        return service().getMapCharacterSet();
    }

    public void setMapCharacterSet(boolean p0) throws JposException {
        service().setMapCharacterSet(p0);
    }

    public String getRecBitmapRotationList() throws JposException {
        return service().getRecBitmapRotationList();
    }

    public String getSlpBitmapRotationList() throws JposException {
        return service().getSlpBitmapRotationList();
    }

    public int getCapJrnCartridgeSensor() throws JposException {
        return service().getCapJrnCartridgeSensor();
    }

    public int getCapJrnColor() throws JposException {
        return service().getCapJrnColor();
    }

    public int getCapRecCartridgeSensor() throws JposException {
        return service().getCapRecCartridgeSensor();
    }

    public int getCapRecColor() throws JposException {
        return service().getCapRecColor();
    }

    public int getCapRecMarkFeed() throws JposException {
        return service().getCapRecMarkFeed();
    }

    public boolean getCapSlpBothSidesPrint() throws JposException {
        return service().getCapSlpBothSidesPrint();
    }

    public int getCapSlpCartridgeSensor() throws JposException {
        return service().getCapSlpCartridgeSensor();
    }

    public int getCapSlpColor() throws JposException {
        return service().getCapSlpColor();
    }

    public int getCartridgeNotify() throws JposException {
        return service().getCartridgeNotify();
    }

    public void setCartridgeNotify(int p0) throws JposException {
        service().setCartridgeNotify(p0);
    }

    public int getJrnCartridgeState() throws JposException {
        return service().getJrnCartridgeState();
    }

    public int getJrnCurrentCartridge() throws JposException {
        return service().getJrnCurrentCartridge();
    }

    public void setJrnCurrentCartridge(int p0) throws JposException {
        service().setJrnCurrentCartridge(p0);
    }

    public int getRecCartridgeState() throws JposException {
        return service().getRecCartridgeState();
    }

    public int getRecCurrentCartridge() throws JposException {
        return service().getRecCurrentCartridge();
    }

    public void setRecCurrentCartridge(int p0) throws JposException {
        service().setRecCurrentCartridge(p0);
    }

    public int getSlpCartridgeState() throws JposException {
        return service().getSlpCartridgeState();
    }

    public int getSlpCurrentCartridge() throws JposException {
        return service().getSlpCurrentCartridge();
    }

    public void setSlpCurrentCartridge(int p0) throws JposException {
        service().setSlpCurrentCartridge(p0);
    }

    public int getSlpPrintSide() throws JposException {
        return service().getSlpPrintSide();
    }

    public void changePrintSide(int p0) throws JposException {
        service().changePrintSide(p0);
    }

    public void markFeed(int p0) throws JposException {
        service().markFeed(p0);
    }

    public int getCapPowerReporting() throws JposException {
        return service().getCapPowerReporting();
    }

    public int getPowerNotify() throws JposException {
        return service().getPowerNotify();
    }

    public void setPowerNotify(int p0) throws JposException {
        service().setPowerNotify(p0);
    }

    public int getPowerState() throws JposException {
        return service().getPowerState();
    }

    public int getCapCharacterSet() throws JposException {
        return service().getCapCharacterSet();
    }

    public boolean getCapConcurrentJrnRec() throws JposException {
        return service().getCapConcurrentJrnRec();
    }

    public boolean getCapConcurrentJrnSlp() throws JposException {
        return service().getCapConcurrentJrnSlp();
    }

    public boolean getCapConcurrentRecSlp() throws JposException {
        return service().getCapConcurrentRecSlp();
    }

    public boolean getCapCoverSensor() throws JposException {
        return service().getCapCoverSensor();
    }

    public boolean getCapJrn2Color() throws JposException {
        return service().getCapJrn2Color();
    }

    public boolean getCapJrnBold() throws JposException {
        return service().getCapJrnBold();
    }

    public boolean getCapJrnDhigh() throws JposException {
        return service().getCapJrnDhigh();
    }

    public boolean getCapJrnDwide() throws JposException {
        return service().getCapJrnDwide();
    }

    public boolean getCapJrnDwideDhigh() throws JposException {
        return service().getCapJrnDwideDhigh();
    }

    public boolean getCapJrnEmptySensor() throws JposException {
        return service().getCapJrnEmptySensor();
    }

    public boolean getCapJrnItalic() throws JposException {
        return service().getCapJrnItalic();
    }

    public boolean getCapJrnNearEndSensor() throws JposException {
        return service().getCapJrnNearEndSensor();
    }

    public boolean getCapJrnPresent() throws JposException {
        return service().getCapJrnPresent();
    }

    public boolean getCapJrnUnderline() throws JposException {
        return service().getCapJrnUnderline();
    }

    public boolean getCapRec2Color() throws JposException {
        return service().getCapRec2Color();
    }

    public boolean getCapRecBarCode() throws JposException {
        return service().getCapRecBarCode();
    }

    public boolean getCapRecBitmap() throws JposException {
        return service().getCapRecBitmap();
    }

    public boolean getCapRecBold() throws JposException {
        return service().getCapRecBold();
    }

    public boolean getCapRecDhigh() throws JposException {
        return service().getCapRecDhigh();
    }

    public boolean getCapRecDwide() throws JposException {
        return service().getCapRecDwide();
    }

    public boolean getCapRecDwideDhigh() throws JposException {
        return service().getCapRecDwideDhigh();
    }

    public boolean getCapRecEmptySensor() throws JposException {
        return service().getCapRecEmptySensor();
    }

    public boolean getCapRecItalic() throws JposException {
        return service().getCapRecItalic();
    }

    public boolean getCapRecLeft90() throws JposException {
        return service().getCapRecLeft90();
    }

    public boolean getCapRecNearEndSensor() throws JposException {
        return service().getCapRecNearEndSensor();
    }

    public boolean getCapRecPapercut() throws JposException {
        return service().getCapRecPapercut();
    }

    public boolean getCapRecPresent() throws JposException {
        return service().getCapRecPresent();
    }

    public boolean getCapRecRight90() throws JposException {
        return service().getCapRecRight90();
    }

    public boolean getCapRecRotate180() throws JposException {
        return service().getCapRecRotate180();
    }

    public boolean getCapRecStamp() throws JposException {
        return service().getCapRecStamp();
    }

    public boolean getCapRecUnderline() throws JposException {
        return service().getCapRecUnderline();
    }

    public boolean getCapSlp2Color() throws JposException {
        return service().getCapSlp2Color();
    }

    public boolean getCapSlpBarCode() throws JposException {
        return service().getCapSlpBarCode();
    }

    public boolean getCapSlpBitmap() throws JposException {
        return service().getCapSlpBitmap();
    }

    public boolean getCapSlpBold() throws JposException {
        return service().getCapSlpBold();
    }

    public boolean getCapSlpDhigh() throws JposException {
        return service().getCapSlpDhigh();
    }

    public boolean getCapSlpDwide() throws JposException {
        return service().getCapSlpDwide();
    }

    public boolean getCapSlpDwideDhigh() throws JposException {
        return service().getCapSlpDwideDhigh();
    }

    public boolean getCapSlpEmptySensor() throws JposException {
        return service().getCapSlpEmptySensor();
    }

    public boolean getCapSlpFullslip() throws JposException {
        return service().getCapSlpFullslip();
    }

    public boolean getCapSlpItalic() throws JposException {
        return service().getCapSlpItalic();
    }

    public boolean getCapSlpLeft90() throws JposException {
        return service().getCapSlpLeft90();
    }

    public boolean getCapSlpNearEndSensor() throws JposException {
        return service().getCapSlpNearEndSensor();
    }

    public boolean getCapSlpPresent() throws JposException {
        return service().getCapSlpPresent();
    }

    public boolean getCapSlpRight90() throws JposException {
        return service().getCapSlpRight90();
    }

    public boolean getCapSlpRotate180() throws JposException {
        return service().getCapSlpRotate180();
    }

    public boolean getCapSlpUnderline() throws JposException {
        return service().getCapSlpUnderline();
    }

    public boolean getCapTransaction() throws JposException {
        return service().getCapTransaction();
    }

    public boolean getAsyncMode() throws JposException {
        return service().getAsyncMode();
    }

    public void setAsyncMode(boolean p0) throws JposException {
        service().setAsyncMode(p0);
    }

    public int getCharacterSet() throws JposException {
        return service().getCharacterSet();
    }

    public void setCharacterSet(int p0) throws JposException {
        service().setCharacterSet(p0);
    }

    public String getCharacterSetList() throws JposException {
        return service().getCharacterSetList();
    }

    public boolean getCoverOpen() throws JposException {
        return service().getCoverOpen();
    }

    public int getErrorLevel() throws JposException {
        return service().getErrorLevel();
    }

    public int getErrorStation() throws JposException {
        return service().getErrorStation();
    }

    public String getErrorString() throws JposException {
        return service().getErrorString();
    }

    public boolean getFlagWhenIdle() throws JposException {
        return service().getFlagWhenIdle();
    }

    public void setFlagWhenIdle(boolean p0) throws JposException {
        service().setFlagWhenIdle(p0);
    }

    public String getFontTypefaceList() throws JposException {
        return service().getFontTypefaceList();
    }

    public boolean getJrnEmpty() throws JposException {
        return service().getJrnEmpty();
    }

    public boolean getJrnLetterQuality() throws JposException {
        return service().getJrnLetterQuality();
    }

    public void setJrnLetterQuality(boolean p0) throws JposException {
        service().setJrnLetterQuality(p0);
    }

    public int getJrnLineChars() throws JposException {
        return service().getJrnLineChars();
    }

    public void setJrnLineChars(int p0) throws JposException {
        service().setJrnLineChars(p0);
    }

    public String getJrnLineCharsList() throws JposException {
        return service().getJrnLineCharsList();
    }

    public int getJrnLineHeight() throws JposException {
        return service().getJrnLineHeight();
    }

    public void setJrnLineHeight(int p0) throws JposException {
        service().setJrnLineHeight(p0);
    }

    public int getJrnLineSpacing() throws JposException {
        return service().getJrnLineSpacing();
    }

    public void setJrnLineSpacing(int p0) throws JposException {
        service().setJrnLineSpacing(p0);
    }

    public int getJrnLineWidth() throws JposException {
        return service().getJrnLineWidth();
    }

    public boolean getJrnNearEnd() throws JposException {
        return service().getJrnNearEnd();
    }

    public int getMapMode() throws JposException {
        return service().getMapMode();
    }

    public void setMapMode(int p0) throws JposException {
        service().setMapMode(p0);
    }

    public int getOutputID() throws JposException {
        return service().getOutputID();
    }

    public String getRecBarCodeRotationList() throws JposException {
        return service().getRecBarCodeRotationList();
    }

    public boolean getRecEmpty() throws JposException {
        return service().getRecEmpty();
    }

    public boolean getRecLetterQuality() throws JposException {
        return service().getRecLetterQuality();
    }

    public void setRecLetterQuality(boolean p0) throws JposException {
        service().setRecLetterQuality(p0);
    }

    public int getRecLineChars() throws JposException {
        return service().getRecLineChars();
    }

    public void setRecLineChars(int p0) throws JposException {
        service().setRecLineChars(p0);
    }

    public String getRecLineCharsList() throws JposException {
        return service().getRecLineCharsList();
    }

    public int getRecLineHeight() throws JposException {
        return service().getRecLineHeight();
    }

    public void setRecLineHeight(int p0) throws JposException {
        service().setRecLineHeight(p0);
    }

    public int getRecLineSpacing() throws JposException {
        return service().getRecLineSpacing();
    }

    public void setRecLineSpacing(int p0) throws JposException {
        service().setRecLineSpacing(p0);
    }

    public int getRecLinesToPaperCut() throws JposException {
        return service().getRecLinesToPaperCut();
    }

    public int getRecLineWidth() throws JposException {
        return service().getRecLineWidth();
    }

    public boolean getRecNearEnd() throws JposException {
        return service().getRecNearEnd();
    }

    public int getRecSidewaysMaxChars() throws JposException {
        return service().getRecSidewaysMaxChars();
    }

    public int getRecSidewaysMaxLines() throws JposException {
        return service().getRecSidewaysMaxLines();
    }

    public int getRotateSpecial() throws JposException {
        return service().getRotateSpecial();
    }

    public void setRotateSpecial(int p0) throws JposException {
        service().setRotateSpecial(p0);
    }

    public String getSlpBarCodeRotationList() throws JposException {
        return service().getSlpBarCodeRotationList();
    }

    public boolean getSlpEmpty() throws JposException {
        return service().getSlpEmpty();
    }

    public boolean getSlpLetterQuality() throws JposException {
        return service().getSlpLetterQuality();
    }

    public void setSlpLetterQuality(boolean p0) throws JposException {
        service().setSlpLetterQuality(p0);
    }

    public int getSlpLineChars() throws JposException {
        return service().getSlpLineChars();
    }

    public void setSlpLineChars(int p0) throws JposException {
        service().setSlpLineChars(p0);
    }

    public String getSlpLineCharsList() throws JposException {
        return service().getSlpLineCharsList();
    }

    public int getSlpLineHeight() throws JposException {
        return service().getSlpLineHeight();
    }

    public void setSlpLineHeight(int p0) throws JposException {
        service().setSlpLineHeight(p0);
    }

    public int getSlpLinesNearEndToEnd() throws JposException {
        return service().getSlpLinesNearEndToEnd();
    }

    public int getSlpLineSpacing() throws JposException {
        return service().getSlpLineSpacing();
    }

    public void setSlpLineSpacing(int p0) throws JposException {
        service().setSlpLineSpacing(p0);
    }

    public int getSlpLineWidth() throws JposException {
        return service().getSlpLineWidth();
    }

    public int getSlpMaxLines() throws JposException {
        return service().getSlpMaxLines();
    }

    public boolean getSlpNearEnd() throws JposException {
        return service().getSlpNearEnd();
    }

    public int getSlpSidewaysMaxChars() throws JposException {
        return service().getSlpSidewaysMaxChars();
    }

    public int getSlpSidewaysMaxLines() throws JposException {
        return service().getSlpSidewaysMaxLines();
    }

    public void beginInsertion(int p0) throws JposException {
        service().beginInsertion(p0);
    }

    public void beginRemoval(int p0) throws JposException {
        service().beginRemoval(p0);
    }

    public void clearOutput() throws JposException {
        service().clearOutput();
    }

    public void cutPaper(int p0) throws JposException {
        service().cutPaper(p0);
    }

    public void endInsertion() throws JposException {
        service().endInsertion();
    }

    public void endRemoval() throws JposException {
        service().endRemoval();
    }

    public void printBarCode(int p0, String p1, int p2, int p3, int p4, int p5, int p6) throws JposException {
        service().printBarCode(p0, p1, p2, p3, p4, p5, p6);
    }

    public void printBitmap(int p0, String p1, int p2, int p3) throws JposException {
        service().printBitmap(p0, p1, p2, p3);
    }

    public void printImmediate(int p0, String p1) throws JposException {
        service().printImmediate(p0, p1);
    }

    public void printNormal(int p0, String p1) throws JposException {
        service().printNormal(p0, p1);
    }

    public void printTwoNormal(int p0, String p1, String p2) throws JposException {
        service().printTwoNormal(p0, p1, p2);
    }

    public void rotatePrint(int p0, int p1) throws JposException {
        service().rotatePrint(p0, p1);
    }

    public void setBitmap(int p0, int p1, String p2, int p3, int p4) throws JposException {
        service().setBitmap(p0, p1, p2, p3, p4);
    }

    public void setLogo(int p0, String p1) throws JposException {
        service().setLogo(p0, p1);
    }

    public void transactionPrint(int p0, int p1) throws JposException {
        service().transactionPrint(p0, p1);
    }

    public void validateData(int p0, String p1) throws JposException {
        service().validateData(p0, p1);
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

    public void addOutputCompleteListener(OutputCompleteListener p0) {
        outputCompleteListeners.addElement(p0);
    }

    public void removeOutputCompleteListener(OutputCompleteListener p0) {
        outputCompleteListeners.removeElement(p0);
    }

    public void addStatusUpdateListener(StatusUpdateListener p0) {
        statusUpdateListeners.addElement(p0);
    }

    public void removeStatusUpdateListener(StatusUpdateListener p0) {
        statusUpdateListeners.removeElement(p0);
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
            Vector targets = (Vector) outputCompleteListeners.clone();
            for (int i = 0; i < targets.size(); i++) {
                ((OutputCompleteListener) targets.elementAt(i)).outputCompleteOccurred(e);
            }
        }
        public void fireStatusUpdateEvent(StatusUpdateEvent e) {
            Vector targets = (Vector) statusUpdateListeners.clone();
            for (int i = 0; i < targets.size(); i++) {
                ((StatusUpdateListener) targets.elementAt(i)).statusUpdateOccurred(e);
            }
        }

        public BaseControl getEventSource() {
            return POSPrinter.this;
        }
    }
}

package com.cytelin.v21.hht.event;

/** Event listener interface for getting barcode scan input event*/
public interface VHScannerListener {

    /**
     * Scanner listeners implement this interface's method to
     * receive the event when a scan is performed
     * @param event scanner event to be processed
     */
    public void scanPerformed(VHScannerEvent event);
}

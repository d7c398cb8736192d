/*
 * Runs the terminal's start-up sequence. Setup registers itself with the scanner, activates the
 * comm port, unregisters, then updates the terminal ID. Its scanPerformed ignores all scans, so it
 * only holds the scanner during port activation. Enabling and disabling function keys are native
 * methods.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.SysCtrl;
import com.cytelin.v21.hht.util.VHUtils;

/**
 * Class Setup.
 *
 */
public class Setup implements VHScannerListener {

    /**
     * Setup constructor.
     */
    public Setup() {
    }

    /**
     * setup.
     */
    public void setup() {
        // This call and unRegister bracket the port activation.
        VHUtils.getScanner().register(this);

        SysCtrl.setCommPortActive(true);

        VHUtils.getScanner().unRegister();

        SysCtrl.updateTermialID();
    }

    /**
     * scanPerformed.
     *
     * @param event a VHScannerEvent
     */
    public void scanPerformed(
        VHScannerEvent event) {
    }

    /**
     * disableFunctionKeys.
     */
    public native void disableFunctionKeys();

    /**
     * enableFunctionKeys.
     */
    public native void enableFunctionKeys();
}

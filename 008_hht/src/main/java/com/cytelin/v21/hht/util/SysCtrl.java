/*
 * Sends commands to an external SysCtrl.exe by starting it with a single switch such as /B=on or
 * /DT= plus a value. executeCommand starts the process without waiting for it and closes its three
 * streams; if starting it throws IOException the static flag turns off and every later command is
 * dropped.
 */
package com.cytelin.v21.hht.util;

import java.io.Closeable;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * This class is used to manage the system's SysCtrl program to perform special
 * actions such as rebooting or setting the date and time.
 */
public class SysCtrl {

    private static boolean sysCtrlAvailable = true;
    private static final Logger log = Logger.getLogger(SysCtrl.class);

    public static void setCommPortActive(boolean active) {
        if (active) {
            executeCommand("/A=on");
        } else {
            executeCommand("/A=off");
        }
    }

    public static void activateBacklight(boolean activate) {
        if (activate) {
            executeCommand("/B=on");
        } else {
            executeCommand("/B=off");
        }
    }

    public static void coldBoot() {
        executeCommand("/C");
    }

    public static void setDateTime(String dateTimeString) {
        // Runtime.exec(String) splits the command on whitespace, so a space inside dateTimeString
        // reaches SysCtrl.exe as separate arguments.
        executeCommand("/DT=" + dateTimeString);
    }

    public static void updateTermialID() {
        executeCommand("/U");
    }

    private static void executeCommand(String param) {
        if (sysCtrlAvailable) {
            try {
                Process process = Runtime.getRuntime().exec("SysCtrl.exe " + param);
                closeQuietly(process.getOutputStream());
                closeQuietly(process.getInputStream());
                closeQuietly(process.getErrorStream());
            } catch (Throwable t) {
                // Other Throwables are swallowed without logging and leave the flag set, so the
                // next command tries again.
                if (t instanceof IOException) {
                    log.warn("SysCtrl.exe not available");
                    sysCtrlAvailable = false;
                }
            }
        }
    }

    private static void closeQuietly(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            log.debug("Could not close SysCtrl.exe stream", e);
        }
    }
}

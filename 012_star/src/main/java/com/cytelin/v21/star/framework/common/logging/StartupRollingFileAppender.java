/*
 * Log4j rolling appender that always opens its file in append mode. When the file was already
 * there at activation, it rolls it over once, so each run starts fresh.
 */
package com.cytelin.v21.star.framework.common.logging;

import java.io.File;

import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

public class StartupRollingFileAppender extends RollingFileAppender {
    public StartupRollingFileAppender() {
        super();
    }

    public void activateOptions() {
        fileAppend = true;
        File file = new File(this.fileName);
        // Read before super.activateOptions creates the file, so it shows only a leftover file.
        boolean exists = file.exists();

        super.activateOptions();

        try {
            synchronized (this) {
                // start each run with a fresh file when one is already there
                if (exists) {
                    rollOver();
                }
            }
        } catch (Exception e) {
            LogLog.error("activateOptions: failed to roll files", e);
        }
    }

    public void setAppend(boolean append) {

    }

    public boolean getAppend() {
        return true;
    }
}

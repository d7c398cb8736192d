package com.cytelin.v21.star.domain.device;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * Log messages for the TillOnlineStatus broadcaster.
 */
public final class TillOnlineStatusAlertLogger
{
    /**
     * One logger shared by all TillOnlineStatus instances.
     */
    private static ILog log = LogFactory
        .getLog(TillOnlineStatusAlertLogger.class);

    /**
     * Prevent construction.
     */
    private TillOnlineStatusAlertLogger()
    {
    }

    /**
     * Log a message.
     * 
     * @param message
     *            The message to log.
     */
    public static void log(String message)
    {
        // Every status message is written at error level, whatever the till status is.
        log.error(message);
    }
}

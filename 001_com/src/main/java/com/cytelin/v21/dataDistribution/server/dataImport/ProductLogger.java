package com.cytelin.v21.dataDistribution.server.dataImport;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 	Writes product log entries to the log handler named after this class.
 */


public class ProductLogger
{
    private ILogHandler log;
    /**
     * Creates a new <code>ProductLogger</code> instance.
     *
     */

	public ProductLogger()
	{
        this.log = IDebug.debug.getLogHandler(getClass().getName());
    }
    /**
     * Logs the given text at info level.
     * @param logEntry a <code>String</code> value
	 */

	public void log(String logEntry)
	{
		log.logInfo(logEntry);
	}
}

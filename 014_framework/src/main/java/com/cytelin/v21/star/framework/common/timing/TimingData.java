package com.cytelin.v21.star.framework.common.timing;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.lang.StringUtils;

import java.math.BigInteger;

/**
 * <p/>
 * This code is used to manually log further timing data, for example with Result Repeaters.
 * <p/>
 * TODO: Factor out the common TimingProxy code
 */
public class TimingData
{

	/**
	 * The underlying log to which timing information is written.
	 */
	private static ILog thisLog =
		LogFactory.getLog(TimingData.class);

	/**
	 * Read once, when the class loads, so later configuration changes have no effect. It stays
	 * false if the configuration cannot be read.
	 */
	private static boolean timingEnabled = false;

	// get our config
	static
	{
		try
		{
			timingEnabled =
				ConfigManager.getInstance().getConfiguration().getBoolean("timingData.timeMethods", false);
		}
		catch (ConfigException ce)
		{
			thisLog.error("Error getting configuration, defaulting timing to false", ce);
		}
	}

	/**
	 * Logs a line of timing data of the given type at debug level, with the current time,
	 * the ID of the parent call and a new call ID.
	 * <p/>
	 * Newlines and tabs in the data are replaced by spaces.
	 */
	public static void logData(final String type, String data)
	{
		// Both switches must be on. Otherwise no call ID is consumed.
		if (timingEnabled && thisLog.isDebugEnabled())
		{
			// Get the id for this call and the parent id
			BigInteger id = TimingProxy.getNextId();
			// The new ID is not pushed, so this entry is a leaf under the current top of the
			// stack.
			BigInteger parentId = TimingProxy.getParentId();

			long time = System.currentTimeMillis();

			// construct the message
			StringBuffer buffer = new StringBuffer();
			buffer.append("DATA").append('\t');
			buffer.append(type).append('\t');
			// A tab or newline would break the one-line, tab-separated record, e.g. "a\tb" is
			// logged as "a b".
			data = StringUtils.replace(data, "\n", " ");
			data = StringUtils.replace(data, "\t", " ");
			buffer.append(data).append('\t');
			buffer.append(time).append('\t');
			buffer.append(parentId).append('\t');
			buffer.append(id);

			// Write the message to the log
			thisLog.debug(buffer.toString());
		}
	}
}

package com.cytelin.v21.star.framework.common;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * Class to get instances of the SocketCommunicator
 * The factory makes use of the framework supplied configuration
 *
 * @see SocketCommunicator
 */
public class SocketCommunicatorFactory implements Configurable
{
	public static final int TYPE_TOTALLER = 0;
		
	/**
	 * Created lazily under the class lock in getCommunicator and shared afterwards.
	 */
	private static SocketCommunicatorFactory instance = null;

	private ILog log = LogFactory.getLog(SocketCommunicatorFactory.class);

	private static final String
			CONFIG_NODE_NAME = "socketCommunicator",
			CONFIG_NODE_TOTALLER = CONFIG_NODE_NAME + ".totaller",

			CONFIG_ENTRY_HOST = ".host",
			CONFIG_ENTRY_PORT = ".port",
			CONFIG_ENTRY_TIMEOUT = ".timeout";

	private Configuration config = null;

	/**
	 * Use getCommunicator instead.
	 */
	private SocketCommunicatorFactory()
	{
		// Registration is expected to deliver the configuration through configure(). A
		// ConfigException is only logged, and the instance is still created.
		try
		{
			ConfigManager.getInstance().register(this);
		}
		catch (ConfigException ce)
		{
			log.fatal("Cannot configure SocketCommunicatorFactory", ce);
		}
	}

	/**
	 * Get a certain type of SocketCommunicator to use. Configuration is looked op in the framework configuration and
     * used to feed the returned SocketCommunicator object.
	 *
	 * @param type ID to denote a preconfigured SocketCommunicator
	 */
	public static synchronized SocketCommunicator getCommunicator(int type)
	{
		// The factory is kept once configured; each call returns a new SocketCommunicator.
		if (instance == null) instance = new SocketCommunicatorFactory();
		if (instance.config == null)
		{
			instance = null;
			return null;
		}

		return instance.getOne(type);
	}

	/**
	 * Get a certain type of SocketCommunicator to use
	 *
	 * @param type ID to denote a preconfigured SocketCommunicator
	 */
	private SocketCommunicator getOne(int type)
	{
		SocketCommunicator communicator = null;
		String host = null;
		int port = -1;
		int timeout = 0;

		switch (type)
		{
			case TYPE_TOTALLER:
				// Reads keys such as "socketCommunicator.totaller.host".
				host = config.getString(CONFIG_NODE_TOTALLER + CONFIG_ENTRY_HOST, null);
				// The default -1 marks a missing port entry.
				port = config.getInteger(CONFIG_NODE_TOTALLER + CONFIG_ENTRY_PORT, -1);
				// A missing timeout defaults to 0, which means no read limit.
				timeout = config.getInteger(CONFIG_NODE_TOTALLER + CONFIG_ENTRY_TIMEOUT, 0);
				// Returns null when the host or port is missing, and also for an unknown type.
				if ( host == null || port == -1 )
				{
					log.error("SocketCommunicator Type totaller wrongly configured");
					break;
				}

				communicator = new SocketCommunicator(host.trim(), port, type, timeout);
				break;

			default:
				log.error("Invalid SocketCommunicator type " + type + " used");
		}

		return communicator;
	}

	public void configure(Configuration config) throws ConfigException
	{
		this.config = config;
	}
}

package com.cytelin.v21.star.framework.common;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Utility class for some of the server functions
 */
public class ServerUtils
{
	/**
	 * To retrieve the host name of the machine that runs the code
	 */
	public static String getServerHostName()
	{
		// A failed local host lookup yields "localhost" instead of an exception.
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException uhe)
		{
			// There was a problem with our name resolution setup (not good)
			// We'll just say we are localhost.
			return "localhost";
		}
	}
}

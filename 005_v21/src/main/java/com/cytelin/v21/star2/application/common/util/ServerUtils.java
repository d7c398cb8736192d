/*
 * Returns the local machine's host name, or "localhost" when the local host cannot be resolved.
 */
package com.cytelin.v21.star2.application.common.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ServerUtils {
	public static String getServerHostName() {
		try {
			InetAddress addr = InetAddress.getLocalHost();
			return addr.getHostName();
		} catch (UnknownHostException uhe) {
			return "localhost";
		}
	}
}

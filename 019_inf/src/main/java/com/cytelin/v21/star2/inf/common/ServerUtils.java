package com.cytelin.v21.star2.inf.common;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ServerUtils {
    /**
     * Provides the server name for reporting purposes or for other uses
     *
     * @return The server name, or "localhost" if it cannot be resolved
     */
    public static String getServerHostName() {
        // Resolution can fail on hosts with no resolvable name, so reporting falls back to a fixed
        // name instead of throwing.
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException uhe) {
            return "localhost";
        }
    }

}

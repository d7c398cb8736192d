package com.cytelin.v21.star.framework.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Useful utilities to use with <code>HttpServletRequest</code>s.
 */
public class RequestUtils {

    public static String getRemoteHost(HttpServletRequest request,
            String[] proxyServers) {

        //Just in case we are running behind a proxy server, check the IP
        // address.
        String remoteHost = request.getRemoteHost();

        // The x-forwarded-for header is used only when the direct peer exactly matches an entry in
        // proxyServers; otherwise the peer's own address is returned.
        for (int i = 0; i < proxyServers.length; i++) {
            if (remoteHost.equals(proxyServers[i])) {
                String forwardedHost = request.getHeader("x-forwarded-for");

                // The header value is returned whole, so a comma-separated chain of addresses is
                // passed back as is.
                if (forwardedHost != null) {
                    remoteHost = forwardedHost;
                    break;
                }
            }
        }

        return remoteHost;
    }
}

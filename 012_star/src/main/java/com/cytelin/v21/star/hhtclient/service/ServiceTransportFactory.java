/*
 * Hands out the HTTP transport used by the service classes; each call builds a new
 * HttpServiceTransport, and the caller class is read only to name it in a trace message.
 */
package com.cytelin.v21.star.hhtclient.service;

import com.cytelin.v21.star.hhtclient.framework.http.HttpServiceTransport;
import com.cytelin.v21.star.hhtclient.framework.http.IServiceTransport;

import org.apache.log4j.Logger;

public class ServiceTransportFactory
{
    private static final Logger log = Logger.getLogger(ServiceTransportFactory.class);

    public static IServiceTransport createTransport(Class caller) {
        if (log.isTraceEnabled()) {
            log.trace("creating HttpServiceTransport "
                      + "for class: " + caller.getName());
        }

        return new HttpServiceTransport();
    }
}

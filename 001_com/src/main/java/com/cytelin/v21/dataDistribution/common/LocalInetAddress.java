package com.cytelin.v21.dataDistribution.common;

import java.net.InetAddress;
import java.net.UnknownHostException;

import uk.co.calvanex.system.base.BasicSupport;

/**
 * The "LocalInetAddress" service. The page parameter "address" names the address to use (a host
 * name or dotted address); without it the local host's address is used.
 */
public class LocalInetAddress extends BasicSupport implements ILocalInetAddress
{
    private InetAddress address;

    public synchronized InetAddress getLocalAddress()
    {
        if (address == null)
        {
            String name = getParameter("address");
            try
            {
                address = (name == null || name.length() == 0) ? InetAddress.getLocalHost() : InetAddress.getByName(name);
            }
            catch (UnknownHostException e)
            {
                log.logWarn("Local address not found, using the loopback address", e);
                address = InetAddress.getLoopbackAddress();
            }
        }
        return address;
    }
}

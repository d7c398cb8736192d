package com.cytelin.v21.dataDistribution.common;

import java.net.InetAddress;

/**
 * The "LocalInetAddress" service: the address this server is known by to the other nodes
 * (its device's hardware id and the ids of the deliveries it posts are built from it).
 */
public interface ILocalInetAddress
{
    public InetAddress getLocalAddress();
}

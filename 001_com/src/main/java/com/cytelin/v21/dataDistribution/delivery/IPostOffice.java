package com.cytelin.v21.dataDistribution.delivery;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

/**
 * Keeps the deliveries posted from this node, by id.
 */
public interface IPostOffice
{
    /** The delivery posted under this id, or null. */
    public IDelivery getDelivery(String deliveryId);

    /** A gzip letter holding a copy of the stream's bytes. */
    public ILetter createLetter(String id, InputStream is) throws IOException;

    public IAddress findAddress(InetAddress address);
}

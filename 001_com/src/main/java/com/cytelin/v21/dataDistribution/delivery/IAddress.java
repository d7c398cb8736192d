package com.cytelin.v21.dataDistribution.delivery;

import java.io.IOException;
import java.net.InetAddress;

/**
 * A node that letters can be posted to.
 */
public interface IAddress
{
    public InetAddress getInetAddress();

    /**
     * Posts the letters as one delivery to the named letterbox of this node.
     *
     * @param commit whether the letterbox is to apply the delivery once it has every letter
     */
    public IDelivery post(String deliveryId, String letterbox, ILetter[] letters, boolean commit) throws IOException;
}

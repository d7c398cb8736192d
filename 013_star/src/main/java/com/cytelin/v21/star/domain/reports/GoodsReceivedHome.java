package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The home for obtaining GoodsReceived business objects.
 *
 */
public class GoodsReceivedHome 
{
    /**
     * Create a default GoodsReceived instances.
     *
     * @return A default remote IGoodsReceived instance
     * @throws BOException
     * @throws RemoteException
     */
    public static IGoodsReceived create()
            throws BOException, RemoteException
    {
        // Every call returns a new instance; nothing is cached or shared between callers.
        return new GoodsReceived();
    }
}

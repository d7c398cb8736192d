package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The GoodsReturnsReport Home object.
 *
 */
public class GoodsReturnsReportHome 
{
    /**
     * Create a default GoodsReturnsReport instances.
     *
     * @return A default remote IGoodsReturnsReport instance
     * @throws BOException
     * @throws RemoteException
     */
    public static IGoodsReturnsReport create()
            throws BOException, RemoteException
    {
        // Every call returns a new instance; nothing is cached or shared.
        return new GoodsReturnsReport();
    }
}

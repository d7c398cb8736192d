package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The GoodsReturnsReportHeader Home object.
 */
public class GoodsReturnsReportHeaderHome 
{
    /**
     * Create a default GoodsReturnsReportHeader instances.
     *
     * @return A default remote IGoodsReturnsReportHeader instance
     * @throws BOException
     * @throws RemoteException
     */
    public static IGoodsReturnsReportHeader create()
            throws BOException, RemoteException
    {
        // Every call returns a new instance; nothing is cached or shared.
        return new GoodsReturnsReportHeader();
    }
}

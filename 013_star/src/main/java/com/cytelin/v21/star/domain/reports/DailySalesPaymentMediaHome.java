package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This class provides helper methods for constructing IDailySalesPaymentMedia Business Objects.
 */
public class DailySalesPaymentMediaHome
{
    /**
     * Default constructor
     */
    public DailySalesPaymentMediaHome()
    {
        super();
    }

    /**
     * This method creates a IDailySalesPaymentMedia Business Object.
     *
     * @return IDailySalesPaymentMedia
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public static IDailySalesPaymentMedia create() throws BOException, RemoteException
    {
        // Returns a new instance on each call. The constructor is protected, so code outside this
        // package gets the business object through this method.
        return new DailySalesPaymentMedia();
    }
}

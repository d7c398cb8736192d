package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This class provides helper methods for constructing IDailySalesPayInPayOut Business Objects.
 */
public class DailySalesPayInPayOutHome
{
    /**
     * Default constructor
     */
    public DailySalesPayInPayOutHome()
    {
        super();
    }

    /**
     * This method creates a IDailySalesPayInPayOut Business Object.
     *
     * @return IDailySalesPayInPayOut
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public static IDailySalesPayInPayOut create() throws BOException, RemoteException
    {
        // Returns a new instance on each call. The constructor is protected, so code outside this
        // package obtains the business object here.
        return new DailySalesPayInPayOut();
    }
}

package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This class provides helper methods for constructing IDailyDemand implementations.
 */
public class DailyDemandHome
{
    /**
     * Default constructor
     */
    public DailyDemandHome()
    {
        super();
    }

    /**
     * This method creates a IDailyDemand object.
     *
     * @return IDailyDemand
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public static IDailyDemand create() throws BOException, RemoteException
    {
        // Returns a new instance on each call. The constructor is protected, so code outside this
        // package obtains the object here.
        return new DailyDemand();
    }
}

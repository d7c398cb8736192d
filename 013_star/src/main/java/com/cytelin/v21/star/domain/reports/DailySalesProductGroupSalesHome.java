package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This class provides helper methods for constructing IDailySalesProductGroupSales Business Objects.
 */
public class DailySalesProductGroupSalesHome
{
    /**
     * Default constructor
     */
    public DailySalesProductGroupSalesHome()
    {
        super();
    }

    /**
     * This method creates a IDailySalesProductGroupSales Business Object.
     *
     * @return IDailySalesProductGroupSales
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public static IDailySalesProductGroupSales create() throws BOException, RemoteException
    {
        // Returns a new instance on every call. Because the constructor is protected, code outside
        // this package obtains the object here.
        return new DailySalesProductGroupSales();
    }
}

package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * ProductMetric Manager Home class.
 */
public class ProductMetricManagerHome {

    /**
     * Creates a new instance of the ProductMetric manager.
     * 
     * @return IProductMetricManager The ProductMetric manager interface.
     * @throws BOException Unable to create an instance of ProductMetricManager.
     * @throws RemoteException Unable to create an instance of ProductMetricManager.
     */
    public static IProductMetricManager create() throws BOException, RemoteException {
        // Returns a new manager on every call; nothing is cached or shared between callers.
        return new ProductMetricManager();
    }
}

package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * CentralItemsUpdateReport Home. Used to get new instances of the CentralItemsUpdateReport BO.
 */
public class CentralItemsUpdateReportHome {

    /**
     * Create a BO for the CentralItemsUpdateReport class
     * @return ICentralItemsUpdateReport
     * @throws BOException
     * @throws RemoteException
     */
    public static ICentralItemsUpdateReport create() throws BOException, RemoteException {
        // Returns a new instance on every call, typed as the interface. Nothing is cached or
        // shared between callers.
        return new CentralItemsUpdateReport();
    }

}

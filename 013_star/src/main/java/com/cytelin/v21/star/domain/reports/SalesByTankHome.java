package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * SalesByTankHome.
 */
public class SalesByTankHome  {
    //~ Methods ------------------------------------------------------------------------

    /**
     * Method create.
     * @return SalesByTank
     * @throws BOException
     * @throws RemoteException
     */
    public static ISalesByTank create()
            throws BOException, RemoteException {
        // Each call returns a new SalesByTank, typed as the ISalesByTank interface.
        return new SalesByTank();
    }
}

package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * RetailPriceChangeHome.
 */
public class RetailPriceChangeHome  {
	//~ Methods ------------------------------------------------------------------------

    /**
    * Method create.
    * @return RetailPriceChange
    * @throws BOException
    * @throws RemoteException
    */

    public static IRetailPriceChange create()
       throws BOException, RemoteException {

        // Each call returns a new RetailPriceChange, typed as the IRetailPriceChange interface.
        return new RetailPriceChange();
    }
}

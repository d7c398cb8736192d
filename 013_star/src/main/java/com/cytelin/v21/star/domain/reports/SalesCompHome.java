package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * SalesCompHome.
 */
public class SalesCompHome  {
	//~ Methods ------------------------------------------------------------------------

    /**
    * Method create.
    * @return SalesComp
    * @throws BOException
    * @throws RemoteException
    */

    public static ISalesComp create()
       throws BOException, RemoteException {

        // Each call returns a new SalesComp, typed as the ISalesComp interface.
        return new SalesComp();
    }
}

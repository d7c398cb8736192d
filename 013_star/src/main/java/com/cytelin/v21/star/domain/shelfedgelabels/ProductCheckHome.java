package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Constructor for the ProductCheck class
 */
public class ProductCheckHome {

    /**
     * Create iproduct check.
     *
     * @return the iproduct check
     * @throws BOException     the bo exception
     * @throws RemoteException the remote exception
     */
    public static IProductCheck create() throws BOException,
            RemoteException {
        // The ProductCheck constructor is package-private, so code outside this package must
        // obtain instances here.
        return new ProductCheck();
    }
}

package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductReadOnlyHome {
    /**
     * Factory method for creating instances of ProductReadOnly
     *
     * @return an instance of IProductReadOnly
     * @throws BOException
     * @throws RemoteException
     */
    public static IProductReadOnly create() throws BOException, RemoteException {      
        // Returns a new ProductReadOnly on every call, exposed only through IProductReadOnly.
        return new ProductReadOnly();
    }
}

package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 The home class to create instances of IOrguPrgpLink.
 */
public class OrguPrgpLinkHome
{
    /**
     Creates a new instance of IOrguPrgpLink.
     @return IOrguPrgpLink
     @throws BOException if the IOrguPrgpLink cannot be created
     @throws RemoteException if the remote connection fails
     */
    public static IOrguPrgpLink create() throws BOException, RemoteException
    {
        // The constructor is protected, so code outside this package gets instances through this
        // method.
        return new OrguPrgpLink();
    }
}

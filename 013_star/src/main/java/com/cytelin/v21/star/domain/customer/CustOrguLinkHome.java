package com.cytelin.v21.star.domain.customer;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * CustOrguLinkHome
 */
public class CustOrguLinkHome
{
    /**
     * New home pattern, used by various customer objects.
     *
     * @return ICustOrguLink
     */
    public static ICustOrguLink create()
            throws BOException, RemoteException
    {
        // Returns a new instance on every call.
        return new CustOrguLink();
    }
}

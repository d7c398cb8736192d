package com.cytelin.v21.star.domain.customer;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * CustomerHome
 */
public class CustomerHome
{
    /**
     * New home pattern, used by various customer objects.
     *
     * @return ICustomer
     */
    public static ICustomer create()
            throws BOException, RemoteException
    {
        // Returns a new Customer on every call.
        return new Customer();
    }
}

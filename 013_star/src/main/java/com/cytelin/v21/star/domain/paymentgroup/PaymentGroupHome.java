package com.cytelin.v21.star.domain.paymentgroup;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home Class
 * Creates instances of default implementation classes
 */
public class PaymentGroupHome
{
    /**
     * Returns a new instance each call; callers outside the package use this, as the constructor
     * is protected.
     */
    public static IPaymentGroup create() throws BOException, RemoteException
    {
        return new PaymentGroup();
    }
}

package com.cytelin.v21.star.domain.paymentmedia;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for IPaymentMedia, so callers need not reach PaymentMedia's protected constructor.
 */
public class PaymentMediaHome 

{

    /**
     * This method creates an instance of the PaymentMedia
     * @return IPaymentMedia
     */
    public static IPaymentMedia create() throws BOException, RemoteException 
    {
        // Builds a new instance on every call. Nothing is cached or shared.
        return (new PaymentMedia());
    }
	
	
}

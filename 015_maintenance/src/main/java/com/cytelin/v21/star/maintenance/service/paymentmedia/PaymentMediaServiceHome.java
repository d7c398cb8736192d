/*
 * Obtains the IPaymentMediaService implementation from DomainFactory by interface class, after a
 * no-argument getInstance call whose result is discarded.
 */
package com.cytelin.v21.star.maintenance.service.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PaymentMediaServiceHome {
    
    public static IPaymentMediaService create() throws BOException, RemoteException {
       DomainFactory.getInstance();
       return (IPaymentMediaService) DomainFactory.getInstance(IPaymentMediaService.class);
    }
}

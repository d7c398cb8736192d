/*
 * Supplies the IPaymentMediaOrgLinkService implementation by asking DomainFactory for it by
 * interface class and casting the result. The result of the no-argument getInstance call before
 * that is discarded.
 */
package com.cytelin.v21.star.maintenance.service.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PaymentMediaOrgLinkServiceHome {
    
    public static IPaymentMediaOrgLinkService create() throws BOException, RemoteException {
       DomainFactory.getInstance();
       return (IPaymentMediaOrgLinkService) DomainFactory.getInstance(IPaymentMediaOrgLinkService.class);
    }
}

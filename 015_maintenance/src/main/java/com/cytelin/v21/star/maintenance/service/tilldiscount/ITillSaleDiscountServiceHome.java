/*
 * Supplies the ITillSaleDiscountService implementation by asking DomainFactory for an instance by
 * interface class and casting it to the interface.
 */
package com.cytelin.v21.star.maintenance.service.tilldiscount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ITillSaleDiscountServiceHome {

    public static ITillSaleDiscountService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        return (ITillSaleDiscountService) DomainFactory.getInstance(ITillSaleDiscountService.class);
    }
}

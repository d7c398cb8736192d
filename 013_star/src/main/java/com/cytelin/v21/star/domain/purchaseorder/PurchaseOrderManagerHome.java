package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Static factory. Each call asks DomainFactory for the IPurchaseOrderManager implementation to
 * return.
 */
public class PurchaseOrderManagerHome
{

    public static IPurchaseOrderManager create()
        throws BOException, RemoteException
    {
        // assure the DomainFactory is created so we can get the right implementation
        DomainFactory.getInstance();

        return (IPurchaseOrderManager) DomainFactory.getInstance(
                IPurchaseOrderManager.class);
    }
}

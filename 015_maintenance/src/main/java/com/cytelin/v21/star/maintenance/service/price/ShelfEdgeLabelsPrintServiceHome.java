package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ShelfEdgeLabelsPrintServiceHome {
    /**
     * Returns the service instance from the domain factory.
     */
    public static IShelfEdgeLabelsPrintService create() throws BOException, RemoteException {
        // Get the single instance
        DomainFactory f = DomainFactory.getInstance();
        // Returns the factory's instance for this interface. The cast fails if that instance does
        // not implement it.
        return (IShelfEdgeLabelsPrintService)f.getInstance(IShelfEdgeLabelsPrintService.class);
    }
}

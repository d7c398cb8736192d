package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home for ISupplierPriceDAO. Use this object to create a ISupplierPriceDAO.
 */

public class SupplierPriceDAOHome {

    /**
     * Unlike the other homes, this declares no PersistenceConfigException. The result is cast to
     * ISupplierPriceDAO.
     */
    public static ISupplierPriceDAO create() {

        DomainFactory.getInstance();
        return (ISupplierPriceDAO)DomainFactory.getInstance(ISupplierPriceDAO.class);
    }

}

/*
 * Returns the IUnitOfSaleDAO implementation that DomainFactory provides for that interface; the
 * cast throws ClassCastException if that binding yields another type.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * UnitOfSaleDAOHome. JavaDoc see UnitOfSaleDAO
 */
public class UnitOfSaleDAOHome {

    /**
     * 
     * @return IUnitOfSaleDAO
     */
    public static IUnitOfSaleDAO create() {
        DomainFactory.getInstance();
        return (IUnitOfSaleDAO) DomainFactory
                .getInstance(IUnitOfSaleDAO.class);
    }
}

/*
 * Returns the IUnitOfMeasureDAO implementation that DomainFactory provides for that interface, so
 * callers depend only on the interface.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class UnitOfMeasureDAOHome {

    /**
     * @return IUnitOfMeasureDAO
     */
    public static IUnitOfMeasureDAO create() {
        DomainFactory.getInstance();
        return (IUnitOfMeasureDAO) DomainFactory
	        .getInstance(IUnitOfMeasureDAO.class);
    }

}

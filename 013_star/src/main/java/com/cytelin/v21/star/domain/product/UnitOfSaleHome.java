package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory pattern for creation of <code>UnitOfSale</code> business objects.
 *
 */
public class UnitOfSaleHome {

    /**
     * Creates an object of type <code>UnitOfSale</code> which is based off the
     * <code>IUnitOfSale</code> interface.
     *
     * @return <code>IUnitOfSale</code> the unit of sale business entity
     */
    public static IUnitOfSale create() {
        // Passes the interface and the implementation class to ObjectFactory and casts the
        // instance it returns.
        return (IUnitOfSale)ObjectFactory.getInstance().getInstance(IUnitOfSale.class, UnitOfSale.class);
    }
}

package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Obtains implementations of the interface <code>IFuelSalesDAO</code>.
 */
public class FuelSalesDAOHome {
    /**
     * Factory method to create an IFuelSalesDAO.
     *
     * @return the IFuelSalesDAO
     */
    public static IFuelSalesDAO create() {
        // kick the factory to instantiate
        DomainFactory factory = DomainFactory.getInstance();
        // Throws ClassCastException if the registered instance does not implement IFuelSalesDAO.
        return (IFuelSalesDAO) factory.getInstance(IFuelSalesDAO.class);
    }
}

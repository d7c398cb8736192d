package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  This is the home for all AllowablePricesDAOs. Here we find information regarding the way in which DAO
 *  implementations are bound to their interfaces as well as a static <code>create()</code> method which is used
 *  to create an instance of the IAllowablePricesDAO currently bound to the IAllowablePricesDAO interface.
 */
public class AllowablePricesDAOHome {

    /**
     * Returns the DAO class currently bound to IAllowablePricesDAO in the shared DAOHome registry.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IAllowablePricesDAO.class);
    }

    public static void setImplementation(Class implementation) {
        // Rebinds IAllowablePricesDAO for every later lookup, because the registry is a
        // process-wide singleton.
        DAOHome.getInstance().setImplementation(IAllowablePricesDAO.class, implementation);
    }

    public static IAllowablePricesDAO create() throws PersistenceConfigException {
        // initialises the domain factory before the DAO is looked up
        DomainFactory.getInstance();
        // The cast fails with ClassCastException if the bound class does not implement
        // IAllowablePricesDAO.
        return (IAllowablePricesDAO) DomainFactory.getInstance(IAllowablePricesDAO.class);
    }

}

package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  This is the home for all CostPriceDAOs. Here we find information regarding the way in which DAO
 *  implementations are bound to their interfaces as well as a static <code>create()</code> method which is used
 *  to create an instance of the ICostPriceDAO currently bound to the ICostPriceDAO interface.
 */
public class CostPriceDAOHome {

    /**
     * Returns the DAO class currently bound to ICostPriceDAO in the shared DAOHome registry.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ICostPriceDAO.class);
    }

    public static void setImplementation(Class implementation) {
        // Rebinds ICostPriceDAO for every later lookup, because the registry is a process-wide
        // singleton.
        DAOHome.getInstance().setImplementation(ICostPriceDAO.class, implementation);
    }

    public static ICostPriceDAO create() throws PersistenceConfigException {
        // initialises the domain factory before the DAO is looked up
        DomainFactory.getInstance();
        // The cast fails with ClassCastException if the bound class does not implement
        // ICostPriceDAO.
        return (ICostPriceDAO) DomainFactory.getInstance(ICostPriceDAO.class);
    }

}

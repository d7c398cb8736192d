/*
 * Gives static access to the IProdUnitOfPurchDAO implementation: the implementation class is read
 * and replaced in the DAOHome singleton under the interface key, while create asks DomainFactory
 * for an instance keyed by the same interface.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProdUnitOfPurchDAOHome {
    public static Class getImplementation() {
        return (DAOHome.getInstance().getImplementation(IProdUnitOfPurchDAO.class));
    }

    /**
     * @param daoImpl
     *            DAO implementation to set
     */
    public static void setImplementation(Class daoImpl) {
        DAOHome.getInstance().setImplementation(IProdUnitOfPurchDAO.class, daoImpl);
    }

    /**
     * @return DAO instance
     * @throws PersistenceConfigException
     */
    public static IProdUnitOfPurchDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IProdUnitOfPurchDAO.
        return ((IProdUnitOfPurchDAO) DomainFactory.getInstance(IProdUnitOfPurchDAO.class));
    }
}

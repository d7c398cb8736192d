package com.cytelin.v21.star.persistence.settlementterm;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SettlementTermDAOHome {

    /**
     * Return <code>Class</code> of implementation
     *
     * @return <code>Class</code>
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISettlementTermDAO.class);
    }

    /**
     * Set the implementation for this type of dao.
     *
     * @param implementation Implementation to be set
     */
    public static void setImplementation(Class implementation) {
        // The registration is keyed by ISettlementTermDAO.class, so it replaces any implementation
        // already held for that interface.
        DAOHome.getInstance().setImplementation(ISettlementTermDAO.class, implementation);
    }

    /**
     * Return concrete implementation of {@link ISettlementTermDAO ISettlementTermDAO}
     *
     * @return an instance of an implementation of ISettlementTermDAO
     * @throws PersistenceConfigException if an error occurs
     */
    public static ISettlementTermDAO create() throws PersistenceConfigException {
        // make sure the factory singleton exists before asking it for an implementation
        DomainFactory.getInstance();
        // Whatever DomainFactory hands back must implement ISettlementTermDAO, otherwise this cast
        // throws ClassCastException.
        return (ISettlementTermDAO) DomainFactory.getInstance(ISettlementTermDAO.class);
    }
}

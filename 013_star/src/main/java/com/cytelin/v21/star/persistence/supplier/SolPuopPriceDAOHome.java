package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * SolPuopPriceDAOHome
 */
public class SolPuopPriceDAOHome {

    /**
     * Get the persistence implementation for ISolPuopPriceDAO
     */
    public static Class getImplementation() {
        return  DAOHome.getInstance().getImplementation(ISolPuopPriceDAO.class);
    }

    /**
     * Set the persistence implementation for SolPuopPriceDAO
     *
     * @param implementation SolPuopPriceDAO implementation
     */
    public static void setImplementation(Class implementation) {
        // The mapping is stored in the shared DAOHome instance, so it applies to every later
        // lookup for ISolPuopPriceDAO.
        DAOHome.getInstance().setImplementation(ISolPuopPriceDAO.class, implementation);
    }

    /**
     * Return an instance of a SolPuopPriceDAO
     *
     * @return SolPuopPriceDAO
     */
    public static ISolPuopPriceDAO create()
        throws PersistenceConfigException {
        DomainFactory.getInstance();
        // If the factory returns an object that is not an ISolPuopPriceDAO, this cast throws a
        // ClassCastException, which create does not catch.
        ISolPuopPriceDAO dao = (ISolPuopPriceDAO) DomainFactory.getInstance(ISolPuopPriceDAO.class);
        return dao;
    }

}

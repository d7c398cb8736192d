package com.cytelin.v21.star.persistence.unitofmeasureconversion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static helpers only. The implementation is keyed by the IUnitOfMeasureConversionDAO interface in
 * the shared DAOHome instance, so a class set here replaces it for every caller of that instance.
 */
public class UnitOfMeasureConversionDAOHome {

    /**
     * Gets the implementation.
     * 
     * @return the implementation class
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IUnitOfMeasureConversionDAO.class);
    }

    /**
     * Sets the implementation.
     * 
     * @param impl
     *            parameter
     */
    public static void setImplementation(Class impl) {
        DAOHome.getInstance().setImplementation(IUnitOfMeasureConversionDAO.class, impl);
    }

    /**
     * Creates a IUnitOfMeasureConversionDAO object.
     * 
     * @return the DAO instance
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *             on error
     */
    public static IUnitOfMeasureConversionDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast holds only if the object registered for the interface implements
        // IUnitOfMeasureConversionDAO; anything else fails here with ClassCastException.
        return (IUnitOfMeasureConversionDAO) DomainFactory.getInstance(IUnitOfMeasureConversionDAO.class);
    }
}

package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the implementation class registered for ISboPstrParamDAO, and to a DAO
 * instance.
 */
public class SboPstrParamDAOHome {

    /**
     * Gets the implementation class of the instantiable delegate of
     * <code>ISboPstrParamDAO</code>.
     *
     * @return the implementation class of the instantiable delegate
     */
    public static Class getImplementation()  {
        // The class is held in the DAOHome instance under the interface class, not in this class.
        return DAOHome.getInstance().getImplementation(ISboPstrParamDAO.class);
    }

    /**
     * Sets the implementation class of the instantiable delegate of
     * <code>ISboPstrParamDAO</code>.
     *
     * @param implementation the implementation class of the instantiable delegate
     */
    public static void setImplementation(Class implementation)  {
        // The registration is stored under ISboPstrParamDAO.class in the DAOHome instance.
        DAOHome.getInstance().setImplementation(ISboPstrParamDAO.class, implementation);
    }

    /**
     * Creates a new domain factory object using the current domain factory
     * implementation for this DAO.
     *
     * @throws PersistenceConfigException if anything goes wrong
     * @return the domain object
     */
    public static ISboPstrParamDAO create() throws PersistenceConfigException {
        // This call's result is discarded; the DAO comes from the lookup keyed by interface class
        // below.
        DomainFactory.getInstance();
        return(ISboPstrParamDAO) DomainFactory.getInstance(ISboPstrParamDAO.class);
    }
}

package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A home for shareable {@link ISelPrintBatchDAO} boilerplate.
 *
 */
public class SelPrintBatchDAOHome {

    /**
     * Return the Class that implements {@link ISelPrintBatchDAO} to be used by default.
     *
     * @return an implementation class
     */
    public static Class getImplementation() {
        // The class returned is the one registered with the shared DAOHome instance, so it
        // reflects the last setImplementation call made anywhere.
        return DAOHome.getInstance().getImplementation(ISelPrintBatchDAO.class);
    }

    /**
     * Set the Class that implements {@link ISelPrintBatchDAO} in the default home.
     *
     * @param implementationClass the class to specify
     */
    public static void setImplementation(Class implementationClass) {
        // This replaces the registered class for ISelPrintBatchDAO for every later caller of
        // getImplementation.
        DAOHome.getInstance().setImplementation(ISelPrintBatchDAO.class, implementationClass);
    }

    /**
     * Create an implementation using the default.
     *
     * @return an instance of {@link ISelPrintBatchDAO}
     * @throws PersistenceConfigException if there is a problem with configuration
     */
    public static ISelPrintBatchDAO create() throws PersistenceConfigException {
        // The result of this first call is discarded.
        DomainFactory.getInstance();
        // The returned object is cast, so a registration that does not implement ISelPrintBatchDAO
        // fails with a ClassCastException.
        return (ISelPrintBatchDAO) DomainFactory.getInstance(ISelPrintBatchDAO.class);
    }

}

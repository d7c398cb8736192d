package com.cytelin.v21.star.persistence.supplierclaims;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for the supplier claims line DAO interface. When a client class needs access to the mock or real
 * implementation of a supplier claims line DAO, it calls the {@link #create()} method of this class.
 */
public class SupplierClaimsLineDAOHome {

    /**
     * Static factory method for retrieving Implementation class.
     *
     * @return The Class implementing the <code>ISupplierClaimsLineDAO</code> interface.
     */
    public static Class getImplementation() {
        // Returns the class registered with the shared DAOHome for the line DAO interface.
        return DAOHome.getInstance().getImplementation(ISupplierClaimsLineDAO.class);
    }

    /**
     * Static factory method for overriding Implementation class.
     *
     * @param impl The new Implementation class.
     */
    public static void setImplementation(Class impl) {
        // The override is held by the shared DAOHome instance, not by this class.
        DAOHome.getInstance().setImplementation(ISupplierClaimsLineDAO.class, impl);
    }

    /**
     * When a client class wants a supplier claims line DAO implementation, it calls this method, which asks the
     * DomainFactory for the class that implements the <code>ISupplierClaimsLineDAO</code> interface.
     *
     * @return An instance of the Implementation
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *
     */
    public static ISupplierClaimsLineDAO create() throws PersistenceConfigException {

        // The result of the no-argument call is discarded. create looks up through DomainFactory,
        // while the two methods above use DAOHome.
        DomainFactory.getInstance();
        // The factory must map this interface to a class that implements it, or the cast throws
        // ClassCastException.
        return (ISupplierClaimsLineDAO) DomainFactory.getInstance(ISupplierClaimsLineDAO.class);
    }
}

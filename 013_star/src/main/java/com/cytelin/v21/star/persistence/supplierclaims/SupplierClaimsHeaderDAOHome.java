package com.cytelin.v21.star.persistence.supplierclaims;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for the supplier claims header DAO interface. When a client class needs access to the mock or real
 * implementation of a supplier claims header DAO, it calls the {@link #create()} method of this class.
 */
public class SupplierClaimsHeaderDAOHome {

    /**
     * Static factory method for retrieving Implementation class.
     *
     * @return The Class implementing the <code>ISupplierClaimsHeaderDAO</code> interface.
     */
    public static Class getImplementation() {
        // Returns the class registered with the shared DAOHome for the header DAO interface.
        return DAOHome.getInstance().getImplementation(ISupplierClaimsHeaderDAO.class);
    }

    /**
     * Static factory method for overriding Implementation class.
     *
     * @param impl The new Implementation class.
     */
    public static void setImplementation(Class impl) {
        // The override is held by the shared DAOHome instance, not by this class.
        DAOHome.getInstance().setImplementation(ISupplierClaimsHeaderDAO.class, impl);
    }

    /**
     * When a client class wants a supplier claims header DAO implementation, it calls this method, which asks the
     * DomainFactory for the class that implements the <code>ISupplierClaimsHeaderDAO</code> interface.
     *
     * @return An instance of the Implementation
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *
     */
    public static ISupplierClaimsHeaderDAO create() throws PersistenceConfigException {

        // The result of the no-argument call is discarded. create looks up through DomainFactory,
        // while the two methods above use DAOHome.
        DomainFactory.getInstance();
        return (ISupplierClaimsHeaderDAO) DomainFactory.getInstance(ISupplierClaimsHeaderDAO.class);
    }
}

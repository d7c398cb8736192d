package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home class for the {@link ISupplierProductDAO} DAO interface. When a client class needs access to the mock or real
 * implementation of a supplier product DAO, it calls the {@link #create()} method of this class.
 */
public class SupplierProductDAOHome {

    /**
     * When a client class wants a supplier product DAO implementation, it calls this method, which asks the
     * DomainFactory for the class that implements the ISupplierProductDAO interface.
     *
     * @return A {@link ISupplierProductDAO} that client can call methods on
     */
    public static ISupplierProductDAO create() {

        // The result of the no-argument call is discarded. Only the typed lookup below is
        // returned.
        DomainFactory.getInstance();
        // The factory must map this interface to a class that implements it, or the cast throws
        // ClassCastException.
        return (ISupplierProductDAO) DomainFactory.getInstance(ISupplierProductDAO.class);
    }
}

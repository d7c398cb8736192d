/*
 * Locates the IProductGroupStructureReadOnlyDAO implementation. getImplementation and
 * setImplementation read and register the class that the DAOHome singleton keeps under that
 * interface. create asks DomainFactory for an instance keyed by the same interface and casts it.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupStructureReadOnlyDAOHome {

    //
    // IMPLEMENTATION MANAGEMENT
    // ----------------------------------------------------------------------------------------

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IProductGroupStructureReadOnlyDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IProductGroupStructureReadOnlyDAO.class, implementation);
    }

    //
    // CREATION
    // ----------------------------------------------------------------------------------------

    public static IProductGroupStructureReadOnlyDAO create() throws PersistenceConfigException {
        // The result of this no-argument call is discarded; only the class-keyed lookup below
        // supplies the DAO.
        DomainFactory.getInstance();
        return (IProductGroupStructureReadOnlyDAO)DomainFactory.getInstance(IProductGroupStructureReadOnlyDAO.class);
    }
}

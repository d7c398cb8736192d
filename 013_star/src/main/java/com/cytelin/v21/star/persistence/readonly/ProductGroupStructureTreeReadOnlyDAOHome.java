/*
 * Locates the IProductGroupStructureTreeReadOnlyDAO implementation. getImplementation and
 * setImplementation read and register the class that the DAOHome singleton holds for that
 * interface. create fetches an instance keyed by the same interface from DomainFactory and casts
 * it.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupStructureTreeReadOnlyDAOHome {

    //
    // IMPLEMENTATION MANAGEMENT
    // ----------------------------------------------------------------------------------------

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IProductGroupStructureTreeReadOnlyDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IProductGroupStructureTreeReadOnlyDAO.class, implementation);
    }

    //
    // CREATION
    // ----------------------------------------------------------------------------------------

    public static IProductGroupStructureTreeReadOnlyDAO create() throws PersistenceConfigException {
        // The result of this no-argument call is thrown away; the DAO comes only from the
        // class-keyed lookup on the next line.
        DomainFactory.getInstance();
        return (IProductGroupStructureTreeReadOnlyDAO)DomainFactory.getInstance(IProductGroupStructureTreeReadOnlyDAO.class);
    }
}

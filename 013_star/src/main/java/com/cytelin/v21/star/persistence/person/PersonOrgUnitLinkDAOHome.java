/*
 * Gives static access to the class the shared DAOHome holds for IPersonOrgUnitLinkDAO, lets
 * callers replace it, and has create fetch an IPersonOrgUnitLinkDAO instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.person;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PersonOrgUnitLinkDAOHome {
    //-----------------------------------------------------------------------------
    // Overidable factory methods
    //-----------------------------------------------------------------------------

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IPersonOrgUnitLinkDAO.class);
    }
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IPersonOrgUnitLinkDAO.class, implementation);
    }

    public static IPersonOrgUnitLinkDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The object DomainFactory returns for the interface key is cast here, so a registered
        // object of another type fails with ClassCastException.
        return (IPersonOrgUnitLinkDAO)DomainFactory.getInstance(IPersonOrgUnitLinkDAO.class);
    }
}

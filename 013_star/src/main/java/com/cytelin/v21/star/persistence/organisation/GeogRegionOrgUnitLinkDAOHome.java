/*
 * Static accessors that hand the choice of implementation for IGeogRegionOrgUnitLinkDAO to the
 * shared DAOHome registry, keyed by that interface, and obtain a DAO instance for the interface
 * through DomainFactory.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionOrgUnitLinkDAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IGeogRegionOrgUnitLinkDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IGeogRegionOrgUnitLinkDAO.class, implementation);
    }

    public static IGeogRegionOrgUnitLinkDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The returned object is cast to IGeogRegionOrgUnitLinkDAO, so a factory result of another
        // type fails here with a ClassCastException.
        return (IGeogRegionOrgUnitLinkDAO) DomainFactory.getInstance(IGeogRegionOrgUnitLinkDAO.class);
    }
}

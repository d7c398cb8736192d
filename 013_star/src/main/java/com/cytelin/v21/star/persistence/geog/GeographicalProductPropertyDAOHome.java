/*
 * Supplies the IGeographicalProductPropertyDAO implementation by looking up that interface through
 * DomainFactory.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class GeographicalProductPropertyDAOHome {
    public static IGeographicalProductPropertyDAO create() {
        DomainFactory.getInstance();
        return (IGeographicalProductPropertyDAO)DomainFactory.getInstance(IGeographicalProductPropertyDAO.class);
    }
}

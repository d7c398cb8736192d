/*
 * Returns the IOrganisationalUnitBEDAO that DomainFactory supplies, touching the factory singleton
 * first so it exists before the lookup.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OrganisationalUnitBEDAOHome
{
    public static IOrganisationalUnitBEDAO create()
    {
        // Initialise the DomainFactory singleton first.
        DomainFactory.getInstance();
        return (IOrganisationalUnitBEDAO) DomainFactory.getInstance(IOrganisationalUnitBEDAO.class);
    }
}

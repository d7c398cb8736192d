/*
 * Configures and creates the IOrganisationalUnitDAO. The implementation class is read from and
 * replaced in the DAOHome singleton, and create fetches the instance from DomainFactory after
 * initialising that singleton.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrganisationalUnitDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IOrganisationalUnitDAO.class);
    }

    public static void setImplementation(Class daoImplementation)
    {
        // The class is registered on the DAOHome singleton, so the setting applies process-wide
        // rather than per caller.
        DAOHome.getInstance().setImplementation(IOrganisationalUnitDAO.class, daoImplementation);
    }

    public static IOrganisationalUnitDAO create() throws PersistenceConfigException
    {
        // Initialise the DomainFactory singleton first.
        DomainFactory.getInstance();
        return (IOrganisationalUnitDAO) DomainFactory.getInstance(IOrganisationalUnitDAO.class);
    }
}

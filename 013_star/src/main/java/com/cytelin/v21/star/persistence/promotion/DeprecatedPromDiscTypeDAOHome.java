/*
 * Static access point for the IDeprecatedPromDiscTypeDAO implementation class, which is stored in
 * and read from the shared DAOHome singleton under the interface's key. create() asks
 * DomainFactory for an instance keyed by the same interface and casts it. If that lookup fails, it
 * throws PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class allows the implementation used for the IDeprecatedPromDiscTypeDAO object to be swapped.
 */
public class DeprecatedPromDiscTypeDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IDeprecatedPromDiscTypeDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IDeprecatedPromDiscTypeDAO.class, implementation);
    }

    public static IDeprecatedPromDiscTypeDAO create() throws PersistenceConfigException
    {
        // The returned factory is not used here. The DAO comes from the keyed call below.
        DomainFactory.getInstance();
        return (IDeprecatedPromDiscTypeDAO)DomainFactory.getInstance(IDeprecatedPromDiscTypeDAO.class);
    }
}

/*
 * Static access point for the IMarkdownPriceDAO implementation. The implementation class is read
 * and replaced through the shared DAOHome, while create asks DomainFactory for the instance and
 * declares PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class MarkdownPriceDAOHome
{

    public static Class getImplementation()
    {
        return (DAOHome.getInstance().getImplementation(IMarkdownPriceDAO.class));
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IMarkdownPriceDAO.class, implementation);
    }

    public static IMarkdownPriceDAO create()
        throws PersistenceConfigException
    {
        return ((IMarkdownPriceDAO) DomainFactory.getInstance().getInstance(IMarkdownPriceDAO.class));
    }
}

/*
 * Static access point for IPersonDAO. getImplementation and setImplementation read and register
 * the implementation class in the DAOHome singleton under the IPersonDAO key, while create asks
 * the DomainFactory singleton for an IPersonDAO instance and casts the result.
 */
package com.cytelin.v21.star.persistence.person;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PersonDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPersonDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IPersonDAO.class, implementation);
    }

    public static IPersonDAO create() throws PersistenceConfigException
    {
        DomainFactory df = DomainFactory.getInstance();
        return(IPersonDAO)df.getInstance(IPersonDAO.class);
    }
}

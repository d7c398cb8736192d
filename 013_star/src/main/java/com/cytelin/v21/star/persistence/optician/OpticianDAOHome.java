/*
 * Obtains the IOpticianDAO implementation from DomainFactory and returns it cast to the interface.
 */
package com.cytelin.v21.star.persistence.optician;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OpticianDAOHome
{
    public static IOpticianDAO create()
    {
        DomainFactory.getInstance();
        return (IOpticianDAO) DomainFactory.getInstance(IOpticianDAO.class);
    }
}

package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class OutletDAOHome
{
    public static IOutletDAO create()
    {
        // Goes through ObjectFactory, not DomainFactory. The cast fails if the configured class
        // does not implement IOutletDAO.
        return (IOutletDAO) ObjectFactory.getInstance().getInstance(IOutletDAO.class);
    }
}

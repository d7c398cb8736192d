package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OutletDAOHome
{
    public static IOutletDAO create()
    {
        // The iBatis DAO comes from the domain factory, which hands it its SqlMapClient. The cast
        // fails if the configured class does not implement IOutletDAO.
        DomainFactory.getInstance();
        return (IOutletDAO) DomainFactory.getInstance(IOutletDAO.class);
    }
}

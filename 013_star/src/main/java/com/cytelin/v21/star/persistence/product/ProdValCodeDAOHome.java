package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 *
 * Creator for the IProdValCodeDAO implementations.
 *
 */
public class ProdValCodeDAOHome
{
    /**
     * Creates a new instance of a IProdValCodeDAO
     */
    public static IProdValCodeDAO create()
    {
        // Unlike the other homes, this create declares no checked exception.
        DomainFactory.getInstance();
        return (IProdValCodeDAO) DomainFactory.getInstance(IProdValCodeDAO.class);
    }
}

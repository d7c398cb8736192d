/*
 * Obtains the header DAO implementation from the shared DomainFactory, keyed by its interface and
 * cast to that interface.
 */
package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class GoodsInHeaderDAOHome
{
    public static IGoodsInHeaderDAO create()
    {
        DomainFactory instance = DomainFactory.getInstance();

        return (IGoodsInHeaderDAO)instance.getInstance( IGoodsInHeaderDAO.class );
    }
}

/*
 * Obtains the PO line link DAO implementation from the shared DomainFactory by its interface
 * class, cast to IGoodsInPoLineLinkDAO.
 */
package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class GoodsInPoLineLinkDAOHome
{
    public static IGoodsInPoLineLinkDAO create()
    {
        DomainFactory instance = DomainFactory.getInstance();

        return (IGoodsInPoLineLinkDAO)instance.getInstance( IGoodsInPoLineLinkDAO.class );
    }
}

/*
 * Obtains the line DAO implementation from the shared DomainFactory by its interface class, cast
 * to IGoodsInLineDAO.
 */
package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class GoodsInLineDAOHome
{
    public static IGoodsInLineDAO create()
    {
        DomainFactory instance = DomainFactory.getInstance();

        return (IGoodsInLineDAO)instance.getInstance( IGoodsInLineDAO.class );
        
    }
}

/*
 * Looks up the object registered for IDwProductStockMovementDAO in the DomainFactory singleton and
 * returns it cast to that interface.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DwProductStockMovementDAOHome {
    public static IDwProductStockMovementDAO create() {
        DomainFactory domainFactory = DomainFactory.getInstance();
        return (IDwProductStockMovementDAO) domainFactory.getInstance(IDwProductStockMovementDAO.class);
    }
}

/*
 * Returns the IDwStockMovementDAO instance that the DomainFactory singleton holds for that
 * interface, cast to it.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DwStockMovementDAOHome {
    public static IDwStockMovementDAO create() {
        DomainFactory domainFactory = DomainFactory.getInstance();
        return (IDwStockMovementDAO) domainFactory.getInstance(IDwStockMovementDAO.class);
    }
}

/*
 * Returns the IDwStockPositionDAO instance held by the DomainFactory singleton for that interface,
 * cast to it.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DwStockPositionDAOHome {
    public static IDwStockPositionDAO create() {
        DomainFactory domainFactory = DomainFactory.getInstance();
        return (IDwStockPositionDAO) domainFactory.getInstance(IDwStockPositionDAO.class);
    }
}

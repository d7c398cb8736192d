package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * TillSaleDetailDAOHome is the factory for instances of ITillSaleDetailDAO
 */
public class TillSaleDetailDAOHome {

    /**
     * Instantiate a new instance of ITillSaleDetailDAO
     * @return ITillSaleDetailDAO
     */
    public static ITillSaleDetailDAO create(){
        DomainFactory.getInstance();
        // Returns whatever DomainFactory has registered for ITillSaleDetailDAO.
        return (ITillSaleDetailDAO) DomainFactory.getInstance(ITillSaleDetailDAO.class);
    }
}

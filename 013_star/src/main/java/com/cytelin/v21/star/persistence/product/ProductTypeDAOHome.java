package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ProductTypeDAOHome {

    /**
     * Creates a new domain factory object using the current domain factory
     * implementation for this DAO.
     *
     * @return the domain object
     */
    public static IProductTypeDAO create()  {
        // This call's result is discarded; the DAO comes from the lookup keyed by interface class
        // below.
        DomainFactory.getInstance();
        return(IProductTypeDAO) DomainFactory.getInstance(IProductTypeDAO.class);
    }
}

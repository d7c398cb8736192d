/*
 * Static helpers that read or replace the implementation class registered for ITillSaleDiscountDAO
 * in the DAOHome singleton, and hand out a DAO instance that DomainFactory looks up by that same
 * interface.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TillSaleDiscountDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ITillSaleDiscountDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ITillSaleDiscountDAO.class, implementation);
    }

    public static ITillSaleDiscountDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (ITillSaleDiscountDAO) DomainFactory.getInstance(ITillSaleDiscountDAO.class);
    }

}

/*
 * Static access point for the IDailySalesPromotionsDAO implementation. The getter and setter read
 * and change the class registered for that interface in the shared DAOHome. create makes sure the
 * DomainFactory is loaded before asking it for an instance.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for DailySalesPromotionsDAO implementation.
 */
public class DailySalesPromotionsDAOHome {

    public static Class getImplementation() {

        return DAOHome.getInstance().getImplementation(IDailySalesPromotionsDAO.class);
    }

    public static void setImplementation(Class implementation) {

        DAOHome.getInstance().setImplementation(IDailySalesPromotionsDAO.class, implementation);
    }

    public static IDailySalesPromotionsDAO create() throws PersistenceConfigException {

        // Load the domain factory.
        DomainFactory.getInstance();

        // Create the DAO.
        return (IDailySalesPromotionsDAO) DomainFactory.getInstance(IDailySalesPromotionsDAO.class);
    }
}

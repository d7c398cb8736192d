/*
 * Binds ICustomerTransactionsDAO to an implementation class in the shared DAOHome registry and
 * gets instances from DomainFactory; setImplementation chooses the class that getImplementation
 * then reports.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CustomerTransactionsDAOHome {
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(com.cytelin.v21.star.persistence.reports.ICustomerTransactionsDAO.class);
    }

    public static void setImplementation(Class cls)
    {
        DAOHome.getInstance().setImplementation(com.cytelin.v21.star.persistence.reports.ICustomerTransactionsDAO.class, cls);
    }

    public static ICustomerTransactionsDAO create() throws PersistenceConfigException
    {
        // The no-argument getInstance is called first and its result is discarded before the
        // lookup by interface.
        DomainFactory.getInstance();
        return (ICustomerTransactionsDAO)DomainFactory.getInstance(com.cytelin.v21.star.persistence.reports.ICustomerTransactionsDAO.class);
    }
}

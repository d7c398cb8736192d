/*
 * Static access point for the IProductSupplierDAO implementation class, which is held in the
 * shared DAOHome singleton under the interface's key. create() returns an instance obtained from
 * DomainFactory.
 */
package com.cytelin.v21.star.persistence.productsupplier;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductSupplierDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IProductSupplierDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IProductSupplierDAO.class, implementation);
    }

    public static IProductSupplierDAO create() throws PersistenceConfigException
    {
        // The result is discarded. Only the keyed lookup on the next line supplies the returned
        // DAO.
        DomainFactory.getInstance();
        return (IProductSupplierDAO)DomainFactory.getInstance(IProductSupplierDAO.class);
    }
}

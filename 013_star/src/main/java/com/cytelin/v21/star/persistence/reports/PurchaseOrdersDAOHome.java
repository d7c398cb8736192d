/*
 * Static access point for the IPurchaseOrdersDAO implementation. get and set go through the
 * DAOHome registry keyed by the interface. create first calls DomainFactory.getInstance() to
 * initialise the factory, then asks it for an instance.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PurchaseOrdersDAOHome {
    public static Class getImplementation() { return DAOHome.getInstance().getImplementation(IPurchaseOrdersDAO.class); }
    public static void setImplementation(Class implementation) { DAOHome.getInstance().setImplementation(IPurchaseOrdersDAO.class, implementation); }
    public static IPurchaseOrdersDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance(); // initialise
        return (IPurchaseOrdersDAO)DomainFactory.getInstance(IPurchaseOrdersDAO.class);
    }
}

/*
 * Static access point for IDwActualSalesDAO. getImplementation and setImplementation read and
 * register the implementation class in the shared DAOHome singleton, keyed by the interface.
 * create asks the DomainFactory singleton for an instance under that same interface and casts the
 * result to it.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DwActualSalesDAOHome {

    public static Class getImplementation() {return DAOHome.getInstance().getImplementation(IDwActualSalesDAO.class);}

    public static void setImplementation(Class aClass) {DAOHome.getInstance().setImplementation(IDwActualSalesDAO.class, aClass);}

    public static IDwActualSalesDAO create() throws PersistenceConfigException {
        DomainFactory factory = DomainFactory.getInstance();
        return (IDwActualSalesDAO) factory.getInstance(IDwActualSalesDAO.class);
    }

}

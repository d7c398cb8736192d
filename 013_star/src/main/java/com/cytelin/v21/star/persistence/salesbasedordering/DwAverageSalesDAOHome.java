/*
 * Static access point for IDwAverageSalesDAO. The implementation class is read from and registered
 * in the shared DAOHome singleton under the interface, while create asks the DomainFactory
 * singleton for an instance keyed by that interface and casts it.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DwAverageSalesDAOHome {

    public static Class getImplementation() {return DAOHome.getInstance().getImplementation(IDwAverageSalesDAO.class);}

    public static void setImplementation(Class aClass) {DAOHome.getInstance().setImplementation(IDwAverageSalesDAO.class, aClass);}

    public static IDwAverageSalesDAO create() throws PersistenceConfigException {
        DomainFactory factory = DomainFactory.getInstance();
        return (IDwAverageSalesDAO) factory.getInstance(IDwAverageSalesDAO.class);
    }

}

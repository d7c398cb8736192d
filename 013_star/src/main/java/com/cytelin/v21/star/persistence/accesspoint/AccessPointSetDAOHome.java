/*
 * Static entry point for IAccessPointSetDAO. getImplementation and setImplementation read and
 * record the implementation class in the shared DAOHome registry under that interface. create asks
 * DomainFactory for an instance for the interface and casts it.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AccessPointSetDAOHome  {
    
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IAccessPointSetDAO.class);
    }
    
    public static void setImplementation(Class implClass) {
        DAOHome.getInstance().setImplementation(IAccessPointSetDAO.class, implClass);
    }
    
    public static IAccessPointSetDAO create()
        throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IAccessPointSetDAO) DomainFactory.getInstance(IAccessPointSetDAO.class);
    }
    
}

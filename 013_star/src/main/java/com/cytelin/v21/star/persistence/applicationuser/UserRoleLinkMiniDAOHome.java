/*
 * Provides an IUserRoleLinkMiniDAO: the implementation class is read from and set in the shared
 * DAOHome registry under the interface, and create obtains the instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class UserRoleLinkMiniDAOHome {

    
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IUserRoleLinkMiniDAO.class);
    }


    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IUserRoleLinkMiniDAO.class, implementation);
    }


    /**
     * The result of the no-argument getInstance is discarded, and the typed lookup's result is
     * cast to the interface.
     */
    public static IUserRoleLinkMiniDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IUserRoleLinkMiniDAO)
          DomainFactory.getInstance(IUserRoleLinkMiniDAO.class);
    }

}

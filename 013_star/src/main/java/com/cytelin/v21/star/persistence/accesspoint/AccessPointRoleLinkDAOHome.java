/*
 * Gives static access to the IAccessPointRoleLinkDAO implementation. The class is stored in and
 * read from the DAOHome singleton under the IAccessPointRoleLinkDAO key, and create gets the
 * instance from DomainFactory by the same interface.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AccessPointRoleLinkDAOHome {
    
        public static Class getImplementation() {
            return DAOHome.getInstance().getImplementation(IAccessPointRoleLinkDAO.class);
        }

        public static void setImplementation(Class implementation) {
            DAOHome.getInstance().setImplementation(IAccessPointRoleLinkDAO.class,implementation);
        }

        public static IAccessPointRoleLinkDAO create() throws PersistenceConfigException {
            DomainFactory.getInstance();
            // The cast throws ClassCastException if DomainFactory returns an object that does not
            // implement IAccessPointRoleLinkDAO.
            return (IAccessPointRoleLinkDAO) DomainFactory.getInstance(IAccessPointRoleLinkDAO.class);
        }
    }

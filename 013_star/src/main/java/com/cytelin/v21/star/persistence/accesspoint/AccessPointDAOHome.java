/*
 * Gives static access to the IAccessPointDAO implementation. The class is stored in and read from
 * the DAOHome singleton under the IAccessPointDAO key, while create gets the instance from
 * DomainFactory by the same interface.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AccessPointDAOHome {
    
        public static Class getImplementation() {
            return DAOHome.getInstance().getImplementation(IAccessPointDAO.class);
        }

        public static void setImplementation(Class implementation) {
            DAOHome.getInstance().setImplementation(IAccessPointDAO.class,implementation);
        }

        public static IAccessPointDAO create() throws PersistenceConfigException {
            DomainFactory.getInstance();
            // The cast throws ClassCastException if DomainFactory returns an object that does not
            // implement IAccessPointDAO.
            return (IAccessPointDAO) DomainFactory.getInstance(IAccessPointDAO.class);
        }
    }

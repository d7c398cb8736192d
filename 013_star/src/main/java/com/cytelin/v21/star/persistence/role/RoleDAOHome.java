package com.cytelin.v21.star.persistence.role;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for obtaining the role DAO.
 */
public class RoleDAOHome {

	// Static Methods ----------------------------------------------------

	/**
	 * Looks up and returns the implementation you need to use for the DAO.
	 * @return The class that has replaced the default.
	 */
	public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IRoleDAO.class);
	}

 	/**
 	 * Sets the implementation you wish to use for the DAO.
 	 * @param implementation The new class to be used.
 	 */
 	public static void setImplementation(Class implementation) {
        // The implementation is stored under IRoleDAO.class, the same key that getImplementation
        // reads back.
        DAOHome.getInstance().setImplementation(IRoleDAO.class, implementation);
     }

     /**
 	 * Creates a new DAO to work with the RoleDTO.
 	 * @return The DAO for this entity.
 	 * @throws PersistenceConfigException If the DAO could not be obtained from the factory.
 	 */
 	public static IRoleDAO create() throws PersistenceConfigException {

         // Get and return instance.
         DomainFactory.getInstance();
         // The cast throws ClassCastException if the object the factory returns for IRoleDAO.class
         // does not implement IRoleDAO.
         return (IRoleDAO) DomainFactory.getInstance(IRoleDAO.class);

     }
}

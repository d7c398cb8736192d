package com.cytelin.v21.star.persistence.department;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *
 * DAO Home class.
 *
 */

public class DepartmentDAOHome
{

	/**
	 * Return the concrete class currently performing the operations for this
	 * DAO interface.
	 *
	 * @return concrete Class
	 */
	public static Class getImplementation()
	{
		// The mapping is read from the shared DAOHome instance, keyed by IDepartmentDAO.class.
		return DAOHome.getInstance().getImplementation(IDepartmentDAO.class);
	}

	/**
	 * Set the concrete class to perform the operations for this DAO interface.
	 *
	 * @param implementation
	 *            concrete Class
	 */
	public static void setImplementation(Class implementation)
	{
		// The change is made in the shared DAOHome instance, so every later getImplementation call
		// sees it.
		DAOHome.getInstance().setImplementation(IDepartmentDAO.class,
				implementation);
	}

	/**
	 * Create a new DAO instance
	 *
	 * @return an implementation of the <code>IDepartmentDAO<code> DAO interface
	 * @throws PersistenceConfigException if anything is wrong with the configuration of the
	 * Domain Framework
	 */
	public static IDepartmentDAO create() throws PersistenceConfigException
	{
		DomainFactory.getInstance();
		// If the returned object does not implement IDepartmentDAO, this cast throws
		// ClassCastException rather than PersistenceConfigException.
		return (IDepartmentDAO) DomainFactory
				.getInstance(IDepartmentDAO.class);
	}

}

package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * 
 * Object home for ICashSessionDAO
 *
 */

public class CashSessionDAOHome
{
	/**
	 * Return the implementation class
	 * @return the class representing the implementation
	 */
	public static Class getImplementation()
	{
        // The implementation is held in the shared DAOHome under ICashSessionDAO.class, so this
        // answers for every caller.
        return DAOHome.getInstance().getImplementation(ICashSessionDAO.class);
		
	}
	
	/**
	 * Sets the implementation class
	 */
	public static void setImplementation(Class implementation)
	{
        // This replaces the class registered for ICashSessionDAO for all later lookups through
        // DAOHome.
        DAOHome.getInstance().setImplementation(ICashSessionDAO.class, implementation);
	}

	/**
	 * Returns a new instance with the IOC implementation
	 * @return the new instance
	 */
	public static ICashSessionDAO create() throws PersistenceConfigException
	{
		
		//uses domain factory to create object
		DomainFactory.getInstance();

		// Looked up by interface. If the factory returns an object that does not implement
		// ICashSessionDAO, the cast throws ClassCastException.
		return (ICashSessionDAO)DomainFactory.getInstance(ICashSessionDAO.class);
	}
}

package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * CardDAOHome provides a route to the factory for the data access object
 * classes.
 * 
 */
public class CardDAOHome
{

	/**
	 * Default Constructor
	 */
	public CardDAOHome()
	{
	}

	/**
	 * Returns the Class which implements the ICardDAO interface.
	 * 
	 * @return Class
	 */
	public static Class getImplementation()
	{
		// Looks up whichever class is currently registered in DAOHome under the ICardDAO key.
		return DAOHome.getInstance().getImplementation(ICardDAO.class);
	}
	
	/**
	 * Sets the implementation for the DataAccessObject which underpins the
	 * Persistence layer.
	 * 
	 * @param implementation the implementation class for the ICardDAO.
	 */
	public static void setImplementation( final Class implementation )
	{
		// Replaces the registered class for ICardDAO, which changes what later lookups return.
		DAOHome.getInstance().setImplementation(ICardDAO.class, implementation);
	}

	/**
	 * Returns an implementation of the DataAccessObject from the factory
	 * 
	 * @return ICardDAO
	 * @throws PersistenceConfigException 
	 */
	public static ICardDAO create() throws PersistenceConfigException
	{
		DomainFactory.getInstance();
		// The instance comes from DomainFactory under the ICardDAO key. The cast fails if the
		// registered object does not implement ICardDAO.
		return (ICardDAO) DomainFactory.getInstance(ICardDAO.class);
	}
}

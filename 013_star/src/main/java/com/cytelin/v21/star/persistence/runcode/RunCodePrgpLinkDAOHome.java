package com.cytelin.v21.star.persistence.runcode;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the current Home for IRunCodePrgpLinkDAO instances.
 */
public class RunCodePrgpLinkDAOHome
{
	/**
	 * Gets an implementation for IRunCodePrgpLinkDAO
	 *
	 * @return the implementation
	 */
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation(IRunCodePrgpLinkDAO.class);
	}

	/**
	 * Sets an implementation for IRunCodePrgpLinkDAO
	 *
	 * @param implementation the implementing class
	 */
	public static void setImplementation(Class implementation)
	{
		DAOHome.getInstance().setImplementation(IRunCodePrgpLinkDAO.class, implementation);
	}

	/**
	 * Creates an instance of IRunCodePrgpLinkDAO
	 *
	 * @return the requested instance
	 */
	public static IRunCodePrgpLinkDAO create() throws PersistenceConfigException
	{
		DomainFactory.getInstance(); // ensure its initialised
		// The cast is unchecked until run time. A factory result that does not implement
		// IRunCodePrgpLinkDAO throws ClassCastException here rather than at the caller.
		return (IRunCodePrgpLinkDAO)DomainFactory.getInstance(IRunCodePrgpLinkDAO.class);
	}

}

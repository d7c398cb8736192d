package com.cytelin.v21.star.persistence.designation;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * A helper class that provides the &quot;create&quot; pattern for the
 * {@link com.cytelin.v21.star.framework.persistence.IDAO}.  This implementation
 * is coupled with {@link DesignationDAO}. This is the
 * DAO for the Designation object.
 *
 */
public class DesignationDAOHome
{
	/**
	 * DAO interface creation pattern.
	 *
	 * @return DesignationDAO the DAO.
	 *
	 */
	public static IDesignationDAO create () {
		// Create the instance from the home.
		DomainFactory.getInstance();
		// The no-argument getInstance call runs first and its result is discarded. The typed
		// lookup then supplies the DAO registered for IDesignationDAO.
		return (IDesignationDAO)DomainFactory.getInstance(IDesignationDAO.class);
	}
}

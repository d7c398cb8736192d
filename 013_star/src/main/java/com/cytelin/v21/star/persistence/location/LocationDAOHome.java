package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 Facility for getting a <code>LocationDAO</code> object
 
 */
public class LocationDAOHome {
	
	///////////////////////////////////////////////////////////////////////
	//
	// Public static Methods
	//
	///////////////////////////////////////////////////////////////////////
	
    
	/**
	 * Create a concrete instance of a  <code>ILocationDAO</code>.
	 *
	 * @return a concrete LocationDAO
     */
	public static ILocationDAO create() {
		// Called only for its side effect; the result is discarded before the typed lookup.
		DomainFactory.getInstance();
        // The cast fails if the factory maps the interface to a class that does not implement it.
        return (ILocationDAO)DomainFactory.getInstance(ILocationDAO.class);
	}
}

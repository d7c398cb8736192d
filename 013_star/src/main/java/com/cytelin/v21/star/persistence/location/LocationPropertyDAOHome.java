package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 Facility for getting a <code>LocationPropertyDAO</code> object
 
 */
public class LocationPropertyDAOHome {
	
	///////////////////////////////////////////////////////////////////////
	//
	// Public static Methods
	//
	///////////////////////////////////////////////////////////////////////
	
    
	/**
	 * Create a concrete instance of a  <code>ILocationPropertyDAO</code>.
	 *
	 * @return a concrete LocationPropertyDAO
     */
	public static ILocationPropertyDAO create() {
		// Called only for its side effect; the result is discarded. The cast below fails if the
		// factory maps the interface to a class that does not implement it.
		DomainFactory.getInstance();
        return (ILocationPropertyDAO)DomainFactory.getInstance(ILocationPropertyDAO.class);
	}
}

/*
 * Static access point for the outlet DAO. The implementation class bound to IOutletDAO is read
 * from and written to the shared DAOHome registry, while create asks DomainFactory for an
 * IOutletDAO instance and casts the result.
 */
package com.cytelin.v21.star.persistence.outlet;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OutletDAOHome {

	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation( IOutletDAO.class );
	}

	public static void setImplementation( Class implementation ) {
		DAOHome.getInstance().setImplementation( IOutletDAO.class, implementation );
	}

	public static IOutletDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IOutletDAO)DomainFactory.getInstance(IOutletDAO.class);
	}



}

/*
 * Static access point for the panel DAO. The implementation class bound to IPanelDAO is read from
 * and written to the shared DAOHome registry, while create asks DomainFactory for an IPanelDAO
 * instance and casts the result.
 */
package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PanelDAOHome {

	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation( IPanelDAO.class );
	}

	public static void setImplementation( Class implementation ) {
		DAOHome.getInstance().setImplementation( IPanelDAO.class, implementation );
	}

	public static IPanelDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IPanelDAO)DomainFactory.getInstance(IPanelDAO.class);
	}



}

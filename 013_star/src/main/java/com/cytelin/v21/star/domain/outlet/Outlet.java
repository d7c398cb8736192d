/*
 * Outlet business object whose only own behaviour is supplying its DAO; any other operations are
 * inherited from DataBusinessObject.
 */
package com.cytelin.v21.star.domain.outlet;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.outlet.OutletDAOHome;

import java.rmi.RemoteException;

public class Outlet extends DataBusinessObject implements IOutlet {
	
	protected Outlet() throws BOException, RemoteException {
		
	}
	
	/**
	 * Creates a new DAO from OutletDAOHome on each call.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return OutletDAOHome.create();
	}
}

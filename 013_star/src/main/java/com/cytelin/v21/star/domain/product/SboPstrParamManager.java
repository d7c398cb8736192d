package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.product.SboPstrParamDAOHome;

import java.rmi.RemoteException;

/**
 * The manager in this implementation is defined to manage Param codes in general
 */
public class SboPstrParamManager extends DataBusinessObject implements ISboPstrParamManager {

	/**
	 * Default constructor for this business object type
	 * @throws RemoteException 
	 * @throws BOException 
	 */
	protected SboPstrParamManager() throws BOException, RemoteException {}


	/**
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Calls SboPstrParamDAOHome.create() on every call; this manager adds no behaviour beyond
		// choosing its DAO, and all operations come from DataBusinessObject.
		return SboPstrParamDAOHome.create();
	}
}

package com.cytelin.v21.star.maintenance.service.totaller;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.totaller.TotallerStatusRequestorHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/** TotallerService
 * 
 *
 */
public class TotallerService extends BusinessObject implements ITotallerService {

    /**
     * Constructor
     *
     */
    public TotallerService() throws BOException, RemoteException {
        //Nothing to do.  Initialisation done in superclass
    }

  /**
 * @param storeKey
 * @return
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#pauseTotaller(com.cytelin.v21.star.framework.persistence.PrimaryKey)
 */
public String pauseTotaller(PrimaryKey storeKey) throws BOException, RemoteException {
	  // Each method fetches a new requestor from TotallerStatusRequestorHome and forwards the call
	  // unchanged, so any returned text comes straight from the requestor.
	  return TotallerStatusRequestorHome.create().pauseTotaller(storeKey);
}

  /**
 * @param storeKey
 * @return
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#resumeTotaller(com.cytelin.v21.star.framework.persistence.PrimaryKey)
 */
public String resumeTotaller(PrimaryKey storeKey) throws BOException, RemoteException {
	  return TotallerStatusRequestorHome.create().resumeTotaller(storeKey);
}

/**
 * @param storeKey
 * @return
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#getShortStatusCode(com.cytelin.v21.star.framework.persistence.PrimaryKey)
 */
public String getShortStatusCode(PrimaryKey storeKey) throws BOException, RemoteException {
   // storeKey is passed on as given. This class adds no null check, so how a null key behaves
   // depends on the requestor.
   return TotallerStatusRequestorHome.create().getShortStatusCode(storeKey);
}

/**
 * @return
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#pauseTotaller()
 */
public String pauseTotaller() throws BOException, RemoteException {
	// The keyless variants call the requestor's keyless methods; they do not supply a default
	// store key.
	return TotallerStatusRequestorHome.create().pauseTotaller();
}

/**
 * @return
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#resumeTotaller()
 */
public String resumeTotaller() throws BOException, RemoteException {
	   return TotallerStatusRequestorHome.create().resumeTotaller();
}

/**
 * @return
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#haltTotaller()
 */
public String haltTotaller() throws BOException, RemoteException {
	 // There is no keyed halt, so halting always goes through this keyless call.
	 return TotallerStatusRequestorHome.create().haltTotaller();
}

/**
 * @return
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#getProperties()
 */
public String getProperties() throws BOException, RemoteException {
	// Exceptions are neither caught nor logged in this class; they reach the caller with their
	// original type.
	return TotallerStatusRequestorHome.create().getProperties();
}

/**
 * Method getShortStatusCode
 * 
 * @return String
 * @throws BOException
 * @throws RemoteException
 * @see com.cytelin.v21.star.maintenance.service.totaller.ITotallerService#getShortStatusCode()
 */
public String getShortStatusCode() throws BOException, RemoteException {
	return TotallerStatusRequestorHome.create().getShortStatusCode();
}



}

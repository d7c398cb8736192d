package com.cytelin.v21.star.maintenance.service.totaller;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/** ITotallerService
 *
 */
public interface ITotallerService extends IBusinessObject {

	 /**
     * Method getShortStatusCode
     * 
     * @return String
     * @throws BOException
     * @throws RemoteException
     */
    public String getShortStatusCode() throws BOException, RemoteException;

    
	 /**
     * Method getShortStatusCode
     * 
     * @param storeKey
     * @return String
     * @throws BOException
     * @throws RemoteException
     */
    public String getShortStatusCode(PrimaryKey storeKey) throws BOException, RemoteException;
    

	/**
	 * Pause, resume and status each come in a keyless form and a store-keyed form. Halt has only
	 * the keyless form.
	 */
	public String pauseTotaller() throws BOException, RemoteException;

	
    public String pauseTotaller(PrimaryKey storeKey) throws BOException, RemoteException;

	
	public String resumeTotaller() throws BOException, RemoteException;
	
 

    public String resumeTotaller(PrimaryKey storeKey) throws BOException, RemoteException;

    
	/**
	 * Results are plain strings whose content is set by the implementation.
	 */
	public String haltTotaller() throws BOException, RemoteException;

	/**
	 * @return String
	 * @throws BOException
	 * @throws RemoteException
	 */
	public String getProperties() throws BOException, RemoteException;
}
